/*
 * Shows a school's past score lines in one list with two tabs, school admission lines and
 * per-major lines, chosen by isSchAdmitLine. onCreate reads the school name from the intent,
 * requests the year drop-list, builds the list header and preselects the subject from kemu_type.
 * The check button asks for the first page, and pull-to-refresh and load-more send the first or
 * last row's id as a cursor. getData records listState before each request, and the shared
 * callbacks read it to decide whether the new rows replace, go before or go after the current
 * ones. Each tab switch puts a new adapter in place of the other tab's.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.MajorLineCheckListAdapter;
import com.zb.gaokao.adapter.SchoolLineCheckListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.GetDropListBaseResBean;
import com.zb.gaokao.model.GetDropListResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.MajorScoreLineBaseReqBean;
import com.zb.gaokao.model.MajorScoreLineReqBean;
import com.zb.gaokao.model.MajorlScoreLineBaseResBean;
import com.zb.gaokao.model.MajorlScoreLineResBean;
import com.zb.gaokao.model.SchoolInfoTransBean;
import com.zb.gaokao.model.SchoolScoreLineBaseReqBean;
import com.zb.gaokao.model.SchoolScoreLineBaseResBean;
import com.zb.gaokao.model.SchoolScoreLineReqBean;
import com.zb.gaokao.model.SchoolScoreLineResBean;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**
 * 院校历年分数线
 */
