/*
 * Shows province, city and district wheels, loads the province list asynchronously through
 * initProvinceData, and returns the chosen province to the caller. A change on the province wheel
 * stores the item at the current position in province and shows its name; changes on the other two
 * wheels do nothing here. Tapping 确定 puts province in the result intent under
 * "DropListBaseResBean" with AreaResultCode, then closes the activity.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.ICallBack;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.DropListResBean;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**
 * 
 * 类描述：AreaActivity切换
 */
public class SelectAreaActivity_058 extends BaseActivity implements OnWheelChangedListener,View.OnClickListener {

	private TextView tvProvince;//省
	private TextView tvCity;//市
	private TextView tvCountry;//区
	
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	
	private List<DropListBaseResBean> proList;
	
	/**
	 * Result code the caller can check before reading the returned province.
	 */
	public static final int AreaResultCode = 1012;
	
	/**
	 * Null until the province wheel changes, or until 确定 is tapped with a loaded list; it is sent
	 * as the result as it stands.
	 */
	private DropListBaseResBean province ;
	private DropListBaseResBean city ;
	private DropListBaseResBean country ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_select_area);	
		initView();
		setUpListener();
		// Runs after initView because callback, passed here, sets the adapter on mViewProvince,
		// which must already be found.
		initProvinceData(callback,context);//初始化省数据
	}

	private void initView() {
		setTitleName("切换省市");
		ivBtnRight.setVisibility(View.GONE);
		btnRight.setText("确定");
		btnRightClick.setOnClickListener(this);
		
		tvProvince = (TextView) findViewById(R.id.tv_province);
		tvCity = (TextView) findViewById(R.id.tv_city);
		tvCountry = (TextView) findViewById(R.id.tv_country);
		
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
	}
	
	private void setUpListener(){
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
	}
	
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// A null body leaves proList null and the wheel without items.
			DropListResBean resBean = (DropListResBean) resbean;

			if (resBean.getBody() != null) {
				proList = resBean.getBody();
				mViewProvince.setViewAdapter(new ArrayWheelAdapter<DropListBaseResBean>(context,proList));
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// province is set when the province wheel changes. If 确定 is tapped before any
		// change, the currently shown province is taken.
		if (province == null && proList != null && !proList.isEmpty()) {
			updateProvinceData();
		}
		// If the list never loaded, province is still null and the extra carries null.
		intent.putExtra("DropListBaseResBean", province);
		setResult(AreaResultCode, intent);
		finish();
	}
	
	DialogCallBackRes callBack = new DialogCallBackRes() {
		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean,int code,int position) {
			T.showShort(context, dropListBaseResBean.getName());
		}
		@Override
		public void upDateUI(BaseResponseBean bean, int code) {
			
		}
	};
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateProvinceData();
		} else if (wheel != mViewCity) {

		}
	}
	
	/**
	 * 省份滚轮选择后更新所选省
	 */
	private void updateProvinceData() {
		// getCurrentItem gives the wheel index, e.g. position 2 selects the third entry of
		// proList.
		province = proList.get(mViewProvince.getCurrentItem());
		tvProvince.setText(province.getName());
	}
	
}
