package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: a layer kept in MapView.getOverlays().
 */
public class Overlay {
}
