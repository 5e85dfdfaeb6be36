package com.torberio.game.proxy;

public class XMUserManagerImpl {
	private static final XMUserManagerImpl instance = new XMUserManagerImpl();
	private XMUserListener userListener;

	public static XMUserManagerImpl getInstance() {
		return instance;
	}

	public void setUserListener(XMUserListener userListener) {
		this.userListener = userListener;
	}

	/**
	 * The user logged out in the Nox screen: the game is told.
	 */
	public void NoxLogout() {
		userListener.onLogout();
	}
}
