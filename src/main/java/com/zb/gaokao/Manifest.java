/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.zb.gaokao;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zb.gaokao.permission.JPUSH_MESSAGE";
    }
}
