/*
 * QR code request with no fields beyond those of the base request.
 */
package com.android.ordermeal.bean.qrcode;

import com.android.ordermeal.bean.BaseRequestBean;

/**
 * 二维码请求(businessCode "28")
 */
public class QRCodeReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
}
