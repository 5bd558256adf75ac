/*
 * Shows the signed-in user's profile page. Each time it resumes, it reloads profile fields from
 * the "user_share_preferences" store, asks the server for the points and balance, fills the header
 * views, and shows or hides a login alert banner. The profile fields are plain strings copied from
 * preferences on every resume, so the views show the latest stored values rather than anything
 * kept between resumes. The balance request is asynchronous, and its callback updates the two
 * balance labels and writes the values back to the same store. Every click listener registered in
 * initView is this fragment, and onClick opens the matching screen through AsyncTaskUtil.
 */
package com.zb.gaokao.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivia.upload.MultipartUploadDemo;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.AddPasswordActivity;
import com.zb.gaokao.activity.AppendInfoActivity;
import com.zb.gaokao.activity.AvoidSameActivity_038;
import com.zb.gaokao.activity.BillSelectActivity_055;
import com.zb.gaokao.activity.FriendActivity_023;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.MyFocusedActivity_022;
import com.zb.gaokao.activity.MyInterestCollageMajorActivity_051;
import com.zb.gaokao.activity.MyScoreActivity_003;
import com.zb.gaokao.activity.MyVoluntaryActivity_029;
import com.zb.gaokao.activity.PriceRuleActivity_056;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.SameScoreFriendActivity_040;
import com.zb.gaokao.activity.UrlWebViewActivity;
import com.zb.gaokao.activity.UserInfoEditActivity_039;
import com.zb.gaokao.model.JiFenYuEBaseReqBean;
import com.zb.gaokao.model.JiFenYuEReqBean;
import com.zb.gaokao.model.JiFenYuEResBean;
import com.zb.gaokao.model.QuestionAnswerTransBean;
import com.zb.gaokao.model.WebViewBean;

import java.io.File;

@SuppressLint("InflateParams")
public class MainMineFragment_021 extends Fragment implements OnClickListener{
	private View view;
	
	private ImageView ivSex;
	private TextView tvName;
	private TextView tvKeMuType;
	private TextView tvScore;
	private TextView tvArea;
	private ImageView ivUserIcon;
	private TextView tvJiFen;
	private TextView tvYuE;
	
	private String username = "";
	private String user_id = "";
	private String type = "";
	private String sex = "";
	private String name = "";
	private String icon = "";
	private String email = "";
	private String qq = "";
	private String create_time = "";
	private String identity_card = "";
	private String gx_areadata_id = "";
	private String kemu_type = "";
	private String score = "";
	private String vip = "";
	private String provinceName = "";
	/**
	 * Start at "0" and are replaced by the values in the balance response.
	 */
	private String jiFen = "0";
	private String yuE = "0";
	private String natureType = "";
	private String natureName = "";
	
	/**
	 * Assigned in getUserInfo and written through by the balance callback, so getUserInfo must run
	 * before that callback fires.
	 */
	protected SharedPreferences mSharePre;
	private int loginType = 0;	//2: 提示添加密码; 3-5: 提示完善信息
	private RelativeLayout layAlert;
	private TextView tvAlert;
	/**
	 * Screen opened when the alert banner is tapped. Only initAlertData sets it, so it stays null
	 * until a login type from 2 to 5 has been seen.
	 */
	private Class<?> alertToClass;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so layout parameters on its root are dropped;
		// the class-level lint suppression covers this call.
		view = inflater.inflate(R.layout.j_fragment_main_mine2, null);
		
