/*
 * Empty public class with no fields or methods, so it carries no behavior.
 */
package com.obvivia.upload;

public class GetTokenFromYourServer {
}
