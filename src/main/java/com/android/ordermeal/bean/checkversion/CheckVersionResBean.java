/*
 * Version check response with the latest version code, the forced-update flag and the package
 * download address. versionCode is a string, so parse it to a number before comparing it with the
 * installed version. Plain string order would put "9" after "10".
 */
package com.android.ordermeal.bean.checkversion;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 版本检查返回: 最新版本
 */
public class CheckVersionResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String versionCode; // 最新版本号
	@Expose
	private String mustUpdate; // 是否强制升级,"1"为强制
	@Expose
	private String downloadUrl; // 安装包下载地址

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
