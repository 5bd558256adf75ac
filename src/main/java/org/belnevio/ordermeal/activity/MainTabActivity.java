/*
 * Hosts a bottom navigation bar whose radio buttons choose which activity-backed TabHost tab is
 * shown. On the first resume it reads login extras from the launching Intent, saves login state to
 * the "User_Informations" preferences, builds one Intent per tab and then adds the tabs; this
 * order matters because the home Intent carries the login bean and each tab needs its Intent.
 * Choosing the order or bill tab opens LoginActivity when the stored flag says the user is not
 * logged in, and any result from it returns the bar to the home tab. A redelivered Intent can
 * select the order or bill tab through a "CODEVALUE" extra.
 */
package org.belnevio.ordermeal.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 主tab首页
 * 
 */
public class MainTabActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {
	private static final String TAB_TAG_HOMEPAGE = "tab_tag_homepage";
	private static final String TAB_TAG_ORDER = "tab_tag_order";
	private static final String TAB_TAG_BILL = "tab_tag_bill";
	private static final String TAB_TAG_SETTING = "tab_tag_setting";
	private static final String TAB_TAG_BUSINESSINFO = "tab_tag_businessinfo";

	private TabHost mTabHost;
	private Intent mHomePageIntent;
	private Intent mOrderIntent;
	private Intent mBillIntent;
	private Intent mSetting;
	private Intent mBusinessInfo;
	private RadioGroup mainTab;
	private RadioButton radioButton0;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton4;
	/**
	 * Login response taken from the launch extras; it is handed to the home tab, and its contact
	 * list is copied into the static contactWaylist.
	 */
	LoginResBean bean;
	private SharedPreferences sharedPreferences = null;
	/** 商户联系方式 */
	public static List<ContactWayReqBean> contactWaylist = new ArrayList<ContactWayReqBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this call
		// must stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		OrderMealsApplication.getInstance().addActivity(this);
		// 底部tabhost
		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		// Tabs are only built later in onResume, so this listener relies on mTabHost existing
		// before the user taps a button.
		mainTab.setOnCheckedChangeListener(this);
		radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
		radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
		radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
		radioButton4 = (RadioButton) findViewById(R.id.radio_button4);
		
		// The home tab is added first and so is shown by default, which is why its button starts
		// with the pressed icon.
		Drawable homedrawable = getResources().getDrawable(R.drawable.icon_1_p);
		radioButton0.setCompoundDrawablesWithIntrinsicBounds(null, homedrawable,null,null);
		
