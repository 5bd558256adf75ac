package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK: one place in a search result.
 */
public class MKPoiInfo {
	public String name;
	public String address;
	public GeoPoint pt;
	public String phoneNum;
	public String postCode;
	public int ePoiType;
}
