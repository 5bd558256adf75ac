/*
 * Shows the user's subject and score and a pull-to-refresh list of students with the same score,
 * loaded from the "myscore/getSameScoreStu" service. initData sends the user id, a state and an
 * fid, and records the state in listState. The shared callback then reads listState to decide how
 * the returned body enters the adapter. The initial load and empty-list cases use fid "0" and
 * state "0". Refresh sends the first item's id with state "1", and load-more sends the last item's
 * id with state "2".
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.FriendListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.FriendListBaseResBean;
import com.zb.gaokao.model.FriendListResBean;
import com.zb.gaokao.model.SameScoreStuBaseReqBean;
import com.zb.gaokao.model.SameScoreStuReqBean;

public class SameScoreFriendActivity_040 extends BaseActivity implements XListView.IXListViewListener{
	private XListView listView;
	private FriendListAdapter adapter;
	private String listState ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView and initData, which read kemu_type, score, create_time and user_id.
		getUserInformation();
		setContentViewItem(R.layout.j_activity_same_score_friend);
		initView();
		initData("0","0");
	}
	
	private void initView(){
		setTitleName("同分同学");
		String kemuType="";
		// Only "1" and "2" pick a subject label; any other value, including null, shows "--".
		if("1".equals(kemu_type)){
			kemuType="文科";
		}else if("2".equals(kemu_type)){
			kemuType="理科";
		}else{
			kemuType="--";
		}
		((TextView)findViewById(R.id.tv_kemu)).setText("科目："+kemuType);
		if(!score.equals("")){
			((TextView)findViewById(R.id.tv_score)).setText("成绩："+score+"分");
		}
		if(!create_time.equals("")){
			((TextView)findViewById(R.id.tv_create_time)).setText("创建时间："+create_time);
		}
		listView=(XListView) findViewById(R.id.lv_content);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		
		listView.setXListViewListener(this);
	}

	private void initData(String fid,String state){
		listState=state;
		// Both pull indicators stop as soon as a new request is sent, whichever gesture started
		// it.
		listView.stopLoadMore();
		listView.stopRefresh();
		RequestBean rb=new RequestBean();
		rb.setMethodname("myscore/getSameScoreStu");
		SameScoreStuReqBean request=new SameScoreStuReqBean();
		SameScoreStuBaseReqBean reqBean=new SameScoreStuBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setState(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, FriendListResBean.class);
	}
	
	ICallBack callback = new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			FriendListResBean resBean=(FriendListResBean) resbean;
			if(resBean.getBody()!=null){
				// The first non-null body always creates the adapter, whatever listState is.
				if(adapter==null){
					adapter=new FriendListAdapter(context,resBean);
					listView.setAdapter(adapter);
				}else{
					// "0" replaces the list, "1" puts new items at the front, and any other state
					// appends them.
					if("0".equals(listState)){
						adapter.replaceData(resBean.getBody());
					}else if("1".equals(listState)){
						adapter.addDataAtFront(resBean.getBody());
						
					}else{
						adapter.addData(resBean.getBody());
					}
				}
			}
		}
	};


	@Override
	public void onRefresh() {
		// An empty or missing list falls back to a full reload with fid "0" and state "0".
		if(adapter!=null && adapter.getPhoneList().size()>0){
			initData(((FriendListBaseResBean) adapter.getPhoneList().get(0)).getId(),"1");
		}else{
			initData("0","0");
		}
	}

	@Override
	public void onLoadMore() {
		if(adapter!=null && adapter.getPhoneList().size()>0){
			// With 20 items, the id of the item at index 19 is sent with state "2".
			initData(((FriendListBaseResBean) adapter.getPhoneList().get(adapter.getPhoneList().size()-1)).getId(),"2");
		}else{
			initData("0","0");
		}
		
	}
}