public class SchoolPastScoreLineActivity_037 extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * True while the school admission tab is active; getData, the item click, onRefresh and
	 * onLoadMore all branch on it to pick the endpoint, row type and adapter.
	 */
	private boolean isSchAdmitLine = true;
	private SchoolInfoTransBean schoolTransBean;
	private String schoolName;
	private XListView listView;
	private Button btnArt, btnSci, btnLastLine, btnMajLine;
	private RelativeLayout layYear;
	private TextView tvProvinceName,tvYear;
	private SchoolLineCheckListAdapter adapterSchool;
	private MajorLineCheckListAdapter adapterMajor;
	
	/**
	 * listState holds the state of the most recent getData call ("0" replace, "1" insert at front,
	 * "2" append), which the callbacks read when a response arrives.
	 */
	private String year,listState;
	private DropListBaseResBean yearBean;
	/**
	 * Null until yearCallback runs, so a year dialog opened before then is handed null.
	 */
	private List<DropListBaseResBean> yearList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any request, because getData sends schoolName as the query name; it
		// stays null when the intent lacks the extra.
		getTransBean();
		getUserInformation();
		// Drop-list code "6" fills yearList asynchronously through yearCallback.
		initDropListData("6",context,yearCallback);
		setContentViewItem(R.layout.j_activity_school_past_score_line);
		// initData uses tvYear, btnArt and btnSci, so the views must be bound first.
		initView();
		initData();
	}
	
	

	private void getTransBean() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("SchoolInfoTransBean")) {
			schoolTransBean = (SchoolInfoTransBean) bundle
					.getSerializable("SchoolInfoTransBean");
			schoolName = schoolTransBean.getSchoolName();
		}
	}

	private void initView() {
		setTitleName("院校历年分数线");
		
		listView = (XListView) findViewById(R.id.lv_content);
		btnLastLine=(Button)findViewById(R.id.btn_last_line);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		
		// Inflated with no parent so it can be added as a list header; the subject buttons, year
		// row, province label and check button are looked up through header for that reason.
		View header = LayoutInflater.from(context).inflate(R.layout.j_activity_school_past_score_line_header, null);
		listView.addHeaderView(header);
		adapterSchool = new SchoolLineCheckListAdapter(context);
		listView.setAdapter(adapterSchool);
		
		btnArt=(Button)header.findViewById(R.id.btn_art_choose);
		btnSci=(Button)header.findViewById(R.id.btn_sci_choose);
		layYear=(RelativeLayout)header.findViewById(R.id.lay_year);
		tvYear=(TextView)header.findViewById(R.id.tv_year_name);
		tvProvinceName=(TextView)header.findViewById(R.id.tv_pro_name);
		
		header.findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// fid "0" with state "0" asks for the first page and makes the callback replace
				// the current rows.
				getData("0", "0");
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only major rows open a details screen; taps on school rows do nothing.
				if (!isSchAdmitLine) {
					MajorDetailsTransBean transBean = new MajorDetailsTransBean();
					// The item is read through the adapter the list hands back, whose positions
					// count the header rows; a null item ends the tap without navigating.
					MajorlScoreLineBaseResBean itemBean=((MajorlScoreLineBaseResBean)arg0.getAdapter().getItem(arg2));
					if (itemBean == null)
						return;
					Bundle bundle=new Bundle();
					transBean.setId(itemBean.getId());
					transBean.setMajorName(itemBean.getName());
					bundle.putSerializable("MajorDetailsTransBean", transBean);
					AsyncTaskUtil.getInstance().startActivity(context,MajorDetailsActivity_028.class,null,bundle);
				}
			}
		});
	}  
	
	private void initData() {
		// Starting from currentYear means the major query has a year before the user picks one.
		year=currentYear;
		tvYear.setText(year);
		// kemu_type "2" highlights science and "1" arts; any other value leaves both buttons as
		// the layout styled them.
		if(kemu_type.equals("2"))
			onSciClick(btnSci);
		else if(kemu_type.equals("1"))
			onArtClick(btnArt);
		tvProvinceName.setText(provinceName);
	}
	
	public void onAdmitLineClick(View v){
		isSchAdmitLine=true;
		// The year row is hidden on this tab because only the major query sends a year.
		layYear.setVisibility(View.GONE);
		findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(R.color.white));
		// onRefresh and onLoadMore take their cursor from whichever adapter this leaves installed.
		adapterSchool=new SchoolLineCheckListAdapter(context);
		listView.setAdapter(adapterSchool);
	}
	
	public void onMajorSetLineClick(View v){
		isSchAdmitLine=false;
		layYear.setVisibility(View.VISIBLE);
		findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(R.color.white));
		findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		// majCallback only replaces or adds rows in adapterMajor, so it has to exist before any
		// major response.
		adapterMajor=new MajorLineCheckListAdapter(context);
		listView.setAdapter(adapterMajor);
	}
	
	public void onArtClick(View v) {
		btnArt.setBackgroundColor(getResources().getColor(
				R.color.title_bg_color));
		btnArt.setTextAppearance(context, R.style.text_white_30px);
		btnSci.setBackgroundColor(getResources().getColor(
				R.color.btn_gray_pressed));
		btnSci.setTextAppearance(context, R.style.text_gray_30px);
		// Only the highlight and kemu_type change; nothing is sent until check is pressed, and
		// getData then sends this value as the subject type.
		kemu_type = "1";// 1文科，2理科
	}

	public void onSciClick(View v) {
		btnSci.setBackgroundColor(getResources().getColor(
				R.color.title_bg_color));
		btnSci.setTextAppearance(context, R.style.text_white_30px);
		btnArt.setBackgroundColor(getResources().getColor(
				R.color.btn_gray_pressed));
		btnArt.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "2";// 1文科，2理科
	}
	
	public void onChooseAreaClick(View v) {
		// The pick lands in proNameCall, which sets gx_areadata_id, the value getData requires to
		// be non-empty.
		DialogUtil.getInstance().selectProvinceDialog("请选择考生生源地", context, proLists, proNameCall);
	}
	
	public void onYearChooseClick(View v){
		DialogUtil.getInstance().showDropListDialog("", context, yearList, yearNumCall);
	}

	ICallBack yearCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			GetDropListResBean resBean=(GetDropListResBean)resbean;
			if(resBean!=null && resBean.getBody()!=null){
				yearList=new ArrayList<DropListBaseResBean>();
				// Each entry's code becomes its id and its name its label; a response without a
				// body leaves yearList as it was.
				for (GetDropListBaseResBean baseResBean : resBean.getBody()) {
					DropListBaseResBean itemBean=new DropListBaseResBean();
					itemBean.setId(baseResBean.getCode());
					itemBean.setName(baseResBean.getName());
					yearList.add(itemBean);
				}
			}
		}
	};
	
	DialogCallBackRes proNameCall = new DialogCallBackRes() {
		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position) {
			proBean=dropListBaseResBean;
			tvProvinceName.setText(proBean.getName());
			gx_areadata_id=proBean.getId();
		}

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {
		}
	};

	DialogCallBackRes yearNumCall = new DialogCallBackRes() {
		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position) {
			tvYear.setText(dropListBaseResBean.getName());
			yearBean=dropListBaseResBean;
			// The year sent to the server is the displayed name, not the entry id.
			year=yearBean.getName();
		}

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {
		}
	};
	
	ICallBack schAdmitCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			// Both indicators stop on every response, whichever gesture started the request.
			listView.stopLoadMore();
			listView.stopRefresh();
			SchoolScoreLineResBean resBean = (SchoolScoreLineResBean) resbean;
			if (resBean.getBody() != null) {
				if (adapterSchool == null) {
					adapterSchool = new SchoolLineCheckListAdapter(
							context, resBean);
					listView.setAdapter(adapterSchool);
				} else {
					// For example, a load-more response (listState "2") is appended after the last
					// row, while a refresh ("1") is inserted before the first.
					if ("0".equals(listState))
						adapterSchool.replaceData(resBean.getBody());
					else if ("2".equals(listState))
						adapterSchool.addData(resBean.getBody());
					else
						adapterSchool.addDataAtFront(resBean.getBody());
				}
			}
		}
	};
	
	ICallBack majCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			listView.stopLoadMore();
			listView.stopRefresh();
			MajorlScoreLineResBean resBean=(MajorlScoreLineResBean)resbean;
			if(resBean.getBody()!=null){
				if(adapterMajor==null){
					adapterMajor=new MajorLineCheckListAdapter(context, resBean);
					listView.setAdapter(adapterMajor);
				}else{
					if("0".equals(listState))
						adapterMajor.replaceData(resBean.getBody());
					else if("2".equals(listState))
						adapterMajor.addData(resBean.getBody());
					else
						adapterMajor.addDataAtFront(resBean.getBody());
				}
			}
		}
	};
	
	private void getData(String fid,String state){
		listState=state;
		RequestBean rb = new RequestBean();
		// A province is required on both tabs, the year only on the major tab, so the school tab
		// sends with no year; when a check fails no request goes out, though listState has already
		// changed.
		if("".equals(gx_areadata_id)){
			T.showShort(context, "请选择地区");
		}else if (isSchAdmitLine) {
			rb.setMethodname("specialtyscores/getSchoolScores");
			SchoolScoreLineReqBean request = new SchoolScoreLineReqBean();
			SchoolScoreLineBaseReqBean reqBean = new SchoolScoreLineBaseReqBean();
			reqBean.setName(schoolName);
			reqBean.setKemuType(kemu_type);
			reqBean.setProvinceId(gx_areadata_id);
			reqBean.setFstate(state);
			reqBean.setFid(fid);
			request.setMd5("aaa");
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, schAdmitCallback, true, SchoolScoreLineResBean.class);
		}else if(year==null||year.equals("")){
			T.showShort(context, "请选择年份");
		} else {
			rb.setMethodname("specialtyscores/getSpecialtyscores");
			MajorScoreLineReqBean request = new MajorScoreLineReqBean();
			MajorScoreLineBaseReqBean reqBean = new MajorScoreLineBaseReqBean();
			// Unlike the school query, this one also sends user_id and the year.
			reqBean.setUser_id(user_id);
			reqBean.setWenLi(kemu_type);
			reqBean.setName(schoolName);
			reqBean.setProvinceId(gx_areadata_id);
			reqBean.setYear(year);
			reqBean.setFid(fid);
			reqBean.setFstate(state);
			request.setBody(reqBean);
			request.setMd5("aaa");
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, majCallback, true, MajorlScoreLineResBean.class);
		}
	}

	@Override
	public void onRefresh() {
		if(isSchAdmitLine){
			// Refresh and load more send nothing while the list is empty, so the first page always
			// has to come from the check button; the indicator stops.
			if(adapterSchool.getList()!=null&&adapterSchool.getList().size()>0)
				getData(((SchoolScoreLineBaseResBean)adapterSchool.getList().get(0)).getId(),"1");
			else
				listView.stopRefresh();
		}else{
		// Same as the school branch: the first major row's id is the cursor, and state "1" puts
		// the results in front.
		if(adapterMajor.getList()!=null&&adapterMajor.getList().size()>0)
			getData(((MajorlScoreLineBaseResBean)adapterMajor.getList().get(0)).getId(),"1");
		else
			listView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		if(isSchAdmitLine){
			// Load more sends the last row's id with state "2" so the callback appends; an empty
			// list only stops the indicator.
			if(adapterSchool.getList()!=null&&adapterSchool.getList().size()>0)
				getData(((SchoolScoreLineBaseResBean)adapterSchool.getList().get(adapterSchool.getList().size()-1)).getId(),"2");
			else
				listView.stopLoadMore();
		}else{
		if(adapterMajor.getList()!=null&&adapterMajor.getList().size()>0)
			getData(((MajorlScoreLineBaseResBean)adapterMajor.getList().get(adapterMajor.getList().size()-1)).getId(),"2");
		else
			listView.stopLoadMore();
		}
	}
}
