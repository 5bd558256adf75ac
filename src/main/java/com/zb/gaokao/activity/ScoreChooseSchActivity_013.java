/*
 * Lets the user set a score, a school area and a prediction type, then lists matching schools from
 * "school/getScoredSchoolList" in a pull-to-refresh XListView. Each query goes through
 * gtvScoreSchoolData, which stores the list mode in listState before the asynchronous call. The
 * shared callback then reads that mode to replace, prepend or append the returned body. The type
 * lives in particularityId ("0" 冲刺, "1" 稳妥, "2" 保底). It is changed by the header buttons, the
 * popup menu, or the transBean from the launching intent, which onResume uses to start a load.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.ScoredChooseSchoolListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.ScoreChooseSchTransBean;
import com.zb.gaokao.model.ScoreChooseStuBaseReqBean;
import com.zb.gaokao.model.ScoreChooseStuReqBean;
import com.zb.gaokao.model.ScoredSchoolListBaseResBean;
import com.zb.gaokao.model.ScoredSchoolListResBean;
import com.zb.gaokao.util.ScoreChooseCallBack;
import com.zb.gaokao.util.ShareGolove;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**
 * 
 * 类描述：成绩择校
 */
public class ScoreChooseSchActivity_013 extends BaseActivity implements XListView.IXListViewListener{
	
	//成绩
	private CheckBox tvArea;//院校所在地
	private TextView tvScore;//成绩
	private TextView tvType;//大标题(预测结果)
	private Button btnTypeLeft;//稳妥
	private Button btnTypeRight;//保底
	private LinearLayout layMoreCondition;
	private ImageView ivShowMore;
	private TextView btnShowMore;//更多搜索点击
	
	private XListView listView;
	private String text;//稳妥、保底、冲刺
	private RelativeLayout cb_zntj;//智能推荐
	private PopupWindow popMenu; 
	/**
	 * Starts as "0", the 冲刺 type, and every later request sends whatever value the last type
	 * choice left here.
	 */
	private String particularityId = "0";
	private boolean isMoreShown = false;
	private ScoredChooseSchoolListAdapter adapter = null;//成绩择校列表适配器
	/**
	 * Mode of the request in flight: "0" replaces the list, "1" prepends and "2" appends. callback
	 * reads it when the response arrives, so a newer request overwrites it first.
	 */
	private String listState;
	/**
	 * "1" is paired with the 全国范围 name. On the first resume, unless data was passed in, onResume
	 * replaces both with the student's own province.
	 */
	private String school_area_id = "1";//院校所在地
	private String school_area_name = "全国范围";//院校所在地(默认全国范围)
	private CheckBox lay_zntj;
	private ScoreChooseSchTransBean transBean;//跳转传入的数据
	
