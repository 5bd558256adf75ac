/*
 * Exercises the screens behind the more tab for a user logged in from the start page. more()
 * writes the saved name and password into the preferences, starts the app, selects the tab and
 * builds MainMoreActivity; tests then click a row and follow the started intent to the screen
 * under test. Results are read from toasts, the latest dialog, list adapters, files, notifications
 * and the app's ordermeal.db database. Dialog buttons are pressed through clickIn, which calls
 * idle() afterwards so work posted by the click has run before the next check. The download and QR
 * code tests also poll with short sleeps, because their results arrive later.
 */
package org.belnevio.ordermeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zb.gaokao.R;

import java.io.File;

import org.belnevio.ordermeal.activity.AboutUs;
import org.belnevio.ordermeal.activity.ContactusActivity;
import org.belnevio.ordermeal.activity.InstructionActivity;
import org.belnevio.ordermeal.activity.LoginActivity;
import org.belnevio.ordermeal.activity.MainMoreActivity;
import org.belnevio.ordermeal.activity.MainSetting;
import org.belnevio.ordermeal.activity.MainTabActivity;
import org.belnevio.ordermeal.activity.MyGuideViewActivity;
import org.belnevio.ordermeal.activity.MyInfoActivity;
import org.belnevio.ordermeal.activity.PushAMessagectivity;
import org.belnevio.ordermeal.activity.PushHistoryActivity;
import org.belnevio.ordermeal.activity.QRCodeActivity;
import org.belnevio.ordermeal.activity.ResetPassActivity;
import org.belnevio.ordermeal.activity.UpdateMessageActivity;
import org.belnevio.ordermeal.activity.UserInfoActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** My info, the more menu, feedback, version update, QR code, push history, settings. */
public class MoreTest extends MealTest {

	/** The "more" tab of a user logged in automatically from the start page. */
	private static MainMoreActivity more(String name, String pass) throws InterruptedException {
		// commit writes the preferences synchronously, before the start page reads them.
		// isFirstLogin false together with a saved name and password lets the start page go
		// straight to the tabs.
		user().edit().putBoolean("isFirstLogin", false).putString("saveuserName", name).putString("savepassWord", pass).commit();
		MainTabActivity tabs = follow(start(BEIJING), MainTabActivity.class);
		click(tabs, R.id.radio_button4);
		// radio_button4 selects the more tab. The activity is built here from an intent taken from
		// the tab host rather than followed from a started intent.
		return Robolectric.buildActivity(MainMoreActivity.class, tab(tabs.getTabHost())).setup().get();
	}

	/**
	 * Default account for the tests that do not care who is logged in.
	 */
	private static MainMoreActivity more() throws InterruptedException {
		return more("zhangsan", "123456");
	}

	/**
	 * Clicks a row of from and returns the screen that the click started, typed as cls.
	 */
	private static <T extends Activity> T open(Activity from, int row, Class<T> cls) {
		click(from, row);
		return follow(from, cls);
	}