		// Same preferences file that saveUserInformation writes and login reads.
		sharedPreferences = getSharedPreferences("User_Informations", 0);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng 统计
		MobclickAgent.onResume(this);
		// The null check makes setup run once; later resumes, such as after LoginActivity returns,
		// skip it instead of re-reading extras and adding the five tabs again.
		if (mTabHost == null) { saveUserInformation(); prepareIntent(); setupIntent(); }
	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng 统计
		MobclickAgent.onPause(this);
	}

	/** 保存登录信息 */
	private void saveUserInformation() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"User_Informations", 0);
		Bundle bundle = getIntent().getExtras();
		// Both branches below call bean.getDateTime(), so a bean must be present under
		// "ResponseData".
		bean = (LoginResBean) bundle.getSerializable("ResponseData");
		String userName = bundle.getString("USERNAME");
		String passWord = bundle.getString("PASSWORD");
		// Login counts only when both values are non-empty; for example, name "a" with an empty
		// password stores islogin false, though both values are still saved.
		if (userName != null && !userName.equals("") && passWord != null
				&& !passWord.equals("")) {
			sharedPreferences.edit().putBoolean("islogin", true)
					.putString("userName", userName)
					.putString("passWord", passWord)
					.putString("datatime", bean.getDateTime()).commit();
		} else {
			sharedPreferences.edit().putBoolean("islogin", false)
			.putString("userName", userName)
			.putString("passWord", passWord)
			.putString("datatime", bean.getDateTime()).commit();
		}
		// Replaces the static list that other screens read.
		contactWaylist = bean.getContactlist();
	}

	/** 跳转页面所需传递的数据 */
	private void prepareIntent() {
		Bundle bundle = new Bundle();
		// Only the home tab receives the bean; the other tab Intents carry no extras.
		bundle.putSerializable("business", bean);
		// 首页
		mHomePageIntent = new Intent(this, MainHomePageActivity.class);
		mHomePageIntent.putExtras(bundle);
		// 订餐车
		mOrderIntent = new Intent(this, MainCartActivity.class);
		// 订单
		mBillIntent = new Intent(this, MainOrderActivity.class);
		// 商家详情
		mBusinessInfo = new Intent(this, MainBusinessInfoActivity.class);
		// 设置：更多...
		mSetting = new Intent(this, MainMoreActivity.class);
	}

	/** 设置tabhost上面的按钮 */
	private void setupIntent() {
		this.mTabHost = getTabHost();
		TabHost localTabHost = this.mTabHost;
		// The order of addTab calls fixes the tab order, and the first tab added is the one shown
		// at start.
		localTabHost.addTab(buildTabSpec(TAB_TAG_HOMEPAGE,
				R.string.main_home, R.drawable.icon_1_n,
				this.mHomePageIntent));
		localTabHost.addTab(buildTabSpec(TAB_TAG_ORDER,
				R.string.main_order, R.drawable.icon_2_n,
				this.mOrderIntent));
		localTabHost.addTab(buildTabSpec(TAB_TAG_BILL,
				R.string.main_bill, R.drawable.icon_3_n,
				this.mBillIntent));
		localTabHost.addTab(buildTabSpec(TAB_TAG_BUSINESSINFO,
				R.string.menu_business_info, R.drawable.icon_4_n,
				this.mBusinessInfo));
		localTabHost.addTab(buildTabSpec(TAB_TAG_SETTING,
				R.string.menu_setting,
				R.drawable.icon_4_n,
				this.mSetting));
	}

	/** 生成tabhost上的标签，设置文字、图标和内容 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		// Needs mTabHost to be assigned first, which setupIntent does before its first call.
		return this.mTabHost.newTabSpec(tag)
				.setIndicator(getString(resLabel),
						getResources().getDrawable(resIcon))
				.setContent(content);
	}
	
	private void login(){
		// A missing key reads as false, so a user who has never logged in is sent to
		// LoginActivity.
		boolean islogin = sharedPreferences.getBoolean("islogin", false);
		if(!islogin){
			Intent intent = new Intent(this, LoginActivity.class);
			// Request code 0 is not checked in onActivityResult, which handles every result the
			// same way.
			startActivityForResult(intent, 0);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calls the handler directly with a null group so icons and the current tab reset to home
		// whether login succeeded or was cancelled.
		onCheckedChanged(null, R.id.radio_button0);
		radioButton0.setChecked(true);
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 按钮切换
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		
		// Every change loads each normal and pressed icon, then the chosen case gives the selected
		// button its pressed icon and the others their normal icons.
		Drawable homedrawable = getResources().getDrawable(R.drawable.icon_1_n);
		Drawable ordrawable = getResources().getDrawable(R.drawable.icon_2_n);
		Drawable bildrawable = getResources().getDrawable(R.drawable.icon_3_n);
		Drawable busdrawable = getResources().getDrawable(R.drawable.icon_4_n);
		Drawable setdrawable = getResources().getDrawable(R.drawable.icon_5_n);
		
		Drawable homedrawablep = getResources().getDrawable(R.drawable.icon_1_p);
		Drawable ordrawablep = getResources().getDrawable(R.drawable.icon_2_p);
		
		Drawable bildrawablep = getResources().getDrawable(R.drawable.icon_3_p);
		Drawable busdrawablep = getResources().getDrawable(R.drawable.icon_4_p);
		Drawable setdrawablep = getResources().getDrawable(R.drawable.icon_5_p);
		
		switch (id) {
		
		//首页
		case R.id.radio_button0:
			radioButton0.setCompoundDrawablesWithIntrinsicBounds(null, homedrawablep,null,null);
			radioButton1.setCompoundDrawablesWithIntrinsicBounds(null, ordrawable,null,null);
			radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, bildrawable,null,null);
			radioButton4.setCompoundDrawablesWithIntrinsicBounds(null, setdrawable,null,null);
			mTabHost.setCurrentTabByTag(TAB_TAG_HOMEPAGE);
			break;
		case R.id.radio_button1:
			// The login screen is started and the tab still switches underneath it.
			login();
			radioButton0.setCompoundDrawablesWithIntrinsicBounds(null, homedrawable,null,null);
			radioButton1.setCompoundDrawablesWithIntrinsicBounds(null, ordrawablep,null,null);
			radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, bildrawable,null,null);
			radioButton4.setCompoundDrawablesWithIntrinsicBounds(null, setdrawable,null,null);
			mTabHost.setCurrentTabByTag(TAB_TAG_ORDER);
			break;
		case R.id.radio_button2:
			login();
			radioButton0.setCompoundDrawablesWithIntrinsicBounds(null, homedrawable,null,null);
			radioButton1.setCompoundDrawablesWithIntrinsicBounds(null, ordrawable,null,null);
			radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, bildrawablep,null,null);
			radioButton4.setCompoundDrawablesWithIntrinsicBounds(null, setdrawable,null,null);
			mTabHost.setCurrentTabByTag(TAB_TAG_BILL);
			break;
		// Only the tab changes here; no field holds this button, so no icons are swapped.
		case R.id.radio_button3:
			mTabHost.setCurrentTabByTag(TAB_TAG_BUSINESSINFO);
			break;
		case R.id.radio_button4:
			radioButton0.setCompoundDrawablesWithIntrinsicBounds(null, homedrawable,null,null);
			radioButton1.setCompoundDrawablesWithIntrinsicBounds(null, ordrawable,null,null);
			radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, bildrawable,null,null);
			radioButton4.setCompoundDrawablesWithIntrinsicBounds(null, setdrawablep,null,null);
			mTabHost.setCurrentTabByTag(TAB_TAG_SETTING);
			break;
		}
	}
	
	
 
	/**
	 * 要配合manifest文件里activity属性加上android:launchMode="singleTop"才会走这个方法。否则直接走onCreate方法
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		// A redelivered Intent without extras leaves the current tab unchanged.
		if(bundle == null){
			return;
		}
		// getInt yields 0 when the key is absent, which falls to the default case and does
		// nothing.
		int codeValue = bundle.getInt("CODEVALUE");
		switch (codeValue) {
		case 1:
			// setChecked fires onCheckedChanged, which switches the tab, swaps icons and may start
			// the login check.
			radioButton1.setChecked(true);
			break;

		case 2:
			radioButton2.setChecked(true);
			break;

		default:
			break;
		}
	}
}
