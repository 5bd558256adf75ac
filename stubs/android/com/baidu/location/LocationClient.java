package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client. The location comes from the system property
 * "baidu.location", written "lat,lng[,city]" (e.g. "39.915,116.404,北京"). Without it, or when it
 * does not parse, the listeners get a failed result (TypeServerError, no city). start() delivers
 * the result once to every registered listener on the main thread.
 */
public class LocationClient {

	/** 定位设置的系统属性名 */
	public static final String LOCATION_PROPERTY = "baidu.location";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public synchronized void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		final BDLocation location = locate();
		final List<BDLocationListener> targets;
		synchronized (this) {
			targets = new ArrayList<BDLocationListener>(listeners);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : targets) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
	}

	private static BDLocation locate() {
		String setting = System.getProperty(LOCATION_PROPERTY);
		if (setting != null) {
			String[] parts = setting.split(",", 3);
			if (parts.length >= 2) {
				try {
					double lat = Double.parseDouble(parts[0].trim());
					double lng = Double.parseDouble(parts[1].trim());
					String city = parts.length == 3 ? parts[2].trim() : null;
					return new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng, city);
				} catch (NumberFormatException e) {
					// 格式不对按定位失败处理
				}
			}
		}
		return new BDLocation(BDLocation.TypeServerError, 0, 0, null);
	}
}
