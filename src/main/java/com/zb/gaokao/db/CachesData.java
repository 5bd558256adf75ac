/*
 * Holds the column names of the request_data cache table and public fields for one row, which
 * DBHelper writes and reads back.
 */
package com.zb.gaokao.db;

public class CachesData {

    public static final String TABLE_NAME = "request_data";
    public static final String CACHESDATA_ID = "id";
    public static final String CACHESDATA_KEY = "key";
    public static final String CACHESDATA_CREATE_TIME = "create_time";
    public static final String CACHESDATA_VALUE = "value";


    public Integer id;
    public String key;
    public Long create_time;
    public String value;

}
