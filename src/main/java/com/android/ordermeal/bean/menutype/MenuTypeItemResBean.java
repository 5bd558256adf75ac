/*
 * One entry of a merchant or city list: ID, display name, average spend, coordinates and picture
 * address. LoginResBean and ChangeCityResBean use it as their list element for both merchants and
 * cities, so any field missing from the JSON stays null.
 */
package com.android.ordermeal.bean.menutype;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 商户/城市列表项
 */
public class MenuTypeItemResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String id; // 编号
	@Expose
	private String typeName; // 名称
	@Expose
	private String persionalConsumption; // 人均消费
	/**
	 * The coordinates are strings; parse them to numbers before any distance or map use, and allow
	 * for null.
	 */
	@Expose
	private String latitude; // 纬度
	@Expose
	private String longitude; // 经度
	@Expose
	private String businessPic; // 图片地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getPersionalConsumption() {
		return persionalConsumption;
	}

	public void setPersionalConsumption(String persionalConsumption) {
		this.persionalConsumption = persionalConsumption;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getBusinessPic() {
		return businessPic;
	}

	public void setBusinessPic(String businessPic) {
		this.businessPic = businessPic;
	}
}
