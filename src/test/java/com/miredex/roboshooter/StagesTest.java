package com.miredex.roboshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue #9, jobs 10, 11 and 12: the five stage scripts and their bosses, stage clear, lives and game over. */
@RunWith(RobolectricTestRunner.class)
public class StagesTest {

	// Per stage (index 1..5): the script's mid-boss phase and enemy type, WARNING phase, boss phase
	// and the score the boss's defeat gives (jobs.md section 5).
	private static final int[] MID_PHASE = {0, 14, 9, 12, 14, 12};
	private static final int[] MID_TYPE = {0, 5, 12, 22, 25, 40};
	private static final int[] WARNING_PHASE = {0, 24, 18, 20, 27, 25};
	private static final int[] BOSS_PHASE = {0, 25, 19, 21, 28, 26};
	private static final int[] BOSS_SCORE = {0, 700000, 1250000, 1500000, 1500000, 5000000};

	/**
	 * Title, START, NORMAL or HARD, then the stage's slot: the way into a chosen stage. A stage
	 * beyond the stored unlock is made pickable by storing it as unlocked first.
	 */
	private static Game startStage(int stage, boolean hard) {
		Game game = Game.licensed();
		String key = hard ? "clearStageHard" : "clearStageNormal";
		if (prefs(game).getInt(key, 1) < stage) {
			prefs(game).edit().putInt(key, stage).commit();
		}
		game.tap(240, 400);
		assertEquals(4, game.until(4, 200));
		enterStage(game, stage, hard);
		return game;
	}

	/** From the title menu: START, the difficulty and the stage slot (slot k centred at y = 90k + 90). */
	private static void enterStage(Game game, int stage, boolean hard) {
		game.tap(240, 484);
		assertEquals(33, game.until(33, 200));
		game.tap(240, hard ? 390 : 240);
		assertEquals(24, game.until(24, 200));
		game.tap(240, 90 + 90 * stage);
		assertEquals(8, game.until(8, 200));
		assertEquals(stage, game.get("stage"));
	}

	private static SharedPreferences prefs(Game game) {
		return PreferenceManager.getDefaultSharedPreferences(game.main);
	}

	private static int phase(Game game) {
		return (Integer) game.get("phase");
	}

	/** The first live enemy of the type in the second pool, or null. */
	private static Enemy enemy2(Game game, int type) {
		for (Enemy e : (Enemy[]) game.get("enemies2")) {
			if (e.active && e.type == type) {
				return e;
			}
		}
		return null;
	}

	/** Once the script has started, moves it on to the phase (the phases before it take minutes). */
	private static void toPhase(Game game, int phase) {
		for (int i = 0; i < 400 && !(Boolean) game.get("started"); i++) {
			game.frames(1);
		}
		assertTrue((Boolean) game.get("started"));
		game.set("phase", phase);
		game.set("phaseStep", 0);
		game.set("phaseTicks", 0L);
	}

	/**
	 * One hit on the stage's boss as a player shot makes it (Main.updateFrame / Shot.hit*): only
	 * while the boss is live, the part from the boss's own hitTest for a shot box over the whole
	 * play area, damage 10 (a charged shot) through the boss's own damage method. Returns whether
	 * the boss was live.
	 */
	private static boolean strike(Game game, int stage) {
		float left = (Integer) game.get("areaX");
		float bottom = (Integer) game.get("areaY");
		float right = left + (Integer) game.get("areaWidth");
		float top = bottom + (Integer) game.get("areaHeight");
		switch (stage) {
			case 1: {
				Boss boss = (Boss) game.get("boss1");
				int part = boss.alive ? boss.hitTest(left, bottom, right, top) : 0;
				if (part > 0) boss.takeDamage(part, 10);
				return boss.alive;
			}
			case 2: {
				BossEnemy boss = (BossEnemy) game.get("boss2");
				int part = boss.active ? boss.hitTest(left, bottom, right, top) : 0;
				if (part > 0) boss.takeDamage(part, 10);
				return boss.active;
			}
			case 3: {
				Boss2 boss = (Boss2) game.get("boss3");
				int part = boss.bodyAlive ? boss.hitTest(left, bottom, right, top) : 0;
				if (part > 0) boss.takeDamage(part, 10);
				return boss.bodyAlive;
			}
			case 4: {
				Robot boss = (Robot) game.get("boss4");
				int part = boss.bodyAlive ? boss.hitTest(left, bottom, right, top) : 0;
				if (part > 0) boss.takeDamage(part, 10);
				return boss.bodyAlive;
			}
			default: {
				BossController boss = (BossController) game.get("boss5");
				int part = boss.active ? boss.hitTest(left, bottom, right, top) : 0;
				if (part > 0) boss.takeDamage(part, 10);
				return boss.active;
			}
		}
	}

