/*
 * Lists the businesses carried in the login response and lets the user pick one. Tapping a row
 * stores that entry in a result intent and opens BusinessInfoActivity for that business. When that
 * screen returns, this one passes its result code, together with the stored entry, back to its own
 * caller and closes. Bitmaps held by the adapter are released in onStop. An inner map search
 * listener prints address lookup results to standard output and leaves every other search callback
 * empty.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.io.Serializable;
import java.util.List;

import org.belnevio.ordermeal.adapter.MyBusinessAdapter;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class ChangeBusinessActivity extends BaseActivity {
	private ListView common_listview;
	private MyBusinessAdapter adapter;
	private BMapManager mapManager;
	/**
	 * 对外提供所有搜索相关接口的核心类
	 */
	private MKSearch mMKSearch;

	/**
	 * Business entries from the login response; both the adapter and the click handler index into
	 * this list.
	 */
	private List<MenuTypeItemResBean> list;
	private LoginResBean bean;
	/**
	 * Result intent rebuilt on each row click and returned from onActivityResult; it stays null if
	 * no row was clicked.
	 */
	private Intent datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.common_listview);
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		setTitleName("叫外卖");
		btnLeft.setVisibility(View.VISIBLE);
		// Precondition: the activity is launched with a "ResponseData" extra holding a
		// LoginResBean; without it, bean or its list is null and the lines below throw.
		bean = (LoginResBean) this.getIntent().getExtras()
				.getSerializable("ResponseData");
		list = bean.getList();
		common_listview = (ListView) findViewById(R.id.common_listview);
		adapter = new MyBusinessAdapter(this);
		adapter.setData(list);
		common_listview.setAdapter(adapter);

		common_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				datas = new Intent();
				Bundle bundle = new Bundle();
				// arg3 is the row id but is used as a list index, so this relies on the adapter's
				// item ids equaling positions. The cast also requires the entry to be
				// Serializable.
				bundle.putSerializable("ResponseData",
						(Serializable) list.get((int) arg3));
				datas.putExtras(bundle);
				Intent intent = new Intent(ChangeBusinessActivity.this,
						BusinessInfoActivity.class);
				intent.putExtra("bussId", list.get((int) arg3).getId());
				intent.putExtra("bussNa", list.get((int) arg3).getTypeName());
				intent.putExtra("flag", 2);
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// clearBitmap runs on every stop; the null check covers the case where the adapter was
		// never built.
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code and returned data are ignored. The child's result code is forwarded
		// with the entry chosen here, and finish() then closes this screen whenever any launched
		// child returns.
		setResult(resultCode, datas);
		finish();
	}

	public class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo result, int error) {
			// Builds a text block with the address, then for each POI its name, address,
			// coordinates, phone, postcode and type.
			if (result != null) {
				StringBuffer sb = new StringBuffer();
				sb.append(result.strAddr).append("/n");

				// 遍历地址信息
				if (result.poiList != null) {
					for (MKPoiInfo poiInfo : result.poiList) {
						sb.append("----------------------------------------")
								.append("/n");
						sb.append("名称：").append(poiInfo.name).append("/n");
						sb.append("地址：").append(poiInfo.address).append("/n");
						// Coordinates come as integer millionths of a degree; dividing by 1E6f
						// gives degrees, e.g. 116404000 becomes 116.404.
						sb.append("经度：")
								.append(poiInfo.pt.getLongitudeE6() / 1E6f)
								.append("/n");
						sb.append("纬度：")
								.append(poiInfo.pt.getLatitudeE6() / 1E6f)
								.append("/n");
						sb.append("电话：").append(poiInfo.phoneNum).append("/n");
						sb.append("邮编：").append(poiInfo.postCode).append("/n");
						sb.append("类型：").append(poiInfo.ePoiType).append("/n");
					}
				}
				System.out.println(sb.toString());
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}
	}

}
