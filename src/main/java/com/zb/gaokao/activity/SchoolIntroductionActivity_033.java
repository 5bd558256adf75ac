/*
 * Shows one school's profile. The school id and name arrive in the intent extras, then two
 * asynchronous requests fetch the profile details and a list of related articles, and their
 * callbacks fill the header, tags, counts, contact rows and grid. The profile callback also
 * refreshes remark, schoolName and state, which the share button, the follow toggle and the
 * introduction screen read later; before it returns, those fields still hold intent values or
 * null. The follow toggle flips state locally and reports it to the server. The other click
 * handlers open sub-screens, passing the school either as a SchoolInfoTransBean or as the original
 * extras.
 */
package com.zb.gaokao.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SchOtherListAdapter;
import com.zb.gaokao.appwidget.GridViewForScrollView;
import com.zb.gaokao.model.SchoolInfoTransBean;
import com.zb.gaokao.model.SchoolIntroductionBaseReqBean;
import com.zb.gaokao.model.SchoolIntroductionBaseResBean;
import com.zb.gaokao.model.SchoolIntroductionReqBean;
import com.zb.gaokao.model.SchoolIntroductionResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.model.SchoolOtherListBaseReqBean;
import com.zb.gaokao.model.SchoolOtherListBaseResBean;
import com.zb.gaokao.model.SchoolOtherListReqBean;
import com.zb.gaokao.model.SchoolOtherListResBean;
import com.zb.gaokao.model.WebViewBean;
import com.zb.gaokao.util.ShareGolove;
import com.zb.gaokao.util.Util;

import java.io.File;
import java.util.List;

/**
 * 学校简介
 *
 */
public class SchoolIntroductionActivity_033 extends BaseActivity
{
	
	private RelativeLayout layAddress;
	private RelativeLayout layTel;
	private LinearLayout layFocus;
	private ImageView ivFocus;
	private TextView tvFocus;
	private TextView tvAddress;
	private TextView tvTel;
	
	private ImageView iviconschool;
	private ImageView ivSchoolBg;
	private TextView tvProperty1;
	private TextView tvProperty2;
	private TextView tvProperty3;
	private TextView tvProperty4;
	private TextView tvSchoolType;
	private TextView tvDepartName;
	private TextView tvVipXueKe;
	private TextView tvYuanShi;
	private TextView tvDoctorPoints;
	private TextView tvMasterPoints;

