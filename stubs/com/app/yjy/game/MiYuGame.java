package com.app.yjy.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the login-and-payment SDK's sign-in, payment and role-report service, whose server is
 * not rebuilt. Sign-in asks for an account name in a dialog and makes a new session id; payment
 * never answers paid; role reports and payments are logged under TAG instead of being sent.
 */
public class MiYuGame {
	public static final String TAG = "MiYuGame";
	private static MiYuGameLogoutListener logoutListener;
	/** The signed-in account name, or null. */
	private static String account;

	public static void onCreate(Activity activity, MiYuGameLogoutListener listener) {
		logoutListener = listener;
	}

	/** The SDK's logo splash is not rebuilt. */
	public static void splash(Activity activity, boolean landscape) {
	}

	/**
	 * OK with a name answers {"result":1,"userid":name,"sessionid":new id}; OK with no name answers
	 * a failure, Cancel a cancel.
	 */
	public static void login(Activity activity, final MiYuGameCallback callback) {
		final EditText name = new EditText(activity);
		name.setHint("Account");
		new AlertDialog.Builder(activity)
			.setTitle("Sign in")
			.setView(name)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String userid = name.getText().toString();
					if (userid.length() == 0) {
						callback.onMiYuGameFailure();
						return;
					}
					account = userid;
					callback.onMiYuGameSucess(new JSONObject(Map.of("result", 1, "userid", userid,
							"sessionid", UUID.randomUUID().toString())).toString());
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callback.onMiYuGameCancel();
				}
			})
			.show();
	}

	/** Signs the current account out, telling the logout listener, then signs in again. */
	public static void changeAccount(Activity activity, MiYuGameCallback callback) {
		if (account != null) {
			account = null;
			logoutListener.onLogoutSuccess();
		}
		login(activity, callback);
	}

	public static void pay(Activity activity, String uid, String orderId, int amount, String productId,
			String productDesc, String productName, String coinName, String vipLevel, int roleLevel,
			String partyName, String roleId, String roleName, String serverId, String serverName,
			String extension, String productTitle, String gameName, MiYuGameCallback callback) {
		Log.i(TAG, "pay order=" + orderId + " amount=" + amount + " product=" + productId + " " + productName
				+ " role=" + roleId + " " + roleName + " server=" + serverId + " " + serverName);
		callback.onMiYuGameFailure();
	}

	/** Asks to confirm; OK calls the callback, Cancel only closes the dialog. */
	public static void exitGame(Activity activity, final MiYuGameExitCallback callback) {
		new AlertDialog.Builder(activity)
			.setMessage("Exit the game?")
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callback.exitGame();
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}

	// Role reports, which the SDK sends to its server.

	public static void selectServer(Activity activity, String uid, String zoneId, String zoneName, String gameName,
			String extension, int code) {
		report("selectServer", code, uid, zoneId, zoneName, "", "", "");
	}

	public static void createRole(Activity activity, String uid, String zoneId, String zoneName, String roleId,
			String roleName, String roleLevel, String partyName, String gameName, String profession, String vipLevel,
			String balance, String extension, int code, long roleCTime, long roleLevelMTime) {
		report("createRole", code, uid, zoneId, zoneName, roleId, roleName, roleLevel);
	}

	public static void enterGame(Activity activity, String uid, String zoneId, String zoneName, String roleId,
			String roleName, String roleLevel, String partyName, String gameName, String profession, String vipLevel,
			String balance, String extension, int code, long roleCTime, long roleLevelMTime) {
		report("enterGame", code, uid, zoneId, zoneName, roleId, roleName, roleLevel);
	}

	public static void levelChange(Activity activity, String uid, String zoneId, String zoneName, String roleId,
			String roleName, String roleLevel, String partyName, String gameName, String profession, String vipLevel,
			String balance, String extension, int code, long roleCTime, long roleLevelMTime) {
		report("levelChange", code, uid, zoneId, zoneName, roleId, roleName, roleLevel);
	}

	public static void exitGame(Activity activity, String uid, String zoneId, String zoneName, String roleId,
			String roleName, String roleLevel, String partyName, String gameName, String profession, String vipLevel,
			String balance, String extension, int code, long roleCTime, long roleLevelMTime) {
		report("exitGame", code, uid, zoneId, zoneName, roleId, roleName, roleLevel);
	}

	private static void report(String name, int code, String uid, String zoneId, String zoneName, String roleId,
			String roleName, String roleLevel) {
		Log.i(TAG, name + " code=" + code + " uid=" + uid + " zone=" + zoneId + " " + zoneName + " role=" + roleId
				+ " " + roleName + " level=" + roleLevel);
	}

	// Lifecycle hooks: the stand-in has nothing to do in them.

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}

	public static void onNewIntent(Intent intent, Activity activity) {
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
