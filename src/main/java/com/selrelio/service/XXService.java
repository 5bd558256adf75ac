/*
 * Runs an XMPP client inside an Android service that screens reach through XXBinder. Every login,
 * logout, send and queue flush runs as a task on the single worker thread of mExecutor, so these
 * steps happen one at a time and in the order they were submitted. Login posts CONNECTING at once.
 * Its task then builds a connection from config, attaches mIncomingListener and, on success,
 * stores it in mConnection, reports CONNECTED and drains mQueue. Results reach the UI only through
 * runnables on the main Looper, and those runnables read the registered callback or listener at
 * the moment they run.
 */
package com.selrelio.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.selrelio.db.FollowProvider;
import com.selrelio.util.L;
import com.selrelio.util.XMPPHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * XMPP 客户端(Smack),服务器 horizon,JID 为 "用户名@horizon"。登录、注销和发送在一个后台线程里
 * 依次进行;不在线时发送的消息排队,登录成功后按序发出。收到的消息按到达顺序处理: &lt;notification&gt; 存入
 * FollowProvider.CONTENT_URI 并通知 ChanlengeListener,其他消息存入 FollowProvider.CHATS_URI。
 * 服务器地址默认 127.0.0.1:5222,可由系统属性 xmpp.host / xmpp.port 改变。
 */
public class XXService extends Service {

	/**
	 * XMPP service domain that config hands to Smack for every account.
	 */
	public static final String DOMAIN = "horizon";
	/**
	 * Checked with startsWith in both directions: it keeps an outgoing body out of CHATS_URI, and
	 * it sends an incoming body to CONTENT_URI and ChanlengeListener.
	 */
	public static final String NOTIFICATION_TAG = "<notification>";

	/**
	 * Codes passed to connectionStatusChanged: CONNECTED and CONNECTING always carry a null
	 * reason, and DISCONNECTED always carries one of the REASON_ values.
	 */
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;
	public static final int DISCONNECTED = -1;

	/** 用户名或密码错误 */
	public static final String REASON_AUTH = "auth";
	/** 连不上服务器或连接中断 */
	public static final String REASON_NETWORK = "network";
	public static final String REASON_LOGOUT = "logout";

	private final XXBinder mBinder = new XXBinder();
	/**
	 * One worker thread: a sendMessage issued after Login runs only once the login attempt has
	 * finished, so it is sent or queued according to that attempt's result.
	 */
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	/** 只在后台线程里改变 */
	private volatile XMPPTCPConnection mConnection;
	/**
	 * Written on the worker thread but read by sendMessage on the caller's thread, hence volatile.
	 */
	private volatile String mUser;
	/**
	 * Kept only so that login can skip reconnecting when it gets the same credentials again.
	 */
	private String mPassword;
	/** 待发的 {jid, body},只在后台线程里读写 */
	private final List<String[]> mQueue = new ArrayList<String[]>();

	private IConnectionStatusCallback mConnectionStatusCallback;
	private ChanlengeListener mChanlengeListener;

	public class XXBinder extends Binder {
		public XXService getService() {
			return XXService.this;
		}
	}

