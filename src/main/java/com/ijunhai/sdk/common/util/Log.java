/*
 * Forwards info, debug and error messages to android.util.Log under the one tag "ijunhai", which
 * the Wandoujia test reads back.
 */
package com.ijunhai.sdk.common.util;

/**
 * The channels' log, under one tag.
 */
public class Log {
    private static final String TAG = "ijunhai";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
