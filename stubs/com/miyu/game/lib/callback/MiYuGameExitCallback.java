package com.miyu.game.lib.callback;

/**
 * Stand-in for the login-and-payment SDK's answer to a confirmed exit.
 */
public interface MiYuGameExitCallback {
	void exitGame();
}
