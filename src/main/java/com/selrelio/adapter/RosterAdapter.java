package com.selrelio.adapter;

/**
 * 好友名册适配器。FriendListActivity 只用它声明字段 mRosterAdapter,没有创建或使用,
 * 好友列表由 FriendListFragment 自己的适配器显示,所以这里没有成员。
 */
public class RosterAdapter {
}
