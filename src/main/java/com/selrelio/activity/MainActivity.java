package com.selrelio.activity;

/**
 * FragmentCallBack.getMainActivity 的返回类型。唯一的实现 FriendListActivity 返回 null,
 * 没有任何地方启动或使用它,所以这里没有成员,也不是需要在清单里登记的 Activity。
 */
public class MainActivity {
}
