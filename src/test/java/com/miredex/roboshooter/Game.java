package com.miredex.roboshooter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.licensing.LicenseCheckerCallback;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import device.DeviceGL;

/** Drives Main as a device would: a 480x800 GL surface, frames, taps and keys. */
final class Game {

	final ActivityController<Main> controller;
	final Main main;
	final GL10 gl = DeviceGL.create();

	Game() {
		// An hour-long track: looping a short one floods the looper with completion messages.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		main.onSurfaceCreated(gl, null);
		main.onSurfaceChanged(gl, 480, 800);
	}

	/** Starts the game and answers its licence check as a licence server's yes would. */
	static Game licensed() {
		Game game = new Game();
		game.frames(2);
		((LicenseCheckerCallback) game.get("licenseCheckerCallback")).allow();
		game.frames(2);
		return game;
	}

	/** Title tap, START, NORMAL, stage 1: the way into play (state 8). */
	static Game playing() {
		Game game = licensed();
		game.tap(240, 400);
		assertEquals(4, game.until(4, 200));
		game.tap(240, 484);
		assertEquals(33, game.until(33, 200));
		game.tap(240, 240);
		assertEquals(24, game.until(24, 200));
		game.tap(240, 180);
		assertEquals(8, game.until(8, 200));
		return game;
	}

	/** The music player that the game's SoundManager holds. */
	MediaPlayer music() {
		return (MediaPlayer) get(get("soundManager"), "music");
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			main.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs frames until the game reaches the state, at most limit frames; returns the state. */
	int until(int state, int limit) {
		for (int i = 0; i < limit && state() != state; i++) {
			frames(1);
		}
		return state();
	}

	int state() {
		return (Integer) get("gameState");
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		main.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void key(int code) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	Object get(String name) {
		return get(main, name);
	}

	static Object get(Object target, String name) {
		try {
			return field(target.getClass(), name).get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			field(Main.class, name).set(main, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