	/**
	 * True only when the launching intent carried a transBean whose isDataAdd is set; then every
	 * onResume reloads the list instead of applying the default area.
	 */
	private boolean isDataAdd = false;
	/**
	 * Makes the default-area step in onResume run once, so a later resume does not overwrite an
	 * area the user picked.
	 */
	private boolean isAreaDefaultSet = false;//默认省是否已设置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		getTransData();
		setContentViewItem(R.layout.j_activity_score_choose_stu);
		initView();
	}
	/**
	 * Must run before onResume, which reads transBean whenever isDataAdd is true; when the key is
	 * absent, both keep their defaults.
	 */
	private void getTransData(){
		Bundle bundle = this.getIntent().getExtras();
		if (bundle.containsKey("ScoreChooseSchTransBean")) {
			transBean = (ScoreChooseSchTransBean) bundle.getSerializable("ScoreChooseSchTransBean");
			isDataAdd = transBean.isDataAdd();
		}
	}
	
	/**
	 * 院校所在地选择
	 * @param v
	 */
	public void onAreaChooseCLick(View v){
		DialogUtil.getInstance().selectProvinceDialog("请选择院校归属地", context, proLists, proCall);
	}
	
	/**
	 * Receives the province chosen in the area dialog, keeps its id for the next request and shows
	 * its name on the header checkbox; the other callback variant does nothing.
	 */
	DialogCallBackRes proCall = new DialogCallBackRes() {
		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean,int code,int position) {
			school_area_id= dropListBaseResBean.getId();
			school_area_name = dropListBaseResBean.getName();
			tvArea.setText(school_area_name);
		}

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {
			
		}
	};
	
	ScoreChooseCallBack scoreCallback = new ScoreChooseCallBack() {
		@Override
		public void upDateUI(DropListBaseResBean fstBean,
				DropListBaseResBean secBean, DropListBaseResBean thirdBean,
				int code, int position) {
			// The three dialog columns are joined as digits, e.g. picks 5, 8 and 3 give "583".
			score = fstBean.getName() + secBean.getName() + thirdBean.getName();
			tvScore.setText(score);
		}
	};
	
	/**
	 * 成绩选择-》功能入口
	 * @param v
	 */
	public void onScoreChooseClick(View v){
		List<DropListBaseResBean> fstList = new ArrayList<DropListBaseResBean>();
		List<DropListBaseResBean> secList = new ArrayList<DropListBaseResBean>();
		List<DropListBaseResBean> thirdList = new ArrayList<DropListBaseResBean>();
		// Builds digit items 0 to 9 for the second and third columns and 0 to 7 for the first, so
		// the score ranges from "000" to "799"; each item object is shared between the lists.
		for (int i = 0; i <= 9; i++) {
			DropListBaseResBean itemBean = new DropListBaseResBean();
			itemBean.setId(i+"");
			itemBean.setName(i+"");
			secList.add(itemBean);
			thirdList.add(itemBean);
			if(i<=7){
				fstList.add(itemBean);
			}
		}
		DialogUtil.getInstance().showScoreListDialog("", context, fstList, secList, thirdList, scoreCallback);
	}
	
	private void initView() {	
		listView = (XListView) findViewById(R.id.lv_content);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		
		// The search controls live in a list header, so they scroll with the results; the views
		// below are looked up in headerView, not in the activity layout.
		View headerView = LayoutInflater.from(context).inflate(
				R.layout.j_activity_score_choose_stu_header2, null);
		
		listView.addHeaderView(headerView, null, true);
		
		tvScore = (CheckBox) headerView.findViewById(R.id.et_score);
		tvArea = (CheckBox) headerView.findViewById(R.id.tv_area_choose);
		tvType = (TextView) headerView.findViewById(R.id.tv_type);
		btnTypeLeft = (Button) headerView.findViewById(R.id.btn_type_left);
		btnTypeRight = (Button) headerView.findViewById(R.id.btn_type_Right);
		layMoreCondition = (LinearLayout) headerView.findViewById(R.id.lay_more_condition);
		ivShowMore = (ImageView) headerView.findViewById(R.id.iv_show_more);
		btnShowMore = (TextView) headerView.findViewById(R.id.btn_show_more);
		but_ss_share.setVisibility(View.VISIBLE);
		but_ss_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The share link is read from preferences on each tap; when the key is absent, an
				// empty string is passed to ShareGolove.
				mSharePre = getSharedPreferences("user_share_preferences",Context.MODE_PRIVATE);
				String shareUrl = mSharePre.getString("URL_TUIJIAN_SHARE_HTML", "");
				ShareGolove share = new ShareGolove(context, ShareGolove.controller, "推荐院校", "输入您的报考信息，高考志愿填报指南将为您推荐适合您的院校",shareUrl, 0);
				share.showCustomUI(true);
			}
		});
		lay_zntj = (CheckBox) headerView.findViewById(R.id.lay_zntj);
		cb_zntj = (RelativeLayout) headerView.findViewById(R.id.cb_zntj);
		lay_zntj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v);
			}
		});
		rgXuanZe.setVisibility(View.VISIBLE);
		// Only the two subject buttons change kemu_type ("1" and "2"); other ids leave it as it
		// was.
		rgXuanZe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.btnArt:
					kemu_type = "1";
					break;
				case R.id.btnSci:
					kemu_type= "2";
					break;
				default:
					break;
				}
			}
		});
		// Each button's label names the type it switches to, so its current text becomes the new
		// text before reloading.
		headerView.findViewById(R.id.btn_type_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						text = ((TextView) v).getText().toString().trim()
								+ "";
						onTypeChooseClick();
					}

				});
		headerView.findViewById(R.id.btn_type_Right).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						text = ((TextView) v).getText().toString().trim()
								+ "";
						onTypeChooseClick();
					}

				});
			// Created empty here so refresh and load-more can call getList before any response
			// arrives; callback fills its data later.
			adapter = new ScoredChooseSchoolListAdapter(context);
			listView.setAdapter(adapter);

	}

	/**
	 * 显示页面，数据显示
	 */
	@Override
	protected void onResume() {
		if(isDataAdd){
			// transType "2" starts with 冲刺, "3" with 稳妥, and any other value with 保底; each branch
			// reloads the list through onTypeChooseClick.
			if(transBean.getTransType().equals("2")){
				text = "冲刺";
				onTypeChooseClick();
			}else if(transBean.getTransType().equals("3")){
				text = "稳妥";
				onTypeChooseClick();
			}else{
				text = "保底";
				onTypeChooseClick();
			}
		}else if(!isAreaDefaultSet){//不进行内容添加，显示默认省，第一次加载
			isAreaDefaultSet = true;
			school_area_id =  gx_areadata_id;
			school_area_name = provinceName;
		}
		// Syncs the subject radio buttons with kemu_type: "2" checks the right one, any other
		// value the left.
		if(kemu_type.equals("2")){
			rbRight.setChecked(true);
		}else{
			rbLeft.setChecked(true);
		}
			super.onResume();
	}
	
	/**
	 * 更多搜索点击
	 * @param v
	 */
	public void onShowMoreClick(View v){
		// Toggles the extra search conditions and swaps the label and arrow icon to match.
		if(!isMoreShown){
			isMoreShown = true;
			layMoreCondition.setVisibility(View.VISIBLE);
			btnShowMore.setText("收起");
			ivShowMore.setImageDrawable(getResources().getDrawable(R.drawable.touch_up));
		}else{
			isMoreShown = false;
			layMoreCondition.setVisibility(View.GONE);
			btnShowMore.setText("更多搜索条件");
			ivShowMore.setImageDrawable(getResources().getDrawable(R.drawable.touch_down));
		}
	}
	
	/**
	 * 按所选类型(稳妥、冲刺、保底)切换按钮并重新加载数据
	 */
	private void onTypeChooseClick() {
		// The two buttons always show the two types other than the selected one; e.g. choosing 稳妥
		// labels them 冲刺 and 保底. Text matching none of the three keeps the previous
		// particularityId but still reloads.
		if (text.equals("稳妥")) {// 预测结果
			tvType.setText("预测结果：（稳妥）");
			btnTypeLeft.setText("冲刺");
			btnTypeRight.setText("保底");
			particularityId = "1";
		} else if (text.equals("冲刺")) {
			tvType.setText("预测结果：（冲刺）");
			btnTypeLeft.setText("稳妥");
			btnTypeRight.setText("保底");
			particularityId = "0";
		} else if (text.equals("保底")) {
			tvType.setText("预测结果：（保底）");
			btnTypeLeft.setText("冲刺");
			btnTypeRight.setText("稳妥");
			particularityId = "2";
		}
		// State "0" with fid "0" requests a fresh first page that replaces the list.
		gtvScoreSchoolData("0","0",particularityId);

	}

	public void onCommitClick(View v){
		// Checks run in order and stop at the first failure: an empty score, then a student
		// province of "", "0" or "1", then an empty subject type.
		score = tvScore.getText().toString().trim()+"";
		if("".equals(score)){
			T.showShort(context, "请输入您的成绩");
		}else if("".equals(gx_areadata_id) || "0".equals(gx_areadata_id) || "1".equals(gx_areadata_id)){
			T.showShort(context, "请选择考生生源地");
		}else if("".equals(kemu_type)){
			T.showShort(context, "请选择科目类型");
		}else{
			gtvScoreSchoolData("0","0",particularityId);
		}
	}
	
	/**
	 * 页面数据加载
	 */
	private void gtvScoreSchoolData(String state,String fid,String particularityId){
		// Set before the request so callback knows how to merge this response.
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("school/getScoredSchoolList");
		ScoreChooseStuReqBean request = new ScoreChooseStuReqBean();
		ScoreChooseStuBaseReqBean reqBean = new ScoreChooseStuBaseReqBean();
		// Every filter value is read from fields at call time, so a change made after this call
		// only affects the next request.
		reqBean.setProvinceId(gx_areadata_id);
		reqBean.setSchool_area_id(school_area_id);
		reqBean.setKemuType(kemu_type);
		reqBean.setScore(score);
		reqBean.setParticularityId(particularityId);
		reqBean.setFstate(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		request.setMd5("ssss");
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null,
				rb, null, callback, true,
				(Class<?>) ScoredSchoolListResBean.class);

	}
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// Both indicators are stopped on every response, whichever kind of request was made.
			listView.stopRefresh();
			listView.stopLoadMore();
			ScoredSchoolListResBean resBean = (ScoredSchoolListResBean) resbean;
		
			// A null body leaves the current list unchanged.
			if (resBean.getBody() != null) {
				
				if (adapter == null) {
					adapter = new ScoredChooseSchoolListAdapter(context,resBean);
					listView.setAdapter(adapter);
				} else {
					// E.g. a refresh sets listState "1" and the body is placed before the current
					// items; a load-more sets "2" and the body is added after them.
					if ("0".equals(listState)) {
						adapter.replaceData(resBean.getBody());
					} else if ("1".equals(listState)) {
						adapter.addDataAtFront(resBean.getBody());
					} else if ("2".equals(listState)) {
						adapter.addData(resBean.getBody());
					}
				}
			}
		}
	};

	@Override
	public void onRefresh() {
		listState = "1";
		// Refresh sends the id of the first item as fid with state "1", and the result is
		// prepended. An empty list repeats the first load.
		if (adapter.getList() != null && adapter.getList().size() > 0) {
			gtvScoreSchoolData(listState, ((ScoredSchoolListBaseResBean) adapter.getList().get(0)).getId(),particularityId);
		} else {
			gtvScoreSchoolData("0","0",particularityId);
		}
	}
	
	@Override
	public void onLoadMore() {
			listState = "2";
			// Load more sends the id of the last item with state "2", and the result is appended.
			// An empty list repeats the first load.
			if (adapter.getList() != null && adapter.getList().size() > 0) {
				gtvScoreSchoolData(listState, ((ScoredSchoolListBaseResBean) adapter.getList().get(adapter.getList().size()-1)).getId(),particularityId);
			} else {
				gtvScoreSchoolData("0","0",particularityId);
			}
	}
	
	/**
	 * 
	 * popupwindow显示
	 * 
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindow(View view) {
		// Each call builds a new popup anchored below the tapped checkbox.
		popMenu = new PopupWindow(getApplicationContext());
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popuwindow_ss, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		LinearLayout button = (LinearLayout) contentView.findViewById(R.id.popu_one);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each option sets the header title, the checkbox label and particularityId,
				// reloads from the first page, then closes the popup.
				tvType.setText("预测结果：（冲刺）");
				lay_zntj.setText("可冲刺");
				particularityId = "0";
				gtvScoreSchoolData("0","0",particularityId);
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		LinearLayout button2 = (LinearLayout) contentView.findViewById(R.id.popu_two);
		button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvType.setText("预测结果：（稳妥）");
				lay_zntj.setText("稳妥");
				particularityId = "1";
				gtvScoreSchoolData("0","0",particularityId);
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		LinearLayout button3 = (LinearLayout) contentView.findViewById(R.id.popu_three);
		button3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvType.setText("预测结果：（保底）");
				lay_zntj.setText("保底");
				particularityId = "2";
				gtvScoreSchoolData("0","0",particularityId);
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		popupWindow.setTouchable(true);
		// Returning false lets touches go on to the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));// 要为popupWindow设置一个背景才有效
		popupWindow.showAsDropDown(view, 0, 0);
	}
}