		initView(view);
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Order matters: getUserInfo refreshes user_id and mSharePre, which the balance request
		// and its callback depend on. It also refreshes the fields that initData and initLoginData
		// read.
		getUserInfo();
		getJiFenYuE();
		initData();
		initLoginData();
	}
	
	private void initLoginData(){
		// Values 2 to 5 show the banner with a target screen, and 3, 4 and 5 share the same target
		// and text. Any other value, including the stored default 0, hides the banner.
		switch (loginType) {
		case 2:
			initAlertData(AddPasswordActivity.class, "为了您的账号安全，请添加登录密码！");
			break;
		case 3:
			initAlertData(AppendInfoActivity.class, "为了您的账号安全，请前往完善信息！");
			break;
		case 4:
			initAlertData(AppendInfoActivity.class, "为了您的账号安全，请前往完善信息！");
			break;
		case 5:
			initAlertData(AppendInfoActivity.class, "为了您的账号安全，请前往完善信息！");
			break;
		default:
			layAlert.setVisibility(View.GONE);
			break;
		}
	}
	
	private void initAlertData(Class<?> actClass ,String alertStr){
		alertToClass = actClass;
		tvAlert.setText(alertStr);
		layAlert.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Copies the fields loaded by getUserInfo into the header views. It relies on getUserInfo
	 * having run just before, because it rewrites icon in place.
	 */
	private void initData(){
		// A sex value other than "1" or "2" leaves the image view's current drawable unchanged;
		// the stored default is "-".
		if(sex.equals("1")){
			ivSex.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ss_my_man1));
		} else if(sex.equals("2")){
			ivSex.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ss_my_p10));
		}
		if(!icon.equals("")){
			// A stored icon without "http" is treated as a file name and turned into a full URL
			// under the user's folder. For example, "a.png" for user 7 becomes the base image URL
			// + "7/a.png". Because getUserInfo reloads icon on every resume, the prefix is not
			// applied twice.
			if(!icon.contains("http")){
				icon = MultipartUploadDemo.imageUrl + user_id + File.separator + icon;
				if(!icon.contains(user_id)){
					icon = MultipartUploadDemo.imageUrl + icon;
				}
			}
			
			ImageLoader.getInstance().displayImage(icon, ivUserIcon);
		}
		
		// name falls back to the login username only when the stored name is an empty string; a
		// missing name key yields "-" instead.
		if(TextUtils.isEmpty(name)){
			name = username;
		}
		tvName.setText(name);
		
		// A kemu_type of "1" shows liberal arts and "2" shows science; anything else shows the
		// generic subject label.
		if("1".equals(kemu_type)){
			tvKeMuType.setText("文科");
		}else if("2".equals(kemu_type)){
			tvKeMuType.setText("理科");
		}else{
			tvKeMuType.setText("科目");
		}
		
		// score and provinceName default to "-" and "生源地" in getUserInfo, so these labels are left
		// untouched only when an empty string was actually stored.
		if(!score.equals("")){
		tvScore.setText(score);
		}
		if(!provinceName.equals("")){
			tvArea.setText(provinceName);
		}
	}
	
	/**
     * 获取用户登录信息
     */
    private void getUserInfo(){
    	// Each key has its own default when absent, for example "-" for most text fields, "1" for
    	// kemu_type and 0 for login_type. Mode 0 is private mode.
    	mSharePre = getActivity().getSharedPreferences("user_share_preferences", 0);
    	user_id = mSharePre.getString("user_id", "");
    	type = mSharePre.getString("type", "0");
    	sex = mSharePre.getString("sex", "-");		//1 男   ; 2 女
    	name = mSharePre.getString("name", "-");
    	icon = mSharePre.getString("icon", "");
    	email = mSharePre.getString("email", "-");
    	qq = mSharePre.getString("qq", "-");
    	create_time = mSharePre.getString("create_time","-");
    	identity_card = mSharePre.getString("identity_card","-");
    	gx_areadata_id = mSharePre.getString("gx_areadata_id","-");
    	kemu_type = mSharePre.getString("kemu_type","1");
    	score = mSharePre.getString("score","-");
    	username = mSharePre.getString("username","");
    	vip =  mSharePre.getString("vip","0");
    	provinceName =  mSharePre.getString("provinceName","生源地");
    	natureType =  mSharePre.getString("natureType","");
    	natureName =  mSharePre.getString("natureName","");
    	loginType = mSharePre.getInt("login_type",0);
    }
    
	/**
	 * 获取积分余额
	 */
	protected void getJiFenYuE(){
		// Posts user_id to the "guser/getJifenYuE" method. The reply is parsed as JiFenYuEResBean
		// and delivered to jifenCallback.
		RequestBean bean = new RequestBean();
		bean.setMethodname("guser/getJifenYuE");
		JiFenYuEReqBean request = new JiFenYuEReqBean();
		JiFenYuEBaseReqBean reqBean = new JiFenYuEBaseReqBean();
		reqBean.setUser_id(user_id);
		request.setBody(reqBean);
		
		bean.setBsrqBean(request);
		
		AsyncTaskUtil.getInstance().executeInterface(getActivity(), null, bean, null, jifenCallback, false,JiFenYuEResBean.class);
	}
	
	/**
	 * Receives the parsed balance response and updates the points and balance labels. It then
	 * stores both values under "jifen" and "yue" with a synchronous commit.
	 */
	ICallBack jifenCallback = new ICallBack() {
		
		@Override
		public void updateUI(Object res) {
			JiFenYuEResBean resBean = (JiFenYuEResBean) res;
			jiFen = resBean.getBody().getJifen();
			yuE = resBean.getBody().getYue();
			tvJiFen.setText("积分" + jiFen + "分");
			tvYuE.setText("余额" + yuE + "元");
			mSharePre.edit().putString("jifen", jiFen).putString("yue", yuE).commit();
		}
	};
	
	/**
	 * Looks up every view field and registers this fragment as the click listener for each
	 * tappable row. It must run before onResume, whose helpers write to these views.
	 */
	private void initView(View view){
		ivSex = (ImageView)view.findViewById(R.id.iv_sex);
		tvName = (TextView)view.findViewById(R.id.tv_userName);
		tvKeMuType = (TextView)view.findViewById(R.id.tv_kemuType);
		tvScore = (TextView)view.findViewById(R.id.tv_score);
		tvArea = (TextView)view.findViewById(R.id.tv_area_choose);
		ivUserIcon = (ImageView)view.findViewById(R.id.iv_userIcon);
		tvJiFen = (TextView)view.findViewById(R.id.tv_jifen);		
		tvYuE = (TextView)view.findViewById(R.id.tv_yue);		
		layAlert = (RelativeLayout)view.findViewById(R.id.lay_alert_info);
		tvAlert = (TextView)view.findViewById(R.id.tv_alert);		
		
		view.findViewById(R.id.tv_check_bill).setOnClickListener(this);
		view.findViewById(R.id.tv_charge_money).setOnClickListener(this);
		view.findViewById(R.id.tv_register_history).setOnClickListener(this);
		view.findViewById(R.id.btn_wdgz).setOnClickListener(this);
		view.findViewById(R.id.btn_myxqzy).setOnClickListener(this);
		view.findViewById(R.id.btn_fzc).setOnClickListener(this);
		view.findViewById(R.id.btn_wdwd).setOnClickListener(this);
		view.findViewById(R.id.btn_yqhy).setOnClickListener(this);
		view.findViewById(R.id.btn_zyb).setOnClickListener(this);
		view.findViewById(R.id.btn_edit_info).setOnClickListener(this);
		view.findViewById(R.id.lay_myscore).setOnClickListener(this);
		view.findViewById(R.id.lay_mysamescoreclass).setOnClickListener(this);
		
		layAlert.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A fresh bundle is created per click, and only the branches that pass extras fill it; the
		// others pass null.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btn_edit_info:
			//个人资料
			AsyncTaskUtil.getInstance().startActivity(getActivity(), UserInfoEditActivity_039.class, null, null);
			break;
		case R.id.tv_check_bill:
			//账单选择
			AsyncTaskUtil.getInstance().startActivity(getActivity(), BillSelectActivity_055.class, null, null);
			break;
		case R.id.tv_charge_money:
			AsyncTaskUtil.getInstance().startActivity(getActivity(), PriceRuleActivity_056.class, null, null);
			break;
		case R.id.tv_register_history:
			//报考历程
			WebViewBean wvBean = new WebViewBean();
			wvBean.setTitle("报考历程");
			// The page content is taken from the "baokaolicheng" preference and passed as the
			// WebViewBean remark; an unset key yields an empty string.
			SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("user_share_preferences", 0);
			wvBean.setRemark(mSharedPreferences.getString("baokaolicheng", ""));
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(), UrlWebViewActivity.class, null, bundle);
			break;
		case R.id.lay_alert_info:
			// Opens whatever class initAlertData last set; the banner only becomes visible through
			// such a call.
			AsyncTaskUtil.getInstance().startActivity(getActivity(),alertToClass , null, null);
			break;
		case R.id.btn_wdgz:
			// 我的关注 
			AsyncTaskUtil.getInstance().startActivity(getActivity(), MyFocusedActivity_022.class, null, null);
			break;
		case R.id.btn_myxqzy:
			//我的兴趣院校专业
			if(natureName.equals("") && natureType.equals("")){
				AsyncTaskUtil.getInstance().startActivity(getActivity(), MajorRecommendActivity_049.class, null, null);
			}else{
				AsyncTaskUtil.getInstance().startActivity(getActivity(), MyInterestCollageMajorActivity_051.class, null, null);
			}
			break;
		case R.id.btn_fzc:
			AsyncTaskUtil.getInstance().startActivity(getActivity(), AvoidSameActivity_038.class, null, null);
			break;
		case R.id.btn_wdwd:
			//我的问答
			QuestionAnswerTransBean quesBean = new QuestionAnswerTransBean();
			// The question list screen receives its mode and title through a
			// QuestionAnswerTransBean stored under "QUESTION_ANSWER_BEAN".
			quesBean.setQuesType("4");
			quesBean.setTitleName("我的问答");
			bundle.putSerializable("QUESTION_ANSWER_BEAN", quesBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(), QuestionAnswerActivity_008.class, null, bundle);
			break;
		case R.id.btn_yqhy:
			//邀请好友
			AsyncTaskUtil.getInstance().startActivity(getActivity(), FriendActivity_023.class, null, null);
			break;
		case R.id.lay_mysamescoreclass:
			//同分段考生
			AsyncTaskUtil.getInstance().startActivity(getActivity(), SameScoreFriendActivity_040.class, null, null);
			break;
		case R.id.btn_zyb:
			//志愿包
			AsyncTaskUtil.getInstance().startActivity(getActivity(), MyVoluntaryActivity_029.class, null, null);
			break;
		case R.id.lay_myscore:
			//我的成绩
			AsyncTaskUtil.getInstance().startActivity(getActivity(), MyScoreActivity_003.class, null, null);
			break;
		default:
			break;
		}
	}
	

}
