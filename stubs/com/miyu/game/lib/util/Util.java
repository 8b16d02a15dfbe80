package com.miyu.game.lib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the login-and-payment SDK's helper: shows a short Android Toast.
 */
public class Util {
	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
