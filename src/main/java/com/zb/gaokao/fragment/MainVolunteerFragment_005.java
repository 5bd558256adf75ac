/*
 * Shows the home screen for college application choices, built from the subject type, score, user
 * id and province stored in the "user_share_preferences" preferences. Each resume rereads those
 * values and sends up to three requests through AsyncTaskUtil: school counts for the score,
 * carousel images for the province, and the first page of articles. A score-less resume sends only
 * the last two. Each response comes back in an ICallBack whose updateUI fills the labels, the
 * CircleProgress ring, the ImageCycleView or the list adapter. Clicks open other activities, most
 * of them passing a ScoreChooseSchTransBean, and an empty user_id sends the user to login first.
 * The paging state in listState is shared between initData(state, fid) and the article callback,
 * so it must be set before each list request.
 */
package com.zb.gaokao.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.minking.imagecycleview.ADInfo;
import com.minking.imagecycleview.ImageCycleView;
import com.minking.imagecycleview.ImageCycleView.ImageCycleViewListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.CommonActivity;
import com.zb.gaokao.activity.CountDownActivity_015;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.MajorSelectActivity_012;
import com.zb.gaokao.activity.MyScoreActivity_003;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.ScoreChooseSchActivity_013;
import com.zb.gaokao.activity.SimulateRegisterActivity_024;
import com.zb.gaokao.activity.TextWebViewActivity;
import com.zb.gaokao.activity.UnScoreChooseStu_052;
import com.zb.gaokao.activity.UrlWebViewActivity;
import com.zb.gaokao.adapter.ArticleInformationListAdapter;
import com.zb.gaokao.appwidget.CircleProgress;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.appwidget.PullToRefreshView;
import com.zb.gaokao.appwidget.PullToRefreshView.OnFooterRefreshListener;
import com.zb.gaokao.appwidget.PullToRefreshView.OnHeaderRefreshListener;
import com.zb.gaokao.model.ArticleContentBaseReqBean;
import com.zb.gaokao.model.ArticleContentReqBean;
import com.zb.gaokao.model.ArticleContentResBean;
import com.zb.gaokao.model.ArticleInformationBaseReqBean;
import com.zb.gaokao.model.ArticleInformationInfo;
import com.zb.gaokao.model.ArticleInformationReqBean;
import com.zb.gaokao.model.ArticleInformationResBean;
import com.zb.gaokao.model.DisplayImageBaseReqBean;
import com.zb.gaokao.model.DisplayImageBaseResBean;
import com.zb.gaokao.model.DisplayImageReqBean;
import com.zb.gaokao.model.DisplayImageResBean;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.DropListResBean;
import com.zb.gaokao.model.HomeInfoBaseResBean;
import com.zb.gaokao.model.HomeInfoReqBean;
import com.zb.gaokao.model.HomeInfoResBean;
import com.zb.gaokao.model.QuestionAnswerTransBean;
import com.zb.gaokao.model.ScoreChooseSchTransBean;
import com.zb.gaokao.model.WebViewBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;
import org.belnevio.ordermeal.utils.DateUtil;

/**
 * The fragment itself is the click listener for every button wired in initView and the header and
 * footer listener of the pull-to-refresh view.
 */
public class MainVolunteerFragment_005 extends Fragment implements OnClickListener,OnHeaderRefreshListener,OnFooterRefreshListener{
	private View view;
	private SharedPreferences mSharePre;
	private CircleProgress rpScoreProgress;
	private TextView  tvKemu;
	private TextView  tvScore;
	private TextView  tvFen;
	
	
	private TextView s_tv_time;
	private TextView s_tv_dongtai;
	
	
	private TextView btnRight;
	private LinearLayout lay_time_gg;
	private TextView tvCCType;
	private TextView tvCCPercent;
	private TextView tvCCCount;
	private TextView tvWTType;
	private TextView tvWTPercent;
	private TextView tvWTCount;
	private TextView tvBDType;
	private TextView tvBDPercent;
	private TextView tvBDCount;
	/**
	 * Entries 0, 1 and 2 of the home info body, kept from the last setData call; any of them may
	 * be null.
	 */
	private HomeInfoBaseResBean ccBean;
	private HomeInfoBaseResBean wtBean;
	private HomeInfoBaseResBean bdBean;
	
