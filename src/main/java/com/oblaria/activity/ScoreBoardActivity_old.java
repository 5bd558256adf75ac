/*
 * Shows a ranked score list in a ListView, with a radio group switching between two server
 * queries: the user's own ranking and the overall ranking. Both requests send the stored "account"
 * username and hand the parsed ScoreResBean to the same callback, which refills one shared
 * SampleAdapter, so whichever response arrives last decides the rows shown. Checking the first tab
 * in onCreate starts the initial request, and the scoreDetail view opens ScoreDetailActivity.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.ScoreBean;
import com.oblaria.bean.ScoreResBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.HttpConnManager;

public class ScoreBoardActivity_old extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener,View.OnClickListener {
	private ListView mListView;
	private RadioGroup radioGroup;
	private RadioButton myScore, totalScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoreboard_old);
		mListView = (ListView) findViewById(R.id.list);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		myScore = (RadioButton) findViewById(R.id.myscore);
		totalScore = (RadioButton) findViewById(R.id.totalscore);
		// The listener is registered before check() so that the selection made on the next line
		// can reach onCheckedChanged and start the first request.
		radioGroup.setOnCheckedChangeListener(this);
		radioGroup.check(R.id.myscore);
		findViewById(R.id.scoreDetail).setOnClickListener(this);
	}

	/**
	 * A null score list leaves the current rows untouched. The first response creates and attaches
	 * the adapter; later ones clear it before adding, so rows from the other tab never mix in.
	 */
	private ICallBack myScoreCallback = new ICallBack() {
		@Override
		public void updateUI(final Object resbean) {
			ScoreResBean uaResBen = (ScoreResBean) resbean;
			if (uaResBen.getScorelist() != null) {
				SampleAdapter adapter = (SampleAdapter) mListView.getAdapter();
				if (adapter == null) {
					adapter = new SampleAdapter(ScoreBoardActivity_old.this);
					mListView.setAdapter(adapter);
					adapter.addAll(uaResBen.getScorelist());
				} else {
					adapter.clear();
					adapter.addAll(uaResBen.getScorelist());
				}
			}
		}
	};

	/**
	 * Sends the username as the request body to the own-ranking endpoint; an unset account is sent
	 * as an empty string.
	 */
	private void getMyScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getMyScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this,
				"account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				ScoreBoardActivity_old.class, rb, null, myScoreCallback, true, ScoreResBean.class);
	}
	
	/**
	 * Same request shape as getMyScoreOrder but to the overall-ranking endpoint, reporting to the
	 * same callback.
	 */
	private void getScoreOrder(){
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername( PreferenceUtils.getPrefString(this,
				"account",""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				ScoreBoardActivity_old.class, rb,null,myScoreCallback, true, ScoreResBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == radioGroup) {
			switch (checkedId) {
			case R.id.myscore:
				getMyScoreOrder();
				break;
			case R.id.totalscore:
				getScoreOrder();
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scoreDetail:
			Intent in = new Intent(ScoreBoardActivity_old.this,
					ScoreDetailActivity.class);
			startActivity(in);
			break;
		default:
			break;
		}
	}
	/**
	 * Passes 0 as the row resource because getView inflates its own row layout.
	 */
	public class SampleAdapter extends ArrayAdapter<ScoreBean> {
		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;
			// Child views are looked up only when a row is first inflated and kept in a Tag;
			// recycled rows reuse that Tag instead of calling findViewById again.
			if (convertView == null) {
				convertView = LayoutInflater.from(ScoreBoardActivity_old.this).inflate(
						R.layout.scoreboard_list_row, parent, false);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				tag.percent = (TextView) convertView
						.findViewById(R.id.percent);
				tag.upDown = (ImageView) convertView
						.findViewById(R.id.updown);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			ScoreBean bean = getItem(position);
			// The logo URL is the server base URL with the bean's relative path appended.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(),tag.icon);
			tag.title.setText(bean.getRealname());
			tag.percent.setText(bean.getScore());
			// billboardstate is a numeric string: 0 shows the keep icon, 1 up and 2 down; any
			// other number sets no image here.
			switch (Integer.parseInt(bean.getBillboardstate())) {
			case 0:
				tag.upDown.setImageResource(R.drawable.keep);
				break;
			case 1:
				tag.upDown.setImageResource(R.drawable.up);
				break;
			case 2:
				tag.upDown.setImageResource(R.drawable.down);
				break;
			default:
				break;
			}
			return convertView;
		}

		class Tag {
			ImageView icon;
			TextView title, subtitle;
			TextView percent;
			ImageView upDown;
		}
	}
}
