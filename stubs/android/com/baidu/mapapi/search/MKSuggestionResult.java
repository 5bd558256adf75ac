package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK: the result of a suggestion search (no member is read).
 */
public class MKSuggestionResult {
}
