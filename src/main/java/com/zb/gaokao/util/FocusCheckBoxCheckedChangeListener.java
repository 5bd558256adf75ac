/*
 * Each check change either sends a collect request for schoolId and relabels the box, or, when no
 * user id is stored, undoes the change, saves login_tag "2" and opens the login screen.
 */
package com.zb.gaokao.util;

import android.content.Context;
import android.widget.CompoundButton;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.T;
import com.zb.gaokao.activity.LoginActivity_001;

/**
 * 院校“关注”复选框：勾选即关注，取消即取消关注，与列表中的关注按钮走同一个接口。
 * 未登录时把勾选状态还原并打开登录页。
 */
public class FocusCheckBoxCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {

	private Context context;
	private String schoolId;

	public FocusCheckBoxCheckedChangeListener(Context context, String schoolId) {
		this.context = context;
		this.schoolId = schoolId;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// An empty stored user_id counts as logged out.
		if (Util.getShareData(context, "user_id").equals("")) {
			// 还原状态时先摘掉监听，免得再次回调
			buttonView.setOnCheckedChangeListener(null);
			buttonView.setChecked(!isChecked);
			buttonView.setOnCheckedChangeListener(this);
			Util.saveShareData(context, "login_tag", "2");
			AsyncTaskUtil.getInstance().startActivity(context, LoginActivity_001.class, null, null);
			return;
		}
		if (isChecked) {
			T.showShort(context, "关注");
			// 类型 "0" 为院校；操作 "0" 添加，"1" 取消
			Util.requestMyCollect(context, "", schoolId, "0", "0", null);
			// The label changes right after the request is sent, without waiting for its result.
			buttonView.setText("已关注");
		} else {
			T.showShort(context, "取消关注");
			Util.requestMyCollect(context, "", schoolId, "0", "1", null);
			buttonView.setText("关注");
		}
	}
}
