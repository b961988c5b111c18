package com.miredex.roboshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Issue #9, jobs 8 and 9: playing a stage, and picking up items and stars. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/** Runs frames until the intro glide is over (Main's active flag cleared). */
	private static List<Float> intro(Game game, Player player) {
		List<Float> heights = new ArrayList<>();
		for (int i = 0; i < 200 && (Boolean) game.get("introActive"); i++) {
			game.frames(1);
			heights.add(player.y);
		}
		assertFalse("intro over", (Boolean) game.get("introActive"));
		return heights;
	}

	private static void drag(Game game, float fromX, float fromY, float toX, float toY, int steps) {
		game.touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			game.touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
		}
		game.touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Shots launched by the player over the given frames. */
	private static int shotsFired(Game game, int frames) {
		Shot[] shots = (Shot[]) game.get("playerShots");
		int fired = 0;
		for (int f = 0; f < frames; f++) {
			boolean[] before = new boolean[shots.length];
			for (int i = 0; i < shots.length; i++) {
				before[i] = shots[i].active;
			}
			game.frames(1);
			for (int i = 0; i < shots.length; i++) {
				if (shots[i].active && !before[i]) {
					fired++;
				}
			}
		}
		return fired;
	}

	private static int alive(Enemy[] enemies) {
		int n = 0;
		for (Enemy e : enemies) {
			if (e.active) {
				n++;
			}
		}
		return n;
	}

	/** Draws one frame with a GL that records each glDrawTexfOES with the crop rectangle set before it. */
	private static List<float[]> drawRecorded(Game game) {
		List<float[]> draws = new ArrayList<>();
		int[][] crop = {null};
		GL10 gl = (GL10) Proxy.newProxyInstance(PlayTest.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
				if (method.getName().equals("glTexParameteriv") && args[2] instanceof int[]) {
					crop[0] = ((int[]) args[2]).clone();
				} else if (method.getName().equals("glDrawTexfOES") && crop[0] != null) {
					draws.add(new float[] {(Float) args[0], (Float) args[1], (Float) args[3], (Float) args[4],
						crop[0][0], crop[0][1], crop[0][2], crop[0][3]});
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) {
					return false;
				}
				return type == int.class ? (Object) 0 : null;
			});
		game.main.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
		return draws;
	}

	/** The eight score digits the HUD drew in this frame, read from the digit sheet cells at the digit slots. */
	private static String hudDigits(Game game, List<float[]> draws) {
		HudRenderer hud = (HudRenderer) game.get("hudRenderer");
		StringBuilder digits = new StringBuilder();
		for (float x : hud.digitX) {
			String digit = "?";
			for (float[] d : draws) {
				if (d[0] == x && d[1] == hud.baseY) {
					// sheet: four 64x64 digits per row, rows 0-3, 4-7, 8-9
					digit = String.valueOf((int) d[4] / 64 + ((int) d[5] / 64 - 1) * 4);
				}
			}
			digits.append(digit);
		}
		return digits.toString();
	}

	private static ShadowSoundPool sounds(Game game) {
		return shadowOf((SoundPool) Game.get(game.get("soundManager"), "soundPool"));
	}

	@Test
	public void playStageOne() {
		Game game = Game.playing();
		Player player = (Player) game.get("player");
		MediaPlayer music = game.music();
		assertEquals(R.raw.stage1, shadowOf(music).getSourceResId());
		assertTrue(music.isPlaying());
		int areaWidth = (Integer) game.get("areaWidth");
		float left = (Integer) game.get("areaX");
		float bottom = (Integer) game.get("areaY");
		float top = bottom + (Integer) game.get("areaHeight");

		// the intro: a drag does nothing, the ship glides up into the area and settles low
		float startX = player.x;
		drag(game, 240, 400, 340, 400, 1);
		assertEquals(startX, player.x, 0);
		List<Float> heights = intro(game, player);
		float highest = heights.stream().max(Float::compare).get();
		assertTrue(highest > player.y);
		assertTrue(player.y >= bottom && player.y <= bottom + 2 * Player.height);

		// fire is automatic: two shots every fourth frame at level 0
		assertEquals(4, shotsFired(game, 8));
		// each shot is hit where it is drawn, centred on its x; a charged shot (level 3) keeps to
		// the ship's x as it moves, and its hit box goes with it
		player.level = 3;
		shotsFired(game, 2);
		drag(game, 240, 400, 300, 400, 2);
		game.frames(1);
		for (Shot shot : (Shot[]) game.get("playerShots")) {
			if (shot.active) {
				assertEquals(shot.originX, (shot.left + shot.right) / 2, 0.001);
			}
		}
		player.level = 0;

		// a drag moves the ship by the finger's path, at most areaWidth/16 per event
		float x = player.x;
		float y = player.y;
		game.touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertEquals(x, player.x, 0);
		game.touch(MotionEvent.ACTION_MOVE, 340, 395);
		assertEquals(x + areaWidth / 16, player.x, 0.001);
		assertEquals(y + 5, player.y, 0.001);
		game.touch(MotionEvent.ACTION_UP, 340, 395);
		// and the ship stays inside the area (20% of its width may overhang the sides)
		drag(game, 470, 150, 10, 790, 12);
		assertEquals(left - Player.width * 0.2f, player.x, 0.001);
		assertEquals(bottom, player.y, 0.001);
		drag(game, 10, 790, 470, 150, 12);
		drag(game, 10, 790, 470, 150, 12);
		assertEquals(left + areaWidth - Player.width * 0.8f, player.x, 0.001);
		assertEquals(top - Player.height, player.y, 0.001);
		drag(game, 420, 200, 209, 728, 22);

		// the stage title passes, then the script sends enemies; hits score
		Enemy[] enemies = (Enemy[]) game.get("enemies");
		for (int i = 0; i < 300 && alive(enemies) == 0; i++) {
			game.frames(1);
		}
		assertTrue((Boolean) game.get("started"));
		assertTrue(alive(enemies) > 0);
		for (int i = 0; i < 400 && (Integer) game.get("stagePoints") == 0; i++) {
			game.frames(1);
		}
		int points = (Integer) game.get("stagePoints");
		assertTrue(points > 0);

		// the HUD shows the score
		List<float[]> draws = drawRecorded(game);
		int score = (Integer) game.get("stageScore") + (Integer) game.get("stagePoints");
		assertEquals(String.format("%08d", score), hudDigits(game, draws));

		// an enemy bullet is hit where it is drawn: from x less half its width
		Bullet[] missiles = (Bullet[]) game.get("missiles");
		for (int i = 0; i < 900 && Arrays.stream(missiles).noneMatch(m -> m.active); i++) {
			game.frames(1);
		}
		assertTrue(Arrays.stream(missiles).anyMatch(m -> m.active));
		for (Bullet m : missiles) {
			if (m.active) {
				assertEquals(m.originX - m.width / 2, m.left, 0);
			}
		}
	}

	/** Drops a power-up on the ship through the game's spawn, as a carrier enemy does, and waits out its 20-frame effect. */
	private static void pickUp(Game game, Player player) {
		Robot2[] items = (Robot2[]) game.get("powerUps");
		float x = player.x + Player.width / 2;
		game.main.spawnPowerUp(x, player.y + Player.height / 2, 4);
		assertEquals("item centred on the drop", x, items[0].x + items[0].width / 2, 0.01f);
		game.frames(1);
		assertTrue("item taken", player.poweringUp);
		for (Robot2 item : items) {
			assertFalse(item.active);
		}
		for (int i = 0; i < 30 && player.poweringUp; i++) {
			game.frames(1);
		}
		assertFalse(player.poweringUp);
	}

	@Test
	public void itemsAndStars() {
		Game game = Game.playing();
		Player player = (Player) game.get("player");
		intro(game, player);
		ShadowSoundPool sounds = sounds(game);
		// to the left edge, out of the first enemies' way
		drag(game, 470, 400, 10, 400, 12);

		// power-ups: at full health the first gives a helper, then level, helper, level
		pickUp(game, player);
		assertTrue(sounds.wasResourcePlayed(R.raw.getitem));
		assertEquals(1, player.helperCount);
		pickUp(game, player);
		assertEquals(1, player.level);
		pickUp(game, player);
		assertEquals(2, player.helperCount);
		pickUp(game, player);
		assertEquals(2, player.level);
		// with level and helpers full, an item at full health gives its surplus as score (hits
		// meanwhile score in tens)
		int before = (Integer) game.get("stagePoints");
		pickUp(game, player);
		assertEquals(5, player.health);
		assertEquals(3, ((Integer) game.get("stagePoints") - before) / 20000);
		// and below full health it restores health
		player.health = 2;
		pickUp(game, player);
		assertEquals(5, player.health);
		assertEquals(2, player.level);
		assertEquals(2, player.helperCount);
		// level 2 fires five shots a volley
		while ((Integer) game.get("frameTick") % 60 > 40) {
			game.frames(1);
		}
		assertEquals(10, shotsFired(game, 8));

		// stars dropped by destroyed enemies fly to the ship; each counts with the star sound
		drag(game, 10, 400, 250, 400, 10);
		for (int i = 0; i < 600 && (Integer) game.get("collectedCount") < 3; i++) {
			game.frames(1);
		}
		int stars = (Integer) game.get("collectedCount");
		assertTrue(stars >= 3);
		assertEquals(stars, sounds.getResourcePlaybacks(R.raw.getstar).size());

		// at the stage's end (its script at the final phase) the ship no longer steers, and each
		// star is worth 1000 in the clear bonus
		game.set("phase", 99);
		game.set("phaseTicks", 0L);
		float x = player.x;
		drag(game, 240, 400, 300, 400, 2);
		assertEquals(x, player.x, 0);
		assertEquals(29, game.until(29, 100));
		int spares = (Integer) game.get("spareLives");
		assertEquals((Integer) game.get("stagePoints") + (Integer) game.get("collectedCount") * 1000 + spares * 50000,
			(int) (Integer) game.get("stageScore"));
	}
}
