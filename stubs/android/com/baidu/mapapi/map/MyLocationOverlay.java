package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: the "my location" layer.
 */
public class MyLocationOverlay extends Overlay {

	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}
}
