/*
 * Serves two SQLite tables of the same shape through one content provider. table() maps each URI
 * to a table name, and query, insert, update and delete run against that table. The three write
 * methods notify observers of the same URI when rows change. The helper creates every table listed
 * in TABLES, so a new table must be added there and to the matcher, using its array index as the
 * match code.
 */
package com.selrelio.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * XMPP 收到的消息,存在 SQLite 里:
 * - CONTENT_URI (表 follows): 别人发来的 &lt;notification&gt;{json}&lt;/notification&gt;(关注、挑战),
 *   FriendListActivity 读出 from_me=0 AND read=0 的行弹窗显示后标为已读;
 * - CHATS_URI (表 chats): 聊天消息,收到的 from_me=0,自己发的 from_me=1。
 * 两表的列相同: _id(第 0 列), jid(对方的 user@horizon), fromUser(发送者用户名), from_me, read,
 * message, date(文本,毫秒)。
 */
public class FollowProvider extends ContentProvider {

	public static final String AUTHORITY = "com.selrelio.provider.Follow";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/follows");
	public static final Uri CHATS_URI = Uri.parse("content://" + AUTHORITY + "/chats");

	public static final String JID = "jid";
	public static final String FROM_USER = "fromUser";
	public static final String FROM_ME = "from_me";
	public static final String READ = "read";
	public static final String MESSAGE = "message";
	public static final String DATE = "date";

	private static final String[] TABLES = { "follows", "chats" };
	/**
	 * Match codes are indices into TABLES: 0 is follows and 1 is chats.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(AUTHORITY, "follows", 0);
		MATCHER.addURI(AUTHORITY, "chats", 1);
	}

	private DbHelper mDbHelper;

	@Override
	public boolean onCreate() {
		mDbHelper = new DbHelper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		int match = MATCHER.match(uri);
		// NO_MATCH is -1, so any URI outside these two exact paths is rejected, including one with
		// a row id appended.
		if (match < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return TABLES[match];
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor c = mDbHelper.getReadableDatabase().query(table(uri), projection, selection,
				selectionArgs, null, null, sortOrder);
		// Lets a cursor-backed list refresh when notifyChange is later called on this URI.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mDbHelper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure; null is returned and no observer is woken.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mDbHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		// Notifies only when at least one row changed, so no-op updates trigger no reloads.
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mDbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.selrelio." + table(uri);
	}

	private static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			// The database file is follow.db at version 1; onCreate below runs only when the file
			// doesn't exist yet.
			super(context, "follow.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String t : TABLES) {
				// Both tables get the same columns; read defaults to 0, so inserts may leave it
				// out.
				db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ JID + " TEXT, " + FROM_USER + " TEXT, " + FROM_ME + " INTEGER, "
						+ READ + " INTEGER DEFAULT 0, " + MESSAGE + " TEXT, " + DATE + " TEXT)");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