	/**
	 * performClick runs the listener at once; idle() then lets anything it posted run before the
	 * caller checks toasts or dialogs.
	 */
	private static void clickIn(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	/**
	 * Only sets the text; nothing is sent until a dialog button is pressed.
	 */
	private static void typeIn(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	private static ListView contacts(UserInfoActivity info) {
		return (ListView) info.findViewById(R.id.listViewTel);
	}

	@Test
	public void myInfoAddsAndDeletesContactWays() throws Exception {
		MainMoreActivity more = more("lisi", "654321");
		// The info page fills in after loading, hence idle() before reading it. This account
		// starts with one contact way.
		UserInfoActivity info = open(more, R.id.btnLeft, UserInfoActivity.class);
		idle();
		assertEquals("lisi", text(info, R.id.userName));
		assertEquals(1, contacts(info).getAdapter().getCount());

		click(info, R.id.addContacts);
		Dialog add = ShadowDialog.getLatestDialog();
		typeIn(add, R.id.telphone, "13900000009");
		// With a phone but no address the dialog refuses and stays open.
		clickIn(add, R.id.dialog_btn_right);
		assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());
		assertTrue("an incomplete way is not sent", add.isShowing());
		typeIn(add, R.id.address, "上海市徐汇区漕溪北路9号");
		clickIn(add, R.id.dialog_btn_right);
		// A complete way is added and the list grows from one row to two.
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, contacts(info).getAdapter().getCount());

		ListView list = contacts(info);
		// Builds row 1's view from the adapter and clicks its delete button, so the row just added
		// is the one removed.
		list.getAdapter().getView(1, null, list).findViewById(R.id.delete).performClick();
		idle();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		// The remaining row is the original contact, shown with the 电话: prefix.
		View left = list.getAdapter().getView(0, null, list);
		assertEquals("电话:13900000002", ((TextView) left.findViewById(R.id.telphone)).getText().toString());

		// deleted on the stand-in too: a fresh screen loads one way
		UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		idle();
		assertEquals(1, contacts(again).getAdapter().getCount());
	}

	@Test
	public void editTheContactNameAndOpenMyInfo() throws Exception {
		UserInfoActivity info = open(more("lisi", "654321"), R.id.btnLeft, UserInfoActivity.class);
		idle();
		UpdateMessageActivity edit = open(info, R.id.btn_edit, UpdateMessageActivity.class);
		assertEquals("李四", text(edit, R.id.realName));
		// A name of a single space is treated as empty, so the name is trimmed before the check.
		type(edit, R.id.realName, " ");
		click(edit, R.id.commit);
		assertEquals("请输入联系人!", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.realName, "李思");
		click(edit, R.id.commit);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		// The editor's result is delivered by hand as RESULT_CANCELED with no data. The info page
		// still shows the new name, so it reloads whatever the result code.
		shadowOf(info).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
		idle();
		assertEquals("李思", text(info, R.id.user_realName));

		// MyInfoActivity loads the same account and shows the changed name. Its btnRight opens the
		// same editor, prefilled with the new name.
		MyInfoActivity mine = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		idle();
		assertEquals("lisi", text(mine, R.id.userName));
		assertEquals("李思", text(mine, R.id.userReallName));
		assertEquals("13900000002", text(mine, R.id.phone));
		assertEquals("李思", text(open(mine, R.id.btnRight, UpdateMessageActivity.class), R.id.realName));

		// my info could not be loaded: 编辑 has nothing to edit and opens nothing
		pointAppAt(OFFLINE);
		UserInfoActivity unloaded = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		idle();
		click(unloaded, R.id.btn_edit);
		assertNull(shadowOf(unloaded).getNextStartedActivity());
	}

	@Test
	public void theMoreMenuOpensItsScreensAndLogsOut() throws Exception {
		MainMoreActivity more = more();
		assertEquals("用户：zhangsan", text(more, R.id.geiwopignfen_name));
		// Each row opens its own screen: about with its version text, instructions with three
		// entries, the guide with flag 0, and then reset and contact.
		assertTrue(text(open(more, R.id.about, AboutUs.class), R.id.VertextView).startsWith("For Android V1.0"));
		InstructionActivity instruction = open(more, R.id.instruction, InstructionActivity.class);
		assertEquals(3, ((ListView) instruction.findViewById(R.id.common_listview)).getAdapter().getCount());
		// The default of -1 makes an absent extra fail instead of matching 0.
		assertEquals(0, open(more, R.id.new_version, MyGuideViewActivity.class).getIntent().getIntExtra("flag", -1));
		open(more, R.id.resetPassword, ResetPassActivity.class);
		open(more, R.id.contact, ContactusActivity.class);

		// Logging out goes through a confirm dialog; dialog_btn2 confirms and the login screen
		// starts.
		click(more, R.id.user);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否确定注销吗？", ((TextView) confirm.findViewById(R.id.message_detail)).getText().toString());
		clickIn(confirm, R.id.dialog_btn2);
		follow(more, LoginActivity.class);
		// The default is true, so this passes only if islogin is actually stored as false.
		assertFalse(user().getBoolean("islogin", true));
	}

