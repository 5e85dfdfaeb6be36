package com.torberio.game.proxy;

/**
 * The game's side of the user's account: told when the user logs out in the channel.
 */
public interface XMUserListener {
	void onLogout();
}
