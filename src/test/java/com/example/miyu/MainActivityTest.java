/*
 * Drives MainActivity under Robolectric by clicking its buttons and answering the sign-in dialogs
 * that MiYuGame.login shows, then checks the role reports logged under MiYuGame.TAG and the latest
 * toast. Each test gets a fresh activity from open, and the answerSignIn and logs helpers are
 * shared with AppActivityTest.
 */
package com.example.miyu;

import static com.velterel.guaji.AppActivityTest.answerSignIn;
import static com.velterel.guaji.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.app.yjy.game.MiYuGame;
import com.velterel.guaji.bt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idling the main looper after the click lets posted callbacks and new dialogs settle before
	 * the next click or assertion.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void signInThenRoleReportsCarryUid() {
		// The dialog opened at start is cancelled, so the uid in every report below comes from the
		// sign-in that btn_ceshi opens.
		answerSignIn(null);
		click(R.id.btn_ceshi);
		answerSignIn("carl");
		// These five clicks give the five expected reports in order, with codes 1 to 5.
		for (int id : new int[] {R.id.et_channelid, R.id.et_sbid, R.id.btn_set, R.id.btn_init, R.id.btn_sp}) {
			click(id);
		}
		String role = " role=122222222 火腿肠里没有腿 level=0";
		// selectServer passes empty role fields, so "role=" + "" + " " + "" + " level=" leaves two
		// spaces and nothing after "level=".
		assertEquals(List.of("selectServer code=1 uid=carl zone=10 4服-虞美人 role=  level=",
				"createRole code=2 uid=carl zone=10 4服-虞美人" + role, "enterGame code=3 uid=carl zone=10 4服-虞美人" + role,
				"levelChange code=4 uid=carl zone=10 4服-虞美人" + role, "exitGame code=5 uid=carl zone=10 4服-虞美人" + role),
				logs(MiYuGame.TAG));
	}

	@Test
	public void switchPayAndExitAnswerOnScreen() {
		answerSignIn("carl");
		click(R.id.et_aid);
		assertEquals("登出回调", ShadowToast.getTextOfLatestToast());
		answerSignIn("dora");
		// Clearing the log leaves only the report from the next click to check.
		ShadowLog.clear();
		click(R.id.et_sbid);
		assertEquals(List.of("createRole code=2 uid=dora zone=10 4服-虞美人 role=122222222 火腿肠里没有腿 level=0"),
				logs(MiYuGame.TAG));
		// An account is signed in, so this click signs out first; the new dialog is then
		// cancelled.
		click(R.id.et_aid);
		answerSignIn(null);
		assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
		// No account is left, so this click only asks again, and an empty name is answered as a
		// failure.
		click(R.id.et_aid);
		answerSignIn("");
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

		click(R.id.et_pid);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		click(R.id.et_gameid);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The test expects OK on this exit dialog to leave MainActivity open.
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
	}
}
