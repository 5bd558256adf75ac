/*
 * QR code response holding only the image address; loading the image from it is left to the
 * caller.
 */
package com.android.ordermeal.bean.qrcode;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 二维码返回
 */
public class QRCodeResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String qrUrl; // 二维码图片地址

	public String getQrUrl() {
		return qrUrl;
	}

	public void setQrUrl(String qrUrl) {
		this.qrUrl = qrUrl;
	}
}
