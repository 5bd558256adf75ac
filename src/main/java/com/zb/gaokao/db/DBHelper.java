/*
 * Keeps one shared SQLite helper over caches_data.db. It creates three tables: method names,
 * cached values stored under a string key, and start images with a date range. It also inserts
 * into and queries those tables. Every insert and select uses the db field that only openDB sets,
 * so openDB must run before them, and closeDB ends that connection. selectMethodNameCount tells a
 * caller whether a name is already stored, selectCachesData returns an empty row object when no
 * key matches, and selectDisplayImgInfo returns null when no image range covers the given value.
 */
package com.zb.gaokao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrelio.util.L;
import com.zb.gaokao.model.GappStartImgConfigBaseResBean;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance and then reused, so every caller shares one helper and one db
     * field.
     */
    private static DBHelper instance = null;
    private SQLiteDatabase db;
    /**
     * A higher number makes SQLiteOpenHelper call onUpgrade, which does nothing, so existing
     * databases keep the tables onCreate first built; onCreate runs only when the file is new.
     */
    public static final int version = 8;
    public static final String dbName = "caches_data.db";

    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static DBHelper getInstance(Context context) {
        // Locks on the context object passed in, so only calls that pass the same context are
        // serialized against each other.
        synchronized (context) {
            if (instance == null) {
                instance = new DBHelper(context, dbName, null, version);
            }
        }
        return instance;
    }

    public void openDB() {
        // On first use this creates the file and runs onCreate, so the tables exist before any
        // query below.
        db = getWritableDatabase();
    }

    public void closeDB() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * IF NOT EXISTS lets each statement run without error even if a table is already there; the
     * method_name name column is declared with no type.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //建表创建类..........用于记录调用方法的名字
        String method_name = "CREATE TABLE IF NOT EXISTS "
                + MethodName.TABLE_NAME + "("
                + MethodName.METHODNAME_ID + " integer primary key autoincrement,"
                + MethodName.METHODNAME_NAME + " );";

        db.execSQL(method_name);

        //建表创建类..........用于记录请求出来的数据
        String requset_data = "CREATE TABLE IF NOT EXISTS "
                + CachesData.TABLE_NAME + "("
                + CachesData.CACHESDATA_ID + " integer primary key autoincrement,"
                + CachesData.CACHESDATA_KEY + " text,"
                + CachesData.CACHESDATA_CREATE_TIME + " text,"
                + CachesData.CACHESDATA_VALUE + " text);";

        db.execSQL(requset_data);

        //请求公用启动图片信息
        String GappStartImgConfigBaseResBean_data = "CREATE TABLE IF NOT EXISTS "
                + "start_img" + "("
                + "id" + " integer primary key autoincrement,"
                + "img" + " text,"
                + "startDate" + " text,"
                + "endDate" + " text,"
                + "imgName" + " text,"
                + "imgPath" + " text);";

        // Column order matters: selectDisplayImgInfo reads img through imgPath by index 1 to 5,
        // with index 0 being id.
        db.execSQL(GappStartImgConfigBaseResBean_data);
    }

    /**
     * 插入保存启动画面信息参数
     *
     * @param imgBean
     */

    public long insertDisplayImg(GappStartImgConfigBaseResBean imgBean) {
        L.e("......... GappStartImgConfigBaseResBean imgBean  ............." + imgBean);
        ContentValues values = new ContentValues();
        values.put("img", imgBean.getImg());
        values.put("startDate", imgBean.getStartDate());
        values.put("endDate", imgBean.getEndDate());
        values.put("imgName", imgBean.getImgName());
        values.put("imgPath", imgBean.getImgPath());
        L.e(".........GappStartImgConfigBaseResBean.TABLE_NAME, null, values............." + values);
        // Returns the new row id, or -1 if the insert fails; nothing checks for an existing row,
        // so repeated calls add duplicate ranges.
        return db.insert("start_img", null, values);
    }

    /**
     * 查询保存启动画面信息参数
     *
     * @param start
     */

    public GappStartImgConfigBaseResBean selectDisplayImgInfo(String start) {
        GappStartImgConfigBaseResBean g = null;

        int count = 0;
        // Both arguments are bound as strings against text columns, so the match uses text order:
        // a row matches when startDate <= start and endDate > start.
        String sql_check1 = "startDate" + " <=?"
                + " and " + "endDate" + " >?";
        String[] sql_args = new String[]{String.valueOf(start), String.valueOf(start)};
        String sql_check = "select count(1) as c from " + "start_img" + " where " + sql_check1;
        Cursor checkCursor = db.rawQuery(sql_check, sql_args);
        while (checkCursor.moveToNext()) {
            count = checkCursor.getInt(0);
        }
        L.e("...............count..............." + count);
        checkCursor.close();

        L.e("................GappStartImgConfigBaseResBean..................." + sql_check1);

        // When count is 0 the method returns null rather than an empty bean, so callers must check
        // for null.
        if (count > 0) {
            g = new GappStartImgConfigBaseResBean();
            checkCursor = db.query("start_img", null, sql_check1, sql_args, null, null, null);

            if (checkCursor != null) {
                // Only the first matching row is read when several ranges cover the same value.
                checkCursor.moveToFirst();

                g.setImg(checkCursor.getString(1));
                g.setStartDate(checkCursor.getString(2));
                g.setEndDate(checkCursor.getString(3));
                g.setImgName(checkCursor.getString(4));
                g.setImgPath(checkCursor.getString(5));
            }
        }

        return g;
    }


    /**
     * 插入方法的名字
     *
     * @param methodName
     */
    public long insertMethodName(MethodName methodName) {

        L.e("............insertMethodName.............." + methodName);

        ContentValues values = new ContentValues();
        values.put(MethodName.METHODNAME_NAME, methodName.name);
        // Adds a row every time; callers use selectMethodNameCount first if they want to avoid
        // storing a name twice.
        return db.insert(MethodName.TABLE_NAME, null, values);
    }



    /**
     * 查询对应的方法名，方便我们选择哪个方法进行缓存
     */
    public List<String> selectMethodName() {

        L.e("select..............methodname.......read....");

        List<String> methodName_List = new ArrayList<String>();

        String sql = "select * from " + MethodName.TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            L.e("............selectMethodName.............." + cursor.getString(1));
            // Index 1 is the name column, since index 0 is the autoincrement id.
            methodName_List.add(cursor.getString(1));
        }
        cursor.close();
        return methodName_List;
    }


    /**
     * 根据方法名查询对应的个数，0表示没有，1表示有，方便该保存还是更新已经保存的结果数据
     * @param name
     */
    public int selectMethodNameCount(String name) {

        int count = 0;
        // Counts exact matches, so the result is 0 when the name is absent and can exceed 1 if it
        // was inserted more than once.
        String sql_check = "select count(1) as c from " + MethodName.TABLE_NAME + " where " + MethodName.METHODNAME_NAME + " =?";

        Cursor checkCursor = db.rawQuery(sql_check, new String[]{String.valueOf(name)});
        while (checkCursor.moveToNext()) {
            count = checkCursor.getInt(0);
        }
        checkCursor.close();
        return count;
    }

    /**
     * 插入缓存的数据
     *
     * @param cachesData
     */
    public long insertCachesData(CachesData cachesData) {

        L.e("............insertCachesData.............." + cachesData);

        L.e(".......DB......write......insertCachesData");

        ContentValues values = new ContentValues();
        values.put(CachesData.CACHESDATA_KEY, cachesData.key);
        // The Long is written into a column declared as text; selectCachesData reads it back with
        // getLong.
        values.put(CachesData.CACHESDATA_CREATE_TIME, cachesData.create_time);
        values.put(CachesData.CACHESDATA_VALUE, cachesData.value);
        return db.insert(CachesData.TABLE_NAME, null, values);
    }

    /**
     * 查询缓存的数据
     *
     * @param key
     */

    public CachesData selectCachesData(String key) {

        String sql_check1 = CachesData.CACHESDATA_KEY + " =?";

        // Returned as is, with every field null, when no row has this key, so callers test a field
        // for null rather than the object.
        CachesData c = new CachesData();
        L.e("...selectCachesData...........where" + sql_check1);

        Cursor cursor = db.query(CachesData.TABLE_NAME, null, sql_check1,
                new String[]{String.valueOf(key)}, null, null, null);

        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return c;
        }

        // Only the first row with this key is used; indexes follow onCreate's column order id,
        // key, create_time, value.
        c.id = cursor.getInt(0);
        c.key = cursor.getString(1);
        c.create_time = cursor.getLong(2);
        c.value = cursor.getString(3);

        L.e("..............DB............DB..........." + cursor.getString(0) + "......" + cursor.getString(1) + ".................." + cursor.getString(2) + "..........." + cursor.getString(3));

        cursor.close();

        return c;
    }

    /**
     * Left empty: version changes alter no existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
