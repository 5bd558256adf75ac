/*
 * Local SQLite store for push message history. A private open helper creates the single push table
 * when the database file is first made, open() obtains a writable database, and getAll() reads
 * every row newest first into maps. open() must run before getAll(), since mDb is null until then.
 */
package org.belnevio.ordermeal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推送消息历史的本地数据库
 */
public class DBAdapter {
	private static final String DATABASE_NAME = "ordermeal.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_PUSH = "push";
	private static final String KEY_ROWID = "_id";
	private static final String TITLE = "title";
	private static final String PUSHCONTENT = "pushcontent";

	private final DatabaseHelper mHelper;
	private SQLiteDatabase mDb;

	/**
	 * Creates the push table with an autoincrement row id plus title and content columns;
	 * onUpgrade leaves existing data as it is.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_PUSH + " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ TITLE + " TEXT, " + PUSHCONTENT + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter(Context context) {
		mHelper = new DatabaseHelper(context);
	}

	public void open() {
		mDb = mHelper.getWritableDatabase();
	}

	/**
	 * 全部推送消息,新的在前;每条的键为 _id、title、pushcontent
	 */
	public ArrayList<HashMap<String, Object>> getAll() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Descending _id puts the latest insert first, since autoincrement ids only grow.
		Cursor cursor = mDb.query(TABLE_PUSH, new String[] { KEY_ROWID, TITLE, PUSHCONTENT },
				null, null, null, null, KEY_ROWID + " DESC");
		try {
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Column indexes follow the projection array: 0 is _id, 1 title, 2 pushcontent.
				map.put(KEY_ROWID, cursor.getLong(0));
				map.put(TITLE, cursor.getString(1));
				map.put(PUSHCONTENT, cursor.getString(2));
				list.add(map);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
