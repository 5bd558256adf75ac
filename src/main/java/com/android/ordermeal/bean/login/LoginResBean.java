/*
 * Login response that sets up the session: server time, brand ID and name, the user's saved
 * contact entries, and two lists of MenuTypeItemResBean, one of nearby merchants and one of
 * cities. isShowBusinessList is a string flag, so callers compare it as text, not as a boolean.
 */
package com.android.ordermeal.bean.login;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 登录返回
 */
public class LoginResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String dateTime; // 服务器时间
	@Expose
	private List<ContactWayReqBean> contactlist; // 联系方式列表
	/**
	 * The same item type serves both lists, so whether an item is a merchant or a city is known
	 * only by the list it sits in.
	 */
	@Expose
	private List<MenuTypeItemResBean> list; // 附近商户列表
	@Expose
	private List<MenuTypeItemResBean> cityList; // 城市列表
	@Expose
	private String isShowBusinessList; // 是否显示商户列表
	@Expose
	private String brandId; // 品牌编号
	@Expose
	private String brandName; // 品牌名称

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public List<ContactWayReqBean> getContactlist() {
		return contactlist;
	}

	public void setContactlist(List<ContactWayReqBean> contactlist) {
		this.contactlist = contactlist;
	}

	public List<MenuTypeItemResBean> getList() {
		return list;
	}

	public void setList(List<MenuTypeItemResBean> list) {
		this.list = list;
	}

	public List<MenuTypeItemResBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<MenuTypeItemResBean> cityList) {
		this.cityList = cityList;
	}

	public String getIsShowBusinessList() {
		return isShowBusinessList;
	}

	public void setIsShowBusinessList(String isShowBusinessList) {
		this.isShowBusinessList = isShowBusinessList;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
