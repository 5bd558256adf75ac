/*
 * Inflates the left menu and wires the personal-centre entry to open the album activity. On first
 * creation it puts MainIndexFragment into leftcontainer through the child fragment manager, so
 * later swaps and back-stack entries belong to this fragment.
 */
package com.selrelio.ui.slidingmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblaria.activity.PsnHomePageAddPicActivity;
import com.oblaria.fragment.MainIndexFragment;
import com.zb.gaokao.R;

/**
 * 左边菜单:上方"个人中心"打开我的相册 PsnHomePageAddPicActivity(由它的"更多"进个人设置);
 * 容器 leftcontainer 先放首页 MainIndexFragment。
 * MainIndexFragment 经 getParentFragment().getChildFragmentManager() 在同一容器里换上好友列表并入返回栈,
 * FriendListActivity 按返回键时先弹出这里的返回栈。
 */
public class LeftFragement extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.left_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.left_personal_center).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PsnHomePageAddPicActivity.class));
			}
		});
		// 重建时子 Fragment 由 FragmentManager 自己恢复
		if (savedInstanceState == null) {
			// replace is committed without a back-stack entry, so this fragment is the bottom of
			// the child stack.
			getChildFragmentManager().beginTransaction()
					.replace(R.id.leftcontainer, new MainIndexFragment()).commit();
		}
	}
}
