/*
 * Shows one of two user lists fetched from the server, picked by a two-button radio group, and
 * lets the user open an interaction screen for a row. Each check change, and each resume, sends a
 * request for the logged-in account. Both requests share one callback, which creates the list
 * adapter on the first response and replaces its contents on later ones. Tapping a row starts
 * InterActiveWithFriend with that row's bean and a flag taken from the first radio button. The
 * header shows the stored score, and tapping it opens ScoreBoardActivity.
 */
package com.oblaria.activity;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import org.belnevio.ordermeal.utils.Utils;

public class InteractiveaResultActivity extends Activity implements RadioGroup.OnCheckedChangeListener,
		AdapterView.OnItemClickListener {

	/**
	 * The adapter is set only in chanlengeCallback, so getAdapter returns null until the first
	 * response arrives.
	 */
	private ListView mListView1;
	private RadioButton followed;
	private RadioButton follower;
	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inter_result);
		mListView1 = (ListView) findViewById(R.id.list1);
		mListView1.setOnItemClickListener(this);
		// The empty view is shown while there is no adapter and while the adapter holds no items.
		mListView1.setEmptyView(findViewById(R.id.recent_empty));

		// radio group
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		followed = (RadioButton) findViewById(R.id.following);
		follower = (RadioButton) findViewById(R.id.follower);

		radioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.custom_title_interquestion);
		((TextView) findViewById(R.id.title_name_en)).setText(R.string.custom_title_interquestion_en);
		TextView score = (TextView) findViewById(R.id.answerScore);
		// The score is the stored int preference "jifen", 0 when absent, turned into text through
		// a StringBuilder.
		score.setText(new StringBuilder().append(PreferenceUtils.getPrefInt(this, "jifen", 0)).toString());
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InteractiveaResultActivity.this, ScoreBoardActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume no button is checked, so checking "following" fires onCheckedChanged
		// and loads that list. On later resumes the current tab is requested again, so the list
		// refreshes when the user comes back to this screen.
		int checkedId = radioGroup.getCheckedRadioButtonId();
		if (checkedId == RadioGroup.NO_ID) {
			radioGroup.check(R.id.following);
		} else {
			onCheckedChanged(radioGroup, checkedId);
		}
	}

	/**
	 * 获取挑战列表
	 */
	private void getChanlenge() {

		// The request body carries only the username from the "account" preference, or an empty
		// string if it is not set.
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getChallenge");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, InteractiveaResultActivity.class, rb, null,
				chanlengeCallback, true, UserAttentionResBean.class);

	}

	private void getChanlenged() {

		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getChallenged");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, InteractiveaResultActivity.class, rb, null,
				chanlengeCallback, true, UserAttentionResBean.class);

	}

	/**
	 * Shared by both requests, and it casts the result to UserAttentionResBean. The list therefore
	 * shows the response of whichever request last completed.
	 */
	private ICallBack chanlengeCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBen = (UserAttentionResBean) resbean;
			SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
			// The first response builds and attaches the adapter. Later responses clear it before
			// adding, so the list is replaced, not appended to.
			if (adapter == null) {
				adapter = new SampleAdapter(InteractiveaResultActivity.this);
				mListView1.setAdapter(adapter);
				adapter.addAll(uaResBen.getFuserList());
			} else {
				adapter.clear();
				adapter.addAll(uaResBen.getFuserList());
			}
		}
	};

	/**
	 * The layout resource is 0 because getView inflates its own row layout, so the superclass
	 * never builds a row itself.
	 */
	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {
		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the view-holder pattern: a recycled row carries its Tag, so the findViewById
			// lookups run only when a row is first inflated.
			Tag tag = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(InteractiveaResultActivity.this).inflate(
						R.layout.interquestion_list_row, parent, false);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				tag.percent = (TextView) convertView.findViewById(R.id.percent);
				convertView.setTag(tag);
			} else
				tag = (Tag) convertView.getTag();
			UserAttentionInfoBean bean = getItem(position);
			// The icon URL is HttpConnManager.URL_BASE with the bean's path appended.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(), tag.icon);
			tag.title.setText(bean.getRealname());
			tag.percent.setText(Utils.getIntValueStr(bean.getAnswerPercent()));
			return convertView;
		}

		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			// A null list from the server clears the rows instead of being passed on, so the
			// screen shows the empty view and not the previous tab's users.
			if (collection == null)
				clear();
			else
				super.addAll(collection);
		}

		class Tag {
			ImageView icon;
			TextView title;
			TextView subtitle;
			TextView percent;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == radioGroup) {
			switch (checkedId) {
			// "following" loads /user/getChallenge and "follower" loads /user/getChallenged. Any
			// other id does nothing.
			case R.id.following:
				getChanlenge();
				break;
			case R.id.follower:
				getChanlenged();
				break;

			default:
				break;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row can only be clicked after the callback has set the adapter, so the adapter is not
		// null here.
		SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
		UserAttentionInfoBean bean = adapter.getItem(position);
		Intent in = new Intent(this, InterActiveWithFriend.class);
		in.putExtra("data", bean);
		// The flag is true when the "following" button, which loads /user/getChallenge, is
		// checked.
		in.putExtra("isReceiveChanlenge", followed.isChecked());
		startActivity(in);

	}
}
