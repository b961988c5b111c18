package com.miredex.roboshooter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

import javax.microedition.khronos.opengles.GL10;

public class Main extends GameBase {

	public static int cellSize;
	public static int viewWidth;
	public static int viewHeight;
	public static int viewTop;
	public static int viewLeft;
	public static boolean soundEnabled = false;
	public static long frameTime = 0L;
	// Salt for the license response obfuscator
	private static final byte[] licenseSalt = new byte[] { 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0 };
	public int stageSetEarly;
	public int stageSetMiddle;
	public int stageSetLate;
	public int stepCount;
	public boolean controlsEnabled;
	public long phaseTicks;
	public float scrollSpeed;
	private SpreadShots[] bossBullets;
	private ParticleRing[] bossWave;
	private OrbitRing[] bossSpiral;
	private RadialShot[] explosionShots;
	private SeekerTrail[] trailSegments;
	private Pickup[] powerUps;
	private EffectManager effectManager;
	private int phaseStep;
	private GameRenderer scoreBoard;
	private LicenseCheckerCallback licenseCheckerCallback;
	private LicenseChecker licenseChecker;
	private Sprite fadeSprite;
	private FrameSprite bossFrames;
	private HudRenderer backgroundLayer;
	private Player player;
	private Enemy[] enemies;
	private Bullet[] missiles;
	private BackgroundSprite[] backgroundIcons;
	private int pauseTimer;
	public long bonusTime;
	public float lineHeight;
	public int screenWidth;
	public int screenHeight;
	public int fieldWidth;
	public int fieldHeight;
	public int fieldLeft;
	public int fieldTop;
	public int areaWidth;
	public int areaHeight;
	public int areaLeft;
	public int areaTop;
	public int touchStartX;
	public int touchStartY;
	public int touchX;
	public int touchY;
	public int touchCount;
	public float hudHeight;
	private int gameState;
	public int stage;
	public int difficulty;
	public int phase;
	private int cooldownA;
	private int cooldownB;
	private int cooldownC;
	private int cooldownD;
	private int cooldownE;
	private int bonusPoints;
	private int stageScore;
	private int bonusMultiplier;
	public long stateTime;
	public boolean dialogOpen;
	SoundManager soundManager;
	private int collectedCount;
	public final String clearStageNormalKey;
	public final String clearStageHardKey;
	public int screenMode;
	public int clearStageNormal;
	public int clearStageHard;
	private int exitTimer;
	public boolean active;
	public boolean paused;
	public boolean transitioning;
	private boolean backPressed;
	private float introX;
	private float introY;
	private boolean started;
	private boolean scrolling;
	int patternStepA;
	int patternStepB;
	int spawnCountA;
	int spawnCountB;
	int hitCountA;
	int hitCountB;
	private int animTick;

	public final void setEnemiesActive(boolean enabled) {
		// The enemy pool is assumed to hold at least 35 entries. Only active enemies of type 37
		// are switched.
		for (int i = 0; i < 35; i++) {
			Enemy enemy = enemies[i];
			if (enemy.active && enemy.type == 37) {
				enemy.flash(enabled);
			}
		}
	}

	public final float getPlayerScale() {
		return player.scale;
	}

	public final void spawnEffect(float x, float y, float width, float height) {
		effectManager.spawn(x, y, width, height);
	}

