package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK: the result of a walking route search (no member is read).
 */
public class MKWalkingRouteResult {
}
