package com.miyu.game.lib.callback;

/**
 * Stand-in for the login-and-payment SDK's answer to a sign-in or payment.
 */
public interface MiYuGameCallback {
	void onMiYuGameSucess(String data);

	void onMiYuGameFailure();

	void onMiYuGameCancel();
}
