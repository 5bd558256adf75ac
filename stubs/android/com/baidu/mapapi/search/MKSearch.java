package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK: the search entry (declared by the app, never used).
 */
public class MKSearch {
}
