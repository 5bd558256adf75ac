package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK: the listener BMapManager.init takes (the app passes null).
 */
public interface MKGeneralListener {
}
