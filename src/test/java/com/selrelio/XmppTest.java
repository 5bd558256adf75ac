package com.selrelio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.selrelio.db.FollowProvider;
import com.selrelio.service.XXService;
import com.zb.gaokao.BackendTest;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the quiz part's tests: the backend stand-in (BackendTest) plus the XMPP server, prosody
 * on 127.0.0.1:5222 (.ci/prosody/start; system properties xmpp.host / xmpp.port move it). The
 * app's XXService is created and handed to every bindService, as Android would; the friend's
 * account is played by the test over its own XMPP connection. Accounts are data.json's quiz.users.
 */
public abstract class XmppTest extends BackendTest {
	static final String ME = "13900000001";
	static final String MY_PASSWORD = "li123456";
	static final String FRIEND = "13900000002";
	static final String FRIEND_PASSWORD = "wang123456";

	protected XXService service;
	/** messages the friend's account received */
	protected final BlockingQueue<Message> friendInbox = new LinkedBlockingQueue<>();
	private XMPPTCPConnection friend;

	@Before
	public void bindXXService() {
		// Reachability is checked once per test, so a missing server fails with a hint instead of
		// a login timeout.
		try (Socket s = new Socket(System.getProperty("xmpp.host", "127.0.0.1"), Integer.getInteger("xmpp.port", 5222))) {
			// prosody is up
		} catch (IOException e) {
			fail("no XMPP server (" + e + "): run .ci/prosody/start");
		}
		Application app = RuntimeEnvironment.getApplication();
		// Every bindService an activity makes gets this instance's binder, so tests can query
		// service directly.
		service = Robolectric.setupService(XXService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
				service.onBind(new Intent(app, XXService.class)));
	}

	@After
	public void closeXmpp() throws InterruptedException {
		// Null when bindXXService failed before creating the service.
		if (service == null) {
			return;
		}
		service.logout();
		// The service is destroyed only after the logout has completed.
		waitFor(() -> !service.isAuthenticated());
		service.onDestroy();
		if (friend != null) {
			friend.disconnect();
		}
		// what the XMPP threads still post to the main thread runs here, not in the next test's set-up
		Thread.sleep(300);
		idle();
	}

	/** the preferences LoginActivity leaves after logging in */
	protected static void loggedIn() {
		// commit is synchronous, so the values are written before the activity under test reads
		// them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("account", ME).putString("password", MY_PASSWORD).commit();
	}

	protected static String pref(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, "");
	}

	/** the friend's account, logged in; what it receives goes to friendInbox */
	protected XMPPTCPConnection friend() throws Exception {
		// Same configuration the app uses, but logged in as the friend under its own resource
		// "test".
		friend = new XMPPTCPConnection(XXService.config(FRIEND, FRIEND_PASSWORD, "test"));
		// The filter passes only Message stanzas that carry a body, so the cast holds.
		friend.addAsyncStanzaListener(s -> friendInbox.add((Message) s), MessageWithBodiesFilter.INSTANCE);
		friend.connect().login();
		return friend;
	}

	/** the friend sends body to me */
	protected void friendSends(String body) throws Exception {
		// Addressed to my bare JID on XXService.DOMAIN, without a resource.
		friend.sendStanza(StanzaBuilder.buildMessage().to(ME + "@" + XXService.DOMAIN)
				.ofType(Message.Type.chat).setBody(body).build());
	}

	protected static int unreadNotifications() {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(FollowProvider.CONTENT_URI, null, "from_me=0 AND read=0", null, null)) {
			return c.getCount();
		}
	}

	/** runs the main looper until the XMPP side has done its part */
	protected static void waitFor(BooleanSupplier done) {
		// Time limit of 10 seconds. The main looper runs before each check, and the 20 ms sleeps
		// leave time for XMPP threads to post work.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			// The condition is tested before the deadline, so a condition that becomes true on the
			// last pass still succeeds.
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
