/*
 * Merchant info response: a flat holder of the merchant's descriptive strings, its coordinates and
 * a list of phone and address entries. Every value is kept as the string sent, and nothing is
 * parsed or checked here. The contact list reuses ContactWayReqBean, the same type used to add or
 * delete a contact, so one object shape serves both directions.
 */
package com.android.ordermeal.bean.businessinfo;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 商户信息返回
 */
public class BusinessInfoResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String businessName; // 商户名称
	/**
	 * startOrderTime and endOrderTime together mark the ordering window. Both are raw strings, so
	 * the caller must parse them before comparing them with a clock.
	 */
	@Expose
	private String startOrderTime; // 开始订餐时间
	@Expose
	private String endOrderTime; // 结束订餐时间
	@Expose
	private String businessAddress; // 商户地址
	@Expose
	private String persionalConsumption; // 人均消费
	@Expose
	private String contact; // 联系人
	@Expose
	private String businessIntroduction; // 商户简介
	@Expose
	private String note; // 备注
	@Expose
	private String businessPic; // 商户图片地址
	/**
	 * Latitude and longitude are strings. Convert them to numbers before any map or distance use,
	 * and expect null when the server leaves them out.
	 */
	@Expose
	private String latitude; // 纬度
	@Expose
	private String longitude; // 经度
	/**
	 * Each element carries a telephone, an address and an ID. Its inherited request fields
	 * (businessCode, flag, userName) stay null unless the JSON includes them.
	 */
	@Expose
	private List<ContactWayReqBean> list; // 联系电话列表

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getStartOrderTime() {
		return startOrderTime;
	}

	public void setStartOrderTime(String startOrderTime) {
		this.startOrderTime = startOrderTime;
	}

	public String getEndOrderTime() {
		return endOrderTime;
	}

	public void setEndOrderTime(String endOrderTime) {
		this.endOrderTime = endOrderTime;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getPersionalConsumption() {
		return persionalConsumption;
	}

	public void setPersionalConsumption(String persionalConsumption) {
		this.persionalConsumption = persionalConsumption;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getBusinessIntroduction() {
		return businessIntroduction;
	}

	public void setBusinessIntroduction(String businessIntroduction) {
		this.businessIntroduction = businessIntroduction;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getBusinessPic() {
		return businessPic;
	}

	public void setBusinessPic(String businessPic) {
		this.businessPic = businessPic;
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

	public List<ContactWayReqBean> getList() {
		return list;
	}

	public void setList(List<ContactWayReqBean> list) {
		this.list = list;
	}
}