	@Test
	public void feedbackRefusesEmptyFieldsInTheCodesOrderThenIsSent() throws Exception {
		ContactusActivity feedback = open(more(), R.id.contact, ContactusActivity.class);
		assertEquals("zhangsan", text(feedback, R.id.ext_name));
		// Empty fields are reported one per submit, in the order phone, title, content, then name.
		// Name comes last even though it is prefilled, and each step fills the field just
		// reported.
		click(feedback, R.id.btn_submit);
		assertEquals("联系方式不能为空!", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.ext_tel, "13800000001");
		click(feedback, R.id.btn_submit);
		assertEquals("反馈标题不能为空!", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.ext_title, "送餐太慢");
		click(feedback, R.id.btn_submit);
		assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.ext_content, "午饭等了一个小时");
		type(feedback, R.id.ext_name, " ");
		click(feedback, R.id.btn_submit);
		assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
		// Remembers the latest dialog so that an older one cannot pass for the success dialog.
		Dialog before = ShadowDialog.getLatestDialog();

		type(feedback, R.id.ext_name, "张三");
		click(feedback, R.id.btn_submit);
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue("sent: the success dialog shows", done != before);
		assertEquals("意见反馈成功", ((TextView) done.findViewById(R.id.message_detail)).getText().toString());
		clickIn(done, R.id.dialog_btn2);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloadedWithProgressAndNotification() throws Exception {
		// Registers 100000 blocks with 50000 free and available for external storage, so the app
		// finds room for the download.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		MainMoreActivity more = more();
		click(more, R.id.check_version);
		// The update offer keeps its text in message, not message_detail.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("系统检测到有新版本，是否更新？", ((TextView) offer.findViewById(R.id.message)).getText().toString());
		// dialog_btn1 accepts the offer and opens the progress dialog in its place.
		clickIn(offer, R.id.dialog_btn1);
		Dialog progress = ShadowDialog.getLatestDialog();
		TextView rate = (TextView) progress.findViewById(R.id.txt_rate);
		// Polls at most 200 times with 20 ms sleeps, about four seconds. It idles each round so
		// progress posted to the main thread reaches txt_rate, and stops early at 100%.
		for (int i = 0; i < 200 && !"100%".equals(rate.getText().toString()); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("100%", rate.getText().toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "DOWN_LOAD/OrderMeal-1.1.apk");
		assertTrue("the package from the stand-in is kept for installing", apk.length() > 0);

		// The background button hides the dialog and moves the progress to notification 0.
		clickIn(progress, R.id.dialog_downLoad_btn_bankdown);
		assertFalse(progress.isShowing());
		NotificationManager nm = (NotificationManager) more.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("后台下载", n.tickerText.toString());
		assertNotNull(n.contentView);

		// the SMS share carries the download link the check reported
		click(more, R.id.smsCodeShare);
		Intent sms = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").endsWith(server.url().replace("/biz/", "/res/meal/OrderMeal-1.1.apk")));

		// cancelling an update that is not forced closes the download and leaves the app running
		click(more, R.id.check_version);
		clickIn(ShadowDialog.getLatestDialog(), R.id.dialog_btn1);
		Dialog again = ShadowDialog.getLatestDialog();
		clickIn(again, R.id.cancel);
		assertFalse(again.isShowing());
		assertFalse(more.isFinishing());
	}

	@Test
	public void theInstalledNewestVersionIsCurrent() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// getInternalMutablePackageInfo edits the installed package record in place; with
		// versionCode 2 the server's version is no longer newer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		MainMoreActivity more = more();
		click(more, R.id.check_version);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// No shown dialog may hold the message view that the update offer uses, so only the toast
		// appeared.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertNull("no update offered", d.findViewById(R.id.message));
		}
	}

	@Test
	public void theQrCodeImageLoads() throws Exception {
		// Deletes any cached QR image in the app's data directory so the screen cannot just read
		// the file.
		new File("/data/data/com.zb.gaokao/image/qrcode.png").delete();
		QRCodeActivity qr = open(more(), R.id.QRCodeShare, QRCodeActivity.class);
		// Same bounded polling as the download, until the loading view stops being visible.
		for (int i = 0; i < 200 && qr.findViewById(R.id.loading).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(View.GONE, qr.findViewById(R.id.loading).getVisibility());
		assertNotNull(((ImageView) qr.findViewById(R.id.code)).getDrawable());
	}

	@Test
	public void pushHistoryListsTheStoredMessagesAndOpensOne() throws Exception {
		MainMoreActivity more = more();
		PushHistoryActivity empty = open(more, R.id.push, PushHistoryActivity.class);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());

		Context app = RuntimeEnvironment.getApplication();
		// Rows go straight into the push table, and the database is closed before the history
		// screen is reopened to read them.
		SQLiteDatabase db = app.openOrCreateDatabase("ordermeal.db", Context.MODE_PRIVATE, null);
		db.execSQL("INSERT INTO push (title, pushcontent) VALUES (?, ?)", new Object[] { "新店开张", "<p>全场八折</p>" });
		db.execSQL("INSERT INTO push (title, pushcontent) VALUES (?, ?)", new Object[] { "满减活动", "<p>满50减10</p>" });
		db.close();
		PushHistoryActivity history = open(more, R.id.push, PushHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.common_listview);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 opens the first inserted message, so the list shows newer messages first.
		list.performItemClick(null, 1, 1);
		PushAMessagectivity message = follow(history, PushAMessagectivity.class);
		assertEquals("新店开张", text(message, R.id.push_title));
		// The stored HTML reaches the WebView unchanged through loadDataWithBaseURL.
		assertEquals("<p>全场八折</p>", shadowOf((WebView) message.findViewById(R.id.push_content)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void settingsSaveTheRefreshTimeTogglePushAndClearTheCache() throws Exception {
		MainSetting setting = open(more(), R.id.setting, MainSetting.class);
		// The refresh time starts at 10. A 0 is refused with a toast, while 30 is saved as an int
		// under refresh_time.
		assertEquals("10", text(setting, R.id.editText));
		type(setting, R.id.editText, "0");
		click(setting, R.id.setTime);
		assertEquals("设定失败，设置时间不能为0和空", ShadowToast.getTextOfLatestToast());
		type(setting, R.id.editText, "30");
		click(setting, R.id.setTime);
		assertEquals(30, user().getInt("refresh_time", 0));

		// Each click toggles PREFS_DAYS; it starts on, so the first click writes no.
		click(setting, R.id.pushBtn);
		assertEquals("no", setting.getSharedPreferences(MainSetting.PREFS_NAME, 0).getString(MainSetting.PREFS_DAYS, ""));
		click(setting, R.id.pushBtn);
		assertEquals("yes", setting.getSharedPreferences(MainSetting.PREFS_NAME, 0).getString(MainSetting.PREFS_DAYS, ""));

		click(setting, R.id.cleanCache);
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Resetting after the confirm dialog opens ensures the toast checked next comes from
		// clearing.
		ShadowToast.reset();
		clickIn(confirm, R.id.dialog_btn2);
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		// The used size then reads 0.0MB. File.list gives null when the image directory no longer
		// exists, so either null or an empty listing passes.
		assertEquals("已使用0.0MB", text(setting, R.id.cacheUsed));
		String[] left = new File("/data/data/com.zb.gaokao/image/").list();
		assertTrue(left == null || left.length == 0);
	}
}
