/*
 * Score-line lookup by province: on create it requests the province list, and when that arrives it
 * either queries scores for the province already set or opens a province picker. The picker result
 * goes to proCallback, which writes gx_areadata_id, provinceName and proBean, then queries. Those
 * fields link the dialog to getData, and the list adapter also receives provinceName.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.ProvinceLineListAdapter;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.ProvinceLineBaseReqBean;
import com.zb.gaokao.model.ProvinceLineReqBean;
import com.zb.gaokao.model.ProvinceLineResBean;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**
 * @Description:各省分数线查询
 * @ClassName: ProvinceLineSelectActivity_017
 */
public class ProvinceLineSelectActivity_017 extends BaseActivity
{
	private ProvinceLineListAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_province_line_select);
		// The province list is requested before initView runs; proListCallback handles it when it
		// arrives.
		initProvinceData(proListCallback, context);
		
		initView();
	}
	
	/**
	 * 获取所有省份的回调
	 */
	ICallBack proListCallback =new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			// An id of "1" is treated like no province, so the picker opens instead of a query.
			if (!TextUtils.isEmpty(gx_areadata_id) && !gx_areadata_id.equals("1"))
			{
				// 已有省份时直接查询
				getData("0", "0", gx_areadata_id);									// 刷新列表
				TextView  tv_area_choose=(TextView)findViewById(R.id.tv_area_choose);	// 修改省份显示区域
				tv_area_choose.setText(provinceName);
			}else 
			{
				// 弹出省份选择
				DialogUtil.getInstance().selectProvinceDialog("选择招生地区", context, proLists, proCallback);
			}
		}
	};

	/**
	 * @Description:选择省份
	 */
	DialogCallBackRes proCallback = new DialogCallBackRes()
	{

		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position)
		{
			// The choice is stored in the shared fields before any query, because getData reads
			// gx_areadata_id.
			proBean = dropListBaseResBean;
			gx_areadata_id = proBean.getId();
			provinceName = proBean.getName();
			TextView  tv_area_choose=(TextView)findViewById(R.id.tv_area_choose);	// 修改省份显示区域
			tv_area_choose.setText(provinceName);
			// Picking the entry with id "1" only updates the label and shows a hint; the list is
			// not reloaded.
			if (gx_areadata_id.equals("1")) // id为1时提示选择地区
			{
				T.showShort(context, "请选择地区");
			} else
			{
				getData("0", "0", dropListBaseResBean.getId());				//刷新列表
			}
		}

		@Override
		public void upDateUI(BaseResponseBean bean, int code)
		{

		}
	};

	private void initView() {
		btnRightGone();
		setTitleName("各省分数线查询");
		listView = (ListView) findViewById(R.id.lv_content);
	}
	/**
	 * Opens the same picker as the first load, so the province can be changed at any time; the
	 * choice arrives at proCallback.
	 */
	public void onAreaChooseClick(View v){
		DialogUtil.getInstance().selectProvinceDialog("选择招生地区", context,
				proLists, proCallback);
	}
	/**
	 * Posts "province_scores/getProvinceScoreList". The province comes from gx_areadata_id, so
	 * callers must set that field first.
	 */
	private void getData(String fid, String state, String rankingType) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("province_scores/getProvinceScoreList");
		ProvinceLineReqBean request = new ProvinceLineReqBean();
		ProvinceLineBaseReqBean reqBean = new ProvinceLineBaseReqBean();
		reqBean.setProvince_id(gx_areadata_id);
		reqBean.setYear("2015");
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callbcak, true, ProvinceLineResBean.class);
	}

	/**
	 * Replaces the adapter with each non-null body; a null body keeps the previous list.
	 */
	ICallBack callbcak = new ICallBack()
	{

		@Override
		public void updateUI(Object resbean)
		{
			ProvinceLineResBean resBean = (ProvinceLineResBean) resbean;
			if (resBean.getBody() != null)
			{
				adapter = new ProvinceLineListAdapter(context,
						resBean.getBody(), provinceName);
				listView.setAdapter(adapter);
			}
		}
	};
}
