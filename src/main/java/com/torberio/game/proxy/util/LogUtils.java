/*
 * Writes info messages to android.util.Log under the fixed tag "XM".
 */
package com.torberio.game.proxy.util;

import android.util.Log;

public class LogUtils {

	public static void i(String msg) {
		Log.i("XM", msg);
	}
}
