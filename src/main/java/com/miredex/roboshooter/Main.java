package com.miredex.roboshooter;

import android.app.ProgressDialog;

public class Main extends GameBase {

	// Global state
	public static int cellSize;
	public static int stageCounter;
	public static int bonusCounter;
	public static int hudY;
	public static int highScoreCount;
	public static boolean soundEnabled = false;
	public static boolean playerControlMode = false;
	public static int selectedStage = -1;
	public static long frameTime = 0L;
	// Obfuscator salt for the license check
	private static final byte[] SALT = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};

	// Texture handles
	public int playerTexture;
	public int playerShotTexture;
	public int enemyTexture;
	public int enemySet3Texture;
	public int enemySet4Texture;
	public int enemyBulletTexture;
	public int bossBulletTexture;
	public int boss1Texture;
	public int boss2Texture;
	public int boss3Texture;
	public int boss4Texture;
	public int boss5Texture;
	public int bossEngineTexture;
	public int brightStarTexture;
	public int explosionTexture;
	public int itemTexture;
	public int backgroundTexture;
	public int fontTexture;
	public int hudTexture;
	public int titleTexture;
	public int menuTexture;
	public boolean soundLoaded;
	public long lastTouchTime;
	public boolean touching;

	// Rendering
	private Sprite titleSprite;
	private Sprite menuSprite;
	private Sprite fontSprite;
	private Sprite panelSprite;
	private Sprite hudSprite;
	private Sprite backgroundSprite;
	private Sprite fadeSprite;
	public float shotAngle;
	boolean hasFocus;

	// Game objects
	private EnemyShot[] enemyShots;
	private CurveShot[] curveShots;
	private HomingShot[] homingShots;
	private SpiralShot[] spiralShots;
	private LaserShot[] laserShots;
	private BombShot[] bombShots;
	private Boss1 boss1;
	private Boss2 boss2;
	private Boss3 boss3;
	private Boss4 boss4;
	private Boss5 boss5;
	private Backdrop backdrop;
	private int bossSpawnCount;
	private ScoreBoard scoreBoard;
	private com.android.vending.licensing.l licenseCallback;
	private com.android.vending.licensing.h licenseChecker;
	private int tapStartX;
	private int tapStartY;
	private int tapStartTime;
	private Sprite iconSprite;
	private Sprite gaugeSprite;
	private Sprite numberSprite;
	private DigitDisplay scoreDisplay;
	private DigitDisplay highScoreDisplay;
	private DigitDisplay livesDisplay;
	private PauseMenu pauseMenu;
	private float touchStartX;
	private float touchStartY;
	private float touchX;
	private float touchY;
	private Player player;
	private Star[] stars;
	private Enemy[] enemies;
	private Enemy[] heavyEnemies;
	private Explosion[] explosions;
	private Debris[] debris;
	private Smoke[] smokePuffs;
	private Spark[] sparks;
	private Item[] items;
	private Item[] bonusItems;
	private WaveBullet[] waveBullets;
	private SpreadShots[] bullets;
	private int leftPadding;
	private int renderMode;

	// Layout
	public long startTime;
	public float screenScale;
	public int screenWidth;
	public int screenHeight;
	public int viewWidth;
	public int viewHeight;
	public int offsetX;
	public int offsetY;
	public int areaWidth;
	public int speed;
	public int originX;
	public int originY;
	public int maxX;
	public int maxY;
	public int score;
	public int highScore;
	public int lives;
	public int bombs;
	public int level;
	private final int initialScore = 0;
	public float scale = 0.0F;
	private final int minSpawnDelay = 10;
	private int levelId = 35;
	public int stage = 1;
	public int difficulty = 1;
	public int menuStage = 1;
	private int pressedButton = -1;
	private int touchIdLeft = -1;
	private int touchIdRight = -1;
	private int dragPointerId = -1;
	private int firePointerId = -1;
	private int movePointerId = -1;
	private int frameCounter = 0;
	private int waveIndex = 0;
	private int continues = 2;
	public long lastFrameTime = 0L;
	public boolean paused = false;
	SoundPlayer soundPlayer = null;
	private int enemySpawnIndex = 0;
	private int itemIndex = 0;
	private int tick = 0;

	// Preference keys
	public final String prefsName = "MyPrefsFile";
	public final String soundModeKey = "soundMode";
	public final String playerControlModeKey = "playerControlMode";
	public final String screenModeKey = "screenMode";
	public final String clearStageNormalKey = "clearStageNormal";
	public final String clearStageHardKey = "clearStageHard";
	public int soundMode = 0;
	public int controlMode = 1;
	public int screenMode = 1;
	public int clearedStageNormal = 1;
	public int clearedStageHard = 1;
	private int continueCount = 0;
	public boolean licenseChecked = false;
	public boolean licensed = false;
	public boolean licenseDialogShown = false;
	public int loadProgress = 0;
	ProgressDialog progressDialog = null;
	public final String appTag = "roboShooter";

	// Game state
	private boolean scrolling = false;
	private float introX = 0.0F;
	private float introY = 0.0F;
	private boolean bossActive = false;
	private boolean altSide = false;
	private int patternIndex = 0;
	private int chargeLevel = 0;
	private boolean warningShown = false;
	private boolean bossDefeated = false;
	private int exitTimer = 0;
	private boolean leftSideToggle = false;
	private boolean rightSideToggle = false;
	int touchDownX = 0;
	int touchDownY = 0;
	int touchMoveX = 0;
	int touchMoveY = 0;
	int touchUpX = 0;
	int touchUpY = 0;
	private int pauseTimer = 0;
	public float scrollSpeed = 10.0F;

	public Main() {
		super(30.0F, true);
	}

	/**
	 * Handles type-23 enemies in the 30-slot enemies pool: movement, ramming the player and aimed
	 * shots.
	 */
	private void spawnSparks() {
		for (int i = 0; i < 30; i++) {
			if (enemies[i].active && enemies[i].type == 23) {
				enemies[i].updateMovement();
				// player
				if (Player.active && !Player.dead && !player.flashing && !player.firing) {
					if (enemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
						// The explosion box is twice the enemy's size, shifted by half its size so
						// it is centred on it.
						spawnExplosion(enemies[i].posX - enemies[i].width / 2.0f,
								enemies[i].posY - enemies[i].height / 2.0f, 2.0f * enemies[i].width,
								2.0f * enemies[i].height, 1, 0);
						enemies[i].active = false;
						player.takeDamage(5);
					}
				}
				if (enemies[i].active) {
					// bullets
					float posX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
					float posY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
					float x2 = player.x + (Player.width / 2.0f);
					float y2 = player.y + (Player.height / 2.0f);
					int freq = 50;
					boolean w = false;
					// Base shot speed is speed / 100. Stage 5 uses speed / 75, so speed 300 gives
					// 3.0 normally and 4.0 on stage 5.
					float spd = speed / 100.0f;
					switch (enemies[i].pattern) {
					case 5:
					case 6:
					case 19:
					case 20:
					case 23:
						if (stage == 5) {
							spd = speed / 75.0f;
							freq = difficulty == 2 ? 50 : 75;
						} else {
							freq = difficulty == 2 ? 150 : 200;
						}
						w = true;
						break;
					case 27:
						freq = difficulty == 2 ? 25 : 50;
						spd = speed / 75.0f;
						w = true;
						break;
					default:
						break;
					}
					// only fire while the player is below the enemy
					if (player.y > enemies[i].posY) {
						w = false;
					}
					// Masking to the low 16 bits keeps the modulo non-negative, but the count
					// restarts at 0 after 65535. With freq 50 a volley at 65500 is followed by one
					// at 0 only 36 ticks later, so spacing is irregular at the wrap.
					tick = enemies[i].tick & 65535;
					if (tick % freq == 0 && w) {
						// Uses the first free slot of the 100-bullet pool. If none is free the
						// shot is skipped.
						for (int j = 0; j < 100; j++) {
							if (!bullets[j].active) {
								bullets[j].aimAtWithSpeed(posX, posY, x2, y2, spd);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Type-24 chasers in the 35-slot heavy pool. Pattern 5 uses followTarget, every other pattern
	 * approachTarget.
	 */
	private void updateChasers() {
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active && heavyEnemies[i].type == 24) {
				float targetX = player.x + Player.width / 2.0f;
				float targetY = player.y + Player.height / 2.0f;
				if (heavyEnemies[i].pattern == 5) {
					heavyEnemies[i].followTarget(targetX, targetY);
				} else {
					heavyEnemies[i].approachTarget(targetX, targetY);
				}
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					spawnExplosion(heavyEnemies[i].posX - heavyEnemies[i].width / 2.0f,
							heavyEnemies[i].posY - heavyEnemies[i].height / 2.0f, 2.0f * heavyEnemies[i].width,
							2.0f * heavyEnemies[i].height, 1, 0);
					heavyEnemies[i].active = false;
					player.takeDamage(5);
				}
				int interval = 40;
				float angle = -20.0f;
				int shotType;
				if (difficulty == 2) {
					interval = 30;
					angle = -15.0f;
					shotType = 4;
				} else {
					shotType = 3;
				}
				// A chaser rammed above is already inactive here, so it does not shoot on the
				// frame it dies.
				if (heavyEnemies[i].active) {
					tick = heavyEnemies[i].tick & 65535;
					// Chasers shoot only while in state 3.
					if (tick % interval == 0 && heavyEnemies[i].state == 3) {
						float shotX = heavyEnemies[i].posX + heavyEnemies[i].width / 2.0f - cellSize / 2.0f;
						float shotY = heavyEnemies[i].posY + heavyEnemies[i].height / 2.0f;
						float shotSpeed = -(speed / 100.0f);
						// every other volley on hard uses the normal pattern
						if (tick % (interval * 2) == 0 && difficulty == 2) {
							shotType = 3;
							angle = -20.0f;
						}
						for (int j = 0; j < 100; j++) {
							if (!enemyShots[j].active) {
								enemyShots[j].fireAimed(shotType, shotX, shotY, angle, shotSpeed, targetX, targetY, 5.0f);
								break;
							}
						}
					}
				}
			}
		}
	}

	// Spawns a core enemy (type 25) together with up to five satellites (type 37) above the play area.
	private void spawnBossGroup() {
		float x = originX + areaWidth / 2.0f - Enemy.largeSize / 2.0f;
		float top = originY + speed;
		float y = Enemy.largeSize + top;
		float fallSpeed = -(speed / 200.0f);
		int count = 0;
		// The first free slot gets the core and bumps bossSpawnCount. Later free slots get
		// satellites, with the return after the fifth. Fewer free slots mean fewer satellites, and
		// all start at the same point.
		for (int i = 0; i < 35; i++) {
			if (!heavyEnemies[i].active && count == 0) {
				heavyEnemies[i].spawn(x, y, 0.0f, fallSpeed, 0, 25, true);
				bossSpawnCount++;
				count++;
			} else if (!heavyEnemies[i].active && count > 0) {
				heavyEnemies[i].spawn(x, y, 0.0f, fallSpeed, 0, 37, false);
				if (count >= 5) {
					return;
				}
				count++;
			}
		}
	}

	private void updateBossGroup() {
		// Core values come from the last active type-25 enemy seen. With no core alive, satellites
		// orbit around (0, 0) with state 0.
		int coreState = 0;
		float coreHeight = 0.0f;
		float coreWidth = 0.0f;
		float coreY = 0.0f;
		float coreX = 0.0f;
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active && heavyEnemies[i].type == 25) {
				heavyEnemies[i].updateBoss();
				coreX = heavyEnemies[i].posX;
				coreY = heavyEnemies[i].posY;
				coreWidth = heavyEnemies[i].width;
				coreHeight = heavyEnemies[i].height;
				coreState = heavyEnemies[i].state;
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					heavyEnemies[i].hit(5);
					player.takeDamage(5);
				}
				if (heavyEnemies[i].active) {
					int laserInterval = difficulty == 2 ? 100 : 125;
					tick = heavyEnemies[i].tick & 65535;
					// Lasers fire only in states 3 to 7. This line just raises fireRequested, and
					// the pair is emitted on a frame where readyToFire is true.
					if (3 <= heavyEnemies[i].state && heavyEnemies[i].state < 8 && tick % laserInterval == 0) {
						heavyEnemies[i].fireRequested = true;
					}
					if (heavyEnemies[i].readyToFire) {
						float laserSpeed = speed / 180.0f;
						float laserFall = -(2.25f * laserSpeed);
						float laserY = heavyEnemies[i].posY + heavyEnemies[i].height / 2.5f;
						float posX = heavyEnemies[i].posX;
						// The guns sit at 1.15/6 and 4.85/6 of the width, mirror images about the
						// centre. Width 120 and cellSize 20 give offsets 13 and 87 from posX.
						float leftX = heavyEnemies[i].width / 6.0f * 1.15f - cellSize / 2.0f + posX;
						float rightX = heavyEnemies[i].posX + (heavyEnemies[i].width / 6.0f * 4.85f - cellSize / 2.0f);
						int fired = 0;
						// Takes the first two free slots in order and stops once both are used.
						// With one free slot only the left laser fires.
						for (int j = 0; j < 100; j++) {
							if (!laserShots[j].active) {
								if (fired == 0) {
									laserShots[j].fire(leftX, laserY, laserSpeed, 0.0f, laserFall, 20, (int) (cellSize * 1.5f), 30);
									fired++;
								} else {
									if (fired != 1) {
										break;
									}
									laserShots[j].fire(rightX, laserY, laserSpeed, -0.0f, laserFall, 20, (int) (cellSize * 1.5f), 30);
									fired++;
								}
							}
						}
						// Cleared even when no laser slot was free, so a volley that found a full
						// pool is dropped, not retried next frame.
						heavyEnemies[i].readyToFire = false;
					}
					int shotInterval = difficulty == 2 ? 35 : 50;
					// Side guns share the state 3 to 7 window. Hard fires every 35 ticks, normal
					// every 50.
					if (3 <= heavyEnemies[i].state && heavyEnemies[i].state < 8 && tick % shotInterval == 0) {
						// Guns at 1/7 and 6/7 of the width, each shifted by half a cell to centre
						// the shot.
						float leftGunX = heavyEnemies[i].posX + (heavyEnemies[i].width / 7.0f - cellSize / 2.0f);
						float gunY = heavyEnemies[i].posY + heavyEnemies[i].height * 0.05f;
						float shotSpeed = -(speed / 80.0f);
						for (int j = 0; j < 100; j++) {
							if (!enemyShots[j].active) {
								enemyShots[j].fire(3, leftGunX, gunY, -5.0f, shotSpeed);
								break;
							}
						}
						float rightGunX = heavyEnemies[i].posX + (heavyEnemies[i].width / 7.0f * 6.0f - cellSize / 2.0f);
						for (int j = 0; j < 35; j++) {
							if (!enemyShots[j].active) {
								enemyShots[j].fire(3, rightGunX, gunY, -5.0f, shotSpeed);
								break;
							}
						}
					}
				}
			}
		}
		// satellites circle the core, spaced 72 degrees apart
		int angleOffset = 0;
		// Offsets run 0, 72, 144, 216, 288 for the five satellites spawnBossGroup creates.
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active && heavyEnemies[i].type == 37) {
				heavyEnemies[i].orbit(coreState, coreWidth / 2.0f + coreX, coreHeight / 2.0f + coreY, angleOffset);
				angleOffset += 72;
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					heavyEnemies[i].hit(5);
					player.takeDamage(5);
				}
			}
		}
	}

	/**
	 * Obstacles of types 32 to 36 only deal contact damage. They are neither removed nor exploded
	 * on contact.
	 */
	private void updateObstacles() {
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active) {
				switch (heavyEnemies[i].type) {
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
					heavyEnemies[i].update();
					if (Player.active && !Player.dead && !player.flashing && !player.firing
							&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
						player.takeDamage(5);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Types 29 and 30 in the 30-slot enemies pool. Type 29 shoots, type 30 drops bombs.
	 */
	private void updateGunships() {
		for (int i = 0; i < 30; i++) {
			if (enemies[i].active && (enemies[i].type == 29 || enemies[i].type == 30)) {
				enemies[i].update();
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& enemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					spawnExplosion(enemies[i].posX - enemies[i].width / 2.0f,
							enemies[i].posY - enemies[i].height / 2.0f, 2.0f * enemies[i].width,
							2.0f * enemies[i].height, 1, 0);
					enemies[i].active = false;
					player.takeDamage(5);
				}
				if (enemies[i].active) {
					float gunX = enemies[i].posX + enemies[i].width / 2.0f - cellSize / 2.0f;
					float gunY = enemies[i].posY + enemies[i].height / 7.0f;
					float shotSpeed = 0.0f;
					tick = enemies[i].tick & 65535;
					switch (enemies[i].type) {
					case 29: {
						int shotType = 4;
						float angle = -30.0f;
						int interval;
						switch (enemies[i].pattern) {
						case 0:
							if (difficulty == 2) {
								shotType = 5;
								angle = -25.0f;
							}
							// Type 29 shot speeds scale with areaWidth, not speed.
							shotSpeed = -(areaWidth / 100.0f);
							interval = 35;
							break;
						case 1:
							interval = difficulty == 2 ? 15 : 20;
							shotSpeed = -(areaWidth / 75.0f);
							shotType = 1;
							angle = -30.0f;
							break;
						default:
							interval = 35;
							angle = -30.0f;
							break;
						}
						if (tick % interval == 0) {
							// Every second volley uses the shot type one below. Pattern 0 on
							// normal fires type 4 at tick 35, type 3 at tick 70, then type 4 at
							// 105.
							if (tick % (interval * 2.0f) == 0.0f) {
								shotType--;
							}
							for (int j = 0; j < 100; j++) {
								if (!enemyShots[j].active) {
									enemyShots[j].fire(shotType, gunX, gunY, angle, shotSpeed);
									break;
								}
							}
						}
						break;
					}
					case 30: {
						float bombY = enemies[i].posY - cellSize * 3.5f;
						int interval = difficulty == 2 ? 30 : 40;
						if (tick % interval == 0) {
							enemies[i].fireRequested = true;
						}
						if (enemies[i].readyToFire) {
							float dropSpeed = -(speed / 75.0f);
							// Unlike the laser pair, readyToFire is cleared only when a bomb
							// actually drops. With all 10 bomb slots busy the request stays
							// pending until one frees up.
							for (int j = 0; j < 10; j++) {
								if (!bombShots[j].active) {
									bombShots[j].drop(gunX, bombY, dropSpeed);
									enemies[i].readyToFire = false;
									break;
								}
							}
						}
						break;
					}
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Types 26 and 27 fire wave bullets from a fixed x near the area edge, not from their own
	 * position.
	 */
	private void updateSideTurrets() {
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active && (heavyEnemies[i].type == 26 || heavyEnemies[i].type == 27)) {
				heavyEnemies[i].update();
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					spawnExplosion(heavyEnemies[i].posX - heavyEnemies[i].width / 2.0f,
							heavyEnemies[i].posY - heavyEnemies[i].height / 2.0f, heavyEnemies[i].width * 2.0f,
							heavyEnemies[i].height * 2.0f, 1, 0);
					heavyEnemies[i].active = false;
					player.takeDamage(5);
				}
				if (heavyEnemies[i].active) {
					float shotY = heavyEnemies[i].posY + heavyEnemies[i].height / 2.25f;
					float shotSpeed;
					float shotX;
					// type 26 sits on the left edge and fires right, type 27 the opposite
					switch (heavyEnemies[i].type) {
					case 26:
						shotSpeed = -(areaWidth / 100.0f);
						shotX = originX + Enemy.sideSize / 5.0f * 4.0f;
						break;
					case 27:
						shotSpeed = areaWidth / 100.0f;
						shotX = originX + areaWidth - Enemy.sideSize / 5.0f * 4.0f;
						break;
					default:
						shotSpeed = 0.0f;
						shotX = 0.0f;
						break;
					}
					int interval = 40;
					if (difficulty == 2) {
						interval = 30;
					}
					tick = heavyEnemies[i].tick & 65535;
					if (tick % interval == 0) {
						for (int j = 0; j < 100; j++) {
							if (!waveBullets[j].active) {
								// shotAngle is a single field, so every turret launches with the
								// same angle.
								waveBullets[j].launch(shotX, shotY, shotSpeed, shotAngle);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Type-28 cannons deal contact damage but are never removed by it.
	 */
	private void updateCannons() {
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active && heavyEnemies[i].type == 28) {
				heavyEnemies[i].update();
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					player.takeDamage(5);
				}
				float muzzleX = heavyEnemies[i].posX + heavyEnemies[i].width / 2.0f - cellSize / 2.0f;
				float muzzleY = heavyEnemies[i].posY + heavyEnemies[i].height / 2.1f;
				float spiralY = cellSize / 2.0f + muzzleY;
				switch (heavyEnemies[i].pattern) {
				case 0:
					tick = heavyEnemies[i].tick & 65535;
					// Pattern 0 fires a spiral shot every 3rd tick, starting from the cannon's own
					// spinAngle.
					if (tick % 3 == 0) {
						float spiralSpeed = speed / 125.0f;
						for (int j = 0; j < 100; j++) {
							if (!spiralShots[j].active) {
								spiralShots[j].fire(muzzleX, spiralY, spiralSpeed, heavyEnemies[i].spinAngle, shotAngle);
								break;
							}
						}
					}
					break;
				case 1:
				case 3:
					tick = heavyEnemies[i].tick & 65535;
					if (tick % 50 == 0) {
						float posY = heavyEnemies[i].posY;
						float curveY = heavyEnemies[i].height / 1.4f + posY;
						float curveSpeed = speed / 150.0f;
						// alternate the curve direction on every volley
						boolean mirrored = false;
						if (heavyEnemies[i].pattern == 1 && leftSideToggle) {
							mirrored = true;
							leftSideToggle = false;
						} else if (heavyEnemies[i].pattern == 1 && !leftSideToggle) {
							leftSideToggle = true;
						}
						if (heavyEnemies[i].pattern == 3 && rightSideToggle) {
							rightSideToggle = false;
							mirrored = true;
						} else if (heavyEnemies[i].pattern == 3 && !rightSideToggle) {
							rightSideToggle = true;
						}
						for (int j = 0; j < 100; j++) {
							if (!curveShots[j].active) {
								curveShots[j].fire(muzzleX, curveY, mirrored, 8, curveSpeed, 13.0f);
								break;
							}
						}
					}
					break;
				case 2: {
					tick = heavyEnemies[i].tick & 65535;
					float shotY = heavyEnemies[i].posY + heavyEnemies[i].height / 2.5f;
					int currentSpeed = speed;
					float targetX = player.x + Player.width / 2.0f;
					float targetY = player.y + Player.height / 2.0f;
					// Aimed shots come every 50 ticks. Only stage 5 on hard drops this to 40.
					int interval = 50;
					if (stage == 5) {
						interval = difficulty == 2 ? 40 : 50;
					}
					tick = heavyEnemies[i].tick & 65535;
					if (tick % interval == 0) {
						float shotSpeed = speed / 150.0f;
						for (int j = 0; j < 100; j++) {
							if (!enemyShots[j].active) {
								enemyShots[j].fireAimed(11, muzzleX, shotY, -36.0f, shotSpeed, targetX, targetY, 10.0f);
								break;
							}
						}
					}
					break;
				}
				default:
					break;
				}
			}
		}
	}

	/**
	 * Type-31 trackers home on the player's centre. Contact hurts the player but leaves the
	 * tracker alive.
	 */
	private void updateTrackers() {
		for (int i = 0; i < 35; i++) {
			if (heavyEnemies[i].active && heavyEnemies[i].type == 31) {
				float targetX = player.x + Player.width / 2.0f;
				float targetY = player.y + Player.height / 2.0f;
				heavyEnemies[i].trackTarget(targetX, targetY);
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& heavyEnemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					player.takeDamage(5);
				}
			}
		}
	}

	/**
	 * Type-39 carriers only move and ram. On contact they flash, explode and are removed.
	 */
	private void updateItemCarriers() {
		for (int i = 0; i < 30; i++) {
			if (enemies[i].active && enemies[i].type == 39) {
				enemies[i].updateMovement();
				if (Player.active && !Player.dead && !player.flashing && !player.firing
						&& enemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					// Math.random() is below 1.0, so side is 0 or 1 with equal odds, picking the
					// flash direction.
					int side = (int) (Math.random() * 2.0);
					float flashSpeed = areaWidth / 125.0f;
					if (side == 0) {
						spawnFlash(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, false, flashSpeed);
					} else {
						spawnFlash(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, true, flashSpeed);
					}
					spawnExplosion(enemies[i].posX - enemies[i].width / 2.0f,
							enemies[i].posY - enemies[i].height / 2.0f, 2.0f * enemies[i].width,
							2.0f * enemies[i].height, 1, 0);
					enemies[i].active = false;
					player.takeDamage(5);
				}
			}
		}
	}
}
