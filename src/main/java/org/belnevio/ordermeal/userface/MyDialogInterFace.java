/*
 * Declares the dialogs the app can show, each given the Context to show it in. Most return the
 * user's choice through a callback: DialogCallBackRes for list picks carrying a response bean and
 * position, DialogCallBackReq for confirm-style dialogs, and ScoreChooseCallBack for the score
 * picker.
 */
package org.belnevio.ordermeal.userface;

import android.content.Context;

import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menulist.MenuResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.util.ScoreChooseCallBack;

import java.util.List;

public interface MyDialogInterFace {
	public void showDropListDialog(String select_item_name, Context context, List<DropListBaseResBean> list, DialogCallBackRes callbackRes);
	public void selectProvinceDialog(String areaname , Context context, List<DropListBaseResBean> list, DialogCallBackRes callbackRes);
	/**
	 * Takes three separate option lists and reports the choice through ScoreChooseCallBack rather
	 * than DialogCallBackRes.
	 */
	public void showScoreListDialog(String select_item_name, Context context, List<DropListBaseResBean> list , List<DropListBaseResBean> mlist, List<DropListBaseResBean> mlist2, ScoreChooseCallBack callBack);
	/**
	 * Takes no callback, so the caller gets no result back from it.
	 */
	public void selectTestDialog(Context context);
	public void showCityDialog(final Context context, List<MenuTypeItemResBean> listBean,  DialogCallBackRes callbackRes);
	public void showDialog(Context context, int dialogType, CharSequence dialogMsg, String dialogTitle, String okText, DialogCallBackReq callbackRes);
	/**
	 * Takes no callback either, so it only displays a message and title.
	 */
	public void showAuthDialog(Context context, String dialogMsg, String dialogTitle);
	public void showCheckVersionDialog(Context context, boolean showCheckBox, DialogCallBackReq callbackRes);
	/**
	 * Same as the overload above but also passes the message text to show.
	 */
	public void showCheckVersionDialog(Context context, boolean showCheckBox, String msg, DialogCallBackReq callbackRes);
	public void showAddContactWayDialog(Context context, DialogCallBackReq callbackRes);
	public void showSubmitOrderDialog(Context context, DialogCallBackReq callbackRes);
	 
	public void showBusinessDialog(Context context, java.util.List<MenuTypeItemResBean> listBeans, DialogCallBackRes callbackRes );
	/**
	 * Overload that takes a login response bean instead of a list of items.
	 */
	public void showBusinessDialog(Context context, LoginResBean bean , DialogCallBackRes callbackRes);
	public void showAllMenuDialog(final Context context, final MenuResBean listBeansk,  final DialogCallBackRes callbackRes);
	public void showDelectOrderBillDialog(Context context, DialogCallBackRes callbackRes);
	public void showContactWayDialog(Context context ,  List<ContactWayReqBean> contactWays, DialogCallBackReq callbackRes);
	
}
