/*
 * Shows two lists of users, the ones the stored account follows and the ones following it, chosen
 * by a radio group, and fetches each list from the server whenever its button is checked. Both
 * request methods send the account name and hand the parsed response to a callback. The callback
 * refills one shared list adapter, so switching buttons swaps the whole list. Tapping a row opens
 * that user's home page with the row's bean, and tapping the score text opens the scoreboard.
 */
package com.selrelio.ui.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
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
import com.oblaria.activity.OtherHomePageActivity;
import com.oblaria.activity.ScoreBoardActivity;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.Collection;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class FriendListFragment extends ListFragment implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup followGroup;
	private RadioButton following;
	private RadioButton follower;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.friend_list_fragment, null);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		followGroup = (RadioGroup) view.findViewById(R.id.followGroup);
		following = (RadioButton) view.findViewById(R.id.following);
		follower = (RadioButton) view.findViewById(R.id.follower);
		// The listener is attached before the button is checked, so the check on the next line can
		// reach onCheckedChanged and start the first fetch; in the other order the list would stay
		// empty until the user switched buttons.
		followGroup.setOnCheckedChangeListener(this);
		following.setChecked(true);
		TextView score=(TextView)view.findViewById(R.id.answerScore);
		// The score is the stored int under "jifen", shown as 0 when nothing is stored.
		score.setText(new StringBuilder().append(PreferenceUtils.getPrefInt(this.getActivity(), "jifen", 0)).toString());
		score.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),ScoreBoardActivity.class));
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		SampleAdapter adapter=(SampleAdapter)l.getAdapter();
		UserAttentionInfoBean bean=adapter.getItem(position);
		Intent in=new Intent(getActivity(),OtherHomePageActivity.class);
		// The bean travels to the next screen as an intent extra under the key
		// "UserAttentionInfoBean".
		in.putExtra("UserAttentionInfoBean", bean);
		startActivity(in);
	}

	/**
	 * Handles the "following" response by replacing the list's content with the returned users.
	 */
	private ICallBack followingCallback = new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBen = (UserAttentionResBean) resbean;
			SampleAdapter adapter = (SampleAdapter) getListAdapter();
			// The first response creates and installs the adapter; later responses clear and
			// refill that same adapter. A null user list leaves it empty through the addAll
			// override below.
			if(adapter==null){
				adapter = new SampleAdapter(getActivity());
				setListAdapter(adapter);
				adapter.addAll(uaResBen.getFuserList());
			}else{
				adapter.clear();
				adapter.addAll(uaResBen.getFuserList());
			}
		}
	}; 
	
	private ICallBack followmeCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBen = (UserAttentionResBean) resbean;
			SampleAdapter adapter = (SampleAdapter) getListAdapter();
			if(adapter==null){
				adapter = new SampleAdapter(getActivity());
				setListAdapter(adapter);
				adapter.addAll(uaResBen.getFuserList());
			}else{
				adapter.clear();
				adapter.addAll(uaResBen.getFuserList());
			}
		}
	};
	
	
	/**
	 * Asks "/user/getAttentioned" for the stored "account" name, or an empty name if none is
	 * stored, and delivers the parsed UserAttentionResBean to followmeCallback.
	 */
	private void fetchMyFollowers(){
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getAttentioned");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(
				getActivity(), "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(getActivity(),
				getActivity().getClass(), rb, null, followmeCallback, true,
				UserAttentionResBean.class);
	}

	/**
	 * Same request as fetchMyFollowers but on "/user/getAttention", with the result going to
	 * followingCallback.
	 */
	private void fetchIFollowing() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getAttention");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(
				getActivity(), "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(getActivity(),
				getActivity().getClass(), rb, null, followingCallback, true,
				UserAttentionResBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		MyLog.log("oncheckchange", "checkedid:"+checkedId);
		// Any id other than the two buttons is ignored, so no request is sent.
		switch (checkedId) {
		case R.id.following:
			fetchIFollowing();
			break;
		case R.id.follower:
			fetchMyFollowers();
			break;
		default:
			break;
		}		
	}

	/**
	 * Passes 0 as the layout resource to the ArrayAdapter constructor, because getView inflates
	 * friend_list_row itself.
	 */
	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag = null;
			// A new row gets a Tag holding its child views, stored with setTag; a recycled row
			// reuses that Tag, so findViewById runs only once per row view.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.friend_list_row, null);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView
						.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				tag.percent=(TextView) convertView.findViewById(R.id.percent);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			// The logo address is the base URL followed by the item's path, for example the base
			// plus "a.png".
			ImageUtils.loadLogo(HttpConnManager.URL_BASE+getItem(position).getPath(), tag.icon);
			tag.title.setText(getItem(position).getRealname());
			tag.subtitle.setText(getItem(position).getNote());
			tag.percent.setText(Utils.getIntValueStr(getItem(position).getAnswerPercent()));
			return convertView;
		}

		class Tag {
			ImageView icon;
			TextView title;
			TextView subtitle;
			TextView percent;
		}
		
		// A null list empties the adapter instead of adding items
		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			if(collection==null)this.clear();
			else
			super.addAll(collection);
		}
	}
}
