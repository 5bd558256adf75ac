/*
 * Screen callback for order-service replies, with a default adapter to the generic callback type.
 */
package org.belnevio.ordermeal.userface;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;

/**
 * 订餐接口返回后的界面回调,businessCode 为请求的业务编号
 */
public interface ICallBack {
	public void updateUI(BaseResponseBean resultBean, int businessCode);

	/** 交给 AsyncTaskUtil.executeInterface 的回调: 返回bean连同请求 req 的业务编号交给 updateUI */
	default com.bean.ICallBack forRequest(final BaseRequestBean req) {
		return new com.bean.ICallBack() {
			@Override
			public void updateUI(Object obj) {
				// The code is parsed on each reply, so a non-numeric business code throws
				// NumberFormatException when the reply arrives, not when forRequest is called.
				ICallBack.this.updateUI((BaseResponseBean) obj, Integer.parseInt(req.getBusinessCode()));
			}
		};
	}
}