	/** Job 10: each stage's own script runs through its mid-boss, WARNING and boss; the boss's defeat clears the stage. */
	@Test
	public void eachStageScriptReachesItsBossAndItsDefeatClearsTheStage() {
		for (int stage = 1; stage <= 5; stage++) {
			Game game = startStage(stage, false);
			Player player = (Player) game.get("player");
			boolean midBossSeen = false;
			boolean midBossDone = false;
			boolean warningShown = false;
			boolean stageMusicStopped = false;
			boolean bossLive = false;
			boolean bossMusic = false;
			for (int frame = 0; frame < 12000 && game.state() == 8; frame++) {
				// the test keeps the ship alive; everything else runs through the game
				player.health = 5;
				game.set("spareLives", 2);
				game.frames(1);
				int phase = phase(game);
				if (phase == MID_PHASE[stage]) {
					midBossSeen |= enemy2(game, MID_TYPE[stage]) != null;
				}
				if (phase == MID_PHASE[stage] + 1 && !midBossDone) {
					midBossDone = (Boolean) game.get("bossGone");
				}
				if (phase == WARNING_PHASE[stage]) {
					warningShown |= (Boolean) game.get("showingWarning") && (Boolean) game.get("fireHeld");
					stageMusicStopped |= game.music() == null;
				}
				if (phase == BOSS_PHASE[stage]) {
					MediaPlayer music = game.music();
					if (music != null && !bossMusic) {
						bossMusic = shadowOf(music).getSourceResId() == (stage == 5 ? R.raw.lastboss : R.raw.boss)
							&& music.isPlaying();
					}
					bossLive |= strike(game, stage);
				}
			}
			String at = "stage " + stage + " phase " + phase(game);
			assertTrue(at + ": mid-boss type " + MID_TYPE[stage] + " came", midBossSeen);
			assertTrue(at + ": mid-boss phase ended on isLoading", midBossDone);
			assertTrue(at + ": WARNING shown with fire held", warningShown);
			assertTrue(at + ": stage music faded out at the WARNING", stageMusicStopped);
			assertTrue(at + ": boss came", bossLive);
			assertTrue(at + ": boss music", bossMusic);
			assertEquals(at + ": boss defeat leads to stage clear", 29, game.state());
			assertTrue(at + ": boss score", (Integer) game.get("stagePoints") >= BOSS_SCORE[stage]);
		}
	}

	/** Job 10: the stage 4 boss that outlives its four bounce loops rises out of the area, which also clears the stage. */
	@Test
	public void stageFourBossThatLeavesClearsTheStage() {
		Game game = startStage(4, false);
		toPhase(game, WARNING_PHASE[4]);
		Robot boss = (Robot) game.get("boss4");
		Player player = (Player) game.get("player");
		for (int i = 0; i < 1500 && game.state() == 8; i++) {
			player.health = 5;
			if (boss.state == 2) {
				// as state 7 does after the fourth loop
				boss.state = 17;
			}
			game.frames(1);
		}
		assertTrue(boss.bodyHealth > 0);
		assertEquals(29, game.state());
	}

