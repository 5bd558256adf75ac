/*
 * Checks whether a typed school name matches a recognised institution. onSchoolSearchClick rejects
 * an empty name, posts "school/getSchoolTableList" with user_id and the name, and hides earlier
 * results through viewGone. callback shows the matching schools in the list when the response body
 * is non-empty; otherwise it shows a red warning text. Tapping a list row copies its id, name and
 * state into a SchoolIntroductionTransBean and opens SchoolIntroductionActivity_033 with it.
 */
package com.zb.gaokao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SchoolIdentifyListAdapter;
import com.zb.gaokao.model.SchoolIdentifyBaseReqBean;
import com.zb.gaokao.model.SchoolIdentifyBaseResBean;
import com.zb.gaokao.model.SchoolIdentifyReqBean;
import com.zb.gaokao.model.SchoolIdentifyResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;

public class SchoolIdentifyActivity_016 extends BaseActivity {

	private EditText schoolName;

	private String schoolUserName;

	private SchoolIdentifyListAdapter adapter;

	private TextView tvIdentifyResult;

	private RelativeLayout layListTitle;

	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_school_identify);
		setTitleView();
		initView();
	}

	private void initView() {
		schoolName = (EditText) findViewById(R.id.et_school_name);
		
	}

	private void setTitleView() {
		setTitleName("真假大学查询");
		// Besides the title, this looks up the list, result text and list header, and attaches the
		// row click handler.
		listView = (ListView) findViewById(R.id.lv_content);
		tvIdentifyResult = (TextView) findViewById(R.id.tv_identify_result);
		layListTitle= (RelativeLayout) findViewById(R.id.lay_listTitle);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				SchoolIntroductionTransBean schoolTransBean=new SchoolIntroductionTransBean();
				// The row object comes from the list's current adapter at the tapped position and
				// is cast to SchoolIdentifyBaseResBean.
				SchoolIdentifyBaseResBean itemBean=(SchoolIdentifyBaseResBean)parent.getAdapter().getItem(position);
				schoolTransBean.setId(itemBean.getId());
				schoolTransBean.setSchoolName(itemBean.getName());
				schoolTransBean.setState(itemBean.getState());
				L.e("........arg2..................."+position+".................");
				L.e("........arg3..................."+rowId+".................");
				L.e("........id..................."+itemBean.getId()+".................");
				Bundle bundle=new Bundle();
				// The bean travels to the next screen in the bundle under this key.
				bundle.putSerializable("SchoolIntroductionTransBean", schoolTransBean);
				AsyncTaskUtil.getInstance().startActivity(context, SchoolIntroductionActivity_033.class, null, bundle);
			}
		});
	}
	
	/**
	 * Called right after a request is sent, so old results are hidden while the response is
	 * pending. The list is GONE, while the text and header stay INVISIBLE and keep their layout
	 * space.
	 */
	private void viewGone(){
		listView.setVisibility(View.GONE);
		tvIdentifyResult.setVisibility(View.INVISIBLE);
		
		layListTitle.setVisibility(View.INVISIBLE);
	}

	public void onLayDeleteClick(View v){
		schoolName.setText("");
		schoolName.clearFocus();
		// btnClose is inherited from BaseActivity.
		btnClose.setVisibility(View.GONE);
	}
	public void onSchoolSearchClick(View v) {
		schoolUserName = (schoolName.getText().toString().trim()) + "";
		if ("".equals(schoolUserName)) {
			T.showShort(context, "请输入要查询的院校名称");
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("school/getSchoolTableList");
			SchoolIdentifyReqBean request = new SchoolIdentifyReqBean();
			SchoolIdentifyBaseReqBean reqBean = new SchoolIdentifyBaseReqBean();
			reqBean.setUser_id(user_id);
			reqBean.setName(schoolUserName);
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, callback, true, SchoolIdentifyResBean.class);
			// This runs as soon as executeInterface returns, before callback fires.
			viewGone();
		}

	}

	@SuppressLint("ResourceAsColor")
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			SchoolIdentifyResBean resBean = (SchoolIdentifyResBean) resbean;
			// A null body and an empty list both take the warning branch.
			if (resBean.getBody() != null && resBean.getBody().size() > 0) {
				// The success text is set and coloured, but it is hidden again a few lines below,
				// so only the list shows on a match.
				tvIdentifyResult.setText(schoolUserName + "是国家正规院校。");
				tvIdentifyResult
						.setTextColor(getResources().getColor(
								R.color.black));
				adapter = new SchoolIdentifyListAdapter(context, resBean);
				listView.setAdapter(adapter);
				tvIdentifyResult.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			
			} else {
				// The name shown is schoolUserName from the most recent search click.
				tvIdentifyResult.setText(schoolUserName + "是假大学，谨防上当受骗！");
				tvIdentifyResult
						.setTextColor(getResources().getColor(
								R.color.reg_red));
				tvIdentifyResult.setVisibility(View.VISIBLE);
			}
			
		}
	};
}
