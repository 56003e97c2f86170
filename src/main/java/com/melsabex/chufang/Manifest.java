/*
 * Defines the push message permission name as a string constant.
 */
package com.melsabex.chufang;

public final class Manifest {
    public static final class permission {

        public static final java.lang.String JPUSH_MESSAGE = "com.taiyangcheng3qp.android.permission.JPUSH_MESSAGE";
    }
}
