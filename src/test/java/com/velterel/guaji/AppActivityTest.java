/*
 * Tests AppActivity and the JNI bridge under Robolectric: each test answers MiYuGame's sign-in
 * dialogs, then reads the login token from JNI and checks the logs. Role reports and payments are
 * logged under MiYuGame.TAG, and scripts handed to the game under
 * Cocos2dxJavascriptJavaBridge.TAG. start resets SDK's static sign-in and role state before
 * building a fresh activity, and the public static helpers answerSignIn and logs are also used by
 * MainActivityTest.
 */
package com.velterel.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.yjy.game.MiYuGame;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.velterel.guaji.util.JNI;
import com.velterel.guaji.util.SDK;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;

	@Before
	public void start() throws Exception {
		// These fields are static, so they are reset before every test.
		SDK._loginToken = "";
		SDK._uid = "";
		// A new process has no role info yet.
		for (String name : new String[] {"roleId", "roleName", "roleLevel", "zoneId", "zoneName", "vipLevel", "diamond",
				"roleCTime", "roleLevelMTime"}) {
			Field field = SDK.class.getDeclaredField(name);
			// setAccessible lets the loop write these fields whatever their declared access.
			field.setAccessible(true);
			field.set(null, null);
		}
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Answers the most recently shown dialog, so it must be called right after the dialog it means
	 * opens; use the two-argument form when several dialogs are open.
	 */
	public static void answerSignIn(String name) {
		answerSignIn(ShadowAlertDialog.getLatestAlertDialog(), name);
	}

	/** Types the account name into the sign-in dialog and presses OK, or Cancel when name is null. */
	public static void answerSignIn(AlertDialog dialog, String name) {
		// Fails at once if the dialog was already answered or dismissed.
		assertTrue(dialog.isShowing());
		if (name == null) {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) shadowOf(dialog).getView()).setText(name);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		// Runs the work the button handler posted, such as the callback reaching AppActivity.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Keeps only message texts, in logging order; a tag with no entries gives an empty list.
	 */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startKeepsScreenOnAndSignInFillsToken() throws Exception {
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		answerSignIn("ann");
		JSONObject token = new JSONObject(JNI.getLoginToken());
		// The sign-in answer has three keys, but the token is expected to hold only userid and
		// sessionid.
		assertEquals(2, token.length());
		assertEquals("ann", token.getString("userid"));
		assertFalse(token.getString("sessionid").isEmpty());
	}

	@Test
	public void loginSignsInOnceAndNotWithEmptyName() {
		// Cancelling start's dialog and then giving an empty name both leave the token empty.
		answerSignIn(null);
		JNI.login();
		answerSignIn("");
		assertEquals("", JNI.getLoginToken());
		JNI.login();
		answerSignIn("bob");
		assertTrue(JNI.getLoginToken().contains("\"userid\":\"bob\""));
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// Once signed in, login opens no new dialog, so the latest dialog is still the same
		// object.
		JNI.login();
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void logoutClearsTokenForScriptAndLoginAsksAgain() {
		answerSignIn("ann");
		ShadowLog.clear();
		// With ann signed in, changeAccount calls the logout listener first, and the game is
		// expected to get an empty token.
		MiYuGame.changeAccount(activity, new MiYuGameCallback() {
			public void onMiYuGameSucess(String data) {
			}
			public void onMiYuGameFailure() {
			}
			public void onMiYuGameCancel() {
			}
		});
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("GG.SDK.ReciveLoginNotification('');"), logs(Cocos2dxJavascriptJavaBridge.TAG));
		answerSignIn(null);
		JNI.login();
		answerSignIn("bob");
		assertTrue(JNI.getLoginToken().contains("\"userid\":\"bob\""));
	}

	@Test
	public void signInWhileSignedInSendsTheNewToken() {
		// The account switch that start opened, answered after login's own sign-in, then the other way round.
		AlertDialog change = ShadowAlertDialog.getLatestAlertDialog();
		JNI.login();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		answerSignIn(login, "ann");
		ShadowLog.clear();
		// Answering the older dialog after ann has signed in must still send bob's token to the
		// script, and only once.
		answerSignIn(change, "bob");
		assertTrue(JNI.getLoginToken().contains("\"userid\":\"bob\""));
		assertEquals(List.of("GG.SDK.ReciveLoginNotification('" + JNI.getLoginToken() + "');"),
				logs(Cocos2dxJavascriptJavaBridge.TAG));

		// A second activity opens its own dialog; here the two answers come in the reverse order,
		// and the last answer's token is the one sent.
		Robolectric.buildActivity(AppActivity.class).setup();
		change = ShadowAlertDialog.getLatestAlertDialog();
		JNI.login();
		login = ShadowAlertDialog.getLatestAlertDialog();
		answerSignIn(change, "cy");
		ShadowLog.clear();
		answerSignIn(login, "dee");
		assertTrue(JNI.getLoginToken().contains("\"userid\":\"dee\""));
		assertEquals(List.of("GG.SDK.ReciveLoginNotification('" + JNI.getLoginToken() + "');"),
				logs(Cocos2dxJavascriptJavaBridge.TAG));
	}

	@Test
	public void setUserInfoReportsByReason() {
		answerSignIn("ann");
		// The JSON stops inside the reason string, so each call appends its own reason and closes
		// the object.
		String role = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"level\":7,\"zoneId\":\"z2\",\"zoneName\":\"East\","
				+ "\"vipLevel\":\"1\",\"diamond\":\"5\",\"roleCTime\":\"100\",\"roleLevelMTime\":\"200\",\"reason\":\"";
		JNI.setUserInfo(role + "createrole\"}");
		JNI.setUserInfo(role + "levelup\"}");
		JNI.setUserInfo(role + "enterServer\"}");
		// An unknown reason and text that is not JSON are expected to log nothing, which leaves
		// three reports.
		JNI.setUserInfo(role + "other\"}");
		JNI.setUserInfo("{not json");
		String fields = " uid=ann zone=z2 East role=r1 Hero level=7";
		// The mapping is createrole to createRole code 2, levelup to levelChange code 4, and
		// enterServer to enterGame code 3.
		assertEquals(List.of("createRole code=2" + fields, "levelChange code=4" + fields, "enterGame code=3" + fields),
				logs(MiYuGame.TAG));
	}

	@Test
	public void payReachesSdkInCents() {
		answerSignIn("ann");
		JNI.pay("{\"productId\":\"p9\",\"productName\":\"Gems\",\"price\":\"6\",\"orderId\":\"o42\","
				+ "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"zoneId\":\"z2\",\"zoneName\":\"East\"}");
		// A price of "6" reaches the SDK as amount=600.
		assertEquals(List.of("pay order=o42 amount=600 product=p9 Gems role=r1 Hero server=z2 East"), logs(MiYuGame.TAG));
	}

	@Test
	public void backKeyAsksThenCancelKeepsGameAndOkReportsAndExits() {
		answerSignIn("ann");
		JNI.onBackKeyClick();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// Cancel only closes the dialog and leaves the activity running.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		// No role info has been set. System.exit is turned into an exception so that the run goes on.
		JNI.onBackKeyClick();
		ShadowLog.clear();
		// Every other permission check passes, and exit throws with its status so that
		// System.exit(0) surfaces as "exit 0".
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests run without it, whether the assertion passed or
			// not.
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		// No role info is set, so each role field is null and string concatenation writes it as
		// "null".
		assertEquals(List.of("exitGame code=5 uid=ann zone=null null role=null null level=null"), logs(MiYuGame.TAG));
	}

	@Test
	public void deviceIdAndClipboardComeFromTheSystem() {
		Settings.System.putString(activity.getContentResolver(), "android_id", "a1b2c3");
		assertEquals("a1b2c3", JNI.getDeviceId());
		// An empty clipboard is expected to give "", not null.
		assertEquals("", JNI.getClipboardString());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("code", "INVITE-7"));
		assertEquals("INVITE-7", JNI.getClipboardString());
	}
}
