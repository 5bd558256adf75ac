/*
 * Holds the method_name table and column names plus public fields for one stored name row.
 */
package com.zb.gaokao.db;

public class MethodName {

    public static final String TABLE_NAME = "method_name";
    public static final String METHODNAME_ID = "id";
    public static final String METHODNAME_NAME = "name";
    
    
    public String name;
    public Integer id;

}