	/**
	 * Stage 2's phase 3 gunship (type 10) fires a spread from each side gun; with the first 35 of
	 * the 100 enemy bullet slots held, both volleys still find free slots.
	 */
	@Test
	public void sideGunsFireWithTheFirstBulletSlotsHeld() {
		Game game = startStage(2, false);
		toPhase(game, 3);
		game.frames(1);
		Enemy ship = enemy2(game, 10);
		SpreadShots[] bullets = (SpreadShots[]) game.get("spreadShots");
		float x = (Integer) game.get("areaX") + 1, y = (Integer) game.get("areaY") + 1;
		for (int i = 0; i < 35; i++) {
			// a still bullet in the area's corner holds the slot
			bullets[i].spread(1, x, y, 0, 0);
		}
		Player player = (Player) game.get("player");
		float[][] seen = new float[100][];
		boolean right = false;
		for (int frame = 0; frame < 1500 && ship.active && !right; frame++) {
			player.health = 5;
			game.frames(1);
			for (int i = 35; i < 100; i++) {
				// a volley new this frame is still by the gun that fired it
				if (bullets[i].active && bullets[i].xPositions != seen[i]) {
					seen[i] = bullets[i].xPositions;
					right |= seen[i][0] > ship.posX + ship.width / 2;
				}
			}
		}
		assertTrue("right gun's volley", right);
	}

	/**
	 * The script is moved on to its WARNING phase; from there the game's own script brings the
	 * boss, which is beaten by strikes, and leads to the clear.
	 */
	private static void clearStage(Game game, int stage) {
		toPhase(game, WARNING_PHASE[stage]);
		Player player = (Player) game.get("player");
		for (int i = 0; i < 4000 && game.state() == 8; i++) {
			// the test keeps the ship alive: no life is lost on the way
			player.health = 5;
			game.set("spareLives", 2);
			game.frames(1);
			if (phase(game) == BOSS_PHASE[stage]) {
				strike(game, stage);
			}
		}
		assertEquals(29, game.state());
	}

	/**
	 * On the middle screen size (the area's bottom above the screen's), stage 3's opening spinners
	 * (type 16, pattern 1) leave phase 1 at six-sevenths of the area's height; stage 2's mine sways
	 * without a jump.
	 */
	@Test
	public void scriptEnemiesTurnAtTheirLinesAndSwaySmoothly() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("screenMode", 1).commit();
		Game game = startStage(3, false);
		float line = (Integer) game.get("areaY") + (Integer) game.get("areaHeight") / 7f * 6f;
		int passed = 0;
		for (int i = 0; i < 600 && passed < 3; i++) {
			game.frames(1);
			for (Enemy e : (Enemy[]) game.get("enemies")) {
				// where it stood before this frame's move
				if (e.active && e.type == 16 && e.posY - e.velY < line) {
					assertTrue("spinner past its line still in phase 1", e.phase > 1);
					passed++;
				}
			}
		}
		assertTrue(passed >= 3);

