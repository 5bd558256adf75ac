/*
 * Start screen that obtains the device location, then either sends the user to the guide or logs
 * in automatically. `MyLocation` runs on a worker thread and reports to `handler`. A message with
 * `what` 1 and a usable city saves the coordinates and city to "User_Informations", initialises
 * JPush and calls `toNext`; otherwise a retry/exit dialog appears. `toNext` opens
 * `MyGuideViewActivity` on first launch, or sends a login request built from saved credentials,
 * location and device identifiers. On a non-null response the login callback opens
 * `MainTabActivity` and finishes this activity.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.login.LoginReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.baidu.location.BDLocation;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.MyLocation;

public class StartPageActivity extends CommonActivity {

	/**
	 * Assigned in `onCreate` before `getLocation` starts, so the handler and `toNext` can rely on
	 * it.
	 */
	private SharedPreferences preferences;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page);
		getUserInformation();
		preferences = getSharedPreferences("User_Informations", MODE_PRIVATE);

		getLocation();
	}
	
	private void getLocation(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				MyLocation myLocation = new MyLocation();
				// `handler` is created with the activity on the thread that constructs it, so its
				// messages run there rather than on this worker thread.
				myLocation.getMyLocation(StartPageActivity.this,handler);
			}
		}).start();
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				BDLocation location = (BDLocation) msg.obj;
				// The city must be non-null, non-empty and not the literal text "null" to count as
				// a successful fix.
				if(	null!=location.getCity()&&!"".equals(location.getCity())&&!"null".equals(location.getCity())	){
					  // `commit` writes synchronously, so `toNext` (called via `init`) reads the
					  // new coordinates and city.
					  preferences.edit().
							putString("latitudes", ""+location.getLatitude()).
							putString("longitudes", ""+location.getLongitude()).
							putString("localCity", ""+location.getCity()).
							commit();
					  init();
				  }else{
					  DialogUtil.getInstance().showDialog(StartPageActivity.this,
							  1,
							  "定位失败，请确认定位功能或网络是否已经开启，是否重新获取？",
							  "重新定位",
							  "退出",
							  locationRetBackReq);
				  }
				break;
			// Messages with `what` 2 skip the location step and go straight to `toNext`; messages
			// with `what` 3 close the screen.
			case 2:
				toNext();
				break;
			case 3:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	DialogCallBackReq locationRetBackReq = new DialogCallBackReq() {
		
		@Override
		public void upDateUI(BaseRequestBean bean) {
			
		}
		
		@Override
		public void rightClick(String flag) {
			// Retrying starts a new worker thread and a new `MyLocation` request.
			getLocation();
		}
		
		@Override
		public void leftClick(String flag) {
			finish();
		}
	};
	
	/**
	 * 实现友盟统计接口
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void toNext() {
		
		SharedPreferences sharedPreferences = getSharedPreferences(
				"User_Informations", MODE_PRIVATE);
		// Written as true on every pass through `toNext`, before the branch.
		sharedPreferences.edit().putBoolean("isCheckVersion", true).commit();
		
		// Defaults to true when the key is absent, so a fresh install goes to the guide. This key
		// is not written in this class.
		boolean isFirstLogin = sharedPreferences.getBoolean("isFirstLogin",
				true);
		if (isFirstLogin) {
			Intent intent = new Intent(StartPageActivity.this,
					MyGuideViewActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			this.finish();
		} else { // 自动登陆识别的用户名和密码

			// Overwrites the inherited `username` field with the saved login name, defaulting to
			// "".
			username = preferences.getString("saveuserName", "");
			String passWord = preferences.getString("savepassWord", "");

			LoginReqBean bean = new LoginReqBean();
			bean.setBusinessCode("0");
			bean.setFlag("0");
			bean.setUserName(username);
			bean.setPassWord(passWord);
			// These values were saved by the handler; they are empty strings if never saved.
			String la = preferences.getString("latitudes", "");
			String lon = preferences.getString("longitudes", "");
			String city = preferences.getString("localCity", "");
			bean.setLatitude(la);
			bean.setLongitude(lon);
			bean.setCityName(city);
			bean.setBusinessId(AndroidUtils.getBusinessId(this));
			String imei = AndroidUtils.getIMEI(this);
			String imsi = AndroidUtils.getIMSI(this);
			bean.setImei(imei);
			bean.setImsi(imsi);
			Bundle bundle = new Bundle();
			bundle.putString("USERNAME", username);
			bundle.putString("PASSWORD", passWord);
			// Business code "0" with flag "0". The response is parsed as `LoginResBean` and
			// delivered to `callback`.
			AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), bundle, callback.forRequest(bean), true, LoginResBean.class);
		}
	}

	private void init() {
		JPushInterface.setDebugMode(true);
		JPushInterface.init(getApplicationContext());
		toNext();
	}

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(BaseResponseBean resultBean,int businessCode) {
			// A null result leaves the user on this screen, with no message or retry.
			if (resultBean != null) {
				Bundle bundle = new Bundle();
				// The credentials are read again from preferences rather than taken from the
				// request bundle built in `toNext`.
				bundle.putString("USERNAME", preferences.getString(
						"saveuserName", ""));
				bundle.putString("PASSWORD", preferences.getString(
						"savepassWord", ""));
				AsyncTaskUtil.getInstance().startActivity(StartPageActivity.this, MainTabActivity.class, resultBean, bundle);
				StartPageActivity.this.finish();
			}
		}
	};
}
