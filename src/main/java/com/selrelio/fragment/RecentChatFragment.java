/*
 * Builds the recent-conversation list from the chats table. load reads every message newest first
 * and keeps the first row it meets for each jid, which gives one {jid, message, date} row per
 * contact. A content observer is registered in onResume and removed in onPause; it reruns load
 * whenever the provider reports a change to chats, so the list follows new messages while the
 * fragment is visible. Tapping a row opens ChatActivity with the jid as data and the bare user
 * name as an extra.
 */
package com.selrelio.fragment;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelio.activity.ChatActivity;
import com.selrelio.db.FollowProvider;
import com.selrelio.util.TimeUtil;
import com.selrelio.util.XMPPHelper;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近的会话(FriendListActivity 的主内容):每位好友一行,显示最后一条消息和时间,新的在前;
 * 点一行打开与其的 ChatActivity。布局中的 answerScore 由 FriendListActivity 填写。
 */
public class RecentChatFragment extends Fragment {

	private RecentAdapter mAdapter;
	private TextView mEmpty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xx_recent_chat, container, false);
		ListView list = (ListView) view.findViewById(R.id.xx_recent_list);
		mEmpty = (TextView) view.findViewById(R.id.xx_recent_empty);
		mAdapter = new RecentAdapter();
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Element 0 of each row array is the full jid.
				String jid = mAdapter.getItem(position)[0];
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.setData(Uri.parse(jid));
				intent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, XMPPHelper.splitJidAndServer(jid));
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Changes are observed only while resumed; calling load here picks up anything that
		// changed while paused.
		getActivity().getContentResolver().registerContentObserver(FollowProvider.CHATS_URI, false, mObserver);
		load();
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().getContentResolver().unregisterContentObserver(mObserver);
	}

	/** 按时间倒序读出消息,每个 jid 取第一条 */
	private void load() {
		List<String[]> rows = new ArrayList<String[]>();
		List<String> jids = new ArrayList<String>();
		// AUTOINCREMENT ids grow with each insert, so a descending _id gives newest first without
		// parsing the date text.
		Cursor c = getActivity().getContentResolver().query(FollowProvider.CHATS_URI, null, null, null, "_id DESC");
		while (c.moveToNext()) {
			String jid = c.getString(c.getColumnIndex(FollowProvider.JID));
			// Only the newest message per jid is kept; e.g. rows 7(a), 6(b), 5(a) become a:7 and
			// b:6.
			if (!jids.contains(jid)) {
				jids.add(jid);
				rows.add(new String[] { jid, c.getString(c.getColumnIndex(FollowProvider.MESSAGE)),
						c.getString(c.getColumnIndex(FollowProvider.DATE)) });
			}
		}
		c.close();
		mAdapter.clear();
		mAdapter.addAll(rows);
		// The empty hint shows exactly when no chat rows exist.
		mEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * The Handler binds to the thread that creates the fragment, so onChange runs there and can
	 * update the adapter.
	 */
	private final ContentObserver mObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			// Skips a change delivered after the fragment has left its activity, when getActivity
			// would be null.
			if (isAdded()) {
				load();
			}
		}
	};

	/** 一行: {jid, 最后一条消息, 时间} */
	private class RecentAdapter extends ArrayAdapter<String[]> {

		RecentAdapter() {
			// Passes 0 as the layout resource because getView inflates its own row layout.
			super(getActivity(), 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView != null ? convertView : View.inflate(getContext(), R.layout.xx_chat_item, null);
			// row[2] must hold milliseconds as digits; Long.parseLong throws NumberFormatException
			// otherwise.
			String[] row = getItem(position);
			((TextView) v.findViewById(R.id.xx_item_time)).setText(TimeUtil.getChatTime(Long.parseLong(row[2])));
			((TextView) v.findViewById(R.id.xx_item_message)).setText(XMPPHelper.splitJidAndServer(row[0]) + ": " + row[1]);
			return v;
		}
	}
}