		game = startStage(2, false);
		toPhase(game, 12);
		float areaWidth = (Integer) game.get("areaWidth");
		Enemy mine = null;
		float x = 0;
		int seen = 0;
		for (int i = 0; i < 100 && (mine == null || mine.active); i++) {
			((Player) game.get("player")).health = 5;
			game.frames(1);
			if (mine == null) {
				mine = enemy2(game, 11);
			}
			if (mine != null && mine.active) {
				assertTrue("mine jumped", seen == 0 || Math.abs(mine.posX - x) < areaWidth / 20);
				x = mine.posX;
				seen++;
			}
		}
		assertTrue(seen >= 10);
	}

	/**
	 * Job 11: the stage clear adds the star and spare bonuses (x100000 per spare on Hard), unlocks
	 * and stores the next stage for that difficulty only (raised, never lowered, at most 5), a tap
	 * starts it; after stage 5 the ending, then the score board with the total.
	 */
	@Test
	public void stageClearAddsBonusesUnlocksTheNextStageAndEndsOnTheScoreBoard() {
		// fresh install, NORMAL stage 1 with three stars picked up
		Game game = startStage(1, false);
		game.set("collectedCount", 3);
		clearStage(game, 1);
		int stars = (Integer) game.get("collectedCount");
		assertTrue(stars >= 3);
		assertEquals(2, game.get("spareLives"));
		int stageOneTotal = (Integer) game.get("stagePoints") + stars * 1000 + 2 * 50000;
		assertEquals(stageOneTotal, game.get("stageScore"));
		assertEquals(2, prefs(game).getInt("clearStageNormal", 0));
		assertFalse(prefs(game).contains("clearStageHard"));
		assertEquals(30, game.until(30, 100));
		game.tap(240, 400);
		assertEquals(8, game.until(8, 200));
		assertEquals(2, game.get("stage"));
		assertEquals(R.raw.stage2, shadowOf(game.music()).getSourceResId());
		assertTrue(game.music().isPlaying());
		assertEquals(2, game.get("spareLives"));
		assertEquals(stageOneTotal, game.get("stageScore"));

		// with stage 3 open, clearing stage 1 again keeps 3
		prefs(game).edit().putInt("clearStageNormal", 3).commit();
		game = startStage(1, false);
		clearStage(game, 1);
		assertEquals(3, prefs(game).getInt("clearStageNormal", 0));

		// HARD stage 5: spares count 100000 each, the unlock stays at 5, NORMAL's is untouched
		game = startStage(5, true);
		clearStage(game, 5);
		int total = (Integer) game.get("stagePoints") + (Integer) game.get("collectedCount") * 1000 + 2 * 100000;
		assertEquals(total, game.get("stageScore"));
		assertEquals(5, prefs(game).getInt("clearStageHard", 0));
		assertEquals(3, prefs(game).getInt("clearStageNormal", 0));
		assertEquals(30, game.until(30, 100));
		game.tap(240, 400);
		assertEquals(15, game.until(15, 200));
		assertEquals(R.raw.title, shadowOf(game.music()).getSourceResId());
		game.tap(240, 400);
		assertEquals(18, game.until(18, 200));
		assertEquals(total, prefs(game).getInt("scoreHard0", 0));
		assertEquals(total, ((int[]) Game.get(game.get("scoreBoard"), "scores"))[0]);
		assertEquals(0, game.get("stageScore"));
	}

	/**
	 * Job 12: health at zero costs a spare and the ship comes back flashing; with none left,
	 * GAME OVER, then the score board with the score; the next game starts from 0.
	 */
	@Test
	public void livesThenGameOverThenScoreBoardAndTheNextGameFromZero() {
		Game game = startStage(1, false);
		Player player = (Player) game.get("player");
		for (int i = 0; i < 300 && (Boolean) game.get("introActive"); i++) {
			game.frames(1);
		}
		// points carried in from earlier stages, to see them on the board
		game.set("stageScore", 1234500);

		// five hits of 1 as enemy shots give: health 5 -> 0, one spare spent, back flashing
		for (int hit = 0; hit < 5; hit++) {
			player.takeDamage(1);
		}
		assertEquals(0, player.health);
		assertTrue(Player.dead);
		for (int i = 0; i < 100 && (Integer) game.get("spareLives") == 2; i++) {
			game.frames(1);
		}
		assertEquals(1, game.get("spareLives"));
		assertEquals(5, player.health);
		assertFalse(Player.dead);
		assertTrue(Player.active);
		assertTrue(player.flashing);
		assertEquals(8, game.state());

		// the last spare, then no spare left: GAME OVER, music stopped
		for (int spares = 1; spares >= 0; spares--) {
			for (int i = 0; i < 200 && player.flashing; i++) {
				game.frames(1);
			}
			assertFalse(player.flashing);
			player.takeDamage(5);
			for (int i = 0; i < 100 && game.state() == 8 && (Integer) game.get("spareLives") == spares; i++) {
				game.frames(1);
			}
		}
		assertEquals(12, game.state());
		assertNull(game.music());
		assertEquals(13, game.until(13, 5));

		// after the GAME OVER countdown: the score board with the score, title music
		assertEquals(17, game.until(17, 300));
		int score = 1234500 + (Integer) game.get("stagePoints");
		assertEquals(score, prefs(game).getInt("scoreNormal0", 0));
		assertEquals(18, game.until(18, 100));
		assertEquals(score, ((int[]) Game.get(game.get("scoreBoard"), "scores"))[0]);
		assertEquals(R.raw.title, shadowOf(game.music()).getSourceResId());
		assertTrue(game.music().isPlaying());

		// back to the title and a new game: score 0, two spares again
		game.tap(240, 760);
		assertEquals(4, game.until(4, 200));
		enterStage(game, 1, false);
		assertEquals(0, game.get("stageScore"));
		assertEquals(0, game.get("stagePoints"));
		assertEquals(2, game.get("spareLives"));
	}
}
