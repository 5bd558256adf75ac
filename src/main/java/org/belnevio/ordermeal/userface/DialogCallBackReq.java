/*
 * Callback for dialog buttons: left and right clicks carry a flag string, and upDateUI receives a
 * request bean.
 */
package org.belnevio.ordermeal.userface;

import com.android.ordermeal.bean.BaseRequestBean;

/**
 * DialogUtil 对话框按钮的回调
 */
public interface DialogCallBackReq {
	public void upDateUI(BaseRequestBean bean);
	public void leftClick(String flag);
	public void rightClick(String flag);
}
