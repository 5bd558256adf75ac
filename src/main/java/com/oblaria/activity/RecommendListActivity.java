/*
 * Shows the friends recommended for the stored account and opens a friend's page or the score
 * board on tap. onCreate fills the title bar, shows the stored score, wires the list and then
 * calls fetchMyFollowers. That request's reply arrives in recommendCallback, which puts the
 * friends into a SampleAdapter. onItemClick reads the tapped row back from that adapter and passes
 * its bean to OtherHomePageActivity.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.Collection;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class RecommendListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Starts without an adapter; recommendCallback attaches one when the first reply arrives.
	 */
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zb.gaokao.R.layout.recommend_list);
		((TextView) findViewById(com.zb.gaokao.R.id.ivTitleName))
				.setText(com.zb.gaokao.R.string.custom_title_recommend);
		((TextView) findViewById(com.zb.gaokao.R.id.title_name_en))
				.setText(com.zb.gaokao.R.string.custom_title_recommend_en);
		findViewById(com.zb.gaokao.R.id.more).setVisibility(View.INVISIBLE);
		// The score is read from the "jifen" preference, which ScoreBoardActivity writes, and
		// shows 0 when nothing is stored.
		TextView answerScore = (TextView) findViewById(R.id.answerScore);
		// Appending "" turns the int into text, because setText(int) would treat the number as a
		// string resource id.
		answerScore.setText(PreferenceUtils.getPrefInt(this, "jifen",
				0) + "");
		answerScore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RecommendListActivity.this,
						ScoreBoardActivity.class));
			}
		});
		mListView = (ListView) findViewById(com.zb.gaokao.R.id.list);
		mListView.setOnItemClickListener(this);
		// The empty view stays visible until an adapter with at least one friend is attached.
		mListView.setEmptyView(findViewById(com.zb.gaokao.R.id.recent_empty));

		fetchMyFollowers();
	}

	/**
	 * Sends the account name under the recommend-friends method, or "" when no account is stored.
	 * recommendCallback receives the reply, which it casts to the UserAttentionResBean class
	 * passed here.
	 */
	private void fetchMyFollowers() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/recommendFriends");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account",
				""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(
				RecommendListActivity.this, RecommendListActivity.class, rb,
				null, recommendCallback, true, UserAttentionResBean.class);
	}

	/**
	 * The first reply creates and attaches the adapter. Later replies append to the existing rows
	 * rather than replacing them. A reply whose friend list is null empties the list through
	 * SampleAdapter.addAll.
	 */
	private ICallBack recommendCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {

			UserAttentionResBean uaResBen = (UserAttentionResBean) resbean;
			// No header or footer is added to this ListView, so getAdapter returns the
			// SampleAdapter itself and the cast holds.
			SampleAdapter adapter = (SampleAdapter) mListView.getAdapter();
			if (adapter == null) {
				adapter = new SampleAdapter(RecommendListActivity.this);
				mListView.setAdapter(adapter);
				adapter.addAll(uaResBen.getFuserList());
			} else {
				adapter.addAll(uaResBen.getFuserList());
			}

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SampleAdapter adapter = (SampleAdapter) parent.getAdapter();
		// The position maps straight to an adapter item because the list has no header rows.
		UserAttentionInfoBean bean = adapter.getItem(position);
		Intent in = new Intent(this, OtherHomePageActivity.class);
		// The tapped row's bean travels under the key "UserAttentionInfoBean", so the receiving
		// screen must read it back by that same key.
		in.putExtra("UserAttentionInfoBean", bean);
		startActivity(in);

	}

	/**
	 * Passes 0 as the layout resource because getView inflates friend_list_row itself.
	 */
	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {

		/**
		 * Holds a row's views in the row's tag, so a recycled row skips the findViewById lookups.
		 */
		class Tag {
			TextView title;
			TextView subtitle;
			ImageView icon;
			TextView percent;
		}

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Tag holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(RecommendListActivity.this)
						.inflate(com.zb.gaokao.R.layout.friend_list_row,
								null);
				holder = new Tag();
				holder.icon = (ImageView) convertView
						.findViewById(com.zb.gaokao.R.id.row_icon);
				holder.title = (TextView) convertView
						.findViewById(com.zb.gaokao.R.id.row_title);
				holder.subtitle = (TextView) convertView
						.findViewById(com.zb.gaokao.R.id.row_subtitle);
				holder.percent = (TextView) convertView
						.findViewById(com.zb.gaokao.R.id.percent);
				convertView.setTag(holder);
			} else {
				holder = (Tag) convertView.getTag();
			}
			String path = getItem(position).getPath();
			// A null or empty path shows the default portrait; otherwise the image is loaded from
			// URL_BASE followed by the path.
			if (path == null || path.equals("")) {
				holder.icon.setImageResource(com.zb.gaokao.R.drawable.portrait);
			} else {
				ImageUtils.loadLogo(HttpConnManager.URL_BASE
						+ getItem(position).getPath(), holder.icon);
			}
			holder.title.setText(getItem(position).getRealname());
			holder.subtitle.setText(getItem(position).getNote());
			holder.percent.setText(Utils.getIntValueStr(getItem(position)
					.getAnswerPercent()));
			return convertView;

		}

		/**
		 * A null collection clears the rows already shown, while a non-null one is appended after
		 * them.
		 */
		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			if (collection == null) {
				clear();
			} else {
				super.addAll(collection);
			}
		}

	}
}
