/*
 * Builds a "more" menu in which each row opens another screen, and gates the account actions on a
 * stored login flag. onCreate inflates the layout, and init() binds every row to the single
 * onClick switch, which dispatches by view id. onResume refreshes the user name label and re-reads
 * "islogin" from sharedPreferences, so onClick sees the state as of the last return to this
 * screen. onResume and onPause also report the screen to the analytics agent.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.view.SlipButton;

public class MainMoreActivity extends FrameActivity implements View.OnClickListener {
	/**
	 * Name of the private preferences file opened into mSettings at the end of init().
	 */
	public static final String PREFS_NAME = "JPUSH_EXAMPLE";
    public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
    private RelativeLayout user = null;
    private RelativeLayout resetPasswor = null;
    private RelativeLayout setting = null;
    private RelativeLayout contact = null;
    private RelativeLayout instruction = null;
    private RelativeLayout newVersion = null;
    private RelativeLayout about = null;
    private RelativeLayout push = null;
    private RelativeLayout QRCodeShare = null;
    private RelativeLayout checkVersion=null;
    private DialogCallBackReq callbackToLogin = null;
    private TextView usernameTextView = null;
    private RelativeLayout bus_regedit;
	/**
	 * Cached copy of the "islogin" preference, refreshed only in onResume. The user and
	 * resetPassword rows both branch on it, so a change made elsewhere shows up here only after
	 * the screen resumes.
	 */
	private boolean islogin;
	private final SlipButton pushBtn=null;
	private RelativeLayout smsCodeShare;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.main_more);
		setMyMessageTitle();
		usernameTextView = (TextView) findViewById(R.id.geiwopignfen_name);
		setTitleName("更多");
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		getUserInformation();
		// getUserInformation() runs first, so the label shows the username it has just loaded.
		usernameTextView.setText("用户：" + username);

		islogin = sharedPreferences.getBoolean("islogin", false);
	}
	
	@Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	
	
    private void init(){
    	user = (RelativeLayout) findViewById(R.id.user);
        user.setOnClickListener(this);
        
    	resetPasswor = (RelativeLayout) findViewById(R.id.resetPassword);
        resetPasswor.setOnClickListener(this);
	    
        smsCodeShare=(RelativeLayout) findViewById(R.id.smsCodeShare);
        smsCodeShare.setOnClickListener(this);
        

	    
        checkVersion=(RelativeLayout) findViewById(R.id.check_version);
        checkVersion.setOnClickListener(this);
        
        contact = (RelativeLayout) findViewById(R.id.contact);
        contact.setOnClickListener(this);
        
        instruction=(RelativeLayout) findViewById(R.id.instruction);
        instruction.setOnClickListener(this);

        newVersion=(RelativeLayout) findViewById(R.id.new_version);
        newVersion.setOnClickListener(this);
        
        about=(RelativeLayout) findViewById(R.id.about);
        about.setOnClickListener(this);
        setting = (RelativeLayout) findViewById(R.id.setting);
        setting.setOnClickListener(this);
        push = (RelativeLayout) findViewById(R.id.push);
        push.setOnClickListener(this);
        QRCodeShare = (RelativeLayout) findViewById(R.id.QRCodeShare);
        QRCodeShare.setOnClickListener(this);


        // mSettings is declared below init() but is assigned only here, after every row has been
        // bound.
        mSettings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }
    
    private SharedPreferences mSettings;

          
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点菜说明
		case R.id.instruction:
			startActivity(new Intent(MainMoreActivity.this,InstructionActivity.class));
			break;
		case R.id.contact:
			startActivity(new Intent(MainMoreActivity.this,ContactusActivity.class));
			break;
		case R.id.user:
			// When logged in, a confirmation dialog is shown through DialogUtil: only the right
			// button clears "islogin" and opens LoginActivity, and the left one does nothing here.
			// When not logged in, a toast is shown and LoginActivity opens at once.
			if (islogin) {
				callbackToLogin = new DialogCallBackReq() {
					@Override
					public void rightClick(String retultString) {
						// commit() writes synchronously, so the false flag is stored before
						// LoginActivity is started.
						sharedPreferences.edit().putBoolean("islogin", false).commit();
						Intent intent = new Intent(MainMoreActivity.this, LoginActivity.class);
						// With FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task,
						// the activities above it are finished instead of another login screen
						// being stacked on top.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					@Override
					public void leftClick(String retultString) {
					}
					@Override
					public void upDateUI(BaseRequestBean requestBean) {

					}

				};
				DialogUtil.getInstance().showDialog(MainMoreActivity.this, 1, "是否确定注销吗？", "确定", "取消", callbackToLogin);
			} else {
				Toast.makeText(MainMoreActivity.this, "您还未登录，请登录", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(MainMoreActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.resetPassword:
			if (islogin) {
				startActivity(new Intent(MainMoreActivity.this, ResetPassActivity.class));
			} else {
				Toast.makeText(MainMoreActivity.this, "登录后才能修改密码，请登录", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(MainMoreActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.smsCodeShare:
			SharedPreferences shared = getSharedPreferences("User_Informations", MODE_PRIVATE);
			// The link is read from the "User_Informations" preferences under DOWNLOAD_URL. The
			// built-in address is used only when that key was never saved.
			String url = shared.getString("DOWNLOAD_URL", "http://download.example:20029/upload/data/app.apk");
			String message= "我发现一个很好用的订餐软件,使用很方便,快来使用吧!下载地址:"+url;
			// An smsto: URI with no recipient, plus the "sms_body" extra, opens a messaging app
			// with the text filled in and the recipient left for the user to choose.
			Uri uri = Uri.parse("smsto:");
			 Intent  it = new Intent(Intent.ACTION_SENDTO,uri);
			 it.putExtra("sms_body", message);
			 startActivity(it);
			break;
		case R.id.new_version:
			Intent intent = new Intent(MainMoreActivity.this, MyGuideViewActivity.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		case R.id.check_version:
			checkVersion(this, "more", true);
			break;
		case R.id.about:
			startActivity(new Intent(MainMoreActivity.this, AboutUs.class));
			break;
		case R.id.setting:
			startActivity(new Intent(MainMoreActivity.this, MainSetting.class));
			break;
		case R.id.push:
			startActivity(new Intent(MainMoreActivity.this, PushHistoryActivity.class));
			break;
		case R.id.QRCodeShare:
			startActivity(new Intent(MainMoreActivity.this, QRCodeActivity.class));
			break;
		}
	}

}
