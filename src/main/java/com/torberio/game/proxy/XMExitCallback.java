package com.torberio.game.proxy;

public interface XMExitCallback {
	/** No third-party exit screen: the game leaves through its own. */
	void onNo3rdExiterProvide();
}
