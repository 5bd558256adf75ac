package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.oblaria.activity.FriendListActivity;
import com.oblaria.activity.InteractiveaResultActivity;
import com.oblaria.activity.OtherHomePageActivity;
import com.oblaria.bean.NotificationPacket;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.activity.ChatActivity;
import com.zb.gaokao.R;

import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Notifications and chat over XMPP, with the friend's account played by the test.
 */
public class QuizMessagesTest extends XmppTest {

	/**
	 * Wraps a JSON-serialised NotificationPacket in a notification element, the body shape the app
	 * treats as a notification rather than a chat line. The type argument, follow or challenge
	 * here, decides what a click on the row does, as the first test checks.
	 */
	private static String notification(String message, String type) {
		return "<notification>" + JsonUtils.toJson(new NotificationPacket("/res/quiz/portrait2.png", "王芳", message, type))
				+ "</notification>";
	}

	@Test
	public void notificationsFromAFriendLandAndShowOnResume() throws Exception {
		// The friend is set up only after the service has authenticated, so both packets arrive on
		// a live session. Waiting for the unread count to reach 2 makes sure both are stored
		// before the screen resumes.
		loggedIn();
		ActivityController<FriendListActivity> controller = Robolectric.buildActivity(FriendListActivity.class).setup();
		waitFor(service::isAuthenticated);
		friend();
		friendSends(notification("我关注了你", "follow"));
		friendSends(notification("我挑战了你", "challenge"));
		waitFor(() -> unreadNotifications() == 2);

		// Pausing and resuming is what shows the pending notifications: after the resume the
		// unread count is back to 0 and the popup holds both rows in arrival order.
		controller.pause().resume();
		idle();
		assertEquals(0, unreadNotifications());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View follow = list.getAdapter().getView(0, null, list);
		assertEquals("王芳:我关注了你", text(follow, R.id.message));
		// A follow row starts nothing when clicked, while a challenge row opens
		// InteractiveaResultActivity, so the packet's type picks the row's action.
		list.performItemClick(follow, 0, 0);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		View challenge = list.getAdapter().getView(1, null, list);
		list.performItemClick(challenge, 1, 1);
		assertEquals(InteractiveaResultActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chatFromAProfileReachesTheFriendAndShowsTheConversation() throws Exception {
		loggedIn();
		friend();
		UserAttentionInfoBean bean = new UserAttentionInfoBean();
		bean.setFusername(FRIEND);
		bean.setRealname("王芳");
		// The profile gets the friend through the UserAttentionInfoBean extra. ChatActivity is
		// then built from the very intent the conversation button started, so the chat screen sees
		// the same extras, and its title shows the real name set on the bean.
		OtherHomePageActivity profile = Robolectric.buildActivity(OtherHomePageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OtherHomePageActivity.class)
						.putExtra("UserAttentionInfoBean", bean)).setup().get();
		idle();
		profile.findViewById(R.id.header_conversation).performClick();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity())
				.setup().get();
		waitFor(service::isAuthenticated);
		assertEquals("王芳", ((TextView) chat.findViewById(R.id.xx_chat_title)).getText().toString());

		type(chat, R.id.xx_chat_input, "你好");
		chat.findViewById(R.id.xx_chat_send).performClick();
		// The poll blocks up to 10 seconds for the friend's side to receive the line. The sender
		// is compared as a bare JID, so any resource part of my address is dropped before the
		// comparison.
		Message got = friendInbox.poll(10, TimeUnit.SECONDS);
		assertEquals("你好", got.getBody());
		assertEquals(ME + "@horizon", got.getFrom().asBareJid().toString());
		friendSends("你好呀");
		ListView messages = (ListView) chat.findViewById(R.id.xx_chat_list);
		// The chat list holds my sent line and the reply, so the reply is row 1 and is shown as
		// real name, colon, space, text.
		waitFor(() -> messages.getAdapter().getCount() == 2);
		assertEquals("王芳: 你好呀", text(messages.getAdapter().getView(1, null, messages), R.id.xx_item_message));

		// the home's recent conversations
		FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		idle();
		ListView recent = (ListView) home.findViewById(R.id.xx_recent_list);
		assertEquals(1, recent.getAdapter().getCount());
		View row = recent.getAdapter().getView(0, null, recent);
		assertEquals(FRIEND + ": 你好呀", text(row, R.id.xx_item_message));
		recent.performItemClick(row, 0, 0);
		Intent again = shadowOf(home).getNextStartedActivity();
		assertEquals(Uri.parse(FRIEND + "@horizon"), again.getData());
	}

	@Test
	public void aMessageSentOfflineGoesOutAfterLogin() throws Exception {
		// There is no loggedIn call here, so the service has no session when the line is sent. The
		// app answers with the saved-for-later toast, and the friend gets nothing within one
		// second.
		friend();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
						.setData(Uri.parse(FRIEND + "@horizon"))
						.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, FRIEND)).setup().get();
		idle();
		type(chat, R.id.xx_chat_input, "在吗");
		chat.findViewById(R.id.xx_chat_send).performClick();
		assertEquals("消息已经保存随后发送", ShadowToast.getTextOfLatestToast());
		assertNull(friendInbox.poll(1, TimeUnit.SECONDS));

		// Logging in afterwards is enough to send the stored line, which the friend then receives
		// within 10 seconds.
		service.Login(ME, MY_PASSWORD);
		assertEquals("在吗", friendInbox.poll(10, TimeUnit.SECONDS).getBody());
	}
}
