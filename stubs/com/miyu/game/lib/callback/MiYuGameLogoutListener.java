package com.miyu.game.lib.callback;

/**
 * Stand-in for the login-and-payment SDK's notice that the signed-in account was signed out.
 */
public interface MiYuGameLogoutListener {
	void onLogoutSuccess();
}
