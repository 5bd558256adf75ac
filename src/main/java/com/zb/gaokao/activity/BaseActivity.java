/*
 * Provides the shared screen frame for its subclasses. onCreate loads the base layout, binds the
 * title-bar widgets and wires their clicks, then restores the saved province and requests the
 * province list, whose callback fills the inherited proLists. Subclasses insert their own layout
 * with setContentViewItem and set the heading with setTitleName. Picking a province in the dialog
 * opened by the right title button updates the label and saves the choice under the same
 * preference keys that setProvinceData reads on the next start. The lifecycle hooks report page
 * visits to the analytics agent.
 */
package com.zb.gaokao.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;
import com.zb.gaokao.appwidget.SharePopuWindow;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.DropListResBean;
import com.zb.gaokao.model.ShareContentBean;
import com.zb.gaokao.util.PopuWindowCallback;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

public class BaseActivity extends CommonActivity {

	protected TextView title_name = null;
	protected TextView title_name_en = null;
	protected Button btnLeftClick = null;
	protected TextView btnLeft = null;
	protected Button btnRightClick = null;
	protected TextView btnRight = null;
	protected ImageView ivBtnRight = null;
	protected LinearLayout layout1 = null;
	protected Context context = null;
	protected Button btnSetting;
	protected Button btnSettingClick = null;
	protected Button btnCheck;
	protected Button btnShare;
	protected Button btnShareClick = null;
	protected TextView btnClose;
	protected RadioGroup rgXuanZe;
	protected RadioButton rbLeft;
	protected RadioButton rbRight;
	protected RelativeLayout layLbs = null;
	protected FrameLayout laySetTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The base layout must be set before initTitle, because every findViewById there looks up
		// views inside it.
		setContentView(R.layout.j_base);
		getUserInformation();

