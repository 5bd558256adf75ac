/*
 * Shows another user's profile from the UserAttentionInfoBean passed in the launching intent, then
 * fills in extra detail from two server requests: up to three album photos, and the constellation
 * and note. While the window has focus the activity binds to XXService, which logs in with the
 * stored account and password if it is not yet authenticated. The header buttons follow the user,
 * open a chat with them, or add them to the blacklist. A successful follow uses the bound service
 * to send that user a notification message. Tapping any photo slot opens PersonalHomePage1Activity
 * for the same user.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.oblaria.bean.NotificationPacket;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.activity.ChatActivity;
import com.selrelio.service.XXService;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.selrelio.util.XMPPHelper;
import com.zb.gaokao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class OtherHomePageActivity extends Activity implements View.OnClickListener {

	private ImageView portrait;
	private TextView name;
	private TextView nickName;
	private UserAttentionInfoBean bean;

	/**
	 * Stays null until onServiceConnected and again after a disconnect. FollowCallback checks it
	 * before sending.
	 */
	private XXService mXxService;
	private TextView follow;
	private TextView conversation;
	private TextView block;
	private TextView percent;
	private TextView constellation;
	/**
	 * These are fixed slots. The album callback fills at most imgs.length of them.
	 */
	private ImageView[] imgs = new ImageView[3];
	private View contentView;
	private TextView note;
	private int offSet;

	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The cast works only because XXService hands back its own XXBinder, which means the
			// binding is in-process.
			mXxService = ((XXService.XXBinder) service).getService();

			// log in with the stored account if not yet authenticated
			if (!mXxService.isAuthenticated()) {

				String usr = PreferenceUtils.getPrefString(OtherHomePageActivity.this, "account", "");
				String password = PreferenceUtils.getPrefString(OtherHomePageActivity.this, "password", "");
				// Logs in with the stored "account" and "password" preferences, each an empty
				// string if it is missing.
				mXxService.Login(usr, password);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	private void unbindXMPPService() {
		try {
			// unbindService throws IllegalArgumentException when nothing is bound. That case is
			// caught and logged, so calling this while unbound only writes a log line.
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			L.e("Service wasn't bound!");
		}
	}

	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXService.class);
		// The service intent's data is the profile user's name with "@horizon" appended, the same
		// jid form the chat and notification code use.
		Uri chatURI = Uri.parse(bean.getFusername() + "@horizon");
		mServiceIntent.setData(chatURI);
		// BIND_AUTO_CREATE creates the service if it is not already running.
		bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_homepage);
		initHeader();
	}

	public void initHeader() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// One third of the screen width in pixels; for example, 1080 gives 360.
		offSet = dm.widthPixels / 3;
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The service is unbound here only when the window still has focus. When focus was lost
		// earlier, onWindowFocusChanged has already unbound it.
		if (hasWindowFocus())
			unbindXMPPService();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The binding follows window focus. It binds when focus is gained and unbinds when it is
		// lost, so the activity binds again each time it returns to the front, for example after
		// ChatActivity closes.
		if (hasFocus) {
			bindXMPPService();
		} else
			unbindXMPPService();
	}

	/**
	 * 初始化View
	 */
	public void init() {
		// 初始化分数
		TextView score = (TextView) findViewById(R.id.answerScore);
		// The score is the stored "jifen" preference, defaulting to 0, and tapping it opens the
		// score board.
		score.setText(new StringBuilder().append(PreferenceUtils.getPrefInt(this, "jifen", 0)).toString());
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(OtherHomePageActivity.this, ScoreBoardActivity.class));
			}
		});

		portrait = (ImageView) findViewById(R.id.portrait);
		name = (TextView) findViewById(R.id.name);
		nickName = (TextView) findViewById(R.id.nickname);
		percent = (TextView) findViewById(R.id.percent);

		// May be null if the extra is missing; the header is then left blank and fetchUserAlbum
		// and fetchUserInfo return early. The click handlers still dereference bean.
		bean = (UserAttentionInfoBean) getIntent().getSerializableExtra("UserAttentionInfoBean");
		if (bean != null) {
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(), portrait);
			MyLog.log("kobe", "bean.getPath()" + bean.getPath());
			name.setText(bean.getRealname());
			nickName.setText(bean.getNote());
			percent.setText(Utils.getIntValueStr(bean.getAnswerPercent()));
		}
		follow = (TextView) findViewById(R.id.header_follow);
		conversation = (TextView) findViewById(R.id.header_conversation);
		block = (TextView) findViewById(R.id.header_block);
		follow.setOnClickListener(this);
		conversation.setOnClickListener(this);
		block.setOnClickListener(this);

		contentView = findViewById(R.id.contentView);
		// This must run before the two fetches, because their callbacks write into constellation,
		// note and imgs.
		initView();
		fetchUserAlbum(bean);
		fetchUserInfo(bean);
	}

	private void initView() {
		constellation = (TextView) contentView.findViewById(R.id.cons);
		note = (TextView) contentView.findViewById(R.id.note);
		imgs[0] = (ImageView) contentView.findViewById(R.id.img1);
		imgs[1] = (ImageView) contentView.findViewById(R.id.img2);
		imgs[2] = (ImageView) contentView.findViewById(R.id.img3);
		for (int i = 0; i < imgs.length; i++) {
			imgs[i].setOnClickListener(this);
		}
	}

	private void fetchUserInfo(UserAttentionInfoBean bean) {
		if (bean == null)
			return;
		RequestBean rb1 = new RequestBean();
		// The target user's name goes into the request path, not into a body bean.
		rb1.setMethodname("/user/getUserInfo/" + bean.getFusername());
		AsyncTaskUtil.getInstance().executeInterface(this, PersonalHomePage1Activity.class, rb1, null, callback1, true,
				UserInfoResBean.class);
	}

	private void fetchUserAlbum(UserAttentionInfoBean bean) {
		if (bean == null)
			return;
		RequestBean rb = new RequestBean();
		rb.setMethodname("/photoController/getUserPhone/0/2013-10-1");
		UserReqBean user = new UserReqBean();
		// The album is requested for the profile user, not for the logged-in account.
		user.setUsername(bean.getFusername());
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, PersonalHomePage1Activity.class, rb, null, callback, true,
				PhoneInfoResBean.class);
	}

	// shows the first album photos in the image slots
	private ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			PhoneInfoResBean rspb = (PhoneInfoResBean) resbean;
			List<PhoneInfoBean> photos = rspb.getPhoneList();
			// The loop is bounded by both lengths. Five photos fill slots 0 to 2, and one photo
			// fills only imgs[0], leaving the other slots as the layout set them.
			for (int i = 0; i < photos.size() && i < imgs.length; i++) {
				ImageUtils.loadLogo(HttpConnManager.URL_BASE + photos.get(i).getPath(), imgs[i]);
			}
		}
	};

	private ICallBack callback1 = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			UserInfoResBean rspb = (UserInfoResBean) resbean;
			UserInfoBean uib = rspb.getUserInfo();
			// The birthday is a millisecond timestamp held as a string. It is formatted as
			// yyyy-MM-dd in the device's default time zone and that text is passed to
			// Utils.getConstellation.
			if (uib.getBirthday() != null) {
				MyLog.log("birthday:"
						+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(uib.getBirthday()))));
				String cons = Utils.getConstellation(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long
						.parseLong(uib.getBirthday()))));
				constellation.setText(cons);
			} else
				constellation.setText("");
			note.setText(uib.getNote());
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_follow: {

			// The follower is the stored account passed through XMPPHelper.splitJidAndServer.
			String username = XMPPHelper.splitJidAndServer(PreferenceUtils.getPrefString(this, "account", ""));
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/addAttention");
			UserAddAttentionBean user = new UserAddAttentionBean();
			user.setFusername(bean.getFusername());
			user.setUsername(username);
			rb.setBsrqBean(user);
			// The bean is passed to the callback so the notification can be addressed to this user
			// once the server confirms.
			AsyncTaskUtil.getInstance().executeInterface(this, this.getClass(), rb, null, new FollowCallback(bean),
					true, ResponseBean.class);
		}
			break;

		case R.id.header_conversation: {
			// The chat target is built the same way as the service intent's data. The username
			// extra is that jid run through splitJidAndServer.
			String jid = bean.getFusername() + "@horizon";
			Uri userNameUri = Uri.parse(jid);

			Intent toChatIntent = new Intent(OtherHomePageActivity.this, ChatActivity.class);
			toChatIntent.setData(userNameUri);
			toChatIntent.putExtra("friendBean", bean);
			toChatIntent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, XMPPHelper.splitJidAndServer(jid));
			startActivity(toChatIntent);
			break;
		}
		case R.id.header_block:
			String username = XMPPHelper.splitJidAndServer(PreferenceUtils.getPrefString(this, "account", ""));
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/addblacklist");
			UserAddAttentionBean user = new UserAddAttentionBean();
			user.setFusername(bean.getFusername());
			user.setUsername(username);
			rb.setBsrqBean(user);
			// No callback is given, so the screen does not change after a blacklist request.
			AsyncTaskUtil.getInstance().executeInterface(this, this.getClass(), rb, null, null, true,
					ResponseBean.class);
			break;
		case R.id.img1:
		case R.id.img2:
		case R.id.img3:
			// All three photo slots behave the same way, passing the profile bean as "UserBean".
			Intent in = new Intent(OtherHomePageActivity.this, PersonalHomePage1Activity.class);
			in.putExtra("UserBean", bean);
			startActivity(in);
			break;
		}
	}

	/**
	 * Handles the /user/addAttention response and holds the bean of the user who was followed.
	 */
	class FollowCallback implements ICallBack {
		UserAttentionInfoBean userAttentionInfoBean;

		public FollowCallback(UserAttentionInfoBean userAttentionInfoBean) {
			this.userAttentionInfoBean = userAttentionInfoBean;
		}

		@Override
		public void updateUI(Object resbean) {

			ResponseBean bean = (ResponseBean) resbean;
			// Only return code 200 triggers anything. Any other code shows no message.
			if (bean.getRetCode().intValue() == 200) {
				// If the service is not bound, no notification is sent, but the server's message
				// is still shown below.
				if (mXxService != null) {
					// send notification
					String jid = userAttentionInfoBean.getFusername() + "@horizon";
					NotificationPacket packet = new NotificationPacket(PreferenceUtils.getPrefString(
							OtherHomePageActivity.this, "portrait", ""), PreferenceUtils.getPrefString(
							OtherHomePageActivity.this, "realname", ""),
							"我关注了你", "follow");
					// The packet holds the stored "portrait" and "realname" of the current user, a
					// fixed text and the type "follow". It is serialised to JSON and wrapped in
					// notification tags.
					mXxService.sendMessage(jid, "<notification>" + JsonUtils.toJson(packet) + "</notification>");
					// When the service is not authenticated, an extra toast is shown before the
					// server's message.
					if (!mXxService.isAuthenticated())
						T.showShort(OtherHomePageActivity.this, "消息已经保存随后发送");
				}
				T.showShort(OtherHomePageActivity.this, bean.getRetMessage());
			}

		}
	}

}
