/*
 * A chat screen for one friend. It works out the display name from the Intent, shows the stored
 * conversation through a CursorAdapter, and sends text through a bound XXService. onResume binds
 * the service and registers a content observer on the chat table, and onPause undoes both, so
 * mXxService is non-null only between a connection and the next pause. Each change to the chat
 * table reloads the cursor and marks this friend's unread rows as read.
 */
package com.selrelio.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.db.FollowProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.selrelio.util.TimeUtil;
import com.selrelio.util.XMPPHelper;
import com.zb.gaokao.R;

/**
 * 与一位好友聊天。Intent 的 data 是好友的 JID(用户名@horizon),INTENT_EXTRA_USERNAME 是好友的
 * 用户名,"friendBean"(可无)给出显示的名字。消息经 XXService 发出,会话从 FollowProvider.CHATS_URI
 * 读出,收到新消息时刷新并标为已读。
 */
public class ChatActivity extends BaseActivity {

	public static final String INTENT_EXTRA_USERNAME = "chat_username";

	private String mJid;
	private String mFriendName;
	private ListView mList;
	private EditText mInput;
	private ChatAdapter mAdapter;
	private XXService mXxService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xx_chat);
		// The Intent must carry a data Uri, since it becomes the JID here with no null check.
		mJid = getIntent().getData().toString();
		mFriendName = getIntent().getStringExtra(INTENT_EXTRA_USERNAME);
		if (mFriendName == null) {
			// Without the username extra, the name is derived from the JID through XMPPHelper.
			mFriendName = XMPPHelper.splitJidAndServer(mJid);
		}
		UserAttentionInfoBean friend = (UserAttentionInfoBean) getIntent().getSerializableExtra("friendBean");
		// A non-empty real name from the friend bean takes precedence over both earlier sources.
		if (friend != null && friend.getRealname() != null && friend.getRealname().length() > 0) {
			mFriendName = friend.getRealname();
		}
		((TextView) findViewById(R.id.xx_chat_title)).setText(mFriendName);
		mList = (ListView) findViewById(R.id.xx_chat_list);
		mInput = (EditText) findViewById(R.id.xx_chat_input);
		mAdapter = new ChatAdapter(this);
		mList.setAdapter(mAdapter);
		findViewById(R.id.xx_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = new Intent(this, XXService.class);
		intent.setData(getIntent().getData());
		// BIND_AUTO_CREATE creates the service if needed; mXxService is filled only later, by the
		// connection callback.
		bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		getContentResolver().registerContentObserver(FollowProvider.CHATS_URI, false, mObserver);
		// Messages are loaded right away because the observer fires only on later changes.
		loadMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getContentResolver().unregisterContentObserver(mObserver);
		try {
			// unbindService throws IllegalArgumentException when nothing is bound; the exception
			// is caught and logged.
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			L.e(ChatActivity.class, "Service wasn't bound!");
		}
		// Cleared so that send() reports the pending connection instead of using a stale service.
		mXxService = null;
	}

	@Override
	protected void onDestroy() {
		// Passing null closes the current cursor.
		mAdapter.changeCursor(null);
		super.onDestroy();
	}

	private void send() {
		String text = mInput.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		// Until onServiceConnected runs, sending is refused with a toast and the text stays in the
		// input.
		if (mXxService == null) {
			T.showShort(this, "正在连接服务,请稍候");
			return;
		}
		mXxService.sendMessage(mJid, text);
		mInput.setText("");
		// The message has already been passed to sendMessage; when the service is not
		// authenticated, only a notice is added.
		if (!mXxService.isAuthenticated()) {
			T.showShort(this, "消息已经保存随后发送");
		}
	}

	/** 读出与此好友的会话,并把收到的标为已读 */
	private void loadMessages() {
		Cursor c = getContentResolver().query(FollowProvider.CHATS_URI, null,
				FollowProvider.JID + "=?", new String[] { mJid }, "_id");
		mAdapter.changeCursor(c);
		ContentValues values = new ContentValues();
		values.put(FollowProvider.READ, 1);
		// This runs after every load, so messages arriving while the screen is visible are marked
		// read at once.
		getContentResolver().update(FollowProvider.CHATS_URI, values,
				FollowProvider.JID + "=? AND " + FollowProvider.READ + "=0", new String[] { mJid });
	}

	/**
	 * The Handler is created on the main thread during field initialization, so onChange runs
	 * there and can touch the adapter.
	 */
	private final ContentObserver mObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			loadMessages();
		}
	};

	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
			if (!mXxService.isAuthenticated()) {
				// An unauthenticated service is logged in with the account and password stored in
				// preferences, using empty strings when they are absent.
				mXxService.Login(PreferenceUtils.getPrefString(ChatActivity.this, "account", ""),
						PreferenceUtils.getPrefString(ChatActivity.this, "password", ""));
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mXxService = null;
		}
	};

	private class ChatAdapter extends CursorAdapter {

		ChatAdapter(Context context) {
			super(context, null, 0);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return View.inflate(context, R.layout.xx_chat_item, null);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// A FROM_ME value of 1 marks the user's own messages, which get the "我" label and
			// right alignment.
			boolean fromMe = cursor.getInt(cursor.getColumnIndex(FollowProvider.FROM_ME)) == 1;
			String date = cursor.getString(cursor.getColumnIndex(FollowProvider.DATE));
			TextView time = (TextView) view.findViewById(R.id.xx_item_time);
			TextView message = (TextView) view.findViewById(R.id.xx_item_message);
			// DATE must hold decimal milliseconds, because it is parsed with Long.parseLong while
			// the row is bound.
			time.setText(TimeUtil.getChatTime(Long.parseLong(date)));
			message.setText((fromMe ? "我" : mFriendName) + ": "
					+ cursor.getString(cursor.getColumnIndex(FollowProvider.MESSAGE)));
			message.setGravity(fromMe ? Gravity.RIGHT : Gravity.LEFT);
		}
	}
}
