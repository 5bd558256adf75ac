/*
 * Shows another user's profile page: a pull-to-refresh grid of that user's photos, plus header
 * actions to follow, chat with, or block them. onCreate calls initHeader, which calls init; init
 * reads the profile from the "UserBean" intent extra, which every later request and click
 * dereferences. Photo requests go through AsyncTaskUtil into one shared callback. That callback
 * merges results according to mGridViewRefeshState, which fetchUserPhotos sets just before each
 * request. The XMPP service is bound while the window has focus, and the follow callback uses it
 * to send a notification message.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.oblaria.bean.NotificationPacket;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.activity.BaseActivity;
import com.selrelio.activity.ChatActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.service.XXService;
import com.selrelio.ui.pulltorefresh.PullToRefreshView;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.selrelio.util.XMPPHelper;
import com.zb.gaokao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.utils.MyLog;

public class PersonalHomePage1Activity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

	private View contentView;
	private PullToRefreshView mPullToRefreshView;
	private GridView gridview;

	// "0" = initial load, "1" = header refresh, "2" = footer refresh
	private String mGridViewRefeshState = "0";

	/**
	 * Profile being viewed. It is null until init runs, and bindXMPPService, fetchUserPhotos and
	 * every header click dereference it.
	 */
	private UserAttentionInfoBean userBean;

	private TextView follow;
	private TextView conversation;
	private TextView block;

	/**
	 * unbindService throws IllegalArgumentException when this connection is not bound, for example
	 * when focus is lost before any bind completed. It is caught and logged so a focus change
	 * cannot crash the page.
	 */
	private void unbindXMPPService() {
		try {
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			L.e("Service wasn't bound!");
		}
	}
	
	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXService.class);
		Uri chatURI = Uri.parse(userBean.getFusername() + "@horizon");
		mServiceIntent.setData(chatURI);
		bindService(mServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
	}

	private XXService mXxService;

	/**
	 * On connect, keeps the service and logs in with the stored "account" and "password"
	 * preferences if it is not authenticated yet. mXxService stays null until the first connect,
	 * which FollowCallback checks before sending.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
			if (!mXxService.isAuthenticated()) {
				String usr = PreferenceUtils.getPrefString(PersonalHomePage1Activity.this, "account", "");
				String password = PreferenceUtils.getPrefString(PersonalHomePage1Activity.this, "password", "");
				mXxService.Login(usr, password);
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	/**
	 * Binding follows window focus rather than the activity lifecycle: each focus gain binds and
	 * each loss unbinds.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			bindXMPPService();
		} else {
			unbindXMPPService();
		}
	}

	/**
	 * The first response creates the adapter from the whole response. Later responses are
	 * prepended in state "1" and appended in state "2". A state "0" response that arrives once an
	 * adapter already exists is ignored.
	 */
	private ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			PhoneInfoResBean rspb = (PhoneInfoResBean) resbean;
			AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
			if (adapter == null) {
				gridview.setAdapter(new AlbumAdapter(
						PersonalHomePage1Activity.this, rspb));
			} else {
				if (mGridViewRefeshState.equals("1")) {
					adapter.addDataAtFront(rspb.getPhoneList());
				} else if (mGridViewRefeshState
						.equals("2")) {
					adapter.addData(rspb.getPhoneList());
				}
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_homepage1);
		initHeader();
	}
	
	/**
	 * Wires all three header buttons, then calls init, so the single call from onCreate performs
	 * all setup.
	 */
	public void initHeader() {
		follow = (TextView) findViewById(R.id.header_follow);
		conversation = (TextView) findViewById(R.id.header_conversation);
		block = (TextView) findViewById(R.id.header_block);
		follow.setOnClickListener(this);
		conversation.setOnClickListener(this);
		block.setOnClickListener(this);
		init();
	}

	public void init() {
		// Shows the int preference "jifen", or 0 when it is unset; tapping it opens
		// ScoreBoardActivity.
		TextView score = (TextView) findViewById(R.id.answerScore);
		score.setText(new StringBuilder(String.valueOf(
				PreferenceUtils.getPrefInt(this,
						"jifen", 0))).toString());
		score.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalHomePage1Activity.this,
						ScoreBoardActivity.class));
			}
		});

		userBean = (UserAttentionInfoBean) getIntent().getSerializableExtra(
				"UserBean");
		contentView = findViewById(R.id.contentView);
		gridview = (GridView) contentView.findViewById(R.id.gridview);

		// Passes every photo path and the tapped grid position, so ViewPagerActivity can open at
		// the tapped photo. Taps made before the first response arrives do nothing.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
				if (adapter != null) {
					ArrayList<String> data = new ArrayList<String>();
					for (PhoneInfoBean pib : adapter.getPhoneList()) {
						data.add(pib.getPath());
					}
					Intent in = new Intent(PersonalHomePage1Activity.this,
							ViewPagerActivity.class);
					in.putStringArrayListExtra("photos", data);
					in.putExtra("position", position);
					startActivity(in);
				}
			}
		});
		mPullToRefreshView = (PullToRefreshView) contentView
				.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		// Initial load uses state "0" with today's date in yyyy-MM-dd form as the paging key.
		fetchUserPhotos("0", new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Follow and block both send the viewer's own username and the viewed fusername in a
		// UserAddAttentionBean. The viewer's name is the "account" preference with its server part
		// split off. Only follow passes a callback.
		case R.id.header_follow:
			String username = XMPPHelper.splitJidAndServer(PreferenceUtils
					.getPrefString(this,
							"account", ""));
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/addAttention");
			UserAddAttentionBean user = new UserAddAttentionBean();
			user.setFusername(userBean.getFusername());
			user.setUsername(username);
			rb.setBsrqBean(user);
			AsyncTaskUtil.getInstance().executeInterface(this, getClass(), rb,
					null, new FollowCallback(userBean), true,
					ResponseBean.class);
			break;
		case R.id.header_conversation:
			// The full JID goes in as the data URI, and the bare username from splitJidAndServer
			// goes in as the username extra.
			String jid = userBean.getFusername() + "@horizon";

			Uri userNameUri = Uri.parse(jid);
			Intent toChatIntent = new Intent(this, ChatActivity.class);
			toChatIntent.setData(userNameUri);
			toChatIntent.putExtra("friendBean", userBean);
			toChatIntent
					.putExtra(
							ChatActivity.INTENT_EXTRA_USERNAME,
							XMPPHelper.splitJidAndServer(jid));
			startActivity(toChatIntent);
			break;
		case R.id.header_block:
			String username1 = XMPPHelper.splitJidAndServer(PreferenceUtils
					.getPrefString(this,
							"account", ""));
			RequestBean rb1 = new RequestBean();
			rb1.setMethodname("/user/addblacklist");
			UserAddAttentionBean user1 = new UserAddAttentionBean();
			user1.setFusername(userBean.getFusername());
			user1.setUsername(username1);
			rb1.setBsrqBean(user1);
			AsyncTaskUtil.getInstance().executeInterface(this, getClass(), rb1,
					null, null, true,
					ResponseBean.class);
			 // Shown as soon as the request is queued, without waiting for the server's reply.
			 Toast.makeText(this, "拉黑成功", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * The state must be stored before the request, because the shared callback reads it when
	 * merging. State and date become path segments of the method name, and the viewed user's name
	 * travels in the body.
	 */
	private void fetchUserPhotos(String state, String date) {
		mGridViewRefeshState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("/photoController/getUserPhone/" + state + "/" + date);
		MyLog.log("kobe", "/photoController/getUserPhone/" + state + "/"
				+ date);
		UserReqBean user = new UserReqBean();
		user.setUsername(userBean.getFusername());
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				PersonalHomePage1Activity.class, rb, null, callback, true,
				PhoneInfoResBean.class);
	}

	/**
	 * Holds the profile as it was at click time, so the notification goes to that user's JID.
	 */
	class FollowCallback implements ICallBack {
		UserAttentionInfoBean userAttentionInfoBean;

		public FollowCallback(UserAttentionInfoBean userAttentionInfoBean) {
			this.userAttentionInfoBean = userAttentionInfoBean;
		}

		@Override
		public void updateUI(Object resbean) {
			ResponseBean bean = (ResponseBean) resbean;
			// On code 200 with the service bound, sends a JSON NotificationPacket wrapped in
			// notification tags. The packet carries the viewer's portrait and realname, a fixed
			// text and the type "follow". An extra toast is shown when the service is not
			// authenticated. The server's message toast appears for any 200 reply, bound or not;
			// other codes show nothing.
			if (bean.getRetCode() == 200) {
				if (mXxService != null) {
					String jid = userAttentionInfoBean.getFusername()
							+ "@horizon";
					NotificationPacket packet = new NotificationPacket(
							PreferenceUtils.getPrefString(
									PersonalHomePage1Activity.this,
									"portrait", ""),
							PreferenceUtils.getPrefString(
									PersonalHomePage1Activity.this,
									"realname", ""),
							"我关注了你", "follow");
					mXxService.sendMessage(jid, "<" + "notification" + ">"
							+ JsonUtils.toJson(packet) + "</" + "notification"
							+ ">");
					if (!mXxService.isAuthenticated()) {
						T.showShort(PersonalHomePage1Activity.this, "消息已经保存随后发送");
					}

				}
				T.showShort(PersonalHomePage1Activity.this, bean.getRetMessage());
			}

		}
	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
		// Footer paging keys off the last item's createdate, read as epoch milliseconds in a
		// numeric string; a non-numeric value throws NumberFormatException. An empty or missing
		// list fetches nothing, and the footer spinner is completed at once.
		List<PhoneInfoBean> data = adapter == null ? null : adapter.getPhoneList();
		if (data != null && data.size() > 0) {
			// The createdate milliseconds are cut down to a day string, so every photo from the
			// same day gives the same key as the last item.
			String dateString = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(Long.parseLong(data.get(data.size() - 1)
							.getCreatedate())));
			fetchUserPhotos("2", dateString);
			// The spinner closes after a fixed 1000 ms delay, whether or not the response has
			// arrived by then.
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}, 1000);
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
		// Header refresh uses the first item's createdate as the date key. With no adapter yet or
		// an empty list, nothing is fetched and onHeaderRefreshComplete is called at once.
		List<PhoneInfoBean> data = adapter == null ? null : adapter.getPhoneList();
		if (data != null && data.size() > 0) {
			// Same millisecond-to-day conversion as the footer, but keyed on the first,
			// newest-shown item, and the result is prepended.
			String dateString = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(Long.parseLong(data.get(0)
							.getCreatedate())));
			fetchUserPhotos("1", dateString);
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The header label is refreshed with the current local time, whether or not
					// new photos arrived.
					mPullToRefreshView
							.onHeaderRefreshComplete("更新于:"
									+ new Date().toLocaleString());
				}
			}, 1000);
		} else {
			mPullToRefreshView.onHeaderRefreshComplete("更新于:"
					+ new Date().toLocaleString());
		}

	}
}