	private ListViewForScrollView lvDongTaiContent;
	private ArticleInformationListAdapter adapter;
	
	// 高考志愿信息
	private String kemu_type;
	private String score;
	private String user_id;
	private String gx_areadata_id;
	private String provinceName;
	
	/**
	 * Whole-number percentages of the three ring segments, computed in setScoreProgress by
	 * truncation, so they can add up to less than 100.
	 */
	private int firstNum = 0;
	private int secondNum =0;
	private int thirdNum =0;
	/**
	 * "0" replaces the article list, "1" puts new items at the front and "2" appends them; the
	 * article callback reads whatever value is current when a response arrives.
	 */
	private String listState = "0";
	/**
	 * Set by getArticleContent and appended to newsDetailsUrl to form the share path in
	 * contentCallback.
	 */
	private String articleContentId = "";
	private String newsDetailsUrl = "";
	
	private ImageCycleView mAdView;
	
	private ImageView ivDefault = null;
	
	// 省市编码信息列表
	private List<DropListBaseResBean> proLists = new ArrayList<DropListBaseResBean>();
	private PullToRefreshView mPullToRefreshView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.j_fragment_main_volunteer, null);
		// The province list request is started before the views exist; its callback only stores
		// the list, so it needs no view.
		CommonActivity.initProvinceData(provinceCallback, getActivity());
		getUserInfo();
		// The image loader is set up before the carousel is built, because the carousel's
		// displayImage callback goes straight to ImageLoader.getInstance().
		initImageLoader();
		
		initView(view);
		
		return view;
	}
	
	/**
	 * Copies each bean into an ADInfo in the same order, so carousel position i matches list entry
	 * i; an empty list gives the carousel no images.
	 */
	private void setAdData(List<DisplayImageBaseResBean> list){
		ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
		
		for(int j =0;j <list.size();j++){
			ADInfo info = new ADInfo();
			DisplayImageBaseResBean displayImageBaseResBean = list.get(j);
			
			L.e("....setUrl...."+displayImageBaseResBean.getImgUrl());
			
			info.setUrl(displayImageBaseResBean.getImgUrl());
			info.setContent(displayImageBaseResBean.getContent());
			info.setLinkUrl(displayImageBaseResBean.getLinkUrl());
			info.setTitle(displayImageBaseResBean.getTitle());
			info.setTime(displayImageBaseResBean.getCreate_time());
			infos.add(info);
		}
		
		if(mAdView != null){
			mAdView.setImageResources(infos, mAdCycleViewListener);
		}
	}
	
	// 配置图片缓存
	private void initImageLoader() {
        // Builds the stub, empty-URI and failure images plus memory and disk caching, which become
        // the default for every displayImage call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_empty)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error)       //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                          //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                            //设置下载的图片是否缓存在SD卡中
                .build();                                     //完成配置
        // Loads at two steps below normal thread priority, keeps one size per image in memory,
        // names disk files by MD5 and serves the newest queued request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext())
        .defaultDisplayImageOptions(options)
        .threadPriority(Thread.NORM_PRIORITY - 2)
        .denyCacheImageMultipleSizesInMemory()
        .discCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();
		
        ImageLoader.getInstance().init(config);
	}
	
	
	
	/**
	 * 获得用户信息
	 */
	private void getUserInfo(){
		// This local shadows the field. Missing keys read as empty strings, except the area id,
		// which defaults to "1", and the province name, which defaults to "全国范围". An empty user_id
		// is what the click handlers treat as not logged in.
		SharedPreferences mSharePre = getActivity().getSharedPreferences("user_share_preferences",  
				Context.MODE_PRIVATE);
		kemu_type = mSharePre.getString("kemu_type", "");
		score =  mSharePre.getString("score", "");
		user_id =  mSharePre.getString("user_id", "");
		gx_areadata_id = mSharePre.getString("gx_areadata_id", "1");
		provinceName = mSharePre.getString("provinceName", "全国范围");
	}
	
	/**
	 * 填充数据
	 */
	private void initData(){
		// Needs initView to have run, since it writes to the text views. Subject "1" shows 文科, "2"
		// shows 理科, and any other value shows the placeholder 科目.
		if(kemu_type.equals("1")){
			tvKemu.setText("文科");
			tvKemu.setVisibility(View.VISIBLE);
		}else if(kemu_type.equals("2")){
			tvKemu.setText("理科");
			tvKemu.setVisibility(View.VISIBLE);
		}else{
			tvKemu.setText("科目");
			tvKemu.setVisibility(View.VISIBLE);
		}
			
		if(!"".equals(score)){
			tvScore.setText(score);
			tvScore.setVisibility(View.VISIBLE);
			tvFen.setVisibility(View.VISIBLE);
		}else{
			tvScore.setText("0");
			tvScore.setVisibility(View.VISIBLE);
			tvFen.setVisibility(View.VISIBLE);
		}
		
		// Without a score no request is made. The ring is drawn as three equal parts: "1","1","1"
		// gives 33 each.
		if("".equals(score)){
			setScoreProgress("1","1","1");
		}else{
			getHomeInfo();
		}
	}
	
	/**
	 * 按用户的省份、科类和分数获取冲刺/稳妥/保底的学校数
	 */
	private void getHomeInfo(){
		// Sends the user, area, subject and score; the response goes to volunterCallback, which
		// passes it to setData.
		RequestBean rb = new RequestBean();
		rb.setMethodname("home/getHomeInfo");
		HomeInfoReqBean request = new HomeInfoReqBean();
		request.getBody().setUser_id(user_id);
		request.getBody().setGx_areadata_id(gx_areadata_id);
		request.getBody().setKemu_type(kemu_type);
		request.getBody().setScore(score);
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(getActivity(), null, rb, null, volunterCallback, false, HomeInfoResBean.class);
	}
	
	private void initView(View view){
		
		// Reads the base path used for article share links, along with the area and province shown
		// on the right-hand button.
		SharedPreferences mSharePre =getActivity().getSharedPreferences("user_share_preferences",  
				Context.MODE_PRIVATE);
		newsDetailsUrl = mSharePre.getString("zixunxiangqing", "");
		gx_areadata_id = mSharePre.getString("gx_areadata_id", "1");
		provinceName = mSharePre.getString("provinceName", "全国范围");
		mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);
		ivDefault = (ImageView) view.findViewById(R.id.iv_default);
		
		// The carousel and its placeholder image are both sized to half the screen width, e.g.
		// 1080 pixels wide gives a height of 540.
		int screenWidth = Util.getScreenWidth(getActivity());
		ViewGroup.LayoutParams params =	mAdView.getLayoutParams();
		params.height = screenWidth/2;
		mAdView.requestLayout();
		
		ViewGroup.LayoutParams defaultParams = ivDefault.getLayoutParams();
		defaultParams.height = screenWidth/2;
		ivDefault.requestLayout();
		
		gx_areadata_id = mSharePre.getString("gx_areadata_id", "1");
		provinceName = mSharePre.getString("provinceName", "全国范围");
		
		rpScoreProgress = (CircleProgress) view.findViewById(R.id.rp_score_progress);
		
		tvKemu = (TextView) view.findViewById(R.id.tv_kemu);
		tvScore = (TextView) view.findViewById(R.id.tv_score);
		tvFen = (TextView) view.findViewById(R.id.tv_fen);
		
		lay_time_gg=(LinearLayout) view.findViewById(R.id.lay_time_gg);
		lay_time_gg.setOnClickListener(this);
		// The day count is fetched once, when the view is created, so it is not refreshed on
		// resume.
		int gkDays = (int) DateUtil.getGKDays();
		s_tv_time=(TextView) view.findViewById(R.id.s_tv_time);
		s_tv_time.setText( gkDays+ "");
		s_tv_dongtai=(TextView) view.findViewById(R.id.s_tv_dongtai);
		
		btnRight = (TextView) view.findViewById(R.id.btnRight);
		btnRight.setText(provinceName);
		view.findViewById(R.id.btn_choose_major).setOnClickListener(this);
		view.findViewById(R.id.lay_set_score).setOnClickListener(this);
		view.findViewById(R.id.btn_zfyx).setOnClickListener(this);
		view.findViewById(R.id.btn_gfyx).setOnClickListener(this);
		view.findViewById(R.id.btn_cc).setOnClickListener(this);
		view.findViewById(R.id.btn_wt).setOnClickListener(this);
		view.findViewById(R.id.btn_bd).setOnClickListener(this);
		
		
		tvCCType = (TextView) view.findViewById(R.id.tv_cc_type);
		tvCCPercent = (TextView) view.findViewById(R.id.tv_cc_percent);
		tvCCCount = (TextView) view.findViewById(R.id.tv_cc_count);
		
		tvWTType = (TextView) view.findViewById(R.id.tv_wt_type);
		tvWTPercent = (TextView) view.findViewById(R.id.tv_wt_percent);
		tvWTCount = (TextView) view.findViewById(R.id.tv_wt_count);
		
		tvBDType = (TextView) view.findViewById(R.id.tv_bd_type);
		tvBDPercent = (TextView) view.findViewById(R.id.tv_bd_percent);
		tvBDCount = (TextView) view.findViewById(R.id.tv_bd_count);
		
		
		
		view.findViewById(R.id.s_rll_gkcf).setOnClickListener(this);
		view.findViewById(R.id.s_rll_tjyx).setOnClickListener(this);
		view.findViewById(R.id.s_rll_xgcs).setOnClickListener(this);
		view.findViewById(R.id.s_rll_syx).setOnClickListener(this);
		view.findViewById(R.id.s_rll_szy).setOnClickListener(this);
		view.findViewById(R.id.s_rll_mntb).setOnClickListener(this);
		view.findViewById(R.id.btn_right_click).setOnClickListener(this);
		
		
		lvDongTaiContent = (ListViewForScrollView) view.findViewById(R.id.lv_dongtai_content);
		// The item listener starts a two-step flow: the click stores the article time in the
		// shared wvBean, and contentCallback later adds the title and content and opens the page.
		lvDongTaiContent.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows whose id is -1 are ignored, and no request is made for them.
				if(id!=-1){
					// The bean is created once and reused, because contentCallback reads this same
					// field when the content response arrives.
					if(wvBean == null){
						wvBean = new WebViewBean();
					}
					ArticleInformationInfo itemBean = (ArticleInformationInfo) parent.getAdapter().getItem(position);
					wvBean.setCreateTime(itemBean.getNewsTime());
					// 获得文章详情内容
					getArticleContent(((ArticleInformationInfo)parent.getAdapter().getItem(position)).getId());
				}
				
			}
		});
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	
	/**
	 * 获取某一条新闻内容
	 * @param id
	 */
	private void getArticleContent(String id){
		// The id is kept in a field because the content response does not carry it, and the share
		// path is built from it.
		articleContentId = id;
		RequestBean bean = new RequestBean();
		bean.setMethodname("article/getArticleContent");
		ArticleContentReqBean request = new ArticleContentReqBean();
		ArticleContentBaseReqBean reqBean = new ArticleContentBaseReqBean();
		reqBean.setId(id+"");
		request.setBody(reqBean );
		bean.setBsrqBean(request );
		AsyncTaskUtil.getInstance().executeInterface(getActivity(), null, bean, null, contentCallback, true, ArticleContentResBean.class);
	}
	
	/**
	 * State "0" loads the first page with fid "0", state "1" sends the first item's id and state
	 * "2" sends the last item's id. The type "0" and category "14" are fixed.
	 */
	private void initData(String state,String fid) {
		// Must be set before the request, because the callback picks replace, prepend or append
		// from this field.
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("v1/article/getArticleList");
		ArticleInformationReqBean request = new ArticleInformationReqBean();
		ArticleInformationBaseReqBean reqBean = new ArticleInformationBaseReqBean();
		reqBean.setType("0");
		reqBean.setFstate(state);
		reqBean.setFid(fid);
		reqBean.setFenleiId("14");
		request.setBody(reqBean );
		request.setMd5("sssss");
		rb.setBsrqBean(request );
		AsyncTaskUtil.getInstance().executeInterface(getActivity(), null, rb, null, callback, false, ArticleInformationResBean.class);
	}
	
	
	@Override
	public void onClick(View v) {
		// A fresh bundle is created for each click. The province case returns early, so it opens a
		// dialog instead of an activity.
		Bundle bundle = new Bundle();
		WebViewBean wvBean = new WebViewBean();
		switch(v.getId()){
		case R.id.btn_right_click:
			DialogUtil.getInstance().selectProvinceDialog("请选择考生生源地",
					getActivity(), proLists, proCall);
			return;
		case R.id.lay_time_gg:
			AsyncTaskUtil.getInstance().startActivity(getActivity(), CountDownActivity_015.class, null, null);
			break;
			
		case R.id.s_rll_gkcf:
			// The parent section opens the question list with question type "3" and its title.
			QuestionAnswerTransBean jzBean = new QuestionAnswerTransBean();
			jzBean.setQuesType("3");
			jzBean.setTitleName("家长专区");
			bundle.putSerializable("QUESTION_ANSWER_BEAN", jzBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(), QuestionAnswerActivity_008.class, null, bundle);
			break;
			
		case R.id.s_rll_tjyx:
			//推荐院校
			setScoreChooseSchTrans("0", ScoreChooseSchActivity_013.class, false);
			break;
			
		case R.id.s_rll_xgcs:
			// Without a user id the login screen is opened with MajorRecommendActivity_049 as its
			// target; otherwise that activity opens directly. btn_choose_major behaves the same
			// way.
			if(user_id.equals("")){
				Util.StartActivityWithLogin(getActivity(), false, 0, MajorRecommendActivity_049.class);
			}else{
				AsyncTaskUtil.getInstance().startActivity(getActivity(), MajorRecommendActivity_049.class, null, null);
			}
			break;
			
		case R.id.s_rll_syx:
			//适合的学校
			//设置标题
			bundle.putString("titleName", "院校估分");
			AsyncTaskUtil.getInstance().startActivity(getActivity(), UnScoreChooseStu_052.class, null, bundle);
			break;
			
		case R.id.s_rll_szy:
			//适合的专业
			AsyncTaskUtil.getInstance().startActivity(getActivity(), MajorSelectActivity_012.class, null, null);
			break;
			
		case R.id.s_rll_mntb:
			//模拟填报
			setScoreChooseSchTrans(SimulateRegisterActivity_024.class, true);
			break;
			
		
		case R.id.btn_choose_major:
			//选择专业
			if(user_id.equals("")){
				Util.StartActivityWithLogin(getActivity(), false, 0, MajorRecommendActivity_049.class);
			}else{
				AsyncTaskUtil.getInstance().startActivity(getActivity(), MajorRecommendActivity_049.class, null, null);
			}
			
			break;
		case R.id.lay_set_score:
			//设置分数
			if(user_id.equals("")){
				Util.StartActivityWithLogin(getActivity(), false, 0, MyScoreActivity_003.class);
			}else{
				AsyncTaskUtil.getInstance().startActivity(getActivity(), MyScoreActivity_003.class, null, null);
			}
			
			break;
		case R.id.btn_zfyx:
			//专业+院校
			setScoreChooseSchTrans("0",ScoreChooseSchActivity_013.class, false);
			break;
		case R.id.btn_gfyx:
			//高分院校
			setScoreChooseSchTrans("1",ScoreChooseSchActivity_013.class, false);
			break;
		case R.id.btn_cc:
			//冲刺
			setScoreChooseSchTrans("2",ScoreChooseSchActivity_013.class, true);
			break;
		case R.id.btn_wt:
			//稳妥
			setScoreChooseSchTrans("3",ScoreChooseSchActivity_013.class, true);
			break;
		case R.id.btn_bd:
			//保底
			setScoreChooseSchTrans("4",ScoreChooseSchActivity_013.class, true);
			break;
		}
		
	}
	
	// 切换省份信息
	protected DialogCallBackRes proCall = new DialogCallBackRes() {

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {
		}

		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position) {

			// Selecting a province updates the field, the button text and the stored preferences,
			// then reloads the carousel for the new area. The school counts use the new area only
			// the next time initData runs.
			gx_areadata_id = dropListBaseResBean.getId();
			provinceName = dropListBaseResBean.getName();
			btnRight.setText(provinceName);
			mSharePre =getActivity().getSharedPreferences("user_share_preferences",  
					Context.MODE_PRIVATE);
			// commit() writes synchronously, so the next getUserInfo reads the new area.
			mSharePre.edit().putString("gx_areadata_id", gx_areadata_id).putString("provinceName", provinceName).commit();
			getAdImageData(gx_areadata_id);
			
		}
	};
	
	// 获取省份列表
	ICallBack provinceCallback = new ICallBack(){
		@Override
		public void updateUI(Object resbean) {
			DropListResBean resBean = (DropListResBean) resbean;
			// The whole list is replaced by the response body; no entries are merged.
			proLists = resBean.getBody();
		}
	};
	
	
	/**
	 * Types "0" and "1" always open ScoreChooseSchActivity_013. For the other types, a missing
	 * user id goes to login and then MyScoreActivity_003, and an empty score, area or subject goes
	 * to MyScoreActivity_003 directly. For example, type "2" with a user id and an empty score
	 * opens MyScoreActivity_003 with the bundle.
	 */
	private void setScoreChooseSchTrans(String transType,Class<?> toClass,boolean isDataAdd){
		ScoreChooseSchTransBean scoreTransBean = new ScoreChooseSchTransBean();
		scoreTransBean.setScore(score);
		scoreTransBean.setProvinceId(gx_areadata_id);
		scoreTransBean.setProvinceName(provinceName);
		scoreTransBean.setKemu_type(kemu_type);
		scoreTransBean.setToClass(toClass);
		scoreTransBean.setDataAdd(isDataAdd);
		scoreTransBean.setTransType(transType);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ScoreChooseSchTransBean", scoreTransBean);
		if(transType.equals("0") || transType.equals("1")){
			AsyncTaskUtil.getInstance().startActivity(getActivity(), ScoreChooseSchActivity_013.class, null, bundle);
		}else{
			if(user_id.equals("")){
				Util.StartActivityWithLogin(getActivity(), false, 0, MyScoreActivity_003.class,bundle);
			}else{
				if(score.equals("") || gx_areadata_id.equals("") || kemu_type.equals("")){
					AsyncTaskUtil.getInstance().startActivity(getActivity(), MyScoreActivity_003.class, null, bundle);
				}else{
					AsyncTaskUtil.getInstance().startActivity(getActivity(), ScoreChooseSchActivity_013.class, null, bundle);
				}
			}
		}
	}
	
	// 返回志愿信息
   ICallBack volunterCallback = new ICallBack(){
		@Override
		public void updateUI(Object resbean) {
			HomeInfoResBean resBean = (HomeInfoResBean) resbean;
			setData(resBean);
		}
	 };
	 
	 
	/**
	 * A non-null body must hold at least three entries, because they are read by index 0, 1 and 2.
	 * A null body leaves the labels and the ring as they were. Each percent is shown inside fixed
	 * text, e.g. percent "30" becomes "录取概率30%以下" on the first card.
	 */
	public void setData(HomeInfoResBean resBean){
			if(resBean.getBody() != null){
				
				ccBean = resBean.getBody().get(0);
				
				if(ccBean != null){
					tvCCType.setText("可冲刺推荐");
					tvCCPercent.setText("录取概率"+Util.convertNullToZero(ccBean.getPercent())+"%以下");
					tvCCCount.setText(Util.convertNullToZero(ccBean.getCount()));
				}
				
				
				wtBean = resBean.getBody().get(1);
				
				if(wtBean != null){
					tvWTType.setText("稳妥推荐");
					tvWTPercent.setText("录取概率"+Util.convertNullToZero(wtBean.getPercent())+"%以上");
					tvWTCount.setText(Util.convertNullToZero(wtBean.getCount()));
				}
				
				bdBean = resBean.getBody().get(2);
				

				if(bdBean != null){
					tvBDType.setText("保底推荐");
					tvBDPercent.setText("录取概率"+Util.convertNullToZero(bdBean.getPercent())+"%以上");
					tvBDCount.setText(Util.convertNullToZero(bdBean.getCount()));
				}
				
				// A null entry or a null count at any of the three positions is passed as "0".
				// Each count string must also parse as an int inside setScoreProgress.
				setScoreProgress(countOf(ccBean), countOf(wtBean), countOf(bdBean));
			}
		}
	
	/**
	 * Returns "0" for a missing entry or count, so setScoreProgress always receives three non-null
	 * strings.
	 */
	private String countOf(HomeInfoBaseResBean bean){
		return (bean == null || bean.getCount() == null) ? "0" : bean.getCount();
	}
	
	ICallBack callback = new ICallBack(){
		@Override
		public void updateUI(Object resbean) {
			// The refresh indicator is cleared first, so it stops even when the body is null.
			mPullToRefreshView.onRefreshComplete();
			ArticleInformationResBean resBean = (ArticleInformationResBean) resbean;
			if(resBean.getBody() != null){
				L.e("...........data...callback......"+ adapter);
				// Only state "0" creates the adapter. States "1" and "2" are sent only by the
				// refresh handlers once the adapter holds items, so the adapter is not null when
				// they arrive.
				if("0".equals(listState)){
					adapter = new ArticleInformationListAdapter(getActivity(), resBean);
					lvDongTaiContent.setAdapter(adapter);
				}else if("1".equals(listState)){
					adapter.addDataAtFront(resBean.getBody());
				}else if("2".equals(listState)){
					adapter.addData(resBean.getBody());
				}
			}
		}
	};
	
	private WebViewBean wvBean;
    /**
     * Relies on wvBean having been created by the item click that sent this request. The share
     * path is the stored base followed by the article id.
     */
    private ICallBack contentCallback = new ICallBack(){
		@Override
		public void updateUI(Object resbean) {
			ArticleContentResBean resBean = (ArticleContentResBean) resbean;
			Bundle bundle = new Bundle();
			wvBean.setTitle(resBean.getTitle());
			wvBean.setRemark(resBean.getContent());
			// 加上id传递给分享的路径
			wvBean.setShareUrl(newsDetailsUrl+articleContentId);
			bundle.putSerializable("WebView",wvBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(), TextWebViewActivity.class, null, bundle);
		}
	};
	
	
	/**
	 * Converts the three counts into percentages of their sum. For example, 2, 3 and 5 give a sum
	 * of 10 and segments of 20, 30 and 50. A count string that is not a whole number makes
	 * parseInt throw.
	 */
	private void setScoreProgress(String cc,String wt,String bd) {
		int ccCount = Integer.parseInt(cc);
		int wtCount = Integer.parseInt(wt);
		int bdCount = Integer.parseInt(bd);
		// All-zero counts would divide by zero, so they are replaced with 1 each, giving 33, 33
		// and 33.
		if (ccCount == 0 && wtCount == 0 && bdCount == 0) {
			ccCount = 1;
			wtCount = 1;
			bdCount = 1;
		}
		int sum = ccCount + wtCount + bdCount;
		firstNum = (int) (ccCount / (float) sum * 100);
		secondNum = (int) (wtCount / (float) sum * 100);
		thirdNum = (int) (bdCount / (float) sum * 100);
		L.e("................firstNum................" + firstNum);
		L.e("................SecondNum..............." + secondNum);
		// Counts of exactly 1, 1 and 1 pass 0 as the second argument instead of the percentage.
		// This includes a real response with those counts, not only the zero case.
		if (ccCount == 1 && wtCount == 1 && bdCount == 1) {
			rpScoreProgress.setFirstPersent(firstNum, 0);
			rpScoreProgress.setSecondPersent(secondNum, 0);
			rpScoreProgress.setThirdPersent(thirdNum, 0);
		}else{
			rpScoreProgress.setFirstPersent(firstNum, firstNum);
			rpScoreProgress.setSecondPersent(secondNum, secondNum);
			rpScoreProgress.setThirdPersent(thirdNum, thirdNum);
		}

		// The ring is reset to progress 0 and faded in over 1.5 seconds each time; onStop hides
		// it, so the next call fades it in again.
		rpScoreProgress.setProgress(0);

		Animation mShowAction = new AlphaAnimation(0, 1);
		mShowAction.setDuration(1500);
		rpScoreProgress.startAnimation(mShowAction);
		rpScoreProgress.setVisibility(View.VISIBLE);
	}
	@Override
	public void onStop() {
		
		// Hiding the ring here means it is invisible until setScoreProgress runs again after the
		// next resume.
		rpScoreProgress.setVisibility(View.INVISIBLE);
		super.onStop();
	}
	
	/**
	 * The user, the score labels with the ring, the ads and the first article page are reloaded
	 * every time the fragment resumes. The carousel is then paused right away, as it is in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getUserInfo();
		initData();
		getAdImageData(gx_areadata_id);
		initData("0","0");
		pauseImage();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		pauseImage();
	}
	
	/**
	 * Called from onResume, onPause and onDestroyView; the null check covers a call made before
	 * initView has found the view.
	 */
	private void pauseImage() {
		if (mAdView != null) {
			mAdView.pushImageCycle();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		pauseImage();
		
	}
	
	private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {
		
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// A carousel tap opens the link URL in a web view, with the URL passed in the remark
			// field and the ad title as the page title.
			Bundle bundle = new Bundle();
			WebViewBean wvBean = new WebViewBean();
			wvBean.setTitle(info.getTitle());
			wvBean.setRemark(info.getLinkUrl());
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(), UrlWebViewActivity.class, null, bundle);
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// Works only after initImageLoader has run, which onCreateView does before initView.
			ImageLoader.getInstance().displayImage(imageURL,imageView);
		}
	};
	
	/**
	 * Requests the carousel images for the given area; the response goes to GuangGaoCallback,
	 * which shows or hides the placeholder and fills the carousel.
	 */
	private void getAdImageData(String areaId){
		RequestBean rb = new RequestBean();
		rb.setMethodname("gCarorselInfo/getDisplayImageList");
		DisplayImageReqBean request = new DisplayImageReqBean();
		DisplayImageBaseReqBean reqBean = new DisplayImageBaseReqBean();
		reqBean.setAreadataId(areaId);
		request.setBody(reqBean );
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(getActivity(), null, rb, null, GuangGaoCallback, false, DisplayImageResBean.class);
	}
	
	
    ICallBack GuangGaoCallback = new ICallBack(){
		@Override
		public void updateUI(Object resbean) {
			DisplayImageResBean resBean=(DisplayImageResBean)resbean;
			// A null body changes nothing. An empty body shows the placeholder image, and a
			// non-empty body hides it.
			if(resBean.getBody() != null){
				if(resBean.getBody().size() >0){
					ivDefault.setVisibility(View.GONE);
				}else{
					ivDefault.setVisibility(View.VISIBLE);
				}
				setAdData(resBean.getBody());
			}
		}
	 };
	
	/**
	 * Unlike the three-argument overload, this one marks the bean as a simulation and always
	 * applies the login and score checks. When those checks pass, it opens toClass itself.
	 */
	private void setScoreChooseSchTrans(Class<?> toClass,boolean isToSimulate){
		ScoreChooseSchTransBean scoreTransBean = new ScoreChooseSchTransBean();
		scoreTransBean.setScore(score);
		scoreTransBean.setProvinceId(gx_areadata_id);
		scoreTransBean.setProvinceName(provinceName);
		scoreTransBean.setKemu_type(kemu_type);
		scoreTransBean.setToClass(toClass);
		scoreTransBean.setToSimulate(isToSimulate);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ScoreChooseSchTransBean", scoreTransBean);
		if(user_id.equals("")){
			Util.StartActivityWithLogin(getActivity(), false, 0, MyScoreActivity_003.class,bundle);
		}else{
			if(score.equals("") || gx_areadata_id.equals("") || kemu_type.equals("")){
				AsyncTaskUtil.getInstance().startActivity(getActivity(), MyScoreActivity_003.class, null, bundle);
			}else{
				AsyncTaskUtil.getInstance().startActivity(getActivity(), toClass, null, bundle);
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Sends state "2" with the id of the last loaded item, so the next page is appended. With
		// no adapter or no items, only the refresh indicator is stopped.
		if(adapter != null && adapter.getList().size() >0){
			initData("2", adapter.getList().get(adapter.getList().size()-1).getId());
		}else{
			mPullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * When the list has items, a state "1" request is sent with the first item's id, so newer
	 * items are put at the front; an empty list is loaded afresh with state "0". The ads are
	 * reloaded either way.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		getAdImageData(gx_areadata_id);
		if(adapter != null && adapter.getList().size() >0){
			initData("1", adapter.getList().get(0).getId());
		}else{
			initData("0","0");
		}
	}
	
}
