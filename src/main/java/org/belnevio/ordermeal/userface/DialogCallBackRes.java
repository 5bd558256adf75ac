/*
 * Callback through which a dialog hands back a chosen response bean and its position, optionally
 * with a flag.
 */
package org.belnevio.ordermeal.userface;

import com.android.ordermeal.bean.BaseResponseBean;
import com.zb.gaokao.model.DropListBaseResBean;

public interface DialogCallBackRes {
	public void upDateUI(BaseResponseBean resBean, int pos);
	public void upDateUI(DropListBaseResBean resBean, int pos, int flag);
	
}