	public final void setGameState(int state) {
		switch (state) {
		case 2:
			soundManager.loadMusic(this, 8);
			soundManager.playMusic();
			break;

		case 3:
			fadeSprite.frame = 0;
			player.clearPowerUps();
			// Coming from state 28 restarts the current stage with the score cleared.
			if (gameState == 28) {
				stageScore = 0;
				soundManager.stopMusic();
				soundManager.loadMusic(this, 8);
				soundManager.playMusic();
				resetStage();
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
			stateTime = 0L;
			break;

		case 6:
			if (gameState == 25) {
				bonusMultiplier = 2;
			}
			if (gameState == 31) {
				// Leaving state 31 moves to the next stage, wrapping from 5 back to 1.
				if (stage != 5) {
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
					areaLeft = fieldLeft;
					// The bottom of the area sits hudHeight above the screen bottom. With a
					// 576-pixel area on an 800-pixel screen and an 80-pixel HUD, areaTop is 144.
					areaTop = (int) (screenHeight - (areaHeight + hudHeight));
					break;

				case 1: // '\001'
					// Division comes before multiplication, so the result truncates first. A
					// 480-pixel field gives 96*4 = 384, and 481 gives the same.
					areaWidth = fieldWidth / 5 * 4;
					areaHeight = fieldHeight / 5 * 4;
					areaLeft = fieldWidth / 10 + fieldLeft;
					areaTop = (int) (screenHeight - (areaHeight + hudHeight));
					break;

				default:
					areaWidth = fieldWidth / 3 * 2;
					areaHeight = fieldHeight / 3 * 2;
					areaLeft = fieldWidth / 6 + fieldLeft;
					areaTop = (int) (screenHeight - (areaHeight + hudHeight));
					break;
				}
				soundManager.stopMusic();
				switch (stage) {
				case 1:
					updatePools(stageSetEarly);
					soundManager.loadMusic(this, 1);
					break;

				case 2:
					updatePools(stageSetEarly);
					soundManager.loadMusic(this, 2);
					break;

				case 3:
					updatePools(stageSetMiddle);
					soundManager.loadMusic(this, 3);
					break;

				case 4:
					updatePools(stageSetLate);
					soundManager.loadMusic(this, 4);
					break;

				case 5:
					updatePools(stageSetLate);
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
				Player.size = Player.width / 2.4F;
				Shot.chargeSize = Shot.baseSize = (int) (Player.width / 4.5F);
				Player.maxDrag = areaWidth / 16;
				Enemy.scaleFactor = areaWidth / 7.0F;
				Enemy.gravity = areaWidth / 6.0F;
				Enemy.friction = areaWidth / 3.5F;
				Enemy.sizeHuge = areaWidth / 2.0F;
				Enemy.speedY = Enemy.friction;
				Enemy.maxSpeed = areaWidth / 2.2F;
				Enemy.jumpForce = areaWidth / 3.5F;
				Enemy.bounceRatio = areaWidth / 2.1F;
				Boss.unitSize = areaWidth / 5.0F * 2.0F;
				BossEnemy.unitSize = areaWidth / 5.0F * 2.0F;
				Enemy.sizeBonus = areaWidth / 3.1F;
				Enemy.aimAngle = areaWidth / 3.5F;
				Enemy.fireRate = areaWidth / 2.5F;
				Enemy.sizeLaser = areaWidth / 3.5F;
				Enemy.shakeAmount = areaWidth / 1.8F;
				Enemy.fadeSpeed = areaWidth / 6.0F;
				Boss2.unitSize = areaWidth / 4.5F * 2.0F;
				Enemy.sizeCoin = areaWidth / 3.5F;
				Enemy.damageScale = areaWidth / 4.5F;
				Robot.unitSize = areaWidth / 5.0F * 2.0F;
				Enemy.hitRadius = areaWidth / 2.0F;
				Enemy.reloadTime = areaWidth / 4.7F;
				Enemy.healthScale = areaWidth / 5.0F;
				BossController.unitSize = areaWidth / 5.0F * 1.5F;
				// Negative speed. A 576-pixel-high area gives -1.8.
				scrollSpeed = -(areaHeight / 320.0F);
				backgroundLayer.layout();
				viewTop = areaTop;
				viewLeft = areaLeft;
				// The player starts centred in the field, three player heights above the area.
				introX = fieldWidth / 2.0F - Player.width / 2.0F + fieldLeft;
				introY = areaTop - Player.height * 3.0F;
				player.place(introX, introY);
				player.reset();
				active = true;
				controlsEnabled = true;
				started = false;
				pauseTimer = 0;
				phase = 1;
				phaseTicks = 0L;
				bonusPoints = 0;
				collectedCount = 0;
				bonusTime = 0L;
				frameTime = 0L;
				scrolling = false;
				phaseStep = 0;
				resetStage();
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
			bossFrames.start(lineHeight * 3.5F + fieldTop, fieldWidth / 100.0F);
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
				fadeSprite.frame = 0;
			}
			if (gameState == 16) {
				// The stage score goes to the scoreboard before it is cleared.
				scoreBoard.addScore(stageScore);
				resetStage();
				player.clearPowerUps();
				stageScore = 0;
			}
			break;

		case 22:
			if (!soundEnabled) {
				soundManager.stopMusic();
				soundManager.playSfx(1);
				stateTime = 0L;
				break;
			}
			soundManager.loadMusic(this, 8);
			soundManager.playMusic();
			soundManager.playSfx(1);
			stateTime = 0L;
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
			stateTime = 0L;
			break;

		case 29: {
			// Add the stage clear bonuses and store the furthest unlocked stage
			stageScore += bonusPoints;
			stageScore += collectedCount * 1000;
			if (difficulty == 2) {
				stageScore += bonusMultiplier * 100000;
			} else {
				stageScore += bonusMultiplier * 50000;
			}
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			if (difficulty == 1) {
				// The unlocked stage is only ever raised, to stage + 1, and is capped at 5.
				if (clearStageNormal < stage + 1) {
					clearStageNormal = stage + 1;
				}
				if (5 < clearStageNormal) {
					clearStageNormal = 5;
				}
				editor.putInt("clearStageNormal", clearStageNormal);
			} else {
				if (clearStageHard < stage + 1) {
					clearStageHard = stage + 1;
				}
				if (5 < clearStageHard) {
					clearStageHard = 5;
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
		int id = gameState;
		// States 9, 10, 11, 26, 27 and 28 count as paused, as does any open dialog.
		if (id != 9 && id != 10
			&& id != 11
			&& id != 26
			&& id != 27
			&& id != 28
			&& !dialogOpen) {
			return false;
		} else {
			return true;
		}
	}

	public final void playShotSound() {
		soundManager.playSfx(2);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// Back is always consumed. It is ignored while transitioning, but backPressed is still
		// set.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
			if (!transitioning) {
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
					cooldownB = 7;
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
					cooldownA = 32;
					break;

				case 27:
					cooldownC = 9;
					setGameState(28);
					break;

				case 30:
					// The last stage gets a longer countdown.
					if (stage == 5) {
						cooldownD = 14;
					} else {
						cooldownD = 6;
					}
					setGameState(31);
					break;

				case 33:
					setGameState(34);
					cooldownE = 3;
					break;

				default:
					break;
				}
			}
		} else if (event.getKeyCode() != KeyEvent.KEYCODE_SEARCH) {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return true;
	}

	public final int getAmmo() {
		return player.getHelperCount();
	}

	public final int getHealth() {
		return player.getLevel();
	}

	public final int getDifficulty() {
		return difficulty;
	}

	public final void playHitSound() {
		soundManager.playSfx(3);
	}

	public final int getCoins() {
		return player.health;
	}

	/**
	 * Each of the seven pools needs at least 100 entries and powerUps at least 10, or this throws.
	 */
	public final void resetEnemies() {
		int i = 0;
		do {

			if (i < 100) {
				Bullet rocket = missiles[i];
				rocket.active = false;
				BackgroundSprite bg = backgroundIcons[i];
				bg.active = false;
				SpreadShots bulletGroup = bossBullets[i];
				bulletGroup.active = false;
				ParticleRing burstGroup = bossWave[i];
				burstGroup.active = false;
				OrbitRing orbitGroup = bossSpiral[i];
				orbitGroup.active = false;
				RadialShot spreadGroup = explosionShots[i];
				spreadGroup.active = false;
				SeekerTrail seeker = trailSegments[i];
				seeker.active = false;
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
			Pickup powerUp = powerUps[i];
			powerUp.active = false;
			i++;
		} while (true);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 128 is the keep-screen-on window flag.
		getWindow().addFlags(128);
		stage = 1;
		phase = 1;
		soundManager = null;
		difficulty = 1;
		// Stream 3 is the music stream, so the volume keys control game audio.
		setVolumeControlStream(3);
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
		fieldTop = screenHeight - fieldHeight;
		fieldLeft = (screenWidth - fieldWidth) / 2;
		viewLeft = fieldLeft;
		viewTop = fieldTop;
	}

}
