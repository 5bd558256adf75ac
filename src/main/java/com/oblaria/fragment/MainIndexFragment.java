/*
 * Builds the home screen: three tappable tiles plus a slider nested at the top. The answer and
 * interactive tiles start an activity. The friend tile swaps a friend list into the enclosing
 * fragment's container and pushes that change onto the back stack. onAttach stores the host, which
 * must be a FriendListActivity, and the shared click listener uses it as the launch context.
 */
package com.oblaria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oblaria.activity.AnswerMatchingActivity;
import com.oblaria.activity.FriendListActivity;
import com.oblaria.activity.InteractGameActivity;
import com.oblaria.activity.SliderFragment;
import com.selrelio.ui.slidingmenu.FriendListFragment;
import com.zb.gaokao.R;

public class MainIndexFragment extends Fragment {
	private FragmentManager mFm;
	private FriendListActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is any other activity type.
		this.activity = (FriendListActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dd_home_layout, container, false);
		MainIndexFragment.clickListener listener = new MainIndexFragment.clickListener();

		LinearLayout home_answer = (LinearLayout) view
				.findViewById(R.id.home_answer);
		LinearLayout home_interactive = (LinearLayout) view
				.findViewById(R.id.home_interactive);
		LinearLayout home_friend = (LinearLayout) view
				.findViewById(R.id.home_friend);

		home_answer.setOnClickListener(listener);
		home_interactive.setOnClickListener(listener);
		home_friend.setOnClickListener(listener);

		// Runs before the returned view is attached; commit only schedules the transaction, which
		// then fills home_top_Linear inside this fragment's view.
		initTopSliding();
		return view;

	}

	public void initTopSliding() {
		// 获取当前的Fragment布局管理器 必须获取子FM
		mFm = getChildFragmentManager();
		// 实例化当前Fragment
		SliderFragment hvf = new SliderFragment();
		FragmentTransaction ft = mFm.beginTransaction();
		// replace removes whatever already sits in home_top_Linear, so a recreated view ends up
		// with one slider rather than a stack of them.
		ft.replace(R.id.home_top_Linear, hvf);
		ft.commit();
	}

	public class clickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.home_answer:
				Intent ianswer = new Intent(activity,
						AnswerMatchingActivity.class);
				startActivity(ianswer);

				break;
			case R.id.home_interactive:
				Intent intent = new Intent(activity, InteractGameActivity.class);
				startActivity(intent);

				break;
			case R.id.home_friend:
				// Reuses the friend list already registered under the tag "friend_list", so
				// repeated taps do not build a second instance. This needs a parent fragment,
				// because getParentFragment returns null for a top-level fragment.
				Fragment flf = getParentFragment()
						.getChildFragmentManager().findFragmentByTag(
								"friend_list");
				if (flf == null)
					flf = new FriendListFragment();
				// addToBackStack lets the back key restore whatever leftcontainer held before.
				getParentFragment().getChildFragmentManager().beginTransaction()
						.replace(R.id.leftcontainer, flf, "friend_list")
						.addToBackStack(null).commit();

				break;

			default:
				break;
			}
		}

	}

}
