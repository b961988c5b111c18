/*
 * Robolectric tests that drive Main through the Game harness with taps at 480x800 screen points
 * and the BACK key, then check the state number, fields read by reflection and the default
 * SharedPreferences. They cover saving or discarding options, the score tables per difficulty and
 * keeping them across activities, the stages offered per difficulty, the bottom band's back
 * action, and how the saved screen size sizes the play area.
 */
package com.miredex.roboshooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue #8, jobs 5-7: options, score board, new game. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	// loseLastLife clears the static flag; Player.reset sets it again when a stage starts.
	@After
	public void shipBackInPlay() {
		Player.active = true;
	}

	// Job 5.
	@Test
	public void optionsOkSavesSoundScreenAndHudSideBackLeavesWithoutSaving() {
		Game game = title();
		game.tap(240, 724);
		assertEquals(21, game.until(21, 120));
		// Reading from the assertions: the right half of the sound row turns sound off, the right
		// third of the screen row picks size 2, and the left half of the HUD-side row sets
		// playerControlMode; the bottom band at y 760 then saves all three.
		game.tap(360, 240);
		game.tap(400, 390);
		game.tap(120, 540);
		game.tap(240, 760);
		assertEquals(22, game.state());
		assertFalse(prefs().getBoolean("soundMode", true));
		assertEquals(2, prefs().getInt("screenMode", 0));
		assertTrue(prefs().getBoolean("playerControlMode", false));
		assertEquals(4, game.until(4, 120));
		// With sound off, the title has no music player at all.
		assertNull(game.music());

		game.tap(240, 724);
		game.until(21, 120);
		// The opposite choices are made, then BACK leaves, and the stored values from the first
		// pass must not change.
		game.tap(120, 240);
		game.tap(80, 390);
		game.tap(360, 540);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(22, game.state());
		assertFalse(prefs().getBoolean("soundMode", true));
		assertEquals(2, prefs().getInt("screenMode", 0));
		assertTrue(prefs().getBoolean("playerControlMode", false));

		game.until(4, 120);
		game.tap(240, 724);
		assertEquals(21, game.until(21, 120));
		// Reopening options loads the saved values into the static flags and the screenMode field.
		assertFalse(Main.soundEnabled);
		assertEquals(2, game.get("screenMode"));
		assertTrue(Main.playerControlMode);
	}

	// Job 6. The score comes from a lost game; "kept across runs" is a second activity.
	@Test
	public void scoreBoardShowsAddedScoresPerDifficultyAndKeepsThem() {
		Game game = title();
		startStage(game, 240, 180);
		// The entered score is stageScore plus stagePoints: 30000 + 12000 = 42000.
		game.set("stageScore", 30000);
		game.set("stagePoints", 12000);
		loseLastLife(game);
		assertEquals(18, game.until(18, 120));
		// Ten draws take the slide from fieldWidth to 0 in steps of fieldWidth / 10; only then
		// does the board take taps.
		game.frames(10);
		assertEquals(42000, shown(game)[0]);
		assertTrue(game.music().isPlaying());

		game.tap(400, 400);
		assertEquals(2, game.get("difficulty"));
		assertArrayEquals(new int[5], shown(game));
		game.frames(10);
		game.tap(80, 400);
		assertEquals(1, game.get("difficulty"));
		assertEquals(42000, shown(game)[0]);

		game.tap(240, 760);
		assertEquals(19, game.state());
		assertEquals(4, game.until(4, 120));
		assertFalse(((GameRenderer) game.get("scoreBoard")).isActive());

		// A second activity reads the same default preferences, which is how the score is shown to
		// be kept across runs.
		Game next = title();
		next.tap(240, 604);
		assertEquals(18, next.until(18, 120));
		assertEquals(42000, shown(next)[0]);
	}

	// Job 7.
	@Test
	public void newGameOffersOnlyTheStagesUnlockedOnItsDifficulty() {
		prefs().edit().putInt("clearStageHard", 3).commit();
		Game game = title();
		game.tap(240, 484);
		assertEquals(33, game.until(33, 120));
		game.tap(240, 240);
		assertEquals(24, game.until(24, 120));
		assertEquals(1, game.get("difficulty"));
		assertEquals(1, game.get("clearStageNormal"));
		// clearStageNormal is 1, so only stage 1 is offered on Normal; a tap on the stage 2 slot
		// leaves the game on the stage screen.
		game.tap(240, 270);
		game.frames(20);
		assertEquals(24, game.state());

		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(33, game.until(33, 120));
		game.tap(240, 390);
		assertEquals(24, game.until(24, 120));
		assertEquals(2, game.get("difficulty"));
		assertEquals(3, game.get("clearStageHard"));
		// clearStageHard is 3, so the stage 3 slot is open on Hard, and it starts with 2 spare
		// lives and the stage 3 track.
		game.tap(240, 360);
		assertEquals(8, game.until(8, 120));
		assertEquals(3, game.get("stage"));
		assertEquals(2, game.get("spareLives"));
		assertEquals(R.raw.stage3, shadowOf(game.music()).getSourceResId());
	}

	// The bottom band of the stage and difficulty screens goes back one screen, as BACK does.
	@Test
	public void bottomBandTapsGoBackOneScreen() {
		Game game = title();
		game.tap(240, 484);
		game.until(33, 120);
		game.tap(240, 240);
		game.until(24, 120);
		game.tap(240, 760);
		assertEquals(33, game.until(33, 120));
		game.tap(240, 760);
		assertEquals(4, game.until(4, 120));
	}

	// The middle third of the screen row picks size 1, which sizes the play area of the next stage.
	@Test
	public void savedScreenSizeSizesThePlayArea() {
		Game game = title();
		game.tap(240, 724);
		game.until(21, 120);
		game.tap(240, 390);
		game.tap(240, 760);
		assertEquals(1, prefs().getInt("screenMode", 0));
		game.until(4, 120);
		startStage(game, 240, 180);
		// A 384-wide area centred on the 480-pixel screen leaves (480 - 384) / 2 = 48 on each
		// side.
		assertEquals(384, game.get("areaWidth"));
		assertEquals(48, game.get("areaX"));
	}

	// A lost Hard game enters its score in rank in the Hard table only; while a table slides in,
	// taps on it do not switch.
	@Test
	public void scoresAreRankedPerDifficulty() {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < 5; i++) {
			editor.putInt("scoreHard" + i, 500 - 100 * i);
		}
		editor.putInt("scoreNormal0", 50).commit();
		Game game = title();
		game.tap(240, 484);
		game.until(33, 120);
		game.tap(240, 390);
		game.until(24, 120);
		game.tap(240, 180);
		game.until(8, 120);
		// A score of 350 ranks third in 500, 400, 300, 200, 100: 300 and 200 move down, 100 drops
		// out, and every slot from the third on is rewritten, so scoreHard4 becomes 200.
		game.set("stagePoints", 350);
		loseLastLife(game);
		assertEquals(17, game.until(17, 120));
		assertArrayEquals(new int[] {500, 400, 350, 300, 200}, shown(game));
		assertEquals(200, prefs().getInt("scoreHard4", 0));
		game.until(18, 120);
		game.tap(80, 400);
		assertEquals(50, shown(game)[0]);
		assertEquals(0, shown(game)[1]);
		// The Normal table is still sliding in, so this tap is ignored and the difficulty stays 1
		// until ten more frames have run.
		game.tap(400, 400);
		assertEquals(1, game.get("difficulty"));
		game.frames(10);
		game.tap(400, 400);
		assertEquals(2, game.get("difficulty"));
	}

	private static Game title() {
		Game game = Game.licensed();
		game.tap(240, 400);
		game.until(4, 60);
		return game;
	}

	private static void startStage(Game game, int x, int y) {
		game.tap(240, 484);
		game.until(33, 120);
		game.tap(240, 240);
		game.until(24, 120);
		game.tap(x, y);
		assertEquals(8, game.until(8, 120));
	}

	// The last spare is gone and the ship is lost: game over, then a tap skips the countdown.
	private static void loseLastLife(Game game) {
		game.set("spareLives", 0);
		// Game over reads this static flag, so shipBackInPlay has to restore it after each test.
		Player.active = false;
		assertEquals(13, game.until(13, 10));
		game.tap(240, 400);
	}

	private static int[] shown(Game game) {
		// This is the array the board draws, read through reflection, not the stored preferences.
		return (int[]) Game.get(game.get("scoreBoard"), "scores");
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
