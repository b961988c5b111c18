package com.miredex.roboshooter;

import android.app.ProgressDialog;
import javax.microedition.khronos.opengles.GL10;
import android.os.SystemClock;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

public class Main extends GameBase {
	// Global state
	public static int cellSize;
	public int stageCounter;
	public static int bonusCounter;
	public static int hudY;
	public static int highScoreCount;
	public static boolean soundEnabled = false;
	public static boolean playerControlMode = false;
	public static int selectedStage = -1;
	public static long frameTime = 0L;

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
	private Sprite titlePlayerSprite;
	private Sprite titleBackSprite;
	private Sprite seaSprite;
	private Sprite skySprite;
	private Sprite back4Sprite;
	private Sprite starSprite;
	public float shotAngle;
	boolean hasFocus;

	// Game objects
	private SpreadShots[] spreadShots;
	private ParticleRing[] bulletRings;
	private OrbitRing[] orbitRings;
	private RadialShot[] radialShots;
	private SeekerTrail[] beams;
	private Pickup[] fallingShots;
	private Boss boss1;
	private BossEnemy boss2;
	private Boss2 boss3;
	private Robot boss4;
	private BossController boss5;
	private AnimatedSprite bossExplosion;
	private int phaseStep;
	private GameRenderer scoreBoard;
	private com.android.vending.licensing.LicenseCheckerCallback licenseCheckerCallback;
	private com.android.vending.licensing.LicenseChecker licenseChecker;
	private int stageTitleX;
	private int stageTitleY;
	private int stageTitleWidth;
	private Sprite fadeSprite;
	private Sprite whiteSprite;
	private Sprite scoreboardSprite;
	private FrameSprite stringSet1Labels;
	private FrameSprite stringSet2Labels;
	private FrameSprite warningLabels;
	private float leftOffset;
	private float rightOffset;
	private float lowerRowY;
	private float upperRowY;
	private Player player;
	private Enemy[] enemies;
	private Enemy[] enemies2;
	private Particle[] explosions;
	private PlayerShip[] homingShips;
	private EnemySprite[] scenery;
	private EnemySprite[] brightStars;
	private Bullet[] missiles;
	private BackgroundSprite[] aimedBullets;
	private int leftPadding;
	private int renderMode;

	// Layout
	public long startTime;
	public float rowHeight;
	public int screenWidth;
	public int screenHeight;
	public int fieldWidth;
	public int fieldHeight;
	public int fieldX;
	public int fieldY;
	public int areaWidth;
	public int areaHeight;
	public int areaX;
	public int areaY;
	public int maxX;
	public int maxY;
	public int stageScore;
	public int highScore;
	public int lives;
	public int bombs;
	private final int initialScore = 0;
	public float hudHeight = 0.0F;
	private final int minSpawnDelay = 10;
	private int gameState = 35;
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
	SoundManager soundManager = null;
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
	public int controlMode = 1;
	public int screenMode = 1;
	public int clearStageNormal = 1;
	public int clearStageHard = 1;
	private int continueCount = 0;
	public boolean licenseChecked = false;
	public boolean licensed = false;
	public boolean licenseDialogShown = false;
	public int loadProgress = 0;
	ProgressDialog progressDialog = null;
	public final String appTag = "roboShooter";

	// Game state
	private boolean showingWarning = false;
	private float introX = 0.0F;
	private float introY = 0.0F;
	private boolean bossActive = false;
	private boolean altSide = false;
	private int patternIndex = 0;
	private int warningHoldCount = 0;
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
	private int stageTitleTimer = 0;
	public float slideSteps = 10.0F;

	public Main() {
		super(30.0F, true);
	}

	/**
	 * Handles type-23 enemies in the 30-slot enemies pool: movement, ramming the player and aimed
	 * shots.
	 */
	private void updateEnemiesType23() {
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (enemies[i].active && enemies[i].type == 23) {
				enemies[i].updateMovement();
				// player
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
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
					float shotX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
					float shotY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
					float targetX = player.x + (Player.width / 2.0f);
					float targetY = player.y + (Player.height / 2.0f);
					int interval = 50;
					boolean shoots = false;
					// Base shot speed is areaHeight / 100. Stage 5 uses areaHeight / 75, so areaHeight 300 gives
					// 3.0 normally and 4.0 on stage 5.
					float shotSpeed = areaHeight / 100.0f;
					switch (enemies[i].pattern) {
					case 5:
					case 6:
					case 19:
					case 20:
					case 23:
						if (stage == 5) {
							shotSpeed = areaHeight / 75.0f;
							interval = difficulty == 2 ? 50 : 75;
						} else {
							interval = difficulty == 2 ? 150 : 200;
						}
						shoots = true;
						break;
					case 27:
						interval = difficulty == 2 ? 25 : 50;
						shotSpeed = areaHeight / 75.0f;
						shoots = true;
						break;
					default:
						break;
					}
					// only fire while the player is below the enemy
					if (player.y > enemies[i].posY) {
						shoots = false;
					}
					// Masking to the low 16 bits keeps the modulo non-negative, but the count
					// restarts at 0 after 65535. With interval 50 a volley at 65500 is followed by one
					// at 0 only 36 ticks later, so spacing is irregular at the wrap.
					tick = enemies[i].tick & 65535;
					if (tick % interval == 0 && shoots) {
						// Uses the first free slot of the 100-bullet pool. If none is free the
						// shot is skipped.
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!aimedBullets[j].active) {
								aimedBullets[j].spawn(shotX, shotY, targetX, targetY, shotSpeed);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Type-24 chasers in the 35-slot enemies2 pool. Pattern 5 uses followTarget, every other pattern
	 * approachTarget.
	 */
	private void updateChasers() {
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active && enemies2[i].type == 24) {
				float targetX = player.x + Player.width / 2.0f;
				float targetY = player.y + Player.height / 2.0f;
				if (enemies2[i].pattern == 5) {
					enemies2[i].followTarget(targetX, targetY);
				} else {
					enemies2[i].approachTarget(targetX, targetY);
				}
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					spawnExplosion(enemies2[i].posX - enemies2[i].width / 2.0f,
							enemies2[i].posY - enemies2[i].height / 2.0f, 2.0f * enemies2[i].width,
							2.0f * enemies2[i].height, 1, 0);
					enemies2[i].active = false;
					player.takeDamage(5);
				}
				int interval = 40;
				float angle = -20.0f;
				int bulletCount;
				if (difficulty == 2) {
					interval = 30;
					angle = -15.0f;
					bulletCount = 4;
				} else {
					bulletCount = 3;
				}
				// A chaser rammed above is already inactive here, so it does not shoot on the
				// frame it dies.
				if (enemies2[i].active) {
					tick = enemies2[i].tick & 65535;
					// Chasers shoot only while in phase 3.
					if (tick % interval == 0 && enemies2[i].phase == 3) {
						float shotX = enemies2[i].posX + enemies2[i].width / 2.0f - cellSize / 2.0f;
						float shotY = enemies2[i].posY + enemies2[i].height / 2.0f;
						float shotSpeed = -(areaHeight / 100.0f);
						// every other volley on hard uses the normal pattern
						if (tick % (interval * 2) == 0 && difficulty == 2) {
							bulletCount = 3;
							angle = -20.0f;
						}
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!spreadShots[j].active) {
								spreadShots[j].aimAtWithAdvance(bulletCount, shotX, shotY, angle, shotSpeed, targetX, targetY, 5.0f);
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
		float x = areaX + areaWidth / 2.0f - Enemy.type25Size / 2.0f;
		float top = areaY + areaHeight;
		float y = Enemy.type25Size + top;
		float fallSpeed = -(areaHeight / 200.0f);
		int count = 0;
		// The first free slot gets the core and bumps phaseStep. Later free slots get
		// satellites, with the return after the fifth. Fewer free slots mean fewer satellites, and
		// all start at the same point.
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (!enemies2[i].active && count == 0) {
				enemies2[i].spawn(x, y, 0.0f, fallSpeed, 0, 25, true);
				phaseStep++;
				count++;
			} else if (!enemies2[i].active && count > 0) {
				enemies2[i].spawn(x, y, 0.0f, fallSpeed, 0, 37, false);
				if (count >= 5) {
					return;
				}
				count++;
			}
		}
	}

	private void updateBossGroup() {
		// Core values come from the last active type-25 enemy seen. With no core alive, satellites
		// orbit around (0, 0) with phase 0.
		int coreState = 0;
		float coreHeight = 0.0f;
		float coreWidth = 0.0f;
		float coreY = 0.0f;
		float coreX = 0.0f;
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active && enemies2[i].type == 25) {
				enemies2[i].updateSweep();
				coreX = enemies2[i].posX;
				coreY = enemies2[i].posY;
				coreWidth = enemies2[i].width;
				coreHeight = enemies2[i].height;
				coreState = enemies2[i].phase;
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					enemies2[i].applyDamage(5);
					player.takeDamage(5);
				}
				if (enemies2[i].active) {
					int laserInterval = difficulty == 2 ? 100 : 125;
					tick = enemies2[i].tick & 65535;
					// Lasers fire only in phases 3 to 7. This line just raises crosshairActive, and
					// the pair is emitted on a frame where crosshairDone is true.
					if (3 <= enemies2[i].phase && enemies2[i].phase < 8 && tick % laserInterval == 0) {
						enemies2[i].crosshairActive = true;
					}
					if (enemies2[i].crosshairDone) {
						float laserSpeed = areaHeight / 180.0f;
						float laserFall = -(2.25f * laserSpeed);
						float laserY = enemies2[i].posY + enemies2[i].height / 2.5f;
						// The guns sit at 1.15/6 and 4.85/6 of the width, mirror images about the
						// centre. Width 120 and cellSize 20 give offsets 13 and 87 from posX.
						float leftX = enemies2[i].width / 6.0f * 1.15f - cellSize / 2.0f + enemies2[i].posX;
						float rightX = enemies2[i].posX + (enemies2[i].width / 6.0f * 4.85f - cellSize / 2.0f);
						int fired = 0;
						// Takes the first two free slots in order and stops once both are used.
						// With one free slot only the left laser fires.
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!beams[j].active) {
								if (fired == 0) {
									beams[j].spawn(leftX, laserY, laserSpeed, 0.0f, laserFall, 20, (int) (cellSize * 1.5f), 30);
									fired++;
								} else {
									if (fired != 1) {
										break;
									}
									beams[j].spawn(rightX, laserY, laserSpeed, -0.0f, laserFall, 20, (int) (cellSize * 1.5f), 30);
									fired++;
								}
							}
						}
						// Cleared even when no laser slot was free, so a volley that found a full
						// pool is dropped, not retried next frame.
						enemies2[i].crosshairDone = false;
					}
					int shotInterval = difficulty == 2 ? 35 : 50;
					// Side guns share the phase 3 to 7 window. Hard fires every 35 ticks, normal
					// every 50.
					if (3 <= enemies2[i].phase && enemies2[i].phase < 8 && tick % shotInterval == 0) {
						// Guns at 1/7 and 6/7 of the width, each shifted by half a cell to centre
						// the shot.
						float leftGunX = enemies2[i].posX + (enemies2[i].width / 7.0f - cellSize / 2.0f);
						float gunY = enemies2[i].posY + enemies2[i].height * 0.05f;
						float shotSpeed = -(areaHeight / 80.0f);
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!spreadShots[j].active) {
								spreadShots[j].spread(3, leftGunX, gunY, -5.0f, shotSpeed);
								break;
							}
						}
						float rightGunX = enemies2[i].posX + (enemies2[i].width / 7.0f * 6.0f - cellSize / 2.0f);
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!spreadShots[j].active) {
								spreadShots[j].spread(3, rightGunX, gunY, -5.0f, shotSpeed);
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
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active && enemies2[i].type == 37) {
				enemies2[i].moveOrbit(coreState, coreWidth / 2.0f + coreX, coreHeight / 2.0f + coreY, angleOffset);
				angleOffset += 72;
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					enemies2[i].applyDamage(5);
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
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active) {
				switch (enemies2[i].type) {
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
					enemies2[i].update();
					if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
							&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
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
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (enemies[i].active && (enemies[i].type == 29 || enemies[i].type == 30)) {
				enemies[i].update();
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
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
						int bulletCount = 4;
						float angle = -30.0f;
						int interval;
						switch (enemies[i].pattern) {
						case 0:
							if (difficulty == 2) {
								bulletCount = 5;
								angle = -25.0f;
							}
							// Type 29 shot speeds scale with areaWidth, not areaHeight.
							shotSpeed = -(areaWidth / 100.0f);
							interval = 35;
							break;
						case 1:
							interval = difficulty == 2 ? 15 : 20;
							shotSpeed = -(areaWidth / 75.0f);
							bulletCount = 1;
							angle = -30.0f;
							break;
						default:
							interval = 35;
							angle = -30.0f;
							break;
						}
						if (tick % interval == 0) {
							// Every second volley uses a bulletCount one below. Pattern 0 on
							// normal fires 4 bullets at tick 35, 3 at tick 70, then 4 at
							// 105.
							if (tick % (interval * 2.0f) == 0.0f) {
								bulletCount--;
							}
							for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
								if (!spreadShots[j].active) {
									spreadShots[j].spread(bulletCount, gunX, gunY, angle, shotSpeed);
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
							enemies[i].crosshairActive = true;
						}
						if (enemies[i].crosshairDone) {
							float dropSpeed = -(areaHeight / 75.0f);
							// Unlike the laser pair, crosshairDone is cleared only when a bomb
							// actually drops. With all 10 bomb slots busy the request stays
							// pending until one frees up.
							for (int j = 0; j < 10; j++) {
								if (!fallingShots[j].active) {
									fallingShots[j].spawn(gunX, bombY, dropSpeed);
									enemies[i].crosshairDone = false;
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
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active && (enemies2[i].type == 26 || enemies2[i].type == 27)) {
				enemies2[i].update();
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					spawnExplosion(enemies2[i].posX - enemies2[i].width / 2.0f,
							enemies2[i].posY - enemies2[i].height / 2.0f, enemies2[i].width * 2.0f,
							enemies2[i].height * 2.0f, 1, 0);
					enemies2[i].active = false;
					player.takeDamage(5);
				}
				if (enemies2[i].active) {
					float shotY = enemies2[i].posY + enemies2[i].height / 2.25f;
					float shotSpeed;
					float shotX;
					// type 26 sits on the left edge and fires right, type 27 the opposite
					switch (enemies2[i].type) {
					case 26:
						shotSpeed = -(areaWidth / 100.0f);
						shotX = areaX + Enemy.type26Size / 5.0f * 4.0f;
						break;
					case 27:
						shotSpeed = areaWidth / 100.0f;
						shotX = areaX + areaWidth - Enemy.type26Size / 5.0f * 4.0f;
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
					tick = enemies2[i].tick & 65535;
					if (tick % interval == 0) {
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!missiles[j].active) {
								// shotAngle is a single field, so every turret launches with the
								// same angle.
								missiles[j].spawn(shotX, shotY, shotSpeed, shotAngle);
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
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active && enemies2[i].type == 28) {
				enemies2[i].update();
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					player.takeDamage(5);
				}
				float muzzleX = enemies2[i].posX + enemies2[i].width / 2.0f - cellSize / 2.0f;
				float muzzleY = enemies2[i].posY + enemies2[i].height / 2.1f;
				float spiralY = cellSize / 2.0f + muzzleY;
				switch (enemies2[i].pattern) {
				case 0:
					tick = enemies2[i].tick & 65535;
					// Pattern 0 fires a spiral shot every 3rd tick, from the RadialShot slot the
					// cannon was given at spawn (coinCount).
					if (tick % 3 == 0) {
						float spiralSpeed = areaHeight / 125.0f;
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!radialShots[j].active) {
								radialShots[j].spawn(muzzleX, spiralY, spiralSpeed, enemies2[i].coinCount, shotAngle);
								break;
							}
						}
					}
					break;
				case 1:
				case 3:
					tick = enemies2[i].tick & 65535;
					if (tick % 50 == 0) {
						float curveY = enemies2[i].height / 1.4f + enemies2[i].posY;
						float curveSpeed = areaHeight / 150.0f;
						// alternate the curve direction on every volley
						boolean mirrored = false;
						if (enemies2[i].pattern == 1 && leftSideToggle) {
							mirrored = true;
							leftSideToggle = false;
						} else if (enemies2[i].pattern == 1 && !leftSideToggle) {
							leftSideToggle = true;
						}
						if (enemies2[i].pattern == 3 && rightSideToggle) {
							rightSideToggle = false;
							mirrored = true;
						} else if (enemies2[i].pattern == 3 && !rightSideToggle) {
							rightSideToggle = true;
						}
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!bulletRings[j].active) {
								bulletRings[j].spawn(muzzleX, curveY, mirrored, 8, curveSpeed, 13.0f);
								break;
							}
						}
					}
					break;
				case 2: {
					tick = enemies2[i].tick & 65535;
					float shotY = enemies2[i].posY + enemies2[i].height / 2.5f;
					float targetX = player.x + Player.width / 2.0f;
					float targetY = player.y + Player.height / 2.0f;
					// Aimed shots come every 50 ticks. Only stage 5 on hard drops this to 40.
					int interval = 50;
					if (stage == 5) {
						interval = difficulty == 2 ? 40 : 50;
					}
					tick = enemies2[i].tick & 65535;
					if (tick % interval == 0) {
						float shotSpeed = areaHeight / 150.0f;
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!spreadShots[j].active) {
								spreadShots[j].aimAtWithAdvance(11, muzzleX, shotY, -36.0f, shotSpeed, targetX, targetY, 10.0f);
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
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			if (enemies2[i].active && enemies2[i].type == 31) {
				float targetX = player.x + Player.width / 2.0f;
				float targetY = player.y + Player.height / 2.0f;
				enemies2[i].trackTarget(targetX, targetY);
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					player.takeDamage(5);
				}
			}
		}
	}

	/**
	 * Type-39 carriers only move and ram. On contact they flash, explode and are removed.
	 */
	private void updateItemCarriers() {
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (enemies[i].active && enemies[i].type == 39) {
				enemies[i].updateMovement();
				if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
						&& enemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
					// Math.random() is below 1.0, so side is 0 or 1 with equal odds, picking the
					// flash direction.
					int side = (int) (Math.random() * 2.0);
					float flashSpeed = areaWidth / 125.0f;
					if (side == 0) {
						spawnOrbitRing(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, false, flashSpeed);
					} else {
						spawnOrbitRing(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, true, flashSpeed);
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

    public int enemiesImage2;
    public int enemiesImage3;
    public int bossImage1;
    public int bossImage2;
    public boolean dialogOpen;
    private boolean stateFlag;

    // updateMines
    // ============================================================================ 
    /**
     * Update the mine enemies (type 42)
     */
    private void updateMines() { 
    	// Walks a fixed 30 slots of enemies, so the array must hold at least 30 entries. Only
    	// slots that are active and of type 42 are updated.
    	for (int i = 0; i < ENEMY_POOL_SIZE; i++) { 
            if (enemies[i].active && enemies[i].type == 42)     // Enemy type check
            {
            	// move the mine and damage the player on contact
            	enemies[i].orbit();
                // Contact only counts while the player is active, alive, not flashing and not
                // powering up. In any of those states a mine passes through without effect.
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp &&
  						enemies[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                	// side is 0 or 1, so each flash's boolean flag is picked at random with even
                	// odds.
                	int side = (int)(Math.random()*2);	
                	// The flash size scales with screen width: an areaWidth of 1000 gives 8.
                	float flashSpeed = areaWidth/125f;
               	 	if (side == 0) {
                    	 spawnOrbitRing(enemies[i].posX+0, enemies[i].posY, enemies[i].width, enemies[i].height, false, flashSpeed);
                    } else {
                    	 spawnOrbitRing(enemies[i].posX+0, enemies[i].posY, enemies[i].width, enemies[i].height, true, flashSpeed);
                    }
                    // The explosion box is twice the enemy's size and is shifted by half its width
                    // and height, so it stays centred on the enemy.
                    spawnExplosion(enemies[i].posX-enemies[i].width/2, enemies[i].posY-enemies[i].height/2, enemies[i].width*2, enemies[i].height*2, 1, 0);
                    // A mine is removed on contact, so it can damage the player only once.
                    enemies[i].active = false; 
                    player.takeDamage(5);
                }
            }
        }
    }
    
    // updateRingTurrets
    // ============================================================================ 
    /**
     * Update the turret enemies (type 41); in phase 2 or 3 they fire rings
     */
    private void updateRingTurrets() {
        // Walks a fixed 35 slots of enemies2, so the array must hold at least 35 entries.
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (enemies2[i].active && enemies2[i].type == 41) { 
                enemies2[i].updateDescent();
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp &&
  						enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                	spawnExplosion(enemies2[i].posX-enemies2[i].width/2, enemies2[i].posY-enemies2[i].height/2, enemies2[i].width*2, enemies2[i].height*2, 1, 0);
                	enemies2[i].active = false; 
	                player.takeDamage(5);   
                }
                // Active is checked again because a contact above may have removed this turret
                // during the same frame.
                if (enemies2[i].active && (enemies2[i].phase == 2 || enemies2[i].phase == 3)) {
                	float centerX = enemies2[i].posX + enemies2[i].width/2;
                	float centerY = enemies2[i].posY + enemies2[i].height/2;
                	int count = 0;
                	float angularSpeed;
                	float radiusGrowth = areaWidth/175f;
                	// With an areaWidth of 1000, radiusGrowth is about 5.71 and startRadius is 125.
                	float startRadius = areaWidth/8f; 
                	if (difficulty == 2) {
                        count = 12;
                        angularSpeed = 1.25f;
                    } else {
                    	count = 10;
                    	angularSpeed = 1f;
                    }
                	// Masking to the low 16 bits keeps the value non-negative, so the modulo below
                	// never goes negative.
                	tick = enemies2[i].tick & 0xffff;
                	
                	if ((tick % 50) == 0) {
                                // alternate the flag on every ring
                                boolean clockwise = false;
                                // The ring is built with the flag's old value while the field is
                                // flipped. Successive rings therefore alternate false and true.
                                if (!enemies2[i].spinToggle) {
                                	enemies2[i].spinToggle = true;
                                } else {
                                	clockwise = true;
                                	enemies2[i].spinToggle = false;
                                }
                                // The ring takes the first free slot of 100. If every slot is
                                // busy, no ring is fired this time.
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                        if (!orbitRings[j].active) {
                                        	orbitRings[j].setup(centerX, centerY, clockwise, count, angularSpeed, radiusGrowth, startRadius, 0, 0, 0);
                                        	break;
                                        }
                                }   
                            }
                        
                }
            }
        }
    }

    // spawnMidBoss
    // ============================================================================ 
    /**
     * Spawn a boss enemy (type 40) near the horizontal centre
     */
    private void spawnMidBoss() {
    	float y = areaY + areaHeight;
        // The spawn point is the screen's horizontal centre minus two thirds of Enemy.type20Height.
        float x = areaX + areaWidth/2f - Enemy.type20Height/3f*2f;
        // An areaHeight of 500 gives a vertical speed of -5.
        float fallSpeed = -(areaHeight/100f); 
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
	            	enemies2[i].spawn(x, y, 0, fallSpeed, 0, 40, true); 
				    // phaseStep grows only when a free slot was found.
				    phaseStep++;
	            break;
            }
        }
    }
   
    // boss checks
    // ============================================================================
    /**
     * Update the boss enemies (type 40) and their attack patterns
     */
    private void updateMidBoss() {
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (enemies2[i].active && enemies2[i].type == 40) {
            	
            	// The boss tracks the centre of the player, not its corner.
            	float targetX = player.x+Player.width/2f;
            	float targetY = player.y+Player.height/2f;
            	
            	enemies2[i].updateTargeted(targetX, targetY);
                
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp &&
  						enemies2[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                	// Unlike mines and turrets, the boss survives contact; both sides take 5
                	// damage.
                	enemies2[i].applyDamage(5);
	                player.takeDamage(5);   
	            }
                   
            	// Active is checked again because applyDamage may have ended the boss.
            	if (enemies2[i].active) {
                	tick = enemies2[i].timer & 0xffff;
                	int interval = 25;
                	switch(enemies2[i].phase) {
	           		 case 15: interval = 5; break;
	           		 case 5: case 7: interval = 25; break;
	           		 case 11: interval = 50; break;
	           	}
                	// Sets crosshairActive every 5 frames in phase 15, every 25 in phases 5 and 7, and
                	// every 50 in phase 11. Other phases never set it here.
                	if (tick % interval == 0 && (enemies2[i].phase == 5 || enemies2[i].phase == 7 || enemies2[i].phase == 11 || enemies2[i].phase == 15)) {
                		enemies2[i].crosshairActive = true;
                	}
                	// crosshairDone is consumed and reset below even if no slot was free. In phases
                	// outside 5, 7, 11 and 12–16 it is left set.
                	if (enemies2[i].crosshairDone) {
	                	
	                	if (enemies2[i].phase >= 12 && enemies2[i].phase <= 16) {
	                		float pelletY = enemies2[i].posY+(enemies2[i].height/5);
	                		float leftPelletX = enemies2[i].posX+enemies2[i].width/5*2.1f-cellSize/2f;
	                    	float rightPelletX = enemies2[i].posX+enemies2[i].width/5*2.95f-cellSize/2f;
	                    	// An areaHeight of 500 gives a pelletSpeed of -10.
	                    	float pelletSpeed = -(areaHeight/50f);
	                    	boolean firstFired = false;
	                    	// Up to two pellets go into the first two free slots of 10. If only
	                    	// one slot is free, only the left pellet appears.
	                    	for (int j = 0; j < 10; j++) {
		                    	if (!fallingShots[j].active) {
		                    		if (!firstFired) {
			                            fallingShots[j].spawn(leftPelletX, pelletY, pelletSpeed);
			                        	firstFired = true;
		                    		} else {
		                    			fallingShots[j].spawn(rightPelletX, pelletY, pelletSpeed);
	                    				break;
		                    		}
		                        }
		                        
		                    }
	                    	enemies2[i].crosshairDone = false;
	                	} else if (enemies2[i].phase == 5 || enemies2[i].phase == 7 || enemies2[i].phase == 11) {
		                	float laserX = enemies2[i].posX+enemies2[i].width/6.3f-cellSize/2f;
		                	float laserY = enemies2[i].posY-enemies2[i].height/3;
		                	float laserSpeed = areaHeight/200f;
		                	// An areaHeight of 400 gives a laserSpeed of 2 and a laserFall of -10.
		                	float laserFall = -(2.5f * laserSpeed);
		                	boolean firstFired = false;
		                	for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
	                        	if (!beams[j].active) {
	                    			if (!firstFired) {
	                    				if (enemies2[i].crosshairSide == 1) {
	                    					// fire from the side facing away from the screen centre
	                    					if (areaX + areaWidth/2f <= enemies2[i].posX+enemies2[i].width/2) {
	                    						laserX = enemies2[i].posX+enemies2[i].width/6*4.9f-cellSize/2f;
	                    					} else {
	                    						laserX = enemies2[i].posX+enemies2[i].width/6.3f-cellSize/2f;
	                    					}
	                    					beams[j].spawn(laserX, laserY, laserSpeed, 0, laserFall, 5, (int) (cellSize*1.5f), 60);
	                    				} else if (enemies2[i].crosshairSide == 2) {
	                    					laserX = enemies2[i].posX+enemies2[i].width/6.3f-cellSize/2f;
	                    				}
	                    				beams[j].spawn(laserX, laserY, laserSpeed, 0, laserFall, 5, (int) (cellSize*1.5f), 60);
	                    				firstFired = true;
			                        } else {
			                        	// Only variant 2 adds a second, right-hand beam. The loop
			                        	// stops after the second free slot either way.
			                        	if (enemies2[i].crosshairSide == 2) {
			                        		laserX = enemies2[i].posX+enemies2[i].width/6*4.9f-cellSize/2f;
			                        		beams[j].spawn(laserX, laserY, laserSpeed, -0.0f, laserFall, 5, (int) (cellSize*1.5f), 60);
			                        	}
			                        	break;
			                        }
	                        	}
		                        
		                    }
		                	enemies2[i].crosshairDone = false;
	                	}
	                }
	            	
                	float spreadAngle = 0;
                	int bulletCount;
	                // Phase 2 uses its own speed and spawn values, and these also depend on
	                // difficulty.
	                if (enemies2[i].phase == 2) {
	                	if (difficulty == 2) {
	                		spreadAngle = -25;
	                		bulletCount = 7;
	                    } else {
	                    	spreadAngle = -30;
	                    	bulletCount = 5;
	                    }
	                } else {
	                	if (difficulty == 2) {
	                    	spreadAngle = -30;
	                    	bulletCount = 5;
	                    } else {
	                    	spreadAngle = -35;
	                    	bulletCount = 3;
	                    }
	                }
	           		 // interval is reassigned here to set the firing cadence, which differs from the
	           		 // crosshairActive cadence above.
	           		 switch(enemies2[i].phase) {
	           		 case 5: case 7: interval = 20; break;
	           		 case 10: case 11: interval = 20; break;
	           		 case 2: interval = 5; break;
	           		 case 15: interval = 10; break;
	           		 default: interval = difficulty == 2 ? 25 : 30; break;
	           		 }
	           		 
	           		// Bullets fire in phases 2 to 15 except phases 6, 12, 13 and 14.
	           		if (enemies2[i].phase >= 2 && enemies2[i].phase <= 15 && enemies2[i].phase != 6 && enemies2[i].phase != 12 && enemies2[i].phase != 13 && enemies2[i].phase != 14) { 
	           			if (tick % interval == 0) {
		            		float aimX = 0, aimY = 0;
		            		float leftGunX = enemies2[i].posX+(enemies2[i].width/6*1.75f)-cellSize/2f;
		            		float rightGunX = enemies2[i].posX+(enemies2[i].width/6*4.25f)-cellSize/2f;
		            		float gunY = enemies2[i].posY+(enemies2[i].height/3.75f);
		            		if (enemies2[i].phase == 2) {
		                		// In phase 2 the target passed is the boss's lastTargetX and
		                		// lastTargetY rather than the player's centre.
		                		aimX = enemies2[i].lastTargetX;
		                		aimY = enemies2[i].lastTargetY;
		                	} else {
			                	aimX = player.x+Player.width/2f;
			                	aimY = player.y+Player.height/2f;
		                	}
		            		// An areaHeight of 500 gives -1. Phases 5, 7 and 15 override it to
		            		// -(areaHeight/100), and the second bullet keeps that override.
		            		float shotSpeed = -(areaHeight/500f);
		            		boolean firstFired = false;
		            		// The left and right bullets take the first two free slots of 100. If
		            		// only one slot is free, only the left bullet fires.
		            		for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
		            			if (!spreadShots[j].active) {
		            				if (!firstFired) {
		                				if (enemies2[i].phase == 15 || enemies2[i].phase == 7 || enemies2[i].phase == 5) { 
		                					shotSpeed = -(areaHeight/100f);
		                					spreadShots[j].aimAtWithAdvance(bulletCount, leftGunX, gunY, spreadAngle, shotSpeed, aimX, aimY, 0);
		                					firstFired = true;
		                				} else {
		                					spreadShots[j].aimAt(bulletCount, leftGunX, gunY, spreadAngle, shotSpeed, aimX, aimY);
		                					firstFired = true;
		                				}
			                    	} else {
			                        	if (enemies2[i].phase == 15 || enemies2[i].phase == 7 || enemies2[i].phase == 5) { 
		            						spreadShots[j].aimAtWithAdvance(bulletCount, rightGunX, gunY, spreadAngle, shotSpeed, aimX, aimY, 0);
			            					break;
			            				} else {
		            						spreadShots[j].aimAt(bulletCount, rightGunX, gunY, spreadAngle, shotSpeed, aimX, aimY);
		            						break;
			            				}
			                        }
		            			}
		                    }
		            	}
	           		}
                }
            }
        }
    }

	// Fires the boss's beams, falling shots, bullets and orbit rings for the current frame,
	// then checks the player for contact with the boss.
  	private void updateBoss5() {
		// This is the player's centre point, used as the aim target for the boss's shots.
		float playerCenterX = player.x + (Player.width / 2f);
		float playerCenterY = player.y + (Player.height / 2f);

		// The update runs before any boss field is read below, so all spawns use the state it
		// leaves.
		boss5.update(playerCenterX, playerCenterY);

		// Nothing below runs while the boss is inactive or destroyed, including the contact check.
		if (boss5.active && !boss5.destroyed) {
			// Masking keeps the frame counter in 0..65535 and never negative, so every modulo test
			// below sees a non-negative value; a stateTimer of 65576 gives frame 40.
			tick = boss5.stateTimer & 65535;
			// The crosshair flag is raised every 40th frame, only in phases 5, 19, 34 and 35.
			if ((tick%40) == 0 && (boss5.phase == 5 || boss5.phase == 34 || boss5.phase == 35 || boss5.phase == 19)) {
				boss5.crosshairActive = true;
			}

			float beamVelX = 0;
			float beamVelY = 0;
			if (boss5.crosshairDone) {
				if (boss5.crosshairType == 1) {
					if (boss5.phase == 5) {
						float shotX = (boss5.posX + (boss5.width / 2f)) - (cellSize / 2f);
						float shotY = boss5.leftWheelY - (boss5.height / 10f);
						int fired = 0;
						// Phase 5 fans five beams into the first five free slots of the 100-slot
						// pool. At areaHeight 300 the first has horizontal speed 1.2 and vertical speed
						// -3.6.
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!beams[j].active) {
								if (fired == 0) {
									float laserSpeed = areaHeight / 250f;
									float laserFall = -(laserSpeed * 3);
									beams[j].spawn(shotX, shotY, laserSpeed, beamVelX, laserFall, 5, (int) (cellSize * 1.5f), 60);
									fired++;
								} else if (fired == 1) {
									float laserSpeed = areaHeight / 275f;
									beamVelX = -(laserSpeed * 2);
									float laserFall = -(laserSpeed * 3);
									beams[j].spawn(shotX, shotY, laserSpeed, beamVelX, laserFall, 5, (int) (cellSize * 1.5f), 60);
									fired++;
								} else if (fired == 2) {
									float laserSpeed = areaHeight / 275f;
									beamVelX = laserSpeed * 2;
									float laserFall = -(laserSpeed * 3);
									beams[j].spawn(shotX, shotY, laserSpeed, beamVelX, laserFall, 5, (int) (cellSize * 1.5f), 60);
									fired++;
								} else if (fired == 3) {
									float laserSpeed = areaHeight / 300f;
									beamVelX = -(laserSpeed * 3);
									float laserFall = -(laserSpeed * 3);
									beams[j].spawn(shotX, shotY, laserSpeed, beamVelX, laserFall, 5, (int) (cellSize * 1.5f), 60);
									fired++;
								} else {
									float laserSpeed = areaHeight / 300f;
									float laserFall = -(laserSpeed * 3);
									beams[j].spawn(shotX, shotY, laserSpeed, laserSpeed * 3, laserFall, 5, (int) (cellSize * 1.5f), 60);
									// crosshairDone is cleared only when the fifth beam is placed. With
									// fewer than five free slots it stays set, and the volley is
									// attempted again on a later frame.
									boss5.crosshairDone = false;
									break;
								}
							}
						}
					} else if (boss5.phase == 19) {
						float shotY = boss5.leftWheelY - (boss5.height / 3.5f);
						float dropSpeed = -(areaHeight / 50f);
						int dropped = 0;
						for (int j = 0; j < 10; j++) {
							if (!fallingShots[j].active) {
								if (dropped == 0) {
									float dropX = (boss5.posX + (boss5.width / 2f)) - cellSize;
									fallingShots[j].spawn(dropX, shotY, dropSpeed);
									dropped++;
								} else if (dropped == 1) {
									float dropX = boss5.posX + (boss5.width / 2f);
									fallingShots[j].spawn(dropX, shotY, dropSpeed);
									dropped++;
								} else {
									break;
								}
							}
						}
						// From here on the Y is re-aimed for the beam fan. The falling shots above used
						// the higher height/3.5 offset.
						shotY = boss5.leftWheelY - (boss5.height / 10f);
						float shotX = (boss5.posX + (boss5.width / 2f)) - (cellSize / 2f);
						int fired = 0;
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!beams[j].active) {
								if (fired == 0) {
									float laserSpeed = areaHeight / 300f;
									beams[j].spawn(shotX, shotY, laserSpeed, laserSpeed * 2, -(laserSpeed * 3), 5, (int) (cellSize * 1.5f), 30);
									fired++;
								} else if (fired == 1) {
									float laserSpeed = areaHeight / 300f;
									beams[j].spawn(shotX, shotY, laserSpeed, -(laserSpeed * 2), -(laserSpeed * 3), 5, (int) (cellSize * 1.5f), 30);
									fired++;
								} else if (fired == 2) {
									float laserSpeed = areaHeight / 400f;
									beams[j].spawn(shotX, shotY, laserSpeed, -(laserSpeed * 4), -(laserSpeed * 3), 5, (int) (cellSize * 1.5f), 30);
									fired++;
								} else {
									float laserSpeed = areaHeight / 400f;
									beams[j].spawn(shotX, shotY, laserSpeed, laserSpeed * 4, -(laserSpeed * 3), 5, (int) (cellSize * 1.5f), 30);
									// Only this fourth beam clears crosshairDone. If the pool runs
									// short, the two falling shots above are spawned again on the next
									// attempt.
									boss5.crosshairDone = false;
									break;
								}
							}
						}
					}
				} else {
					if (boss5.phase == 34 || boss5.phase == 35) {
						float laserY = boss5.leftWheelY - (boss5.wheelHeight / 8f);
						float laserX;
						if (boss5.phase == 34) {
							laserX = boss5.leftWheelX + (boss5.wheelWidth / 1.5f) - (cellSize / 2f);
						} else {
							laserX = boss5.rightWheelX + (boss5.wheelWidth / 2.8f) - (cellSize / 2f);
						}
						int fired = 0;
						for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
							if (!beams[j].active) {
								if (fired == 0) {
									float laserSpeed = areaHeight / 225f;
									beamVelY = -(laserSpeed * 3);
									// beamVelY is set only by this first beam and reused
									// by the next two, so all three share the vertical speed of
									// areaHeight/225. The first beam's horizontal argument is still the
									// initial 0.
									beams[j].spawn(laserX, laserY, laserSpeed, beamVelX, beamVelY, 5, (int) (cellSize * 1.5f), 60);
									fired++;
								} else if (fired == 1) {
									float laserSpeed = areaHeight / 375f;
									beamVelX = -(laserSpeed * 3);
									beams[j].spawn(laserX, laserY, laserSpeed, beamVelX, beamVelY, 5, (int) (cellSize * 1.5f), 60);
									fired++;
								} else {
									float laserSpeed = areaHeight / 375f;
									beams[j].spawn(laserX, laserY, laserSpeed, laserSpeed * 3, beamVelY, 5, (int) (cellSize * 1.5f), 60);
									boss5.crosshairDone = false;
									break;
								}
							}
						}
					}
				}
			}
			// Later blocks reassign bulletCount before their own spawns, so this pair of values
			// reaches only the phase 7–8 spread shot.
			int bulletCount;
			float spreadAngle;
			if (difficulty == 2) {
				bulletCount = 7;
				spreadAngle = -25;
			} else {
				bulletCount = 5;
				spreadAngle = -30;
			}
			float shotSpeed = -(areaHeight / 75f);
			// Phases 7–8 put out one spread shot every second frame while firing, into the first
			// free bullet slot. If all 100 slots are active, nothing spawns that frame.
			if ((tick%2) == 0 && 7 <= boss5.phase && boss5.phase <= 8 && boss5.firing) {
				float shotY;
				float shotX;
				if (boss5.phase == 7) {
					shotY = boss5.leftWheelY;
					shotX = (boss5.leftWheelX + ((boss5.guardWidth / 3f) * 2.4f));
				} else {
					shotY = boss5.rightWheelY;
					shotX = (boss5.rightWheelX + (boss5.guardWidth / 3f));
				}
				int j = 0;
				while (j < MISSILE_POOL_SIZE) {
					if (!spreadShots[j].active) {
						spreadShots[j].spread(bulletCount, shotX, shotY, spreadAngle, shotSpeed);
						break;
					}
					j++;
				}
			}
			// Every 50th frame in phases 13–14, once stateTimer passes 10, three orbit rings are
			// launched from the active wheel. Only phase 14 sets the clockwise flag.
			if ((tick%50) == 0 && 13 <= boss5.phase && boss5.phase <= 14 && boss5.stateTimer > 10) {
				float ringY;
				float ringX;
				if (boss5.phase == 13) {
					ringY = boss5.leftWheelY;
					ringX = (boss5.leftWheelX + ((boss5.guardWidth / 3f) * 2.4f));
				} else {
					ringY = boss5.rightWheelY;
					ringX = (boss5.rightWheelX + (boss5.guardWidth / 3f));
				}
				boolean clockwise;
				if (boss5.phase == 13) {
					clockwise = false;
				} else {
					clockwise = true;
				}
				// With areaWidth 800 radiusGrowth is 8, and the side rings below move at -20
				// and +20.
				float radiusGrowth = areaWidth / 100f;
				float angularSpeed;
				if (difficulty == 2) {
					bulletCount = 7;
					angularSpeed = 1.25f;
				} else {
					bulletCount = 6;
					angularSpeed = 1;
				}
				float ringVelY = -(areaHeight / 100f);
				int j = 0;
				float ringVelX = 0;
				int fired = 0;
				while (j < MISSILE_POOL_SIZE) {
					if (!orbitRings[j].active) {
						if (fired == 0) {
							// The first ring has no sideways speed. The second and third take
							// -areaWidth/40 and +areaWidth/40.
							orbitRings[j].setup(ringX, ringY, clockwise, bulletCount, angularSpeed, radiusGrowth, 0, ringVelX, ringVelY, 20);
							fired++;
						} else if (fired == 1) {
							ringVelX = -(areaWidth / 40f);
							orbitRings[j].setup(ringX, ringY, clockwise, bulletCount, angularSpeed, radiusGrowth, 0, ringVelX, ringVelY, 20);
							fired++;
						} else {
							ringVelX = areaWidth / 40f;
							orbitRings[j].setup(ringX, ringY, clockwise, bulletCount, angularSpeed, radiusGrowth, 0, ringVelX, ringVelY, 20);
							break;
						}
					}
					j++;
				}
			}
			// Because the frame equals stateTimer in this window, the aimed shots land on frames
			// 24, 27, 30, 33, 36 and 39, six per window.
			if ((tick%3) == 0 && 22 <= boss5.stateTimer && boss5.stateTimer <= 40 && (boss5.phase == 42 || boss5.phase == 43)) {
				float shotY = boss5.leftWheelY - (boss5.wheelHeight / 11f);
				float shotX = boss5.phase == 42 ? (boss5.leftWheelX + (boss5.wheelWidth / 1.5f)) - (cellSize / 2f) : (boss5.rightWheelX + (boss5.wheelWidth / 2.8f)) - (cellSize / 2f);
				float aimAngle;
				if (difficulty == 2) {
					bulletCount = 5;
					aimAngle = -40;
				} else {
					bulletCount = 3;
					aimAngle = -50;
				}
				// This overwrites the default vertical speed set above. It is the value the
				// suppression defaults start from when this block has run.
				shotSpeed = -(areaHeight / 200f);
				for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
					if (!spreadShots[j].active) {
						spreadShots[j].aimAt(bulletCount, shotX, shotY, aimAngle, shotSpeed, boss5.targetX, boss5.targetY);
						break;
					}
				}
			}
			float guardShotY = boss5.leftGuardY + (boss5.guardHeight / 5f);
			float aimY = 0;
			float aimX = 0;
			float guardSpread = spreadAngle;
			float guardShotSpeed = shotSpeed;
			int guardInterval;
			if (5 <= boss5.phase && boss5.phase <= 10) {
				// This picks a random target inside the area: areaX plus 0 up to areaWidth, and
				// areaY plus 0 up to the fire height.
				aimX = areaX + (int) (Math.random() * areaWidth);
				// The fire height still holds its guard-top-plus-height/5 value here, because only
				// the other branches reassign it.
				aimY = areaY + (int) (Math.random() * guardShotY);
				guardShotSpeed = -(areaHeight / 125f);
				if (7 <= boss5.phase && boss5.phase <= 8) {
					guardInterval = 20;
					if (difficulty == 2) {
						guardSpread = -35;
						bulletCount = 9;
					} else {
						guardSpread = -35;
						bulletCount = 7;
					}
				} else {
					guardInterval = 30;
					if (difficulty == 2) {
						guardSpread = -35;
						bulletCount = 5;
					} else {
						guardSpread = -30;
						bulletCount = 3;
					}
				}
			} else if (16 <= boss5.phase && boss5.phase <= 23) {
				guardShotSpeed = -(areaHeight / 150f);
				guardShotY = boss5.leftGuardY + (boss5.guardHeight / 2f);
				if (difficulty == 2) {
					guardInterval = 20;
					guardSpread = -45;
					bulletCount = 9;
					aimX = playerCenterX;
					aimY = playerCenterY;
				} else {
					guardInterval = 20;
					guardSpread = -60;
					bulletCount = 7;
					aimX = playerCenterX;
					aimY = playerCenterY;
				}
			} else if (13 <= boss5.phase && boss5.phase <= 14) {
				guardShotSpeed = -(areaHeight / 125f);
				guardShotY = boss5.leftGuardY + (boss5.guardHeight / 2f);
				guardInterval = 50;
				guardSpread = 0;
				bulletCount = 1;
				aimX = playerCenterX;
				aimY = playerCenterY;
			} else if (11 <= boss5.phase && boss5.phase <= 12) {
				guardInterval = 3;
			} else {
				guardShotSpeed = -(areaHeight / 200f);
				guardShotY = boss5.leftGuardY + (boss5.guardHeight / 2f);
				if (difficulty == 2) {
					guardInterval = 20;
					guardSpread = -35;
					bulletCount = 5;
				} else {
					guardInterval = 20;
					guardSpread = -30;
					bulletCount = 3;
				}
				// The float cast leaves the result unchanged, since the frame is at most 65535.
				if (((float)tick % 40) == 0) {
					bulletCount--;
					aimX = playerCenterX;
					aimY = playerCenterY;
				} else {
					guardShotSpeed = -(areaHeight / 125f);
					aimX = playerCenterX;
					aimY = playerCenterY;
				}
			}
			// The interval is 3, 20, 30 or 50 in every branch above, so this modulo never divides
			// by zero. Phases 11–12 set only the interval and are left out of this test, so they
			// never fire here.
			if ((tick%guardInterval) == 0 && ((5 <= boss5.phase && boss5.phase <= 10) || (13 <= boss5.phase && boss5.phase <= 14) || (16 <= boss5.phase && boss5.phase <= 23))) {
				int fired = 0;
				int j = 0;
				while (j < MISSILE_POOL_SIZE) {
					if (!spreadShots[j].active) {
						// Each volley is two bullets, from the left and right guard centres, aimed
						// at the same point. The first goes into the first free slot and the
						// second into the next free one.
						if (fired == 0) {
							float guardCentreX = (boss5.leftGuardX + (boss5.guardWidth / 2f)) - (cellSize / 2f);
							spreadShots[j].aimAtWithAdvance(bulletCount, guardCentreX, guardShotY, guardSpread, guardShotSpeed, aimX, aimY, 0);
							fired++;
						} else {
							float guardCentreX = (boss5.rightGuardX + (boss5.guardWidth / 2f)) - (cellSize / 2f);
							spreadShots[j].aimAtWithAdvance(bulletCount, guardCentreX, guardShotY, guardSpread, guardShotSpeed, aimX, aimY, 0);
							break;
						}
					}
					j++;
				}
			}
			// Every 40th frame in phases 34–35 fires six bullets at the player from orbit offsets
			// 0 to 5. orbitXs and orbitYs must hold at least six entries.
			if ((tick%40) == 0 && 34 <= boss5.phase && boss5.phase <= 35) {
				float orbitShotSpeed = -(areaHeight / 100f);
				float orbitSpread;
				if (difficulty == 2) {
					orbitSpread = -40;
					bulletCount = 3;
				} else {
					orbitSpread = -30;
					bulletCount = 1;
				}
				int orbitIndex = 0;
				for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
					// The offset is read before the slot is checked, so the step index, and with
					// it the array index, never passes 5.
					float orbitShotX = (boss5.guardWidth / 2f) - (cellSize / 2f) + boss5.orbitXs[orbitIndex];
					float orbitShotY = (boss5.guardHeight / 2f) + boss5.orbitYs[orbitIndex];
					if (!spreadShots[j].active) {
						if (orbitIndex == 0) {
							spreadShots[j].aimAtWithAdvance(bulletCount, orbitShotX, orbitShotY, orbitSpread, orbitShotSpeed, playerCenterX, playerCenterY, 0);
							orbitIndex++;
						} else if (orbitIndex == 1) {
							spreadShots[j].aimAtWithAdvance(bulletCount, orbitShotX, orbitShotY, orbitSpread, orbitShotSpeed, playerCenterX, playerCenterY, 0);
							orbitIndex++;
						} else if (orbitIndex == 2) {
							spreadShots[j].aimAtWithAdvance(bulletCount, orbitShotX, orbitShotY, orbitSpread, orbitShotSpeed, playerCenterX, playerCenterY, 0);
							orbitIndex++;
						} else if (orbitIndex == 3) {
							spreadShots[j].aimAtWithAdvance(bulletCount, orbitShotX, orbitShotY, orbitSpread, orbitShotSpeed, playerCenterX, playerCenterY, 0);
							orbitIndex++;
						} else if (orbitIndex == 4) {
							spreadShots[j].aimAtWithAdvance(bulletCount, orbitShotX, orbitShotY, orbitSpread, orbitShotSpeed, playerCenterX, playerCenterY, 0);
							orbitIndex++;
						} else {
							spreadShots[j].aimAtWithAdvance(bulletCount, orbitShotX, orbitShotY, orbitSpread, orbitShotSpeed, playerCenterX, playerCenterY, 0);
							break;
						}
					}
				}
			}
			// The crosshair period is 30 in phase 44, and otherwise 35 on difficulty 2 or 45
			// elsewhere; it applies to phases 42–44.
			int crosshairInterval = 30;
			if (44 <= boss5.phase) {
				crosshairInterval = 30;
			} else if (difficulty == 2) {
				crosshairInterval = 35;
			} else {
				crosshairInterval = 45;
			}
			if (tick % crosshairInterval == 0 && 42 <= boss5.phase && boss5.phase <= 44) {
				boss5.crosshairActive = true;
			}
			// crosshairType 3 places six falling shots at orbit offsets 0 to 5 in the first ten
			// slots. crosshairDone stays set until the sixth is placed.
			if (boss5.crosshairDone && boss5.crosshairType == 3) {
				float dropSpeed = -(areaHeight / 50f);
				int orbitIndex = 0;
				for (int j = 0; j < 10; j++) {
					float dropX = (boss5.guardWidth / 2f) - (cellSize / 2f) + boss5.orbitXs[orbitIndex];
					float dropY = -(boss5.guardHeight / 2f) + boss5.orbitYs[orbitIndex];
					if (!fallingShots[j].active) {
						if (orbitIndex == 0) {
							fallingShots[j].spawn(dropX, dropY, dropSpeed);
							orbitIndex++;
						} else if (orbitIndex == 1) {
							fallingShots[j].spawn(dropX, dropY, dropSpeed);
							orbitIndex++;
						} else if (orbitIndex == 2) {
							fallingShots[j].spawn(dropX, dropY, dropSpeed);
							orbitIndex++;
						} else if (orbitIndex == 3) {
							fallingShots[j].spawn(dropX, dropY, dropSpeed);
							orbitIndex++;
						} else if (orbitIndex == 4) {
							fallingShots[j].spawn(dropX, dropY, dropSpeed);
							orbitIndex++;
						} else {
							fallingShots[j].spawn(dropX, dropY, dropSpeed);
							boss5.crosshairDone = false;
							break;
						}
					}
				}
			}
			// Contact is checked only while the player is active, alive, not flashing and not
			// powering up. A nonzero hitTest result damages the boss by that amount and the player by a
			// fixed 5.
			if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
				int part = boss5.hitTest(player.hitLeft,player.hitTop,player.hitRight,player.hitBottom);
				if (part != 0) {
					boss5.takeDamage(part, 0);
					player.takeDamage(5);
				}
			}
		}
	}

    public int bombCount, frameCount, stageTimer, touchY, touchX, menuIndex, powerLevel, shotLevel, bossHp, bossMaxHp, enemyCount, clearCount;


    public boolean fadeOutStarted;

    /**
     * Per-frame enemy update for the current stage. Each inline loop follows the same order for
     * one enemy type: move it, test contact with the player, then fire if the enemy is still
     * active. The loops index enemies[0..29] and enemies2[0..34] and scan the shot pools over 100
     * slots, so those arrays must be at least that long and fully filled with non-null objects.
     * Otherwise the loop throws an index or null pointer exception.
     */
    private void updateEnemies() {
        switch (stage) {
            case 1:
                updateEnemiesType1();

                //　敵パターン2----------------------------

                // 1. type == 2 の敵を処理する
                for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                    if (enemies[i].active && enemies[i].type == 2) {


                        enemies[i].updateMovement();



                        // ★自機との当たり判定
                        // 敵が生きていて、自機も壊れてなくて、点滅(無敵)もしてなければ当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp &&

                                enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f), 2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            // The contact test above only runs while the player is active, not
                            // dead, not flashing and not powering up. The enemy is deactivated first,
                            // so the active check below skips its shot on the same frame.
                            enemies[i].active = false;

                            // 自機にダメージ

                            Main.this.player.takeDamage(5);
                        }
                        if (enemies[i].active) {
                            // Puts a cellSize-wide bullet at the enemy's centre. For example,
                            // width 64 and cellSize 16 give posX + 32 - 8 = posX + 24. cellSize /
                            // 2.0f is float division, so an odd cellSize keeps its half pixel.
                            float enemyCenterX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
                            float enemyCenterY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // ★forループの前に「速度」とチェック条件を定義
                            boolean shoots = false;
                            // Aimed-shot speed scales with areaHeight. For example, areaHeight 300 gives 4.0
                            // per step here, and 3.75 with the /80 patterns.
                            float enemy2BulletSpeed = areaHeight / 75.0f; // 弾の速度
                            int enemy2FireInterval = 30; // 発射間隔

                            // Patterns not listed leave shoots false, so those type 2
                            // enemies only move and never shoot.
                            switch (enemies[i].pattern) {
                                case 3: case 4: case 7: case 8:

                                    enemy2BulletSpeed = areaHeight / 75.0f;
                                    enemy2FireInterval = 30;
                                    shoots = true;
                                    break;

                                case 9: case 10:

                                    enemy2FireInterval = 50;
                                    enemy2BulletSpeed = areaHeight / 80.0f;
                                    shoots = true;
                                    break;

                                case 11: case 12:

                                    enemy2FireInterval = 30;
                                    enemy2BulletSpeed = areaHeight / 80.0f;
                                    shoots = true;
                                    break;

                                // Patterns 15 to 20 change only the interval and keep the default
                                // areaHeight / 75.
                                case 15: case 16:

                                    enemy2FireInterval = 20;
                                    shoots = true;
                                    break;

                                case 17: case 18:
                                   enemy2FireInterval = 40;
                                    shoots = true;
                                    break;

                                case 19: case 20:

                                    enemy2FireInterval = 75;
                                    shoots = true;
                                    break;

                            }
                            // Only the low 16 bits of tick are kept, so the tick field is always
                            // 0..65535. When tick reaches 65536 it masks back to 0. Zero is
                            // divisible by every interval, so a shot is fired on that frame as
                            // well. The field is overwritten by each enemy and only holds that
                            // enemy's value within its own iteration.
                            tick = (enemies[i].tick & 0x0000FFFF);

                            // Fires when the masked tick is a multiple of the interval. With the
                            // pattern 9/10 interval of 50, that is ticks 0, 50, 100 and so on. The
                            // interval must stay non-zero, because integer % 0 throws
                            // ArithmeticException.
                            if (tick % enemy2FireInterval == 0 && shoots) {
                                // Takes the first inactive pool slot and stops. If all 100 are
                                // busy, this enemy fires nothing this frame and the shot is not
                                // queued.
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!aimedBullets[j].active) {
                                        aimedBullets[j].spawn(enemyCenterX, enemyCenterY, playerCenterX, playerCenterY, enemy2BulletSpeed);
                                        break; // 弾をセットしたらループを抜ける
                                    }
                                }
                            }

                        }
                       }
                }

//敵パターン3----------------------

                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    // Enemy2 (enemies2[i]) ＆ type 3
                    if (enemies2[i].active && enemies2[i].type == 3) {
                        enemies2[i].updateOrbitPattern();

                        // ★自機との当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp &&
                                enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f), 2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);

                            // 敵キャラを消す
                            enemies2[i].active = false;

                            // 自機にダメージ
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {


                            float enemyCenterX = enemies2[i].posX + (enemies2[i].width / 2.0f - cellSize / 2.0f);
                            float enemyCenterY = enemies2[i].posY + (enemies2[i].height / 2.0f - cellSize / 2.0f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // The spread and aimAtWithAdvance calls in this method get a negative
                            // speed, while the aimedBullets spawn calls get a positive one. Keep
                            // the sign when changing these values.
                            float enemy3BulletSpeed = -(float)areaHeight / 100.0f;
                            float enemy3BulletSpread = -30.0f;

                            // Every branch of the switch below overwrites this 0. The modulo on
                            // the firing check would throw if a path ever left it at 0.
                            int enemy3FireInterval = 0;

                            switch (enemies2[i].pattern) {
                                case 7: case 8: case 9:
                                case 10: case 11: case 12:

                                    enemy3FireInterval = 50; // 50フレームごとに発射
                                    break;

                                default:
                                    enemy3FireInterval = 30; // 30フレームごとに発射
                                    enemy3BulletSpread = -50.0f;
                                    break;
                            }

                            // 発射判定
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            // Type 3 fires only while its phase is exactly 3.
                            if (tick % enemy3FireInterval == 0 && enemies2[i].phase == 3) {
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].aimAtWithAdvance(3, enemyCenterX, enemyCenterY, enemy3BulletSpread,
                                                enemy3BulletSpeed, playerCenterX, playerCenterY, 0.0f);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }

                // 敵パターン4---------------------------------------

                // type == 4 の敵を処理する
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active && enemies2[i].type == 4) {
                        enemies2[i].updateSwoopPattern();


                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f), 2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);


                            enemies2[i].active = false;

                            // 自機にダメージ

                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {

                            int enemy4FireInterval = 0;

                            // --- ★難易度を反映 ---
                            switch (enemies2[i].pattern) {
                                case 1: case 2: case 3:
                                    // Difficulty 2 shortens the wait by 10 frames, so it fires
                                    // more often.
                                    enemy4FireInterval = (difficulty == 2) ? 50 : 60; // ★難易度で50 or 60
                                    break;

                                default:
                                    enemy4FireInterval = (difficulty == 2) ? 40 : 50; // ★難易度で40 or 50
                                    break;
                            }

                            // 発射判定
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            // Type 4 fires only in phases 1 to 6.
                            if (tick % enemy4FireInterval == 0 &&(1 <= enemies2[i].phase && enemies2[i].phase <= 6)) {
                                int enemy4BulletCount = 4;
                                float enemy4BulletSpread = -30.0f;
                                float enemy4BulletSpeed = -(float)areaHeight / 100.0f;

                                if (difficulty == 2) {
                                    enemy4BulletCount = 6;
                                    enemy4BulletSpread = -20.0f;
                                }



                                // 2回に1回は弾数を減らす
                                if (tick % (enemy4FireInterval * 2.0f) == 0) {
                                    // This runs when the frame is also a multiple of twice the
                                    // wait, so every second volley has one bullet fewer. With a
                                    // wait of 60, frame 60 fires 4 and frame 120 fires 3. Frame 0
                                    // also counts as the reduced volley. The float modulo is exact
                                    // for frames up to 65535.
                                    enemy4BulletCount--; // 4発や6発から1発減らす
                                }

                                float enemyCenterX = enemies2[i].posX + (enemies2[i].width / 2.0f - cellSize / 2.0f);
                                // The Y position is the enemy's top edge, not its centre.
                                float enemyTopY = enemies2[i].posY ;

                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].spread(enemy4BulletCount, enemyCenterX, enemyTopY, enemy4BulletSpread, enemy4BulletSpeed);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                //戦車１--------------------------------------------------------------------------------
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active && enemies2[i].type == 5) { // type == 5 (戦車)
                        enemies2[i].updateSweep();

                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            // A tank (type 5) is not removed on contact. Both sides take 5 damage,
                            // and the active check below decides whether it still fires.
                            enemies2[i].applyDamage(5);
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {

                            // --- ★自機狙い弾の発射処理 (tick % 50 == 0) ---
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            // Aimed shots fire every 50 frames in phases 2 and 3 only. Multiples
                            // of 100 fire from 2/7 of the width and the others fire from 5/7 minus
                            // cellSize. For example, width 70 gives posX + 20 or posX + 50 -
                            // cellSize.
                            if (tick % 50 == 0 && (enemies2[i].phase == 2 || enemies2[i].phase == 3)) {

                                float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                                float playerCenterY = Main.this.player.y + Player.height / 2.0f;
                                float enemy5SpecialBulletSpeed = areaHeight / 75.0f;
                                float bulletX;

                                if ((tick % 100) == 0) {
                                    // 2回に1回は左側から撃つ
                                    bulletX = enemies2[i].posX + (enemies2[i].width / 7.0f * 2.0f);
                                } else {
                                    // それ以外は右側から撃つ
                                    bulletX = enemies2[i].posX + (enemies2[i].width / 7.0f * 5.0f) - cellSize;
                                }
                                // The aimed shot starts at the tank's top edge.
                                float bulletY = enemies2[i].posY;
                                for (int s = 0; s < MISSILE_POOL_SIZE; s++) {
                                    if (!aimedBullets[s].active) {
                                        aimedBullets[s].spawn(
                                                bulletX, bulletY,
                                                playerCenterX, playerCenterY,
                                                enemy5SpecialBulletSpeed
                                        );
                                        break;
                                    }
                                }
                            }

                            // --- ★通常拡散ショットの発射処理 (tick % 30 == 0) ---

                            if (tick % 30 == 0 && (enemies2[i].phase == 2 || enemies2[i].phase ==3)) {

                                // 基本 (3方向) + 2回に1回プラス1
                                int enemy5NormalBulletCount = 3;
                                // The spread volley below fires every 30 frames in phases 2 and 3,
                                // independently of the 50-frame aimed shot. Both fire on frames
                                // that are multiples of 150.
                                float enemy5NormalBulletSpread = -30.0f;
                                float enemy5NormalBulletSpeed = -(float)areaHeight / 100.0f;

                                if (difficulty == 2) {
                                    enemy5NormalBulletCount = 5; // 5方向
                                    enemy5NormalBulletSpread = -25.0f;
                                }



                                // 2回に1回プラス1
                                if (tick % (30 * 2.0f) == 0) {
                                    // At multiples of 60, every second volley, one bullet is
                                    // added: 3 becomes 4, and 5 becomes 6 on difficulty 2.
                                    enemy5NormalBulletCount++; // 例: 3発 -> 4発, 5発 -> 6発
                                }

                                // 2つの砲塔からそれぞれ拡散弾を発射する
                                float bulletX1 = enemies2[i].posX + (enemies2[i].width / 7.0f - cellSize / 2.0f);
                                // The two turrets are at 1/7 and 6/7 of the width and share this
                                // Y, one fifth of the height down.
                                float bulletY = enemies2[i].posY + (enemies2[i].height / 5.0f);

                                // 砲塔から撃つ
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].spread(
                                                enemy5NormalBulletCount,
                                                bulletX1, bulletY,
                                                enemy5NormalBulletSpread,
                                                enemy5NormalBulletSpeed
                                        );
                                        break;
                                    }
                                }

                                // Each turret uses its own pool slot. If only one slot is free,
                                // only the left turret fires.
                                float bulletX2 = enemies2[i].posX + (enemies2[i].width / 7.0f * 6.0f - cellSize / 2.0f);
                                // もう片方の砲塔から撃つ
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].spread(
                                                enemy5NormalBulletCount,
                                                bulletX2, bulletY,
                                                enemy5NormalBulletSpread,
                                                enemy5NormalBulletSpeed
                                        );
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            // Stage 2: the helper update runs first, then the inline loops for types 7 to 12.
            case 2:
                updateEnemiesType6();
                for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                    // Type 7 uses orbit() for pattern 1 and update() for the rest. This loop gives
                    // it no shot.
                    if (enemies[i].active && enemies[i].type == 7) {
                        switch (enemies[i].pattern) {
                            case 1:
                                enemies[i].orbit();
                                break;

                            default:
                                enemies[i].update();
                                break;
                        }

                        // ★自機との当たり判定
                        // 敵が生きていて、自機も壊れてなくて、点滅(無敵)もしてなければ当たり判定

                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f), 2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);

                            // 敵キャラを消す

                            enemies[i].active = false;

                            // 自機にダメージ

                            Main.this.player.takeDamage(5);
                        }

                    }
                }


                // 敵パターン6---------------------------------------
                for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                    if (enemies[i].active && enemies[i].type == 8) {
                        enemies[i].updateMovement();
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp &&
                                enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f), 2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);
                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies[i].active) {
                            float enemyCenterX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
                            float enemyCenterY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // ★forループの前に「速度」とチェック条件を定義
                            float enemy8BulletSpeed = areaHeight / 75.0f; // 弾の速度
                            // Type 8 fires every 75 frames whatever its pattern, but only the
                            // patterns listed below turn firing on.
                            int enemy8FireInterval = 75; // 発射間隔
                            boolean shoots = false; // 発射フラグ

                            // patternに応じて発射するタイプかどうかを判定
                            switch (enemies[i].pattern) {
                                case 5: case 6: case 25: case 26:
                                    shoots = true;
                                    break;

                            }

                            tick = (enemies[i].tick & 0x0000FFFF);

                            if (tick % enemy8FireInterval == 0 && shoots) {
                                for (int s = 0; s < MISSILE_POOL_SIZE; s++) {
                                    if (!aimedBullets[s].active) {
                                        aimedBullets[s].spawn(enemyCenterX, enemyCenterY, playerCenterX, playerCenterY, enemy8BulletSpeed);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

// type == 9 の敵を処理する
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active && enemies2[i].type == 9) {
                        enemies2[i].swing();

                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f), 2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);
                            enemies2[i].active = false;
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {
                            // 敵大砲1
                            int enemy9FireInterval = 45;

                            //  砲塔タイプ (phase 2, 3, 4, 5, 6 の時に撃つ)
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            // Type 9 fires every 45 frames in phases 2 to 6.
                            if (tick % enemy9FireInterval == 0 && 2 <= enemies2[i].phase && enemies2[i].phase <=6) {

                                // パラメータを決定（難易度）
                                int enemy9BulletCount = 4;
                                float enemy9BulletSpread = -30.0f; // 拡散角度
                                float enemy9BulletSpeed = -(float)areaHeight / 100.0f;

                                if (difficulty == 2) { // Hard
                                    enemy9BulletCount = 6;
                                    enemy9BulletSpread = -25.0f;
                                }

                                // 2回に1回は弾数を減らす
                                if (tick % (enemy9FireInterval * 2.0f) == 0) {
                                    // On multiples of 90, every second volley has one bullet
                                    // fewer. On normal difficulty that gives 4, 3, 4, 3 and so on.
                                    enemy9BulletCount--;
                                }

                                float bulletX = enemies2[i].posX + (enemies2[i].width / 2.0f - cellSize / 2.0f);
                                float bulletY = enemies2[i].posY ;

                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].spread(enemy9BulletCount, bulletX, bulletY,
                                                enemy9BulletSpread, enemy9BulletSpeed);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // type == 10 の敵を処理する
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active && enemies2[i].type == 10) {
                        enemies2[i].moveZigzag();

                        // 自機との当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            // Type 10 survives contact the same way as the tank: 5 damage to each
                            // side.
                            enemies2[i].applyDamage(5);
                            Main.this.player.takeDamage(5);
                        }

                        if (enemies2[i].active) {

                            // --- ★左右から拡散弾を発射する処理 ---
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            // 基本拡散弾パラメータ
                            int baseSpecialBulletCount;
                            float baseSpecialBulletSpread;
                            float baseSpecialBulletSpeed;

                            // 発射タイミング
                            int specialBulletFireInterval = 45;

                            // --- ★難易度と向きによるパラメータ決定 ---
                            baseSpecialBulletSpeed = -(float)areaHeight / 100.0f;

                            // Facing left picks the smaller count with a -30 spread, and facing
                            // right picks one bullet more with a -25 spread. Difficulty 2 adds two
                            // bullets in each case.
                            if (difficulty == 2) { // Hard
                                if(enemies2[i].isFacingLeft) {
                                    baseSpecialBulletCount = 5; // Hardのベース弾数
                                    baseSpecialBulletSpread = -30.0f;

                                }else{baseSpecialBulletCount = 6; // Hardのベース弾数
                                    baseSpecialBulletSpread = -25.0f;}
                            }
                            else {
                                if(enemies2[i].isFacingLeft) { // Normal
                                    baseSpecialBulletCount = 3; // Normalのベース弾数
                                    baseSpecialBulletSpread = -30.0f; // Normalのベース角度
                                }
                                else {
                                    baseSpecialBulletCount = 4; // Normalのベース弾数
                                    baseSpecialBulletSpread = -25.0f;
                                }
                            }

                            // 2回に1回は弾数を増やす
                            if (tick % (specialBulletFireInterval * 2) == 0) {
                                // Integer modulo here: at multiples of 90, one bullet is added. A
                                // right-facing enemy on normal difficulty alternates 4 and 5. This
                                // runs before the phase check, so it only matters on frames that
                                // fire.
                                baseSpecialBulletCount++;
                            }

                            float leftBulletX = enemies2[i].posX + (enemies2[i].width / 7.0f - cellSize / 2.0f);
                            // Both sides fire from a quarter of the height down, and from 1/7 and
                            // 6/7 of the width.
                            float sideBulletY = enemies2[i].posY + (enemies2[i].height / 4.0f);


                            // 左側から発射 (phase 2 ～ 6 の時)
                            if (tick % (specialBulletFireInterval) == 0 && 2 <= enemies2[i].phase && enemies2[i].phase <= 6) {


                                // 拡散弾
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    // Left and right volleys share the same count, spread and
                                    // speed, and each uses its own pool slot.
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].spread(baseSpecialBulletCount, leftBulletX, sideBulletY, baseSpecialBulletSpread, baseSpecialBulletSpeed);
                                        break;
                                    }
                                }
                            }

                            float rightBulletX = enemies2[i].posX + (enemies2[i].width / 7.0f * 6.0f - cellSize / 2.0f);

                            // 右側から発射 (phase 2 ～ 6 の時)
                            if (tick % (specialBulletFireInterval) == 0 && 2 <= enemies2[i].phase && enemies2[i].phase <= 6) {


                                // 拡散弾
                                for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                    if (!spreadShots[j].active) {
                                        spreadShots[j].spread(baseSpecialBulletCount, rightBulletX, sideBulletY, baseSpecialBulletSpread, baseSpecialBulletSpeed);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }

                // type == 11 (浮遊機雷) の敵を処理する
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active && enemies2[i].type == 11) {
                        enemies2[i].moveOrbit();

                        //自機との当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp &&
                                enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f),
                                    2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);
                            enemies2[i].active = false;
                            Main.this.player.takeDamage(5);
                        }

                        // 機雷：攻撃 (弾を飛ばす)
                        if (enemies2[i].active && (enemies2[i].phase == 2 || enemies2[i].phase == 3)) {

                            // (機雷の発射位置)
                            float bulletX = enemies2[i].posX + enemies2[i].width / 2.0f - cellSize / 2.0f; // 中心
                            // The shot starts 40% of the height down (height / 2.5).
                            float bulletY = enemies2[i].posY + enemies2[i].height / 2.5f;

                            // 弾速
                            float subBulletSpeed = areaHeight / 100.0f;

                            // --- (機雷の発射間隔と発射数を決定) ---
                            int mineBulletWaveInterval;
                            int mineBulletArrowCount;
                            // Mines fire only in phases 2 and 3, and only for patterns 1 to 6.
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            switch (enemies2[i].pattern) {
                                case 1: case 2: case 3: case 4: case 5: case 6:
                                    // Patterns 3 to 6 fire more arrows per ring than 1 and 2.
                                    // Difficulty 2 both shortens the interval from 40 to 30 and
                                    // adds 2 arrows.
                                    if (3 <= enemies2[i].pattern && enemies2[i].pattern <= 6) {
                                        if (difficulty == 2) {
                                            mineBulletWaveInterval = 30;
                                            mineBulletArrowCount = 16;
                                        }
                                        else {
                                            mineBulletWaveInterval = 40;
                                            mineBulletArrowCount = 14;
                                        }
                                    }
                                    else if (difficulty == 2) {
                                        mineBulletWaveInterval = 30;
                                        mineBulletArrowCount = 12;
                                    }
                                    else {
                                        mineBulletWaveInterval = 40;
                                        mineBulletArrowCount = 10;
                                    }

                                    if (tick % mineBulletWaveInterval == 0) {

                                        // 発射ごとに回転方向を切り替える
                                        boolean spinDirection;
                                        // The spinToggle flag is flipped on every volley to alternate
                                        // the spin direction: false is sent when it was false,
                                        // then true on the next volley. It flips before the pool
                                        // scan, so the alternation continues even when no
                                        // bulletRings slot is free.
                                        if (enemies2[i].spinToggle == false) {
                                            spinDirection = false;
                                            enemies2[i].spinToggle = true;
                                        } else {
                                            spinDirection = true;
                                            enemies2[i].spinToggle = false;
                                        }

                                        // --- ぐるぐる弾を発射 ---
                                        for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                            if (!bulletRings[j].active) {

                                                // The arrow count and speed decide the ring; the
                                                // spin flag alternates per volley.
                                                bulletRings[j].spawn(bulletX, bulletY, spinDirection, mineBulletArrowCount, subBulletSpeed, 10.0f);

                                                break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // type == 12 の敵を処理する
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active && enemies2[i].type == 12) {
                        enemies2[i].updateBouncing();

                        // 自機との当たり判定 (接触ダメージ)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            // Type 12 also takes damage on contact instead of being removed.
                            enemies2[i].applyDamage(5); // 敵に5ダメージ
                            Main.this.player.takeDamage(5); // 自機に5ダメージ
                        }

                        // --- 攻撃パターンの実装 (弾種13 / 弾種19 使用) ---

                        if (enemies2[i].active) {
                            tick = (enemies2[i].tick & 0x0000FFFF);

                            // The shot starts at the horizontal centre and at height / 2.2 down.
                            float bulletX = enemies2[i].posX + (enemies2[i].width / 2.0f) - cellSize / 2.0f;
                            float bulletY = enemies2[i].posY + (enemies2[i].height / 2.2f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // 【phase == 4: 弾 13】
                            if (enemies2[i].phase == 4) {

                                tick = (enemies2[i].tick & 0x0000FFFF);


                                // In phase 4, type 12 fires one type 13 aimed shot every 75
                                // frames.
                                if ((tick % 75) == 0) {

                                    float trackingBulletSpeed = areaHeight / 100.0f;
                                    for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                        if (!spreadShots[j].active) {
                                            spreadShots[j].aimAtWithAdvance(13, bulletX, bulletY, -30.0f, trackingBulletSpeed, playerCenterX, playerCenterY, 15.0f);
                                            break;
                                        }
                                    }
                                }
                            }
                            // 【phase == 2 or 3: 難易度で弾 13 / 弾 19】
                            else if (enemies2[i].phase == 2 || enemies2[i].phase == 3) {

                                // In phases 2 and 3 it fires every 15 frames on difficulty 2 and
                                // every 20 otherwise, switching to a bulletCount of 19 with a narrower
                                // -20 spread.
                                int fireInterval = (difficulty == 2) ? 15 : 20;
                                tick = (enemies2[i].tick & 0x0000FFFF);

                                if ((tick % fireInterval) == 0) {
                                    int bulletCount;
                                    float bulletSpread;
                                    // The tracking speed is positive here, unlike the negative
                                    // spread speeds used elsewhere.
                                    float trackingBulletSpeed = areaHeight / 100.0f;
                                    if (difficulty == 2) {
                                        bulletCount = 19;
                                        bulletSpread = -20.0f;
                                    }
                                    else {
                                        bulletCount = 13;
                                        bulletSpread = -30.0f;
                                    }

                                    for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                        if (!spreadShots[j].active) {
                                            spreadShots[j].aimAtWithAdvance(bulletCount, bulletX, bulletY, bulletSpread, trackingBulletSpeed, playerCenterX, playerCenterY, 15.0f);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            // Stage 3: the type 13 helper, the inline types 14, 16 and 17, then the ship helpers.
            case 3:
        updateEnemiesType13();
            // type == 14 の敵を処理する
            for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                if (enemies[i].active && enemies[i].type == 14) {

                    // --- 自機狙い特攻ロジック ---
                    float targetX = Main.this.player.x + Player.width / 2.0f;
                    // The target is the player's current centre, recomputed every frame before the
                    // move.
                    float targetY = Main.this.player.y + Player.height / 2.0f;

                    // 1. 自機へ向かって移動 launchToward を呼び出す
                    enemies[i].launchToward(targetX, targetY);

                    // 2. 自機との当たり判定 (体当たり)
                    if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp &&
                            enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                        // 爆発エフェクト
                        spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);

                        // 敵は消滅し、自機は被弾
                        enemies[i].active = false;
                        // On contact a type 14 enemy is removed, so a diving enemy never fires on
                        // the frame it hits.
                        Main.this.player.takeDamage(5);
                    }

                    // --- 攻撃パターンの実装 ---
                    if (enemies[i].active) {

                        // 発射パラメータ
                        float bulletX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f); // 中心
                        float bulletY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f); // 中心

                        float bulletSpeed = -(float) areaHeight / 100.0f;

                        // 発射間隔と弾種
                        int fireInterval = 50; // 基本間隔
                        // This value goes into the first aimAtWithAdvance argument, the slot other
                        // calls fill with 1, 3, 13 or 19. Difficulty 2 changes it from 1 to 3.
                        int spreadCount = 1; // 基本の弾種

                        switch (enemies[i].pattern) {
                            case 1:
                                // Pattern 1 fires every 30 frames instead of 50.
                                fireInterval = 30;
                                break;

                            default:
                                break;
                        }
                        if (difficulty == 2) {
                            spreadCount = 3;

                        }

                        // 発射判定
                        tick = (enemies[i].tick & 0x0000FFFF);

                        // Type 14 fires only while its phase is exactly 4.
                        if (tick % fireInterval == 0 && enemies[i].phase == 4) {
                            for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                if (!spreadShots[j].active) {
                                    spreadShots[j].aimAtWithAdvance(spreadCount, bulletX, bulletY, -50.0f, bulletSpeed, targetX, targetY, 0.0f);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            updateEnemiesType15();


                // type == 16 の敵を処理する
                for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                    if (enemies[i].active && enemies[i].type == 16) {

                        // --- 1. 移動と自機との当たり判定 ---
                        enemies[i].updateApproach();

                        // (自機との当たり判定)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // Contact sets off a burst of 7 effects, or 9 on difficulty 2, before
                            // the explosion.
                            int burstCount = 7;
                            if (difficulty == 2) {
                                burstCount = 9;
                            }
                            float obliqueBulletSpeed = -(float)areaHeight / 125.0f;

                            // Math.random() is in [0, 1), so this gives 0 or 1 with equal odds. It
                            // picks the boolean passed to spawnBulletRing.
                            int side = (int)(Math.random() * 2);
                            if (side == 0) {
                                spawnBulletRing(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, burstCount, false, obliqueBulletSpeed, 6);
                            }
                            else {
                                spawnBulletRing(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, burstCount, true, obliqueBulletSpeed, 6);
                            }
                            // 敵は消滅し、自機は被弾
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                    2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }

                        // --- 2. 攻撃 (Pattern 1) ---
                        if (enemies[i].active) {

                            // Only pattern 1 shoots, and only while the player's y is less than
                            // the enemy's posY.
                            if (enemies[i].pattern == 1 && Main.this.player.y < enemies[i].posY) {

                                // 発射パラメータ
                                float bulletX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
                                float bulletY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
                                float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                                float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                                float bulletSpeed = -(float)areaHeight / 100.0f;

                                tick = (enemies[i].tick & 0x0000FFFF);

                                // Unlike other types, phase has only a lower bound here: any phase
                                // from 2 up fires.
                                if (tick % 30 == 0 && 2 <= enemies[i].phase) {

                                    // 弾 1 を 1発 発射する
                                    for (int j = 0; j < MISSILE_POOL_SIZE; j++) {
                                        if (!spreadShots[j].active) {
                                            spreadShots[j].aimAtWithAdvance(1, bulletX, bulletY, -30.0f, bulletSpeed, playerCenterX, playerCenterY, 0.0f);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // type == 17 の敵を処理する
                for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                    // Type 17 only moves and does contact damage, with the same burst as type 16.
                    // It has no shot of its own.
                    if (enemies[i].active && enemies[i].type == 17) {

                        // --- 1. 移動と自機との当たり判定 ---
                        switch (enemies[i].pattern) {
                            case 1:
                                enemies[i].orbit();

                                break;

                            default:
                                enemies[i].update();
                                break;
                        }
                        // (自機との当たり判定)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            int burstCount = 7;
                            if (difficulty == 2) {
                                burstCount = 9;
                            }
                            float obliqueBulletSpeed = -(float)areaHeight / 125.0f;

                            int side = (int)(Math.random() * 2);
                            if (side == 0) {
                                spawnBulletRing(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, burstCount, false, obliqueBulletSpeed, 6);
                            }
                            else {
                                spawnBulletRing(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, burstCount, true, obliqueBulletSpeed, 6);
                            }
                            // 敵は消滅し、自機は被弾
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                    2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }


                    }
                }

                    // The ship helpers run after the inline loops, so they see this frame's enemy
                    // and pool state.
                    updateShipsType19();
                    updateShipsType20();

                    updateShipsType21();
                    updateShipsType22();
                    updateEnemiesType18();
                    break;

            // Stage 4 is handled entirely by helper updates.
            case 4:
                updateChasers();

                updateSideTurrets();
                updateCannons();
                updateBossGroup();
                updateTrackers();
                updateEnemiesType23();
                updateGunships();


                updateObstacles();


                break;
            // Stage 5 reuses the helper updates of stages 1 to 3. The inline loops of those stages
            // for types 2 to 17 are not run here.
            case 5:
                updateEnemiesType1();
                updateEnemiesType6();
                updateEnemiesType13();
                updateEnemiesType15();
                updateChasers();

                updateSideTurrets();
                updateCannons();
                updateBossGroup();
                updateTrackers();
                updateEnemiesType23();
                // type == 38 の敵を処理する
                for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                    // Type 38 only orbits and is removed on contact. It has no shot in this loop.
                    if (enemies[i].active && enemies[i].type == 38) {

                        // --- 1. 移動と自機との当たり判定 ---
                        enemies[i].orbit();

                        // (自機との当たり判定)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.poweringUp && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                    2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }
                    }
                }

                // The remaining stage 5 updates run after the type 38 loop.
                updateMines();
                updateGunships();
                updateObstacles();
                updateItemCarriers();
                updateRingTurrets();
                updateMidBoss();
                updateSerpents();
                break;
            // A stage outside 1 to 5 updates no enemies at all.
            default:
                break;
        }
    }

    public int titleNextState;
    public int selectNextState;
    /**
     * Persists across frames so boss one's body shots keep alternating sides from one volley to
     * the next.
     */
    private boolean alternateSide;
    /**
     * Holds 1, 3, 5 or 7 during boss two's phase 2 and 0 to 2 during phase 5. It is shared between
     * both rotations.
     */
    private int cannonIndex;

    // Updates the boss of the current stage, fires its attacks and checks contact with the player.
    private void updateBoss() {
        switch (stage) {
            case 1:
                if (boss1.alive) {
                    boss1.update(player.x, player.y);
                    // Shots aim at the centre of the player sprite, not its top-left corner.
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    // Body shots start one third of the way down the body.
                    float muzzleY = boss1.bodyY + boss1.bodyHeight / 3.0F;
                    int interval = 25;
                    if (difficulty == 2) {
                        interval = 20;
                    }
                    float speedDivisor;
                    // Each lost arm shortens the firing interval and raises the shot speed. On
                    // normal difficulty with both arms lost: 25 - 5 - 5 = 15 ticks and divisor 80,
                    // so an areaHeight of 800 gives shot speed 10. On difficulty 2 with both lost: 20 - 3 -
                    // 3 = 14.
                    if (!boss1.firstPartAlive) {
                        if (difficulty == 2) {
                            interval -= 3;
                        } else {
                            interval -= 5;
                        }
                        speedDivisor = 90.0F;
                    } else {
                        speedDivisor = 100.0F;
                    }
                    if (!boss1.secondPartAlive) {
                        if (difficulty == 2) {
                            interval -= 3;
                        } else {
                            interval -= 5;
                        }
                        speedDivisor -= 10.0F;
                    }
                    float shotSpeed = areaHeight / speedDivisor;
                    // Phases 7 to 9 slow the body volley by 10 ticks, e.g. 15 becomes 25 with both
                    // arms lost. Later in this block they also switch to a lower bulletCount.
                    if (boss1.state == 7 || boss1.state == 8 || boss1.state == 9) {
                        interval += 10;
                    }
                    // No body shots in phase 1. The arm patterns and contact check below still
                    // run.
                    if (boss1.state != 1) {
                        // Only the low 16 bits of the frame are used for timing, so tick stays
                        // within 0 to 65535.
                        tick = boss1.frameCount & 0xffff;
                        if (tick % interval == 0) {
                            // Each pool holds 100 shots. The first inactive one is used, and if
                            // all are active the shot is dropped for this frame.
                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                if (!spreadShots[index].active) {
                                    float velocity = -shotSpeed;
                                    float muzzleX;
                                    // shots alternate between the two sides of the body
                                    if (!alternateSide) {
                                        muzzleX = boss1.bodyX + (boss1.bodyWidth / 4.0F * 3.0F - cellSize / 2.0F);
                                        // The side flag flips only when a free slot was found.
                                        // When all 100 bullets are active, nothing fires and the
                                        // next shot still comes from the same side.
                                        alternateSide = true;
                                    } else {
                                        muzzleX = boss1.bodyX + (boss1.bodyWidth / 4.0F - cellSize / 2.0F);
                                        alternateSide = false;
                                    }
                                    int bulletCount;
                                    int spread;
                                    // Only difficulty 1 gets the 3-bullet volley outside phases 7 to
                                    // 9. Every other value takes the difficulty-2 branch.
                                    if (difficulty == 1) {
                                        bulletCount = 3;
                                        spread = -30;
                                        if (boss1.state == 7 || boss1.state == 8 || boss1.state == 9) {
                                            bulletCount = 1;
                                            spread = -30;
                                        }
                                    } else {
                                        bulletCount = 5;
                                        spread = -20;
                                        if (boss1.state == 7 || boss1.state == 8 || boss1.state == 9) {
                                            bulletCount = 3;
                                            spread = -30;
                                        }
                                    }
                                    spreadShots[index].aimAtWithAdvance(bulletCount, muzzleX, muzzleY, spread, velocity, targetX, targetY, 0.0F);
                                    break;
                                }
                            }
                        }
                    }
                    // Arm patterns fire independently of the body volley and only from arms that
                    // are still alive.
                    switch (boss1.animMode) {
                        case 2:
                            tick = boss1.frameCount & 0xffff;
                            if (tick % 5 == 0 && boss1.firstPartAlive) {
                                float armX = boss1.firstPartX + boss1.partWidth / 4.0F * 3.0F - cellSize / 2.0F;
                                float armY = boss1.firstPartY;
                                float velocity = -(areaHeight / 80.0F);
                                for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                    if (!spreadShots[index].active) {
                                        spreadShots[index].spread(6, armX, armY, -30.0F, velocity);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 5:
                            tick = boss1.frameCount & 0xffff;
                            if (tick % 5 == 0 && boss1.secondPartAlive) {
                                float armX = boss1.secondPartX + boss1.partWidth / 4.0F + cellSize / 2.0F;
                                float armY = boss1.secondPartY;
                                float velocity = -(areaHeight / 80.0F);
                                for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                    if (!spreadShots[index].active) {
                                        spreadShots[index].spread(6, armX, armY, -30.0F, velocity);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 8:
                            tick = boss1.frameCount & 0xffff;
                            // Both arms drop falling shots every second tick with zero horizontal
                            // speed.
                            if (tick % 2 == 0) {
                                float velocity = -(areaHeight / 80.0F);
                                if (boss1.firstPartAlive) {
                                    float armY = boss1.firstPartY;
                                    float armX = boss1.firstPartX + boss1.partWidth / 4.0F * 3.0F - cellSize / 2.0F;
                                    for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                        if (!missiles[index].active) {
                                            missiles[index].spawn(armX, armY, 0.0F, velocity);
                                            break;
                                        }
                                    }
                                }
                                if (boss1.secondPartAlive) {
                                    float armY = boss1.secondPartY;
                                    float armX = cellSize / 2.0F + (boss1.secondPartX + boss1.partWidth / 4.0F);
                                    for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                        if (!missiles[index].active) {
                                            missiles[index].spawn(armX, armY, 0.0F, velocity);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Contact is checked only while the player is in play and not invincible,
                    // exploding or respawning. hitTest returns 0 for no contact.
                    if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                        int hitPart = boss1.hitTest(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom);
                        if (hitPart != 0) {
                            boss1.takeDamage(hitPart, 0);
                            player.takeDamage(5);
                        }
                    }
                    // This break leaves the stage switch while the boss is alive. The boss
                    // explosion below is therefore updated only on frames where the boss is no
                    // longer alive. The same pattern repeats for stages 2 to 4.
                    break;
                }
                if (bossExplosion.alive) {
                    bossExplosion.update();
                }
                break;
            case 2:
                if (boss2.active) {
                    boss2.update();
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    switch (boss2.phase) {
                        case 1:
                            // Phase 1 resets the odd-cannon rotation, so phase 2 always starts
                            // from cannon 1.
                            cannonIndex = 1;
                            break;
                        case 2:
                            {
                                tick = boss2.frameCount & 0xffff;
                                if (tick % 2 == 0 && boss2.active) {
                                    for (int cannon = 0; cannon < 8; cannon++) {
                                        if (!boss2.partDestroyed[cannon] && cannon % 2 == 0) {
                                            float shotX = boss2.partX[cannon] + boss2.partWidth / 2.0F - cellSize / 2.0F;
                                            float shotY = boss2.partY[cannon] + boss2.partHeight / 2.0F - cellSize / 2.0F;
                                            float velocity = -(areaHeight / 100.0F);
                                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                                if (!aimedBullets[index].active) {
                                                    // Even cannons aim at the centre of the boss body,
                                                    // not at the player, every second tick.
                                                    aimedBullets[index].spawn(shotX, shotY, boss2.posX + boss2.width / 2.0F, boss2.posY + boss2.height / 2.0F, velocity);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Difficulty 2 shortens the odd-cannon volley interval from 30 to
                                // 20 ticks.
                                int interval = difficulty == 2 ? 20 : 30;
                                if (tick % interval == 0 && boss2.active) {
                                    for (int cannon = 0; cannon < 8; cannon++) {
                                        // Only the odd cannon equal to cannonIndex fires in a
                                        // volley. A destroyed cannon loses its turn, but the index
                                        // still advances below.
                                        if (!boss2.partDestroyed[cannon] && cannon % 2 == 1 && cannon == cannonIndex) {
                                            float shotX = boss2.partX[cannon] + boss2.partWidth / 2.0F - cellSize / 2.0F;
                                            float shotY = boss2.partY[cannon] + boss2.partHeight / 2.0F - cellSize / 2.0F;
                                            float shotSpeed = areaHeight / 100.0F;
                                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                                if (!aimedBullets[index].active) {
                                                    aimedBullets[index].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // the odd cannons take turns
                                    if (cannonIndex < 6) {
                                        cannonIndex += 2;
                                    } else {
                                        cannonIndex = 1;
                                    }
                                }
                                break;
                            }
                        case 5:
                            {
                                int interval = difficulty == 2 ? 25 : 50;
                                tick = boss2.frameCount & 0xffff;
                                if (tick % interval == 0 && boss2.active) {
                                    for (int cannon = 0; cannon < 8; cannon++) {
                                        // Groups are cannon % 3: {0,3,6}, {1,4,7} and {2,5}.
                                        // cannonIndex may arrive from phase 2 holding 3, 5 or 7.
                                        // In that case the first volley matches no cannon and the
                                        // counter below resets to 0.
                                        if (!boss2.partDestroyed[cannon] && cannon % 3 == cannonIndex) {
                                            float shotX = boss2.partX[cannon] + boss2.partWidth / 2.0F - cellSize / 2.0F;
                                            float shotY = boss2.partY[cannon] + boss2.partHeight / 2.0F - cellSize / 2.0F;
                                            // Only cannons whose shot origin lies below the top
                                            // third of the screen fire aimed shots.
                                            if (areaY + areaHeight / 3.0F < shotY) {
                                                // The shot speed drops as more cannons are left. At
                                                // areaHeight 750, 0 left gives 750 / 75 = 10 and 5 left gives
                                                // 750 / 100 = 7.5.
                                                float shotSpeed = areaHeight / (75.0F + boss2.partsLeft * 5);
                                                for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                                    if (!aimedBullets[index].active) {
                                                        aimedBullets[index].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // cycle through the three cannon groups
                                    if (cannonIndex < 2) {
                                        cannonIndex++;
                                    } else {
                                        cannonIndex = 0;
                                    }
                                }
                                // The frame is reread because the block above may be skipped. The
                                // centre shot fires every 25 ticks regardless of the cannon
                                // rotation.
                                tick = boss2.frameCount & 0xffff;
                                if (tick % 25 == 0 && boss2.active) {
                                    float muzzleX = boss2.posX + boss2.width / 2.0F - cellSize / 2.0F;
                                    float muzzleY = boss2.posY + boss2.height / 2.0F;
                                    float shotSpeed = areaHeight / 150.0F;
                                    float spread;
                                    int bulletCount;
                                    if (difficulty == 2) {
                                        spread = -30.0F;
                                        bulletCount = 13;
                                    } else {
                                        spread = -36.0F;
                                        bulletCount = 11;
                                    }
                                    for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                        if (!spreadShots[index].active) {
                                            spreadShots[index].aimAtWithAdvance(bulletCount, muzzleX, muzzleY, spread, shotSpeed, targetX, targetY, 20.0F);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        case 9:
                            tick = boss2.frameCount & 0xffff;
                            // Phase 9 fires the centre shot less often (every 45 ticks) and faster
                            // (areaHeight / 125) than phase 5, with jitter 15 instead of 20.
                            if (tick % 45 == 0 && boss2.active) {
                                float muzzleX = boss2.posX + boss2.width / 2.0F - cellSize / 2.0F;
                                float muzzleY = boss2.posY + boss2.height / 2.0F;
                                float shotSpeed = areaHeight / 125.0F;
                                float spread;
                                int bulletCount;
                                if (difficulty == 2) {
                                    spread = -30.0F;
                                    bulletCount = 13;
                                } else {
                                    spread = -36.0F;
                                    bulletCount = 11;
                                }
                                for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                    if (!spreadShots[index].active) {
                                        spreadShots[index].aimAtWithAdvance(bulletCount, muzzleX, muzzleY, spread, shotSpeed, targetX, targetY, 15.0F);
                                        break;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Any positive part counts as contact here.
                    if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                        int hitPart = boss2.hitTest(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom);
                        if (hitPart > 0) {
                            boss2.takeDamage(hitPart, 0);
                            if (hitPart <= 8) {
                                player.takeDamage(1);
                                // This break also leaves the stage switch. Hit parts 1 to 8 cost
                                // the player 1 point and any higher part costs 5, never both.
                                break;
                            }
                            player.takeDamage(5);
                        }
                    }
                    break;
                }
                if (bossExplosion.alive) {
                    bossExplosion.update();
                }
                break;
            case 3:
                if (boss3.bodyAlive) {
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    // The boss moves toward the player's centre before any firing, so muzzles use
                    // this frame's position.
                    boss3.update(targetX, targetY);
                    tick = boss3.frameCount & 0xffff;
                    if (2 <= boss3.phase) {
                        int turretInterval = 100;
                        if (difficulty == 2) {
                            turretInterval = 75;
                        }
                        // Each turret adds its own delay to the frame before the modulo, so
                        // turrets with different delays fire on different frames. For example,
                        // with interval 100, delays 0 and 50 fire 50 frames apart.
                        if (boss3.slot2Alive && (boss3.frameCount + boss3.slot2FireOffset) % turretInterval == 0) {
                            fireBoss3Missiles(boss3.slot2Direction, boss3.slot2X, boss3.slot2Y);
                        }
                        if (boss3.slot4Alive && (boss3.frameCount + boss3.slot4FireOffset) % turretInterval == 0) {
                            fireBoss3Missiles(boss3.slot4Direction, boss3.slot4X, boss3.slot4Y);
                        }
                        if (boss3.slot3Alive && (boss3.frameCount + boss3.slot3FireOffset) % turretInterval == 0) {
                            fireBoss3Missiles(boss3.slot3Direction, boss3.slot3X, boss3.slot3Y);
                        }
                        if (boss3.slot5Alive && (boss3.frameCount + boss3.slot5FireOffset) % turretInterval == 0) {
                            fireBoss3Missiles(boss3.slot5Direction, boss3.slot5X, boss3.slot5Y);
                        }
                    }
                    // Contact is tested before the volleys below, so damage does not depend on
                    // which shots fire this frame.
                    if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                        int hitPart = boss3.hitTest(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom);
                        if (hitPart != 0) {
                            boss3.takeDamage(hitPart, 0);
                            player.takeDamage(5);
                        }
                    }
                    float shotSpeed = -(areaHeight / 100.0F);
                    float muzzleY = boss3.bodyY;
                    int fired = 0;
                    tick = boss3.frameCount & 0xffff;
                    float spread;
                    int bulletCount;
                    int fireInterval;
                    if (boss3.phase == 12) {
                        shotSpeed = -(areaHeight / 150.0F);
                        spread = -40.0F;
                        // tick is at most 65535, which a float holds exactly, so this float modulo
                        // is exact. With fireInterval 40, volleys alternate: tick 80 fires 3 bullets,
                        // tick 120 fires 4, tick 160 fires 3 again.
                        if (tick % 80.0F == 0.0F) {
                            bulletCount = 3;
                            fireInterval = 40;
                        } else {
                            bulletCount = 4;
                            fireInterval = 40;
                        }
                    } else if (boss3.phase == 17) {
                        // Phase 17 times its volleys by stateTimer instead of the frame. tick
                        // keeps that value until it is reread from the frame further down.
                        tick = boss3.stateTimer;
                        fireInterval = difficulty == 2 ? 5 : 10;
                        shotSpeed = -(areaHeight / 100.0F);
                        spread = -45.0F;
                        bulletCount = 1;
                    } else {
                        if (difficulty == 2) {
                            bulletCount = 5;
                            spread = -30.0F;
                        } else {
                            bulletCount = 4;
                            spread = -45.0F;
                        }
                        // Volleys come every 50 ticks, and every second one (tick 100, 200, …)
                        // uses a bulletCount one lower. For example, on difficulty 2, tick 50 fires
                        // 5 bullets and tick 100 fires 4.
                        if (tick % 100.0F == 0.0F) {
                            bulletCount--;
                            fireInterval = 50;
                        } else {
                            fireInterval = 50;
                        }
                    }
                    if (tick % fireInterval == 0 && (6 <= boss3.phase && boss3.phase <= 9 || boss3.phase == 12)) {
                        // The first free slot gets the left muzzle at 1/3 of the body width and
                        // the loop goes on. The next free slot gets the right muzzle at 2/3 and
                        // stops. With a single free slot only the left bullet fires.
                        for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                            if (!spreadShots[index].active) {
                                if (fired != 0) {
                                    float muzzleX = boss3.bodyWidth / 3.0F * 2.0F - cellSize / 2.0F + boss3.bodyX;
                                    spreadShots[index].spread(bulletCount, muzzleX, muzzleY, spread, shotSpeed);
                                    break;
                                }
                                float muzzleX = boss3.bodyWidth / 3.0F - cellSize / 2.0F + boss3.bodyX;
                                spreadShots[index].spread(bulletCount, muzzleX, muzzleY, spread, shotSpeed);
                                fired++;
                            }
                        }
                    }
                    if (tick % fireInterval == 0 && boss3.phase == 17) {
                        int aimedFired = 0;
                        float aimedY = boss3.bodyY;
                        // Same left-then-right pairing as above, but both bullets are aimed at the
                        // player's centre.
                        for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                            if (!spreadShots[index].active) {
                                if (aimedFired != 0) {
                                    float muzzleX = boss3.bodyWidth / 3.0F * 2.0F - cellSize / 2.0F + boss3.bodyX;
                                    spreadShots[index].aimAtWithAdvance(bulletCount, muzzleX, aimedY, spread, shotSpeed, targetX, targetY, 0.0F);
                                    break;
                                }
                                float muzzleX = boss3.bodyWidth / 3.0F - cellSize / 2.0F + boss3.bodyX;
                                spreadShots[index].aimAtWithAdvance(bulletCount, muzzleX, aimedY, spread, shotSpeed, targetX, targetY, 0.0F);
                                aimedFired++;
                            }
                        }
                    }
                    // Reread from the frame because phase 17 replaced tick with stateTimer.
                    tick = boss3.frameCount & 0xffff;
                    int sideCount;
                    int sideInterval;
                    if (boss3.phase == 12) {
                        shotSpeed = -(areaHeight / 150.0F);
                        if (difficulty == 2) {
                            sideCount = 3;
                            spread = -40.0F;
                            sideInterval = 60;
                        } else {
                            sideCount = 2;
                            spread = -50.0F;
                            sideInterval = 70;
                        }
                        // In phase 12 every second side volley uses a sideCount one lower. On
                        // difficulty 2 that means ticks 120, 240, … fire 2 bullets instead of 3.
                        if (tick % (sideInterval * 2.0F) == 0.0F) {
                            sideCount--;
                        }
                    } else {
                        // Outside phase 12 the speed is left as set for the main volley, so
                        // reordering these blocks alters the side-shot speed.
                        sideInterval = 85;
                        if (difficulty == 2) {
                            sideCount = 3;
                            spread = -30.0F;
                        } else {
                            // Outside phase 12, spread and speed are not reassigned here on normal
                            // difficulty. They keep the values set for the main volley above, -45
                            // and -(areaHeight / 100). Changing that block therefore changes
                            // these side shots too.
                            sideCount = 1;
                        }
                    }
                    if (tick % sideInterval == 0 && (6 <= boss3.phase && boss3.phase <= 9 || boss3.phase == 12)) {
                        int sideFired = 0;
                        // Side pair at 1/8 and 7/8 of the body width, 1 / 3.5 of the body height
                        // down. Same left-then-right slot order.
                        for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                            if (!spreadShots[index].active) {
                                if (sideFired != 0) {
                                    float sideY = boss3.bodyY + boss3.bodyHeight / 3.5F;
                                    float sideX = boss3.bodyWidth / 8.0F * 7.0F - cellSize / 2.0F + boss3.bodyX;
                                    spreadShots[index].aimAtWithAdvance(sideCount, sideX, sideY, spread, shotSpeed, targetX, targetY, 0.0F);
                                    break;
                                }
                                float sideY = boss3.bodyY + boss3.bodyHeight / 3.5F;
                                float sideX = boss3.bodyWidth / 8.0F - cellSize / 2.0F + boss3.bodyX;
                                spreadShots[index].aimAtWithAdvance(sideCount, sideX, sideY, spread, shotSpeed, targetX, targetY, 0.0F);
                                sideFired++;
                            }
                        }
                    }
                    tick = boss3.frameCount & 0xffff;
                    if (boss3.bodyAlive) {
                        int missileInterval = 30;
                        if (boss3.phase == 12) {
                            missileInterval = 100;
                        } else if (boss3.phase == 17) {
                            // In phase 17 the missile request is timed by stateTimer as well,
                            // every 5 or 15 counts.
                            tick = boss3.stateTimer;
                            missileInterval = difficulty == 2 ? 5 : 15;
                        }
                        // This only raises a request. The shots below go out once crosshairDone is
                        // set.
                        if (tick % missileInterval == 0 && (6 <= boss3.phase && boss3.phase <= 9 || boss3.phase == 12 || boss3.phase == 17)) {
                            boss3.crosshairActive = true;
                        }
                        // crosshairDone is cleared only after the second shot of a pair is placed.
                        // With one free slot, only the left shot goes out and the flag stays set.
                        // The next frame then starts the pair again from the left.
                        if (boss3.crosshairDone) {
                            int beamsFired = 0;
                            if (boss3.phase == 12) {
                                float missileSpeed = -(areaHeight / 150.0F);
                                float missileY = boss3.bodyHeight / 5.5F + boss3.bodyY;
                                float missileAccel = -(areaHeight / 75.0F);
                                int missilesFired = 0;
                                for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                    if (!beams[index].active) {
                                        if (missilesFired != 0) {
                                            float missileX = boss3.bodyWidth / 6.0F * 4.8F - cellSize / 2.0F + boss3.bodyX;
                                            // Missile size scales with cellSize: cellSize 20
                                            // gives (int) (20 * 1.45) = 29.
                                            beams[index].spawn(missileX, missileY, missileSpeed, 0.0F, missileAccel, 5, (int) (cellSize * 1.45F), 40);
                                            // Clearing the pending flag here, after the right-hand
                                            // missile, is what ends the request. A pool with fewer
                                            // than two free slots keeps it pending.
                                            boss3.crosshairDone = false;
                                            break;
                                        }
                                        float missileX = boss3.bodyWidth / 6.0F * 1.3F - cellSize / 2.0F + boss3.bodyX;
                                        beams[index].spawn(missileX, missileY, missileSpeed, 0.0F, missileAccel, 5, (int) (cellSize * 1.45F), 40);
                                        missilesFired++;
                                    }
                                }
                                // This break leaves the whole stage switch, not just this block.
                                // It acts as the else for the beam pair below, so beams fire only
                                // outside phase 12. On a phase-12 firing frame it also skips the
                                // boss explosion update.
                                break;
                            }
                            float beamSpeed = -(areaHeight / 50.0F);
                            // Beams start near the top of the body, 1/30 of its height down.
                            float beamY = boss3.bodyHeight / 30.0F + boss3.bodyY;
                            for (int index = 0; index < 10; index++) {
                                if (!fallingShots[index].active) {
                                    if (beamsFired != 0) {
                                        float beamX = boss3.bodyX + (boss3.bodyWidth / 6.0F * 4.8F - cellSize / 2.0F);
                                        fallingShots[index].spawn(beamX, beamY, beamSpeed);
                                        boss3.crosshairDone = false;
                                        break;
                                    }
                                    float beamX = boss3.bodyX + (boss3.bodyWidth / 6.0F * 1.3F - cellSize / 2.0F);
                                    fallingShots[index].spawn(beamX, beamY, beamSpeed);
                                    beamsFired++;
                                }
                            }
                        }
                    }
                    break;
                }
                if (bossExplosion.alive) {
                    bossExplosion.update();
                }
                break;
            case 4:
                if (boss4.bodyAlive) {
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    // tick is read before update(), so all timing below uses the frame value from
                    // before this update. update() may also end the fight, hence the second alive
                    // check.
                    tick = boss4.frameCount & 0xffff;
                    boss4.update(targetX, targetY);
                    if (boss4.bodyAlive) {
                        int interval = 30;
                        if (boss4.frontAlive) {
                            interval = 40;
                        }
                        // A left hand raises the base from 30 to 40 and a right hand adds 10. Both
                        // hands give 50, only the right gives 40, neither gives 30.
                        int requestInterval = boss4.rearAlive ? interval + 10 : interval;
                        if (tick % requestInterval == 0 && (3 <= boss4.state && boss4.state <= 6 || 14 <= boss4.state && boss4.state <= 16)) {
                            boss4.crosshairActive = true;
                        }
                        if (boss4.crosshairDone) {
                            int fired = 0;
                            float shotSpeed = -(areaHeight / 50.0F);
                            // crosshairType alternates 1 and 2 between firings. Side 1 places a
                            // single centre shot, side 2 a pair at 1/4 and 3/4 of the body width.
                            // With no active hand, side 1 fires nothing and just hands over to
                            // side 2.
                            if (boss4.crosshairType == 1) {
                                if (boss4.frontAlive || boss4.rearAlive) {
                                    if (boss4.state == 15) {
                                        for (int index = 0; index < 10; index++) {
                                            if (!fallingShots[index].active) {
                                                float beamX = boss4.bodyX + (boss4.bodyWidth / 2.0F - cellSize / 2.0F);
                                                float beamY = boss4.bodyY + boss4.bodyHeight / 4.5F;
                                                fallingShots[index].spawn(beamX, beamY, shotSpeed);
                                                boss4.crosshairDone = false;
                                                // After a single centre shot the next firing uses
                                                // the pair on side 2.
                                                boss4.crosshairType = 2;
                                                break;
                                            }
                                        }
                                    } else {
                                        float missileX = boss4.bodyWidth / 2.0F - cellSize / 2.0F + boss4.bodyX;
                                        float missileY = boss4.bodyHeight / 4.5F + boss4.bodyY;
                                        // Missiles start at a positive speed with three times that
                                        // as negative acceleration. At an areaHeight of 800 that is 4
                                        // and -12.
                                        float missileSpeed = areaHeight / 200.0F;
                                        float missileAccel = -(3.0F * missileSpeed);
                                        for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                            if (!beams[index].active) {
                                                // Size is (int) (cellSize * 1.5), e.g. 30 for
                                                // cellSize 20.
                                                beams[index].spawn(missileX, missileY, missileSpeed, 0.0F, missileAccel, 5, (int) (cellSize * 1.5F), 60);
                                                boss4.crosshairDone = false;
                                                boss4.crosshairType = 2;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // With no active hand, side 1 is skipped without firing so
                                    // that side 2 can fire its missile pair.
                                    boss4.crosshairDone = false;
                                    boss4.crosshairType = 2;
                                }
                            } else if (boss4.crosshairType == 2) {
                                for (int index = 0; index < 100; index++) {
                                    // The hand check is inside the slot loop. With no active hand
                                    // the pair comes from the missile pool (beams), otherwise
                                    // from the beam pool (fallingShots) at the speed of -(areaHeight / 50)
                                    // set above. The same index is probed in whichever pool
                                    // applies; fallingShots has only 10 slots.
                                    if (!boss4.frontAlive && !boss4.rearAlive) {
                                        if (!beams[index].active) {
                                            float missileY = boss4.bodyY + boss4.bodyHeight / 10.0F;
                                            shotSpeed = areaHeight / 200.0F;
                                            float missileAccel = -(3.0F * shotSpeed);
                                            if (fired != 0) {
                                                float missileX = boss4.bodyWidth / 4.0F * 3.0F - cellSize / 2.0F + boss4.bodyX;
                                                beams[index].spawn(missileX, missileY, shotSpeed, 0.0F, missileAccel, 5, (int) (cellSize * 1.5F), 60);
                                                boss4.crosshairDone = false;
                                                boss4.crosshairType = 1;
                                                break;
                                            }
                                            float missileX = boss4.bodyWidth / 4.0F - cellSize / 2.0F + boss4.bodyX;
                                            beams[index].spawn(missileX, missileY, shotSpeed, 0.0F, missileAccel, 5, (int) (cellSize * 1.5F), 60);
                                            fired++;
                                        }
                                    } else if (index < 10 && !fallingShots[index].active) {
                                        float beamY = boss4.bodyY + boss4.bodyHeight / 15.0F;
                                        if (fired != 0) {
                                            float beamX = boss4.bodyX + (boss4.bodyWidth / 4.0F * 3.0F - cellSize / 2.0F);
                                            fallingShots[index].spawn(beamX, beamY, shotSpeed);
                                            boss4.crosshairDone = false;
                                            boss4.crosshairType = 1;
                                            break;
                                        }
                                        float beamX = boss4.bodyX + (boss4.bodyWidth / 4.0F - cellSize / 2.0F);
                                        fallingShots[index].spawn(beamX, beamY, shotSpeed);
                                        fired++;
                                    }
                                }
                            }
                        }
                        // The centre gun opens only once both hands are inactive, every 20 ticks
                        // from phase 3 on.
                        if (!boss4.frontAlive && !boss4.rearAlive && tick % 20 == 0 && 3 <= boss4.state) {
                            float muzzleX = boss4.bodyX + (boss4.bodyWidth / 2.0F - cellSize / 2.0F);
                            float muzzleY = boss4.bodyY + boss4.bodyHeight / 2.3F;
                            float bulletSpeed = -(areaHeight / 125.0F);
                            int bulletCount;
                            float spread;
                            if (difficulty == 2) {
                                bulletCount = 7;
                                spread = -25.0F;
                            } else {
                                bulletCount = 5;
                                spread = -30.0F;
                            }
                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                if (!spreadShots[index].active) {
                                    spreadShots[index].aimAtWithAdvance(bulletCount, muzzleX, muzzleY, spread, bulletSpeed, targetX, targetY, 0.0F);
                                    break;
                                }
                            }
                        }
                    }
                    int sideCount = 4;
                    float sideSpread = -3.0F;
                    // Outside phase 15 each side gun aims at its own centre X at y = 0.
                    float leftTargetX = boss4.armX + boss4.limbWidth / 2.0F;
                    float rightTargetX = boss4.legX + boss4.limbWidth / 2.0F;
                    // in phase 15 the side guns aim at the screen edges
                    if (boss4.state == 15) {
                        leftTargetX = areaX;
                        rightTargetX = areaX + this.areaWidth;
                        sideCount = 3;
                        sideSpread = -5.0F;
                    }
                    // Side guns fire every 5 ticks, but only in phases 3 and 15.
                    if (tick % 5 == 0 && (boss4.state == 3 || boss4.state == 15)) {
                        float gunSpeed = -(areaHeight / 100.0F);
                        if (boss4.armAlive) {
                            // The left muzzle sits cellSize right of the gun centre, while the
                            // right muzzle sits 2 * cellSize left of it.
                            float muzzleX = boss4.limbWidth / 2.0F + cellSize + boss4.armX;
                            float muzzleY = boss4.limbHeight / 3.0F * 2.0F + boss4.armY;
                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                if (!spreadShots[index].active) {
                                    spreadShots[index].aimAtWithAdvance(sideCount, muzzleX, muzzleY, sideSpread, gunSpeed, leftTargetX, 0.0F, 20.0F);
                                    break;
                                }
                            }
                        }
                        if (boss4.legAlive) {
                            float muzzleX = boss4.legX + boss4.limbWidth / 2.0F - cellSize * 2.0F;
                            float muzzleY = boss4.limbHeight / 3.0F * 2.0F + boss4.legY;
                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                if (!spreadShots[index].active) {
                                    spreadShots[index].aimAtWithAdvance(sideCount, muzzleX, muzzleY, sideSpread, gunSpeed, rightTargetX, 0.0F, 20.0F);
                                    break;
                                }
                            }
                        }
                    }
                    // Default hand interval is 50 ticks. Phase 15 drops it to 25 or 35, phase 9 to
                    // 30 or 40, by difficulty.
                    int handInterval = 50;
                    if (15 == boss4.state) {
                        handInterval = difficulty == 2 ? 25 : 35;
                    } else if (9 == boss4.state) {
                        handInterval = difficulty == 2 ? 30 : 40;
                    }
                    // The interval is fixed at 60 whenever frontState is 2 and exactly one hand
                    // is active. Otherwise it uses the phase-based handInterval, e.g. 25 in phase
                    // 15 on difficulty 2.
                    int fireInterval = boss4.frontState == 2 && boss4.frontAlive && !boss4.rearAlive || boss4.frontState == 2 && !boss4.frontAlive && boss4.rearAlive ? 60 : handInterval;
                    if (tick % fireInterval == 0 && (3 <= boss4.state && boss4.state <= 6 || boss4.state == 9 || 14 <= boss4.state && boss4.state <= 15)) {
                        float handSpeed = -(areaHeight / 125.0F);
                        int handCount;
                        float handSpread;
                        // When the player's centre is at or below the boss top edge, a handCount of 5 with
                        // spread -20 is used in every phase. This takes priority over the phase 15
                        // and 9 choices.
                        if (boss4.bodyY <= targetY) {
                            handCount = 5;
                            handSpread = -20.0F;
                        } else if (15 == boss4.state) {
                            handCount = 9;
                            handSpread = -15.0F;
                        } else if (9 == boss4.state) {
                            if (difficulty == 2) {
                                handCount = 7;
                                handSpread = -35.0F;
                            } else {
                                handCount = 5;
                                handSpread = -45.0F;
                            }
                        } else {
                            handCount = 7;
                            handSpread = -20.0F;
                        }
                        // A hand never fires in state 1. In state 0 it always fires, and in state
                        // 2 it fires only while the other hand is inactive.
                        if (boss4.frontAlive && boss4.frontState != 1 && (boss4.frontState == 0 || boss4.frontState == 2 && !boss4.rearAlive)) {
                            int jitter;
                            // A lone hand in state 2 switches to the larger handCount and spread and a
                            // jitter of 10 instead of 7.
                            if (boss4.frontState == 2 && !boss4.rearAlive) {
                                if (difficulty == 2) {
                                    handCount = 8;
                                    handSpread = -45.0F;
                                } else {
                                    handCount = 6;
                                    handSpread = -60.0F;
                                }
                                jitter = 10;
                            } else {
                                jitter = 7;
                            }
                            float muzzleX = boss4.droneWidth / 2.0F + boss4.frontX;
                            float muzzleY = boss4.droneHeight / 2.0F + boss4.frontY;
                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                if (!spreadShots[index].active) {
                                    spreadShots[index].aimAtWithAdvance(handCount, muzzleX, muzzleY, handSpread, handSpeed, targetX, targetY, jitter);
                                    break;
                                }
                            }
                        }
                        if (boss4.rearAlive && boss4.rearState != 1 && (boss4.rearState == 0 || boss4.rearState == 2 && !boss4.frontAlive)) {
                            int jitter;
                            if (boss4.rearState == 2 && !boss4.frontAlive) {
                                if (difficulty == 2) {
                                    handCount = 8;
                                    handSpread = -45.0F;
                                } else {
                                    handCount = 6;
                                    handSpread = -60.0F;
                                }
                                jitter = 10;
                            } else {
                                jitter = 7;
                            }
                            float muzzleX = boss4.droneWidth / 2.0F + boss4.rearX;
                            float muzzleY = boss4.droneHeight / 2.0F + boss4.rearY;
                            for (int index = 0; index < MISSILE_POOL_SIZE; index++) {
                                if (!spreadShots[index].active) {
                                    spreadShots[index].aimAtWithAdvance(handCount, muzzleX, muzzleY, handSpread, handSpeed, targetX, targetY, jitter);
                                    break;
                                }
                            }
                        }
                    }
                    // Contact with any part of boss four costs 5.
                    if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                        int hitPart = boss4.hitTest(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom);
                        if (hitPart != 0) {
                            boss4.takeDamage(hitPart, 0);
                            player.takeDamage(5);
                        }
                    }
                    break;
                }
                if (bossExplosion.alive) {
                    bossExplosion.update();
                }
                break;
            case 5:
                if (boss5.active) {
                    // Stage 5 is handled entirely by updateBoss5, including anything after the
                    // boss's death. No boss explosion update runs from this method.
                    updateBoss5();
                }
                break;
            default:
                break;
        }
    }

    public int bonus;

    /**
     * Advances every active hazard one step and applies contact damage. All pools share index k,
     * so missiles, aimedBullets, spreadShots, bulletRings, orbitRings, radialShots and beams each need
     * at least 100 entries, enemies2 at least 35 and fallingShots at least 10.
     */
    private void updateCollisions() {
        int i;
        int j;
        int k;

        for (k = 0; k < MISSILE_POOL_SIZE; k++) {
            if (missiles[k].active) { // missiles[]
                // The shot moves before the overlap test, so contact is judged at its new
                // position.
                missiles[k].update();
                // Damage applies only while Player.active is set and the player is not dead,
                // flashing or powering up. Every pool uses this same check.
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    if (missiles[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                        // Missiles and background sprites are used up on contact, so each one
                        // hurts at most once.
                        missiles[k].active = false;
                    }
                }
            }

            if (aimedBullets[k].active) { // aimedBullets[]
                aimedBullets[k].update();

                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    if (aimedBullets[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                        aimedBullets[k].active = false;
                    }
                }
            }

            if (spreadShots[k].active) { // spreadShots[]
                spreadShots[k].move();
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    // Spread shots, bullet rings, orbit rings and radial shots stay active after touching the
                    // player: tryHit removes only the bullet that touched, and the rest of the
                    // volley can deal damage again on a later frame whenever the check above passes.
                    if (spreadShots[k].tryHit(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                // Check against certain enemy types; stop at the first one that is hit
                for (i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    // Only enemy types 28 and 32 to 36 are tested. The scan stops at the first
                    // such enemy the shot overlaps; tryHit removes the bullet that hit it.
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = spreadShots[k].tryHit(enemies2[i].hitLeft, enemies2[i].hitTop, enemies2[i].hitRight,
                                            enemies2[i].hitBottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            if (bulletRings[k].active) { // bulletRings[]
                bulletRings[k].update();

                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    if (bulletRings[k].tryHit(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                for (i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = bulletRings[k].tryHit(enemies2[i].hitLeft, enemies2[i].hitTop, enemies2[i].hitRight,
                                            enemies2[i].hitBottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            if (orbitRings[k].active) { // orbitRings[]
                orbitRings[k].update();
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    if (orbitRings[k].tryHit(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                for (i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = orbitRings[k].tryHit(enemies2[i].hitLeft, enemies2[i].hitTop, enemies2[i].hitRight,
                                            enemies2[i].hitBottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            if (radialShots[k].active) { // radialShots
                radialShots[k].update();
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    if (radialShots[k].tryHit(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                for (i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = radialShots[k].tryHit(enemies2[i].hitLeft, enemies2[i].hitTop, enemies2[i].hitRight,
                                            enemies2[i].hitBottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            // The beam steers toward the player's centre. For example, x 100 with width 32 gives
            // 116.
            float playerCenterX = player.x + Player.width / 2.0f;
            float playerCenterY = player.y + Player.height / 2.0f;
            if (beams[k].active) {
                beams[k].steer(playerCenterX, playerCenterY);
                // Unlike the other pools, overlap is tested before the player's state. A beam
                // touching a player who can't be hit is not dropped; its steerCount is set to 60
                // instead.
                if (beams[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                    if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                        player.takeDamage(1);
                        beams[k].active = false;
                    } else {
                        // player cannot be hit right now: keep the beam around
                        beams[k].steerCount = 60;
                    }
                }
            }
        }

        for (j = 0; j < 10; j++) {
            if (fallingShots[j].active) {
                fallingShots[j].update();
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    // A falling shot hurts only once moved is set. One that hasn't moved
                    // never deals damage here.
                    if (fallingShots[j].moved) {
                        if (fallingShots[j].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                            player.takeDamage(1);
                        }
                    }
                }
            }
        }

    }

    /**
     * Read here only in stage 3, as a gate. A timed spawn happens on every call where this is a
     * multiple of 400, 0 included.
     */
    public long stageTicks; //1 – 3

    public boolean invert;

    /**
     * Current step of sequence A. This method never sets it back to 0, because the last step of
     * each cycle wraps to 1. Step 0 is therefore an opener that runs once.
     */
    int patternStepA;
    /**
     * Current step of sequence B. Stages 1, 2 and 3 all read and advance this same field.
     */
    int patternStepB;

    /**
     * Number of pieces spawned in A's current step. A step spawns only while this is 0 or below,
     * and it is reset to 0 only when the step advances.
     */
    int spawnCountA;
    /**
     * Number of pieces spawned in B's current step. It follows the same rule as spawnCountA, and
     * stage 2 uses it too.
     */
    int spawnCountB;

    /**
     * Calls since A last advanced. It is incremented at the end of every call in every stage, even
     * in stage 2, which never reads it.
     */
    int patternTicksA;
    /**
     * Calls since B last advanced. It follows the same rules as patternTicksA.
     */
    int patternTicksB;




    /**
     * Runs one tick of the current stage's pattern. It spawns what the current steps call for,
     * advances a step once its counter passes that step's threshold, then updates every active
     * piece. Any stage value other than 1, 2 or 3 spawns nothing but still updates.
     */
    private void updatePatterns() {
        switch (stage) {

            case 1:
                // These locals are declared under case 1, but a switch body is a single scope in
                // Java. Cases 2 and 3 reuse them, and each case assigns them before use.
                float widthA;
                float heightA;

                float xA;
                float yA;
                float speedA;


                float xB;
                float yB;
                float speedB;



                //二種類の大弾幕を同時に管理



                speedA = -(float)areaHeight / 512;
                // A pieces are square and half the area wide: 300 by 300 at width 600. They move
                // at -areaHeight/512.
                widthA = (float)areaWidth / 2;
                heightA = (float)areaWidth / 2;

                // Row used by steps 1 and up, one piece height past areaY + areaHeight: areaY +
                // areaHeight + 300 at width 600. Step 0 replaces it with its own rows.
                yA = areaY + (float)areaHeight + heightA;



                // Sequence A runs before B in each call, so A takes free slots first when the pool
                // is nearly full.
                switch (patternStepA) {
                    case 0:

                        //左右から
                        int placed = 0;
                        // The opener places two pieces on different rows. At width 600, kind 1
                        // goes at areaX - 75 on row areaY + areaHeight/5. Kind 2 goes at areaX
                        // + 300 on row areaY + areaHeight + 150.
                        xA = areaX - widthA / 4;
                        yA = areaY + (float)areaHeight / 5;
                        // Spawning repeats only while fewer than two have been placed in this
                        // step. placed counts this call's spawns only, so a retry after a partial fill
                        // starts again with the first placement.
                        if (spawnCountA < 2) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    if (placed == 0) {
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 1);
                                        spawnCountA++;
                                    } else {
                                        xA = areaX + widthA;
                                        yA = areaY + (float)areaHeight + heightA / 2;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 2);
                                        spawnCountA++;
                                    }
                                    placed++;
                                }
                                // Stops the scan once both are placed, so the opener takes at most
                                // two slots per call.
                                if (placed >= 2) {
                                    //2発発射
                                    break;
                                }
                            }
                        }

                        // Needs both shots placed and patternTicksA past 1 * 5 * 30 = 150. patternTicksA is 0
                        // after an advance and gains 1 at the end of each call, so a step lasts
                        // threshold + 1 calls: 151 here.
                        if (spawnCountA >= 2 && patternTicksA > 1 * 5 * 30) {
                            spawnCountA = 0;
                            patternTicksA = 0;

                            patternStepA++;
                        }
                        break;
                    case 1:

                        // Spawns only while nothing has been placed in this step. If all 35 slots
                        // are active, nothing spawns and the step waits with patternTicksA still rising.
                        // Once a slot frees, the piece spawns, and because the threshold has
                        // already passed, the step advances in that same call.
                        if (spawnCountA <= 0) {
                            // Offset of 0.8 * areaWidth right of areaX: 480 at width 600.
                            xA = areaX + areaWidth - widthA / 5 * 2;



                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 2 * 5 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 2:
                        if (spawnCountA <= 0) {
                            // areaWidth / 4 left of areaX: 150 at width 600.
                            xA = areaX - widthA / 2;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 2 * 5 * 25) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 3:
                        if (spawnCountA <= 0) {
                            // areaWidth / 6 right of areaX: 100 at width 600.
                            xA = areaX + widthA / 3;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 2 * 5 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 4:
                        if (spawnCountA <= 0) {
                            // 0.75 * areaWidth right of areaX: 450 at width 600.
                            xA = areaX + areaWidth - widthA / 2;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        // 3 * 5 * 20 = 300, so this step lasts 301 calls.
                        if (spawnCountA > 0 && patternTicksA > 3 * 5 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 5:
                        if (spawnCountA <= 0) {
                            // 0.4 * areaWidth left of areaX: 240 at width 600.
                            xA = areaX - widthA / 5 * 4;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 2 * 5 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 6:
                        if (spawnCountA <= 0) {
                            // 0.6 * areaWidth right of areaX: 360 at width 600.
                            xA = areaX + areaWidth - widthA / 5 * 4;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 2 * 5 * 25) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 7:
                        if (spawnCountA <= 0) {
                            // areaWidth / 3 left of areaX: 200 at width 600.
                            xA = areaX - widthA / 3 * 2;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 2 * 5 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;

                    default:
                        if (spawnCountA <= 0) {
                            // Covers step 8 and any higher value. The offset is areaWidth / 2
                            // right of areaX: 300 at width 600.
                            xA = areaX + widthA;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 3 * 5 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            // Wraps to 1, not 0, so the two-shot opener is not repeated.
                            patternStepA = 1;

                        }

                        break;
                }




                float widthB;
                float heightB;


                //B

                speedB = -(float)areaHeight / 150;
                // B pieces are half as tall as they are wide, 300 by 150 at width 600, and move
                // at -areaHeight/150.
                widthB = ((float)areaWidth / 2);
                heightB = ((float)areaWidth / 2 / 2);

                // Row for B's steps 1 and up: areaY + areaHeight + areaWidth/4.
                yB = areaY + (float)areaHeight + heightB;


                // Side of the square kind 3 pieces, a quarter of areaWidth: 150 at width 600.
                float stage1SquareSide = (float) areaWidth / 4;
                switch (patternStepB) {
                    case 0:
                        //左右から
                        int placed = 0;
                        // B's opener places two pieces. Kind 4 goes at areaX + 0.75 *
                        // areaWidth on row areaY + areaHeight/4. Kind 5 goes at areaX, one piece
                        // height before areaY + areaHeight, with double height. At width 600 the x
                        // values are +450 and 0. The same retry rule as A's opener applies.
                        xB = areaX + areaWidth - widthB / 2;
                        yB = areaY + (float)areaHeight / 4;
                        if (spawnCountB < 2) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    if (placed == 0) {
                                        scenery[i].spawn(xB, yB, speedB, widthB, heightB, 4);
                                        spawnCountB++;
                                    } else {
                                        xB = areaX;
                                        yB = areaY + (float)areaHeight - heightB;
                                        // Every kind 5 spawn in stages 1 and 2 passes double
                                        // height, making it a square areaWidth/2 on a side. Kind 4
                                        // keeps the 2:1 shape, and kind 3 uses the quarter-width
                                        // square.
                                        scenery[i].spawn(xB, yB, speedB, widthB, heightB * 2, 5);
                                        spawnCountB++;
                                    }
                                    placed++;
                                }
                                if (placed >= 2) {
                                    //2発発射
                                    break;
                                }
                            }
                        }




                        // Needs both placed and patternTicksB past 1 * 5 * 25 = 125, which is 126 calls
                        // after the last advance.
                        if (spawnCountB >= 2 && patternTicksB > 1 * 5 * 25) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 1:

                        if (spawnCountB <= 0) {
                            xB = areaX;
                            // areaWidth / 3 right of areaX: 200 at width 600.
                            xB = xB + ((float) areaWidth / 3);
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, stage1SquareSide, stage1SquareSide, 3);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 20) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 2:
                        if (spawnCountB <= 0) {
                            // areaWidth / 3 left of areaX: 200 at width 600.
                            xB = areaX - widthB / 3 * 2;
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, widthB, heightB, 4);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 20) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 3:
                        if (spawnCountB <= 0) {
                            // 0.375 * areaWidth right of areaX: 225 at width 600.
                            xB = areaX + areaWidth - widthB * 1.25f;
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, widthB, heightB * 2, 5);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 20) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 4:
                        if (spawnCountB <= 0) {
                            xB = areaX;
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, stage1SquareSide, stage1SquareSide, 3);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        // 1 * 5 * 30 = 150, so this step waits 151 calls.
                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 30) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 5:
                        if (spawnCountB <= 0) {
                            // areaWidth / 6 left of areaX: 100 at width 600.
                            xB = areaX - widthB / 3;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, widthB, heightB * 2, 5);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 20) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 6:
                        if (spawnCountB <= 0) {
                            // 0.75 * areaWidth right of areaX: 450 at width 600.
                            xB = areaX + widthB * 1.5f;
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, stage1SquareSide, stage1SquareSide, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        // 5 * 5 * 10 = 250, the longest wait in this sequence.
                        if (spawnCountB > 0 && patternTicksB > 5 * 5 * 10) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }



                        break;
                    case 7:
                        if (spawnCountB <= 0) {
                            // 0.6 * areaWidth right of areaX: 360 at width 600.
                            xB = areaX + areaWidth - widthB / 5 * 4;
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, widthB, heightB, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 20) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    default:
                        if (spawnCountB <= 0) {
                            xB = areaX;
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xB, yB, speedB, widthB, heightB * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 30) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            // Wraps to 1, so B's opener runs once.
                            patternStepB = 1;
                        }

                        break;
                }



                break;


            case 2:

                // Stage 2 drives only sequence B's step, count and counter, but it stores its
                // positions and speed in the A locals. areaHeight 1000 gives -8. At width 600 the
                // pieces are 300 by 150. patternStepA is left alone here.
                speedA = -(float)areaHeight / 125;
                widthA = ((float)areaWidth / 2);
                heightA = ((float)areaWidth / 2 / 2);

                yA = areaY + (float)areaHeight + heightA;


                // Side of the square kind 3 pieces: 150 at width 600.
                float stage2SquareSide = (float) areaWidth / 4;
                // Shares patternStepB, spawnCountB and patternTicksB with stage 1's B sequence. Nothing in
                // this method resets them when the stage changes.
                switch (patternStepB) {

                    case 0:
                        //左右から
                        int placed = 0;
                        // The opener places two pieces. A kind 3 square goes at areaX +
                        // areaWidth/2 on row areaY + areaHeight/4. A kind 5 goes at areaX -
                        // areaWidth/8 on row areaY + areaHeight - areaWidth/2. At width 600 the x
                        // values are +300 and -75.
                        xA = areaX + areaWidth - stage2SquareSide * 2;
                        yA = areaY + (float)areaHeight / 4;
                        if (spawnCountB < 2) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    if (placed == 0) {
                                        scenery[i].spawn(xA, yA, speedA, stage2SquareSide, stage2SquareSide, 3);
                                        spawnCountB++;
                                    } else {
                                        xA = areaX - widthA * 0.25f;
                                        yA = areaY + (float)areaHeight - heightA * 2;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA * 2, 5);
                                        spawnCountB++;
                                    }
                                    placed++;
                                }
                                if (placed >= 2) {
                                    //2発発射
                                    break;
                                }
                            }
                        }




                        // Thresholds in this stage are short. 1 * 5 * 5 = 25 here, and steps last
                        // between 26 and 51 calls.
                        if (spawnCountB >= 2 && patternTicksB > 1 * 5 * 5) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 1:

                        if (spawnCountB <= 0) {
                            // Two thirds of areaWidth right of areaX: 400 at width 600.
                            xA = areaX + areaWidth - widthA / 3 * 2;




                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 6) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 2:
                        if (spawnCountB <= 0) {
                            // The offset is the piece height, areaWidth / 4, to the left: 150 at
                            // width 600.
                            xA = areaX - heightA;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 5) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 3:
                        if (spawnCountB <= 0) {
                            // areaWidth / 4 right of areaX: 150 at width 600.
                            xA = areaX + heightA;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 8) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 4:
                        if (spawnCountB <= 0) {
                            // areaWidth / 2 right of areaX: 300 at width 600.
                            xA = areaX + areaWidth - stage2SquareSide * 2;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, stage2SquareSide, stage2SquareSide, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 10) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 5:
                        if (spawnCountB <= 0) {
                            // 0.75 * areaWidth right of areaX: 450 at width 600.
                            xA = areaX + areaWidth - heightA;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 5) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 6:
                        if (spawnCountB <= 0) {
                            // areaWidth / 6 right of areaX: 100 at width 600.
                            xA = areaX + widthA / 3;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 8) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 7:

                        if (spawnCountB <= 0) {
                            // areaWidth minus three half-widths leaves areaWidth / 2 to the left
                            // of areaX: -300 at width 600.
                            xA = areaX + areaWidth - widthA * 3;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, stage2SquareSide, stage2SquareSide, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 5) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    case 8:
                        if (spawnCountB <= 0) {
                            // areaWidth / 2 right of areaX: 300 at width 600.
                            xA = areaX + areaWidth - widthA;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, stage2SquareSide, stage2SquareSide, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 6) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    case 9:
                        if (spawnCountB <= 0) {
                            // areaWidth / 4 left of areaX: 150 at width 600.
                            xA = areaX - heightA;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 5) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 10:
                        if (spawnCountB <= 0) {
                            // areaWidth / 4 right of areaX: 150 at width 600.
                            xA = areaX + areaWidth - stage2SquareSide * 3;

                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, stage2SquareSide, stage2SquareSide, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 8) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }


                        break;
                    default:
                        if (spawnCountB <= 0) {
                            // areaWidth / 8 left of areaX, the same x as the opener's second
                            // piece: -75 at width 600.
                            xA = areaX - widthA * 0.25f;


                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 5 * 6) {
                            spawnCountB = 0;
                            patternTicksB = 0;

                            // Wraps to 1, so this stage's opener also runs once.
                            patternStepB = 1;
                        }


                        break;
                }


                break;


            case 3:

                // Stage 3 pieces are small squares, areaWidth/12 on a side (50 at width 600),
                // moving at -areaHeight/300.
                speedA = -(float)areaHeight / 300;
                widthA = (float)areaWidth / 6 / 2;
                heightA = (float)areaWidth / 6 / 2;

                // Recomputed on every call, so steps 1 and up always spawn on row areaY + areaHeight
                // with no height offset.
                yA = areaY + (float)areaHeight;

                // Depends only on stageTicks and is independent of both step sequences. If all five
                // slots are active, the spawn is skipped rather than deferred.
                if (stageTicks % 400 == 0) {
                    speedB = -(float)areaHeight / 500;

                    xB = areaX - (float) areaWidth / 2;
                    // The offset is a whole number from 0 to just under 2 * areaWidth. At width
                    // 600, x therefore runs from areaX - 300 to areaX + 899.
                    xB = xB + (int) (Math.random() * areaWidth * 2);
                    yB = areaY + (float)areaHeight;

                    for (int i = 0; i < BRIGHT_STAR_POOL_SIZE; i++) {
                        if (!brightStars[i].active) {
                            // Timed spawns are areaWidth/8 squares of kind 8 and move at
                            // -areaHeight/500.
                            brightStars[i].spawn(xB, yB, speedB, (float)areaWidth / 8, (float)areaWidth / 8, 8);
                            break;
                        }
                    }
                }




                switch (patternStepA) {
                    case 0:

                        // the spawn row of the last placed enemy carries over to the later steps
                        int placed = 0;

                        // Step 0 lays out a 21-piece formation in one call. Columns are multiples
                        // of the piece width, and rows are twentieths of areaHeight. At width 600 and
                        // areaHeight 400 the columns reach areaX + 575 and the rows areaY + 390.
                        // Placement repeats only while at most 20 have been placed, and placed restarts
                        // each call, so a retry after a partial fill begins again with the first
                        // entry.
                        if (spawnCountA <= 20) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    if (placed == 0) {
                                        xA = areaX + widthA * 4;
                                        yA = areaY + (float)areaHeight / 20;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 1) {
                                        xA = areaX + widthA * 7;
                                        yA = areaY + (float)areaHeight / 20 * 1.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 7);
                                        spawnCountA++;
                                    } else if (placed == 2) {
                                        xA = areaX + widthA * 9.5f;
                                        yA = areaY + (float)areaHeight / 20 * 2.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 3) {
                                        xA = areaX + widthA * 1.5f;
                                        yA = areaY + (float)areaHeight / 20 * 2.75f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 4) {
                                        xA = areaX + widthA * 8.5f;
                                        yA = areaY + (float)areaHeight / 20 * 3.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 5) {
                                        xA = areaX + widthA * 3.5f;
                                        yA = areaY + (float)areaHeight / 20 * 5;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 6) {
                                        xA = areaX + widthA * 0.5f;
                                        yA = areaY + (float)areaHeight / 20 * 6.25f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 7);
                                        spawnCountA++;
                                    } else if (placed == 7) {
                                        xA = areaX + widthA * 11.5f;
                                        yA = areaY + (float)areaHeight / 20 * 6.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 8) {
                                        xA = areaX + widthA * 7.5f;
                                        yA = areaY + (float)areaHeight / 20 * 7.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 7);
                                        spawnCountA++;
                                    } else if (placed == 9) {
                                        xA = areaX + widthA * 4.5f;
                                        yA = areaY + (float)areaHeight / 20 * 8.25f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 10) {
                                        xA = areaX + widthA * 8.5f;
                                        yA = areaY + (float)areaHeight / 20 * 9.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 11) {
                                        xA = areaX + widthA * 0.5f;
                                        yA = areaY + (float)areaHeight / 20 * 10;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 12) {
                                        xA = areaX + widthA * 2.5f;
                                        yA = areaY + (float)areaHeight / 20 * 10.25f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 13) {
                                        xA = areaX + widthA * 11.5f;
                                        yA = areaY + (float)areaHeight / 20 * 12;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 14) {
                                        xA = areaX + widthA * 9.25f;
                                        yA = areaY + (float)areaHeight / 20 * 13.75f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 15) {
                                        xA = areaX + widthA * 2.5f;
                                        yA = areaY + (float)areaHeight / 20 * 14.25f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 16) {
                                        xA = areaX + widthA * 3.25f;
                                        yA = areaY + (float)areaHeight / 20 * 15;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 17) {
                                        xA = areaX + widthA * 5.75f;
                                        yA = areaY + (float)areaHeight / 20 * 17f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 18) {
                                        xA = areaX + widthA * 8.25f;
                                        yA = areaY + (float)areaHeight / 20 * 17.75f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 19) {
                                        xA = areaX + widthA * 8.5f;
                                        yA = areaY + (float)areaHeight / 20 * 19f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    } else if (placed == 20) {
                                        xA = areaX + widthA * 10.5f;
                                        yA = areaY + (float)areaHeight / 20 * 19.5f;
                                        scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                        spawnCountA++;
                                    }

                                    placed++;
                                }
                                // Entries run from placed = 0 to 20. The scan stops after the last
                                // entry so the remaining free slots stay available for B.
                                if (placed >= 21) {
                                    break;
                                }
                            }
                        }

                        // Needs 20 placed and patternTicksA past 20. With an empty pool, A takes 21 of the
                        // 35 slots and B's opener takes 11 more in the same call, leaving 3.
                        if (spawnCountA >= 20 && patternTicksA > 1 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;

                            patternStepA++;
                        }
                        break;
                    case 1:

                        // Steps 1 and up reuse the formation's column multiples and kinds, one
                        // piece per step, on the fixed row.
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 4;

                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }
                        break;
                    case 2:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 7;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 7);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 19) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 3:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 9.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 17) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }
                        break;
                    case 4:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 1.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }
                        break;
                    case 5:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 3.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }

                        break;
                    case 6:

                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 0.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 7);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 10) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }
                        break;
                    case 7:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 11.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 14) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }
                        break;
                    case 8:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 7.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 7);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }


                        break;
                    case 9:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 4.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 12) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA++;
                        }
                        break;
                    case 10:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 8.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 36) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            // Step 10 waits 37 calls and then wraps to 1, so the formation is not
                            // laid out again.
                            patternStepA = 1;
                        }
                        break;
                    case 11:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 0.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 12:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 2.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 18) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 13:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 11.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 14:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 9.25f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 15:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 2.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 18) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 16:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 3.25f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 17:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 5.75f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 22) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 18:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 8.25f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 18) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 19:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 8.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 1 * 15) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }
                        break;
                    default:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xA = areaX + widthA * 10.5f;
                                    scenery[i].spawn(xA, yA, speedA, widthA, heightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && patternTicksA > 20) {
                            spawnCountA = 0;
                            patternTicksA = 0;
                            patternStepA = 1;
                        }

                        break;
                }


                // B is twice as fast as A in this stage: at areaHeight 600 it moves at -4 against A's
                // -2. B uses A's piece size.
                speedB = -(float)areaHeight / 150;
                switch (patternStepB) {
                    case 0:
                        int placed = 0;
                        // B's opener places 11 pieces, placed running from 0 to 10, on rows from 1.25 to
                        // 18.25 twentieths of areaHeight. Placement repeats only while at most 10 have
                        // been placed, and placed restarts each call.
                        if (spawnCountB <= 10) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    if (placed == 0) {
                                        xB = areaX + widthA * 1.25f;
                                        yB = areaY + (float)areaHeight / 20 * 1.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 1) {
                                        xB = areaX + widthA * 11.25f;
                                        yB = areaY + (float)areaHeight / 20 * 3.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 6);
                                        spawnCountB++;
                                    } else if (placed == 2) {
                                        xB = areaX + widthA * 3.75f;
                                        yB = areaY + (float)areaHeight / 20 * 4.75f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 3) {
                                        xB = areaX + widthA * 2.25f;
                                        yB = areaY + (float)areaHeight / 20 * 5.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 4) {
                                        xB = areaX + widthA * 5.75f;
                                        yB = areaY + (float)areaHeight / 20 * 7.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 6);
                                        spawnCountB++;
                                    } else if (placed == 5) {
                                        xB = areaX + widthA * 10.75f;
                                        yB = areaY + (float)areaHeight / 20 * 9.75f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 6) {
                                        xB = areaX + widthA * 8.25f;
                                        yB = areaY + (float)areaHeight / 20 * 12.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 6);
                                        spawnCountB++;
                                    } else if (placed == 7) {
                                        xB = areaX + widthA * 4.25f;
                                        yB = areaY + (float)areaHeight / 20 * 14.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 8) {
                                        xB = areaX + widthA * 7.25f;
                                        yB = areaY + (float)areaHeight / 20 * 15.75f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 9) {
                                        xB = areaX + widthA * 1.75f;
                                        yB = areaY + (float)areaHeight / 20 * 18.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 7);
                                        spawnCountB++;
                                    } else if (placed == 10) {
                                        xB = areaX + widthA * 3.75f;
                                        yB = areaY + (float)areaHeight / 20 * 18.25f;
                                        scenery[i].spawn(xB, yB, speedB, widthA, heightA, 6);
                                        spawnCountB++;
                                    }

                                    placed++;
                                }
                                // Stops after entry 10, so the opener takes at most 11 slots per
                                // call.
                                if (placed > 10) {
                                    break;
                                }
                            }
                        }

                        // Needs only 10 of the 11 placed, plus patternTicksB past 27.
                        if (spawnCountB >= 10 && patternTicksB > 1 * 27) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 1:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    // Steps 1 to 10 replay the opener's columns and kinds in
                                    // order, one piece per step, on A's row areaY + areaHeight. The
                                    // default step repeats the opener's last entry and wraps to 1.
                                    xB = areaX + widthA * 1.25f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 20) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    case 2:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 11.25f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 30) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 3:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 3.75f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 27) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    case 4:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 2.25f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 25) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 5:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 5.75f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 30) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    case 6:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 10.75f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 32) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    case 7:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 8.25f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 30) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 8:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 4.25f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 26) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    case 9:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 7.25f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 22) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }

                        break;
                    case 10:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 1.75f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 28) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB++;
                        }
                        break;
                    default:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!scenery[i].active) {
                                    xB = areaX + widthA * 3.75f;
                                    scenery[i].spawn(xB, yA, speedB, widthA, heightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && patternTicksB > 1 * 30) {
                            spawnCountB = 0;
                            patternTicksB = 0;
                            patternStepB = 1;
                        }
                        break;
                }




                break;

            // Any other stage value spawns nothing, but the counters still tick and existing
            // pieces still update below.
            default:
                break;
        }



        // Incremented after all checks, so a counter compared during this call holds the value
        // left by the previous call. Both counters tick in every stage.
        patternTicksA++;
        patternTicksB++;


        // Runs after spawning, so pieces spawned in this call get their first update in the same
        // call. Only active slots are updated.
        for (int i = 0; i < 35; i++) {
            if (scenery[i].active) {
                scenery[i].update();
            }
        }

        // The timed-spawn pool is updated in every stage, not only in stage 3.
        for (int i = 0; i < BRIGHT_STAR_POOL_SIZE; i++) {
            if (brightStars[i].active) {
                brightStars[i].update();
            }
        }
    }

    private static final int STAGE_TITLE_TICKS = 60;
    private static final int WARNING_FRAME_TICKS = 3;
    private static final int STAGE_TITLE_START_SCALE = 5;
    private static final int PLAYER_SHOT_POOL_SIZE = 50;
    private static final int FINAL_STAGE = 5;
    private static final int STAGE_TITLE_SHRINK_TICKS = 10;
    private static final int BACK_ROW_COUNT = 12;

    private static final long WHITE_FADE_START = 125;

    /**
     * Also bounds scenery alongside enemies2.
     */
    private static final int SECOND_ENEMY_POOL_SIZE = 35;
    private static final int ENEMY_POOL_SIZE = 30;
    /**
     * Also bounds aimedBullets, spreadShots, bulletRings, orbitRings, radialShots and beams in
     * resetPools and drawEntities.
     */
    private static final int MISSILE_POOL_SIZE = 100;
    private static final int EXPLOSION_POOL_SIZE = 21;
    private static final int HOMING_SHIP_POOL_SIZE = 75;
    /**
     * Bounds brightStars.
     */
    private static final int BRIGHT_STAR_POOL_SIZE = 5;
    /**
     * Static copies of fieldX and fieldY, taken at each resetPools.
     */
    public static int savedFieldX;
    public static int savedFieldY;
    public int fireCooldown;
    public int cameraZoom;
    public boolean fireHeld;
    public long phaseTicks;
    public boolean bossGone;
    public float scrollSpeed;

    private HudRenderer hudRenderer;
    private Shot[] playerShots;
    private Serpent[] serpents;
    private Robot2[] powerUps;
    private int stageTitleHeight;
    public int phase;
    private int stagePoints;
    private int spareLives;
    public boolean introActive;
    private boolean started;
    private int warningFrameIndex;

    /**
     * Clears every pool slot and resets the single bosses and entities, then copies the current
     * origin into the static saved fields. Each loop bound must not exceed its array's length.
     */
    private void resetPools() {
        for (int i = 0; i < PLAYER_SHOT_POOL_SIZE; i++) {
            playerShots[i].active = false;
        }
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            enemies[i].active = false;
        }
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            enemies2[i].active = false;
        }
        // serpents has two slots, and powerUps and fallingShots ten each. These bounds are written inline.
        for (int i = 0; i < 2; i++) {
            serpents[i].alive = false;
        }
        for (int i = 0; i < EXPLOSION_POOL_SIZE; i++) {
            explosions[i].active = false;
        }
        for (int i = 0; i < 10; i++) {
            powerUps[i].active = false;
        }
        for (int i = 0; i < HOMING_SHIP_POOL_SIZE; i++) {
            homingShips[i].alive = false;
        }
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            scenery[i].active = false;
        }
        for (int i = 0; i < BRIGHT_STAR_POOL_SIZE; i++) {
            brightStars[i].active = false;
        }
        // One loop clears seven arrays, so each needs at least MISSILE_POOL_SIZE slots.
        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            missiles[i].active = false;
            aimedBullets[i].active = false;
            spreadShots[i].active = false;
            bulletRings[i].active = false;
            orbitRings[i].active = false;
            radialShots[i].active = false;
            beams[i].active = false;
        }
        for (int i = 0; i < 10; i++) {
            fallingShots[i].active = false;
        }
        boss1.deactivate();
        boss2.reset();
        boss3.deactivate();
        boss4.deactivate();
        bossExplosion.alive = false;
        boss5.active = false;
        savedFieldX = fieldX;
        savedFieldY = fieldY;
    }

    private void setBoundsFull() {
        leftOffset = -fieldWidth;
        rightOffset = fieldWidth;
        lowerRowY = fieldHeight + fieldY;
        upperRowY = -rowHeight;
    }

    private void setBoundsCentered() {
        leftOffset = 0.0F;
        rightOffset = 0.0F;
        lowerRowY = fieldHeight - rowHeight * 1.5F + fieldY;
        upperRowY = rowHeight * 0.5F;
    }

    /**
     * Expand bounds by one step per zoom unit.
     */
    private void growBounds() {
        // Calling this slideSteps times takes the values set by setBoundsFull exactly to those of
        // setBoundsCentered. With fieldWidth 60 and slideSteps 4, each call moves the side offsets by
        // 15. slideSteps must be nonzero, or float division gives infinite offsets.
        leftOffset += fieldWidth / slideSteps;
        rightOffset -= fieldWidth / slideSteps;
        lowerRowY -= rowHeight * 1.5F / slideSteps;
        upperRowY += rowHeight * 1.5F / slideSteps;
    }

    /**
     * Shrink bounds by one step per zoom unit.
     */
    private void shrinkBounds() {
        // Calling this slideSteps times takes the values set by setBoundsCentered exactly back to
        // those of setBoundsFull.
        leftOffset -= fieldWidth / slideSteps;
        rightOffset += fieldWidth / slideSteps;
        lowerRowY += rowHeight * 1.5F / slideSteps;
        upperRowY -= rowHeight * 1.5F / slideSteps;
    }

    /**
     * Returns true if any enemy or serpent is still alive.
     */
    private boolean hasLiveTargets() {
        // Checks enemies2, then enemies, then serpents, stopping at the first live one. With every
        // pool empty it returns false.
        boolean found = false;
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (enemies2[i].active) {
                found = true;
                break;
            }
        }
        if (!found) {
            for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                if (enemies[i].active) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            for (int i = 0; i < 2; i++) {
                if (serpents[i].alive) {
                    return true;
                }
            }
        }
        return found;
    }

    /**
     * Like every spawn helper, this takes the lowest free slot. When the pool is full the spawn is
     * dropped and phaseStep is not incremented, so phaseStep counts only spawns that happened.
     */
    private void spawnSerpent(float startX, float startY, float heading) {
        // With areaHeight 500 the serpent gets 4.0.
        float moveSpeed = areaHeight / 125.0F;
        for (int i = 0; i < 2; i++) {
            if (!serpents[i].alive) {
                serpents[i].spawn(startX, startY, heading, moveSpeed);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnEnemyType19(float startX, float startY, float dirX, float dirY, int pattern, boolean dropsPowerUp) {
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, dirX, dirY, pattern, 19, dropsPowerUp);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnPatternEnemy(float startX, float startY, float speed, int pattern) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(startX, startY, 0.0F, speed, pattern, 1, false);
            // Patterns 5, 6 and 7 keep the tick set by spawn.
            switch (enemies[i].pattern) {
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    // random phase offset so enemies don't move in step
                    enemies[i].tick = (int) (Math.random() * 1000.0);
                    break;
            }
            phaseStep++;
            break;
        }
    }

    private void spawnFallingEnemy(float startX, float startY, float speed, int pattern, boolean dropsPowerUp) {
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, speed, pattern, 4, dropsPowerUp);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnSideWalker(float startX, float startY, int side, int delay) {
        // The matching side toggle is cleared before the slot search, so it is cleared even when
        // the pool is full and nothing spawns.
        if (side == 1) {
            leftSideToggle = false;
        } else if (side == 3) {
            rightSideToggle = false;
        }
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, scrollSpeed, side, 28, false);
                enemies2[i].coinCount = delay;
                phaseStep++;
                break;
            }
        }
    }

    private void spawnStatic(float startX, float startY, int pattern, boolean dropsPowerUp) {
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, 0.0F, pattern, 11, dropsPowerUp);
                enemies2[i].coinCount = 0;
                phaseStep++;
                break;
            }
        }
    }

    private void spawnDropper(float startX, int pattern) {
        // With areaHeight 800 the dropper starts 820 from areaY with a vertical speed of -8.
        float startY = areaY + areaHeight + 20;
        float fallSpeed = -(areaHeight / 100.0F);
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, fallSpeed, pattern, 20, true);
                phaseStep++;
                break;
            }
        }
    }

    /**
     * Fires two missiles from boss3; the muzzle offsets and direction depend on the angle step.
     */
    private void fireBoss3Missiles(int angle, float x, float y) {
        boolean fires = true;
        float dirX;
        float dirY;
        float firstY;
        float firstX;
        // Angle steps run 0 to 15. Steps 3, 4 and 5 and any value outside that range fire nothing.
        // Steps 1 and 7 share muzzles and direction, and so do steps 2 and 6. Offsets are in
        // fifths of boss3's turret slot size: with slotHeight 100, 100 / 5 * 2.8 puts the
        // first muzzle 56 from y.
        switch (angle) {
            case 0:
                firstX = x + boss3.slotWidth;
                firstY = y + boss3.slotHeight / 5.0F * 2.8F;
                x += boss3.slotWidth;
                y += boss3.slotHeight / 5.0F * 1.8F;
                dirY = -(areaWidth / 80.0F);
                dirX = 0.0F;
                break;
            case 1:
            case 7:
                firstX = x + boss3.slotWidth * 0.1F;
                firstY = y + boss3.slotHeight / 5.0F * 3.7F;
                y += boss3.slotHeight / 5.0F * 2.8F;
                dirX = areaWidth / 245.0F;
                dirY = areaWidth / 88.0F;
                break;
            case 2:
            case 6:
                firstX = x + boss3.slotWidth * 0.2F;
                firstY = y + boss3.slotHeight / 5.0F * 4.2F;
                x += boss3.slotWidth * 0.05F;
                y += boss3.slotHeight / 5.0F * 3.5F;
                dirX = areaWidth / 110.0F;
                dirY = areaWidth / 110.0F;
                break;
            case 3:
            case 4:
            case 5:
                fires = false;
                dirX = 0.0F;
                dirY = 0.0F;
                y = 0.0F;
                x = 0.0F;
                firstY = 0.0F;
                firstX = 0.0F;
                break;
            case 8:
                firstY = y + boss3.slotHeight / 5.0F * 2.8F;
                y += boss3.slotHeight / 5.0F * 1.8F;
                dirY = areaWidth / 80.0F;
                firstX = x;
                dirX = 0.0F;
                break;
            case 9:
                firstX = x - boss3.slotWidth / 5.0F * 0.1F;
                firstY = y + boss3.slotHeight / 5.0F * 1.9F;
                x += boss3.slotWidth / 5.0F * 0.3F;
                y += boss3.slotHeight / 5.0F * 1.0F;
                dirX = -(areaWidth / 245.0F);
                dirY = areaWidth / 80.0F;
                break;
            case 10:
                firstX = x + boss3.slotWidth / 5.0F * 0.9F;
                firstY = y + boss3.slotHeight / 5.0F * 0.2F;
                x += boss3.slotWidth / 5.0F * 0.2F;
                y += boss3.slotHeight / 5.0F * 0.9F;
                dirX = -(areaWidth / 110.0F);
                dirY = areaWidth / 97.0F;
                break;
            case 11:
                firstX = x + boss3.slotWidth / 5.0F * 2.0F;
                firstY = y - boss3.slotHeight / 5.0F * 0.1F;
                x += boss3.slotWidth / 5.0F * 0.9F;
                y += boss3.slotHeight / 5.0F * 0.3F;
                dirX = -(areaWidth / 80.0F);
                dirY = areaWidth / 187.0F;
                break;
            case 12:
                firstX = x + boss3.slotWidth / 5.0F * 2.0F;
                x += boss3.slotWidth / 5.0F * 3.1F;
                dirX = -(areaWidth / 80.0F);
                firstY = y;
                dirY = 0.0F;
                break;
            case 13:
                firstX = x + boss3.slotWidth / 5.0F * 3.0F;
                firstY = y - boss3.slotHeight / 5.0F * 0.1F;
                x += boss3.slotWidth / 5.0F * 4.1F;
                y += boss3.slotHeight / 5.0F * 0.3F;
                dirX = -(areaWidth / 80.0F);
                dirY = -(areaWidth / 187.0F);
                break;
            case 14:
                firstX = x + boss3.slotWidth / 5.0F * 4.1F;
                firstY = y + boss3.slotHeight / 5.0F * 0.2F;
                x += boss3.slotWidth / 5.0F * 4.8F;
                y += boss3.slotHeight / 5.0F * 0.9F;
                dirX = -(areaWidth / 110.0F);
                dirY = -(areaWidth / 97.0F);
                break;
            case 15:
                firstX = x + boss3.slotWidth / 5.0F * 5.1F;
                firstY = y + boss3.slotHeight / 5.0F * 1.9F;
                x += boss3.slotWidth / 5.0F * 4.7F;
                y += boss3.slotHeight / 5.0F * 1.0F;
                dirX = -(areaWidth / 245.0F);
                dirY = -(areaWidth / 80.0F);
                break;
            default:
                dirX = 0.0F;
                dirY = 0.0F;
                y = 0.0F;
                x = 0.0F;
                firstY = 0.0F;
                firstX = 0.0F;
                break;
        }
        if (fires) {
            int launched = 0;
            for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
                if (!missiles[i].active) {
                    if (launched != 0) {
                        // spawn takes velX before velY, and dirY is passed first here. Both
                        // missiles share one direction. If only one
                        // missile slot is free, only the first missile is launched.
                        missiles[i].spawn(x, y, dirY, dirX);
                        return;
                    }
                    missiles[i].spawn(firstX, firstY, dirY, dirX);
                    launched++;
                }
            }
        }
    }

    private void spawnLinkedEnemy(int pattern, int linkId) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            // Linked, angled, sweeper, launched and blinker enemies all spawn at 0, 0 with no
            // velocity. They differ only by type (14, 38, 7, 42, 17) and by the fields set
            // after spawn.
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, pattern, 14, false);
            enemies[i].orbitOffset = linkId;
            enemies[i].wideMargin = true;
            phaseStep++;
            break;
        }
    }

    private void spawnTopEnemy(int type, int pattern, float startX) {
        float startY = areaY + areaHeight;
        // Types 29 and 30 start closer to areaY. With type26Size 130 the shift is 20 and
        // about 21.7.
        switch (type) {
            case 29:
                startY -= Enemy.type26Size / 6.5F;
                break;
            case 30:
                startY -= Enemy.type26Size / 6.0F;
                break;
            default:
                break;
        }
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (!enemies[i].active) {
                enemies[i].spawn(startX, startY, 0.0F, scrollSpeed, pattern, type, false);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnAngledEnemy(int pattern, int angleOffset, boolean reversed) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, pattern, 38, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].wideMargin = true;
            enemies[i].reversed = reversed;
            phaseStep++;
            break;
        }
    }

    private void spawnSweeper(int angleOffset, boolean reversed) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, 1, 7, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].wideMargin = true;
            enemies[i].reversed = reversed;
            phaseStep++;
            break;
        }
    }

    private void spawnSpin(float startX, float startY, float speed) {
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (!enemies[i].active) {
                enemies[i].spawn(startX, startY, 0.0F, speed, 1, 16, false);
                enemies[i].tick = (int) (Math.random() * 1000.0);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnFast(float startX, float startY, float speed, int pattern) {
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (!enemies[i].active) {
                enemies[i].spawn(startX, startY, 0.0F, speed, pattern, 2, false);
                enemies[i].tick = (int) (Math.random() * 1000.0);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnRing(float startX, float startY, float speed, int pattern, boolean dropsPowerUp) {
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, speed, pattern, 21, dropsPowerUp);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnTyped(float startX, float startY, int type, boolean hasShadow) {
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, scrollSpeed, 0, type, false);
                enemies2[i].hasShadow = hasShadow;
                phaseStep++;
                break;
            }
        }
    }

    /**
     * Spawns a turret at the left (26) or right (27) edge of the play area.
     */
    private void spawnSideTurret(float y, int edge) {
        float startX;
        // With type26Size 80, edge 26 starts 20 below areaX and edge 27 starts 60 below
        // areaX + areaWidth. Any other edge starts at x 0 and still uses edge as its type.
        switch (edge) {
            case 26:
                startX = areaX - Enemy.type26Size / 4.0F;
                break;
            case 27:
                startX = areaX + areaWidth - Enemy.type26Size / 4.0F * 3.0F;
                break;
            default:
                startX = 0.0F;
                break;
        }
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, y, 0.0F, scrollSpeed, 0, edge, false);
                phaseStep++;
                break;
            }
        }
    }

    private void handleControl(int action, float x, float y) {
        // Touch input is ignored while introActive, in phases 98 and 99, and while paused. Action 0
        // only records the touch point. Action 2 moves the player and then records the new point,
        // so the next move starts from there.
        if (!introActive && phase != 98 && phase != 99 && !isPaused()) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    player.setTouchOffset(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    player.dragTo(x, y);
                    player.setTouchOffset(x, y);
                    break;
                default:
                    break;
            }
        }
    }

    private void spawnLaunched(int pattern, int angleOffset, boolean reversed) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, pattern, 42, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].wideMargin = true;
            enemies[i].reversed = reversed;
            phaseStep++;
            break;
        }
    }

    private void spawnBlinker(int angleOffset, boolean reversed) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, 1, 17, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].wideMargin = true;
            enemies[i].reversed = reversed;
            phaseStep++;
            break;
        }
    }

    /**
     * Draw order is layering order, because later calls paint over earlier ones. Stage backdrops
     * come first, then enemies, enemy bullets, the player, player shots, missiles and pickups,
     * then the title, menu, borders and HUD.
     */
    private void drawEntities(GL10 gl) {
        if (stage == 1) {
            seaSprite.draw(gl);
        }
        if (stage == 2) {
            skySprite.draw(gl);
        }
        if (stage == 4 || stage == 5) {
            back4Sprite.draw(gl);
        }
        // scenery entries are split by type per stage: types 1 and 2 on stage 1, types 3 to 5 on
        // stages 1 and 2, types 6 and 7 on stage 3. Other types are never drawn here.
        if (stage == 1) {
            for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                if (scenery[i].active && (scenery[i].type == 1 || scenery[i].type == 2)) {
                    scenery[i].draw(gl);
                }
            }
        }
        if (stage == 1 || stage == 2) {
            for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                if (scenery[i].active && (scenery[i].type == 3 || scenery[i].type == 4 || scenery[i].type == 5)) {
                    scenery[i].draw(gl);
                }
            }
        }
        if (stage == 3) {
            titleBackSprite.draw(gl);
            for (int i = 0; i < BRIGHT_STAR_POOL_SIZE; i++) {
                if (brightStars[i].active) {
                    brightStars[i].draw(gl);
                }
            }
            for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                if (scenery[i].active && (scenery[i].type == 6 || scenery[i].type == 7)) {
                    scenery[i].draw(gl);
                }
            }
        }

        if (boss3.engaged && stage == 3) {
            // aim at the player's center
            float centerX = player.x + Player.width / 2.0F;
            float centerY = player.y + Player.height / 2.0F;
            boss3.draw(gl, centerX, centerY);
        }

        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
            if (enemies2[i].active) {
                enemies2[i].draw(gl);
            }
        }

        for (int i = 0; i < 2; i++) {
            if (serpents[i].alive) {
                serpents[i].draw(gl);
            }
        }

        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (enemies[i].active) {
                enemies[i].draw(gl);
            }
        }

        if (boss1.alive) {
            boss1.draw(gl);
        }
        if (boss2.active) {
            boss2.draw(gl);
        }
        if (boss3.bodyAlive) {
            boss3.draw(gl);
        }
        if (boss4.bodyAlive) {
            boss4.draw(gl);
        }
        if (bossExplosion.alive) {
            bossExplosion.draw(gl);
        }
        if (boss5.active) {
            boss5.draw(gl);
        }

        for (int i = 0; i < EXPLOSION_POOL_SIZE; i++) {
            if (explosions[i].active) {
                explosions[i].draw(gl);
            }
        }

        for (int i = 0; i < HOMING_SHIP_POOL_SIZE; i++) {
            if (homingShips[i].alive) {
                homingShips[i].draw(gl);
            }
        }

        player.draw(gl);

        for (int i = 0; i < PLAYER_SHOT_POOL_SIZE; i++) {
            if (playerShots[i].active) {
                playerShots[i].draw(gl);
            }
        }

        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            if (missiles[i].active) {
                missiles[i].draw(gl);
            }
            if (aimedBullets[i].active) {
                aimedBullets[i].draw(gl);
            }
            if (spreadShots[i].active) {
                spreadShots[i].draw(gl);
            }
            if (bulletRings[i].active) {
                bulletRings[i].draw(gl);
            }
            if (orbitRings[i].active) {
                orbitRings[i].draw(gl);
            }
            if (radialShots[i].active) {
                radialShots[i].draw(gl);
            }
            if (beams[i].active) {
                beams[i].draw(gl);
            }
        }

        for (int i = 0; i < 10; i++) {
            if (fallingShots[i].active) {
                fallingShots[i].draw(gl);
            }
        }
        for (int i = 0; i < 10; i++) {
            if (powerUps[i].active) {
                powerUps[i].draw(gl);
            }
        }

        if (showingWarning) {
            warningLabels.draw(gl, warningLabels.warningFrames[warningFrameIndex], areaX - areaWidth * 0.2F, areaY + areaHeight / 2, 1.4F * areaWidth, areaHeight / 10);

            if (!isPaused()) {
                // advance the animation every third tick, holding the last frame a little longer
                if (stageTicks % WARNING_FRAME_TICKS == 0L) {
                    // When the last frame is reached, warningHoldCount has just been reset to 0 and
                    // must pass 5 before the index moves on. That frame therefore lasts seven
                    // advances, 21 ticks, against 3 ticks for every other frame.
                    if (warningLabels.warningFrames.length - 1 == warningFrameIndex) {
                        if (5 < warningHoldCount) {
                            warningFrameIndex++;
                        }
                        warningHoldCount++;
                    } else {
                        warningFrameIndex++;
                        warningHoldCount = 0;
                    }
                }
                // This check runs on every unpaused tick, not only on advancing ones, so an index
                // stepped past the end wraps to 0 before the next draw.
                if (warningLabels.warningFrames.length <= warningFrameIndex) {
                    warningFrameIndex = 0;
                }
            }
        }

        // Runs every tick until started is set, unless introActive.
        if (!started && !introActive) {
            // At stageTitleTimer 0 the title is placed. Ticks 1 to 10 shrink it and slide it right, and
            // it then holds until stageTitleTimer passes STAGE_TITLE_TICKS. With areaWidth 480,
            // stageTitleWidth goes from 2400 down by 192 per tick to 480, and stageTitleX moves from
            // areaX - 960 by 96 per tick to areaX.
            if (stageTitleTimer == 0) {
                stageTitleTimer = 0;
                stageTitleWidth = areaWidth * STAGE_TITLE_START_SCALE;
                stageTitleHeight = areaHeight / 12 * STAGE_TITLE_START_SCALE;
                stageTitleX = areaX - areaWidth * 2;
                stageTitleY = areaY + areaHeight / 2;
            } else if (stageTitleTimer <= STAGE_TITLE_SHRINK_TICKS && !isPaused()) {
                // Integer division truncates each step, so the end values can sit above the
                // target. With areaHeight 800, stageTitleHeight starts at 66 * 5 = 330 and drops by 26 per
                // tick to 70, not 66.
                stageTitleWidth -= areaWidth * 4 / STAGE_TITLE_SHRINK_TICKS;
                stageTitleHeight -= areaHeight / 12 * 4 / STAGE_TITLE_SHRINK_TICKS;
                stageTitleX -= -areaWidth * 2 / STAGE_TITLE_SHRINK_TICKS;
            }
            // For a stage outside 1 to 5 the frame set stays all zeros.
            int[] frameSet = new int[4];
            switch (stage) {
                case 1:
                    frameSet = stringSet2Labels.stage1TitleFrames;
                    break;
                case 2:
                    frameSet = stringSet2Labels.stage2TitleFrames;
                    break;
                case 3:
                    frameSet = stringSet2Labels.stage3TitleFrames;
                    break;
                case 4:
                    frameSet = stringSet2Labels.stage4TitleFrames;
                    break;
                case 5:
                    frameSet = stringSet2Labels.stage5TitleFrames;
                    break;
                default:
                    break;
            }
            stringSet2Labels.draw(gl, frameSet, stageTitleX, stageTitleY, stageTitleWidth, stageTitleHeight);

            if (!isPaused()) {
                // Counting stops while paused, so the title holds on screen during a pause.
                if (STAGE_TITLE_TICKS < stageTitleTimer) {
                    started = true;
                } else {
                    stageTitleTimer++;
                }
            }
        }

        // && binds tighter than ||. The menu sheet shows in phase 99, or in phase 98 once
        // phaseTicks has reached WHITE_FADE_START.
        if (stage == FINAL_STAGE && (phase == 98 && WHITE_FADE_START <= phaseTicks || phase == 99)) {
            // On the exact tick the threshold is reached, the sheet is only rewound to frame 0.
            // Drawing starts on the next tick.
            if (phaseTicks == WHITE_FADE_START) {
                whiteSprite.alpha = 0;
            } else {
                whiteSprite.draw(gl, true, 65536, 364, fieldX, 0.0F, 128, 128, fieldWidth, screenHeight);
            }
        }

        fadeSprite.draw(gl, false, 65536, 0, 0.0F, 0.0F, 128, 128, screenWidth, areaY);
        // Side bars are drawn only when areaX is nonzero. One sits at x 0 and its mirror sits
        // at screenWidth - areaX.
        if (areaX != 0) {
            fadeSprite.draw(gl, false, 65536, 0, 0.0F, 0.0F, 128, 128, areaX, screenHeight);
            fadeSprite.draw(gl, false, 65536, 0, screenWidth - areaX, 0.0F, 128, 128, areaX, screenHeight);
        }

        int tileX = 0;
        // tileX is truncated to int after each step, so a fractional hudHeight drifts. With hudHeight 40.5
        // the tiles start at 0, 40, 80, 120, each overlapping the last by half a unit.
        for (int i = 0; i < BACK_ROW_COUNT; i++) {
            fadeSprite.draw(gl, false, 65536, 0, tileX, screenHeight - hudHeight, 128, 128, hudHeight, 1.5F * hudHeight);
            scoreboardSprite.draw(gl, false, 65536, 0, tileX, screenHeight - hudHeight, 128, 128, hudHeight, hudHeight);
            tileX = (int) (tileX + hudHeight);
        }

        // The HUD is drawn last, so it sits over everything else.
        hudRenderer.draw(gl, stageScore + stagePoints, spareLives, player.health, playerControlMode);
    }

	public int stringSet1Texture;
	public int whiteTexture;
	public int playerSetTexture;
	public int myBulletTexture;
	public int warningTexture;
	public int enemySet1Texture;
	public int doctorTexture;
	public int scoreboardTexture;
	public int imageSetTexture;
	public int titlePlayerTexture;
	public int titleBackTexture;
	public int seaTexture;
	public int skyTexture;
	public int back4Texture;
	public int starTexture;
	private int quitNextState;
	private int collectedCount;
	public int levelIndex;
	private boolean backPressed;

	// 空きスロットを探して種別3で1つ生成
	private void spawnEnemyType3(float x, float y, float velocityY, int pattern) {
		// A pool of 35 enemies2 slots, against 30 for enemies. When every slot is active nothing spawns
		// and phaseStep does not change.
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++)
		{
			if(false==enemies2[i].active) {
				enemies2[i].spawn(x, y, 0.0f, velocityY, pattern, 3, false);
				phaseStep++;
				break;
			}
		}
	}

	// 空きスロットを探して種別24で1つ生成
	private void spawnEnemyType24(float x, float y, float velocityY, int pattern, boolean dropsPowerUp) {
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++)
		{
			if(false==enemies2[i].active) {
				enemies2[i].spawn(x, y, 0.0f, velocityY, pattern, 24, dropsPowerUp);
				phaseStep++;
				break;
			}
		}
	}

	// 画面左右両端から種別31で1つ生成
	private void spawnEnemyType31(float y, int pattern) {
		float startX;
		// Odd patterns 1, 3 and 5 start on the right edge and even 2, 4 and 6 on the left. Either
		// way a tenth of Enemy.type26Size hangs outside the play area. For example, with areaX 0,
		// areaWidth 480 and width 40, x is 444 or -4.
		switch(pattern)
		{
			case 1:
			case 3:
			case 5:
				// 画面右端のライン
				startX =areaX + areaWidth - Enemy.type26Size * 0.9f;
				break;
			case 2:
			case 4:
			case 6:
				// 画面左端のライン
				startX =areaX - Enemy.type26Size * 0.1f;
				break;
			// Any other pattern gives an absolute x of 0, not areaX.
			default:
				startX = 0;
				break;
		}

		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++)
		{
			if(false==enemies2[i].active) {
				enemies2[i].spawn(startX, y, 0.0f, scrollSpeed,pattern, 31, false);
				phaseStep++;
				break;
			}
		}
	}

	private void spawnEnemyType9(int pattern) {
		for(int i=0;i<SECOND_ENEMY_POOL_SIZE;i++)
		{
			if(false==enemies2[i].active) {
				enemies2[i].spawn(0, 0, 0.0f, 0,pattern, 9, false);
				// tick is set after spawn() so spawn cannot overwrite it. Math.random() is below
				// 1.0, so the truncated value lies in 0..999.
				enemies2[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

	private void drawPleaseWait(GL10 gl)
	{
		// rowHeight is cut to an int before dividing. A rowHeight of 30.6 gives a height of 3 * 30
		// / 4 = 22.5.
		stringSet2Labels.draw(gl, stringSet2Labels.pleaseWaitFrames, fieldWidth / 2.55F + fieldX, rowHeight, fieldWidth / 4.0F * 3.0F, 3.0F * ((int) rowHeight / 4.0F));
	}

	// 空きスロットを探して種別6で1つ生成
	private void spawnEnemyType6(float x, float y, float velocityY, int pattern) {
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (false == enemies[i].active) {
				enemies[i].spawn(x, y, 0.0f, velocityY,pattern, 6, false);
				phaseStep++;
				break;
			}
		}
	}

	// 全オブジェクトの更新
	private void setEnemyTextures(int textureId) {
		// Every slot is updated, active or not; both loops must match the pool sizes used by the
		// spawn methods.
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			enemies[i].setTextureId(textureId);
		}
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			enemies2[i].setTextureId(textureId);
		}
	}

	private void drawStageSelect(GL10 gl)
	{
		// The three stars use 1, 2/3 and 1/2 of fieldWidth/4. A fieldWidth of 480 gives 120, 80 and
		// 60.
		float starSize=fieldWidth/4.0f;
		starSprite.draw(gl,false,65536, 0, fieldWidth/8.0f*5.5f+fieldX, fieldHeight/8.0f*6.5f+fieldY, 128, 128, starSize, starSize);
		starSprite.draw(gl,false,65536, 0, fieldX+fieldWidth/8.0f*4.0f, fieldY+fieldHeight/8.0f*5.5f, 128, 128, starSize/1.5f, starSize/1.5f);
		starSprite.draw(gl,false,65536, 0, fieldWidth/4.0f+fieldX, fieldHeight/8.0f+fieldY, 128, 128, starSize/2.0f, starSize/2.0f);

		// 上半分
		titleBackSprite.draw(gl,false,65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
		// 下半分
		titleBackSprite.draw(gl,false,65536, 0, fieldX, 0.0f, 512, (int)((screenHeight-fieldHeight)/1.5f), fieldWidth, screenHeight-fieldHeight);
		stringSet1Labels.draw(gl, stringSet1Labels.stageSelectTitleFrames, fieldX, lowerRowY, fieldWidth, rowHeight);
		if(gameState==25 && selectNextState==32)
		{
			// A locked selection shows stageSelectBackFrames and pins the counter at 10, so the blink does
			// not resume on a later frame.
			if(backPressed)
			{
				stringSet2Labels.draw(gl, stringSet2Labels.stageSelectBackFrames, fieldX, upperRowY, fieldWidth, rowHeight);
				// 点滅を止める
				blinkFrames=10L;
			}
			else
			{
				// blinkFrames is shared with the part blink below and with drawQuitQuestion, so
				// whichever screen advances it also uses up the others' blink. Below 10 the banner
				// alternates each frame; from 10 on it stays on stageSelectBackSelectedFrames.
				if(blinkFrames<10L)
				{
					// カウントが10未満の間は点滅
					if(blinkFrames%2L==0L)
					{
						stringSet2Labels.draw(gl, stringSet2Labels.stageSelectBackSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
					}
					else
					{
						stringSet2Labels.draw(gl, stringSet2Labels.stageSelectBackFrames, fieldX, upperRowY, fieldWidth, rowHeight);
					}
					blinkFrames+=1L;
				}
				else
				{
					stringSet2Labels.draw(gl, stringSet2Labels.stageSelectBackSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
				}
			}
		}
		else
		{
			// 通常表示
			stringSet2Labels.draw(gl, stringSet2Labels.stageSelectBackFrames, fieldX, upperRowY, fieldWidth, rowHeight);
		}
		float rowY=rowHeight*9.5f+fieldY;
		// Only difficulty 1 shows the easy label; every other value shows hard.
		if(difficulty==1)
		{
			stringSet2Labels.draw(gl, stringSet2Labels.stageSelectNormalFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
		}
		else {
			stringSet2Labels.draw(gl, stringSet2Labels.stageSelectHardFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
		}

		rowY=rowHeight*8.5f+fieldY;
		// This array is rebuilt every frame, so a part swapped in for the blink never carries over
		// into the next frame.
		int[][] stageLabels = new int[5][];
		stageLabels[0]=stringSet2Labels.stage1Frames;
		stageLabels[1]=stringSet2Labels.stage2Frames;
		stageLabels[2]=stringSet2Labels.stage3Frames;
		stageLabels[3]=stringSet2Labels.stage4Frames;
		stageLabels[4]=stringSet2Labels.stage5Frames;

		if(gameState==25 && selectNextState==6)
		{
			// The highlighted part shows on even counts while the count is under 10, then stays
			// highlighted. The counter keeps rising every frame here; as a long it will not wrap
			// in practice.
			if( (blinkFrames<10L && blinkFrames%2L==0L) || 10L<=blinkFrames )
			{
				// 選択中のパーツを差し替え
				switch(levelIndex)
				{
					case 1: stageLabels[0]=stringSet2Labels.stage1SelectedFrames; break;
					case 2: stageLabels[1]=stringSet2Labels.stage2SelectedFrames; break;
					case 3: stageLabels[2]=stringSet2Labels.stage3SelectedFrames; break;
					case 4: stageLabels[3]=stringSet2Labels.stage4SelectedFrames; break;
					// default covers levelIndex 5 and any value outside 1..4, so an out-of-range
					// selection highlights the tail.
					default:stageLabels[4]=stringSet2Labels.stage5SelectedFrames; break;
				}
			}
			blinkFrames+=1L;
		}
		// 難易度ごとの表示数
		int partCount=difficulty==1 ? clearStageNormal : clearStageHard;
		for(int k=0;k<partCount;k++) {
			// 偶数行と奇数行で横位置を変える
			float offset=k%2==0 ? leftOffset : rightOffset;
			stringSet2Labels.draw(gl, stageLabels[k], fieldX+offset, rowY, fieldWidth, rowHeight);
			rowY-=rowHeight*1.5f;
		}
	}

	// 空きスロットを探して種別8で1つ生成
	private void spawnEnemyType8(float x, float y, float velocityY, int pattern) {
		for(int i=0;i<ENEMY_POOL_SIZE;i++)
		{
			if(false==enemies[i].active) {
				enemies[i].spawn(x, y, 0.0f, velocityY,pattern, 8, false);
				enemies[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

	private void drawQuitQuestion(GL10 gl)
	{
		drawEntities(gl);
		// 画面全体を半透明で塗りつぶし
		fadeSprite.draw(gl, false, 43690, 0, fieldX, 0.0f, 128, 128, fieldWidth, screenHeight);
		float rowY=rowHeight*7.0f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.returnToTitleFrames, fieldX+leftOffset, rowY, fieldWidth, rowHeight);
		rowY=rowHeight*4.0f+fieldY;
		// quitNextState 3 blinks toward yesSelectedFrames and 9 toward noSelectedFrames. Every other
		// value shows plain yesNoFrames.
		if(3==quitNextState)
		{
			if(blinkFrames < 10L) {
				if (blinkFrames % 2L == 0L) {
					stringSet2Labels.draw(gl, stringSet2Labels.yesSelectedFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
				} else {
					stringSet2Labels.draw(gl, stringSet2Labels.yesNoFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
				}
				blinkFrames+=1L;
			}
			else
			{
				stringSet2Labels.draw(gl, stringSet2Labels.yesSelectedFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
			}
		}
		else {
			if(9==quitNextState)
			{
				// Locking selection 9 shows yesNoFrames and pins the counter at 10, so the NO blink
				// stops.
				if(backPressed)
				{
					stringSet2Labels.draw(gl, stringSet2Labels.yesNoFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
					blinkFrames=10L;
				}
				else
				{
					if(blinkFrames<10L)
					{
						if(blinkFrames%2L==0L)
						{
							stringSet2Labels.draw(gl, stringSet2Labels.noSelectedFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
						}
						else
						{
							stringSet2Labels.draw(gl, stringSet2Labels.yesNoFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
						}
						blinkFrames+=1L;
					}
					else
					{
						stringSet2Labels.draw(gl, stringSet2Labels.noSelectedFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
					}
				}
			}
			else
			{
				stringSet2Labels.draw(gl, stringSet2Labels.yesNoFrames, fieldX+rightOffset, rowY, fieldWidth, rowHeight);
			}
		}
	}

	// 空きスロットを探して種別10で1つ生成
	private void spawnEnemyType10(float x, float y, float velocityY, int pattern) {
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++)
		{
			if(false==enemies2[i].active) {
				// This spawn always passes true for the last spawn flag, unlike spawnEnemyType3.
				enemies2[i].spawn(x, y, 0.0f, velocityY, pattern, 10, true);
				enemies2[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

	private void drawScoreScreen(GL10 gl)
	{
		stringSet1Labels.draw(gl, stringSet1Labels.stageClearTitleFrames, fieldX, lowerRowY, fieldWidth, rowHeight);
		float BaseY=rowHeight*8.5f+fieldY;
		stringSet1Labels.draw(gl, stringSet1Labels.stageScoreFrames, fieldX+rightOffset, BaseY, fieldWidth, rowHeight);
		BaseY=rowHeight*7.5f+fieldY;
		// stagePoints and stageScore are only displayed here; this method does not add the bonuses into
		// stageScore.
		scoreBoard.draw(gl, stagePoints, BaseY, fieldX+leftOffset, false, 0);
		BaseY=rowHeight*6.0f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.starsFrames, fieldX+rightOffset, BaseY, fieldWidth, rowHeight);
		stringSet2Labels.draw(gl, stringSet2Labels.multiplyFrames, fieldWidth/2.8f+(rightOffset+fieldX), BaseY, rowHeight, rowHeight);
		// Each bonus is worth 1000, so 3 bonuses show 3000.
		scoreBoard.draw(gl, collectedCount*1000, BaseY, rightOffset+fieldX, true, collectedCount);
		BaseY=rowHeight*4.5f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.livesFrames, fieldX+leftOffset, BaseY, fieldWidth, rowHeight);
		stringSet2Labels.draw(gl, stringSet2Labels.multiplyFrames, fieldWidth/2.8f+(rightOffset+fieldX), BaseY, rowHeight, rowHeight);
		// Only difficulty 2 pays 100000 per clear; every other value pays 50000. Two clears give
		// 200000 or 100000. The product is an int, so more than 21474 clears on difficulty 2 would
		// wrap.
		if(difficulty==2)
		{
			scoreBoard.draw(gl, spareLives*100000, BaseY, leftOffset+fieldX, true, spareLives);
		}
		else
		{
			scoreBoard.draw(gl, spareLives*50000, BaseY, leftOffset+fieldX, true, spareLives);
		}
		BaseY=rowHeight*3.0f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.totalFrames, fieldX+rightOffset, BaseY, fieldWidth, rowHeight);
		BaseY=rowHeight*2.0f+fieldY;
		scoreBoard.draw(gl, stageScore, BaseY, fieldX+leftOffset, false, 0);
	}

	// 空きスロットを探して種別13で1つ生成
	private void spawnEnemyType13(float x, float y, float velocityY, int pattern) {
		for(int i=0;i<ENEMY_POOL_SIZE;i++)
		{
			if(false==enemies[i].active) {
				enemies[i].spawn(x, y, 0.0f, velocityY,pattern, 13, false);
				enemies[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

	private void drawResultScreen(GL10 gl)
	{
		float starSize=fieldWidth/4.0f;
		starSprite.draw(gl,false,65536, 0, fieldWidth/8.0f*5.5f+fieldX, fieldHeight/8.0f*6.5f+fieldY, 128, 128, starSize, starSize);
		starSprite.draw(gl,false,65536, 0, fieldX+fieldWidth/8.0f*4.0f, fieldY+fieldHeight/8.0f*5.5f, 128, 128, starSize/1.5f, starSize/1.5f);
		starSprite.draw(gl,false,65536, 0, fieldWidth/4.0f+fieldX, fieldHeight/8.0f+fieldY, 128, 128, starSize/2.0f, starSize/2.0f);
		titleBackSprite.draw(gl,false,65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
		titleBackSprite.draw(gl,false,65536, 0, fieldX, 0.0f, 512, (int)((screenHeight-fieldHeight)/1.5f), fieldWidth, screenHeight-fieldHeight);
		float BaseY=rowHeight*10.0f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.allStagesClearFrames, fieldX+leftOffset, BaseY, fieldWidth, rowHeight);
		BaseY=rowHeight*7.5f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.totalFrames, fieldX+rightOffset, BaseY, fieldWidth, rowHeight);
		BaseY=rowHeight*6.5f+fieldY;
		scoreBoard.draw(gl, stageScore, BaseY, fieldX+leftOffset, false, 0);
		// The marker is drawn only in gameState 15.
		if(gameState==15)
		{
			stringSet2Labels.drawMarker(gl, rowHeight*2.0f, rowHeight*2.0f);
		}
		BaseY=rowHeight*1.0f+fieldY;
		stringSet2Labels.draw(gl, stringSet2Labels.theEndFrames, fieldX+rightOffset, BaseY, fieldWidth, rowHeight);
	}

	// 空きスロットを探して種別15で1つ生成
	private void spawnEnemyType15(float x, float y, float velocityY, int pattern) {
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (false == enemies[i].active) {
				enemies[i].spawn(x, y, 0.0f, velocityY,pattern, 15, false);
				enemies[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

	// テクスチャのロード処理
	private void loadTextures(GL10 gl)
	{
		stringSet1Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.stringset1);
		titleTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.title);
		titlePlayerTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.titleplayer);
		starTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.star);
		titleBackTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.titleback);
		seaTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.sea);
		skyTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.sky);
		back4Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.back4);
		playerSetTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.playerset);
		myBulletTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.mybullet);
		enemyBulletTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.enemybullet);
		explosionTexture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.explosion);
		warningTexture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.warning);
		enemySet1Texture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.enemyset1);
		enemySet3Texture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.enemyset3);
		enemySet4Texture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.enemyset4);
		boss1Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss1);
		boss2Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss2);
		boss3Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss3);
		boss4Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss4);
		boss5Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss5);
		doctorTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.doctor);
		// This loads the same drawable as starTexture a second time.
		brightStarTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.star);
		whiteTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.white);
		scoreboardTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.scoreboard);
		imageSetTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.imageset);
	}

	// 空きスロットを探して種別18で1つ生成
	private void spawnEnemyType18(float x, float y, float velocityY, int pattern) {
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (false == enemies[i].active) {
				enemies[i].spawn(x, y, 0.0f, velocityY,pattern, 18, false);
				enemies[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

	// 空きスロットを探して種別23で1つ生成
	private void spawnEnemyType23(float x, float y, float velocityY, int pattern) {
		for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
			if (false == enemies[i].active) {
				enemies[i].spawn(x, y, 0.0f, velocityY,pattern, 23, false);
				enemies[i].tick=(int)(Math.random()*1000.0);
				phaseStep++;
				break;
			}
		}
	}

    private int frameTick;

    /**
     * Order matters here. The intro placement and firing run before shots are moved and collided,
     * and the stage timeline runs before power-ups and pickups are updated.
     */
    private void updateFrame() {
        if(introActive){
            player.place(introX, introY);
            // stageTicks is raised once per frame at the end of this method. For frames 0 to 40 the
            // intro moves introY up by areaHeight/50 per frame; with areaHeight 1000 that is 20 per frame,
            // 820 in all. After that it moves back by areaHeight/100 until it is within two player
            // heights of areaY.
            if(stageTicks <= 40){
                introY += areaHeight / 50f;
            } else {
                if(introY > areaY + (Player.height*2)){
                    introY -= areaHeight / 100f;
                } else {
                    // Ending the intro also clears fireHeld, which re-enables player fire through
                    // the check below.
                    introActive = false;
                    fireHeld = false;
                }
            }
        }
        updatePatterns();
        frameTick++;
        // The mask is 65535, so frameTick wraps to 0 instead of overflowing. 65536 is a multiple
        // of 2 and 4, so the player fire cadence stays even across the wrap.
        frameTick &= 255 | 255 << 8;
        // Level 3 fires every 2nd frame and other levels every 4th. No fire while dead, flashing
        // or fireHeld.
        if (frameTick % (player.level == 3 ? 2 : 4) == 0 && !Player.dead && !player.flashing && !fireHeld) {
            int shotCount = 0, maxShots;
            switch (player.level) {
                // Unknown levels fall through to the level 0 count. This also gives maxShots a
                // value on every path.
                default:
                case 0: maxShots = 2; break;
                case 1: maxShots = 3; break;
                case 2: maxShots = 5; break;
                case 3: maxShots = 1; break;
            }
            float shotY = player.y + (Shot.frameHeight * 1.5f);
            // Each free slot found in the 50-slot pool takes the next position in the pattern
            // until maxShots are out. If fewer slots are free, fewer shots fire that frame and
            // nothing else happens.
            for (int i = 0; i < PLAYER_SHOT_POOL_SIZE; i++) {
                // The else-if chain lets one slot take only one pattern position. Level 0 fires at
                // 1/3 and 2/3 of the width, level 1 adds the centre shot, level 2 adds the two
                // edge shots. Level 3 fires one wider centre shot (2.75 frame widths).
                if (!playerShots[i].active && shotCount == 0) {
                    if (player.level == 3)
                        playerShots[i].launch(player.x + ((Player.width / 2f)), shotY, Shot.frameWidth * 2.75f, player.level == 3, false);
                    else
                        playerShots[i].launch(player.x + (Player.width / 3f), shotY, Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!playerShots[i].active && shotCount == 1) {
                    playerShots[i].launch(player.x + ((Player.width - (Player.width / 3f))), shotY, Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!playerShots[i].active && shotCount == 2) {
                    playerShots[i].launch(player.x + (Player.width / 2f), shotY + (Shot.frameHeight * 0.25f), Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!playerShots[i].active && shotCount == 3) {
                    playerShots[i].launch(player.x + Shot.frameWidth, shotY - (Shot.frameHeight * 0.25f), Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!playerShots[i].active && shotCount == 4) {
                    playerShots[i].launch(player.x + (Player.width - Shot.frameWidth), shotY - (Shot.frameHeight * 0.25f), Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                }
                if (maxShots <= shotCount) {
                    break;
                }
            }
            // helpers fire less often than the player
            if (player.helperCount > 0) {
                // More than one helper gives 4 helper shots, otherwise 2.
                maxShots = (1 < player.helperCount) ? 4 : 2;
                // This test sits inside the player cadence test above. At levels 0 to 2 both hold
                // only when frameTick is a multiple of 60 (lcm of 30 and 4). At level 3 they hold
                // every 30 frames.
                if (frameTick % 30 == 0) {
                    shotCount = 0;
                    shotY = player.helperAY + (Shot.frameHeight / 10f);
                    for (int i = 0; i < PLAYER_SHOT_POOL_SIZE; i++) {
                        if (!playerShots[i].active && shotCount == 0) {
                            playerShots[i].launch(player.helperAX + (Shot.frameWidth * 1.2f), shotY, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        } else if (!playerShots[i].active && shotCount == 1) {
                            playerShots[i].launch(player.helperCX + (Shot.frameWidth * 1.2f), shotY, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        } else if (!playerShots[i].active && shotCount == 2) {
                            // The third and fourth helper shots start from helperBY, not helperAY.
                            shotY = player.helperBY + (Shot.frameHeight / 10f);
                            playerShots[i].launch(player.helperBX + (Shot.frameWidth * 1.2f), shotY, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        } else if (!playerShots[i].active && shotCount == 3) {
                            playerShots[i].launch(player.helperDX + (Shot.frameWidth * 1.2f), shotY, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        }
                        if (maxShots <= shotCount) {
                            break;
                        }
                    }
                }
            }
        }
        // Every live shot is moved and tested against mines and bosses. Each single target is
        // tested only while its own alive or active flag is set.
        for (int i = 0; i < PLAYER_SHOT_POOL_SIZE; i++) {
            if (playerShots[i].active) {
                playerShots[i].update();
                playerShots[i].hitEnemies(enemies, enemies2);
                playerShots[i].hitSerpents(serpents);
                if (boss1.alive)  playerShots[i].hitBoss1(boss1);
                if (boss2.active)  playerShots[i].hitBoss2(boss2);
                if (boss3.bodyAlive)  playerShots[i].hitBoss3(boss3);
                if (boss4.bodyAlive)  playerShots[i].hitBoss4(boss4);
                if (boss5.active)  playerShots[i].hitBoss5(boss5);
            }
        }
        // Stage 1 runs its timeline inline here. The other stages hand the whole step to their own
        // method.
        switch (stage) {
            case 1: {
                // stage timeline: phaseStep counts spawns, phaseTicks counts frames in the current phase
                switch (phase) {
                    // Nothing in this switch raises phaseStep except cases 14 and 25. The other
                    // cases depend on their spawn calls to reach the step counts they test. Every
                    // advance resets both counters.
                    case 1:
                        if (started) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 2:
                        // Three waves of 5, one spawn every 10 ticks. The second wave also waits
                        // past tick 50 and the third past tick 100. The phase ends at step 15 once
                        // tick 180 has passed.
                        if (phaseTicks % 10 == 0 && phaseStep < 5)
                            spawnPatternEnemy(0f, 0f, 0f, 1);
                        if ((phaseTicks % 10) == 0 && (5 <= phaseStep && phaseStep < 10) && 50 < phaseTicks)
                            spawnPatternEnemy(0f, 0f, 0f, 0);
                        if ((phaseTicks % 10) == 0 && (10 <= phaseStep && phaseStep < 15) && 100 < phaseTicks)
                            spawnPatternEnemy(0f, 0f, 0f, 2);
                        if (15 <= phaseStep && 180 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 3:
                        // Every 8 ticks, lines start from 1/8 and 6/8 of the area width. Steps 8
                        // and 9 switch the type on one side each.
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            float fallSpeed = -(areaHeight / 80f);
                            float startX = (areaX + areaWidth / 8f);
                            float startY = areaY + areaHeight + Enemy.type1Size;
                            spawnFast(startX, startY, fallSpeed, (phaseStep == 8) ? 3 : 1);
                            spawnFast(areaX + areaWidth / 8f  * 6 , startY, fallSpeed, (phaseStep == 9) ? 4 : 2);                        }
                        if (10 <= phaseStep) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 4:
                    {
                        float startY = areaY + areaHeight + Enemy.type4Size;
                        float fallSpeed = -(areaHeight / 75f);
                        // The second burst waits for step 1 and more than 50 ticks. The phase ends
                        // at step 2 after tick 130.
                        if (phaseStep == 0)
                            spawnFallingEnemy( areaX + (areaWidth / 8f), startY, fallSpeed, 2, true);
                        else {
                            if (phaseStep == 1 && 50 < phaseTicks)
                                spawnFallingEnemy( areaX + ((areaWidth / 8f) * 7f) - Enemy.type4Size, startY, fallSpeed, 1, false);
                        }
                        if (2 <= phaseStep && 130 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 5:
                    {
                        float fallSpeed = -(areaHeight / 80f);
                        float startX = areaX + (areaWidth / 10f);
                        float startY = areaY + areaHeight + Enemy.type1Size;
                        // Steps 0 to 4 spawn from the left tenth and steps 5 to 9 from the right.
                        // The right side is pulled in by Enemy.type1Size so it stays inside the
                        // area.
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            if (phaseStep >= 0 && phaseStep < 5)
                                spawnFast(startX, startY, fallSpeed, 19);
                            else if (5 <= phaseStep && phaseStep < 10)
                                spawnFast(areaX + (areaWidth / 10f) * 9 - Enemy.type1Size, startY, fallSpeed, 20);
                        }
                        if (10 <= phaseStep && 50 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 6:
                        if (phaseStep == 0)
                            spawnFallingEnemy( 0f, 0f, 0f, 4, false);
                        else if (phaseStep == 1 && 25 < phaseTicks)
                            spawnFallingEnemy( 0f, 0f, 0f, 7, false);
                        if (2 <= phaseStep && 125 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 7:
                        // Every 8 ticks: four spawns of type 8, then four of type 9.
                        if (phaseTicks % 8 == 0) {
                            if (phaseStep < 4)
                                spawnPatternEnemy( 0f, 0f, 0f, 8);
                            else if (4 <= phaseStep && phaseStep < 8)
                                spawnPatternEnemy( 0f, 0f, 0f, 9);
                        }
                        if (8 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 8:
                    {
                        float startY = areaY + areaHeight + Enemy.type4Size;
                        float fallSpeed = -(areaHeight / 75f);
                        if (phaseStep == 0)
                            spawnFallingEnemy( areaX + ((areaWidth / 7f) * 6f) - Enemy.type4Size, startY, fallSpeed, 2, true);
                        else {
                            // Steps 1 to 5 wait past tick 30, step 6 past tick 80 and steps 7 to
                            // 11 past tick 110, so the waves come out in turn.
                            if ((phaseTicks % 10) == 0 && (phaseStep > 0 && phaseStep < 6)) {
                                if (30 < phaseTicks)
                                    spawnPatternEnemy(areaX + (areaWidth / 4f), startY, -(areaHeight / 85f), 3);
                            }
                            else if (phaseStep == 6 && 80 < phaseTicks)
                                spawnFallingEnemy( areaX + (areaWidth / 7f), startY, fallSpeed, 1, false);
                            else if ((phaseTicks % 10) == 0 && (7 <= phaseStep && phaseStep < 12) && 110 < phaseTicks)
                                spawnPatternEnemy(areaX + (areaWidth / 4f) * 3 - Enemy.type1Size, startY, -(areaHeight / 85f), 4);
                        }
                        if (12 <= phaseStep && 130 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 9:
                        if (phaseTicks % 10 == 0 && phaseStep < 12) {
                            if (phaseStep >= 0 && phaseStep < 6)
                                spawnFast( 0f, 0f, 0f, 18);
                            else if (6 <= phaseStep && phaseStep < 12)
                                spawnFast( 0f, 0f, 0f, 17);
                        }
                        if (12 <= phaseStep && 120 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 10:
                    {
                        float startY = areaY + areaHeight + Enemy.type1Size;
                        float velocityY = -(areaHeight / 50f);
                        // Six single spawns, each gated by its step and a rising tick threshold
                        // (20, 40, 70, 90, 110). They go out from the left side first, then
                        // mirrored from the right.
                        if (phaseStep == 0)
                            spawnPatternEnemy( areaX + (areaWidth / 10f), startY, velocityY, 7);
                        else if (20 < phaseTicks && phaseStep == 1)
                            spawnPatternEnemy( areaX + (areaWidth / 10f) * 2.5f, startY, velocityY, 6);
                        else if (40 < phaseTicks && phaseStep == 2)
                            spawnPatternEnemy( areaX + (areaWidth / 10f) * 4, startY, velocityY, 5);
                        else if (70 < phaseTicks && phaseStep == 3)
                            spawnPatternEnemy( areaX + (areaWidth / 10f) * 9 - Enemy.type1Size, startY, velocityY, 7);
                        else if (90 < phaseTicks && phaseStep == 4)
                            spawnPatternEnemy( areaX + (areaWidth / 10f) * 7.5f - Enemy.type1Size, startY, velocityY, 6);
                        else if (110 < phaseTicks && phaseStep == 5)
                            spawnPatternEnemy( areaX + (areaWidth / 10f) * 6 - Enemy.type1Size, startY, velocityY, 5);
                        if (6 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 11:
                    {
                        float startY = areaY + areaHeight + Enemy.type4Size;
                        float fallSpeed = -(areaHeight / 75f);
                        if (phaseStep == 0)
                            spawnFallingEnemy( areaX + (areaWidth / 8f), startY, fallSpeed, 2, false);
                        else {
                            if (phaseStep == 1 && 50 < phaseTicks)
                                spawnFallingEnemy( areaX + ((areaWidth / 8f) * 7) - Enemy.type4Size, startY, fallSpeed, 1, false);
                        }
                        if (2 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 12:
                    {
                        float fallSpeed = -(areaHeight / 80f);
                        float startY = areaY + areaHeight + Enemy.type1Size;
                        int pattern;
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            if (phaseStep >= 0 && phaseStep < 5) {
                                pattern = (phaseStep == 4) ? 8 : 6;
                                spawnFast(areaX + (areaWidth / 8f) * 7 - Enemy.type1Size, startY, fallSpeed, pattern);
                            } else if (5 <= phaseStep && phaseStep < 10) {
                                pattern = (phaseStep == 9) ? 7 : 5;
                                spawnFast(areaX + (areaWidth / 8f), startY, fallSpeed, pattern);
                            }
                        }
                        if (10 <= phaseStep && 75 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 13:
                    {
                        float startY = areaY + areaHeight + Enemy.type4Size;
                        float fallSpeed = -(areaHeight / 75f);
                        // Both spawns fire on the same tick once tick 50 has passed. Step 8 also
                        // adds a centred burst.
                        if (phaseTicks % 8 == 0 && (phaseStep >= 0 && phaseStep < 11) && 50 < phaseTicks) {
                            spawnPatternEnemy( 0f, 0f, 0f, 10);
                            spawnPatternEnemy( 0f, 0f, 0f, 11);
                            if (phaseStep == 8)
                                spawnFallingEnemy( areaX + (areaWidth / 2f) - Enemy.type4Size / 2f, startY, fallSpeed, 2, true);
                        }
                        // Ends early once no enemies remain, otherwise after tick 250.
                        if (11 <= phaseStep && (!hasLiveTargets() || 250 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 14:
                        if (phaseStep == 0) {
                            float x = areaX + (areaWidth / 2f) - Enemy.type5Size / 2f;
                            float y = areaY + areaHeight + Enemy.type5Size;
                            float velocityY = -(areaHeight / 100f);
                            // Places one type 5 enemy, centred, in the first free of 35 enemies2
                            // slots. If none is free, phaseStep stays 0 and the spawn is tried
                            // again next frame.
                            for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
                                if (!enemies2[i].active) {
                                    enemies2[i].spawn(x, y, 0f, velocityY, 0, 5, true);
                                    phaseStep++;
                                    break;
                                }
                            }
                            // bossGone is cleared every frame at step 0. The phase then ends only
                            // when bossGone is set true outside this switch.
                            bossGone = false;
                        }
                        if (bossGone) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 15:
                    {
                        float fallSpeed = -(areaHeight / 80f);
                        float startX = areaX + (areaWidth / 10f);
                        float startY = areaY + areaHeight + Enemy.type1Size;
                        // Steps 5 to 7 spawn a centre, left and right trio with their own start
                        // height and speed. The line waves run before and after them.
                        if (phaseTicks % 8 == 0 && phaseStep < 13) {
                            if (phaseStep >= 0 && phaseStep < 5)
                                spawnFast(startX, startY, fallSpeed, 19);
                            else if (5 <= phaseStep && phaseStep < 8) {
                                startY = areaY + areaHeight + Enemy.type2Size;
                                fallSpeed = -(areaHeight / 50f);
                                spawnEnemyType3(areaX + (areaWidth / 2f) - Enemy.type2Size / 2f, startY, fallSpeed, 15); //centre
                                spawnEnemyType3(areaX + (areaWidth / 4f), startY, fallSpeed, 14); //left
                                spawnEnemyType3(areaX + (areaWidth / 4f) * 3 - Enemy.type2Size, startY, fallSpeed, 14); //right
                            } else if (8 <= phaseStep && phaseStep < 13)
                                spawnFast(areaX + (areaWidth / 10f) * 9 - Enemy.type1Size, startY, fallSpeed, 20);
                        }
                        // Ends at step 13 once no enemies remain, or after tick 180 regardless.
                        if (13 <= phaseStep && (!hasLiveTargets() || 180 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 16:
                    {
                        if (phaseStep == 0) {
                            float startY = areaY + areaHeight + Enemy.type4Size;
                            float fallSpeed = -(areaHeight / 75f);
                            spawnFallingEnemy( areaX + (areaWidth / 2f) - (Enemy.type4Size / 2f), startY, fallSpeed, 2, true);
                        } else if (phaseStep == 1 && 25 < phaseTicks) {
                            float startY = areaY + areaHeight;
                            float fallSpeed = -(areaHeight / 75f);
                            spawnEnemyType3(areaX + (areaWidth / 10f) * 2, startY, fallSpeed, 17);
                            spawnEnemyType3(areaX + (areaWidth / 10f) * 8 - Enemy.type2Size, startY, fallSpeed, 17); }
                        else {
                            if (3 <= phaseStep && phaseStep < 5 && 50 < phaseTicks) {
                                float startY = areaY + areaHeight;
                                float fallSpeed = -(areaHeight / 75f);
                                spawnEnemyType3(areaX + (areaWidth / 10f) * 9.5f - Enemy.type2Size, startY, fallSpeed, 16);
                                spawnEnemyType3(areaX + (areaWidth / 10f) * .5f, startY, fallSpeed, 16);
                            }
                        }
                        if (5 <= phaseStep && (!hasLiveTargets() || 200 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 17:
                    {
                        // Every 4 ticks. The first six steps alternate types 13 and 15, the next
                        // six alternate 14 and 16.
                        if (phaseTicks % 4 == 0 && phaseStep < 12) {
                            if (phaseStep >= 0 && phaseStep < 6)
                                spawnFast( 0f, 0f, 0f, (1 == phaseStep || 3 == phaseStep || 5 == phaseStep) ? 15 : 13);
                            else if (6 <= phaseStep && phaseStep < 12)
                                spawnFast( 0f, 0f, 0f, (6 == phaseStep || 8 == phaseStep || 10 == phaseStep) ? 16 : 14);
                        }
                        if (12 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 18:
                        if (phaseStep == 0) {
                            spawnFallingEnemy( 0f, 0f, 0f, 4, false);
                            spawnFallingEnemy( 0f, 0f, 0f, 5, false);
                        }
                        if (2 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 19:
                    {
                        float fallSpeed = -(areaHeight / 80f);
                        float startX = areaX + (areaWidth / 8f);
                        float startY = areaY + areaHeight + Enemy.type1Size;
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            if (phaseStep >= 0 && phaseStep < 5)
                                spawnFast(startX, startY, fallSpeed, 19);
                            else if (5 <= phaseStep && phaseStep < 10)
                                spawnFast(areaX + (areaWidth / 8f) * 7 - Enemy.type1Size, startY, fallSpeed, 20);
                        }
                        if (10 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 20:
                        if (phaseStep == 0) {
                            float startY = areaY + areaHeight + Enemy.type4Size;
                            float fallSpeed = -(areaHeight / 75f);
                            spawnFallingEnemy( areaX + (areaWidth / 2f) - (Enemy.type4Size / 2f), startY, fallSpeed, 1, false);
                        }
                        else if (phaseStep == 1 && 15 < phaseTicks) {
                            float startY = areaY + areaHeight + Enemy.type4Size;
                            float fallSpeed = -(areaHeight / 75f);
                            spawnFallingEnemy( areaX + (areaWidth / 5f) - (Enemy.type4Size / 2f), startY, fallSpeed, 2, false);
                            spawnFallingEnemy( areaX + (areaWidth / 5f) * 4 - (Enemy.type4Size / 2f), startY, fallSpeed, 2, false);
                        }
                        else {
                            if ((phaseTicks % 10) == 0 && (3 <= phaseStep && phaseStep < 13) && 100 < phaseTicks) {
                                spawnPatternEnemy( 0f, 0f, 0f, 1);
                                spawnPatternEnemy( 0f, 0f, 0f, 0);
                            }
                        }
                        if (13 <= phaseStep && 225 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 21:
                        if (phaseTicks % 4 == 0 && phaseStep < 12) {
                            // Steps 0 to 2 spawn types 9, 7 and 11. Steps 3 to 5 spawn 10, 8 and
                            // 12, but only after tick 75.
                            if (phaseStep >= 0 && phaseStep < 3)
                                spawnEnemyType3( 0f, 0f, 0f, (1 == phaseStep) ? 7 : ((2 == phaseStep) ? 11 : 9));
                            else {
                                if (3 <= phaseStep && phaseStep < 6 && 75 < phaseTicks)
                                    spawnEnemyType3( 0f, 0f, 0f, (4 == phaseStep) ? 8 : ((5 == phaseStep) ? 12 : 10));
                            }
                        }
                        if (6 <= phaseStep && (!hasLiveTargets() || 250 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 22:
                        if (phaseStep == 0)
                            spawnFallingEnemy( 0f, 0f, 0f, 4, false);
                        else if (phaseStep == 1 && 20 < phaseTicks)
                            spawnFallingEnemy( 0f, 0f, 0f, 5, false);
                        else if (phaseStep == 2 && 70 < phaseTicks)
                            spawnFallingEnemy( 0f, 0f, 0f, 8, true);
                        else if (phaseStep == 3 && 90 < phaseTicks)
                            spawnFallingEnemy( 0f, 0f, 0f, 9, false);
                        else if (3 <= phaseStep && phaseStep < 6) {
                            if (250 < phaseTicks) {
                                spawnEnemyType3( 0f, 0f, 0f, 1);
                                spawnEnemyType3( 0f, 0f, 0f, 3);
                                spawnEnemyType3( 0f, 0f, 0f, 5);
                            }
                        } else if (6 <= phaseStep && phaseStep < 9) {
                            if (275 < phaseTicks) {
                                spawnEnemyType3( 0f, 0f, 0f, 2);
                                spawnEnemyType3( 0f, 0f, 0f, 4);
                                spawnEnemyType3( 0f, 0f, 0f, 6);
                            }
                        }
                        if (9 <= phaseStep && 400 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 23:
                        if (phaseTicks % 10 == 0 && phaseStep < 40) {
                            spawnFast( 0f, 0f, 0f, 9);
                            spawnFast( 0f, 0f, 0f, 10);
                        }
                        // Ends after 40 steps and tick 400, or earlier once the field is empty and
                        // at least 300 ticks have passed.
                        if ((40 <= phaseStep && 400 < phaseTicks) || (!hasLiveTargets() && 300 <= phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 24:
                        soundManager.fadeOutMusic();
                        showingWarning = true;
                        // fireHeld stops player fire while the music fades. fadeOutMusic is called
                        // on every frame of this phase.
                        fireHeld = true;
                        // phaseStep is not reset here. Case 25 relies on the 0 left by the reset
                        // at the end of case 23.
                        if (115 < phaseTicks) {
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 25:
                        // One-time setup, guarded by phaseStep and then raised so it does not
                        // repeat. Level ids 12 and 13 skip the music here, as they skip the state
                        // changes below.
                        if (phaseStep == 0) {
                            showingWarning = false;
                            if (gameState != 12 && gameState != 13) {
                                soundManager.loadMusic(this, 6);
                                soundManager.playMusic();
                            }
                            boss1.reset();
                            bossGone = false;
                            phaseStep++;
                        }
                        if (bossGone) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            // Jumps straight to 98. No phase between 25 and 98 is ever entered.
                            phase = 98;
                            fireHeld = true;
                        }
                        break;
                    case 98:
                        // Waits until the bossExplosion sprite is no longer alive.
                        if (!bossExplosion.alive) {
                            phaseTicks = 0;
                            phase = 99;
                        }
                        break;
                    case 99:
                        soundManager.fadeOutMusic();
                        {
                            // The counter restarts each time 60 is passed and phase stays 99. For
                            // level ids 12 and 13 no state change follows.
                            if (60 < phaseTicks) {
                                phaseTicks = 0;
                                if (gameState != 12 && gameState != 13) {
                                    setGameState(29);
                                }
                            }
                        }
                        break;
                }
                // The counter is raised after the switch. A phase reset to 0 is therefore seen as
                // 1 on its first frame, so a "% 10 == 0" spawn first fires at tick 10.
                phaseTicks++;
                updateEnemies();
                updateBoss();
                updateCollisions();
            }
            break;
            case 2: {
                updateStage2();
            }
            break;
            case 3: {
                updateStage3();
            }
            break;
            case 4: {
                updateStage4();
            }
            break;
            case 5: {
                updateStage5();
            }
            break;
        }

        for (int i = 0; i < 10; i++) {
            if (powerUps[i].active) {
                powerUps[i].update();
                // A pickup is taken only while the player is active, alive, not flashing and not
                // already powering up.
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp) {
                    if (powerUps[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.startPowerUp(powerUps[i].state);
                    }
                }
            }
        }
        // The player's centre is passed to every live pickup's update on this frame.
        float centerX = player.x + (Player.width / 2f);
        float centerY = player.y + (Player.height / 2f);
        for (int i = 0; i < HOMING_SHIP_POOL_SIZE; i++) {
            if (homingShips[i].alive) {
                homingShips[i].update(centerX, centerY);
                if (Player.active && !Player.dead) {
                    if (homingShips[i].collideWith(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        // Counts one per colliding pickup per frame, with a sound each time.
                        collectedCount++;
                        soundManager.playSfx(4);
                    }
                }
            }
        }
        stageTicks++;
        if (gameState != 12 && gameState != 13) {
            if (!Player.active) {
                // spareLives acts as the spare count. At 0 or below the game goes to state
                // 12. Otherwise one is spent and the player is reset one height lower and set
                // flashing.
                if (spareLives <= 0) {
                    setGameState(12);
                } else {
                    spareLives--;
                    player.reset();
                    player.place(player.x, player.y + Player.height);
                    player.startFlash();
                }
            }
        }
    }

    // spawns a type 39 enemy with the given pattern in the first free slot, with a random tick offset
    private void spawnEnemyType39(float x, float y, float velocityY, int pattern) {
        for (int index = 0; index < ENEMY_POOL_SIZE; index++) {
            if (!enemies[index].active) {
                enemies[index].spawn(x, y, 0f, velocityY, pattern, 39, false);
                // Gives each spawned enemy its own tick offset in the range 0 to 999.
                enemies[index].tick = (int) (Math.random() * 1000);
                phaseStep++;
                break;
            }
        }
    }

	//
	// *** GLOBALS & VARS ***
	//
	public int sw;
	public int sh;
	public int currentMs;
	
	//
	// *** PHASE UPDATE ***
	//
	// Steps the scripted stage: each phase spawns by timer and sub phase,
	// then resets both and moves on to the next phase.
	private void updateStage2()
	{
		// update phases...
		switch (phase) 
		{
			case 1:
			{
				// The stage script stays here until started is set. Its exit clears bossActive, so
				// phase 3 begins with no boss spawns.
				if (started)
				{
					phaseStep = 0; 
					// phaseTicks is reset to 0 here, but the increment after the switch makes it 1
					// before the next phase first runs. So a "phaseTicks % 5 == 0" test in the new
					// phase first passes at tick 5, not on entry.
					phaseTicks = 0;
					phase++;
					bossActive = false;
				}
				break;
			}
			case 2:
			{
				if (phaseTicks % 5 == 0 && phaseStep < 12) 
				{						
					if (phaseStep == 0) 
					{
						float y = areaY + areaHeight - (Enemy.type1Size * 2);
						// areaX + areaWidth is the right edge. areaX - type1Size below is
						// one type1Size left of the area, so the two pairs come in from opposite
						// sides.
						float x = areaX + areaWidth;
						
						spawnEnemyType6(x, y, 0, 1);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 1);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 4);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 4);
					} 
					else if (phaseStep == 4) 
					{
						float y = areaY + areaHeight - (Enemy.type1Size * 2.5f);
						float x = areaX + areaWidth;
						
						spawnEnemyType6(x, y, 0, 2);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 2);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 5);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 5);
					} 
					else if (phaseStep == 8) 
					{
						float y = areaY + areaHeight - (Enemy.type1Size * 2);
						float x = areaX + areaWidth;
						
						spawnEnemyType6(x, y, 0, 3);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 3);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 6);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 6);
					}
				}
					
				// The exit needs both conditions: sub phase 12 or later and more than 50 ticks in
				// this phase.
				if (phaseStep >= 12 && phaseTicks > 50) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 3:
			{
				if (phaseStep == 0)
					spawnEnemyType10(areaX + areaWidth / 10.0f, areaY + areaHeight + Enemy.type37Size, -(areaHeight / 100.0f), 2);
					
				// The float divisor keeps the fraction: areaHeight 150 gives a velY of -2.0. areaHeight 100
				// gives -1.33, where integer division would give -1.
				float velY = -(areaHeight / 75.0f);
				float x, y;
					
				// Seven eighths across the area, pulled back by one type1Size. With areaWidth
				// 800 and type1Size 20 this gives areaX + 680.
				x = areaX + ((areaWidth / 8.0f) * 7 - Enemy.type1Size);
				y = areaY + areaHeight + Enemy.type1Size;
					
				if (phaseTicks % 7 == 0 && phaseTicks >= 100 && phaseStep > 0 && phaseStep < 6) 						
					spawnEnemyType8(x, y, velY, 6);
					
				// bossActive is set before the edge-spawn test below, so the right-edge volley can
				// start on the same tick it turns on. It is triggered either by 250 ticks or by a
				// clear field at sub phase 6.
				if (phaseTicks >= 250 || (!hasLiveTargets() && 6 == phaseStep))
					bossActive = true;
					
				// right edge
				if (phaseTicks % 5 == 0 && bossActive && 6 <= phaseStep && phaseStep < 12) 
				{						
					float rightEdgeX = areaX + areaWidth;
										
					if (phaseStep == 6) 
					{
						spawnEnemyType6(rightEdgeX, areaY + areaHeight - (Enemy.type1Size * 2), 0, 1);
						spawnEnemyType6(rightEdgeX, areaY + areaHeight - (Enemy.type1Size * 3), 0, 1);								
					} 
					else if (phaseStep == 8) 
					{
						spawnEnemyType6(rightEdgeX, areaY + areaHeight - (Enemy.type1Size * 2.5f), 0, 2);
						spawnEnemyType6(rightEdgeX, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 2);
					} 
					else if (phaseStep == 10) 
					{
						spawnEnemyType6(rightEdgeX, areaY + areaHeight - (Enemy.type1Size * 2), 0, 3);
						spawnEnemyType6(rightEdgeX, areaY + areaHeight - (Enemy.type1Size * 3), 0, 3);	
					}
				}
				
				if (phaseStep >= 12) 
				{					
					// Volleys only come while no enemy is alive, so a surviving enemy pauses the
					// pattern but not the timer. Past 450 ticks the phase ends whether or not the
					// pattern finished.
					if (!hasLiveTargets() && phaseTicks < 425)
					{
						if (phaseTicks % 5 == 0)
						{
							// Sub phases 12, 18..20 and 24..26 spawn types 8..10, and 15..17 and
							// 21..23 spawn types 11..13. Sub phases 13 and 14 spawn nothing.
							if (phaseStep == 12 || (18 <= phaseStep && phaseStep < 21) || (24 <= phaseStep && phaseStep < 27)) 
							{							
								spawnEnemyType6(0, 0, 0, 8);
								spawnEnemyType6(0, 0, 0, 9);
								spawnEnemyType6(0, 0, 0, 10);
							} 
							else if ((15 <= phaseStep && phaseStep < 18) || (21 <= phaseStep && phaseStep < 24)) 
							{	
								spawnEnemyType6(0, 0, 0, 11);
								spawnEnemyType6(0, 0, 0, 12);
								spawnEnemyType6(0, 0, 0, 13);	
							} 
						}
						
						if (27 <= phaseStep && !hasLiveTargets())
							phaseTicks += 425;
					}
					
					// next phase ...
					if (phaseTicks > 450) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						bossActive = false;
						phase++;
					}
				}
				break;
			}
			case 4:
			{
				if (phaseTicks % 10 == 0 && phaseStep < 18) 
				{						
					float x = areaX + areaWidth;
					float y = areaY + areaHeight - Enemy.type2Size;
						
					spawnEnemyType8(x, y, 0, 11);
					spawnEnemyType8(areaX - Enemy.type2Size, y, 0, 12);						
				}
					
				if (phaseStep == 10) 
				{
					spawnEnemyType9(3);
					spawnEnemyType9(4);
				}
					
				if (phaseStep >= 18 && phaseTicks > 200) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 5:
			{
				if (phaseStep == 0)
					spawnEnemyType10(areaX + areaWidth / 10.0f * 9 - Enemy.type37Size, areaY + areaHeight + Enemy.type37Size, -(areaHeight / 100.0f), 3);
				
				float velY = -(areaHeight / 75.0f);
				float x, y;
					
				x = areaX + (areaWidth / 8.0f);
				y = areaY + areaHeight + Enemy.type1Size;
					
				if (phaseTicks % 7 == 0 && phaseTicks >= 100 && phaseStep > 0 && phaseStep < 6) 								
					spawnEnemyType8(x, y, velY, 5);
				
				if (phaseTicks >= 250 || (!hasLiveTargets() && 6 == phaseStep))
					bossActive = true;
					
				// left edge
				if (phaseTicks % 5 == 0 && bossActive && 6 <= phaseStep && phaseStep < 12) 
				{
					x = areaX - Enemy.type1Size;
										
					if (phaseStep == 6) 
					{
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 2), 0, 4);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 4);							
					} 
					else if (phaseStep == 8) 
					{
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 2.5f), 0, 5);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 5);										
					} 
					else if (phaseStep == 10) 
					{
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 2), 0, 6);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 6);							
					}
				}
				
				if (phaseStep >= 12) 
				{					
					if (!hasLiveTargets() && phaseTicks < 425)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 12 || (18 <= phaseStep && phaseStep < 21) || (24 <= phaseStep && phaseStep < 27)) 
							{							
								spawnEnemyType6(0, 0, 0, 8);
								spawnEnemyType6(0, 0, 0, 9);
								spawnEnemyType6(0, 0, 0, 10);
							} 
							else if ((15 <= phaseStep && phaseStep < 18) || (21 <= phaseStep && phaseStep < 24)) 
							{	
								spawnEnemyType6(0, 0, 0, 11);
								spawnEnemyType6(0, 0, 0, 12);
								spawnEnemyType6(0, 0, 0, 13);	
							} 
						}
						
						if (27 <= phaseStep && !hasLiveTargets())
							phaseTicks += 425;
					}
					
					// next phase ...
					if (phaseTicks > 450) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						bossActive = false;
						phase++;
					}
				}
				break;
			}
			case 6:
			{
				float velY, x, y;
				
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{						
					y = areaY + areaHeight - Enemy.type2Size;
					
					spawnEnemyType8(areaX - Enemy.type2Size, y, 0, 12);
				}
					
				velY = -(areaHeight / 75.0f);
				x = areaX + ((areaWidth / 8.0f) * 7 - Enemy.type1Size);	
				y = areaY + areaHeight + Enemy.type1Size;
					
				if (phaseTicks % 7 == 0 && phaseStep < 9)									
					spawnEnemyType8(x, y, velY, 26);
					
				if (phaseStep == 7)
					spawnEnemyType9(4);
					
				if (phaseStep >= 12 && phaseTicks > 175) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 7:
			{
				float velY, x, y;
				
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{
					x = areaX + areaWidth;
					y = areaY + areaHeight - Enemy.type2Size;						
						
					spawnEnemyType8(x, y, 0, 11);
				}
					
				velY = -(areaHeight / 75.0f);
				x = areaX + (areaWidth / 8.0f);
				y = areaY + areaHeight + Enemy.type1Size;
									
				if (phaseTicks % 7 == 0 && phaseStep < 9)																	
					spawnEnemyType8(x, y, velY, 25);
					
				if (phaseStep == 7)
					spawnEnemyType9(3);
					
				if (phaseStep >= 12 && phaseTicks > 175) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 8:
			{
				if (phaseStep == 0)				
					spawnEnemyType10(areaX + areaWidth / 2.0f - Enemy.type5Size / 2.0f, areaY + areaHeight + 10, -(areaHeight / 100.0f), 1);
				else if (phaseStep == 1 && phaseTicks > 125) 
				{
					spawnEnemyType9(1);
					spawnEnemyType9(2);
				}
				else if (phaseTicks % 5 == 0 && phaseTicks > 350 && (3 <= phaseStep && phaseStep < 15))
				{
					float x, y;
					
					if (phaseStep == 3)
					{
						y = areaY + areaHeight - (Enemy.type1Size * 2);
						x = areaX + areaWidth;
						spawnEnemyType6(x, y, 0, 1);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 1);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 4);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 4);														
					}
					else if (phaseStep == 7)
					{
						y = areaY + areaHeight - (Enemy.type1Size * 2.5f);
						x = areaX + areaWidth;
						spawnEnemyType6(x, y, 0, 2);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 2);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 5);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 5);
					}
				}
									
				if (phaseStep >= 11) 
				{					
					// Unlike phases 3 and 5, there is no jump ahead of the timer here. This phase
					// always runs until phaseTicks passes 500.
					if (!hasLiveTargets() && phaseTicks < 475)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 11 || (17 <= phaseStep && phaseStep < 20) || (23 <= phaseStep && phaseStep < 26)) 
							{							
								spawnEnemyType6(0, 0, 0, 8);
								spawnEnemyType6(0, 0, 0, 9);
								spawnEnemyType6(0, 0, 0, 10);
							} 
							else if ((14 <= phaseStep && phaseStep < 17) || (20 <= phaseStep && phaseStep < 23) || (26 <= phaseStep && phaseStep < 29)) 
							{	
								spawnEnemyType6(0, 0, 0, 11);
								spawnEnemyType6(0, 0, 0, 12);
								spawnEnemyType6(0, 0, 0, 13);	
							} 
						}
					}
										
					// next phase ...
					if (phaseTicks > 500) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}
				}
				break;
			}
			case 9:
			{
				if (phaseStep == 0)								
				{
					spawnEnemyType12();
					// Clearing bossGone after spawnEnemyType12 means a true value left over, or one set
					// during the call, cannot end this phase through the check below in the same
					// call. The phase only moves on once bossGone becomes true again.
					bossGone = false;
				}
				
				if (phaseTicks >= 20 && phaseStep > 0 && phaseStep < 13 && phaseTicks % 8 == 0) 
				{
					// the left side	
					float velY = -(areaHeight / 80.0f);
					float x = areaX + areaWidth / 15.0f;	
					float y = areaY + areaHeight + Enemy.type1Size;
					
					spawnEnemyType8(x, y, velY, 1);
									
					// and the right one...				
					x = areaX + areaWidth / 15.0f * 14 - Enemy.type1Size;
					spawnEnemyType8(x, y, velY, 2);					
				}
				
				if (bossGone) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 10:
			{
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{
					int angleOffset = 0;
					// Makes 12 calls with angleOffset = 0, 30, 60 ... 330.
					for (int i = 0; i < 12; i++) 
					{
						spawnSweeper(angleOffset, true);
						angleOffset += 30;
					}
				} 
				else
					if (phaseTicks % 10 == 0 && (12 <= phaseStep && phaseStep < 24) && phaseTicks > 100) 
					{
						int angleOffset = 0;
						for (int i = 0; i < 12; i++) 
						{
							spawnSweeper(angleOffset, false);
							angleOffset += 30;
						}
					}
					
				if (phaseStep >= 24 && (!hasLiveTargets() || phaseTicks > 300)) 
				{ 
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}									
				break;
			}
			case 11:
			{
				if (phaseTicks % 5 == 0) 
				{						
					if (phaseStep == 0) 
					{
						spawnEnemyType6(0, 0, 0, 8);
						spawnEnemyType6(0, 0, 0, 9);
						spawnEnemyType6(0, 0, 0, 10);
					}
					else if (phaseTicks > 25 && 3 <= phaseStep && phaseStep < 6) 
					{
						spawnEnemyType6(0, 0, 0, 11);
						spawnEnemyType6(0, 0, 0, 12);
						spawnEnemyType6(0, 0, 0, 13);						
					}
					else if (phaseTicks > 50 && 6 <= phaseStep && phaseStep < 9) 
					{
						spawnEnemyType6(0, 0, 0, 8);
						spawnEnemyType6(0, 0, 0, 9);
						spawnEnemyType6(0, 0, 0, 10);						
					}
					else if (phaseTicks > 75 && 9 <= phaseStep && phaseStep < 12) 
					{
						spawnEnemyType6(0, 0, 0, 11);
						spawnEnemyType6(0, 0, 0, 12);
						spawnEnemyType6(0, 0, 0, 13);						
					}
				}
					
				if (phaseStep >= 12 && phaseTicks > 100) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}																		
				break;
			}
			case 12:
			{
				if (phaseStep == 0)
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 1, false);
				else if (phaseTicks % 8 == 0 && phaseStep > 0 && phaseStep < 6 && phaseTicks >= 30) 
				{ 
					float velY = -(areaHeight / 80.0f);
					float x = areaX + areaWidth / 8.0f * 7 - Enemy.type1Size;
					float y = areaY + areaHeight + Enemy.type1Size;
						
					spawnEnemyType8(x, y, velY, 20);							
				} 
				else if (phaseStep == 6 && phaseTicks >= 70) 
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 2, false);
				else if (phaseTicks % 8 == 0 && 7 <= phaseStep && phaseStep < 12 && phaseTicks >= 100) 
				{ 
					float velY = -(areaHeight / 80.0f);
					float x = areaX + areaWidth / 8.0f;
					float y = areaY + areaHeight + Enemy.type1Size;
						
					spawnEnemyType8(x, y, velY, 19);							
				} 
				else if (phaseStep == 12 && phaseTicks >= 140) 
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 1, false);
				else if (phaseTicks % 10 == 0 && 13 <= phaseStep && phaseStep < 18 && phaseTicks >= 170) 
				{
					float x = areaX + areaWidth;
					float y = areaY + areaHeight - Enemy.type2Size;
						
					spawnEnemyType8(x, y, 0, 11);
				} 
				else if (phaseStep == 18 && phaseTicks >= 210) 
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 2, false);
				else if (phaseTicks % 10 == 0 && 19 <= phaseStep && phaseStep < 24 && phaseTicks >= 240) 
					spawnEnemyType8(areaX - Enemy.type2Size, areaY + areaHeight - Enemy.type2Size, 0, 12);
					
				if (phaseStep >= 24 && phaseTicks > 300) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 13:
			{
				if (phaseStep == 0)				
					spawnEnemyType10(areaX + areaWidth / 2.0f - Enemy.type5Size / 2.0f, areaY + areaHeight + 10, -(areaHeight / 100.0f), 1);
				else if (phaseStep == 1 && phaseTicks > 100) 
				{
					spawnStatic(0, 0, 3, false);
					spawnStatic(0, 0, 4, false);					
				}
					
				if (phaseStep >= 3) 
				{					
					// Volleys alternate columns at 10%, 30%, 70% and 90% of areaWidth and then
					// come back. Each one is a type-15 spawn flanked by two type-14 spawns a
					// quarter column to each side.
					if (!hasLiveTargets() && phaseTicks < 500)
					{
						if (phaseTicks % 10 == 0)
						{
							if ((3 <= phaseStep && phaseStep < 6) ||  (21 <= phaseStep && phaseStep < 24)) 
							{
								float velY = -(areaHeight / 50.0f);
								float x = areaX + areaWidth / 10.0f;
								float y = areaY + areaHeight + Enemy.type1Size;
								
								spawnEnemyType6(x, y, velY, 15);
								
								x = areaX + areaWidth / 10.0f * 0.25f;
								y = areaY + areaHeight + (Enemy.type1Size * 2);
								spawnEnemyType6(x, y, velY, 14);
								
								x = areaX + areaWidth / 10.0f * 1.75f;
								spawnEnemyType6(x, y, velY, 14);
							} 
							else if ((6 <= phaseStep && phaseStep < 9) ||  (18 <= phaseStep && phaseStep < 21)) 
							{
								float velY = -(areaHeight / 50.0f);
								float x = areaX + areaWidth / 10.0f * 3.0f;
								float y = areaY + areaHeight + Enemy.type1Size;
								
								spawnEnemyType6(x, y, velY, 15);
								
								x = areaX + areaWidth / 10.0f * 2.25f;
								y = areaY + areaHeight + (Enemy.type1Size * 2);
								spawnEnemyType6(x, y, velY, 14);
								
								x = areaX + areaWidth / 10.0f * 3.75f;
								spawnEnemyType6(x, y, velY, 14);
							} 
							else if ((9 <= phaseStep && phaseStep < 12) ||  (15 <= phaseStep && phaseStep < 18)) 
							{
								float velY = -(areaHeight / 50.0f);
								float x = areaX + areaWidth / 10.0f * 7.0f - Enemy.type1Size;
								float y = areaY + areaHeight + Enemy.type1Size;
								
								spawnEnemyType6(x, y, velY, 15);
								
								x = areaX + areaWidth / 10.0f * 6.25f - Enemy.type1Size;
								y = areaY + areaHeight + (Enemy.type1Size * 2);
								spawnEnemyType6(x, y, velY, 14);
								
								x = areaX + areaWidth / 10.0f * 7.75f - Enemy.type1Size;
								spawnEnemyType6(x, y, velY, 14);
							}
							else if (12 <= phaseStep && phaseStep < 15) 
							{
								float velY = -(areaHeight / 50.0f);
								float x = areaX + areaWidth / 10.0f * 9.0f - Enemy.type1Size;
								float y = areaY + areaHeight + Enemy.type1Size;
								
								spawnEnemyType6(x, y, velY, 15);
								
								x = areaX + areaWidth / 10.0f * 8.25f - Enemy.type1Size;
								y = areaY + areaHeight + (Enemy.type1Size * 2);
								spawnEnemyType6(x, y, velY, 14);
								
								x = areaX + areaWidth / 10.0f * 9.75f - Enemy.type1Size;
								spawnEnemyType6(x, y, velY, 14);
							}
						}
					}
					
					// next phase ...
					if (phaseTicks > 525) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}					
				}
					
				break;
			}
			case 14:
			{
				if (phaseStep == 0) 
				{					
					// Waves 5 and 6 start together on entry. Waves 3 and 4 follow at sub phase 2
					// once 100 ticks have passed.
					spawnStatic(0, 0, 5, true);
					spawnStatic(0, 0, 6, false);
				} 
				else if (phaseStep == 2 && phaseTicks > 100) 
				{
					spawnStatic(0, 0, 3, false);
					spawnStatic(0, 0, 4, false);						
				}
					
				if (phaseStep >= 4) 
				{					
					if (!hasLiveTargets() && phaseTicks < 280)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 4 || (10 <= phaseStep && phaseStep < 13) || (16 <= phaseStep && phaseStep < 19)) 
							{							
								spawnEnemyType6(0, 0, 0, 8);
								spawnEnemyType6(0, 0, 0, 9);
								spawnEnemyType6(0, 0, 0, 10);
							} 
							else if ((7 <= phaseStep && phaseStep < 10) || (13 <= phaseStep && phaseStep < 16)) 
							{	
								spawnEnemyType6(0, 0, 0, 11);
								spawnEnemyType6(0, 0, 0, 12);
								spawnEnemyType6(0, 0, 0, 13);	
							} 
						}
					}
					
					// next phase ...
					if (phaseTicks > 300) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}
				}					
					
				break;
			}
			case 15:
			{
				
				if (phaseTicks % 5 == 0 && phaseStep < 12) 
				{						
					if (phaseStep == 0) 
					{
						float y = areaY + areaHeight - (Enemy.type1Size * 2);
						float x = areaX + areaWidth;
						
						spawnEnemyType6(x, y, 0, 1);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 1);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 4);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 4);
					} 
					else if (phaseStep == 4) 
					{
						float y = areaY + areaHeight - (Enemy.type1Size * 2.5f);
						float x = areaX + areaWidth;
						
						spawnEnemyType6(x, y, 0, 2);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 2);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 5);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3.5f), 0, 5);
					} 
					else if (phaseStep == 8) 
					{
						float y = areaY + areaHeight - (Enemy.type1Size * 2);
						float x = areaX + areaWidth;
						
						spawnEnemyType6(x, y, 0, 3);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 3);
						
						x = areaX - Enemy.type1Size;
						spawnEnemyType6(x, y, 0, 6);
						spawnEnemyType6(x, areaY + areaHeight - (Enemy.type1Size * 3), 0, 6);
					}
				}
				
				if (phaseStep >= 12 && phaseTicks > 75) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 16:
			{
				if (phaseStep == 0)
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 1, false);
				else if (phaseStep == 1 && phaseTicks >= 45)
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 1, false);
				else if (phaseStep == 2 && phaseTicks >= 90) 
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 1, true);
				else if (phaseStep == 3 && phaseTicks >= 135)
					spawnStatic(areaX + areaWidth / 2.0f - Enemy.type10Size / 2.0f, areaY + areaHeight + Enemy.type10Size, 1, false);
				
				if (phaseStep >= 4 && phaseTicks > 200) 
				{ 
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}				
				break;
			}				
			case 17:
			{
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{
					int angleOffset = 0;
					for (int i = 0; i < 12; i++) 
					{
						spawnSweeper(angleOffset, true);
						angleOffset += 30;
					}
				} 
				else if (phaseTicks % 10 == 0 && (12 <= phaseStep && phaseStep < 24)) 
				{
					if (phaseTicks > 100)
					{
						int angleOffset = 0;
						for (int i = 0; i < 12; i++) 
						{
							spawnSweeper(angleOffset, false);
							angleOffset += 30;
						}
					}
				}
				else if (phaseTicks % 10 == 0 && (24 <= phaseStep && phaseStep < 36)) 
				{
					if (phaseTicks > 200)
					{
						int angleOffset = 0;
						for (int i = 0; i < 12; i++) 
						{
							spawnSweeper(angleOffset, true);
							angleOffset += 30;
						}
					}
				}
				else if (phaseTicks % 10 == 0 && (24 <= phaseStep && phaseStep < 48) && phaseTicks > 300) 
				{
					int angleOffset = 0;
					for (int i = 0; i < 12; i++) 
					{
						spawnSweeper(angleOffset, false);
						angleOffset += 30;
					}
				}
					
				if (phaseStep >= 48) 
				{
					// The sub phases here are offset by 48: 48, 54..56 and 60..62 spawn types
					// 8..10, and 51..53, 57..59 and 63..65 spawn types 11..13.
					if (!hasLiveTargets() && phaseTicks < 620)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 48 || (54 <= phaseStep && phaseStep < 57) || (60 <= phaseStep && phaseStep < 63)) 
							{							
								spawnEnemyType6(0, 0, 0, 8);
								spawnEnemyType6(0, 0, 0, 9);
								spawnEnemyType6(0, 0, 0, 10);
							} 
							else if ((51 <= phaseStep && phaseStep < 54) || (57 <= phaseStep && phaseStep < 60) || (63 <= phaseStep && phaseStep < 66)) 
							{	
								spawnEnemyType6(0, 0, 0, 11);
								spawnEnemyType6(0, 0, 0, 12);
								spawnEnemyType6(0, 0, 0, 13);	
							} 
						}
					}
					
					// next phase ...
					if (phaseTicks > 650) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}
				}
								
				break;
			}						
			case 18:
			{
				// This runs on every tick of phase 18, so fadeOutMusic is called repeatedly, about
				// 116 times, before the phase moves on.
				soundManager.fadeOutMusic();
				showingWarning = true;
				fireHeld = true;
				
				// next phase ...
				if (phaseTicks > 115) 
				{
					// Only the timer is reset. phaseStep keeps its value into phase 19, whose
					// setup block needs phaseStep == 0.
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 19:
			{
				if (phaseStep == 0) 
				{
					showingWarning = false;
					
					// Levels 12 and 13 keep their current music and skip loading track 6.
					if (gameState != 12 && gameState != 13) 
					{
						soundManager.loadMusic(this, 6);
						soundManager.playMusic();
					}
										
					boss2.start();
					bossGone = false;
					phaseStep++;
				}
				
				if (bossGone) 
				{
					phaseStep = 0;
					phaseTicks = 0;
					// Jumps straight to 98 and skips 20..97. Those values fall to the default
					// case.
					phase = 98;
					fireHeld = true;
				}
				break;
			}
			case 98:
			{
				// The last phase only waits for bossExplosion.alive to turn false.
				if (!bossExplosion.alive) 
				{
					phaseTicks = 0;
					phase = 99;
				}
				break;
			}
			case 99: 
			{
				soundManager.fadeOutMusic();
				
				if (phaseTicks > 60) 
				{
					phaseTicks = 0;
					
					if (gameState != 12 && gameState != 13)
						setGameState(29);					
				}
				break;
			}
			// Phases with no case, such as 0 or 20..97, run no script, but the timer and the
			// updates below still run every call.
			default:
				break;
		}
				
		// advance the phase timer, then update
		phaseTicks++;
		// These updates run after the switch on every call, whatever the phase. That includes
		// phases 18 and later and any phase that just ended.
		updateEnemies();
		updateBoss();
		updateCollisions();

	}

    public int backdrop2;

    /** Activates the first free slot (type 41) and gives it a random tick. */
    private void spawnEnemyType41(float x, float y, float velocityY, int pattern) {
        // Only 35 slots are scanned. When all are active nothing spawns and phaseStep stays
        // unchanged.
        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; ++i) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(x, y, 0.0F, velocityY, pattern, 41, true);
                enemies2[i].tick = (int) (Math.random() * 1000.0);
                ++phaseStep;
                break;
            }
        }
    }

    /**
     * Each phase spawns by phaseStep range, gated by phaseTicks floors and moduli. It leaves with
     * phaseStep and phaseTicks zeroed. No block here raises phaseStep except in phases 12 and 21,
     * so the step ranges move only as phaseStep changes elsewhere.
     */
    void updateStage3()
    {
        // ===== PHASE 1: wait for start =====
        if (phase == 1)
        {
            // started is not cleared here. Both counters are zeroed before ++phase so the next
            // phase starts at step 0.
            if (started) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 2 =====
        else if (phase == 2)
        {
            // spawn every 20 ticks
            if (phaseTicks % 20L == 0L && phaseStep < 12) {
                // x adds a random offset below two thirds of areaWidth, e.g. areaWidth 600 gives 0 to
                // 399. Speed is areaHeight/100, e.g. 12 per tick at areaHeight 1200.
                spawnSpin(areaX + (int) (Math.random() * (areaWidth / 6.0F * 4.0F)), areaY + areaHeight + Enemy.type2Size, -(areaHeight / 100.0F));
            }

            // Needs both 12 steps and more than 300 ticks, whichever comes last.
            if (12 <= phaseStep && 300L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 3 =====
        else if (phase == 3)
        {
            // The branches form an else-if chain, so at most one fires per tick and the lowest
            // matching step range wins.
            float spawnY = areaY + areaHeight;
            if (phaseStep == 0) {
                // Fires on every tick while phaseStep is 0, with no tick gate. x is three quarters
                // of areaWidth less half of type19Size, e.g. areaWidth 800 and type19Size 100 give
                // areaX + 550.
                spawnEnemyType19(areaX + areaWidth / 4.0F * 3.0F - Enemy.type19Size / 2.0F, spawnY, 0.0F, -(areaHeight / 50.0F), 1, true);
            }
            else if (phaseStep == 1 && 25L <= phaseTicks) {
                spawnEnemyType19(areaX + areaWidth / 4.0F - Enemy.type19Size / 2.0F, spawnY, 0.0F, -(areaHeight / 50.0F), 2, true);
            }
            else if (phaseTicks % 9L == 0L && 75L < phaseTicks && 2 <= phaseStep && phaseStep < 6) {
                float vy = -(areaHeight / 90.0F);
                spawnEnemyType15(areaX + areaWidth / 8.0F, areaY + areaHeight + Enemy.type2Size, vy, 25);
            }
            else if (phaseTicks % 9L == 0L && 150L < phaseTicks && 6 <= phaseStep && phaseStep < 10) {
                float vy = -(areaHeight / 90.0F);
                spawnEnemyType15(areaX + areaWidth / 8.0F * 7.0F - Enemy.type2Size, areaY + areaHeight + Enemy.type2Size, vy, 26);
            }
            else if (phaseTicks % 7L == 0L && 10 <= phaseStep && phaseStep < 18 && 225L < phaseTicks) {
                float y = areaY + areaHeight + Enemy.type1Size;
                float vy = -(areaHeight / 80.0F);
                spawnEnemyType13(areaX + (areaWidth / 7.0F * 3.0F - Enemy.type1Size / 2.0F), y, vy, 3);
                spawnEnemyType13(areaX + (areaWidth / 7.0F * 4.0F - Enemy.type1Size / 2.0F), y, vy, 4);
            }
            else if (phaseTicks % 15L == 0L && 18 <= phaseStep && phaseStep < 21 && 275L < phaseTicks) {
                spawnEnemyType18(0.0F, 0.0F, 0.0F, 17);
            }
            else if (phaseTicks % 15L == 0L && 21 <= phaseStep && phaseStep < 24 && 325L < phaseTicks) {
                spawnEnemyType18(0.0F, 0.0F, 0.0F, 18);
            }
            else if (phaseStep == 24 && 400L <= phaseTicks) {
                spawnEnemyType19(areaX + areaWidth / 2.0F - Enemy.type19Size / 2.0F, spawnY, 0.0F, -(areaHeight / 50.0F), 3, true);
            }
            else if (phaseTicks % 6L == 0L && 475L <= phaseTicks && 25 <= phaseStep && phaseStep < 30) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 1);
            }
            else if (phaseTicks % 6L == 0L && 550L <= phaseTicks && 30 <= phaseStep && phaseStep < 35) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 0);
            }

            // Needs at least 35 steps and more than 600 ticks.
            if (35 <= phaseStep && 600L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 4 =====
        else if (phase == 4)
        {
            // Six rows at 180 with false, then six at 0 with true, one every 10 ticks.
            if (phaseTicks % 10L == 0L && phaseStep < 6) {
                spawnBlinker(180, false);
            }
            else if (phaseTicks % 10L == 0L && 6 <= phaseStep && phaseStep < 12) {
                spawnBlinker(0, true);
            }

            if (12 <= phaseStep && 225L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 5 =====
        else if (phase == 5)
        {
            // Two waves share one y, type21Size * 1.5 short of areaY + areaHeight. One starts at
            // the right edge, the other type21Size left of areaX. Fires every tick while the
            // step is 0.
            if (phaseStep == 0) {
                float x = areaX + areaWidth;
                float y = areaY + areaHeight - Enemy.type21Size * 1.5F;
                spawnRing(x, y, 0.0F, 2, false);
                spawnRing(areaX - Enemy.type21Size, y, 0.0F, 3, false);
            }
            else if (25L <= phaseTicks && phaseTicks % 6L == 0L && 2 <= phaseStep && phaseStep < 7) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 10);
            }
            else if (100L <= phaseTicks && phaseTicks % 6L == 0L && 7 <= phaseStep && phaseStep < 12) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 11);
            }

            if (12 <= phaseStep && 175L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 6 =====
        else if (phase == 6)
        {
            if (phaseStep == 0) {
                float vx = areaHeight / 85.0F;
                float x = areaX - Enemy.type19Size;
                spawnEnemyType19(x, areaHeight / 8.0F * 5.0F + areaY, vx, 0.0F, 6, false);
            }
            else if (phaseTicks % 9L == 0L && phaseStep > 0 && phaseStep < 5 && 50L < phaseTicks) {
                float vy = -(areaHeight / 80.0F);
                spawnEnemyType15(areaX + areaWidth / 5.0F * 3.0F, areaY + areaHeight + Enemy.type2Size, vy, 20);
            }
            else if (phaseTicks % 9L == 0L && 5 <= phaseStep && phaseStep < 10 && 100L < phaseTicks) {
                // extra rocket mid-sequence
                if (phaseStep == 6) {
                    float vx = areaHeight / 85.0F;
                    spawnEnemyType19(areaX + areaWidth, areaY + areaHeight / 8.0F * 4.0F, -vx, 0.0F, 4, false);
                }
                float vy = -(areaHeight / 80.0F);
                spawnEnemyType15(areaX + areaWidth / 5.0F * 2.0F - Enemy.type2Size, areaY + areaHeight + Enemy.type1Size, vy, 19);
            }
            else if (phaseTicks % 10L == 0L && 175L < phaseTicks && 10 <= phaseStep && phaseStep < 14) {
                spawnEnemyType15(areaX + areaWidth, areaY + areaHeight - Enemy.type2Size, 0.0F, 11);
            }
            else if (phaseTicks % 10L == 0L && 250L < phaseTicks && 14 <= phaseStep && phaseStep < 18) {
                float startY = areaY + areaHeight - Enemy.type2Size;
                spawnEnemyType15(areaX - Enemy.type2Size, startY, 0.0F, 12);
            }

            // This runs apart from the chain above, so at steps 14 to 17 smoke and sparks can fire
            // in the same tick. Every 5 ticks before tick 395, while hasLiveTargets() is false: steps
            // 14 and 20 to 22 spawn types 14 to 16. Steps 17 to 19 and 23 to 25 spawn 17 to 19.
            // Steps 15, 16 and 26 up spawn nothing here.
            if (14 <= phaseStep) {
                if (!hasLiveTargets() && phaseTicks < 395L && phaseTicks % 5L == 0L) {
                    if (phaseStep != 14 && (20 > phaseStep || phaseStep >= 23)) {
                        if (17 <= phaseStep && phaseStep < 20 || 23 <= phaseStep && phaseStep < 26) {
                            spawnEnemyType13(0.0F, 0.0F, 0.0F, 17);
                            spawnEnemyType13(0.0F, 0.0F, 0.0F, 18);
                            spawnEnemyType13(0.0F, 0.0F, 0.0F, 19);
                        }
                    } else {
                        spawnEnemyType13(0.0F, 0.0F, 0.0F, 14);
                        spawnEnemyType13(0.0F, 0.0F, 0.0F, 15);
                        spawnEnemyType13(0.0F, 0.0F, 0.0F, 16);
                    }
                }

                // From step 14 on, the exit depends only on ticks passing 400, not on
                // hasLiveTargets().
                if (400L < phaseTicks) {
                    phaseStep = 0;
                    phaseTicks = 0L;
                    ++phase;
                }
            }
        }
        // ===== PHASE 7 =====
        else if (phase == 7)
        {
            // Two projectiles side by side, type2Size apart, ending at the centre of areaWidth.
            if (phaseTicks % 15L == 0L && phaseStep < 4) {
                float topY = areaY + areaHeight;
                float vy = -(areaHeight / 100.0F);
                spawnSpin(areaX + areaWidth / 2.0F - Enemy.type2Size, topY, vy);
                spawnSpin(areaX + areaWidth / 2.0F, topY, vy);
            }
            else if (75L < phaseTicks && phaseTicks % 8L == 0L && 4 <= phaseStep && phaseStep < 8) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 10);
            }
            else if (phaseTicks % 8L == 0L && 8 <= phaseStep && phaseStep < 12) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 11);
            }
            else if (125L < phaseTicks && phaseTicks % 15L == 0L && 12 <= phaseStep && phaseStep < 14) {
                float topY = areaY + areaHeight;
                float vy = -(areaHeight / 100.0F);
                spawnSpin(areaX + areaWidth / 10.0F * 9.0F - Enemy.type2Size, topY, vy);
            }
            else if (phaseTicks % 15L == 0L && 14 <= phaseStep && phaseStep < 16) {
                float topY = areaY + areaHeight;
                float vy = -(areaHeight / 100.0F);
                spawnSpin(areaX + areaWidth / 10.0F, topY, vy);
            }
            else if (225L < phaseTicks && phaseTicks % 10L == 0L && 16 <= phaseStep && phaseStep < 22) {
                float x = areaX + areaWidth / 2.0F - Enemy.type2Size;
                float y = areaY + areaHeight;
                float vy = -(areaHeight / 85.0F);
                spawnEnemyType15(x, y, vy, 23);
                spawnEnemyType15(areaX + areaWidth / 2.0F, y, vy, 23);
            }
            else if (275L < phaseTicks && phaseTicks % 9L == 0L && 22 <= phaseStep && phaseStep < 30) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 0);
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 1);
            }

            // Exits at step 30 or more once ticks pass 400 or hasLiveTargets() returns false.
            if (30 <= phaseStep && (400L < phaseTicks || !hasLiveTargets())) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 8 =====
        else if (phase == 8)
        {
            if (phaseStep == 0) {
                // Repeats each tick while the step is 0. Phases 8 and 10 differ only in the final
                // flag.
                spawnRing(areaX + areaWidth / 2.0F - Enemy.type21Size / 2.0F, areaY + areaHeight, -(areaHeight / 60.0F), 1, false);
            }

            // Requires phaseStep past 0, so the wave call always comes before any exit.
            if (0 < phaseStep && !hasLiveTargets()) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 9 =====
        else if (phase == 9)
        {
            if (phaseTicks % 9L == 0L && phaseStep >= 0 && phaseStep < 8) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 0);
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 1);
            }

            if (8 <= phaseStep && (150L < phaseTicks || !hasLiveTargets())) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 10 =====
        else if (phase == 10)
        {
            if (phaseStep == 0) {
                spawnRing(areaX + areaWidth / 2.0F - Enemy.type21Size / 2.0F, areaY + areaHeight, -(areaHeight / 60.0F), 1, true);
            }

            if (0 < phaseStep && !hasLiveTargets()) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 11: three angle sweeps =====
        else if (phase == 11)
        {
            // There is no tick modulo. While phaseStep is 0 to 6, seven lines at angles 0, 30,
            // ..., 180 spawn on every tick. The later sweeps only add floors of tick 75 and 150.
            if (phaseStep >= 0 && phaseStep < 7) {
                int angle = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLinkedEnemy(1, angle);
                    angle += 30;
                }
            }
            else if (75L < phaseTicks && 7 <= phaseStep && phaseStep < 14) {
                int angle = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLinkedEnemy(1, angle);
                    angle += 30;
                }
            }
            else if (150L < phaseTicks && 14 <= phaseStep && phaseStep < 21) {
                int angle = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLinkedEnemy(1, angle);
                    angle += 30;
                }
            }

            if (21 <= phaseStep && (225L < phaseTicks || !hasLiveTargets())) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 12 =====
        else if (phase == 12)
        {
            // step 0: spawn type 22 in the first free slot
            if (phaseStep == 0) {
                // x is half of Enemy.type22Size left of centre. Start y is Enemy.type22Size past areaY +
                // areaHeight, e.g. areaHeight 1200 and type22Size 64 give areaY + 1264, moving areaHeight/200,
                // 6 per tick, the other way.
                float bossX = areaX + areaWidth / 2.0F - Enemy.type22Size / 2.0F;
                float top = areaY + areaHeight;
                float bossY = Enemy.type22Size + top;
                float bossSpeed = -(areaHeight / 200.0F);
                for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; ++i) {
                    if (!enemies2[i].active) {
                        enemies2[i].spawn(bossX, bossY, 0.0F, bossSpeed, 0, 22, true);
                        ++phaseStep;
                        break;
                    }
                }
                // Cleared after the spawn attempt on every tick step 0 runs, so the check below
                // cannot pass on such a tick. If all 35 slots are taken the step stays 0 and the
                // spawn is retried.
                bossGone = false;
            }
            // go on once bossGone is set again
            if (bossGone) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 13 =====
        else if (phase == 13)
        {
            if (phaseStep == 0) {
                float y = areaY + areaHeight;
                spawnEnemyType19(areaX + areaWidth / 2.0F - Enemy.type19Size / 2.0F, y, 0.0F, -(areaHeight / 50.0F), 1, false);
            }
            else if (phaseTicks % 10L == 0L && 20L < phaseTicks && phaseStep > 0 && phaseStep < 7) {
                float vy = -(areaHeight / 80.0F);
                float x = areaX + areaWidth / 5.0F - Enemy.type2Size / 2.0F;
                float y = areaY + areaHeight;
                spawnEnemyType15(x, y, vy, 1);
                spawnEnemyType15(areaX + areaWidth / 5.0F * 4.0F - Enemy.type2Size / 2.0F, y, vy, 2);
            }
            else if (phaseStep == 7 && 130L <= phaseTicks) {
                float vx = areaHeight / 85.0F;
                float x = areaX - Enemy.type19Size;
                spawnEnemyType19(x, areaHeight / 8.0F * 4.0F + areaY, vx, 0.0F, 6, false);
            }
            else if (phaseTicks % 8L == 0L && 150L <= phaseTicks && 7 <= phaseStep && phaseStep < 15) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 10);
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 11);
            }
            else if (phaseTicks % 12L == 0L && 225L <= phaseTicks && 15 <= phaseStep && phaseStep < 21) {
                float y = areaY + areaHeight;
                float vy = -(areaHeight / 100.0F);
                spawnEnemyType15(areaX + areaWidth / 10.0F * 7.0F - Enemy.type2Size, y, vy, 17);
            }

            // Same pattern as phase 6, shifted. Steps 21, 27 to 29 and 33 to 35 spawn types 14 to
            // 16. Steps 24 to 26, 30 to 32 and 36 to 38 spawn 17 to 19. Steps 22, 23 and 39 up
            // spawn nothing. Bursts stop before tick 370 and the exit comes after tick 375.
            if (21 <= phaseStep) {
                if (!hasLiveTargets() && phaseTicks < 370L && phaseTicks % 5L == 0L) {
                    if (phaseStep != 21 && (27 > phaseStep || phaseStep >= 30) && (33 > phaseStep || phaseStep >= 36)) {
                        if (24 <= phaseStep && phaseStep < 27 || 30 <= phaseStep && phaseStep < 33 || 36 <= phaseStep && phaseStep < 39) {
                            spawnEnemyType13(0.0F, 0.0F, 0.0F, 17);
                            spawnEnemyType13(0.0F, 0.0F, 0.0F, 18);
                            spawnEnemyType13(0.0F, 0.0F, 0.0F, 19);
                        }
                    } else {
                        spawnEnemyType13(0.0F, 0.0F, 0.0F, 14);
                        spawnEnemyType13(0.0F, 0.0F, 0.0F, 15);
                        spawnEnemyType13(0.0F, 0.0F, 0.0F, 16);
                    }
                }

                if (375L < phaseTicks) {
                    phaseStep = 0;
                    phaseTicks = 0L;
                    ++phase;
                }
            }
        }
        // ===== PHASE 14 =====
        else if (phase == 14)
        {
            // The same two smoke columns as phase 13, at one and four fifths of areaWidth. At step 4
            // a line also spawns near the centre.
            if (phaseTicks % 10L == 0L && phaseStep >= 0 && phaseStep < 7) {
                float fallSpeed = -(areaHeight / 80.0F);
                float x = areaX + areaWidth / 5.0F - Enemy.type2Size / 2.0F;
                float y = areaY + areaHeight;
                spawnEnemyType15(x, y, fallSpeed, 1);
                spawnEnemyType15(areaX + areaWidth / 5.0F * 4.0F - Enemy.type2Size / 2.0F, y, fallSpeed, 2);
                if (phaseStep == 4) {
                    spawnDropper(areaX + areaWidth / 2.0F - Enemy.type20Height / 3.0F * 2.0F, 1);
                }
            }
            else if (100L <= phaseTicks && phaseTicks % 10L == 0L && 7 <= phaseStep && phaseStep < 11) {
                float y = areaY + areaHeight;
                float vy = -(areaHeight / 90.0F);
                spawnEnemyType13(areaX + areaWidth / 15.0F * 14.0F - Enemy.type2Size, y, vy, 4);
            }
            else if (175L <= phaseTicks && phaseTicks % 10L == 0L && 11 <= phaseStep && phaseStep < 15) {
                float y = areaY + areaHeight;
                float vy = -(areaHeight / 90.0F);
                spawnEnemyType13(areaX + areaWidth / 15.0F, y, vy, 3);
            }
            else if (250L <= phaseTicks && phaseTicks % 10L == 0L && 15 <= phaseStep && phaseStep < 19) {
                float y = areaY + areaHeight;
                float vy = -(areaHeight / 90.0F);
                spawnEnemyType13(areaX + areaWidth / 15.0F * 14.0F - Enemy.type2Size, y, vy, 4);
            }
            else if (325L <= phaseTicks && phaseTicks % 10L == 0L && 19 <= phaseStep && phaseStep < 23) {
                float y = areaY + areaHeight;
                float vy = -(areaHeight / 90.0F);
                spawnEnemyType13(areaX + areaWidth / 15.0F, y, vy, 3);
            }

            if (23 <= phaseStep && (!hasLiveTargets() || 375L < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 15: angled rows =====
        else if (phase == 15)
        {
            // Zeroed on every tick, so each firing tick spawns five rows at 0, 30, 60, 90 and 120.
            int angleOffset = 0;
            if (phaseTicks % 10L == 0L && phaseStep < 5) {
                for (int i = 0; i < 5; i++) {
                    spawnBlinker(angleOffset, true);
                    angleOffset += 30;
                }
            }
            else if (phaseTicks % 10L == 0L && 5 <= phaseStep && phaseStep < 10 && 80L < phaseTicks) {
                for (int i = 0; i < 5; i++) {
                    spawnBlinker(angleOffset, false);
                    angleOffset += 30;
                }
            }

            if (10 <= phaseStep && 250L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 16 =====
        else if (phase == 16)
        {
            if (phaseStep == 0) {
                spawnDropper(areaX, 4);
            }
            else if (100L <= phaseTicks && phaseStep == 1) {
                float vx = areaHeight / 85.0F;
                spawnEnemyType19(areaX + areaWidth, areaY + areaHeight / 8.0F * 5.5F, -vx, 0.0F, 4, false);
            }
            else if (150L < phaseTicks && phaseTicks % 10L == 0L && 2 <= phaseStep && phaseStep < 7) {
                float startY = areaY + areaHeight - Enemy.type2Size;
                spawnEnemyType15(areaX - Enemy.type2Size, startY, 0.0F, 12);
            }
            else if (phaseTicks % 9L == 0L && 225L <= phaseTicks && 7 <= phaseStep && phaseStep < 10) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 1);
            }
            else if (phaseTicks % 9L == 0L && 275L < phaseTicks && 10 <= phaseStep && phaseStep < 15) {
                float fallSpeed = -(areaHeight / 90.0F);
                spawnEnemyType15(areaX + areaWidth / 8.0F, areaY + areaHeight + Enemy.type2Size, fallSpeed, 5);
            }

            // && binds before ||. The phase exits after step 15 and tick 500, or at tick 400 or
            // later whenever hasLiveTargets() is false, whatever the step.
            if (15 <= phaseStep && 500L < phaseTicks || !hasLiveTargets() && 400L <= phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 17 =====
        else if (phase == 17)
        {
            if (phaseTicks % 8L == 0L && phaseStep < 8) {
                spawnEnemyType15(0.0F, 0.0F, 0.0F, 13);
                spawnEnemyType15(0.0F, 0.0F, 0.0F, 14);
            }
            else if (75L <= phaseTicks && phaseTicks % 7L == 0L && 8 <= phaseStep && phaseStep < 16) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 14);
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 17);
            }

            if (16 <= phaseStep && 200L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 18 =====
        else if (phase == 18)
        {
            if (phaseTicks % 12L == 0L && phaseStep >= 0 && phaseStep < 7) {
                float fallSpeed = -(areaHeight / 80.0F);
                float x = areaX + areaWidth / 5.0F - Enemy.type2Size / 2.0F;
                float startY = areaY + areaHeight;
                spawnEnemyType18(x, startY, fallSpeed, 1);
                spawnEnemyType18(areaX + areaWidth / 5.0F * 4.0F - Enemy.type2Size / 2.0F, startY, fallSpeed, 2);
                if (phaseStep == 6) {
                    spawnDropper(areaX + areaWidth / 2.0F - Enemy.type20Height / 3.0F * 2.0F, 2);
                }
            }
            else if (100L < phaseTicks && 7 <= phaseStep && phaseStep < 14) {
                // Seven lines at 0 to 180 on every tick in range, with no modulo.
                int angleOffset = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLinkedEnemy(2, angleOffset);
                    angleOffset += 30;
                }
            }
            else if (250L < phaseTicks && 14 <= phaseStep && phaseStep < 21) {
                int angleOffset = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLinkedEnemy(2, angleOffset);
                    angleOffset += 30;
                }
            }

            // Same precedence as phase 16, with a step floor of 21.
            if (21 <= phaseStep && 500L < phaseTicks || !hasLiveTargets() && 400L <= phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 19 =====
        else if (phase == 19)
        {
            if (phaseTicks % 7L == 0L && phaseStep >= 0 && phaseStep < 14) {
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 14);
                spawnEnemyType13(0.0F, 0.0F, 0.0F, 17);
            }
            else if (150L < phaseTicks && phaseTicks % 20L == 0L && 14 <= phaseStep && phaseStep < 34) {
                spawnEnemyType18(0.0F, 0.0F, 0.0F, 32);
                spawnEnemyType18(0.0F, 0.0F, 0.0F, 33);
            }

            // Same precedence as phase 16, with a step floor of 34.
            if (34 <= phaseStep && 500L < phaseTicks || !hasLiveTargets() && 400L <= phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 20 =====
        else if (phase == 20)
        {
            // Runs on every tick of this phase. After 116 ticks the phase moves to 21 without
            // touching phaseStep, which phase 19 left at 0, so phase 21's step 0 setup runs.
            soundManager.stopMusic();
            showingWarning = true;
            fireHeld = true;
            if (115L < phaseTicks) {
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 21 =====
        else if (phase == 21)
        {
            if (phaseStep == 0) {
                showingWarning = false;
                // Levels 12 and 13 get no music here and never reach setGameState in phase 99.
                if (gameState != 12 && gameState != 13) {
                    soundManager.loadMusic(this, 6);
                    soundManager.playMusic();
                }
                boss3.reset();
                bossGone = false;
                ++phaseStep;
            }
            // fireHeld is already true from phase 20.
            if (bossGone) {
                phaseStep = 0;
                phaseTicks = 0L;
                phase = 98;
                fireHeld = true;
            }
        }
        // ===== PHASE 98: wait until the boss explosion is gone =====
        else if (phase == 98)
        {
            // Stays in 98, with phaseStep at 0, until the boss explosion's alive flag drops.
            if (!bossExplosion.alive) {
                phaseTicks = 0L;
                phase = 99;
            }
        }
        // ===== PHASE 99 =====
        else if (phase == 99)
        {
            // phase never changes here. phaseTicks wraps to 0 every 60 ticks and setGameState(29)
            // is called again each time, except for levels 12 and 13.
            soundManager.stopMusic();
            if (60L < phaseTicks)
            {
                phaseTicks = 0L;
                if (gameState != 12 && gameState != 13) {
                    setGameState(29);
                }
            }
        }

        // Counted after the phase logic, so a phase entered with phaseTicks 0 sees 1 on its first
        // tick. A "% 20 == 0" gate therefore first fires at tick 20.
        ++phaseTicks;
        updateEnemies();
        updateBoss();
        updateCollisions();
    }

  public int comboCount;
  public int pendingKills;

  /**
   * Advances the stage script by one tick: each phase spawns its enemies by step and tick count,
   * then resets the step and tick counters and moves on to the next phase.
   */
  private void updateStage4() {
    float spawnY = areaY + areaHeight;
    // The phaseStep thresholds in each case equal the number of spawn calls made by that case's
    // earlier branches. Case 16 makes 12 spawnTyped and 4 spawnEnemyType31 calls and ends at 16 <=
    // phaseStep. The direct additions to phaseStep below stand in for calls skipped on other
    // difficulties. Adding or removing a spawn call therefore means moving every later threshold
    // in that case.
    switch (phase) {

      case 1:
        // Holds at phase 1 until started is set. boss3 is deactivated once, on leaving.
        if (started) {
          boss3.deactivate();
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 2:
        if (phaseStep == 0) {
          // The second block starts one tile right of bx, less a fifteenth. With type26Size 60 and
          // areaX 0, bx is -12 and the second block is at -12 - 4 + 60 = 44.
          float bx = areaX - Enemy.type26Size / 5f;
          spawnTyped(bx, spawnY, 32, true);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 5f * 4;
          spawnTyped(bx, spawnY, 32, true);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        } else if (6 <= phaseStep && phaseStep < 10 && 80 < phaseTicks
            && phaseTicks % 40 == 0) {
          // Volleys come at ticks 120, 160, 200 and 240. The multiples of 80 (160, 240) use type
          // 27, the others 26. The four formations take phaseStep from 6 to 10.
          if (phaseTicks % 80 == 0) spawnSideTurret(spawnY, 27);
          else spawnSideTurret(spawnY, 26);
        } else if (phaseStep == 10 && 325 < phaseTicks) {
          float bx = areaX - Enemy.type26Size / 4f * 3;
          spawnTyped(bx, spawnY, 32, true);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 4f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }
        if (17 <= phaseStep && 500 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 3:
        // These two locals are declared here but stay in scope to the end of the switch. Later
        // cases reuse them and must assign them first, because a jump to another case label
        // carries no value over.
        float entryY = areaY + areaHeight + Enemy.type24Size;
        // A negative float speed: areaHeight 200 gives -4.0 here, -1.6 with the divisor 125 in case 6,
        // and about -1.33 with 150 in case 9.
        float entrySpeed = -(areaHeight / 50f);
        if (phaseStep == 0) {
          // Centred: half the area width less half a coin.
          spawnEnemyType24(areaX + areaWidth / 2f - Enemy.type24Size / 2f, entryY, entrySpeed, 1, true);
        } else if (phaseStep == 1 && 50 <= phaseTicks) {
          spawnEnemyType24(areaX + areaWidth - Enemy.type24Size, entryY, entrySpeed, 3, false);
          spawnEnemyType24(areaX, entryY, entrySpeed, 3, true);
        }
        if (3 <= phaseStep) {
          // Flash rows come every 20 ticks, only while no enemies are alive and only before tick
          // 425; the phase ends after 450. The five columns sit at sixths of the area. With
          // areaX 0, areaWidth 600 and type2Size 40 the x values are 480, 380, 280, 180 and 80.
          if (!hasLiveTargets() && phaseTicks < 425 && phaseTicks % 20 == 0) {
            float fallSpeed = -(areaHeight / 100f);
            spawnEnemyType23(areaX + areaWidth / 6f * 5 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 4 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 3 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 2 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 1 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
          }
          if (450 < phaseTicks) {
            phaseStep = 0;
            phaseTicks = 0;
            phase++;
          }
        }
        break;

      case 4:
        if (phaseStep == 0) {
          float bx = areaX - Enemy.type26Size / 5f;
          spawnTyped(bx, spawnY, 33, true);
          bx = bx - Enemy.type26Size / 8f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 34, false);
          spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx + Enemy.type26Size - Enemy.type26Size / 12f + Enemy.type26Size, spawnY, 35, false);
        } else if (phaseStep == 6 && 150 < phaseTicks) {
          float bx = areaX - Enemy.type26Size * 0.2f;
          spawnTyped(bx, spawnY, 32, true);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size * 0.8f;
          spawnTyped(bx, spawnY, 33, true);
          spawnTopEnemy(30,0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTopEnemy(30,0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }
        if (13 <= phaseStep && 300 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 5:
        // All ten formations spawn in one tick, each 0.75 tile further along y. Once they are
        // counted, the < 10 guard keeps the loop from running again.
        if (phaseStep < 10) {
          for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) spawnSideTurret(spawnY, 27);
            else spawnSideTurret(spawnY, 26);
            spawnY += Enemy.type26Size * 0.75f;
          }
        }
        if (150 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 6:
         entrySpeed = -(areaHeight / 125f);
        // Each window opens at its tick threshold (0, 100, 175, 225) and takes four flashes, every
        // 12 ticks in the first two and every 10 in the last two.
        if (phaseStep < 4) {
          if (phaseTicks % 12 == 0) {
            spawnEnemyType23(areaX + areaWidth / 3f - Enemy.type2Size / 2f, spawnY, entrySpeed, 23);
          }
        } else if (4 <= phaseStep && phaseStep < 8 && 100 < phaseTicks) {
          if (phaseTicks % 12 == 0) {
            spawnEnemyType23(areaX + areaWidth / 3f * 2 - Enemy.type2Size / 2f, spawnY, entrySpeed, 23);
          }
        } else if (8 <= phaseStep && phaseStep < 12 && 175 < phaseTicks) {
          if (phaseTicks % 10 == 0) {
            float fallSpeed = -(areaHeight / 100f);
            spawnEnemyType23(areaX + areaWidth / 4f - Enemy.type2Size / 2f, spawnY, fallSpeed, 19);
          }
        } else if (12 <= phaseStep && phaseStep < 16 && 225 < phaseTicks) {
          if (phaseTicks % 10 == 0) {
            float fallSpeed = -(areaHeight / 100f);
            spawnEnemyType23(areaX + areaWidth / 4f * 3 - Enemy.type2Size / 2f, spawnY, fallSpeed, 20);
          }
        }
        if (16 <= phaseStep && 350 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 7:
        // Only steps 0 and 17 go on to the shared right-hand row after the branches.
        rightRow: {
          float bx;
          if (phaseStep == 0) {
            bx = areaX - Enemy.type26Size / 4f * 3;
            spawnTyped(bx, spawnY, 32, false);
            spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
            bx = areaX + areaWidth - Enemy.type26Size * 0.55f;
            spawnTyped(bx, spawnY, 33, true);
          } else if (8 == phaseStep && 120 < phaseTicks) {
            // Order matters: all slots are released before this drop acquires one.
            RadialShot.releaseAllSlots();
            spawnSideWalker(areaX + areaWidth / 2f - Enemy.type26Size / 2f, spawnY, 0, RadialShot.acquireSlot());
            break rightRow;
          } else if (9 == phaseStep && 240 < phaseTicks) {
            bx = areaX - Enemy.type26Size / 10f;
            spawnTyped(bx, spawnY, 33, true);
            bx = bx - Enemy.type26Size / 8f + Enemy.type26Size;
            spawnTyped(bx, spawnY, 34, false);
            if (getDifficulty() == 2) {
              spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
              spawnTopEnemy(29,1, Enemy.type26Size + bx - Enemy.type26Size / 4f);
              spawnTopEnemy(29,1, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
            } else {
              // Below difficulty 2 the three caps are skipped and phaseStep rises by 3 in their
              // place, so both paths reach the same step.
              phaseStep +=3;
            }
            spawnTyped(bx + Enemy.type26Size - Enemy.type26Size / 12f + Enemy.type26Size, spawnY, 35, false);
            // These two steps take the count from 15 (9 plus 6 spawns) to 17, the value the 17 ==
            // phaseStep branch waits for.
            phaseStep +=1;
            phaseStep +=1;
            break rightRow;
          } else if (17 == phaseStep && 390 < phaseTicks) {
            bx = areaX + areaWidth - Enemy.type26Size * 0.25f;
            spawnTyped(bx, spawnY, 32, false);
            bx -= Enemy.type26Size - Enemy.type26Size / 12f;
            spawnTyped(bx, spawnY, 33, false);
            if (getDifficulty() == 2) {
              spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
            } else {
              // Stands in for the skipped cap, so the right-hand row still brings the total to 25
              // for the end test below.
              phaseStep +=1;
            }
          } else {
            break rightRow;
          }

          // The right-hand row starts two tiles left of bx plus an eighth; with type26Size 64 that
          // is bx - 120. Its three caps then sit at a quarter, three quarters and one and a
          // quarter tiles past the new bx: +16, +48 and +80.
          bx = bx - Enemy.type26Size * 2f + Enemy.type26Size / 8f;
          spawnTyped(bx, spawnY, 34, false);
          spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 10f), spawnY, 36, false);
        }
        if (25 <= phaseStep && 440 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 8:
        if (phaseStep < 4) {
          for (int i = 0; i < 4; i++) {
            // 1 + (i % 2) alternates wave types 1, 2, 1, 2, one tile apart.
            spawnEnemyType31(spawnY, 1 + (i % 2));
            spawnY += Enemy.type26Size;
          }
        }
        if (4 <= phaseStep && 175 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 9:
        // Three volleys of two flashes, at ticks 15, 30 and 45, take phaseStep to 6.
        if (phaseStep < 6 && phaseTicks % 15 == 0) {
         entrySpeed = -(areaHeight / 150f);
          spawnEnemyType23(areaX + areaWidth / 5f - Enemy.type2Size / 2f, spawnY, entrySpeed, 1);
          spawnEnemyType23(areaX + areaWidth / 5f * 4 - Enemy.type2Size / 2f, spawnY, entrySpeed, 2);
        }
        if (6 <= phaseStep && 150 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 10:
        if (phaseStep == 0) {
          float bx = areaX - Enemy.type26Size / 6f * 5;
          spawnTyped(bx, spawnY, 32, true);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 6f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        } else if (8 <= phaseStep && phaseStep < 14 && 150 < phaseTicks) {
          float bx = areaX + areaWidth - Enemy.type26Size * 0.45f;
          spawnTyped(bx, spawnY, 32, false);
          bx -= Enemy.type26Size - Enemy.type26Size / 10f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          bx = bx - Enemy.type26Size * 2f + Enemy.type26Size / 8f;
          spawnTyped(bx, spawnY, 34, false);
          spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 10f), spawnY, 36, false);
          spawnEnemyType31(Enemy.type26Size + spawnY, 5);
        } else if (17 <= phaseStep && phaseStep < 23 && 250 < phaseTicks) {
          float bx = areaX - Enemy.type26Size / 5f * 3.5f;
          spawnTyped(bx, spawnY, 33, false);
          bx = bx - Enemy.type26Size / 8f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 34, false);
          if (getDifficulty() == 2) {
            spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
            spawnTopEnemy(29,1, Enemy.type26Size + bx - Enemy.type26Size / 4f);
            spawnTopEnemy(29,1, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
          } else {
            // One step per skipped cap. With the other four calls this takes phaseStep from 17 to
            // 24, inside the 23..29 window of the next branch.
            phaseStep +=3;
          }
          spawnTyped(bx + Enemy.type26Size - Enemy.type26Size / 12f + Enemy.type26Size, spawnY, 35, false);
          spawnEnemyType31(Enemy.type26Size + spawnY, 6);
        } else if (23 <= phaseStep && phaseStep < 29 && 350 < phaseTicks) {
          float bx = areaX + areaWidth - Enemy.type26Size * 0.1f;
          if (getDifficulty() == 2) {
            spawnTyped(bx, spawnY, 32, false);
          } else {
            spawnTyped(bx, spawnY, 32, true);
          }
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          bx = bx - Enemy.type26Size * 2f + Enemy.type26Size / 8f;
          spawnTyped(bx, spawnY, 34, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 10f), spawnY, 36, false);
          if (getDifficulty() == 2) {
            spawnEnemyType31(Enemy.type26Size + spawnY, 5);
          } else {
            // Stands in for the skipped side wave, so phaseStep still passes 29 for the next
            // branch.
            phaseStep +=1;
          }
        } else if (29 <= phaseStep && phaseStep < 36 && 450 < phaseTicks) {
          float bx = areaX - Enemy.type26Size / 5f * 4;
          spawnTyped(bx, spawnY, 32, true);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 5f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }

        if (36 <= phaseStep && 650 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 11:
        entryY = areaY + areaHeight + Enemy.type24Size;
        entrySpeed = -(areaHeight / 50f);
        if (phaseStep == 0) {
          spawnEnemyType24(areaX + areaWidth - Enemy.type24Size, entryY, entrySpeed, 3, false);
          spawnEnemyType24(areaX, entryY, entrySpeed, 3, true);
        } else if (phaseStep == 2 && 75 <= phaseTicks) {
          spawnEnemyType24(areaX + Enemy.type24Size * 0.75f, entryY, entrySpeed, 1, true);
          spawnEnemyType24(areaX + areaWidth - Enemy.type24Size * 1.75f, entryY, entrySpeed, 1, false);
        }
        if (4 <= phaseStep) {
          // Same rows as case 3, spaced 25 ticks apart and cut off at 475.
          if (!hasLiveTargets() && phaseTicks < 475 && phaseTicks % 25 == 0) {
            float fallSpeed = -(areaHeight / 100f);
            spawnEnemyType23(areaX + areaWidth / 6f * 5 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 4 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 3 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 2 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
            spawnEnemyType23(areaX + areaWidth / 6f * 1 - Enemy.type2Size / 2f, entryY, fallSpeed, 27);
          }
          if (500 < phaseTicks) {
            phaseStep = 0;
            phaseTicks = 0;
            phase++;
          }
        }
        break;

      case 12:
        if (phaseStep == 0) {
          float bx = areaX - Enemy.type26Size / 4f * 3;
          spawnTyped(bx, spawnY, 32, false);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 33, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 4f;
          spawnTyped(bx, spawnY, 32, false);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        } else if (6 <= phaseStep && phaseStep < 12 && phaseTicks % 45 == 0) {
          spawnEnemyType31(spawnY, 3);
          spawnEnemyType31(spawnY, 4);
        }
        if (12 <= phaseStep && 180 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 13:
        if (phaseStep == 0) {
          float bx = areaX - Enemy.type26Size / 4f * 3;
          spawnTyped(bx, spawnY, 32, true);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 4f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }
        if (6 <= phaseStep && 200 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 14:
        if (phaseStep == 0) {
          // bossGone is cleared right after spawnBossGroup, so only a set made after this point ends
          // the phase. Raising phaseStep keeps spawnBossGroup to a single call.
          spawnBossGroup();
          // bossGone is reset together with the step bump; see the wait test below.
          bossGone = false;
          phaseStep += 1;
        }
        if (bossGone) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 15:
        if (phaseStep == 0) {
          float bx = areaX - Enemy.type26Size / 6f * 5;
          if (getDifficulty() == 2) {
            spawnTyped(bx, spawnY, 32, false);
          } else {
            spawnTyped(bx, spawnY, 32, true);
          }
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 33, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 6f;
          if (getDifficulty() == 2) {
            spawnTyped(bx, spawnY, 32, false);
          } else {
            spawnTyped(bx, spawnY, 32, true);
          }
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        } else if (6 == phaseStep && 55 < phaseTicks) {
          if (getDifficulty() == 2) {
            spawnEnemyType31(spawnY, 3);
            spawnEnemyType31(spawnY, 4);
          } else {
            // Two steps for the two skipped side waves, so 8 == phaseStep below is still reached.
            phaseStep += 2;
          }
        } else if (8 == phaseStep && 110 < phaseTicks) {
          spawnSideWalker(areaX - Enemy.type26Size * 0.5f, spawnY, 2, 0);
          spawnSideWalker(areaX + areaWidth - Enemy.type26Size * 0.5f, spawnY, 2, 0);
        } else if (10 == phaseStep && 165 < phaseTicks) {
          if (getDifficulty() == 2) {
            spawnEnemyType31(spawnY, 3);
            spawnEnemyType31(spawnY, 4);
          } else {
            // Same as at step 6: the skip keeps the next branch's 12 == phaseStep reachable.
            phaseStep += 2;
          }
        } else if (12 == phaseStep && 220 < phaseTicks) {
          float bx = areaX - Enemy.type26Size / 6f * 5;
          spawnTyped(bx, spawnY, 32, true);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 6f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }
        if (18 <= phaseStep && 300 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 16:
        if (phaseStep == 0) {
          // Rows alternate: even rows are two block pairs (4 calls each), odd rows two side waves.
          // This totals 12 + 4 = 16, the threshold below.
          for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) {
              float bx = areaX - Enemy.type26Size / 3f * 2;
              spawnTyped(bx, spawnY, 32, false);
              spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
              bx = areaX + areaWidth - Enemy.type26Size / 3f;
              spawnTyped(bx, spawnY, 32, false);
              spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
            } else {
              spawnEnemyType31(spawnY, 3);
              spawnEnemyType31(spawnY, 4);
            }
            spawnY += Enemy.type26Size;
          }
        }
        if (16 <= phaseStep && 100 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 17:
         entrySpeed = -(areaHeight / 125f);
        if (phaseStep < 8) {
          // Four volleys of two flashes take phaseStep to 8.
          if (phaseTicks % 12 == 0) {
            spawnEnemyType23(areaX + areaWidth / 4f * 3 - Enemy.type2Size / 2f, spawnY, entrySpeed, 35);
            spawnEnemyType23(areaX + areaWidth / 4f - Enemy.type2Size / 2f, spawnY, entrySpeed, 34);
          }
        }
        if (8 <= phaseStep && 225 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 18:
        if (phaseStep == 0) {
          float bx = areaX + areaWidth - Enemy.type26Size / 3f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          if (getDifficulty() == 2) {
            spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          } else {
            // One step for the skipped cap, so the 4 == phaseStep branch below still fires.
            phaseStep +=1;
          }
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        } else if (4 == phaseStep && 150 < phaseTicks) {
          float bx = areaX - Enemy.type26Size / 5f * 2;
          spawnTyped(bx, spawnY, 33, false);
          bx = bx - Enemy.type26Size / 8f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 34, false);
          spawnTopEnemy(30,0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(30,0, Enemy.type26Size + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(30,0, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx + Enemy.type26Size - Enemy.type26Size / 12f + Enemy.type26Size, spawnY, 35, false);
        }
        if (10 <= phaseStep && 200 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 19:
        if (phaseStep < 7) {
          for (int i = 0; i < 4; i++) {
            // 5 + ((i + 1) % 2) gives types 6, 5, 6, 5. The block row that follows lands one tile
            // past the last wave.
            spawnEnemyType31(spawnY, 5 + ((i + 1) % 2));
            spawnY += Enemy.type26Size;
          }
          float bx = areaX - Enemy.type26Size / 3f * 2;
          spawnTyped(bx, spawnY, 32, true);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 33, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
        }
        if (7 <= phaseStep && 150 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 20:
        // No spawns here. phaseStep alone rises by 3 at ticks 15, 30 and 45, reaching 9, so this
        // phase is a pause that ends after tick 225.
        if (phaseStep < 9 && phaseTicks % 15 == 0) phaseStep += 3;

        if (9 <= phaseStep && 225 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 21:
        if (phaseStep == 0) {
          float bx = areaX + areaWidth - Enemy.type26Size * 0.15f;
          spawnTyped(bx, spawnY, 32, true);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          bx = bx - Enemy.type26Size * 2f + Enemy.type26Size / 8f;
          spawnTyped(bx, spawnY, 34, false);
          spawnTopEnemy(29,1, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size + bx - Enemy.type26Size / 4f);
          spawnTopEnemy(29,1, Enemy.type26Size * 1.5f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 10f), spawnY, 36, false);
        }
        if (8 <= phaseStep && 200 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 22:
        if (phaseStep == 0) {
          float bx = areaX - Enemy.type26Size / 6f * 5;
          spawnTyped(bx, spawnY, 32, false);
          bx = bx - Enemy.type26Size / 12f + Enemy.type26Size;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 6f;
          spawnTyped(bx, spawnY, 32, false);
          bx -= Enemy.type26Size - Enemy.type26Size / 12f;
          spawnTyped(bx, spawnY, 33, false);
          spawnTopEnemy(29, 0, Enemy.type26Size / 2f + bx - Enemy.type26Size / 4f);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
          spawnY += Enemy.type26Size * 0.95f;
          spawnSideTurret(spawnY, 27);
          spawnSideTurret(spawnY, 26);
          spawnY +=Enemy.type26Size * 0.95f;
          bx = areaX - Enemy.type26Size / 3f * 2;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 3f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
          spawnY += Enemy.type26Size * 1.5f;
          spawnSideWalker(areaX + areaWidth / 2f - Enemy.type26Size * 0.5f, spawnY, 1, 0);
          spawnY += Enemy.type26Size * 1.5f;
          bx = areaX - Enemy.type26Size / 3f * 2;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 3f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
          spawnY += Enemy.type26Size * 0.95f;
          spawnSideTurret(spawnY, 27);
          spawnSideTurret(spawnY, 26);
          spawnY +=Enemy.type26Size * 0.95f;
          bx = areaX - Enemy.type26Size / 3f * 2;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 3f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }
        // Tested with ==, so the count must land on exactly 25. The two end rows give 8, then 2
        // formations, 4 blocks, 1 drop, 4 blocks, 2 formations and 4 blocks. Any other total keeps
        // this phase from ending.
        if (phaseStep == 25 && 250 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 23:
        if (phaseStep >= 0 && phaseStep < 8) {
          entrySpeed = -(areaHeight / 125f);
          if (phaseTicks % 12 == 0) {
            spawnEnemyType23(areaX + areaWidth / 4f - Enemy.type2Size / 2f, spawnY, entrySpeed, 24);
            spawnEnemyType23(areaX + areaWidth / 4f * 3 - Enemy.type2Size / 2f, spawnY, entrySpeed, 24);
          }
        }
        // Four volleys of two flashes, one every 12 ticks, bring phaseStep to exactly 8, which
        // this == test needs.
        if (phaseStep == 8 && 160 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 24:
        if (phaseStep == 0) {
          spawnSideWalker(areaX + areaWidth / 2f - Enemy.type26Size * 0.5f, spawnY, 3, 0);
          spawnY += Enemy.type26Size * 1.5f;
          float bx = areaX - Enemy.type26Size / 3f * 2;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 3f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
          spawnY += Enemy.type26Size * 0.95f;
          spawnSideTurret(spawnY, 27);
          spawnSideTurret(spawnY, 26);
          spawnY +=Enemy.type26Size * 0.95f;
          bx = areaX - Enemy.type26Size / 3f * 2;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
          bx = areaX + areaWidth - Enemy.type26Size / 3f;
          spawnTyped(bx, spawnY, 32, false);
          spawnTyped(bx - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
        }
        // Exact match again: 1 drop, 4 blocks, 2 formations and 4 blocks give 11.
        if (phaseStep == 11 && 75 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 25:
        if (phaseStep >= 0 && phaseStep < 8) {
          float fallSpeed = -(areaHeight / 125f);
          if (phaseTicks % 12 == 0) {
            spawnEnemyType23(areaX + areaWidth / 4f - Enemy.type2Size / 2f, spawnY, fallSpeed, 24);
            spawnEnemyType23(areaX + areaWidth / 4f * 3 - Enemy.type2Size / 2f, spawnY, fallSpeed, 24);
          }
        }
        // Same exact count of 8 as case 23, but the phase waits until tick 325.
        if (phaseStep == 8 && 325 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 26:
        if (phaseStep == 0) {
          entryY = areaY + areaHeight + Enemy.type24Size;
          entrySpeed = -(areaHeight / 50f);
          spawnEnemyType24(areaX + areaWidth / 4f * 3 - Enemy.type24Size / 2f, entryY, entrySpeed, 2, true);
          spawnEnemyType24(areaX + areaWidth / 4f - Enemy.type24Size / 2f, entryY, entrySpeed, 2, false);
        } else if (2 == phaseStep && 100 <= phaseTicks) {
          entryY = areaY + areaHeight + Enemy.type24Size;
          entrySpeed = -(areaHeight / 50f);
          spawnEnemyType24(areaX + areaWidth - Enemy.type24Size, entryY, entrySpeed, 3, false);
          spawnEnemyType24(areaX, entryY, entrySpeed, 3, true);
        } else if (4 == phaseStep && 200 <= phaseTicks) {
          entryY = areaY + areaHeight + Enemy.type24Size;
          entrySpeed = -(areaHeight / 50f);
          spawnEnemyType24(areaX + areaWidth / 4f * 3 - Enemy.type24Size / 2f, entryY, entrySpeed, 1, false);
          spawnEnemyType24(areaX + areaWidth / 4f - Enemy.type24Size / 2f, entryY, entrySpeed, 1, false);
        } else if (6 <= phaseStep && phaseStep < 11 && phaseTicks % 10 == 0
            && 300 <= phaseTicks) {
          // Flashes enter at the right edge, x = areaX + areaWidth, with zero vertical speed,
          // every 10 ticks from tick 300. Five of them take phaseStep from 6 to 11.
          spawnEnemyType23(areaX + areaWidth, areaY + areaHeight - Enemy.type2Size, 0.0f, 11);
        } else if (11 <= phaseStep && phaseStep < 16 && phaseTicks % 10 == 0
            && 450 <= phaseTicks) {
          // The mirror of the right-edge flashes, one type2Size outside the left edge, from tick
          // 450 until phaseStep reaches 16.
          spawnEnemyType23(areaX - Enemy.type2Size, areaY + areaHeight - Enemy.type2Size, 0.0f, 12);
        }
        // && binds tighter than ||. The phase ends either at step 16 after tick 750, or early from
        // tick 550 once hasLiveTargets() is false.
        if (phaseStep == 16 && 750 <= phaseTicks || !hasLiveTargets() && 550 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 27:
        // Runs on every tick of this phase, not once. phaseStep is not reset here; case 28's
        // step-0 branch relies on the 0 left by case 26.
        soundManager.fadeOutMusic();
        showingWarning = true;
        fireHeld = true;
        if (115 < phaseTicks) {
          phaseTicks = 0;
          phase++;
        }
        break;

      case 28:
        if (phaseStep == 0) {
          showingWarning = false;
          // Levels 12 and 13 keep the current music. The same check in case 99 skips
          // setGameState(29).
          if (gameState != 12 && gameState != 13) {
            soundManager.loadMusic(this, 6);
            soundManager.playMusic();
          }
          boss4.reset();
          // Cleared after boss4.reset(), so only a later set moves on to phase 98.
          bossGone = false;
          phaseStep += 1;
        }
        if (bossGone) {
          phaseStep = 0;
          phaseTicks = 0;
          phase = 98;
          fireHeld = true;
        }
        break;

      case 98:
        // Holds in phase 98 until bossExplosion.alive turns false, then restarts the tick count for
        // phase 99.
        if (bossExplosion.alive != true) {
          phaseTicks = 0;
          phase = 99;
        }
        break;

      case 99:
        soundManager.fadeOutMusic();
        if (60 < phaseTicks) {
          phaseTicks = 0;
          // For levels 12 and 13 nothing is called. phaseTicks simply resets every 61 ticks and
          // the script stays in phase 99.
          if (gameState != 12 && gameState != 13) {
            setGameState(29);
          }
        }
        break;
    }
    // Incremented after the switch. A phase that reset phaseTicks to 0 therefore first sees it as
    // 1, and a test such as phaseTicks % 12 == 0 first passes at tick 12, not on the phase's first
    // tick.
    phaseTicks +=1;

    // These run on every tick in every phase, waiting phases included, after this tick's spawns.
    updateEnemies();
    updateBoss();
    updateCollisions();
  }

    public int auxCounter, auxLimit, auxMode;
    public boolean inputLocked;
    public float scrollOffset;

    // Scripted spawn sequence. Each phase spawns its pattern, then resets the
    // spawn counter and the phase timer and moves on to the next phase.
    private void updateStage5() {
        // phaseTicks counts calls to this method. A phase change sets it to 0 and the increment at
        // the bottom of the method raises it to 1, so the first tick of the new phase sees 1, and
        // a "% 10 == 0" test first passes at 10.
        switch (phase) {
        case 1:
            if (started) {
                setEnemyTextures(enemySet4Texture);
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 2:
            // This lies one large width beyond areaY + areaHeight. areaHeight is an int, so
            // dividing by 50f keeps the fraction: 480 / 50f gives -9.6, not -9.
            float chaserY = this.areaY + areaHeight + Enemy.type24Size;
            float chaserSpeed = -(areaHeight / 50f);
            int angleOffset = 0;
            if (phaseTicks % 10 == 0 && 0 <= phaseStep && phaseStep < 10) {
                // angleOffset is declared inside the case, so every burst restarts at 0. The 10
                // rows get offsets 0, 36, ..., 324.
                for (int i = 0; i < 10; i++) {
                    spawnAngledEnemy(2, angleOffset, true);
                    angleOffset += 36;
                }
            } else if (phaseTicks % 10 == 0 && 10 <= phaseStep && phaseStep < 20) {
                // The second ten rows share the modulo-10 gate and also wait for phaseTicks above
                // 30, so the earliest of them is at tick 40.
                if (30 < phaseTicks) {
                    for (int i = 0; i < 10; i++) {
                        spawnAngledEnemy(3, angleOffset, false);
                        angleOffset += 36;
                    }
                }
            } else if (phaseStep == 20 && 50 < phaseTicks) {
                spawnEnemyType24(areaX + areaWidth / 2f - Enemy.type24Size / 2f, chaserY, chaserSpeed, 4, false);
            }
            // The phase ends once the field is empty or after 400 ticks, whichever comes first.
            // The timeout keeps a surviving enemy from stalling the sequence.
            if (20 <= phaseStep && (!hasLiveTargets() || 400 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet1Texture);
            }
            break;
        case 3:
            if (phaseTicks % 5 == 0 && phaseStep < 24) {
                if (phaseStep == 0) {
                    // The particles come in pairs one small width apart, with the lower one one
                    // small width further below areaY + areaHeight.
                    float y = this.areaY + areaHeight - Enemy.type1Size * 4;
                    // areaX + areaWidth is the right edge, and areaX - Enemy.type1Size,
                    // used below, is one small width off the left edge.
                    float x = areaX + areaWidth;
                    spawnEnemyType6(x, y, 0f, 1);
                    spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 5, 0f, 1);
                } else if (phaseStep == 2) {
                    float y = this.areaY + areaHeight - Enemy.type1Size * 4.5f;
                    float x = areaX + areaWidth;
                    spawnEnemyType6(x, y, 0f, 2);
                    spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 5.5f, 0f, 2);
                } else if (phaseStep == 4) {
                    float y = this.areaY + areaHeight - Enemy.type1Size * 4;
                    float x = areaX + areaWidth;
                    spawnEnemyType6(x, y, 0f, 3);
                    spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 5, 0f, 3);
                }
                // The groups are staggered by the absolute phase timer. Counts 6..10 need more
                // than 15 ticks, 12..16 more than 30, and 18..22 more than 45, on top of the
                // modulo-5 gate.
                if (15 < phaseTicks) {
                    if (phaseStep == 6) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 3;
                        float x = areaX - Enemy.type1Size;
                        spawnEnemyType6(x, y, 0f, 4);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 4, 0f, 4);
                    } else if (phaseStep == 8) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 3.5f;
                        float x = areaX - Enemy.type1Size;
                        spawnEnemyType6(x, y, 0f, 5);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 4.5f, 0f, 5);
                    } else if (phaseStep == 10) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 3;
                        float x = areaX - Enemy.type1Size;
                        spawnEnemyType6(x, y, 0f, 6);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 4, 0f, 6);
                    }
                }
                if (30 < phaseTicks) {
                    if (phaseStep == 12) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 2;
                        float x = areaX + areaWidth;
                        spawnEnemyType6(x, y, 0f, 1);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 3, 0f, 1);
                    } else if (phaseStep == 14) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 2.5f;
                        float x = areaX + areaWidth;
                        spawnEnemyType6(x, y, 0f, 2);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 3.5f, 0f, 2);
                    } else if (phaseStep == 16) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 2;
                        float x = areaX + areaWidth;
                        spawnEnemyType6(x, y, 0f, 3);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 3, 0f, 3);
                    }
                }
                if (45 < phaseTicks) {
                    if (phaseStep == 18) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 1;
                        float x = areaX - Enemy.type1Size;
                        spawnEnemyType6(x, y, 0f, 4);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 2, 0f, 4);
                    } else if (phaseStep == 20) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 1.5f;
                        float x = areaX - Enemy.type1Size;
                        spawnEnemyType6(x, y, 0f, 5);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 2.5f, 0f, 5);
                    } else if (phaseStep == 22) {
                        float y = this.areaY + areaHeight - Enemy.type1Size * 1;
                        float x = areaX - Enemy.type1Size;
                        spawnEnemyType6(x, y, 0f, 6);
                        spawnEnemyType6(x, this.areaY + areaHeight - Enemy.type1Size * 2, 0f, 6);
                    }
                }
            }
            // The phase may end once phaseStep reaches 18, either when the field is empty or
            // after 150 ticks.
            if (18 <= phaseStep && (!hasLiveTargets() || 150 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet3Texture);
            }
            break;
        case 4:
            float rowY = this.areaY + areaHeight;
            float rowSpeed = -(areaHeight / 50f);
            if (phaseStep == 0) {
                // This first spawn has no timer gate, so it happens on the phase's first tick.
                spawnEnemyType41(areaX + areaWidth / 2f - Enemy.type41Size / 2f, rowY, rowSpeed, 1);
            } else if (phaseTicks % 10 == 0 && 25 < phaseTicks && phaseStep > 0 && phaseStep < 9) {
                float homingSpeed = -(areaHeight / 80f);
                float homingY = this.areaY + areaHeight;
                if (phaseStep > 0 && phaseStep < 3) {
                    // For a width of 400 the columns centre at 80 and 320 from areaX, the 1/5
                    // and 4/5 points. Half a medium width is subtracted so the enemy is centred
                    // there.
                    spawnEnemyType15(areaX + areaWidth / 5f - Enemy.type2Size / 2f, homingY, homingSpeed, 1);
                } else if (3 <= phaseStep && phaseStep < 7) {
                    spawnEnemyType15(areaX + areaWidth / 5f - Enemy.type2Size / 2f, homingY, homingSpeed, 1);
                    spawnEnemyType15(areaX + areaWidth / 5f * 4 - Enemy.type2Size / 2f, homingY, homingSpeed, 2);
                } else if (7 <= phaseStep && phaseStep < 9) {
                    spawnEnemyType15(areaX + areaWidth / 5f * 4 - Enemy.type2Size / 2f, homingY, homingSpeed, 2);
                }
            } else if (phaseTicks % 10 == 0 && 150 < phaseTicks && 9 <= phaseStep && phaseStep < 12) {
                float linearSpeed = -(areaHeight / 90f);
                spawnEnemyType15(areaX + areaWidth / 8f, this.areaY + areaHeight + Enemy.type2Size, linearSpeed, 25);
            } else if (phaseTicks % 10 == 0 && 12 <= phaseStep && phaseStep < 15) {
                float linearSpeed = -(areaHeight / 90f);
                spawnEnemyType15(areaX + areaWidth / 8f * 7 - Enemy.type2Size, this.areaY + areaHeight + Enemy.type2Size, linearSpeed, 26);
            }
            if (15 <= phaseStep && (!hasLiveTargets() || 400 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 5:
            if (100 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet4Texture);
            }
            break;
        case 6:
            float entryY = this.areaY + areaHeight;
            float entrySpeed = -(areaHeight / 50f);
            if (phaseStep == 0) {
                spawnEnemyType24(areaX + areaWidth / 2f - Enemy.type24Size / 2f, entryY, entrySpeed, 1, true);
            } else if (phaseStep == 1 && 50 <= phaseTicks) {
                // The left barrier starts one fifth of a barrier width outside the left edge. The
                // right one is placed four fifths of a width in from the right edge.
                float leftX = areaX - Enemy.type26Size / 5f;
                spawnTyped(leftX, entryY, 33, true);
                spawnTopEnemy(29, 0, Enemy.type26Size / 2f + leftX - Enemy.type26Size / 4f);
                spawnTyped(leftX - Enemy.type26Size / 15f + Enemy.type26Size, entryY, 35, false);
                float rightX = areaX + areaWidth - Enemy.type26Size / 5f * 4;
                spawnTyped(rightX, entryY, 33, true);
                spawnTopEnemy(29, 0, Enemy.type26Size / 2f + rightX - Enemy.type26Size / 4f);
                spawnTyped(rightX - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), entryY, 36, false);
            } else if (phaseTicks % 10 == 0 && 7 <= phaseStep && phaseStep < 17) {
                spawnEnemyType23(0f, 0f, 0f, 21);
                spawnEnemyType23(0f, 0f, 0f, 22);
            }
            // This phase ends on count and time only, without waiting for an empty field.
            if (17 <= phaseStep && 125 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 7:
            float columnY = this.areaY + areaHeight;
            // columnY is declared inside the case, so every column starts again from the edge rather
            // than continuing from the previous column.
            if (phaseStep < 4) {
                for (int i = 0; i < 4; i++) {
                    // Even phaseStep values put the column at the left edge and odd values at the
                    // right, half a barrier width outside each edge. Each column holds 4 drops
                    // 2.25 barrier widths apart, starting from areaY + areaHeight.
                    spawnSideWalker((phaseStep % 2 == 0 ? areaX - Enemy.type26Size * 0.5f : areaX + areaWidth - Enemy.type26Size * 0.5f), columnY, 2, 0);
                    columnY += Enemy.type26Size * 2.25f;
                }
            }
            if (4 <= phaseStep && 450 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 8:
            float spawnY = this.areaY + areaHeight;
            float fallSpeed = -(areaHeight / 100f);
            if (phaseStep == 0) {
                float leftX = areaX - Enemy.type26Size / 5f;
                spawnTyped(leftX, spawnY, 32, true);
                spawnTyped(leftX - Enemy.type26Size / 15f + Enemy.type26Size, spawnY, 35, false);
                float rightX = areaX + areaWidth - Enemy.type26Size / 5f * 4;
                spawnTyped(rightX, spawnY, 32, true);
                spawnTyped(rightX - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), spawnY, 36, false);
            } else if (4 <= phaseStep && phaseStep < 9 && 100 < phaseTicks) {
                if (phaseTicks % 10 == 0) spawnEnemyType23(areaX + areaWidth / 3f * 2 - Enemy.type2Size / 2f, spawnY, fallSpeed, 23);
            } else if (9 <= phaseStep && phaseStep < 14 && 150 < phaseTicks) {
                if (phaseTicks % 10 == 0) spawnEnemyType23(areaX + areaWidth / 3f - Enemy.type2Size / 2f, spawnY, fallSpeed, 23);
            } else if (14 <= phaseStep && phaseStep < 19 && 200 < phaseTicks) {
                if (phaseTicks % 10 == 0) {
                    float vy = -(areaHeight / 100f);
                    spawnEnemyType23(areaX + areaWidth / 4f * 3 - Enemy.type2Size / 2f, spawnY, vy, 6);
                }
            } else if (19 <= phaseStep && phaseStep < 24 && 250 < phaseTicks) {
                if (phaseTicks % 10 == 0) {
                    float vy = -(areaHeight / 100f);
                    spawnEnemyType23(areaX + areaWidth / 4f - Enemy.type2Size / 2f, spawnY, vy, 5);
                }
            } else if (325 < phaseTicks && 24 <= phaseStep && phaseStep < 27) {
                // Three enemies, each placed in the first free pool slot, 120 degrees apart.
                int anglePos = -30;
                for (int i = 0; i < 3; i++) {
                    // Type 24 lives in the 35-slot enemies2 pool, where its updater looks. If no slot is
                    // free, that enemy is skipped and phaseStep is not raised for it.
                    for (int j = 0; j < SECOND_ENEMY_POOL_SIZE; j++) {
                        if (!enemies2[j].active) {
                            enemies2[j].spawn(0f, 0f, 0f, 0f, 5, 24, false);
                            enemies2[j].angleOffset = anglePos;
                            enemies2[j].wideMargin = true;
                            enemies2[j].reversed = true;
                            // This raise is what carries phaseStep from 24 past 27. Three
                            // placements take it from 24 to 27 and close this branch.
                            phaseStep++;
                            break;
                        }
                    }
                    anglePos += 120;
                }
            } else if (27 <= phaseStep && phaseStep < 31 && 550 < phaseTicks) {
                if (phaseTicks % 10 == 0) {
                    float vy = -(areaHeight / 100f);
                    spawnEnemyType23(areaX + areaWidth / 4f - Enemy.type2Size / 2f, this.areaY + areaHeight, vy, 19);
                }
            } else if (31 <= phaseStep && phaseStep < 35 && 600 < phaseTicks) {
                if (phaseTicks % 10 == 0) {
                    float vy = -(areaHeight / 100f);
                    spawnEnemyType23(areaX + areaWidth / 4f * 3 - Enemy.type2Size / 2f, this.areaY + areaHeight, vy, 20);
                }
            }
            if (35 <= phaseStep && (!hasLiveTargets() || 950 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 9:
            if (50 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet3Texture);
            }
            break;
        case 10:
            // Both spawn rules can fire on the same tick. The sparks run every 8 ticks while
            // phaseStep is below 18, and the enemies every 25 ticks while it is 6..23. Tick 200
            // meets both.
            if (phaseTicks % 8 == 0 && phaseStep >= 0 && phaseStep < 18) {
                spawnEnemyType13(0f, 0f, 0f, 14);
                spawnEnemyType13(0f, 0f, 0f, 17);
            }
            if (phaseTicks % 25 == 0 && 6 <= phaseStep && phaseStep < 24) {
                float carrierX = areaX + areaWidth / 2f - Enemy.type2Size / 2f;
                float carrierY = this.areaY + areaHeight;
                spawnEnemyType39(carrierX, carrierY, 0f, 36);
                spawnEnemyType39(carrierX, carrierY, 0f, 37);
            }
            if (24 <= phaseStep && (!hasLiveTargets() || 350 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 11:
            if (50 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 12:
            if (phaseStep == 0) {
                // The guard runs spawnMidBoss once. bossGone is cleared after the call, so a true
                // value left from an earlier event cannot end this phase on its first tick.
                spawnMidBoss();
                bossGone = false;
                phaseStep++;
            }
            // Nothing else in this phase changes bossGone, and there is no timeout, so the phase
            // waits for it indefinitely.
            if (bossGone) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet4Texture);
            }
            break;
        case 13:
            float topY = this.areaY + areaHeight;
            if (phaseStep == 0) {
                // The three stages are ordered by the absolute phase timer: the first at once, the
                // second from tick 150 and the third from tick 275. Each bullet spawn is followed
                // by its burst of flashes 25 ticks later.
                spawnEnemyType24(areaX + areaWidth / 5f * 4 - Enemy.type24Size / 2f, topY, -(areaHeight / 50f), 1, false);
            } else if (phaseTicks % 10 == 0 && 25 <= phaseTicks && phaseStep > 0 && phaseStep < 11) {
                spawnEnemyType23(0f, 0f, 0f, 28);
                spawnEnemyType23(0f, 0f, 0f, 29);
            } else if (phaseStep == 11 && 150 <= phaseTicks) {
                spawnEnemyType24(areaX + areaWidth / 5f - Enemy.type24Size / 2f, topY, -(areaHeight / 50f), 1, false);
            } else if (phaseTicks % 10 == 0 && 175 <= phaseTicks && 12 <= phaseStep && phaseStep < 22) {
                spawnEnemyType23(0f, 0f, 0f, 30);
                spawnEnemyType23(0f, 0f, 0f, 31);
            } else if (phaseStep == 22 && 275 <= phaseTicks) {
                spawnEnemyType24(areaX + areaWidth / 2f - Enemy.type24Size / 2f, topY, -(areaHeight / 50f), 1, true);
            } else if (phaseTicks % 10 == 0 && 300 <= phaseTicks && 23 <= phaseStep && phaseStep < 33) {
                spawnEnemyType23(0f, 0f, 0f, 21);
                spawnEnemyType23(0f, 0f, 0f, 22);
            }
            // After 675 ticks the phase advances even with enemies left.
            if (33 <= phaseStep && (!hasLiveTargets() || 675 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 14:
            if (50 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet1Texture);
            }
            break;
        case 15:
            if (phaseTicks % 5 == 0 && phaseStep >= 0 && phaseStep < 12) {
                if (phaseStep == 0) {
                    float rightY = this.areaY + areaHeight - Enemy.type1Size * 1.5f;
                    float rightX = areaX + areaWidth;
                    spawnEnemyType6(rightX, rightY, 0f, 1);
                    spawnEnemyType6(rightX, this.areaY + areaHeight - Enemy.type1Size * 2.5f, 0f, 1);
                    float leftY = this.areaY + areaHeight - Enemy.type1Size * 1.5f;
                    float leftX = areaX - Enemy.type1Size;
                    spawnEnemyType6(leftX, leftY, 0f, 4);
                    spawnEnemyType6(leftX, this.areaY + areaHeight - Enemy.type1Size * 2.5f, 0f, 4);
                } else if (phaseStep == 4) {
                    float rightY = this.areaY + areaHeight - Enemy.type1Size * 2;
                    float rightX = areaX + areaWidth;
                    spawnEnemyType6(rightX, rightY, 0f, 2);
                    spawnEnemyType6(rightX, this.areaY + areaHeight - Enemy.type1Size * 3, 0f, 2);
                    float leftY = this.areaY + areaHeight - Enemy.type1Size * 2;
                    float leftX = areaX - Enemy.type1Size;
                    spawnEnemyType6(leftX, leftY, 0f, 5);
                    spawnEnemyType6(leftX, this.areaY + areaHeight - Enemy.type1Size * 3, 0f, 5);
                } else if (phaseStep == 8) {
                    float rightY = this.areaY + areaHeight - Enemy.type1Size * 2.5f;
                    float rightX = areaX + areaWidth;
                    spawnEnemyType6(rightX, rightY, 0f, 3);
                    spawnEnemyType6(rightX, this.areaY + areaHeight - Enemy.type1Size * 3.5f, 0f, 3);
                    float leftY = this.areaY + areaHeight - Enemy.type1Size * 2.5f;
                    float leftX = areaX - Enemy.type1Size;
                    spawnEnemyType6(leftX, leftY, 0f, 6);
                    spawnEnemyType6(leftX, this.areaY + areaHeight - Enemy.type1Size * 3.5f, 0f, 6);
                }
            }
            // This phase also has no timeout and waits for an empty field.
            if (12 <= phaseStep && !hasLiveTargets()) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 16:
            if (phaseStep == 0) {
                // The random offset lies in [0, areaWidth * 4/6). The int cast truncates it, so
                // with areaWidth 600 the x is areaX + 0..399.
                spawnRandomEnemy(areaX + (int) (Math.random() * (areaWidth / 6f * 4)), this.areaY + areaHeight + Enemy.type1Size, -(areaHeight / 100f));
            }
            // Unlike most phases there is no timeout. The phase ends only after something has been
            // spawned and the field is empty.
            if (phaseStep > 0 && !hasLiveTargets()) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 17:
            if (phaseTicks % 8 == 0 && phaseStep >= 0 && phaseStep < 16) {
                spawnPatternEnemy(0f, 0f, 0f, 14);
                spawnPatternEnemy(0f, 0f, 0f, 17);
            } else if (phaseTicks % 5 == 0 && 16 <= phaseStep && phaseStep < 28) {
                if (phaseStep == 16) {
                    float rightY = this.areaY + areaHeight - Enemy.type1Size * 2;
                    float rightX = areaX + areaWidth;
                    spawnEnemyType6(rightX, rightY, 0f, 1);
                    spawnEnemyType6(rightX, this.areaY + areaHeight - Enemy.type1Size * 3, 0f, 1);
                    float leftY = this.areaY + areaHeight - Enemy.type1Size * 2;
                    float leftX = areaX - Enemy.type1Size;
                    spawnEnemyType6(leftX, leftY, 0f, 4);
                    spawnEnemyType6(leftX, this.areaY + areaHeight - Enemy.type1Size * 3, 0f, 4);
                } else if (phaseStep == 20) {
                    float rightY = this.areaY + areaHeight - Enemy.type1Size * 2.5f;
                    float rightX = areaX + areaWidth;
                    spawnEnemyType6(rightX, rightY, 0f, 2);
                    spawnEnemyType6(rightX, this.areaY + areaHeight - Enemy.type1Size * 3.5f, 0f, 2);
                    float leftY = this.areaY + areaHeight - Enemy.type1Size * 2.5f;
                    float leftX = areaX - Enemy.type1Size;
                    spawnEnemyType6(leftX, leftY, 0f, 5);
                    spawnEnemyType6(leftX, this.areaY + areaHeight - Enemy.type1Size * 3.5f, 0f, 5);
                } else if (phaseStep == 24) {
                    float rightY = this.areaY + areaHeight - Enemy.type1Size * 3;
                    float rightX = areaX + areaWidth;
                    spawnEnemyType6(rightX, rightY, 0f, 3);
                    spawnEnemyType6(rightX, this.areaY + areaHeight - Enemy.type1Size * 4, 0f, 3);
                    float leftY = this.areaY + areaHeight - Enemy.type1Size * 3;
                    float leftX = areaX - Enemy.type1Size;
                    spawnEnemyType6(leftX, leftY, 0f, 6);
                    spawnEnemyType6(leftX, this.areaY + areaHeight - Enemy.type1Size * 4, 0f, 6);
                }
            }
            if (28 <= phaseStep && 175 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet3Texture);
            }
            break;
        case 18:
            if (phaseTicks % 12 == 0 && phaseStep >= 0 && phaseStep < 7) {
                float vy = -(areaHeight / 80f);
                float x = areaX + areaWidth / 5f - Enemy.type2Size / 2f;
                float y = this.areaY + areaHeight;
                spawnEnemyType39(x, y, vy, 1);
                spawnEnemyType39(areaX + areaWidth / 5f * 4 - Enemy.type2Size / 2f, y, vy, 2);
                // The large enemy comes with the last of the seven paired spawns, not on a
                // separate tick.
                if (phaseStep == 6) {
                    float rushY = this.areaY + areaHeight;
                    float rushVy = -(areaHeight / 50f);
                    spawnEnemyType41(areaX + areaWidth / 2f - Enemy.type41Size / 2f, rushY, rushVy, 1);
                }
            } else if (7 <= phaseStep && phaseStep < 12 && phaseTicks % 15 == 0 && 150 <= phaseTicks) {
                spawnEnemyType39(areaX + areaWidth, this.areaY + areaHeight - Enemy.type2Size, 0f, 11);
            } else if (12 <= phaseStep && phaseStep < 17 && phaseTicks % 15 == 0 && 250 <= phaseTicks) {
                spawnEnemyType39(areaX - Enemy.type2Size, this.areaY + areaHeight - Enemy.type2Size, 0f, 12);
            }
            if (17 <= phaseStep && (!hasLiveTargets() || 600 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet4Texture);
            }
            break;
        case 19:
            if (phaseStep == 0) {
                float barrierY = this.areaY + areaHeight;
                float leftX = areaX - Enemy.type26Size / 2f;
                spawnTyped(leftX, barrierY, 32, false);
                spawnTyped(leftX - Enemy.type26Size / 15f + Enemy.type26Size, barrierY, 35, false);
                float rightX = areaX + areaWidth - Enemy.type26Size / 2f;
                spawnTyped(rightX, barrierY, 32, false);
                spawnTyped(rightX - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), barrierY, 36, false);
                for (int i = 0; i < 4; i++) {
                    // The barrier rows end up at barrierY + 0, 2, 4, 6 and 8 barrier widths. Each
                    // pillar pair sits at the odd widths between two rows.
                    barrierY += Enemy.type26Size;
                    spawnSideTurret(barrierY, 27);
                    spawnSideTurret(barrierY, 26);
                    barrierY += Enemy.type26Size;
                    leftX = areaX - Enemy.type26Size / 2f;
                    spawnTyped(leftX, barrierY, 32, false);
                    spawnTyped(leftX - Enemy.type26Size / 15f + Enemy.type26Size, barrierY, 35, false);
                    rightX = areaX + areaWidth - Enemy.type26Size / 2f;
                    spawnTyped(rightX, barrierY, 32, false);
                    spawnTyped(rightX - (Enemy.type26Size / 2f - Enemy.type26Size / 15f), barrierY, 36, false);
                }
            }
            // This phase advances on time alone, regardless of what is still active.
            if (250 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 20:
            float startY = this.areaY + areaHeight;
            float startSpeed = -(areaHeight / 50f);
            if (phaseStep == 0) {
                spawnEnemyType24(areaX + areaWidth / 2f - Enemy.type24Size / 2f, startY, startSpeed, 3, false);
            } else if (phaseStep == 1 && 150 < phaseTicks) {
                // Dividing by 2.75 puts the left spawn at about 36% of the width. The second spawn
                // mirrors it from the right edge.
                spawnEnemyType24(areaX + areaWidth / 2.75f - Enemy.type24Size / 2f, startY, startSpeed, 1, false);
                spawnEnemyType24(areaX + areaWidth - areaWidth / 2.75f - Enemy.type24Size / 2f, startY, startSpeed, 1, true);
            }
            if (350 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 21:
            if (phaseTicks % 4 == 0 && phaseStep < 12) {
                if (phaseStep >= 0 && phaseStep < 6) {
                    // For counts 0..5 this alternates 13, 15, 13, 15, 13, 15. For counts 6..11 it
                    // alternates 16, 14, 16, 14, 16, 14.
                    spawnEnemyType23(0f, 0f, 0f, (1 == phaseStep || 3 == phaseStep || 5 == phaseStep) ? 15 : 13);
                } else if (6 <= phaseStep && phaseStep < 12) {
                    spawnEnemyType23(0f, 0f, 0f, (6 == phaseStep || 8 == phaseStep || 10 == phaseStep) ? 16 : 14);
                }
            }
            if (12 <= phaseStep && (!hasLiveTargets() || 175 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 22:
            if (10 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
                setEnemyTextures(enemySet3Texture);
            }
            break;
        case 23:
            int launchOffset = 0;
            // This follows the same timing as phase 2, with offsets 0..324 restarting on every
            // burst.
            if (phaseTicks % 10 == 0 && 0 <= phaseStep && phaseStep < 10) {
                for (int i = 0; i < 10; i++) {
                    spawnLaunched(2, launchOffset, true);
                    launchOffset += 36;
                }
            } else if (phaseTicks % 10 == 0 && 10 <= phaseStep && phaseStep < 20) {
                if (30 < phaseTicks) {
                    for (int i = 0; i < 10; i++) {
                        spawnLaunched(3, launchOffset, false);
                        launchOffset += 36;
                    }
                }
            } else if (phaseStep == 20 && 50 < phaseTicks) {
                float y = this.areaY + areaHeight;
                float vy = -(areaHeight / 50f);
                spawnEnemyType41(areaX + areaWidth / 2f - Enemy.type41Size / 2f, y, vy, 3);
            }
            // This uses the same end rule as phase 2: an empty field or 400 ticks.
            if (20 <= phaseStep && (!hasLiveTargets() || 400 < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 24:
            if (75 < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0;
                phase++;
            }
            break;
        case 25:
            // fadeOutMusic is called on every tick of this phase, about 115 calls, not once.
            soundManager.fadeOutMusic();
            showingWarning = true;
            fireHeld = true;
            // phaseStep is left untouched here. Phase 24 set it to 0, and phase 26 depends on
            // that for its one-time setup.
            if (115 < phaseTicks) {
                phaseTicks = 0;
                phase++;
            }
            break;
        case 26:
            if (phaseStep == 0) {
                showingWarning = false;
                // In game modes 12 and 13 the music is not reloaded. The same modes also skip the
                // state change in phase 99.
                if (gameState != 12 && gameState != 13) {
                    soundManager.loadMusic(this, 7);
                    soundManager.playMusic();
                }
                boss5.reset();
                bossGone = false;
                phaseStep++;
            }
            if (boss5.destroyed) {
                phaseStep = 0;
                phaseTicks = 0;
                // This jumps straight to 98, so phase numbers 27 to 97 are never reached from this
                // sequence.
                phase = 98;
                fireHeld = true;
            }
            break;
        case 98:
            soundManager.fadeOutMusic();
            // This waits on the flag that phase 26 cleared. Music keeps fading every tick until
            // the flag is set.
            if (bossGone) {
                phaseTicks = 0;
                phase = 99;
            }
            break;
        case 99:
            // The timer is reset after 30 ticks. In modes 12 and 13 the phase therefore stays at
            // 99 and repeats this wait indefinitely.
            if (30 < phaseTicks) {
                phaseTicks = 0;
                if (gameState != 12 && gameState != 13) setGameState(29);
            }
            break;
        }
        // Tick phase timer and update shared systems every phase.
        phaseTicks++;
        updateEnemies();
        updateBoss();
        updateCollisions();
    }

    // Phase 16 spawns one small (type1Size) enemy at the x its caller picked at random: type 1
    // with a random stop-and-leave pattern (5, 6 or 7), so it drops in, stops, then leaves toward
    // the nearer edge, and the field empties again although that phase has no timeout.
    private void spawnRandomEnemy(int x, float y, float velocityY) {
        spawnPatternEnemy(x, y, velocityY, 5 + (int) (Math.random() * 3));
    }

    private void updateEnemiesType1() {
        for (int index = 0; index < ENEMY_POOL_SIZE; index++) {
            if (enemies[index].active && enemies[index].type == 1) {
                enemies[index].move();

                // Contact only counts while the player is active, alive, not flashing and not
                // firing. The enemy is destroyed on contact, and the explosion box is twice its
                // size with the same centre. Its left edge is posX - w/2 and its width is 2w, so
                // the centre stays at posX + w/2.
                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {
                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                // Re-checked because a contact above may have just destroyed this enemy. A
                // destroyed enemy must not fire in the same frame.
                if (enemies[index].active) {
                    float shotX = enemies[index].posX + enemies[index].width / 2.0F;
                    float shotY = enemies[index].posY + enemies[index].height / 3.0F;
                    int fireRate = 30;
                    boolean hasShot;
                    float shotSpeed;

                    switch (enemies[index].pattern) {
                        case 3:
                        case 4:
                            // The speed scales with the areaHeight field and is negative for straight
                            // missiles. With areaHeight 150 this gives -2.0, while pattern 5-7 shots
                            // (areaHeight / 50) give -3.0.
                            shotSpeed = -(areaHeight / 75.0F);
                            fireRate = 50;
                            hasShot = true;
                            break;
                        case 5:
                        case 6:
                        case 7:
                            shotSpeed = -(areaHeight / 50.0F);
                            fireRate = 20;
                            hasShot = true;
                            break;
                        case 8:
                        case 9:
                            shotSpeed = -(areaHeight / 75.0F);
                            // Even and odd serial numbers give different cadences, so neighbouring
                            // enemies of the same pattern can fire out of step.
                            if (enemies[index].serialNumber % 2 == 0) {
                                fireRate = 35;
                            } else {
                                fireRate = 20;
                            }

                            hasShot = true;
                            break;
                        default:
                            hasShot = false;
                            shotSpeed = 0.0F;
                    }

                    // The mask keeps the frame count in 0..65535 so the modulo below is never
                    // negative. 65536 is not a multiple of most fire rates, so the cadence skips
                    // at the wrap. With a rate of 30 the last shot is at 65520, and the next comes
                    // 16 frames later at 0.
                    tick = enemies[index].tick & 65535;
                    // Patterns 3 and 4 send aimed shots from the aimed pool. All other firing
                    // patterns drop straight missiles with no horizontal speed.
                    if (enemies[index].pattern != 3 && enemies[index].pattern != 4) {
                        // The fire rate is never zero in any branch, so the modulo is defined.
                        // When hasShot is false nothing spawns.
                        if (tick % fireRate == 0 && hasShot) {
                            for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                                if (!this.missiles[slot].active) {
                                    this.missiles[slot].spawn(shotX, shotY, 0.0F, shotSpeed);
                                    break;
                                }
                            }
                        }
                    } else {
                        // patterns 3 and 4 aim at the player's centre
                        float targetX = player.x + Player.width / 2.0F;
                        float targetY = player.y + Player.height / 2.0F;
                        float missileSpeed = areaHeight / 75.0F;
                        if (tick % fireRate == 0 && hasShot) {
                            for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                                if (!this.aimedBullets[slot].active) {
                                    this.aimedBullets[slot].spawn(shotX, shotY, targetX, targetY, missileSpeed);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    private void updateEnemiesType6() {
        for (int index = 0; index < ENEMY_POOL_SIZE; index++) {
            if (enemies[index].active && enemies[index].type == 6) {
                enemies[index].updatePath();

                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    float shotX = enemies[index].posX + enemies[index].width / 2.0F;
                    float shotY = enemies[index].posY + enemies[index].height / 3.0F;
                    float shotSpeed;
                    int fireRate;
                    boolean hasShot;

                    switch (enemies[index].pattern) {
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            fireRate = 20;
                            if (enemies[index].serialNumber % 2 == 0) {
                                fireRate = 30;
                            }

                            hasShot = true;
                            shotSpeed = -(areaHeight / 50.0F);
                            break;
                        case 14:
                        case 15:
                            fireRate = 5;
                            // Patterns 14 and 15 fire every 5 frames, but only in phase 2. In
                            // other phases they stay silent.
                            if (enemies[index].phase == 2) {
                                hasShot = true;
                                shotSpeed = -(areaHeight / 50.0F);
                            } else {
                                hasShot = false;
                                shotSpeed = 0.0F;
                                fireRate = 30;
                            }
                            break;
                        default:
                            fireRate = 30;
                            shotSpeed = 0.0F;
                            hasShot = false;
                    }

                    tick = enemies[index].tick & 65535;
                    if (tick % fireRate == 0 && hasShot) {
                        for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                            if (!this.missiles[slot].active) {
                                this.missiles[slot].spawn(shotX, shotY, 0.0F, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * This spawns a type 12 ship centred across the play area. With areaX 0, areaWidth 240 and
     * type12Size 32, x is 104. phaseStep counts only spawns that found a free slot, but hasFocus
     * is cleared either way.
     */
    private void spawnEnemyType12() {
        float x = this.areaX + this.areaWidth / 2.0F - Enemy.type12Size / 2.0F;
        float y = this.areaY + this.areaHeight;
        float vy = -(this.areaHeight / 200.0F);
        this.hasFocus = false;

        for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; ++i) {
            if (!this.enemies2[i].active) {
                // The starting y is areaY + areaHeight + type12Size, and the vertical speed is
                // -(areaHeight / 200).
                this.enemies2[i].spawn(x, Enemy.type12Size + y, 0.0F, vy, 0, 12, true);
                ++this.phaseStep;
                break;
            }
        }

    }


    private void updateSerpents() {
        float targetX = this.player.x + Player.width / 2.0F;
        float targetY = this.player.y + Player.height / 2.0F;

        for (int index = 0; index < 2; index++) {
            if (this.serpents[index].alive) {
                this.serpents[index].move(targetX, targetY);

                // Contact here damages the player but leaves the serpent alive with no explosion.
                // Only the player flags checked here can stop the damage from repeating on every
                // overlapping frame.
                if (Player.active && !Player.dead && !this.player.flashing && !this.player.poweringUp
                        && this.serpents[index].hitTest(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    this.player.takeDamage(5);
                }

                // Index 54 is read directly, so every Serpent's partX and partY must hold at least
                // 55 entries. Shots come from the centre of that segment.
                float x = this.serpents[index].partX[54] + this.serpents[index].segWidth / 2.0F;
                float y = this.serpents[index].partY[54] + this.serpents[index].segHeight / 2.0F;
                this.tick = this.serpents[index].age & 65535;

                boolean clockwise = false;
                // The ring speed scales with play-area width. An areaWidth of 350 gives 2.0.
                float speedFactor = this.areaWidth / 175.0F;
                int spread;
                float shotSpeed;

                // On difficulty 2 each volley has one more ring and is 25% faster.
                if (this.difficulty == 2) {
                    spread = 6;
                    shotSpeed = 1.25F;
                } else {
                    spread = 5;
                    shotSpeed = 1.0F;
                }

                // The wave flag flips on each 50-frame volley, so clockwise is true on every
                // second volley, once per 100 frames.
                if (this.tick % 50 == 0) {
                    // alternates the wave flag on every volley
                    if (!this.serpents[index].finished) {
                        this.serpents[index].finished = true;
                    } else {
                        clockwise = true;
                        this.serpents[index].finished = false;
                    }

                    for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                        if (!this.orbitRings[slot].active) {
                            this.orbitRings[slot].setup(x, y, clockwise, spread, shotSpeed, speedFactor, 0.0F, 0.0F, 0.0F, 0);
                            break;
                        }
                    }
                }
            }
        }

    }


    private void updateEnemiesType13() {
        for (int index = 0; index < ENEMY_POOL_SIZE; index++) {
            if (enemies[index].active && enemies[index].type == 13) {
                enemies[index].move();

                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    float shotX = enemies[index].posX + enemies[index].width / 2.0F;
                    float shotY = enemies[index].posY + enemies[index].height / 3.0F;
                    float shotSpeed = areaHeight / 75.0F;

                    int fireRate = 50;
                    if (enemies[index].serialNumber % 2 == 0) {
                        fireRate = 60;
                    }

                    tick = enemies[index].tick & 65535;
                    // This fires only while the player's y is less than the enemy's. The shot is
                    // aimed at the player's centre.
                    if (player.y < enemies[index].posY && tick % fireRate == 0) {
                        float targetX = player.x + Player.width / 2.0F;
                        float targetY = player.y + Player.height / 2.0F;
                        for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                            if (!this.aimedBullets[slot].active) {
                                this.aimedBullets[slot].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateEnemiesType15() {
        for (int index = 0; index < ENEMY_POOL_SIZE; index++) {
            if (enemies[index].active && enemies[index].type == 15) {
                enemies[index].updateMovement();

                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    // The origin subtracts half a cell so a cell-sized shot is centred on the
                    // enemy.
                    float shotX = enemies[index].width / 2.0F - Main.cellSize / 2.0F + enemies[index].posX;
                    float shotY = enemies[index].height / 2.0F - Main.cellSize / 2.0F + enemies[index].posY;
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    float shotSpeed = areaHeight / 85.0F;

                    int fireRate = 50;
                    if (difficulty == 2) {
                        fireRate = 40;
                    }

                    tick = enemies[index].tick & 65535;
                    if (tick % fireRate == 0) {
                        for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                            if (!this.aimedBullets[slot].active) {
                                this.aimedBullets[slot].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateEnemiesType18() {
        for (int index = 0; index < ENEMY_POOL_SIZE; index++) {
            if (enemies[index].active && enemies[index].type == 18) {
                enemies[index].updateMovement();

                if (Player.active && !Player.dead && !player.flashing && !player.poweringUp
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    // The contact burst has 7 pieces, or 9 on difficulty 2.
                    int ringCount = 7;
                    float ringSpeed;

                    if (difficulty == 2) {
                        ringCount = 9;
                    }

                    // random side for the burst effect
                    int side = (int) (Math.random() * 2.0D);
                    ringSpeed = -(areaHeight / 125.0F);

                    if (side == 0) {
                        // The burst is spawned before the enemy is deactivated and uses its
                        // current position and size.
                        spawnBulletRing(enemies[index].posX, enemies[index].posY,
                                enemies[index].width, enemies[index].height,
                                ringCount, false, ringSpeed, 6);
                    } else {
                        spawnBulletRing(enemies[index].posX, enemies[index].posY,
                                enemies[index].width, enemies[index].height,
                                ringCount, true, ringSpeed, 6);
                    }

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    float shotX = enemies[index].width / 2.0F - Main.cellSize / 2.0F + enemies[index].posX;
                    float shotY = enemies[index].height / 2.0F - Main.cellSize / 2.0F + enemies[index].posY;
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    float shotSpeed = areaHeight / 85.0F;

                    int fireRate = 60;
                    if (difficulty == 2) {
                        fireRate = 40;
                    }

                    // This gates on the player's y being less than the enemy's. While that is
                    // false, the frame count is not even read for this enemy.
                    if (player.y < enemies[index].posY) {
                        tick = enemies[index].tick & 65535;
                        if (tick % fireRate == 0) {
                            for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                                if (!this.aimedBullets[slot].active) {
                                    this.aimedBullets[slot].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateShipsType19() {
        for (int index = 0; index < SECOND_ENEMY_POOL_SIZE; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 19) {
                float targetX = this.player.x + Player.width / 2.0F;
                float targetY = this.player.y + Player.height / 2.0F;
                this.enemies2[index].shoot(targetX, targetY);

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.poweringUp
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    spawnExplosion(
                            this.enemies2[index].posX - this.enemies2[index].width / 2.0F,
                            this.enemies2[index].posY - this.enemies2[index].height / 2.0F,
                            this.enemies2[index].width * 2.0F,
                            this.enemies2[index].height * 2.0F,
                            1, 0);

                    this.enemies2[index].active = false;
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.tick = this.enemies2[index].tick & 65535;

                    // This fires every other frame in phases 3 to 6 inclusive, and only while
                    // fireState is non-zero. A fireState of 2 fires the paired guns and 1 fires
                    // the single centre gun.
                    if (3 <= this.enemies2[index].phase && this.enemies2[index].phase <= 6
                            && this.tick % 2 == 0 && this.enemies2[index].fireState != 0) {
                        float shotY = this.enemies2[index].fireY;
                        // The guns sit at one quarter and three quarters of the ship's width, each
                        // shifted by half a cell to centre the shot.
                        float leftX = this.enemies2[index].fireX + this.enemies2[index].width / 4.0F - Main.cellSize / 2.0F;
                        float rightX = this.enemies2[index].fireX + this.enemies2[index].width / 4.0F * 3.0F - Main.cellSize / 2.0F;
                        float shotSpeed = -(areaHeight / 90.0F);

                        if (this.enemies2[index].fireState == 2) {
                            int shotsFired = 0;

                            for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                                if (!this.spreadShots[slot].active) {
                                    // The first free slot gets the left-side shot and the second
                                    // free slot the right-side one. If only one slot is free, only
                                    // the left side fires.
                                    if (shotsFired != 0) {
                                        this.spreadShots[slot].aimAtWithAdvance(1, rightX, shotY, -25.0F, shotSpeed,
                                                this.enemies2[index].aimX,
                                                this.enemies2[index].aimY, 0.0F);
                                        break;
                                    }

                                    this.spreadShots[slot].aimAtWithAdvance(1, leftX, shotY, -25.0F, shotSpeed,
                                            this.enemies2[index].aimX,
                                            this.enemies2[index].aimY, 0.0F);
                                    ++shotsFired;
                                }
                            }
                        } else if (this.enemies2[index].fireState == 1) {
                            shotY = this.enemies2[index].fireY;
                            float centerX = this.enemies2[index].fireX + this.enemies2[index].width / 2.0F - Main.cellSize / 2.0F;

                            for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                                if (!this.spreadShots[slot].active) {
                                    // This aims at the same x and y 0, so the shot travels in a
                                    // straight vertical line.
                                    this.spreadShots[slot].aimAtWithAdvance(3, centerX, shotY, -25.0F, shotSpeed,
                                            centerX, 0.0F, 0.0F);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateShipsType20() {
        for (int index = 0; index < SECOND_ENEMY_POOL_SIZE; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 20) {
                this.enemies2[index].updateShooting();

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.poweringUp
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    // Type 20 is damaged on contact, not destroyed. It stays in play and can still
                    // fire below in the same frame if it is still active.
                    this.enemies2[index].applyDamage(5);
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.tick = this.enemies2[index].timer & 65535;

                    // Every 25 frames an invincible ship is flagged as crosshairActive.
                    if (this.tick % 25 == 0) {
                        if (this.enemies2[index].isInvincible) {
                            this.enemies2[index].crosshairActive = true;
                        }
                    }

                    if (this.enemies2[index].crosshairDone) {
                        // The beam origins sit at width / 6.3 and width * 4.9 / 6, offset by half
                        // a cell.
                        float beamX = this.enemies2[index].width / 6.3F - Main.cellSize / 2.0F + this.enemies2[index].posX;
                        float y = this.enemies2[index].posY - this.enemies2[index].height / 3.0F;
                        float shotSpeed = areaHeight / 225.0F;
                        float fallSpeed = -(shotSpeed * 3.0F);
                        int shotsFired = 0;

                        // left beam in the first free slot, right beam in the second
                        for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                            if (!this.beams[slot].active) {
                                if (shotsFired == 0) {
                                    if (this.enemies2[index].crosshairSide == 1 || this.enemies2[index].crosshairSide == 3) {
                                        // The beam size is cellSize * 1.8, truncated. A cellSize
                                        // of 20 gives 36.
                                        this.beams[slot].spawn(beamX, y, shotSpeed, 0.0F, fallSpeed, 5,
                                                (int) (Main.cellSize * 1.8F), 60);
                                    }

                                    ++shotsFired;
                                } else {
                                    if (shotsFired != 1) {
                                        break;
                                    }

                                    if (this.enemies2[index].crosshairSide == 2 || this.enemies2[index].crosshairSide == 3) {
                                        beamX = this.enemies2[index].width / 6.0F * 4.9F - Main.cellSize / 2.0F + this.enemies2[index].posX;
                                        this.beams[slot].spawn(beamX, y, shotSpeed, -0.0F, fallSpeed, 5,
                                                (int) (Main.cellSize * 1.8F), 60);
                                    }

                                    ++shotsFired;
                                }
                            }
                        }

                        // Cleared even when no beam slot was free, so a volley that finds the pool
                        // full is dropped, not retried.
                        this.enemies2[index].crosshairDone = false;
                    }
                }
            }
        }

    }


    private void updateShipsType21() {
        for (int index = 0; index < SECOND_ENEMY_POOL_SIZE; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 21) {
                float targetX = this.player.x + Player.width / 2.0F;
                float targetY = this.player.y + Player.height / 2.0F;
                this.enemies2[index].moveToward(targetX, targetY);

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.poweringUp
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    spawnExplosion(
                            this.enemies2[index].posX - this.enemies2[index].width / 2.0F,
                            this.enemies2[index].posY - this.enemies2[index].height / 2.0F,
                            this.enemies2[index].width * 2.0F,
                            this.enemies2[index].height * 2.0F,
                            1, 0);

                    this.enemies2[index].active = false;
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.tick = this.enemies2[index].timer & 65535;
                    int shotInterval;

                    // Pattern 1 checks every 18 frames and the rest every 20. The check only sets
                    // crosshairActive. Pattern 1 sets it in phase 5, patterns 2 and 3 in phases 3, 5, 7
                    // and 9, and other patterns never.
                    switch (this.enemies2[index].pattern) {
                        case 1:
                            shotInterval = 18;
                            break;
                        default:
                            shotInterval = 20;
                    }

                    if (this.tick % shotInterval == 0) {
                        boolean hasShot = false;

                        switch (this.enemies2[index].pattern) {
                            case 1:
                                if (this.enemies2[index].phase == 5) {
                                    hasShot = true;
                                }
                                break;
                            case 2:
                            case 3:
                                if (this.enemies2[index].phase != 3 && this.enemies2[index].phase != 5 &&
                                        this.enemies2[index].phase != 7 && this.enemies2[index].phase != 9) {
                                    break;
                                }

                                hasShot = true;
                                break;
                            default:
                                break;
                        }

                        if (hasShot) {
                            this.enemies2[index].crosshairActive = true;
                        }
                    }

                    if (this.enemies2[index].crosshairDone) {
                        float bombX = this.enemies2[index].width / 2.0F - Main.cellSize / 2.0F + this.enemies2[index].posX;
                        float y = this.enemies2[index].posY - Main.cellSize * 4.0F + this.enemies2[index].height / 10.0F;
                        // Unlike types 20 and 22, crosshairDone is cleared only when a fallingShots slot is
                        // found. With all 10 slots busy, the drop is retried next frame instead of
                        // being lost.
                        float downwardSpeed = -(areaHeight / 50.0F);

                        for (int slot = 0; slot < 10; slot++) {
                            if (!this.fallingShots[slot].active) {
                                this.fallingShots[slot].spawn(bombX, y, downwardSpeed);
                                this.enemies2[index].crosshairDone = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateShipsType22() {
        for (int index = 0; index < SECOND_ENEMY_POOL_SIZE; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 22) {
                this.enemies2[index].updateStrafe();

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.poweringUp
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    // Like type 20, this ship takes damage on contact instead of being removed
                    // outright.
                    this.enemies2[index].applyDamage(5);
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.tick = this.enemies2[index].tick & 65535;

                    // From phase 3 on, crosshairActive is set every 75 frames.
                    if (this.enemies2[index].phase >= 3 && this.tick % 75 == 0) {
                        this.enemies2[index].crosshairActive = true;
                    }

                    if (this.enemies2[index].crosshairDone) {
                        float y = this.enemies2[index].posY + this.enemies2[index].height / 3.5F;
                        float leftX = this.enemies2[index].posX + (this.enemies2[index].width / 5.0F * 2.0F - Main.cellSize / 2.0F);
                        float rightX = this.enemies2[index].posX + (this.enemies2[index].width / 5.0F * 3.1F - Main.cellSize / 2.0F);
                        float shotSpeed = -(areaHeight / 50.0F);
                        int shotsFired = 0;

                        for (int slot = 0; slot < 10; slot++) {
                            if (!this.fallingShots[slot].active) {
                                if (shotsFired == 0) {
                                    this.fallingShots[slot].spawn(leftX, y, shotSpeed);
                                    ++shotsFired;
                                } else {
                                    if (shotsFired != 1) {
                                        break;
                                    }

                                    this.fallingShots[slot].spawn(rightX, y, shotSpeed);
                                    ++shotsFired;
                                }
                            }
                        }

                        // Cleared even when fewer than two fallingShots slots were free. A full pool
                        // drops the pair and is not retried.
                        this.enemies2[index].crosshairDone = false;
                    }

                    float spreadAngle;
                    int bulletCount;
                    int fireRate;

                    // Difficulty 2 uses 7-bullet fans every 40 frames with the -20 parameter.
                    // Otherwise fans have 5 bullets every 50 frames with -30.
                    if (difficulty == 2) {
                        spreadAngle = -20.0F;
                        bulletCount = 7;
                        fireRate = 40;
                    } else {
                        spreadAngle = -30.0F;
                        bulletCount = 5;
                        fireRate = 50;
                    }

                    // The aimed fans fire only while the ship is not flashing. While it flashes,
                    // the spread block below fires instead.
                    if (!this.enemies2[index].flashOn && this.enemies2[index].phase >= 3) {
                        if (this.tick % fireRate == 0) {
                            float leftX = this.enemies2[index].posX + (this.enemies2[index].width / 6.0F * 1.15F - Main.cellSize / 2.0F);
                            float rightX = this.enemies2[index].posX + (this.enemies2[index].width / 6.0F * 4.85F - Main.cellSize / 2.0F);
                            float shotY = this.enemies2[index].posY + this.enemies2[index].height / 2.4F;
                            float targetX = this.player.x + Player.width / 2.0F;
                            float targetY = this.player.y + Player.height / 2.0F;
                            float shotSpeed = -(areaHeight / 125.0F);
                            boolean fired = false;

                            // The first free slot gets the left gun and the next free slot the
                            // right gun. If only one slot is free, only the left one fires.
                            for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                                if (!this.spreadShots[slot].active) {
                                    if (fired) {
                                        this.spreadShots[slot].aimAtWithAdvance(bulletCount, rightX, shotY, spreadAngle, shotSpeed,
                                                targetX, targetY, 0.0F);
                                        break;
                                    }

                                    this.spreadShots[slot].aimAtWithAdvance(bulletCount, leftX, shotY, spreadAngle, shotSpeed,
                                            targetX, targetY, 0.0F);
                                    fired = true;
                                }
                            }
                        }
                    }

                    // While flashing, three-way spreads come from both outer edges (1/7 and 6/7 of
                    // the width) on every even frame.
                    if (this.tick % 2 == 0 && this.enemies2[index].flashOn) {
                        float leftX = this.enemies2[index].posX + (this.enemies2[index].width / 7.0F - Main.cellSize / 2.0F);
                        float topY = this.enemies2[index].posY + this.enemies2[index].height * 0.05F;
                        float shotSpeed = -(areaHeight / 90.0F);

                        for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                            if (!this.spreadShots[slot].active) {
                                this.spreadShots[slot].spread(3, leftX, topY, -5.0F, shotSpeed);
                                break;
                            }
                        }

                        float rightX = this.enemies2[index].posX + (this.enemies2[index].width / 7.0F * 6.0F - Main.cellSize / 2.0F);

                        for (int slot = 0; slot < MISSILE_POOL_SIZE; slot++) {
                            if (!this.spreadShots[slot].active) {
                                this.spreadShots[slot].spread(3, rightX, topY, -5.0F, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }

    public boolean loadingDone;
    private int pauseNextState;
    private int stageClearNextState;
    private int difficultyNextState;
    public long blinkFrames;
    public boolean reloadingTextures;

    @Override
    public final void update() {
        // Nothing advances while paused or reloading textures, including slide timers and the game-over frame
        // count.
        if (!this.paused && !this.reloadingTextures) {
            // Most states come in threes: slide in, steady, slide out. Only the first and third of
            // each group do work here; the steady state waits for something else to change the
            // state.
            switch (this.gameState) {
                case 3:
                case 4:
                case 5:
                    if (this.gameState == 3) {
                        // This means leftOffset is exactly 0. The test runs before the slide, so the
                        // switch to the steady state happens on the update after the panel
                        // arrives.
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(4);
                            return;
                        }
                        growBounds();
                        if (this.leftOffset + this.fieldX >= this.fieldX) {
                            setBoundsCentered();
                        }
                        return;
                    }
                    // Sliding out waits until blinkFrames reaches 10, then moves leftOffset towards
                    // -fieldWidth.
                    if (this.gameState == 5 && 10L <= this.blinkFrames) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            // The stored next state is used once and then reset to -1.
                            setGameState(this.titleNextState);
                            this.titleNextState = -1;
                            // Entering play (state 8) from here restarts frameTime at the current
                            // uptime.
                            if (this.gameState == 8) {
                                frameTime = SystemClock.uptimeMillis();
                            }
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                case 8:
                    if (!this.dialogOpen) {
                        updateFrame();
                    }
                    return;
                case 9:
                case 10:
                case 11:
                    if (this.gameState == 9) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(10);
                            break;
                        }
                        growBounds();
                        if (this.leftOffset + this.fieldX >= this.fieldX) {
                            setBoundsCentered();
                        }
                        break;
                    }
                    if (this.gameState == 11 && 10L <= this.blinkFrames) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            setGameState(this.pauseNextState);
                            this.pauseNextState = -1;
                            break;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                        }
                    }
                    break;
                case 12:
                    // The player is stopped once: a pending power-up is cancelled. One more frame
                    // runs and then the countdown state 13 takes over.
                    this.player.clearPowerUps();
                    if (!this.dialogOpen) {
                        updateFrame();
                        this.exitTimer++;
                    }
                    setGameState(13);
                    return;
                case 13:
                    // exitTimer only advances while dialogOpen is false, so the 240-frame
                    // threshold counts those frames only.
                    if (!this.dialogOpen) {
                        updateFrame();
                        this.exitTimer++;
                    }
                    // After 240 frames the final score is shown
                    if (this.exitTimer >= 240) {
                        finishGame();
                        // This stage's points go to the score board with the carried total, which
                        // is then cleared so the next game starts from 0.
                        this.scoreBoard.addScore(this.stagePoints + this.stageScore);
                        this.stageScore = 0;
                        setGameState(17);
                    }
                    return;
                case 14:
                case 15:
                case 16:
                    if (this.gameState == 14) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(15);
                            return;
                        }
                        growBounds();
                        // Unlike most slide-ins, this one also finishes when rightOffset has reached
                        // the origin, even if leftOffset has not.
                        if (!(this.leftOffset + this.fieldX >= this.fieldX) && !(this.rightOffset + this.fieldX <= this.fieldX)) {
                            return;
                        }
                        setBoundsCentered();
                        return;
                    }
                    // There is no blinkFrames wait here, unlike most slide-outs, and the next state
                    // is always 17.
                    if (this.gameState == 16) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            setGameState(17);
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                case 17:
                case 18:
                case 19:
                    if (this.gameState == 17) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(18);
                            return;
                        }
                        growBounds();
                        // The same rule as state 14 applies: either offset reaching the origin
                        // ends the slide.
                        if (!(this.leftOffset + this.fieldX >= this.fieldX) && !(this.rightOffset + this.fieldX <= this.fieldX)) {
                            return;
                        }
                        setBoundsCentered();
                        return;
                    }
                    if (this.gameState == 19 && 10L <= this.blinkFrames) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            // Leaving state 19 or 22 always leads back to state 3.
                            setGameState(3);
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                case 20:
                case 21:
                case 22:
                    if (this.gameState == 20) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(21);
                            return;
                        }
                        growBounds();
                        if (this.leftOffset + this.fieldX >= this.fieldX) {
                            setBoundsCentered();
                        }
                        return;
                    }
                    if (this.gameState == 22 && 10L <= this.blinkFrames) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            setGameState(3);
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                case 23:
                case 24:
                case 25:
                    if (this.gameState == 23) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(24);
                            return;
                        }
                        growBounds();
                        if (this.leftOffset + this.fieldX >= this.fieldX) {
                            setBoundsCentered();
                        }
                        return;
                    }
                    if (this.gameState == 25 && 10L <= this.blinkFrames) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            setGameState(this.selectNextState);
                            this.selectNextState = -1;
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                case 26:
                case 27:
                case 28:
                    // States 26 to 28 are handled after the switch, together with states 9 to 11.
                    break;
                case 29:
                case 30:
                case 31:
                    if (this.gameState == 29) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(30);
                            return;
                        }
                        growBounds();
                        // The same rule as state 14 applies: either offset reaching the origin
                        // ends the slide.
                        if (!(this.leftOffset + this.fieldX >= this.fieldX) && !(this.rightOffset + this.fieldX <= this.fieldX)) {
                            return;
                        }
                        setBoundsCentered();
                        return;
                    }
                    // There is no blinkFrames wait for this slide-out.
                    if (this.gameState == 31) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            setGameState(this.stageClearNextState);
                            this.stageClearNextState = -1;
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                case 32:
                case 33:
                case 34:
                    if (this.gameState == 32) {
                        if (this.leftOffset + this.fieldX == this.fieldX) {
                            setGameState(33);
                            return;
                        }
                        growBounds();
                        if (this.leftOffset + this.fieldX >= this.fieldX) {
                            setBoundsCentered();
                        }
                        return;
                    }
                    if (this.gameState == 34 && 10L <= this.blinkFrames) {
                        if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                            setGameState(this.difficultyNextState);
                            this.difficultyNextState = -1;
                            return;
                        }
                        shrinkBounds();
                        if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                            setBoundsFull();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
            // Reached from states 9-11 and 26-28; the state may have changed above
            if (this.gameState == 26) {
                // This is the same test as leftOffset + fieldX == fieldX in the other groups.
                if (this.leftOffset == 0.0f) {
                    setGameState(27);
                } else {
                    growBounds();
                    if (this.leftOffset + this.fieldX >= this.fieldX) {
                        setBoundsCentered();
                    }
                }
            } else if (this.gameState == 28 && 10L <= this.blinkFrames) {
                if (this.leftOffset + this.fieldX == -this.fieldWidth + this.fieldX) {
                    setGameState(this.quitNextState);
                    this.quitNextState = -1;
                } else {
                    shrinkBounds();
                    if (this.leftOffset + this.fieldX <= -this.fieldWidth + this.fieldX) {
                        setBoundsFull();
                    }
                }
            }
        }
    }

    /**
     * Each spawn method takes the first free slot of a fixed pool. If every slot is in use,
     * nothing is spawned and nothing is reported. The loop bounds must not exceed the array
     * lengths.
     */
    public final void spawnHomingShip(float x, float y) {
        // This is integer division: an areaWidth of 720 gives a 72 by 72 ship.
        int w = this.areaWidth / 10;
        for (int i = 0; i < HOMING_SHIP_POOL_SIZE; i++) {
            if (!this.homingShips[i].alive) {
                this.homingShips[i].spawnAt(x, y, w, w);
                return;
            }
        }
    }

    public final void spawnAimedShot(float x, float y, float w, float h) {
        // The spawn point is moved so a cellSize sprite is centred on the box. For example, x =
        // 100, w = 40 and cellSize = 16 give 100 + 20 - 8 = 112.
        float shotX = w / 2.0f + x - cellSize / 2.0f;
        float shotY = h / 2.0f + y - cellSize / 2.0f;
        // The vertical speed is negative. An areaHeight of 1500 gives -20.
        float shotSpeed = -(this.areaHeight / 75.0f);
        // The aim point is the player's centre at the moment of firing.
        float targetX = this.player.x + Player.width / 2.0f;
        float targetY = this.player.y + Player.height / 2.0f;
        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            if (!this.spreadShots[i].active) {
                this.spreadShots[i].aimAtWithAdvance(1, shotX, shotY, 0.0f, shotSpeed, targetX, targetY, 0.0f);
                return;
            }
        }
    }

    public final void spawnDebris(float x, float y, float w, float h, float shotSpeed) {
        float shotX = w / 2.0f + x - cellSize / 2.0f;
        float shotY = h / 2.0f + y - cellSize / 2.0f;
        // Math.random() is below 1, so the target lies within [areaX, areaX + areaWidth) and
        // the same holds for y.
        float targetX = this.areaX + (int) (Math.random() * this.areaWidth);
        float targetY = this.areaY + (int) (Math.random() * this.areaHeight);
        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            if (!this.spreadShots[i].active) {
                this.spreadShots[i].aimAtWithAdvance(3, shotX, shotY, -60.0f, shotSpeed, targetX, targetY, 0.0f);
                return;
            }
        }
    }

    public final void spawnExplosion(float x, float y, float width, float height, int kind, int delay) {
        for (int i = 0; i < EXPLOSION_POOL_SIZE; i++) {
            if (!this.explosions[i].active) {
                this.explosions[i].spawn(x, y, width, height, kind, delay);
                return;
            }
        }
    }

    public final void spawnBulletRing(float x, float y, float w, float h, int cellCount, boolean rotated, float speed, int advance) {
        float ringX = w / 2.0f + x - cellSize / 2.0f;
        float ringY = h / 2.0f + y - cellSize / 2.0f;
        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            if (!this.bulletRings[i].active) {
                this.bulletRings[i].spawn(ringX, ringY, rotated, cellCount, speed, advance);
                return;
            }
        }
    }

    public final void spawnOrbitRing(float x, float y, float w, float h, boolean clockwise, float startRadius) {
        float ringX = w / 2.0f + x - cellSize / 2.0f;
        float ringY = h / 2.0f + y - cellSize / 2.0f;
        // This is a speed scaled to the area width. An areaWidth of 1000 gives 8.
        float radiusGrowth = this.areaWidth / 125.0f;
        // Difficulty 2 multiplies this value by 1.25. Every other level uses 1.
        float angularSpeed = this.difficulty == 2 ? 1.25f : 1.0f;
        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            if (!this.orbitRings[i].active) {
                this.orbitRings[i].setup(ringX, ringY, clockwise, 6, angularSpeed, radiusGrowth, startRadius, 0.0f, 0.0f, 0);
                return;
            }
        }
    }

    public final void spawnPowerUp(float x, float y, int startState) {
        int w = this.areaWidth / 10;
        // This is the per-axis speed. An areaHeight of 1500 gives 10.
        float velocityY = this.areaHeight / 150.0f;
        // The position is clamped so the whole w by w box starts inside the area.
        if (x < this.areaX) {
            x = this.areaX;
        } else if (this.areaX + this.areaWidth < w + x) {
            x = this.areaX + this.areaWidth - w;
        }
        if (y < this.areaY) {
            y = this.areaY;
        } else if (this.areaY + this.areaHeight < w + y) {
            y = this.areaY + this.areaHeight - w;
        }
        // Start moving towards the centre of the area
        float velocityX;
        // The box centre is compared with the area centre. The velocity on each axis is positive
        // when the box is below the centre value on that axis, and negative otherwise.
        if (w / 2.0f + x < this.areaX + this.areaWidth / 2.0f) {
            if (w / 2.0f + y < this.areaY + this.areaHeight / 2.0f) {
                velocityX = velocityY;
            } else {
                velocityX = velocityY;
                velocityY = -velocityY;
            }
        } else if (w / 2.0f + y < this.areaY + this.areaHeight / 2.0f) {
            velocityX = -velocityY;
        } else {
            // velocityY is negated first so that velocityX copies the negative value and both axes move back.
            velocityY = -velocityY;
            velocityX = velocityY;
        }
        for (int i = 0; i < 10; i++) {
            // The robot pool is checked by active.
            if (!this.powerUps[i].active) {
                this.powerUps[i].spawn(x, y, velocityX, velocityY, w, w, startState);
                return;
            }
        }
    }

    /**
     * Only stagePoints, the points of the running stage, grows here. They join stageScore, the
     * carried total, when the stage is cleared or the final score is shown.
     */
    public final void addScore(int score) {
        this.stagePoints += score;
    }

    /**
     * Ends a lost game before the score board: every pool and boss is cleared and the player's
     * power-ups dropped, as on leaving the ending (setGameState(17) from 16).
     */
    private void finishGame() {
        resetPools();
        this.player.clearPowerUps();
    }

public int stringSet2Texture;
public int blackTexture;
public int selectedDifficulty;
public int reloadStep;
private int animTick;

@Override
public final void draw(GL10 gl) {
	//loading
	if (!paused){
	// Nothing at all is drawn while paused, not even the clear. A texture reload takes two frames: the
	// first only clears to black and the second does the loading, so one blank frame is shown
	// before the load holds up the render thread.
	if (reloadingTextures) {
		switch (reloadStep) {
		case 0:
			gl.glClearColor(0.0f, 0.0f,0.0f, 1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
			reloadStep ++;
			break;
		case 1:
			// These two handles are loaded again along with the rest, the same pair that scene 0
			// loads.
			stringSet2Texture = TextureLoader.loadTexture (gl, this, R.drawable.stringset2); //=次のシーン描画用に新しい素材をロード
			blackTexture = TextureLoader.loadTexture(gl, this, R.drawable.black);
			loadTextures (gl); 
			reloadStep = 0;
			reloadingTextures = false;
				if (progressDialog != null) {
							progressDialog.dismiss();
				}
			// Music restarts only once the sound manager exists, which scene 1 ensures, and only
			// if the activity is not paused.
			if (soundManager != null && !isPaused()) {
				soundManager.playMusic();
			}
			break;
		default: break;
		}
	} else {
	
	// reset the per-frame flags of each sprite class
	EnemySprite.textureReady = false;
	EnemySprite.altTextureReady = false;
	Enemy.textureReady = false;
	Serpent.textureReady = false;
	Particle.textureReady = false;
	BackgroundSprite.textureReady = false;
	ParticleRing.textureReady = false;
	OrbitRing.texturesLoaded = false;
	RadialShot.textureBound = false;
	SeekerTrail.textureReady = false;
	Bullet.textureReady = false;
	Pickup.textureReady = false;
	Shot.texturesLoaded = false;
	SpreadShots.texturesLoaded = false;
	Robot2.textureReady = false;
	PlayerShip.textureBound = false;
	
	//clear color by scene
	switch (gameState) {
	case 0: case 1: case 35: case 36:
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); //黒背景にする
		break;
	case 8: case 9: case 10: case 11:
	case 26: case 27: case 28:
		switch (stage) { //stage
		case 1: gl.glClearColor(0.0f, 0.5f, 1.0f, 1.0f); break;//水色背景にする
		case 2: gl.glClearColor(0.0f, 0.7f, 1.0f, 1.0f); break; //薄い空
		case 3: gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); break; //黒背景にする
		default: gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); break; //黒背景にする
		}
		break;
       default: gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); break; //黒背景にする
		}
	gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
	
	switch (gameState) { //depend on the current scene render
		case 0:
			stringSet2Texture = TextureLoader.loadTexture (gl, this, R.drawable.stringset2);
			blackTexture = TextureLoader.loadTexture(gl, this, R.drawable.black);
			stringSet2Labels = new FrameSprite(stringSet2Texture, this);
			fadeSprite = new Sprite (blackTexture, this);
			// The menu and HUD layout uses twelve rows over the play area, e.g. fieldHeight 960 gives
			// rowHeight 80.
			rowHeight = fieldHeight / 12.0f;
			drawPleaseWait(gl);
			// Every later frame goes through scene 35, which only draws the HUD icon.
			setGameState(35);
			break;
		// All object pools are created once, here, with fixed sizes. Every enemy shot kind shares
		// enemyBulletTexture. The pools must exist before initGameObjects runs and before scene 2
		// draws.
		case 1: //create game objects
			loadTextures (gl);
			stringSet1Labels = new FrameSprite(stringSet1Texture, this);
			titleSprite = new Sprite (titleTexture, this); //furthur background
			titlePlayerSprite = new Sprite (titlePlayerTexture, this); //far background
			titleBackSprite = new Sprite (titleBackTexture, this); //near background
			starSprite = new Sprite (starTexture, this);
			seaSprite = new Sprite (seaTexture, this);
			skySprite = new Sprite (skyTexture, this);
			back4Sprite = new Sprite (back4Texture, this);
			whiteSprite = new Sprite (whiteTexture, this);
			player = new Player (playerSetTexture, this);
			playerShots = new Shot[PLAYER_SHOT_POOL_SIZE];
			for (int i = 0; i < PLAYER_SHOT_POOL_SIZE; i++) {
				playerShots[i] = new Shot (myBulletTexture, this);
			}
			missiles = new Bullet[MISSILE_POOL_SIZE];
			aimedBullets = new BackgroundSprite[MISSILE_POOL_SIZE];
			spreadShots = new SpreadShots[MISSILE_POOL_SIZE];
			bulletRings = new ParticleRing[MISSILE_POOL_SIZE];
			orbitRings = new OrbitRing[MISSILE_POOL_SIZE];
			radialShots = new RadialShot[MISSILE_POOL_SIZE];
			beams = new SeekerTrail[MISSILE_POOL_SIZE];
			for (int i = 0; i < MISSILE_POOL_SIZE ; i++) {
				missiles[i] = new Bullet (enemyBulletTexture, this);
				aimedBullets[i] = new BackgroundSprite (enemyBulletTexture, this);
				spreadShots[i] = new SpreadShots (enemyBulletTexture, this);
				bulletRings[i] = new ParticleRing (enemyBulletTexture, this);
				orbitRings[i] = new OrbitRing (enemyBulletTexture, this);
				radialShots[i] = new RadialShot (enemyBulletTexture, this);
				beams[i] = new SeekerTrail (enemyBulletTexture, this);
			}
			fallingShots = new Pickup[10];
			for (int i = 0; i < 10; i++) {
				fallingShots[i] = new Pickup (enemyBulletTexture, this);
			}
			explosions = new Particle [EXPLOSION_POOL_SIZE];
			for (int i = 0; i < EXPLOSION_POOL_SIZE; i++) {
				explosions[i] = new Particle (explosionTexture, this);
			}
			hudRenderer = new HudRenderer (imageSetTexture, this);
			scoreBoard = new GameRenderer (this, imageSetTexture);
			warningLabels = new FrameSprite(warningTexture, this);
			powerUps = new Robot2[10];
			for (int i = 0; i < 10; i++) {
				powerUps[i] = new Robot2(imageSetTexture, this);
			}
			homingShips = new PlayerShip[HOMING_SHIP_POOL_SIZE];
			for (int i = 0; i < HOMING_SHIP_POOL_SIZE; i++) {
				homingShips[i] = new PlayerShip(imageSetTexture, this);
			}
			enemies = new Enemy[ENEMY_POOL_SIZE];
			for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
				enemies[i] = new Enemy(enemySet1Texture, this);
			}
			enemies2 = new Enemy[SECOND_ENEMY_POOL_SIZE];
			for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
				enemies2[i] = new Enemy(enemySet1Texture, this);
			}
			serpents = new Serpent[2];
			for (int i = 0; i < 2; i++) {
				serpents[i] = new Serpent (enemySet1Texture, this);
			}
			boss1 = new Boss (boss1Texture, this);
			boss2 = new BossEnemy (boss2Texture, this);
			boss3 = new Boss2 (boss3Texture, this);
			boss4 = new Robot(boss4Texture, this);
			boss5 = new BossController(boss5Texture, this);
			bossExplosion = new AnimatedSprite (doctorTexture, this);
			scenery = new EnemySprite[SECOND_ENEMY_POOL_SIZE];
			for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
				scenery[i] = new EnemySprite(imageSetTexture, this);
			}
			brightStars = new EnemySprite[BRIGHT_STAR_POOL_SIZE];
			for (int i = 0; i < BRIGHT_STAR_POOL_SIZE; i++) {
				brightStars[i] = new EnemySprite(brightStarTexture, this);
			}
			scoreboardSprite = new Sprite (scoreboardTexture, this);
			soundManager = new SoundManager (this);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Without a stored value, sound defaults to on and the control mode to off.
			soundEnabled = prefs.getBoolean("soundMode", true);
			playerControlMode = prefs.getBoolean("playerControlMode", false);
			initGameObjects();
			setGameState(2);
			break;
		case 2:
			// The three rings are drawn at starSize, starSize/1.5 and starSize/2. For example, fieldWidth 480 gives 120,
			// 80 and 60.
			float starSize = fieldWidth / 4.0f;
			starSprite.draw (gl, false, 65536, 0, fieldX + (5.5f * (fieldWidth / 8.0f)), fieldY + (6.5f * (fieldHeight / 8.0f)), 128, 128, starSize, starSize);
			starSprite.draw (gl, false, 65536, 0, fieldX + (4.0f * (fieldWidth / 8.0f)), fieldY + (5.5f * (fieldHeight / 8.0f)), 128, 128, starSize/1.5f, starSize/1.5f);
			starSprite.draw (gl, false, 65536, 0, fieldX + (fieldWidth / 4.0f), fieldY + (fieldHeight / 8.0f), 128, 128, starSize / 2.0f, starSize/ 2.0f); //描画
			//↓遠方↓
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
			// Only the bottom part of the 512-row texture is used, stretched over the strip under
			// the play area. For example, 1280 - 960 = 320 gives 213 source rows.
			float sourceRows = (screenHeight - fieldHeight) / 1.5f;
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, 0, 512, (int)sourceRows, fieldWidth, screenHeight - fieldHeight);
			titlePlayerSprite.draw (gl, false, 65536, 0, fieldX, 1.5f * (screenHeight / 7.0f), 512, 512, fieldWidth, fieldWidth);
			titleSprite.draw (gl, false, 65536, 0, fieldX, 4.5f * (screenHeight / 7.0f), 512, 256, fieldWidth, fieldWidth / 2);
			// The message shows while animTick % 28 is 0-14 and animTick > 14. It first appears at
			// tick 28, then stays on for 15 frames and off for 13.
			if (((animTick % 28) <= 14) && (14 < animTick)) { //メッセージの点滅
				float messageY = (screenHeight / 3.5f) + rowHeight;
				stringSet1Labels.drawFrame (gl, stringSet1Labels.tapToStartFrames, fieldX, messageY , fieldWidth, rowHeight);
			}
			// At tick 0 the full-screen black is drawn opaque and alpha is set to 65536, full
			// strength on this scale. Later frames draw it with a -8192 step until alpha is no
			// longer positive.
			if (animTick == 0) {
				fadeSprite.draw(gl, false, 65536, 0, fieldX, 0, 128, 128, fieldWidth, screenHeight);  //desplay fadeSprite
				fadeSprite.alpha = 65536;
			} else if (fadeSprite.alpha > 0) {
				fadeSprite.draw(gl, true, 0, -8192, fieldX, 0, 128, 128, fieldWidth, screenHeight);  //display & fade out
			}
			animTick++;
			// The counter wraps to 0 after 65535, which brings back the opaque black frame above.
			animTick = 0xFFFF & animTick; //keep in 0-65535
			break;
		case 3: case 4: case 5:
			starSize = fieldWidth / 4.0f;
			starSprite.draw (gl, false, 65536, 0, fieldX + (5.5f * (fieldWidth / 8.0f)), fieldY + (6.5f * (fieldHeight / 8.0f)), 128, 128, starSize, starSize);
			starSprite.draw (gl, false, 65536, 0, fieldX + (4.0f * (fieldWidth / 8.0f)), fieldY + (5.5f * (fieldHeight / 8.0f)), 128, 128, starSize/1.5f, starSize/1.5f);
			starSprite.draw (gl, false, 65536, 0, fieldX + (fieldWidth / 4.0f), fieldY + (fieldHeight / 8.0f), 128, 128, starSize / 2.0f, starSize/ 2.0f); //描画
			//↓遠方↓
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
			sourceRows = (screenHeight - fieldHeight) / 1.5f;
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, 0, 512, (int)sourceRows, fieldWidth, screenHeight - fieldHeight);
			titlePlayerSprite.draw (gl, false, 65536, 0, fieldX, 1.5f * (screenHeight / 7.0f), 512, 512, fieldWidth, fieldWidth);
			titleSprite.draw (gl, false, 65536, 0, fieldX, 4.5f * (screenHeight / 7.0f), 512, 256, fieldWidth, fieldWidth / 2);
			// Options sit at 4.5, 2.5 and 0.5 cells above menuTop. With screenHeight 1280 and
			// rowHeight 80 that is 25.6, giving 385.6, 225.6 and 65.6.
			float menuTop = screenHeight / 50.0f;
			//選択された項目は10フレームの間点滅する
			float firstY = (rowHeight * 4.5f) + menuTop;
			// titleNextState 32, 17 and 20 mark options one, two and three. The chosen one alternates
			// for 10 frames and then stays selected. blinkFrames is shared by every blinking item,
			// and only the branch that blinks advances it. Nothing in this method sets it back to
			// 0.
			if (titleNextState == 32) {
				if (blinkFrames < 10) {
					if ((blinkFrames % 2) == 0) {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.startSelectedFrames, fieldX + leftOffset, firstY, fieldWidth, rowHeight);
					} else {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.startFrames, fieldX + leftOffset, firstY, fieldWidth, rowHeight);
					}
					blinkFrames++;
				} else {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.startSelectedFrames, fieldX + leftOffset, firstY, fieldWidth, rowHeight);
				}
			} else {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.startFrames, fieldX + leftOffset, firstY, fieldWidth, rowHeight);
			}
			float secondY = (rowHeight * 2.5f) + menuTop;
			if (titleNextState == 17) {
				if (blinkFrames < 10) {
					if ((blinkFrames % 2) == 0) {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.scoreBoardSelectedFrames, fieldX + rightOffset, secondY, fieldWidth, rowHeight);
					} else {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.scoreBoardFrames, fieldX + rightOffset, secondY, fieldWidth, rowHeight);
					}
					blinkFrames++;
				} else {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.scoreBoardSelectedFrames, fieldX + rightOffset, secondY, fieldWidth, rowHeight);
				}
			} else {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.scoreBoardFrames, fieldX + rightOffset, secondY, fieldWidth, rowHeight);
			}
			float thirdY = (rowHeight * 0.5f) + menuTop;
			if (titleNextState == 20) {
				if (blinkFrames < 10) {
					if ((blinkFrames % 2) == 0) {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.optionsSelectedFrames, fieldX + leftOffset, thirdY, fieldWidth, rowHeight);
					} else {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.optionsFrames, fieldX + leftOffset, thirdY, fieldWidth, rowHeight);
					}
					blinkFrames++;
				} else {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.optionsSelectedFrames, fieldX + leftOffset, thirdY, fieldWidth, rowHeight);
				}
			} else {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.optionsFrames, fieldX + leftOffset, thirdY, fieldWidth, rowHeight);
			}
			break;
		case 6: case 7:
			// After one blank frame, these scenes move straight on to scene 8.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT); //描画
			setGameState(8); //次のguiへ
			break;
		case 8:
			drawEntities(gl);
			break;
		case 9: case 10: case 11:
			drawEntities(gl);
			// The black sprite at 43690 (about 2/3 of 65536) dims the playfield under the labels.
			fadeSprite.draw(gl, false, 43690, 0, fieldX, 0, 128, 128, fieldWidth, screenHeight);
			float markerY = fieldY + rowHeight * 7.0f;
			// Back pressed forces blinkFrames to 10, which skips any blinking left. While back is
			// held, frame G is shown; once the blink ends, frame N is shown.
			if (7 == pauseNextState) {
				if (backPressed) {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.resumeFrames, fieldX + leftOffset, markerY, fieldWidth, rowHeight);
					blinkFrames = 10;
				} else 
					if (blinkFrames < 10) {
						if ((blinkFrames % 2) == 0) {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.resumeSelectedFrames, fieldX + leftOffset, markerY, fieldWidth, rowHeight);
						} else {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.resumeFrames, fieldX + leftOffset, markerY, fieldWidth, rowHeight);
						}
						blinkFrames++;
					} else {
						//完全に点滅を止める
					stringSet1Labels.drawFrame (gl, stringSet1Labels.resumeSelectedFrames, fieldX + leftOffset, markerY, fieldWidth, rowHeight);
				}
			} else 
				{
				stringSet1Labels.drawFrame (gl, stringSet1Labels.resumeFrames, fieldX + leftOffset, markerY, fieldWidth, rowHeight);
			}
			float quitY = fieldY + (rowHeight * 4.0f);
			// Unlike the item above, this one has no back-pressed shortcut.
			if (26 == pauseNextState) {
				if (blinkFrames < 10) {
					if ((blinkFrames % 2) == 0) {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.quitSelectedFrames, fieldX + rightOffset, quitY, fieldWidth, rowHeight);
					} else {
						stringSet1Labels.drawFrame (gl, stringSet1Labels.quitFrames, fieldX + rightOffset, quitY, fieldWidth, rowHeight);
					}
					blinkFrames++;
				} else { //完全に点滅を止める
					stringSet1Labels.drawFrame (gl, stringSet1Labels.quitSelectedFrames, fieldX + rightOffset, quitY, fieldWidth, rowHeight);
				}
			} else 
				{
				stringSet1Labels.drawFrame (gl, stringSet1Labels.quitFrames, fieldX + rightOffset, quitY, fieldWidth, rowHeight);
			}
			break;
		case 12: case 13:
			drawEntities(gl); 
			switch (gameState) {
			// Scene 12 clears the fade. Scene 13 starts darkening only once exitTimer passes 100,
			// at a step of 0x222 (546).
			case 12: fadeSprite.alpha = 0; break;
			default: //fade out
				if (100 < exitTimer) {
					fadeSprite.draw(gl, true, 65536, 0x222, fieldX, 0, 128, 128, fieldWidth, screenHeight); 
				} 
				break;
			}
			// The label row sits one cell below the middle of the play area. For example, fieldHeight
			// 960 and rowHeight 80 give fieldY + 400.
			float labelY = fieldHeight / 2.0f; 
			labelY -= rowHeight;
			labelY+= fieldY;  
			stringSet1Labels.drawFrame (gl, stringSet1Labels.gameOverFrames, fieldX, labelY, fieldWidth, rowHeight); 
			break; 
		case 14:
		case 15:
		case 16:
			drawResultScreen(gl);
			break;
		case 17:
		case 18:
		case 19:
			starSize = fieldWidth / 4.0f;
			starSprite.draw (gl, false, 65536, 0, fieldX + (5.5f * (fieldWidth / 8.0f)), fieldY + (6.5f * (fieldHeight / 8.0f)), 128, 128, starSize, starSize);
			starSprite.draw (gl, false, 65536, 0, fieldX + (4.0f * (fieldWidth / 8.0f)), fieldY + (5.5f * (fieldHeight / 8.0f)), 128, 128, starSize/1.5f, starSize/1.5f);
			starSprite.draw (gl, false, 65536, 0, fieldX + (fieldWidth / 4.0f), fieldY + (fieldHeight / 8.0f), 128, 128, starSize / 2.0f, starSize/ 2.0f);//描画
			//↓遠方↓
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
			sourceRows = (screenHeight - fieldHeight) / 1.5f;
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, 0, 512, (int)sourceRows, fieldWidth, screenHeight - fieldHeight);
			stringSet1Labels.drawFrame (gl, stringSet1Labels.scoreBoardTitleFrames, fieldX, lowerRowY, fieldWidth, rowHeight);
			float topRowY = fieldY + (rowHeight * 9.5f);
			if (difficulty == 1) {
				stringSet2Labels.drawFrame (gl, stringSet2Labels.scoreBoardNormalFrames, fieldX + rightOffset, topRowY, fieldWidth, rowHeight);
			} else {
				stringSet2Labels.drawFrame (gl, stringSet2Labels.scoreBoardHardFrames, fieldX + rightOffset, topRowY, fieldWidth, rowHeight);				
			}
			if (scoreBoard.isActive()) {
				// animTick advances only in scene 18 with an active score board. It drives the
				// same 15-on, 13-off blink as scene 2.
				if (gameState == 18) {
					if ((animTick % 28) <= 14) {		            			
						float selectionY = fieldY + (rowHeight * 5.5f);
						if (difficulty == 1) {
							// With difficulty 1 the half-width marker goes in the right half of
							// the column.
							stringSet2Labels.drawFrame (gl, stringSet2Labels.hardArrowFrames, fieldX + rightOffset + (fieldWidth / 2.0f), selectionY, fieldWidth / 2.0f , rowHeight);
						} else {
							stringSet2Labels.drawFrame (gl, stringSet2Labels.normalArrowFrames, fieldX + rightOffset, selectionY, fieldWidth / 2.0f, rowHeight);				
						}
					}
					animTick++; 					
					animTick = 0xFFFF & animTick; 
				}
			}
			if (gameState == 19) {
				if (backPressed) {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.backFrames, fieldX, upperRowY, fieldWidth, rowHeight);
					blinkFrames = 10;
				} else 
					if (blinkFrames < 10) {
						if ((blinkFrames % 2) == 0) {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.backSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
						} else {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.backFrames, fieldX, upperRowY, fieldWidth, rowHeight);
						}
						blinkFrames++;
					} else {
						//完全に点滅を止める
					stringSet1Labels.drawFrame (gl, stringSet1Labels.backSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
				}
			} else 
				{
				stringSet1Labels.drawFrame (gl, stringSet1Labels.backFrames, fieldX, upperRowY, fieldWidth, rowHeight);
			}
			// The score board gets both column x positions, the left one first.
			scoreBoard.draw (gl, fieldX + leftOffset, fieldX + rightOffset);
			break; 
		case 20:
		case 21:
		case 22:
			starSize = fieldWidth / 4.0f;
			starSprite.draw (gl, false, 65536, 0, fieldX + (5.5f * (fieldWidth / 8.0f)), fieldY + (6.5f * (fieldHeight / 8.0f)), 128, 128, starSize, starSize);
			starSprite.draw (gl, false, 65536, 0, fieldX + (4.0f * (fieldWidth / 8.0f)), fieldY + (5.5f * (fieldHeight / 8.0f)), 128, 128, starSize/1.5f, starSize/1.5f);
			starSprite.draw (gl, false, 65536, 0, fieldX + (fieldWidth / 4.0f), fieldY + (fieldHeight / 8.0f), 128, 128, starSize / 2.0f, starSize/ 2.0f);//描画
			//↓遠方↓
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
			sourceRows = (screenHeight - fieldHeight) / 1.5f;
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, 0, 512, (int)sourceRows, fieldWidth, screenHeight - fieldHeight);
			stringSet1Labels.drawFrame (gl, stringSet1Labels.optionsTitleFrames, fieldX, lowerRowY, fieldWidth, rowHeight);
			if (gameState == 22) {
				if (backPressed) {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.okFrames, fieldX, upperRowY, fieldWidth, rowHeight);
					blinkFrames = 10;
				} else 
					if (blinkFrames < 10) {
						if ((blinkFrames % 2) == 0) {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.okSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
						} else {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.okFrames, fieldX, upperRowY, fieldWidth, rowHeight);
						}
						blinkFrames++;
					} else {
						//完全に点滅を止める
					stringSet1Labels.drawFrame (gl, stringSet1Labels.okSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
				}
			} else 
				{
				stringSet1Labels.drawFrame (gl, stringSet1Labels.okFrames, fieldX, upperRowY, fieldWidth, rowHeight);
			}
			topRowY = fieldY + (rowHeight * 8.5f);
			stringSet1Labels.drawFrame (gl, stringSet1Labels.soundFrames, fieldX + leftOffset, topRowY, fieldWidth, rowHeight);
			float soundValueY = fieldY + (rowHeight * 7.5f);
			if (soundEnabled) {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.onFrames, fieldX + rightOffset, soundValueY, fieldWidth, rowHeight);
			} else {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.offFrames, fieldX + rightOffset, soundValueY, fieldWidth, rowHeight);

			}
			float screenLabelY = fieldY + (rowHeight * 6.0f);
			stringSet1Labels.drawFrame (gl, stringSet1Labels.screenSizeFrames, fieldX + leftOffset, screenLabelY, fieldWidth, rowHeight);
			float screenValueY = fieldY + (rowHeight * 5.0f);
			// Any value other than 0 or 1 shows the third frame.
			switch (screenMode) {
			case 0:
				stringSet1Labels.drawFrame (gl, stringSet1Labels.largeFrames, fieldX + rightOffset, screenValueY, fieldWidth, rowHeight);
				break;
			case 1: 				      
				stringSet1Labels.drawFrame (gl, stringSet1Labels.mediumFrames, fieldX + rightOffset, screenValueY, fieldWidth, rowHeight);
				break;
			default: //case 2
				stringSet1Labels.drawFrame (gl, stringSet1Labels.smallFrames, fieldX + rightOffset, screenValueY, fieldWidth, rowHeight);
				break;
			}
			float controlLabelY = fieldY + (rowHeight * 3.5f);
			stringSet1Labels.drawFrame (gl, stringSet1Labels.hudSideFrames, fieldX + leftOffset, controlLabelY, fieldWidth, rowHeight);
			float controlValueY = fieldY + (rowHeight * 2.5f);
			if (playerControlMode) {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.leftFrames, fieldX + rightOffset, controlValueY, fieldWidth, rowHeight);
			} else {
				stringSet1Labels.drawFrame (gl, stringSet1Labels.rightFrames, fieldX + rightOffset, controlValueY, fieldWidth, rowHeight);
			}
			break;
		case 23: case 24: case 25:
			drawStageSelect(gl);
			break;
		case 26: case 27: case 28:
			drawQuitQuestion(gl);
			break;
		case 29: case 30: case 31:
			drawScoreScreen(gl);
			break;
		case 32: case 33: case 34:
			starSize = fieldWidth / 4.0f;
			starSprite.draw (gl, false, 65536, 0, fieldX + (5.5f * (fieldWidth / 8.0f)), fieldY + (6.5f * (fieldHeight / 8.0f)), 128, 128, starSize, starSize);
			starSprite.draw (gl, false, 65536, 0, fieldX + (4.0f * (fieldWidth / 8.0f)), fieldY + (5.5f * (fieldHeight / 8.0f)), 128, 128, starSize/1.5f, starSize/1.5f);
			starSprite.draw (gl, false, 65536, 0, fieldX + (fieldWidth / 4.0f), fieldY + (fieldHeight / 8.0f), 128, 128, starSize / 2.0f, starSize/ 2.0f);//描画
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, fieldY, 512, 512, fieldWidth, fieldHeight);
			sourceRows = (screenHeight - fieldHeight) / 1.5f;
			titleBackSprite.draw (gl, false, 65536, 0, fieldX, 0, 512, (int)sourceRows, fieldWidth, screenHeight - fieldHeight); 
			stringSet1Labels.drawFrame (gl, stringSet1Labels.difficultyTitleFrames, fieldX, lowerRowY, fieldWidth, rowHeight);
			// The blink runs only when difficultyNextState is 3. In every other case frame D is shown
			// steadily.
			if (gameState == 34 && difficultyNextState == 3) {
				if (backPressed) {
					stringSet1Labels.drawFrame (gl, stringSet1Labels.backFrames, fieldX, upperRowY, fieldWidth, rowHeight);
					blinkFrames = 10;
				} else 
					if (blinkFrames < 10) {
						if ((blinkFrames % 2) == 0) {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.backSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
						} else {
							stringSet1Labels.drawFrame (gl, stringSet1Labels.backFrames, fieldX, upperRowY, fieldWidth, rowHeight);
						}
						blinkFrames++;
					} else {
						//完全に点滅を止める
					stringSet1Labels.drawFrame (gl, stringSet1Labels.backSelectedFrames, fieldX, upperRowY, fieldWidth, rowHeight);
				}
			} else 
				{
				stringSet1Labels.drawFrame (gl, stringSet1Labels.backFrames, fieldX, upperRowY, fieldWidth, rowHeight);
			}
		
		float rowY = fieldY + (rowHeight * 7.5f); 
		int[][] rowFrames = new int[2][4];
		rowFrames[0] = stringSet2Labels.normalFrames; 
		rowFrames[1] = stringSet2Labels.hardFrames; 
		// Here blinkFrames is advanced on every frame with no upper check. The highlight shows on
		// even ticks below 10 and then stays on. selectedDifficulty 1 highlights the first row; any
		// other value highlights the second.
		if (gameState == 34 && difficultyNextState == 23) { 
			if ((blinkFrames < 10 && (blinkFrames % 2) == 0) || 10 <= blinkFrames) {
				switch (selectedDifficulty) {
				case 1: 
					rowFrames[0] = stringSet2Labels.normalSelectedFrames;
					break;
				default: 
					rowFrames[1] = stringSet2Labels.hardSelectedFrames; 
					break;
				}
			}
			blinkFrames++; 
		}
		// There are two rows. The first is at rowY in the left column; the second is 2.5 cells lower
		// in the right column.
		for (int i = 0; i < 2; i++) {
			float drawX = fieldX; //基準点
			if (i % 2 == 0) {
				drawX += leftOffset;
			} else {
				drawX += rightOffset;
			}
			stringSet2Labels.drawFrame (gl, rowFrames[i], drawX, rowY, fieldWidth, rowHeight);
			rowY -= rowHeight * 2.5f; 
		}
		break;
	case 35:
	drawPleaseWait(gl);
	break;
	default:
	break;
	}
	// When the play area is narrower than the screen, the black sprite covers the margin of width
	// fieldX on both sides. Scene 8 is the only one left without this.
	if ((gameState != 8) && (fieldX != 0)) { //fill the side margins
		fadeSprite.draw(gl, false, 65536, 0, 0, 0, 128, 128, fieldX, screenHeight); // left side
		fadeSprite.draw(gl, false, 65536, 0, screenWidth - fieldX, 0, 128, 128, fieldX, screenHeight); // right side
	}
	}
	}
}

/**
 * Runs once, after scene 1 has created every object: the menu panels start off screen, so the
 * first title slide-in (state 3) moves them in instead of skipping to state 4 with the rows at 0.
 */
private void initGameObjects() {
	setBoundsFull();
}

	public static int viewWidth;
	public static int viewHeight;
	public static int viewTop;
	public static int viewLeft;
	// Salt for the license response obfuscator
	private static final byte[] licenseSalt = new byte[] { 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0 };
	public int stepCount;
	public boolean controlsEnabled;
	public int touchStartX;
	public int touchStartY;
	public int touchCount;
	int hitCountA;
	int hitCountB;

	public final void removeSatellites(boolean destroyed) {
		// The enemy pool is assumed to hold at least 35 entries. Only active enemies of type 37
		// are switched.
		for (int i = 0; i < SECOND_ENEMY_POOL_SIZE; i++) {
			Enemy enemy = enemies2[i];
			if (enemy.active && enemy.type == 37) {
				enemy.deactivate(destroyed);
			}
		}
	}

	public final float getPlayerX() {
		return player.x;
	}

	public final void spawnBossExplosion(float x, float y, float width, float height) {
		bossExplosion.spawn(x, y, width, height);
	}

	public final void setGameState(int state) {
		switch (state) {
		case 2:
			soundManager.loadMusic(this, 8);
			soundManager.playMusic();
			break;

		case 3:
			fadeSprite.alpha = 0;
			player.clearPowerUps();
			// Coming from state 28 restarts the current stage with the score cleared.
			if (gameState == 28) {
				stageScore = 0;
				soundManager.stopMusic();
				soundManager.loadMusic(this, 8);
				soundManager.playMusic();
				resetPools();
				break;
			}
			if (gameState == 19) {
				scoreBoard.clear();
			}
			break;

		case 5:
		case 11:
		case 19:
		case 25:
		case 34:
			soundManager.playSfx(1);
			blinkFrames = 0L;
			break;

		case 6:
			if (gameState == 25) {
				spareLives = 2;
			}
			if (gameState == 31) {
				// Leaving state 31 moves to the next stage, wrapping from 5 back to 1.
				if (stage != FINAL_STAGE) {
					stage++;
				} else {
					stage = 1;
				}
			}
			break;

		case 8:
			// Returning from state 7 only resumes the music. Entering from any other state
			// rebuilds the layout and resets all stage progress.
			if (gameState != 7) {
				screenMode = PreferenceManager
					.getDefaultSharedPreferences(this).getInt("screenMode",
					0);
				// Shrink the play area according to the chosen screen mode
				switch (screenMode) {

				case 0: // '\0'
					areaWidth = fieldWidth;
					areaHeight = fieldHeight;
					areaX = fieldX;
					// The bottom of the area sits hudHeight above the screen bottom. With a
					// 576-pixel area on an 800-pixel screen and an 80-pixel HUD, areaY is 144.
					areaY = (int) (screenHeight - (areaHeight + hudHeight));
					break;

				case 1: // '\001'
					// Division comes before multiplication, so the result truncates first. A
					// 480-pixel field gives 96*4 = 384, and 481 gives the same.
					areaWidth = fieldWidth / 5 * 4;
					areaHeight = fieldHeight / 5 * 4;
					areaX = fieldWidth / 10 + fieldX;
					areaY = (int) (screenHeight - (areaHeight + hudHeight));
					break;

				default:
					areaWidth = fieldWidth / 3 * 2;
					areaHeight = fieldHeight / 3 * 2;
					areaX = fieldWidth / 6 + fieldX;
					areaY = (int) (screenHeight - (areaHeight + hudHeight));
					break;
				}
				soundManager.stopMusic();
				switch (stage) {
				case 1:
					setEnemyTextures(enemySet1Texture);
					soundManager.loadMusic(this, 1);
					break;

				case 2:
					setEnemyTextures(enemySet1Texture);
					soundManager.loadMusic(this, 2);
					break;

				case 3:
					setEnemyTextures(enemySet3Texture);
					soundManager.loadMusic(this, 3);
					break;

				case 4:
					setEnemyTextures(enemySet4Texture);
					soundManager.loadMusic(this, 4);
					break;

				case 5:
					setEnemyTextures(enemySet4Texture);
					soundManager.loadMusic(this, 5);
					break;

				default:
					break;
				}

				soundManager.playMusic();
				// Scale all sizes to the play area width
				cellSize = areaWidth / 25;
				Shot.frameHeight = (Shot.frameWidth = areaWidth / 30) * 3;
				Player.height = Player.width = areaWidth / 5.0F;
				Player.helperSize = Player.width / 2.4F;
				Shot.chargeSize = Shot.baseSize = (int) (Player.width / 4.5F);
				Player.maxDrag = areaWidth / 16;
				Enemy.type1Size = areaWidth / 7.0F;
				Enemy.type2Size = areaWidth / 6.0F;
				Enemy.type4Size = areaWidth / 3.5F;
				Enemy.type5Size = areaWidth / 2.0F;
				Enemy.speedY = Enemy.type4Size;
				Enemy.type37Size = areaWidth / 2.2F;
				Enemy.type10Size = areaWidth / 3.5F;
				Enemy.type11Size = areaWidth / 2.1F;
				Boss.unitSize = areaWidth / 5.0F * 2.0F;
				BossEnemy.unitSize = areaWidth / 5.0F * 2.0F;
				Enemy.type19Size = areaWidth / 3.1F;
				Enemy.type21Size = areaWidth / 3.5F;
				Enemy.type20Height = areaWidth / 2.5F;
				Enemy.type41Size = areaWidth / 3.5F;
				Enemy.type22Size = areaWidth / 1.8F;
				Enemy.fadeSpeed = areaWidth / 6.0F;
				Boss2.unitSize = areaWidth / 4.5F * 2.0F;
				Enemy.type24Size = areaWidth / 3.5F;
				Enemy.type26Size = areaWidth / 4.5F;
				Robot.unitSize = areaWidth / 5.0F * 2.0F;
				Enemy.type25Size = areaWidth / 2.0F;
				Enemy.type12Size = areaWidth / 4.7F;
				Enemy.type28Size = areaWidth / 5.0F;
				BossController.unitSize = areaWidth / 5.0F * 1.5F;
				// Negative speed. A 576-pixel-high area gives -1.8.
				scrollSpeed = -(areaHeight / 320.0F);
				hudRenderer.layout();
				viewTop = areaY;
				viewLeft = areaX;
				// The player starts centred in the field, three player heights above the area.
				introX = fieldWidth / 2.0F - Player.width / 2.0F + fieldX;
				introY = areaY - Player.height * 3.0F;
				player.place(introX, introY);
				player.reset();
				introActive = true;
				controlsEnabled = true;
				started = false;
				stageTitleTimer = 0;
				phase = 1;
				phaseTicks = 0L;
				stagePoints = 0;
				collectedCount = 0;
				stageTicks = 0L;
				frameTime = 0L;
				showingWarning = false;
				phaseStep = 0;
				resetPools();
				patternStepA = 0;
				patternStepB = 0;
				spawnCountA = 0;
				spawnCountB = 0;
				hitCountA = 0;
				hitCountB = 0;
				break;
			}

			soundManager.playMusic();
			break;

		case 9:
			soundManager.pauseMusic();
			break;

		case 12:
			soundManager.stopMusic();
			break;

		case 15:
			stringSet2Labels.start(rowHeight * 3.5F + fieldY, fieldWidth / 100.0F);
			if (!soundEnabled) {
				soundManager.stopMusic();
				break;
			}
			soundManager.loadMusic(this, 8);
			soundManager.playMusic();
			break;

		case 17:
			if (gameState == 13) {
				soundManager.stopMusic();
				soundManager.loadMusic(this, 8);
				soundManager.playMusic();
				exitTimer = 0;
				fadeSprite.alpha = 0;
			}
			if (gameState == 16) {
				// The stage score goes to the scoreboard before it is cleared.
				scoreBoard.addScore(stageScore);
				resetPools();
				player.clearPowerUps();
				stageScore = 0;
			}
			break;

		case 22:
			if (!soundEnabled) {
				soundManager.stopMusic();
				soundManager.playSfx(1);
				blinkFrames = 0L;
				break;
			}
			soundManager.loadMusic(this, 8);
			soundManager.playMusic();
			soundManager.playSfx(1);
			blinkFrames = 0L;
			break;

		case 23: {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			if (difficulty == 1) {
				// Both counters default to 1 when nothing has been stored.
				clearStageNormal = preferences.getInt("clearStageNormal", 1);
				break;
			}
			clearStageHard = preferences.getInt("clearStageHard", 1);
			break;
		}

		case 28:
			soundManager.playSfx(1);
			blinkFrames = 0L;
			break;

		case 29: {
			// Add the stage clear bonuses and store the furthest unlocked stage
			stageScore += stagePoints;
			stageScore += collectedCount * 1000;
			if (difficulty == 2) {
				stageScore += spareLives * 100000;
			} else {
				stageScore += spareLives * 50000;
			}
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			if (difficulty == 1) {
				// The unlocked stage is only ever raised, to stage + 1, and is capped at 5.
				if (clearStageNormal < stage + 1) {
					clearStageNormal = stage + 1;
				}
				if (FINAL_STAGE < clearStageNormal) {
					clearStageNormal = FINAL_STAGE;
				}
				editor.putInt("clearStageNormal", clearStageNormal);
			} else {
				if (clearStageHard < stage + 1) {
					clearStageHard = stage + 1;
				}
				if (FINAL_STAGE < clearStageHard) {
					clearStageHard = FINAL_STAGE;
				}
				editor.putInt("clearStageHard", clearStageHard);
			}
			// commit writes synchronously, so the stored value is saved before the state changes.
			editor.commit();
			break;
		}

		default:
			break;
		}
		// The state is stored only after the switch, so each case above can still read the
		// previous state from gameState.
		gameState = state;
		// The license check runs only on entering state 35, after the state is stored and the
		// checker exists.
		if (state == 35) {
			licenseChecker.checkAccess(licenseCheckerCallback);
		}
	}

	public final boolean isPaused() {
		int state = gameState;
		// States 9, 10, 11, 26, 27 and 28 count as paused, as does any open dialog.
		if (state != 9 && state != 10
			&& state != 11
			&& state != 26
			&& state != 27
			&& state != 28
			&& !dialogOpen) {
			return false;
		} else {
			return true;
		}
	}

	public final void playExplosionSound() {
		soundManager.playSfx(2);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		// Back is always consumed. It is ignored while reloading textures, but backPressed is still
		// set.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
			if (!reloadingTextures) {
				switch (gameState) {

				case 0:
				case 1:
				case 2:
				case 4:
					dialogOpen = true;
					// soundManager may still be null, since onCreate clears it.
					if (soundManager != null) {
						soundManager.pauseMusic();
					}
					showDialog(0);
					break;

				case 8:
					soundManager.playSfx(1);
					setGameState(9);
					break;

				case 10:
					pauseNextState = 7;
					setGameState(11);
					break;

				case 13:
					exitTimer = 240;
					break;

				case 15:
					setGameState(16);
					break;

				case 18:
					setGameState(19);
					animTick = 0;
					break;

				case 21:
					setGameState(22);
					break;

				case 24:
					setGameState(25);
					selectNextState = 32;
					break;

				case 27:
					quitNextState = 9;
					setGameState(28);
					break;

				case 30:
					// The last stage gets a longer countdown.
					if (stage == FINAL_STAGE) {
						stageClearNextState = 14;
					} else {
						stageClearNextState = 6;
					}
					setGameState(31);
					break;

				case 33:
					setGameState(34);
					difficultyNextState = 3;
					break;

				default:
					break;
				}
			}
		} else if (event.getKeyCode() != KeyEvent.KEYCODE_SEARCH) {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return true;
	}

	public final int getHelperCount() {
		return player.getHelperCount();
	}

	public final int getPlayerLevel() {
		return player.getLevel();
	}

	public final int getDifficulty() {
		return difficulty;
	}

	public final void playItemSound() {
		soundManager.playSfx(3);
	}

	public final int getPlayerHealth() {
		return player.health;
	}

	/**
	 * Each of the seven pools needs at least 100 entries and fallingShots at least 10, or this throws.
	 */
	public final void clearEnemyShots() {
		int i = 0;
		do {

			if (i < MISSILE_POOL_SIZE) {
				missiles[i].active = false;
				aimedBullets[i].active = false;
				spreadShots[i].active = false;
				bulletRings[i].active = false;
				orbitRings[i].active = false;
				radialShots[i].active = false;
				beams[i].active = false;
				i++;
				continue;
			}
			break;
		} while (true);
		i = 0;
		do {
			if (i >= 10) {
				return;
			}
			fallingShots[i].active = false;
			i++;
		} while (true);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 128 is the keep-screen-on window flag.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		stage = 1;
		phase = 1;
		soundManager = null;
		difficulty = 1;
		// Stream 3 is the music stream, so the volume keys control game audio.
		setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
		String id = Settings.Secure.getString(getContentResolver(), "android_id");
		licenseCheckerCallback = new LicenseCallback(this);
		licenseChecker = new LicenseChecker(
			this,
			new ServerManagedPolicy(this, new AESObfuscator(licenseSalt, getPackageName(),
				id)),
			"BASE64_PUBLIC_KEY_PLACEHOLDER");
		// The initial state is set only after the sound and license fields exist.
		setGameState(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
			this);
		switch (id) {
		case 0: // '\0'
			builder.setTitle(R.string.quit_title)
				.setMessage(R.string.quit_msg)
				.setPositiveButton(R.string.yes_button, new ExitClickListener(this))
				.setNegativeButton(R.string.no_button, new ResumeClickListener(this));
			break;

		case 1:
			builder.setTitle(R.string.unlicensed_dialog_title)
				.setMessage(R.string.unlicensed_dialog_body)
				.setPositiveButton(R.string.buy_button, new BuyClickListener(this))
				.setNeutralButton(R.string.retry_button, new RetryClickListener(this))
				.setNegativeButton(R.string.quit_button, new CloseClickListener(this));
			break;

		default:
			break;
		}

		// The dialog cannot be cancelled, so the back key reaches BackKeyListener instead.
		builder.setCancelable(false);
		builder.setOnKeyListener(new BackKeyListener(this));
		builder.setIcon(R.drawable.icon);
		return builder.create();
	}

	@Override
	protected void onDestroy() {
		if (soundManager != null) {
			soundManager.stopMusic();
		}
		super.onDestroy();
		// Lets the checker release its connection to the licensing service.
		licenseChecker.onDestroy();
	}

	@Override
	public void onPause() {
		if (soundManager != null) {
			soundManager.pauseMusic();
		}

		paused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		Log.d("roboShooter", "Main#onStop");
		if (soundManager != null) {
			soundManager.pauseMusic();
		}
		super.onStop();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		screenWidth = width;
		screenHeight = height;
		// The HUD takes a tenth of the screen height.
		hudHeight = screenHeight / 10.0F;
		// Fit a 2:3 play field above the HUD bar
		if (width * 1.5F + hudHeight <= height) {
			fieldWidth = width;
			fieldHeight = (int) (width * 1.5F);
		} else {
			fieldWidth = (int) ((height - hudHeight) / 1.5F);
			fieldHeight = (int) (fieldWidth * 1.5F);
		}
		viewHeight = fieldHeight;
		viewWidth = fieldWidth;
		fieldY = screenHeight - fieldHeight;
		fieldX = (screenWidth - fieldWidth) / 2;
		viewLeft = fieldX;
		viewTop = fieldY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try{	
			// Sleeps the UI thread 16 ms on every touch event, so at most about 60 events per
			// second are handled and each one is delayed by a frame.
			Thread.sleep(16L);
        }catch(InterruptedException e){
			Log.e("roboShooter","Main:onTouchEvent InterruptedException");
            e.printStackTrace();
        }
		backPressed=false;
		int action = event.getAction();
		// Only ACTION_DOWN starts a screen action, and only while no texture reload is running. Taps
		// during the loading dialog are dropped.
		if(action == android.view.MotionEvent.ACTION_DOWN && !reloadingTextures){
			switch(gameState){
			//2 場面2(ロボットセレクト)
			case 2:
				float splashX,splashY;
				splashX = event.getX() ;
				splashY = event.getY();
				
				if (fieldX <= splashX && splashX <= fieldX + fieldWidth && splashY <= fieldHeight) {
					animTick = 0;
					setGameState(3);
				}
				break;
				
			//4 タイトル場面
			//タイトル画面タッチ時処理
			case 4:
				float titleX,titleY;
				titleX = event.getX();
				titleY = event.getY();
				if (fieldX <= titleX && titleX <= fieldX + fieldWidth) {
					// スタート
					if(screenHeight - (screenHeight/50.0f) - (rowHeight * 6) <= titleY && titleY <= screenHeight - (screenHeight / 50.0f) - (rowHeight * 4)){
						setGameState(5);
						titleNextState = 32;
						break;
					}
					// スコアボード
					if(screenHeight - (screenHeight/50.0f) - (rowHeight * 4) < titleY && titleY <= screenHeight - (screenHeight / 50.0f) - (rowHeight * 2)){
						// スコアボードに行く時は難易度をノーマルにしておく
						difficulty=1;
						scoreBoard.reload();
						setGameState(5);
						titleNextState = 17;
						break;
					}
					// オプション
					if(screenHeight - (screenHeight / 50.0f) - (rowHeight * 2) < titleY && titleY <= screenHeight - (screenHeight / 50.0f)){
						SharedPreferences prefs;
						prefs = PreferenceManager.getDefaultSharedPreferences(this);
						// The options screen starts from the saved values. Sound defaults to on
						// when nothing is stored.
						soundEnabled = prefs.getBoolean("soundMode", true);
						playerControlMode = prefs.getBoolean("playerControlMode", false);
						screenMode = prefs.getInt("screenMode", 0);
						setGameState(5);
						titleNextState = 20;
						break;
					}
				}
				break;
				
			//8 ゲームステージ
			case 8:
				boolean pauseTouched;
				float pauseX,pauseY;
				float touchX,touchY;
				pauseX = event.getX();
				pauseY = event.getY();
				touchX = event.getX();
				touchY = event.getY();
				// 一時停止
				pauseTouched = hudRenderer.isPauseIconTouched(pauseX, pauseY,playerControlMode);
				// The pause button takes priority. Only a touch that misses it is passed on as
				// movement.
				if (pauseTouched == true) {
					soundManager.playSfx(1);
					setGameState(9);
				} else {
					this.handleControl(action, touchX, touchY);
				}
				break;
			// 10 ステージセレクト
			case 10:
				float pauseMenuX,pauseMenuY;
				pauseMenuX = event.getX();
				pauseMenuY = event.getY();
				
				if (fieldX <= pauseMenuX && pauseMenuX <= fieldX + fieldWidth) {
					if (fieldHeight - (rowHeight * 9) <= pauseMenuY && pauseMenuY <= fieldHeight - (rowHeight * 6)) {
						setGameState(11);
						pauseNextState = 7;
						break;
					}
					if (fieldHeight - (rowHeight * 6) < pauseMenuY && pauseMenuY <= fieldHeight - (rowHeight * 3)) {
						setGameState(11);
						pauseNextState = 26;
						break;
					}
				}
				break;
			
			// 13 クリア場面
			case 13:
				exitTimer = 240;
				break;

			//15 ハウススロットマシン
			case 15:
				float resultX,resultY;
				resultX = event.getX() ;
				resultY = event.getY();
				if (fieldX <= resultX && resultX <= fieldX + fieldWidth) {
					if (resultY <= fieldHeight) {
						setGameState(16);
					}
				}
				break;
				
			//18 スコアボード
			case 18:
				float scoreBoardX,scoreBoardY;
				scoreBoardX = event.getX();
				scoreBoardY = event.getY();
				if (fieldX <= scoreBoardX && scoreBoardX <= fieldX + fieldWidth) {
					// The bottom two cells leave the scoreboard. In the upper band, the left third
					// picks 1 and the right third picks 2. The middle third keeps the current
					// difficulty but still reloads.
					if(screenHeight - (rowHeight * 2) < scoreBoardY && scoreBoardY <= screenHeight ){
						setGameState(19);
						animTick = 0;
					}else if (fieldHeight - (rowHeight*9) <= scoreBoardY && scoreBoardY <= fieldHeight - (rowHeight*2)){
						if(scoreBoard.isIdle()==true){	// 移動中はタッチしても効かないようにする
							if(scoreBoardX < fieldX+(fieldWidth/3.0f)){
								difficulty=1;
							}else if(scoreBoardX > fieldX+(fieldWidth/3.0f*2.0f)){
								difficulty=2;
							}
							scoreBoard.reload();
							animTick = 0;
						}
					}
				}
				break;
			
			// 21 オプション場面
			case 21:
				float optionX,optionY;
				optionX = event.getX() ;
				optionY = event.getY();
				
				if (fieldX <= optionX && optionX <= fieldX + fieldWidth) {
					// Settings are written with commit(), which blocks, before the state changes.
					if (screenHeight - (rowHeight * 2) <= optionY && optionY <= screenHeight) {
						// オプション決定、設定をプリファレンスに保存する
						SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
						editor.putBoolean("soundMode", soundEnabled);
						editor.putBoolean("playerControlMode", playerControlMode);
						editor.putInt("screenMode", screenMode);
						editor.commit();
						setGameState(22);
						break;
					}else if (fieldHeight - (rowHeight*9) <= optionY && optionY <= fieldHeight - (rowHeight*7)){
						// A tap exactly on the centre line changes nothing.
						if(optionX < fieldX+(fieldWidth/2.0f)){
							soundEnabled = true;
						}else if(optionX > fieldX+(fieldWidth/2.0f)){
							soundEnabled = false;
						}
						break;
					}else if (fieldHeight - (rowHeight*6.5f) <= optionY&& optionY <= fieldHeight - (rowHeight*4.5f)){
						// Thirds of the column map left to right onto screenMode 0, 1 and 2.
						if(optionX < fieldX+(fieldWidth/3.0f)){
							screenMode=0;
						}else if(fieldX+(fieldWidth/3.0f*2.0f) < optionX){
							screenMode=2;
						}else{
							screenMode=1;
						}
						break;
					}else if (fieldHeight - (rowHeight*4) <= optionY&& optionY <= fieldHeight - (rowHeight*2)){
						if(optionX < fieldX+(fieldWidth/2.0f)){
							playerControlMode=true;
						}else if(optionX > fieldX+(fieldWidth/2.0f)){
							playerControlMode=false;
						}
						break;
					}
				}
				
				break;
				
			// 24 チャプターセレクト
			case 24:
				float stageSelectX,stageSelectY;
				stageSelectX = event.getX() ;
				stageSelectY = event.getY();
				if (fieldX <= stageSelectX && stageSelectX <= fieldX + fieldWidth) {
					// タイトルに戻る
					if (screenHeight - (rowHeight*1.5f) <= stageSelectY && stageSelectY <= screenHeight) {
						setGameState(25);
						selectNextState=32;
					}
					// つぎに各レベル選択
					// チャプター選択可能なチャプター数の取得
					float startY=9.75f;// スロット一枚増える度に原点が1.5ずつ異なる
					int slotCount;
					// Only as many slots as stages cleared on the current difficulty are tappable.
					// Difficulty 1 uses the normal count and anything else uses the hard count.
					if(1==difficulty){
						slotCount = clearStageNormal;
					}else{
						slotCount = clearStageHard;
					}
					for(int k=0;k<slotCount;k++){
						if (fieldHeight - (rowHeight*startY) < stageSelectY && stageSelectY <= fieldHeight - (rowHeight*(startY-1.5f))) {
							// levelIndex and stage are 1-based.
							levelIndex = k + 1;
							stage = levelIndex;
							setGameState(25);
							selectNextState=6;
							// This leaves only the for loop. The break after it then ends the
							// case.
							break;
						}
						startY -= 1.5f;
					}
				}
				break;
				
			// 27 ハウスステージ(難易度選択場面)
			case 27:
				float quitX,quitY;
				quitX = event.getX() ;
				quitY = event.getY();
				if (fieldX <= quitX && quitX <= fieldX + fieldWidth) {
					if (fieldHeight - (rowHeight*6) <= quitY && quitY <= fieldHeight - (rowHeight*3)) {
						// A tap exactly on the centre line changes nothing.
						if(quitX < fieldX+(fieldWidth/2.0f)){
							quitNextState=3;
							setGameState(28);
						}else if(quitX > fieldX+(fieldWidth/2.0f)){
							quitNextState=9;
							setGameState(28);
						}
					}
				}
				break;
			
			// 30 ガチャ場面
			case 30 :
				float stageClearX,stageClearY;
				stageClearX = event.getX();
				stageClearY = event.getY();
				if (fieldX <= stageClearX && stageClearX <= fieldX + fieldWidth && stageClearY <= fieldHeight) {
					if(stage==FINAL_STAGE){
						stageClearNextState = 14;
					}else{
						stageClearNextState = 6;
					}
					setGameState(31);
				}
				break;
			
			// 33 ふんばりバージョン
			case 33:
				float difficultyX,difficultyY;
				difficultyX = event.getX();
				difficultyY = event.getY();
				if (fieldX <= difficultyX && difficultyX <= fieldX + fieldWidth) {
					// タイトル画面に戻る
					if (screenHeight - (rowHeight*2) <= difficultyY && difficultyY <= screenHeight) {
						setGameState(34);
						difficultyNextState = 3;
						break;
					}
					// easy = 1
					if (fieldHeight - (rowHeight*9) <= difficultyY && difficultyY <= fieldHeight - (rowHeight*7)) {
						selectedDifficulty=1;difficulty=selectedDifficulty;
						setGameState(34);
						difficultyNextState = 23;
						break;
					}
					// hard = 2
					if (fieldHeight - (rowHeight*6.5f) <= difficultyY && difficultyY <= fieldHeight - (rowHeight*4.5f)) {
						selectedDifficulty=2;difficulty=selectedDifficulty;
						setGameState(34);
						difficultyNextState = 23;
						break;
					}
				}
				break;
			default:
				break;
			}
		}else if(MotionEvent.ACTION_UP==action || MotionEvent.ACTION_MOVE==action){
			float touchX,touchY;
			touchX = event.getX();
			touchY = event.getY();
			switch(gameState){
			//状態8
			case 8:
				handleControl(action, touchX, touchY);
				break;
			default:
				break;
			}
		}
		// Every event is reported as consumed.
		return true;
	}
	
	// フォーカス取得時にロード中ダイアログを表示する
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		// paused is cleared here, so the dialog shows once per resume. It cannot be cancelled, and
		// reloadingTextures blocks taps meanwhile.
		if ( hasFocus == true && paused == true) {
			if(progressDialog == null)progressDialog = new ProgressDialog(this);
		    progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
            progressDialog.setMessage("Loading..."); 
            progressDialog.setCancelable(false);
            progressDialog.show(); 
			reloadingTextures=true;
			paused=false;
		}
	    super.onWindowFocusChanged(hasFocus);
	}
}
