package com.selrelio.ui.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblaria.fragment.MainIndexFragment;
import com.zb.gaokao.R;

/**
 * 左边菜单:容器 leftcontainer 先放首页 MainIndexFragment。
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
		// 重建时子 Fragment 由 FragmentManager 自己恢复
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.replace(R.id.leftcontainer, new MainIndexFragment()).commit();
		}
	}
}
