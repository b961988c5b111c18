package com.miredex.roboshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Issue #10: pause menu, leaving the app and coming back, hardware keys. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	private static State musicState(Game game) {
		return shadowOf(game.music()).getState();
	}

	private static float shipY(Game game) {
		return (Float) Game.get(game.get("player"), "y");
	}

	/** Job 13: the HUD icon pauses; RESUME plays on; QUIT, NO back to the menu; QUIT, the YES/NO line nothing, YES to the title. */
	@Test
	public void pauseMenuResumesOrQuitsToTitle() {
		Game game = Game.playing();
		MediaPlayer stageMusic = game.music();
		assertEquals(State.STARTED, musicState(game));

		game.tap(440, 60);
		assertEquals(10, game.until(10, 200));
		assertTrue(game.main.isPaused());
		assertEquals(State.PAUSED, musicState(game));

		game.tap(240, 270);
		assertEquals(8, game.until(8, 200));
		assertFalse(game.main.isPaused());
		assertSame(stageMusic, game.music());
		assertEquals(State.STARTED, musicState(game));

		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(10, game.until(10, 200));
		assertEquals(State.PAUSED, musicState(game));
		game.tap(240, 450);
		assertEquals(27, game.until(27, 200));
		game.tap(360, 450);
		assertEquals(10, game.until(10, 200));

		game.set("stageScore", 50000);
		game.tap(240, 450);
		assertEquals(27, game.until(27, 200));
		// A tap exactly on the line between YES and NO chooses nothing.
		game.tap((Integer) game.get("fieldX") + (Integer) game.get("fieldWidth") / 2.0F, 450);
		game.frames(20);
		assertEquals(27, game.state());
		game.tap(120, 450);
		assertEquals(4, game.until(4, 200));
		assertEquals(0, game.get("stageScore"));
		assertNotSame(stageMusic, game.music());
		// the stage's player, paused when it was stopped, is released
		assertEquals(State.END, shadowOf(stageMusic).getState());
		assertEquals(State.STARTED, musicState(game));
	}

	/** With the HUD on the left the icon is top left; BACK resumes from the menu and leaves the question. */
	@Test
	public void hudSideOptionAndBackInThePauseMenus() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
			.edit().putBoolean("playerControlMode", true).commit();
		Game game = Game.playing();

		game.tap(440, 60);
		game.frames(5);
		assertEquals(8, game.state());
		game.tap(40, 60);
		assertEquals(10, game.until(10, 200));

		game.tap(240, 450);
		assertEquals(27, game.until(27, 200));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(10, game.until(10, 200));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(8, game.until(8, 200));
		assertEquals(State.STARTED, musicState(game));
	}

	/** Job 14: away the music pauses and the game stands; back, "Loading...", textures reload, music resumes. */
	@Test
	public void leavingAndComingBackReloadsTexturesAndResumesMusic() {
		Game game = Game.playing();
		int black = (Integer) game.get("blackTexture");
		int title = (Integer) game.get("titleTexture");

		game.controller.pause().stop();
		assertEquals(State.PAUSED, musicState(game));
		float y = shipY(game);
		game.frames(10);
		assertEquals(y, shipY(game), 0.0F);

		game.controller.restart().start().resume().windowFocusChanged(true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		assertEquals("Loading...", shadowOf((ProgressDialog) dialog).getMessage().toString());
		game.tap(440, 60);
		game.key(KeyEvent.KEYCODE_BACK);
		game.frames(1);
		assertEquals(8, game.state());
		assertTrue(dialog.isShowing());
		assertEquals(black, game.get("blackTexture"));
		game.frames(1);
		assertFalse(dialog.isShowing());
		assertNotEquals(black, game.get("blackTexture"));
		assertNotEquals(title, game.get("titleTexture"));
		assertEquals(State.STARTED, musicState(game));
		game.frames(10);
		assertNotEquals(y, shipY(game), 0.0F);

		// Left from the pause menu, the music stays paused after the reload.
		game.tap(440, 60);
		assertEquals(10, game.until(10, 200));
		game.controller.pause().stop().restart().start().resume().windowFocusChanged(true);
		assertTrue(dialog.isShowing());
		game.frames(2);
		assertFalse(dialog.isShowing());
		assertEquals(10, game.state());
		assertEquals(State.PAUSED, musicState(game));
	}

	/** Job 15: the volume keys go to the system for the music stream; SEARCH and the trackball do nothing. */
	@Test
	public void volumeKeysAreForMusicAndSearchAndTrackballDoNothing() {
		Game game = Game.playing();
		assertEquals(AudioManager.STREAM_MUSIC, game.main.getVolumeControlStream());

		game.key(KeyEvent.KEYCODE_VOLUME_UP);
		game.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(8, game.state());
		assertEquals(State.STARTED, musicState(game));

		assertTrue(game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertTrue(game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH)));
		long now = SystemClock.uptimeMillis();
		MotionEvent ball = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 5, 0);
		ball.setSource(InputDevice.SOURCE_TRACKBALL);
		assertTrue(game.main.dispatchTrackballEvent(ball));
		assertEquals(8, game.state());
		assertFalse(game.main.isPaused());
		assertEquals(State.STARTED, musicState(game));
	}
}
