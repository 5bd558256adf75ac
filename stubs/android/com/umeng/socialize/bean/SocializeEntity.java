package com.umeng.socialize.bean;

/**
 * Stand-in for the umeng social SDK: the entity handed to completion listeners; it carries nothing.
 */
public class SocializeEntity {
}
