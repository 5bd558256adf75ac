package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK: the result of a place search (no member is read).
 */
public class MKPoiResult {
}