		// initTitle has to run before setProvinceData, which writes to btnRight and would hit a
		// null field otherwise.
		initTitle();
		setProvinceData();
		initProvinceData(provinceCallback,context);
	}

	/**
	 * Receives the province list response. Until it arrives, proLists keeps its inherited value,
	 * and the right button click does nothing while that list is null or empty.
	 */
	ICallBack provinceCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			DropListResBean resBean = (DropListResBean) resbean;
			proLists = resBean.getBody();
		}

	};

	protected void setProvinceData() {
		mSharePre = getSharedPreferences("user_share_preferences", MODE_PRIVATE);
		// These defaults apply when nothing has been saved yet, giving id "1" with its default
		// label.
		gx_areadata_id = mSharePre.getString("gx_areadata_id", "1");
		provinceName = mSharePre.getString("provinceName", "全国范围");
		btnRight.setText(provinceName);
	}

	public static final int AreaRequestCode = 1011;
	// 再次确认省份弹出框回调
	protected DialogCallBackRes proCall = new DialogCallBackRes() {

		@Override
		public void upDateUI(DropListBaseResBean bean, int positionGroup,
				int positionChild) {
			// Keeps the picked item, its id and its name in the inherited fields and shows the
			// name. It then saves both id and name with commit, so setProvinceData restores them
			// later.
			proBean = bean;
			gx_areadata_id = bean.getId();
			provinceName = bean.getName();
			btnRight.setText(provinceName);
			mSharePre = getSharedPreferences("user_share_preferences", MODE_PRIVATE);
			mSharePre.edit().putString("gx_areadata_id", gx_areadata_id)
					.putString("provinceName", provinceName).commit();
		}

		// Left empty, so only the item-selection variant changes state here.
		@Override
		public void upDateUI(BaseResponseBean bean, int requestCode) {
		}
	};

	/**
	 * Hides the label, its icon and the overlaid click button together, so no invisible tap target
	 * remains.
	 */
	protected void btnRightGone() {
		btnRight.setVisibility(View.GONE);
		ivBtnRight.setVisibility(View.GONE);
		btnRightClick.setVisibility(View.GONE);
	}
	
	protected void btnLeftGone(){
		btnLeft.setVisibility(View.GONE);
		btnLeftClick.setVisibility(View.GONE);
	}

	private void initTitle() {
		rgXuanZe = (RadioGroup) findViewById(R.id.xuanze_kemu);
		rbLeft = (RadioButton) findViewById(R.id.btnArt);
		rbRight = (RadioButton) findViewById(R.id.btnSci);
		layLbs = (RelativeLayout) findViewById(R.id.lay_lbs);
		laySetTitle = (FrameLayout) findViewById(R.id.rll_title);

		btnLeftClick = (Button) findViewById(R.id.btn_left_click);
		btnLeft = (TextView) findViewById(R.id.btnLeft);
		btnRightClick = (Button) findViewById(R.id.btn_right_click);
		btnRight = (TextView) findViewById(R.id.btnRight);
		ivBtnRight = (ImageView) findViewById(R.id.iv_btnRight);
		btnSetting = (Button) findViewById(R.id.btn_setting);
		btnSettingClick = (Button) findViewById(R.id.btn_setting_click);
		btnCheck = (Button) findViewById(R.id.btn_check);
		btnShare = (Button) findViewById(R.id.btn_share);
		but_ss_share = (Button) findViewById(R.id.but_ss_share);
		btnShareClick = (Button) findViewById(R.id.btn_share_click);
		
		btnClose = (TextView) findViewById(R.id.btnClose);

		// The back button and btnClose both simply finish this activity.
		btnLeftClick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnRightClick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (proLists == null || proLists.isEmpty()) {
					return;
				}
				// Works on a copy, so removing the first entry for the dialog leaves the cached
				// proLists whole for later clicks.
				ArrayList<DropListBaseResBean> list = new ArrayList<DropListBaseResBean>(proLists);
				list.remove(0);
				DialogUtil.getInstance().selectProvinceDialog("请选择考生生源地", context, list, proCall);
			}
		});
		
		btnSettingClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AsyncTaskUtil.getInstance().startActivity(context, SettingActivity_059.class, null, null);
			}
		});
		
		btnClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	protected SharePopuWindow pop;
	protected Button but_ss_share;// 评论列表分享按钮
	protected RelativeLayout return_type;

	/**
	 * 分享窗口
	 */
	protected void showSharePopWindow(Activity act, ShareContentBean shareBean,
			PopuWindowCallback callback) {
		addQQQZonePlatform(act, shareBean);
		addWeChatPlatform(act, shareBean);
		// The popup is built once and reused on later calls, while the share platforms are added
		// again on every call with the current shareBean.
		if (pop == null) {
			pop = new SharePopuWindow(act, null, false, callback, mController);
			pop.setWidth(LayoutParams.FILL_PARENT);
			pop.setHeight(LayoutParams.WRAP_CONTENT);
		}
		pop.showAtLocation((View) findViewById(R.id.btn_share), Gravity.BOTTOM, 0, 0);
		pop.showAtLocation((View) findViewById(R.id.but_ss_share), Gravity.BOTTOM, 0,
				0);
	}

	/**
	 * 设置顶部标题
	 */
	protected void setTitleName(String str, String str_en) {
		title_name = (TextView) findViewById(R.id.title_name);
		title_name_en = (TextView) findViewById(R.id.title_name_en);
		title_name.setText(str);
		title_name_en.setText(str_en);
		title_name.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * Unlike the two-argument form, this leaves the English title untouched. str must not be null
	 * because it is trimmed.
	 */
	protected void setTitleName(String str) {
		title_name = (TextView) findViewById(R.id.title_name);
		title_name_en = (TextView) findViewById(R.id.title_name_en);
		title_name.setText(new StringBuilder().append(str.toString().trim())
				.toString());
		title_name.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * 设置内容布局文件
	 * 
	 * @param mLayout
	 */
	protected void setContentViewItem(int mLayout) {
		// Inflates mLayout with attachToRoot true, so its views become children of the base
		// container. Call it only after onCreate has set the base layout, or the container lookup
		// finds nothing.
		layout1 = (LinearLayout) findViewById(R.id.layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inflater.inflate(mLayout, layout1, true);
	}

	/** 统计页面跳转 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics agent can measure time spent on each page.
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

}
