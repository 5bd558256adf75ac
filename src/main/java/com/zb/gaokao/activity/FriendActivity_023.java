/*
 * Shows the current user's friend list and lets them share an invitation code. onCreate loads user
 * details, binds the list and the no-friends text, then posts a "friend/getFriend" request whose
 * response goes to callback, which picks the list or the alert. Tapping invite sends an integral
 * request, then, when a username is set, fetches an invite code through inviteCallback, which
 * builds share text and opens an InvitePopuWindow at the screen bottom.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.FriendListAdapter;
import com.zb.gaokao.appwidget.InvitePopuWindow;
import com.zb.gaokao.model.FriendListBaseReqBean;
import com.zb.gaokao.model.FriendListReqBean;
import com.zb.gaokao.model.FriendListResBean;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.util.PopuWindowCallback;
import com.zb.gaokao.util.Util;

/**
 * @类说明: 好友列表
 */
public class FriendActivity_023 extends BaseActivity {
	private ListView listView;
	private FriendListAdapter adapter;
	private TextView tvAlert;// 没有好友提示
	/**
	 * Holds the most recent code from inviteCallback; it is only set when the response body is
	 * non-null.
	 */
	private String invitationCode;
	/**
	 * Created lazily by showPopWindow and then reused for every later show.
	 */
	private InvitePopuWindow pop = null;

	PopuWindowCallback popuCallback = new PopuWindowCallback() {

		@Override
		public void onWeChatClick(String data) {

		}

		@Override
		public void onQQClick(String data) {

		}

		@Override
		public void onPYQClick(String data) {
		}

		@Override
		public void onMessClick(String data) {
		}

		@Override
		public void onKongJianClick(String data) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_friend);
		// Runs before initData, which sends user_id, and before any invite tap, which reads
		// username.
		getUserInformation();
		initView();
		initData();
	}

	private void initView() {
		setTitleName("好友列表");
		listView = (ListView) findViewById(R.id.lv_friend_list);
		tvAlert = (TextView) findViewById(R.id.tv_alert);
		if (TextUtils.isEmpty(username)) {
		}
	}

	public void onInviteFriendClick(View v) {

		// Falls back to an empty string when no user_id is stored.
		String userId = context.getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE).getString("user_id", "");
		// Sent before the username check, so it goes out even when the method returns early.
		Util.requestIntegral(context, userId, "8", null);
		if (TextUtils.isEmpty(username)) {
			T.showShort(context, "请先设置用户名");
			return;
		}
		getInviteOrYanZhengCode(context, username, inviteCallback, "1");
	}

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			FriendListResBean resBean = (FriendListResBean) resbean;
			// A null body and an empty body both show the no-friends text instead of the list.
			if (resBean.getBody() != null && resBean.getBody().size() > 0) {

				// A new adapter is built for each response.
				adapter = new FriendListAdapter(context, resBean);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				tvAlert.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				tvAlert.setVisibility(View.VISIBLE);
			}
		}
	};
	ICallBack inviteCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			InvitationResBean resBean = (InvitationResBean) resbean;
			if (resBean.getBody() != null) {
				invitationCode = resBean.getBody().getInvitation();

				String title = "高考志愿填报指南";
				// For code AB12 the text reads "{AB12}（高考志愿填报邀请码码），祝您使用愉快。【高考志愿填报】", then appUrl,
				// then one trailing space.
				String content = "{" + invitationCode + "}（高考志愿填报邀请码码），祝您使用愉快。【高考志愿填报】" + appUrl + " ";
				showPopWindow(title, content);
			}
		}
	};

	private void showPopWindow(String title, String content) {
		// Only the first call's title and content reach the constructor; later calls show that
		// same instance.
		if (pop == null) {
			pop = new InvitePopuWindow(this, title, content, null, false, popuCallback);
		}

		pop.showAtLocation((View) findViewById(R.id.btn_invite_friend), Gravity.BOTTOM, 0, 0);

	}

	private void initData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("friend/getFriend");
		FriendListReqBean request = new FriendListReqBean();
		FriendListBaseReqBean reqBean = new FriendListBaseReqBean();
		reqBean.setUser_id(user_id);

		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		// The response is parsed into FriendListResBean and passed to callback.updateUI.
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, FriendListResBean.class);

	}
}
