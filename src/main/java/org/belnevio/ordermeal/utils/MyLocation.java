/*
 * Asks the Baidu location client for the current position and forwards the first result to a
 * handler as message what 1 with the BDLocation as obj.
 */
package org.belnevio.ordermeal.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 用百度定位取一次当前位置,结果(BDLocation)以 Message what=1 发给 handler
 */
public class MyLocation {
	private static final int MSG_LOCATION = 1;

	private LocationClient mLocationClient = null;

	public void getMyLocation(Context context, final Handler handler) {
		// The application context keeps the client from holding on to the calling activity.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// 只要一次结果
				mLocationClient.stop();
				// obtainMessage sets what and obj in one step, so the receiver casts obj back to
				// BDLocation.
				Message msg = handler.obtainMessage(MSG_LOCATION, location);
				handler.sendMessage(msg);
			}
		});
		mLocationClient.start();
	}
}
