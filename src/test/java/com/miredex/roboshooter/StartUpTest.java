/*
 * Drives the game through Robolectric with the Game helper, which advances frames, taps screen
 * points, sends keys and reads private fields by name, and then checks the game state numbers, the
 * dialog on screen and the title music. The licence checker stub answers every check with
 * dontAllow(), so tests that need a licence call allow() on the stored callback or start from
 * Game.licensed(). Dialog buttons are pressed through click(), which idles the main looper so that
 * posted work has run before the next assertion.
 */
package com.miredex.roboshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.android.vending.licensing.LicenseCheckerCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue #8, jobs 1-4: launch and licence check, loading, the title and its menu, the quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	// Job 1. The licence stand-in refuses, so this runs without allow().
	@Test
	public void refusedLaunchShowsLicenceDialogWhoseRetryChecksAgainQuitEndsAndBuyOpensTheStore() {
		Game game = new Game();
		// Two frames are enough for the refused check to land, leaving the game in state 35 with
		// the licence dialog up.
		game.frames(2);
		assertEquals(35, game.state());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Application not licensed", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());

		// The neutral button is the retry: the stub refuses again at once, so the same dialog
		// object is shown again and the state stays 35, even after more frames.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		// The button closes the dialog; the new check is refused and shows it again.
		assertEquals(35, game.state());
		assertTrue(dialog.isShowing());
		game.frames(5);
		assertEquals(35, game.state());

		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.main.isFinishing());

		// A second game is needed because the first activity is already finishing; its positive
		// button opens the store entry for the package and ends that activity too.
		Game other = new Game();
		other.frames(2);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(other.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.miredex.roboshooter", store.getDataString());
		assertTrue(other.main.isFinishing());
	}

	// Job 2.
	@Test
	public void licenceAllowedLoadsEveryObjectAndReachesTheTitleWithItsMusic() {
		Game game = new Game();
		game.frames(2);
		((LicenseCheckerCallback) game.get("licenseCheckerCallback")).allow();
		assertEquals(1, game.state());
		game.frames(1);
		assertEquals(2, game.state());
		assertNotNull(game.get("player"));
		assertNotNull(game.get("scoreBoard"));
		assertEquals(30, ((Object[]) game.get("enemies")).length);
		assertEquals(35, ((Object[]) game.get("enemies2")).length);
		assertEquals(75, ((Object[]) game.get("homingShips")).length);
		assertNotNull(game.get("boss5"));
		MediaPlayer music = game.music();
		assertTrue(music.isPlaying());
		assertEquals(R.raw.title, shadowOf(music).getSourceResId());
	}

	// Job 3.
	@Test
	public void tapOnTheTitleOpensTheMenuWhoseItemsOpenTheirScreens() {
		Game game = Game.licensed();
		// The point (240, 400) is the centre of the 480x800 surface; the menu first slides in as
		// state 3 and settles in state 4.
		game.tap(240, 400);
		assertEquals(3, game.state());
		assertEquals(4, game.until(4, 60));

		// The menu items sit at y 484, 604 and 724, 120 pixels apart; the first one passes through
		// state 5 on its way to 33.
		game.tap(240, 484);
		assertEquals(5, game.state());
		assertEquals(33, game.until(33, 120));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, game.until(4, 120));

		game.tap(240, 604);
		assertEquals(18, game.until(18, 120));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, game.until(4, 120));

		game.tap(240, 724);
		assertEquals(21, game.until(21, 120));
	}

	// Job 4.
	@Test
	public void backOnTheTitleAsksToQuitNoResumesYesEnds() {
		Game game = Game.licensed();
		// Opening the quit dialog sets dialogOpen and pauses the title music.
		game.key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit", shadowOf(dialog).getTitle().toString());
		assertTrue((Boolean) game.get("dialogOpen"));
		assertFalse(game.music().isPlaying());

		// No clears the flag and resumes the music without changing the state, so the menu still
		// answers a tap.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse((Boolean) game.get("dialogOpen"));
		assertTrue(game.music().isPlaying());
		game.tap(240, 400);
		assertEquals(4, game.until(4, 60));

		// The second BACK shows the same dialog object again, which is why the test can keep its
		// reference.
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.main.isFinishing());
	}

	// BackKeyListener: one BACK press (DOWN then UP) answers the dialog's negative button once.
	@Test
	public void backOnADialogAnswersItsNegativeButton() {
		Game game = Game.licensed();
		game.key(KeyEvent.KEYCODE_BACK);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// A DOWN event alone leaves the dialog up; only the UP completes the press, and the idle
		// lets the posted answer run.
		quit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(quit.isShowing());
		quit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(quit.isShowing());
		assertFalse((Boolean) game.get("dialogOpen"));
		assertTrue(game.music().isPlaying());

		Game refused = new Game();
		refused.frames(2);
		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		// On the licence dialog the negative button is quit, so the activity finishes and no store
		// intent is started.
		licence.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		licence.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(refused.main.isFinishing());
		assertNull(shadowOf(refused.main).getNextStartedActivity());
	}

	// BACK on the boot splash comes before the sound manager exists; No closes the dialog and the
	// start goes on to the licence check.
	@Test
	public void backOnTheBootSplashAsksToQuitBeforeTheSoundExists() {
		Game game = new Game();
		assertEquals(0, game.state());
		// The dialog has to work in state 0, before the sound manager exists; after No, two frames
		// reach the refused check as in job 1.
		game.key(KeyEvent.KEYCODE_BACK);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		click(quit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(quit.isShowing());
		assertFalse((Boolean) game.get("dialogOpen"));
		game.frames(2);
		assertEquals(35, game.state());
		assertEquals("Application not licensed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	// Loading reads the stored sound and HUD-side options: sound off means no title music.
	@Test
	public void loadingAppliesTheStoredOptions() {
		// commit() writes the options before the Game is built, because loading reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putBoolean("soundMode", false).putBoolean("playerControlMode", true).commit();
		Game game = Game.licensed();
		assertEquals(2, game.state());
		assertFalse(Main.soundEnabled);
		assertTrue(Main.playerControlMode);
		// The static get reads a field of any object; a null music field means no title player was
		// made.
		assertNull(Game.get(game.get("soundManager"), "music"));
	}

	// Taps outside the title's regions and BACK while the menu slides in change nothing.
	@Test
	public void titleIgnoresTapsOutsideItsRegionsAndBackWhileSliding() {
		Game game = Game.licensed();
		// y 760 lies outside the title's tap region, so the state stays 2.
		game.tap(240, 760);
		assertEquals(2, game.state());
		game.tap(240, 400);
		// BACK during the slide in state 3 opens no dialog.
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, game.state());
		assertFalse((Boolean) game.get("dialogOpen"));
		game.until(4, 60);
		// y 300 is above the first menu item, and 20 frames pass to show that nothing starts
		// later.
		game.tap(240, 300);
		game.frames(20);
		assertEquals(4, game.state());
	}

	/**
	 * performClick() runs the button's handler; idling the main looper then runs the work it
	 * posted, such as the dismissal and a new check.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
