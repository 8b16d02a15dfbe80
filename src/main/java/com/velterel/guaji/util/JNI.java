package com.velterel.guaji.util;

/**
 * These are static entry points for the script side. Each forwards to SDK, so AppActivity.onCreate
 * must run first.
 */
public class JNI{
	public static void login(){
		SDK.login();
	}
	
	/**
	 * This returns "" until a login with result 1 has been parsed, and again after a logout.
	 */
	public static String getLoginToken(){
		return SDK._loginToken;
	}
	
	public static void onBackKeyClick(){
		SDK.onExit();
	}
	
	public static void setUserInfo(String dataStr) {
		SDK.setUserInfo(dataStr);	
	}
	
	public static void closeGame()
	{
		SDK.closeGame();
	}
	public static String getDeviceId() {
		return SDK.getDeviceId();
	}
	
	public static String getClipboardString() {
		String result = "";
		CharSequence text = SDK.getClipboardText();
		if (text != null) {
			result = text.toString();
		}
		return result;
	}
	public static void pay(String dataStr) {
		  SDK.pay(dataStr);
	}
}