	/**
	 * Sent as the school id by both requests and appended to the share link.
	 */
	private String id;//学校ID
	private String remark;//详情
	/**
	 * Follow flag: "0" means followed, and after setDetailsData it is always "0" or "1".
	 */
	private String state;//是否关注
	private String schoolName;//学校名称
	private String schoolBgUrl;//学校详情背景url
	private View line;
	/**
	 * The original intent extras, kept so onMajorInfoClick can forward them unchanged.
	 */
	private Bundle bundle;
	/**
	 * Id and name copied from the intent, handed to the admission plan and score line screens.
	 */
	private SchoolInfoTransBean schoolTransBean;
	private SchOtherListAdapter adapter;
	private GridViewForScrollView gvContent;
	private String schoolheadUrl;
	/**
	 * Opened lazily in setDetailsData; supplies the icon URL prefix and the background URL
	 * template.
	 */
	private SharedPreferences mSharePre;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_school_introduction);
		
		getUserInformation();
		// Both requests below read id, so getTransData has to run before them, and initView has to
		// run before any callback touches the views.
		getTransData();
		
		initView();
		getDetailsData();
		
		getListData();
	}
	
	/**
	 * 获取intent传过来的数据
	 */
	private void getTransData()
	{
		bundle = getIntent().getExtras();
		if (bundle.containsKey("SchoolIntroductionTransBean"))
		{
			// Without this extra, id, state, schoolName and schoolTransBean all stay null.
			SchoolIntroductionTransBean transBean = (SchoolIntroductionTransBean) bundle.getSerializable("SchoolIntroductionTransBean");
			schoolTransBean = new SchoolInfoTransBean();
			schoolTransBean.setSchoolId(transBean.getId());
			schoolTransBean.setSchoolName(transBean.getSchoolName());
			
			id = transBean.getId();
			state = transBean.getState();
			schoolName = transBean.getSchoolName();
			L.e(".....................id................"+id);
		}
	}

	
	private void initView()
	{
		iviconschool = (ImageView) findViewById(R.id.iv_icon_school);
	    layFocus = (LinearLayout) findViewById(R.id.lay_focus);
		ivFocus = (ImageView) findViewById(R.id.iv_focus);
		tvFocus = (TextView) findViewById(R.id.tv_focus);
		
		ivSchoolBg = (ImageView) findViewById(R.id.iv_school_bg);
		tvProperty1 = (TextView) findViewById(R.id.tv_property1);
		tvProperty2 = (TextView) findViewById(R.id.tv_property2);
		tvProperty3 = (TextView) findViewById(R.id.tv_property3);
		tvProperty4 = (TextView) findViewById(R.id.tv_property4);
		
		tvSchoolType = (TextView) findViewById(R.id.tv_schoolType);
		tvDepartName = (TextView) findViewById(R.id.tv_departName);
		tvVipXueKe = (TextView) findViewById(R.id.tv_vip_xueke);
		tvYuanShi = (TextView) findViewById(R.id.tv_yuanshi);
		tvDoctorPoints = (TextView) findViewById(R.id.tv_doctor_points);
		tvMasterPoints = (TextView) findViewById(R.id.tv_master_points);
		
		layAddress = (RelativeLayout) findViewById(R.id.lay_address);
		layTel = (RelativeLayout) findViewById(R.id.lay_tel);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvTel = (TextView) findViewById(R.id.tv_tel);
		gvContent = (GridViewForScrollView) findViewById(R.id.gv_content);
		gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes the adapter's current list. The grid only has items after
				// setListData has created the adapter, so adapter is set by the time an item can
				// be clicked.
				SchoolOtherListBaseResBean itemBean = (SchoolOtherListBaseResBean) adapter.getList().get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("SchoolOtherListBaseResBean", itemBean);
				
				AsyncTaskUtil.getInstance().startActivity(context, SchoolIntroductionDetailsActivity.class, null, bundle);
			}	
		});
		line = findViewById(R.id.line);
		kemu_type = "1";
		
		btnRightGone();
		btnShare.setVisibility(View.VISIBLE);
		btnShareClick.setVisibility(View.VISIBLE);
		// The share link is schoolIntructionUrl followed by the school id; for example, id 52
		// gives that prefix plus "52".
		btnShareClick.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{					
				// remark is filled only once the detail response arrives; before that
				// the share text is empty.
				new ShareGolove(context, ShareGolove.controller, schoolName,
						Html.fromHtml(Util.convertNullToEmpty(remark)).toString(), 
						schoolIntructionUrl + id,
						0)
				.showCustomUI(true);
			}
		});
	}
	
	// 显示详情数据
	ICallBack callback = new ICallBack()
	{
		@Override
		public void updateUI(Object resbean)
		{
			SchoolIntroductionResBean resBean = (SchoolIntroductionResBean) resbean;
			
			// A response without a body leaves every view and field unchanged.
			if (resBean.getBody() != null)
			{
				((TextView) findViewById(R.id.tv_school_name)).setText(resBean.getBody().getName());
				setDetailsData(resBean);
				
				// Overwrites the intent values, so sharing and the introduction page use the
				// server's name and HTML description.
				remark = resBean.getBody().getAbout();
				schoolName=resBean.getBody().getName();
			}
		}
	};
	
	/**
	 * 显示详情数据
	 */
	@SuppressWarnings("deprecation")
	public void setDetailsData(SchoolIntroductionResBean resBean)
	{
		if (resBean.getBody() != null)
		{
			final SchoolIntroductionBaseResBean itemBean = resBean.getBody();
			if (itemBean != null)
			{
				// 学校图标
				if(mSharePre==null)
					mSharePre = getSharedPreferences("user_share_preferences", 0);
				// The icon URL is the stored prefix, the school id, a path separator, the id
				// again, and ".png"; id 52 gives prefix + "52/52.png".
				schoolheadUrl=mSharePre.getString("URL_TOUXIANG_SHARE_HTML", "");
				ImageLoader.getInstance().displayImage(schoolheadUrl+itemBean.getId()+File.separator+itemBean.getId()+".png", iviconschool);
				
				// Every "#" in the stored template is replaced by the school id. If the preference
				// is missing, the URL is empty and no background is loaded.
				schoolBgUrl=mSharePre.getString("shcoolbgimage","").replace("#", itemBean.getId());
				if(!TextUtils.isEmpty(schoolBgUrl))
				{
					 ImageLoader.getInstance().displayImage(schoolBgUrl, ivSchoolBg, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							// The background view becomes visible only once the image has loaded;
							// a failure or cancellation leaves it as it is.
							ivSchoolBg.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
				}
				
				// 地址
				tvAddress.setText(Util.convertNullToOhter(itemBean.getAddress()));
				// 关注状态
				state=Util.convertNullToZero(itemBean.getState());
				final Drawable shouCang= getResources().getDrawable(R.drawable.ss_yesstar);
				final Drawable weishouCang= getResources().getDrawable(R.drawable.ss_nostar);
				// Any value other than "0" is normalised to "1", so the toggle below only ever
				// sees these two values.
				if("0".equals(state)){
					state = "0";
					tvFocus.setText("已关注");
					ivFocus.setBackground(shouCang);
				}else{
					state = "1";
					tvFocus.setText("关注");
					ivFocus.setBackground(weishouCang);
				}
				layFocus.setOnClickListener(new View.OnClickListener()
		        {
					@Override
					public void onClick(View v)
					{
						// An empty stored user_id means the user is not logged in: login_tag "2"
						// is saved and the login screen opens instead of toggling.
						if(Util.getShareData(context, "user_id").equals("")){
							Util.saveShareData(context, "login_tag", "2");
							AsyncTaskUtil.getInstance().startActivity(context, LoginActivity_001.class, null, null);
						}else{
							// The last requestMyCollect argument carries the new state ("1" to
							// unfollow, "0" to follow). The icon, text and state flip at once,
							// before any reply; for example, state "0" sends "1" and becomes "1".
							if("0".equals(state)){
								T.showShort(context, "取消关注");
								Util.requestMyCollect(context, "", id, "0", "1",null);
								state = "1";
								ivFocus.setBackground(weishouCang);
								tvFocus.setText("关注");
							}else{
								T.showShort(context, "关注");
								Util.requestMyCollect(context, "", id, "0", "0",null);
								state = "0";
								ivFocus.setBackground(shouCang);
								tvFocus.setText("已关注");
							}
						}
					}
		        });
				
				// 类型
				
				String tag=Util.convertNullToEmpty(itemBean.getTag());
				tvSchoolType.setText("类型："+Util.convertNullToOhter(itemBean.getSchoolType()));
				tvDepartName.setText("隶属于："+Util.convertNullToOhter(itemBean.getDepartName()));
				// 标签
				if (tag.contains("211"))
				{
					tvProperty1.setVisibility(View.VISIBLE);
				}
				if (tag.contains("985"))
				{
					tvProperty2.setVisibility(View.VISIBLE);
				}
				if (tag.contains("国"))
				{
					tvProperty3.setVisibility(View.VISIBLE);
				}
				if (tag.contains("研"))
				{
					tvProperty4.setVisibility(View.VISIBLE);
				}
				tvVipXueKe.setText("国家重点学科:"+Util.convertNullToOhter(itemBean.getVipXueKeNumber()));
				tvYuanShi.setText("院士："+Util.convertNullToOhter(itemBean.getYuanshi()));
				tvDoctorPoints.setText("博士点："+Util.convertNullToOhter(itemBean.getDoctorPoints()));
				tvMasterPoints.setText("硕士点："+Util.convertNullToOhter(itemBean.getMasterPoints()));
				tvTel.setText(Util.convertNullToOhter(itemBean.getTel()));
				
				// The address row, phone row and separator line keep their layout state until the
				// first response with a body arrives.
				layAddress.setVisibility(View.VISIBLE);
				layTel.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/** 获取详情数据**/
	private void getDetailsData()
	{
		RequestBean bean = new RequestBean();
		bean.setMethodname("school/getSchooltable");
		SchoolIntroductionReqBean request = new SchoolIntroductionReqBean();
		SchoolIntroductionBaseReqBean reqBean=new SchoolIntroductionBaseReqBean();
		reqBean.setId(id);
		reqBean.setUser_id(user_id);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		// The response is delivered to callback, which fills the page via setDetailsData.
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, callback, true, SchoolIntroductionResBean.class);
	}
	
	// 显示列表数据
	ICallBack listCallback = new ICallBack()
	{
		@Override
		public void updateUI(Object resbean)
		{
			SchoolOtherListResBean resBean = (SchoolOtherListResBean) resbean;
			
			if (resBean.getBody() != null)
			{
				// A response without a body leaves the grid as it was.
				setListData(resBean.getBody());
			}
		}
	};
	
	/** 获取列表数据 **/
	private void getListData()
	{
		RequestBean bean = new RequestBean();
		bean.setMethodname("school/getSchoolOtherInfoList");
		SchoolOtherListReqBean request = new SchoolOtherListReqBean();
		SchoolOtherListBaseReqBean reqBean = new SchoolOtherListBaseReqBean();
		reqBean.setSchoolId(id);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, listCallback, true, SchoolOtherListResBean.class);
	}
	
	/** 显示其他列表 */
	public void setListData(List<SchoolOtherListBaseResBean> list)
	{
			// The first response creates and attaches the adapter; later responses only replace
			// its list.
			if (adapter == null)
			{
				adapter = new SchOtherListAdapter(context, list);
				gvContent.setAdapter(adapter);
			}else{
				adapter.setList(list);
			}
	}
	
	/** 院校简介 */
	public void onYuanXiaoJJClick(View v)
	{
		// 跳转到院校简介页面
		Bundle bundle = new Bundle();
		WebViewBean wvBean = new WebViewBean();
		wvBean.setTitle(schoolName);
		// remark and schoolName come from the detail response. If it has not arrived yet, the page
		// gets the intent name and a null remark.
		wvBean.setRemark(remark);
		wvBean.setShareUrl(schoolIntructionUrl+id);
		bundle.putSerializable("WebView", wvBean);
		AsyncTaskUtil.getInstance().startActivity(context, TextWebViewActivity.class, null, bundle);
	}
	
	/** 专业信息 */
	public void onMajorInfoClick(View v)
	{
		// 跳转到"专业信息页面"
		AsyncTaskUtil.getInstance().startActivity(context, MajorInformationActivity035.class, null, bundle);
	}
	
	/** 招生计划 */
	public void onAdmitPlanClick(View v)
	{
		// 跳转到"招生计划页面"
		Bundle bundle = new Bundle();
		// This screen and the score line screen both receive the school under the key
		// "SchoolInfoTransBean".
		bundle.putSerializable("SchoolInfoTransBean", schoolTransBean);
		AsyncTaskUtil.getInstance().startActivity(context, AdmitPlanActivity_034.class, null, bundle);
	}
	
	/** 分数线 */
	public void onFSXClick(View v)
	{
		// 跳转到"分数线页面"
		Bundle bundle = new Bundle();
		bundle.putSerializable("SchoolInfoTransBean", schoolTransBean);
		AsyncTaskUtil.getInstance().startActivity(context, SchoolPastScoreLineActivity_037.class, null, bundle);
	}
}
