/*
 * Shows a school ranking list that can be re-sorted by a ranking type picked from a drop-list.
 * onCreate requests the type choices (code "7") into rankList and loads the first page with type
 * "1"; picking another type reloads the list from the start. initData remembers the type and list
 * state, and the shared callback uses listState to replace rows, put them in front or append them,
 * while refresh and load more send the first or last row's sort value as the cursor. Tapping a row
 * opens the school's introduction with its id, name and state.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SchoolRankingListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.GetDropListBaseResBean;
import com.zb.gaokao.model.GetDropListResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.model.SchoolRankingBaseReqBean;
import com.zb.gaokao.model.SchoolRankingBaseResBean;
import com.zb.gaokao.model.SchoolRankingReqBean;
import com.zb.gaokao.model.SchoolRankingResBean;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**院校排行榜*/
public class SchoolRankingActivity_048 extends BaseActivity implements XListView.IXListViewListener{
	private XListView listView;
	private SchoolRankingListAdapter adapter;
	/**
	 * "0" replace, "1" insert at front, "2" append; set by each request and read by the callback
	 * when its response arrives.
	 */
	private String listState = "0";
	private List<DropListBaseResBean> rankList;
	private TextView tv_rank_type;
	/**
	 * The last ranking type requested, reused by onRefresh and onLoadMore so paging keeps the
	 * current order.
	 */
	private String rankingType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_school_ranking);
		// Loads asynchronously; rankList stays null until rankCallback runs.
		initDropListData("7",context,rankCallback);
		initTitleView();
		// fid "0" and state "0" ask for the first page; "1" is the ranking type used before the
		// user picks one.
		initData("0", "0","1");
	}
	
	private void initTitleView() {
		setTitleName("院校排行榜");
		listView = (XListView) findViewById(R.id.lv_content);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SchoolIntroductionTransBean schoolTransBean = new SchoolIntroductionTransBean();
				// The tapped row's id, name and state are copied into the bean passed under
				// "SchoolIntroductionTransBean".
				schoolTransBean.setId(((SchoolRankingBaseResBean)arg0.getAdapter().getItem(arg2)).getId());
				schoolTransBean.setSchoolName(((SchoolRankingBaseResBean)arg0.getAdapter().getItem(arg2)).getName());
				schoolTransBean.setState(((SchoolRankingBaseResBean)arg0.getAdapter().getItem(arg2)).getState());
				L.e("........arg2..................."+arg2+".................");
				L.e("........arg3..................."+arg3+".................");
				L.e("........id..................."+((SchoolRankingBaseResBean)arg0.getAdapter().getItem(arg2)).getId()+".................");
				Bundle bundle=new Bundle();
				bundle.putSerializable("SchoolIntroductionTransBean", schoolTransBean);
				AsyncTaskUtil.getInstance().startActivity(context,SchoolIntroductionActivity_033.class,null,bundle);
			}
		});
	}
	
	 ICallBack rankCallback=new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				
				GetDropListResBean resBean = (GetDropListResBean) resbean;
				if (resBean != null && resBean.getBody() != null) {
					rankList = new ArrayList<DropListBaseResBean>();
					for (GetDropListBaseResBean baseResBean : resBean.getBody()) {
						DropListBaseResBean itemBean = new DropListBaseResBean();
						// Each entry's code becomes its id and its name its label.
						itemBean.setId(baseResBean.getCode());
						itemBean.setName(baseResBean.getName());
						rankList.add(itemBean);
					}
				}
			}
		};
		
		/*弹出框排名类型选择*/
		public void onTypeChooseClick(View v) {
			// rankList is still null if rankCallback has not run yet.
			DialogUtil.getInstance().showDropListDialog("", context, rankList, rankCall);
		}
		
		/*选择界面接口回调*/
		DialogCallBackRes rankCall = new DialogCallBackRes() {
			@Override
			public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
					int position) {
				//获取排名标题
				tv_rank_type = (TextView) findViewById(R.id.tv_rank_type);
				// The label changes even when the choice is turned down below.
				tv_rank_type.setText(dropListBaseResBean.getName());
				//判断选择状态，执行接口
				if(dropListBaseResBean.getId().equals("0")){
					T.showShort(context, "请选择排序方式");
				}else{
					initData("0", "0",dropListBaseResBean.getId());
				}
			}


			@Override
			public void upDateUI(BaseResponseBean bean, int code) {

			}
			
		};
		
		private void initData(String fid, String state,String rankingType){
			listState = state;
			this.rankingType=rankingType;
			RequestBean rb = new RequestBean();
			rb.setMethodname("school/getSchoolRankingList");
			SchoolRankingReqBean request = new SchoolRankingReqBean();
			SchoolRankingBaseReqBean reqBean = new SchoolRankingBaseReqBean();
			reqBean.setUser_id(user_id);
			reqBean.setType(rankingType);
			reqBean.setFid(fid);
			reqBean.setFstate(state);
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,  callback, true, SchoolRankingResBean.class);
		}
		
		ICallBack callback=new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				// Both indicators stop on every response; a response without a body leaves the
				// rows unchanged.
				listView.stopLoadMore();
				listView.stopRefresh();
				SchoolRankingResBean resBean=(SchoolRankingResBean)resbean;
				if(resBean.getBody()!=null){
					if(adapter==null){
						// The first response with a body creates the adapter, and later ones
						// update it according to listState, so state "2" from load more adds rows
						// after the last one.
						adapter=new SchoolRankingListAdapter(context, resBean.getBody());
						listView.setAdapter(adapter);
					}else{
						if("0".equals(listState))
							adapter.replaceData(resBean.getBody());
						else if("2".equals(listState))
							adapter.addData(resBean.getBody());
						else
							adapter.addDataAtFront(resBean.getBody());
					}
				}
			}
		};

		@Override
		public void onRefresh() {
			// State "1" makes the callback put the results before the current first row; the
			// cursor is that row's sort value, not its id.
			listState="1";
			// adapter is null until the first response with a body, so a pull before then
			// sends no request and stops the indicator.
			if(adapter!=null&&adapter.getList()!=null&&adapter.getList().size()>0)
				initData(((SchoolRankingBaseResBean)adapter.getList().get(0)).getSort(), listState,rankingType);	
			else
				listView.stopRefresh();
		}


		@Override
		public void onLoadMore() {
			listState="2";
			// Load more sends the last row's sort value with state "2" so results are appended;
			// before any rows exist it only stops the indicator.
			if(adapter!=null&&adapter.getList()!=null&&adapter.getList().size()>0)
				initData(((SchoolRankingBaseResBean)adapter.getList().get(adapter.getList().size()-1)).getSort(), listState,rankingType);
			else
				listView.stopLoadMore();
		}
}