	/** 收到通知(关注、挑战)时在主线程调用 */
	public interface ChanlengeListener {
		void onChanlengeReceive();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// The disconnect is queued behind any pending tasks; shutdown lets those tasks finish but
		// refuses new ones.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				disconnect();
			}
		});
		mExecutor.shutdown();
		super.onDestroy();
	}

	public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
		mConnectionStatusCallback = callback;
	}

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}

	public void registerChanlengeListener(ChanlengeListener listener) {
		mChanlengeListener = listener;
	}

	public void unRegisterChanlengeCallback() {
		mChanlengeListener = null;
	}

	public boolean isAuthenticated() {
		// Reads the volatile field once, so the null check and isAuthenticated act on the same
		// object.
		XMPPTCPConnection conn = mConnection;
		return conn != null && conn.isAuthenticated();
	}

	/** 登录(account 可带 @horizon);结果经 IConnectionStatusCallback 告知 */
	public void Login(String account, String pwd) {
		// A null account or password becomes "", and login answers that with DISCONNECTED and
		// REASON_AUTH without contacting the server.
		final String user = account == null ? "" : XMPPHelper.splitJidAndServer(account).trim();
		final String password = pwd == null ? "" : pwd;
		// Posted before the task is submitted, so the main thread gets CONNECTING ahead of the
		// task's own result.
		postStatus(CONNECTING, null);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				login(user, password);
			}
		});
	}

	/** 断开连接,丢弃未发出的消息 */
	public void logout() {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The connection closes before the credentials and queue are wiped, and
				// REASON_LOGOUT is posted last.
				disconnect();
				mUser = null;
				mPassword = null;
				mQueue.clear();
				postStatus(DISCONNECTED, REASON_LOGOUT);
			}
		});
	}

	/** 发给 jid(用户名@horizon);不在线时排队。聊天消息(非通知)记入 CHATS_URI */
	public void sendMessage(final String jid, final String body) {
		// The chat row is written on the caller's thread before any send attempt; FROM_ME 1 and
		// READ 1 mark it as the user's own, already-read message.
		if (!body.startsWith(NOTIFICATION_TAG)) {
			ContentValues values = new ContentValues();
			values.put(FollowProvider.JID, jid);
			values.put(FollowProvider.FROM_USER, mUser);
			values.put(FollowProvider.FROM_ME, 1);
			values.put(FollowProvider.READ, 1);
			values.put(FollowProvider.MESSAGE, body);
			values.put(FollowProvider.DATE, String.valueOf(System.currentTimeMillis()));
			getContentResolver().insert(FollowProvider.CHATS_URI, values);
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A failed send goes to the tail of mQueue and is retried only after a later
				// successful login.
				if (!send(jid, body)) {
					mQueue.add(new String[] { jid, body });
				}
			}
		});
	}

	private void login(String user, String password) {
		// Same user and password on a live, authenticated connection: no reconnect, just report
		// CONNECTED and push out the queue.
		if (mConnection != null && mConnection.isAuthenticated() && user.equals(mUser)
				&& password.equals(mPassword)) {
			postStatus(CONNECTED, null);
			flushQueue();
			return;
		}
		// Every other path drops the old connection first, so at most one connection is open.
		disconnect();
		if (user.length() == 0 || password.length() == 0) {
			postStatus(DISCONNECTED, REASON_AUTH);
			return;
		}
		// A retry by the same name or a first login (mUser null) keeps the queue.
		if (mUser != null && !user.equals(mUser)) {
			// 别的账号留下的消息不以此账号发出
			mQueue.clear();
		}
		// Set before connecting, so after a failed attempt a retry with the same name still keeps
		// the queue.
		mUser = user;
		mPassword = password;
		XMPPTCPConnection conn = null;
		try {
			// config can throw IOException when the host cannot be resolved; that lands in the
			// generic branch with conn still null.
			conn = new XMPPTCPConnection(config(user, password, "xx"));
			// Only reports the drop: mConnection stays set but unauthenticated, so sends are
			// queued until the next Login.
			conn.addConnectionListener(new ConnectionListener() {
				@Override
				public void connectionClosedOnError(Exception e) {
					L.e(XXService.class, "connection closed: " + e);
					postStatus(DISCONNECTED, REASON_NETWORK);
				}
			});
			conn.addSyncStanzaListener(mIncomingListener,
					new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT, MessageWithBodiesFilter.INSTANCE));
			conn.connect();
			conn.login();
			// Published only after login has succeeded.
			mConnection = conn;
			postStatus(CONNECTED, null);
			flushQueue();
		} catch (SASLErrorException e) {
			L.e(XXService.class, "login refused: " + e.getMessage());
			conn.disconnect();
			postStatus(DISCONNECTED, REASON_AUTH);
		} catch (Exception e) {
			// Connect, TLS and lookup failures all end up here and are reported as REASON_NETWORK.
			L.e(XXService.class, "login failed: " + e);
			if (conn != null) {
				conn.disconnect();
			}
			postStatus(DISCONNECTED, REASON_NETWORK);
		}
	}

	/** 账号 user 连聊天服务器的设置: 主机 horizon,地址默认 127.0.0.1:5222(系统属性 xmpp.host / xmpp.port) */
	public static XMPPTCPConnectionConfiguration config(String user, String password, String resource) throws IOException {
		return XMPPTCPConnectionConfiguration.builder()
				.setXmppDomain(DOMAIN)
				.setHostAddress(InetAddress.getByName(System.getProperty("xmpp.host", "127.0.0.1")))
				.setPort(Integer.getInteger("xmpp.port", 5222))
				.setUsernameAndPassword(user, password)
				.setResource(resource)
				.setSecurityMode(ConnectionConfiguration.SecurityMode.required)
				.build();
	}

	private void disconnect() {
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}

	private boolean send(String jid, String body) {
		// Returns false instead of throwing, both when offline and on any send exception; callers
		// decide whether to queue.
		if (mConnection == null || !mConnection.isAuthenticated()) {
			return false;
		}
		try {
			mConnection.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom(jid))
					.ofType(Message.Type.chat).setBody(body).build());
			return true;
		} catch (Exception e) {
			L.e(XXService.class, "send failed: " + e);
			return false;
		}
	}

	private void flushQueue() {
		// Head-first: an entry is removed only after it has been sent, and the loop stops at the
		// first failure. With [a, b, c] and b failing, a goes out and b, c stay queued in order.
		while (!mQueue.isEmpty() && send(mQueue.get(0)[0], mQueue.get(0)[1])) {
			mQueue.remove(0);
		}
	}

	private final StanzaListener mIncomingListener = new StanzaListener() {
		@Override
		public void processStanza(Stanza stanza) {
			// The stanza filter passes only messages, so the cast holds.
			String body = ((Message) stanza).getBody();
			Jid from = stanza.getFrom();
			// Senders without a local part, such as a bare server address, are skipped, because
			// FROM_USER needs one.
			if (body == null || from == null || from.getLocalpartOrNull() == null) {
				return;
			}
			boolean notification = body.startsWith(NOTIFICATION_TAG);
			ContentValues values = new ContentValues();
			values.put(FollowProvider.JID, from.asBareJid().toString());
			values.put(FollowProvider.FROM_USER, from.getLocalpartOrNull().toString());
			values.put(FollowProvider.FROM_ME, 0);
			values.put(FollowProvider.READ, 0);
			values.put(FollowProvider.MESSAGE, body);
			values.put(FollowProvider.DATE, String.valueOf(System.currentTimeMillis()));
			// Both kinds are stored with the same columns; FROM_ME 0 and READ 0 mark them as
			// incoming and unread.
			getContentResolver().insert(notification ? FollowProvider.CONTENT_URI : FollowProvider.CHATS_URI, values);
			if (notification) {
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked when the runnable runs, so a listener unregistered in the
						// meantime is not called.
						if (mChanlengeListener != null) {
							mChanlengeListener.onChanlengeReceive();
						}
					}
				});
			}
		}
	};

	private void postStatus(final int status, final String reason) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Checked late in the same way; with no callback registered, the status is
				// dropped.
				if (mConnectionStatusCallback != null) {
					mConnectionStatusCallback.connectionStatusChanged(status, reason);
				}
			}
		});
	}
}
