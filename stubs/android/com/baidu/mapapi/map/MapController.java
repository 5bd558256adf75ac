package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK: moves and zooms the map. The stand-in map shows no tiles, so the
 * calls change nothing on screen.
 */
public class MapController {

	MapController() {
	}

	public void setCenter(GeoPoint point) {
	}

	public void animateTo(GeoPoint point) {
	}

	public void setZoom(int level) {
	}
}
