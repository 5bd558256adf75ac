/*
 * String constants named for account, connection, notification, status, profile and debug
 * settings, together with a few values that are not keys: status names, a host name and a default
 * port. The class holds only static final fields and has no methods. The strings often differ from
 * the constant names (JID is "account_jabberID", SHOW_OFFLINE is "showOffline"), so callers should
 * use the constant rather than retype the text. Changing a string would make anything stored under
 * the old text unreachable through the constant.
 */
package com.selrelio.util;

public class PreferenceConstants {
	// Servername
	public static final String Server = "server";

	// Port
	public static final String PORT = "account_port";

	// ACCOUNT
	public static final String ACCOUNT = "account";

	// id
	public static final String JID = "account_jabberID";

	/**
	 * Unlike PORT, JID, RESSOURCE and PRIORITY, this key carries no "account_" prefix.
	 */
	public static final String PASSWORD = "password";

	// Ressource
	public static final String RESSOURCE = "account_resource";

	// Priority
	public static final String PRIORITY = "account_prio";

	// Custom
	public static final String CUSTOM_SERVER = "account_customserver";
	
	//Chat
	public static final String CHAT = "chat";

	// Ticker
	public static final String TICKER = "ticker";

	// Ringtone
	public static final String SCLIENTNOTIFY = "ringtone";

	// Led
	public static final String LEDNOTIFY = "led";

	// Vibration
	public static final String VIBRATIONNOTIFY = "vibration_list";

	// show_offline
	public static final String SHOW_OFFLINE = "showOffline";

	// auto_reconnect
	public static final String AUTO_RECONNECT = "reconnect";

	// autostart
	public static final String AUTO_START = "auto_start";
	
	//show-my-head
	public static final String SHOW_MY_HEAD = "show_my_head";
	
	// custom status mode
	public static final String STATUS_MODE = "status_mode";
	
	// custom status message
	public static final String STATUS_MESSAGE = "status_message";
	
	// available status
	public static final String AVAILABLE = "available";
	
	// away_box status
	public static final String AWAY = "away";
	
	// do_not_disturb status
	public static final String DND = "dnd";
	
	// offline status
	public static final String OFFLINE = "offline";
	
	/**
	 * AVAILABLE through XA are status values rather than setting keys, and each one equals its
	 * constant name in lower case.
	 */
	public static final String XA = "xa";
	
	// score
	public static final String SCORE = "jifen";
	
	// note
	public static final String NOTE = "note";
	
	// portrait
	public static final String PORTRAIT = "portrait";

	// realname
	public static final String REALNAME = "realname";
	
	// carouse_diagram
	public static final String CAROUSE_DIAGRAM = "carouse_diagram";

	/**
	 * The string matches the constant name in lower case.
	 */
	public static final String APP_VERSION = "app_version";

	// 报告崩溃
	public static final String REPORT_CRASH = "reportcrash";
	
	/**
	 * Unlike most keys here, the string joins its words with no underscore.
	 */
	public static final String ISNEEDLOG = "isneedlog";

	// 调试smack的开关
	public static final String SMACKDEBUG = "smackdebug";
	
	// 后台服务
	public static final String CONN_STARTUP = "connstartup";
	
	/**
	 * The string is camelCase, so lookups must match its exact case.
	 */
	public static final String FOREGROUND = "foregroundService";
	
	// gmail服务器？
	public static final String GMAIL_SERVER = "talk.google.com";
	
	/**
	 * The key is underscore-separated and in lower case.
	 */
	public static final String REQUIRE_TLS = "require_tls";
	
	/**
	 * DEFAULT_PORT below holds the same number as text, so the two must be changed together.
	 */
	public static final int DEFAULT_PORT_INT = 5222;
	
	public static final String DEFAULT_PORT = "5222";
	
	/**
	 * The key string is longer than the constant name and must be used as written.
	 */
	public static final String NOTIFY_NEW_MESSAGE = "show_new_msg_notification";
	
	/**
	 * This flag and FLAG_PORTRAIT_IMG_UPDATE use the same "flag_" naming pattern.
	 */
	public static final String FLAG_USER_INFO_UPDATE = "flag_userinfo_update";
	
	public static final String FLAG_PORTRAIT_IMG_UPDATE = "flag_portrait_img_update";
	
	/**
	 * The string "carbons" differs from the constant name.
	 */
	public static final String MESSAGE_CARBONS = "carbons";
}
