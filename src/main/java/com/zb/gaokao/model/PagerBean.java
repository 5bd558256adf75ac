/*
 * Declares a class with no fields, methods or explicit supertype.
 */
package com.zb.gaokao.model;

public class PagerBean {

}
