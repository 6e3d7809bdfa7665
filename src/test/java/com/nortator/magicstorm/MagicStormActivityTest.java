/*
 * Boots MagicStormActivity under Robolectric with AndroidHostRunner and exercises the hooks the
 * game calls on it: the back-key dialog, billing through jiFei, saving and reading shared
 * preferences, the toast from lockShop and the view intent from moreGame. Each test builds its own
 * activity with start(). Work the activity posts runs only when idle() drains the main looper, so
 * checks on dialogs, toasts and billing results come after idle(). reset() clears the static flags
 * that the billing stub, ConstData and the battle share, because these outlive each activity.
 */
package com.nortator.magicstorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.nortator.magicstorm.map.MagicStormMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Android start (as the manifest names it) and the hooks the game calls on it. */
@RunWith(AndroidHostRunner.class)
public class MagicStormActivityTest {

	static {
		// Before MagicStormActivity (an AndroidApplication) loads: no GL runs here, so no natives.
		GdxNativesLoader.disableNativesLoading = true;
	}

	private static MagicStormActivity start() {
		// setup() drives the activity through create, start and resume, so the game view is
		// attached before a test inspects it.
		return Robolectric.buildActivity(MagicStormActivity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void reset() {
		// Tests set answerPaid to make the stubbed billing answer paid; if it stayed true, the
		// next unpaid case would read as paid.
		GameInterface.answerPaid = false;
		ConstData.smsEnd = false;
		ConstData.smslogic = -1;
		ConstData.smsNum = -1;
		MagicStormMap.isPause = false;
	}

	@Test
	public void startsUnderCmgameApplicationWithTheGameView() {
		MagicStormActivity activity = start();

		assertTrue(activity.getApplication() instanceof CmgameApplication);
		assertSame(activity, MagicStormActivity.getInstance());
		assertSame(activity, MagicStormMain.instance.data);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view's first child is the layout, and that layout's first child must be the
		// GL surface.
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
	}

	@Test
	public void backThenCancelResumesAPausedBattle() {
		MagicStormActivity activity = start();
		MagicStormMap.isPause = true;

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// The negative button cancels the exit question, and cancelling must clear isPause so the
		// battle resumes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(MagicStormMap.isPause);
	}

	@Test
	public void backAsksOnceAndOtherKeysGoToTheSystem() {
		MagicStormActivity activity = start();

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		// A down and an up of back together show exactly one dialog, so only one of the two events
		// opens it.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// A false return means the activity did not consume the key, which leaves volume keys to
		// the system.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void jiFeiEndsUnpaidUnlessTheSdkAnswersPaid() {
		MagicStormActivity activity = start();

		activity.jiFei(1);
		idle();
		assertTrue(ConstData.smsEnd);
		// smsEnd is set on both outcomes; smslogic separates them, 0 for unpaid and 1 for paid.
		assertEquals(0, ConstData.smslogic);

		ConstData.smsEnd = false;
		GameInterface.answerPaid = true;
		activity.jiFei(1);
		idle();
		assertTrue(ConstData.smsEnd);
		assertEquals(1, ConstData.smslogic);
	}

	@Test
	public void saveThenReadRoundTripsTheProgress() {
		MagicStormActivity activity = start();
		int money = ConstData.getMoney();
		int openLv = ConstData.openLv;
		int skillLev = ConstData.skillLev[2];
		try {
			ConstData.setMoney(4321);
			ConstData.openLv = 7;
			ConstData.skillLev[2] = 3;
			activity.save();
			// save() writes into the "Nortator" preferences, with money stored under the key
			// "getMoney"; the default of -1 would show a missing key.
			assertEquals(4321, activity.getSharedPreferences("Nortator", Context.MODE_PRIVATE)
					.getInt("getMoney", -1));

			ConstData.setMoney(0);
			ConstData.openLv = 1;
			ConstData.skillLev[2] = 0;
			activity.read();
			assertEquals(4321, ConstData.getMoney());
			assertEquals(7, ConstData.openLv);
			assertEquals(3, ConstData.skillLev[2]);
		} finally {
			ConstData.setMoney(money);
			ConstData.openLv = openLv;
			ConstData.skillLev[2] = skillLev;
		}
	}

	@Test
	public void lockShopShowsTheToast() {
		MagicStormActivity activity = start();

		activity.lockShop();
		idle();
		// The toast text must match the exact string the activity passes.
		assertEquals("暂时无法打开", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGameOpensTheAddress() {
		MagicStormActivity activity = start();

		activity.moreGame();
		// The shadow records the started intent, so its action and address can be checked without
		// opening any browser.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://g.10086.cn"), started.getData());
	}
}
