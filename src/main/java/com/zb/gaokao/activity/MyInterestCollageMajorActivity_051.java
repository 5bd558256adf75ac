/*
 * Shows the user's interested majors in one list, split across two tabs. Each time the screen
 * resumes or a tab is checked, getData asks the server for the whole interest list for user_id and
 * natureType. The callback then keeps only the rows whose type equals isBachelorMajor, and either
 * builds the adapter or replaces its data. Tapping a row opens the major-details screen with that
 * row's id and name. onCreate calls getUserInformation before initView, and getData uses
 * base-class fields such as user_id, natureType and context.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.MyInterestCollageMajorListAdapter;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.MyInterestCollageMajorBaseReqBean;
import com.zb.gaokao.model.MyInterestCollageMajorBaseResBean;
import com.zb.gaokao.model.MyInterestCollageMajorReqBean;
import com.zb.gaokao.model.MyInterestCollageMajorResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兴趣大学、专业
 */
public class MyInterestCollageMajorActivity_051 extends BaseActivity {
	private ListView listView;
	private MyInterestCollageMajorListAdapter adapter;
	private TextView tvInterestType;
	private TextView tvInterestName;
	/**
	 * Type code that the callback filters on: "1" for the left (bachelor) tab, which is the
	 * default, and "0" for the right tab. It is read when a response arrives, so a tab switch
	 * changes which rows show while the request itself stays the same.
	 */
	private String isBachelorMajor="1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_my_interest_collage_major);
		getUserInformation();
		initView();
	}

	@Override
	protected void onResume() {
		// Refetches on every resume, including the first one right after onCreate, so coming back
		// to this screen always reloads the list.
		getData();
		super.onResume();
	}

	private void initView(){
		setTitleName("我的兴趣专业院校");
		btnLeft.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.lv_content);
		tvInterestType = (TextView) findViewById(R.id.tv_interest_type);
		// Builds styled text from natureName with an empty leading part, using the red_pay colour;
		// the result is set on tvInterestName just below.
		SpannableString style=Util.setDifferentColorText(getResources().getColor(R.color.red_pay), "",natureName);
		tvInterestName = (TextView) findViewById(R.id.tv_interest_name);
		tvInterestName.setText(style);
		rgXuanZe.setVisibility(View.VISIBLE);
		rgXuanZe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Moves the highlight colour to the checked tab's underline, sets the filter code
				// and refetches. Both tabs send an identical request, so only the filter applied
				// in the callback differs.
				switch (checkedId) {
				case R.id.btnArt:
					findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(
							R.color.title_bg_color));
					findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(
							R.color.white));
					isBachelorMajor="1";
					getData();
					kemu_type = "1";
					break;
				case R.id.btnSci:
	                kemu_type = "2";
	                findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(
							R.color.white));
					findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(
							R.color.title_bg_color));
					isBachelorMajor="0";
					getData();
					break;
				default:
					break;
				}
			}
		});
		rbLeft.setText("本科专业");
		rbRight.setText("专科专业");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MajorDetailsTransBean transBean=new MajorDetailsTransBean();
				// The adapter item is cast to the response row type, and only its id and name are
				// carried to the details screen.
				MyInterestCollageMajorBaseResBean itemBean=(MyInterestCollageMajorBaseResBean) parent.getAdapter().getItem(position);
				Bundle bundle=new Bundle();
				transBean.setId(itemBean.getId());
				transBean.setMajorName(itemBean.getName());
				bundle.putSerializable("MajorDetailsTransBean", transBean);
				AsyncTaskUtil.getInstance().startActivity(context,
						MajorDetailsActivity_028.class, null, bundle);
			}
		});
	}
	
	private void getData(){
		RequestBean rb = new RequestBean();
		rb.setMethodname("school/getMyInterestedSchoolList");
		MyInterestCollageMajorReqBean request = new MyInterestCollageMajorReqBean();
		MyInterestCollageMajorBaseReqBean reqBean=new MyInterestCollageMajorBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setNatureType(natureType);
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, MyInterestCollageMajorResBean.class);
	}
	
	/**
	 * Rows with a null type are dropped. For example, rows typed "1", "0" and null with
	 * isBachelorMajor "1" leave just the first row. A null body leaves the current list untouched.
	 * The adapter is created on the first response and reused after that.
	 */
	ICallBack callback=new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			MyInterestCollageMajorResBean resBean=(MyInterestCollageMajorResBean) resbean;
			if(resBean.getBody()!=null){
				List<MyInterestCollageMajorBaseResBean> lists=resBean.getBody();
				List<MyInterestCollageMajorBaseResBean> beans=new ArrayList<MyInterestCollageMajorBaseResBean>();
				for (MyInterestCollageMajorBaseResBean myInterestCollageMajorBaseResBean : lists) {
					if(myInterestCollageMajorBaseResBean.getType()!=null&&myInterestCollageMajorBaseResBean.getType().equals(isBachelorMajor)){
						beans.add(myInterestCollageMajorBaseResBean);
					}
				}
				if(adapter==null){
					adapter=new MyInterestCollageMajorListAdapter(context, beans);
					listView.setAdapter(adapter);
				}else{
					adapter.replaceData(beans);
				}
			}
		}
	};
}
