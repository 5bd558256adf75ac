package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: receives the result of LocationClient.start().
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
