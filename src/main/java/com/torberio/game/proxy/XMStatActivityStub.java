package com.torberio.game.proxy;

import android.app.Activity;

/**
 * The base of a channel's activity hooks; the game calls them from its main activity.
 */
public class XMStatActivityStub {

	public void applicationInit(Activity context) {
	}

	public void onResume(Activity context) {
	}

	public void onPause(Activity context) {
	}
}
