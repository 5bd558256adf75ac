/*
 * Shows the signed-in account's blacklist. onCreate sets up the title bar and the list, then
 * fetchBlackList sends the /user/getblacklist request through AsyncTaskUtil. blackListCallback
 * fills a SampleAdapter with the returned users. The adapter is created on the first response and
 * reused afterwards, with its contents replaced on each response.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.Collection;

import org.belnevio.ordermeal.utils.HttpConnManager;

public class BlockedListActivity extends Activity {

	private ListView mListView;
	/**
	 * Receives the parsed UserAttentionResBean for the blacklist request. It replaces the list
	 * contents rather than appending, so a repeated response never duplicates rows.
	 */
	private ICallBack blackListCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBen = (UserAttentionResBean) resbean;
			// A null adapter means this is the first response, since onCreate sets none.
			SampleAdapter adapter = (SampleAdapter) mListView.getAdapter();
			if (adapter == null) {
				//新建adapter
				adapter = new SampleAdapter(BlockedListActivity.this);
				mListView.setAdapter(adapter);
				adapter.addAll(uaResBen.getFuserList());
			} else {
				adapter.clear();
				adapter.addAll(uaResBen.getFuserList());
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block_list);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText("黑名单");
		((TextView) findViewById(R.id.title_name_en)).setText("BlackList");

		TextView score = (TextView) findViewById(R.id.answerScore);
		// Shows the locally cached score stored under "jifen", or 0 when none has been saved;
		// appending "" turns the int into text.
		score.setText(PreferenceUtils.getPrefInt(this, "jifen", 0) + "");

		mListView = (ListView) findViewById(R.id.list);
		// Until the adapter has rows, the list shows the recent_empty view instead.
		mListView.setEmptyView(findViewById(R.id.recent_empty));


		fetchBlackList();
	}

	/**
	 * 
	 * 获取黑名单
	 */
	private void fetchBlackList() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getblacklist");
		UserReqBean user = new UserReqBean();
		// The request identifies the user by the "account" preference, with an empty string as the
		// default.
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				BlockedListActivity.class, rb, null, blackListCallback, true,
				UserAttentionResBean.class);
	}

	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.block_list_row, parent, false);
			}
			ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
			TextView title = (TextView) convertView
					.findViewById(R.id.row_title);
			TextView subtitle = (TextView) convertView
					.findViewById(R.id.row_subtitle);

			// Each row's icon is loaded from HttpConnManager.URL_BASE joined with the item's
			// relative path.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + getItem(position).getPath(), icon);
			title.setText(getItem(position).getRealname());
			subtitle.setText(getItem(position).getNote());

			return convertView;
		}

		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			// A null list from the server empties the adapter instead of being handed to
			// ArrayAdapter.addAll.
			if (collection == null) {
				clear();
			} else {
				super.addAll(collection);
			}
		}
	}
}
