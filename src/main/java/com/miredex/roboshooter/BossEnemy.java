/*
 * Runs a boss made of one body sprite and eight parts that orbit its centre. start() places the
 * boss above the play area and sets it moving down, and update() is called once per frame. Each
 * update steps a numbered phase machine on stateTimer, moves the body, sets the orbit radius and
 * angle, and rebuilds every hit box. hitTest() turns a rectangle into a target code for
 * takeDamage(). takeDamage() sets the bodyHit and partHit flags, and the next unpaused draw()
 * reads them to pick hit frames and then clears them. When body health runs out, the boss spawns
 * explosions and homing ships through game and calls reset().
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class BossEnemy {
	public float posX;
	public float posY;
	public float width;
	public float height;
	public int health;
	public boolean active;
	/**
	 * Lasts until the next unpaused draw(), which shows one frame from hitFrames and then clears
	 * it.
	 */
	public boolean bodyHit;

	public int frameCount;
	public int[] bodyCrop;
	/**
	 * Each row is a crop rectangle in texels: x, y, width, and a negative height so the crop reads
	 * upward from y. The body cycles through three 256-square frames.
	 */
	public final int[][] normalFrames = {{0, 256, 256, -256}, {256, 256, 256, -256}, {512, 256, 256, -256}};
	public final int[][] hitFrames = {{0, 512, 256, -256}, {256, 512, 256, -256}, {512, 512, 256, -256}};
	
	public float velocityX;
	public float velocityY;

	private int textureId;
	private Main game;

	/**
	 * The body hit box is inset a tenth from each side and a quarter from top and bottom. With
	 * unitSize 200 it spans posX+20..posX+180 and posY+50..posY+150.
	 */
	public float hitLeft;
	public float hitTop;
	public float hitRight;
	public float hitBottom;

	/**
	 * 1 is the entrance. 2 and 5 hold, 3 and 4 wait then expand the orbit, 6 and 7 wait then
	 * contract it, and 8 pauses before 9 bounces around. 10 to 12 return to a target point, and 13
	 * starts the exit. 14 matches no case, so velocity is left as it is.
	 */
	public int phase;
	private final int[][] part0Frames = {{768, 128, 128, -128}, {896, 128, 128, -128}, {0, 640, 128, -128}, {0, 640, 128, -128}, {0, 640, 128, -128}, {0, 640, 128, -128}, {128, 640, 128, -128}, {128, 640, 128, -128}, {128, 640, 128, -128}, {128, 640, 128, -128}, {256, 640, 128, -128}, {256, 640, 128, -128}, {256, 640, 128, -128}, {256, 640, 128, -128}};
	private final int[][] part1Frames = {{768, 256, 128, -128}, {896, 256, 128, -128}, {0, 768, 128, -128}, {0, 768, 128, -128}, {0, 768, 128, -128}, {0, 768, 128, -128}, {128, 768, 128, -128}, {128, 768, 128, -128}, {128, 768, 128, -128}, {128, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}};
	private final int[][] part2Frames = {{768, 384, 128, -128}, {896, 384, 128, -128}, {0, 896, 128, -128}, {0, 896, 128, -128}, {0, 896, 128, -128}, {0, 896, 128, -128}, {128, 896, 128, -128}, {128, 896, 128, -128}, {128, 896, 128, -128}, {128, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}};
	private final int[][] part3Frames = {{768, 512, 128, -128}, {896, 512, 128, -128}, {0, 1024, 128, -128}, {0, 1024, 128, -128}, {0, 1024, 128, -128}, {0, 1024, 128, -128}, {128, 1024, 128, -128}, {128, 1024, 128, -128}, {128, 1024, 128, -128}, {128, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}};
	private final int[][] part4Frames = {{384, 640, 128, -128}, {512, 640, 128, -128}, {640, 640, 128, -128}, {640, 640, 128, -128}, {640, 640, 128, -128}, {640, 640, 128, -128}, {768, 640, 128, -128}, {768, 640, 128, -128}, {768, 640, 128, -128}, {768, 640, 128, -128}, {896, 640, 128, -128}, {896, 640, 128, -128}, {896, 640, 128, -128}, {896, 640, 128, -128}};
	private final int[][] part5Frames = {{384, 768, 128, -128}, {512, 768, 128, -128}, {640, 768, 128, -128}, {640, 768, 128, -128}, {640, 768, 128, -128}, {640, 768, 128, -128}, {768, 768, 128, -128}, {768, 768, 128, -128}, {768, 768, 128, -128}, {768, 768, 128, -128}, {896, 768, 128, -128}, {896, 768, 128, -128}, {896, 768, 128, -128}, {896, 768, 128, -128}};
	private final int[][] part6Frames = {{384, 896, 128, -128}, {512, 896, 128, -128}, {640, 896, 128, -128}, {640, 896, 128, -128}, {640, 896, 128, -128}, {640, 896, 128, -128}, {768, 896, 128, -128}, {768, 896, 128, -128}, {768, 896, 128, -128}, {768, 896, 128, -128}, {896, 896, 128, -128}, {896, 896, 128, -128}, {896, 896, 128, -128}, {896, 896, 128, -128}};
	private final int[][] part7Frames = {{384, 1024, 128, -128}, {512, 1024, 128, -128}, {640, 1024, 128, -128}, {640, 1024, 128, -128}, {640, 1024, 128, -128}, {640, 1024, 128, -128}, {768, 1024, 128, -128}, {768, 1024, 128, -128}, {768, 1024, 128, -128}, {768, 1024, 128, -128}, {896, 1024, 128, -128}, {896, 1024, 128, -128}, {896, 1024, 128, -128}, {896, 1024, 128, -128}};

	/**
	 * Row i belongs to orbiting part i, so partCount must not exceed these 8 rows. In a row,
	 * frame 0 is the hit look, 1 the normal look, and 2..13 a destruction sequence that holds each
	 * image for four draws.
	 */
	private int[][][] partFrames = {part0Frames, part1Frames, part2Frames, part3Frames, part4Frames, part5Frames, part6Frames, part7Frames};

	/**
	 * Must be set before start(), which makes the body unitSize square and each part 2/5 of that.
	 */
	public static float unitSize;

	public final int partCount = 8;
	/**
	 * Counts parts not yet destroyed. When it reaches 0 in phase 2 or 5, the boss jumps to phase
	 * 8.
	 */
	public int partsLeft = partCount;
	public float[] partX = new float[partCount];
	public float[] partY = new float[partCount];
	public float[] partLeft = new float[partCount];
	public float[] partTop = new float[partCount];
	public float[] partRight = new float[partCount];
	public float[] partBottom = new float[partCount];
	public float partWidth;
	public float partHeight;
	/**
	 * Controls whether a part is hit-tested, placed on the orbit and drawn. Only the constructor,
	 * body death and reset() clear it.
	 */
	public boolean[] partAlive = new boolean[partCount];
	public int[] partHealth = new int[partCount];

	private int bodyFrameIndex;
	/**
	 * Set by takeDamage() and cleared by the next unpaused draw(), after that draw has chosen
	 * frame 0 of the part's row.
	 */
	public boolean[] partHit = new boolean[partCount];

	public boolean[] partDestroyed = new boolean[partCount];
	/**
	 * Each entry is pointed by start() and draw() at a row of partFrames; it is the crop used for
	 * that part's next draw.
	 */
	private int[][] partCrops = new int[partCount][14];
	/**
	 * Starts at 1. After destruction it rises by one per unpaused draw until it reaches 13, which
	 * takes 12 draws, and then holds the last frame.
	 */
	private int[] partFrameIndex = new int[partCount];

	private float orbitRadius = 0;
	/**
	 * In degrees. It is decreased each update in most phases, so the parts turn clockwise because
	 * y grows upward.
	 */
	private float orbitAngle = 0;
	/**
	 * Shared by phases 4, 7 and 9 to decide whether the radius grows or shrinks.
	 */
	private boolean expanding = true;
	private int stateTimer = 0;
	/**
	 * Recorded in phase 10 so phase 11 knows from which side each axis approaches its target.
	 */
	private boolean movingRight = false;
	private boolean movingDown = false;
	/**
	 * Latched once an axis reaches its target in phase 11, and cleared only by reset().
	 */
	private boolean reachedTargetX = false;
	private boolean reachedTargetY = false;

	private float centerX, centerY;
	/**
	 * The return point, computed at the end of phase 9 from fieldWidth and fieldHeight.
	 */
	private float targetX, targetY;

	/**
	 * The boss stays inactive, with every part dead, until start() is called.
	 */
	public BossEnemy(int id, Main main) {
		textureId = id;
		game = main;
		active = false;

		for (int i = 0; i < partCount; i++) {
			partAlive[i] = false;
		}
	}

	// Returns 0 for no hit, 9 for the body, or 1..8 for an orbiting part.
	public final int hitTest(float left, float top, float right, float bottom) {
		// Stays 0 if nothing overlaps. The loop keeps the last match, so a rectangle over parts at
		// indices 1 and 4 returns 5.
		int result = 0;
		// The body is tested first and wins over any part it shares the rectangle with.
		if (hitLeft < right && hitRight > left && hitTop < bottom && hitBottom > top) return 9;

		for (int i = 0; i < partCount; i++) {
			// Destroyed parts keep partAlive set, so they still absorb hits here.
			if (partAlive[i] && partLeft[i] < right && partRight[i] > left && partTop[i] < bottom && partBottom[i] > top) result = i + 1;
		}

		return result;
	}

	/**
	 * Needs unitSize and game's area fields already set. It restores position, health, velocity
	 * and every part, but not the orbit or timer state.
	 */
	public final void start() {
		width = unitSize;
		height = unitSize;
		// Phases 2 and 5 leave for phase 8 once health falls below 500 or below the phase 5
		// threshold.
		health = 3500;

		active = true;
		bodyHit = false;
		frameCount = 0;
		phase = 1;
		bodyCrop = normalFrames[0];

		velocityX = 0;
		// Phase 1 ends once posY drops below areaY + areaHeight / 2.25.
		velocityY = -(game.areaHeight / 200f);

		// Centred horizontally, one unit above the top of the play area.
		posX = game.areaX + game.areaWidth / 2f - unitSize / 2;
		posY = game.areaY + game.areaHeight + unitSize;

		hitLeft = posX + width / 10;
		hitTop = posY + height / 4;
		hitRight = posX + width / 10 * 9;
		hitBottom = posY + height / 4 * 3;

		centerX = posX + width / 2;
		centerY = posY + height / 2;

		// Parts are 2/5 of a unit, e.g. unitSize 200 gives 80.
		partWidth = unitSize / 5 * 2;
		partHeight = partWidth;

		// Parts start stacked at the body centre; the first update() spreads them onto the orbit.
		for (int i = 0; i < partCount; i++) {
			partX[i] = centerX;
			partY[i] = centerY;
			partLeft[i] = partX[i] + partWidth / 10;
			partTop[i] = partY[i] + partHeight / 10;
			partRight[i] = partX[i] + partWidth / 10 * 9;
			partBottom[i] = partY[i] + partHeight / 10 * 9;
			
			partAlive[i] = true;
			partHealth[i] = 350;
			 // start() revives every part but leaves partsLeft alone; only reset() or the field
			 // initializer restores it.
			 partCrops[i] = partFrames[i][1];
			partDestroyed[i] = false;
			partFrameIndex[i] = 1;
		}

	}

	/**
	 * part must be a nonzero hitTest return: 9 damages the body and 1..8 damage the part at part - 1.
	 * A part of 0 would index -1.
	 */
	public final void takeDamage(int part, int damage) {
		if (part == 9) {
			bodyHit = true;
			// Each body hit scores 10 whatever the damage.
			game.addScore(10);
			health -= damage;

			// Part positions survive the clearing of partAlive, so the explosions and bullets
			// below use each part's last position.
			if (health <= 0) {
				for (int j = 0; j < partCount; j++) {
					// Each explosion is twice the part's size and is offset by half a part, so it
					// is centred on the part.
					game.spawnExplosion(partX[j] - partWidth / 2, partY[j] - partHeight / 2, partWidth * 2, partHeight * 2, 1, 0);
					partAlive[j] = false;
				}

				game.spawnExplosion(posX - width / 2, posY - height / 3 * 2, width * 2, height * 2, 1, 0);
				game.spawnExplosion(posX - width, posY - height / 2, width * 2, height * 2, 2, 2);
				game.spawnExplosion(posX, posY - height / 2, width * 2, height * 2, 2, 4);
				game.spawnExplosion(posX - width / 2, posY - height / 2, width * 2, height * 2, 2, 6);

				game.spawnExplosion(posX - width, posY - height, width * 2, height * 2, 2, 4);
				game.spawnExplosion(posX, posY - height, width * 2, height * 2, 2, 2);
				game.spawnExplosion(posX - width / 2, posY - height, width * 2, height * 2, 2, 6);
				game.spawnExplosion(posX - width, posY - height, width * 3, height * 3, 3, 8);

				game.playExplosionSound();
				game.addScore(1250000);
				game.clearEnemyShots();

				// Set before the homing ships are spawned; the exit in update() sets the same
				// flag.
				game.bossGone = true;

				game.spawnBossExplosion(posX + width / 4.5f, posY, width / 1.75f, height / 1.75f);
				// The homing ships fill the body in rows of 3, 5, 5, 5 and 3 on quarter-width
				// columns and fifth-height rows, 21 in all. The loop below adds 4 per part, 32
				// more.
				game.spawnHomingShip(posX + width / 4 * 1.0f, posY);
				game.spawnHomingShip(posX + width / 4 * 2.0f, posY);
				game.spawnHomingShip(posX + width / 4 * 3.0f, posY);

				game.spawnHomingShip(posX + width / 4 * 0.0f, posY + height / 5 * 1f);
				game.spawnHomingShip(posX + width / 4 * 1.0f, posY + height / 5 * 1f);
				game.spawnHomingShip(posX + width / 4 * 2.0f, posY + height / 5 * 1f);
				game.spawnHomingShip(posX + width / 4 * 3.0f, posY + height / 5 * 1f);
				game.spawnHomingShip(posX + width / 4 * 4.0f, posY + height / 5 * 1f);

				game.spawnHomingShip(posX + width / 4 * 0.0f, posY + height / 5 * 2f);
				game.spawnHomingShip(posX + width / 4 * 1.0f, posY + height / 5 * 2f);
				game.spawnHomingShip(posX + width / 4 * 2.0f, posY + height / 5 * 2f);
				game.spawnHomingShip(posX + width / 4 * 3.0f, posY + height / 5 * 2f);
				game.spawnHomingShip(posX + width / 4 * 4.0f, posY + height / 5 * 2f);

				game.spawnHomingShip(posX + width / 4 * 0.0f, posY + height / 5 * 3f);
				game.spawnHomingShip(posX + width / 4 * 1.0f, posY + height / 5 * 3f);
				game.spawnHomingShip(posX + width / 4 * 2.0f, posY + height / 5 * 3f);
				game.spawnHomingShip(posX + width / 4 * 3.0f, posY + height / 5 * 3f);
				game.spawnHomingShip(posX + width / 4 * 4.0f, posY + height / 5 * 3f);

				game.spawnHomingShip(posX + width / 4 * 1.0f, posY + height / 5 * 4f);
				game.spawnHomingShip(posX + width / 4 * 2.0f, posY + height / 5 * 4f);
				game.spawnHomingShip(posX + width / 4 * 3.0f, posY + height / 5 * 4f);

				for (int j = 0; j < partCount; j++) {
					game.spawnHomingShip(partX[j] + partWidth / 4 * 1.0f, partY[j]);
					game.spawnHomingShip(partX[j] + partWidth / 4 * 3.0f, partY[j]);
					game.spawnHomingShip(partX[j] + partWidth / 4 * 1.0f, partY[j] + partHeight / 3 * 1.0f);
					game.spawnHomingShip(partX[j] + partWidth / 4 * 3.0f, partY[j] + partHeight / 3 * 1.0f);
				}

				// Deactivates the boss and restores partsLeft and the orbit. Positions and health
				// stay until the next start().
				reset();
			}
		} else {
			// Maps hitTest codes 1..8 to array indices 0..7.
			int partIndex = part - 1;

			// A destroyed part still collides but no longer scores or loses health, and
			// partsLeft drops only once per part.
			if (!partDestroyed[partIndex]) {
				game.addScore(10);
				partHit[partIndex] = true;
				partHealth[partIndex] -= damage;
			}

			// A separate test, so partsLeft drops on the hit that takes health to 0 or below and
			// not on later hits.
			if (partHealth[partIndex] <= 0 && !partDestroyed[partIndex]) {
				partDestroyed[partIndex] = true;
				partsLeft--;
			}
		}
	}

	public final void draw(GL10 gl) {
		// 65536 is 1.0 in 16.16 fixed point, so the texture is drawn untinted and opaque.
		gl.glColor4x(65536, 65536, 65536, 65536);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, 0);

		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// While paused no frame advances or flag clears happen, but the current crops are still
		// drawn.
		if (!game.isPaused()) {
			if (bodyHit) {
				// bodyFrameIndex is shared by both frame sets, so a hit keeps the cycle position.
				// Index 2 draws frame 2 and becomes 3, and the next draw wraps it to 0.
				if (hitFrames.length - 1 < bodyFrameIndex) bodyFrameIndex = 0;

				bodyCrop = hitFrames[bodyFrameIndex];
			} else {
				if (normalFrames.length - 1 < bodyFrameIndex) bodyFrameIndex = 0;

				bodyCrop = normalFrames[bodyFrameIndex];
			}

			bodyFrameIndex++;
			bodyHit = false;

			for (int n = 0; n < partCount; n++) {
				if (!partDestroyed[n]) {
					if (partHit[n]) {
						 partCrops[n] = partFrames[n][0];
					} else {
						 partCrops[n] = partFrames[n][1];
					}
				} else {
					// Uses part0Frames' length, 14, as the length of every row.
					if (partFrameIndex[n] < part0Frames.length - 1) partFrameIndex[n]++;

					 partCrops[n] = partFrames[n][partFrameIndex[n]];
				}

				partHit[n] = false;
			}

			frameCount++;
		}

		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, bodyCrop, 0);
		((GL11Ext) gl).glDrawTexfOES(posX, posY, 0.0f, width, height);

		for (int n = 0; n < partCount; n++) {
			// Destroyed parts keep partAlive set, so they are still drawn with their destruction
			// frames.
			if (!partAlive[n]) continue;

			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, partCrops[n], 0);
			((GL11Ext) gl).glDrawTexfOES(partX[n], partY[n], 0.0f, partWidth, partHeight);
		}

	}

	/**
	 * The order is phase transitions and velocities, then movement and the body hit box, then the
	 * orbit, then the parts, then the exit check, and last the timer.
	 */
	public final void update() {
		// Degrees per update; at 1.25 the parts make a full turn in 288 updates, and phase 9
		// raises it to 2.
		float deltaAngle = 1.25f;

		switch (phase) {
			case 1: {
				if (posY < game.areaY + game.areaHeight / 2.25f) {
					phase++;
					stateTimer = 0;
					game.fireHeld = false;
					velocityX = 0;
					velocityY = 0;
				}
				break;
			}
			case 2: {
				if (stateTimer > 600) {
					phase++;
					stateTimer = 0;
					break;
				}

				// Tested after the timer check, so on the update where the timer passes 600 the
				// boss goes to phase 3 even with low health.
				if (health < 500 || partsLeft == 0) {
					phase = 8;
					stateTimer = 0;
					break;
				}

				break;
			}
			case 3:
			case 4: {
				if (stateTimer > 90) {
					phase++;
					stateTimer = 0;
					break;
				}

				break;
			}
			case 5: {
				int threshold = 1000;
				// On difficulty 2 the boss leaves phase 5 for phase 8 at 1500 health instead of
				// 1000.
				if (game.getDifficulty() == 2) threshold = 1500;
				if (stateTimer > 600) {
					phase++;
					stateTimer = 0;
					break;
				}

				if (health < threshold || partsLeft == 0) {
					phase = 8;
					stateTimer = 0;
					break;
				}

				break;
			}
			// Case 6 has no break and falls into case 7. The check there cannot pass in the same
			// call, because stateTimer is either at most 90 or was just reset to 0.
			case 6: {
				if (stateTimer > 90) {
					phase++;
					stateTimer = 0;
				}

			}
			case 7: {
				if (stateTimer > 90) {
					phase = 2;
					stateTimer = 0;
				}

				break;
			}
			case 8: {
				if (stateTimer > 30) {
					phase++;
					stateTimer = 0;

					// The cast gives 0..9, so each direction has equal odds; both options move up
					// at areaWidth/150 per update.
					if ((int) (Math.random() * 10) % 2 == 0) {
						velocityX = -(game.areaWidth / 150f);
						velocityY = game.areaWidth / 150f;
					} else {
						velocityX = game.areaWidth / 150f;
						velocityY = game.areaWidth / 150f;
					}
				}

				break;
			}
			case 9: {
				deltaAngle = 2.00f;

				// The checks run before this update's move, so a boss past an edge reverses on the
				// next update. The lower bound sits one body height above the area bottom.
				if (posX > game.areaWidth + game.areaX - width || posX < game.areaX) velocityX = -velocityX;
				if (posY > game.areaY + game.areaHeight - height || posY < game.areaY + height) velocityY = -velocityY;

				// After 3000 bouncing updates the boss heads for a point centred horizontally, two
				// thirds up the field.
				if (stateTimer > 3000) {
					targetX = game.fieldWidth / 2f - width / 2;
					targetY = game.fieldHeight / 3f * 2f;
					phase++;
					stateTimer = 0;
				}

				break;
			}
			case 10: {
				// Direction is chosen once here, at areaWidth/200 per update on each axis; phase
				// 11 only stops axes.
				if (posX < targetX) {
					movingRight = true;
					velocityX = game.areaWidth / 200f;
				} else {
					movingRight = false;
					velocityX = -(game.areaWidth / 200f);
				}

				if (posY > targetY) {
					movingDown = true;
					velocityY = -(game.areaWidth / 200f);
				} else {
					movingDown = false;
					velocityY = game.areaWidth / 200f;
				}
				phase++;
				stateTimer = 0;
				break;
			}
			case 11:
				if (movingRight) {
					// An axis stops on the first update after its target is crossed, so it can end
					// up to one step past the target.
					if (targetX <= posX) {
						reachedTargetX = true;
						velocityX = 0;
					}
				} else {
					if (posX <= targetX) {
						reachedTargetX = true;
						velocityX = 0;
					}
				}

				// movingDown false means the boss is moving up toward a higher targetY.
				if (!movingDown) {
					if (targetY <= posY) {
						reachedTargetY = true;
						velocityY = 0;
					}
				} else {
					if (posY <= targetY) {
						reachedTargetY = true;
						velocityY = 0;
					}
				}

				if (reachedTargetX && reachedTargetY) {
					phase++;
					stateTimer = 0;
				}

				break;
			case 12:
				velocityX = 0;
				velocityY = 0;

				// Holds still for 61 updates before phase 13.
				if (stateTimer > 60) {
					phase++;
					stateTimer = 0;
				}

				break;
			// Sets an upward velocity and moves to phase 14, which matches no case, so the boss
			// rises until the exit check below deactivates it.
			case 13: {
				velocityX = 0;
				velocityY = game.areaWidth / 200f;

				phase++;
				stateTimer = 0;
				break;
			}
		}

		posX += velocityX;
		posY += velocityY;

		hitLeft = posX + width / 10;
		hitTop = posY + height / 4;
		hitRight = posX + width / 10 * 9;
		hitBottom = posY + height / 4 * 3;

		// Parts follow the body position from this update's move.
		float cX = posX + width / 2;
		float cY = posY + height / 2;

		int p = phase;
		centerX = cX;
		centerY = cY;

		switch (p) {
			case 10:
			case 11:
			case 12: {
				// Phases 10 to 12 only shrink the radius toward areaWidth/4, clamping at it, and
				// do not rotate.
				if (orbitRadius > game.areaWidth / 4f) {
					orbitRadius -= game.areaWidth / 200f;

					if (orbitRadius < game.areaWidth / 4f) orbitRadius = game.areaWidth / 4f;
				}

				break;
			}
			case 1: {
				// With areaWidth 480 and partWidth 80: 147.7 - 24.6 = 123.1.
				orbitRadius = game.areaWidth / 3.25f - partWidth / 3.25f;

				break;
			}
			case 4: {
				// Phase 4 rotates and grows the radius by areaWidth/150 per update.
				orbitAngle -= deltaAngle;

				// Caps at areaWidth/1.5, e.g. 320 for 480, and clears expanding so phase 7 can
				// contract.
				if (expanding && orbitRadius <= game.areaWidth / 1.5f) {
					orbitRadius += game.areaWidth / 150f;

					if (orbitRadius >= game.areaWidth / 1.5f) {
						orbitRadius = game.areaWidth / 1.5f;
						expanding = false;
					}
				}

				break;
			}
			case 7: {
				orbitAngle -= deltaAngle;

				// Shrinks to areaWidth/4, e.g. 120, then sets expanding again for the next phase
				// 4.
				if (!expanding && orbitRadius >= game.areaWidth / 4f) {
					orbitRadius -= game.areaWidth / 200f;

					if (orbitRadius <= game.areaWidth / 4f) {
						orbitRadius = game.areaWidth / 4f;
						expanding = true;
					}
				}

				break;
			}
			case 9: {
				orbitAngle -= deltaAngle;

				if (expanding) {
					// The radius oscillates between areaWidth/4 and 1.25 × (areaWidth -
					// partWidth), e.g. 120 and 500.
					if (orbitRadius <= game.areaWidth / 0.8f - partWidth / 0.8f) {
						orbitRadius += game.areaWidth / 200f;

						if (orbitRadius >= game.areaWidth / 0.8f - partWidth / 0.8f) expanding = false;
					}
				} else {
					if (orbitRadius >= game.areaWidth / 4f) {
						orbitRadius -= game.areaWidth / 200f;

						if (orbitRadius <= game.areaWidth / 4f) expanding = true;
					}
				}

				break;
			}
			case 13: {
				// Resets the radius to the entrance value; phase 13 does not rotate.
				orbitRadius = game.areaWidth / 3.25f - partWidth / 3.25f;

				break;
			}
			// Phases 2, 3, 5, 6, 8 and 14 only rotate.
			default:
				orbitAngle -= deltaAngle;
		}

		// The orbiting parts are spaced 45 degrees apart around the body's centre.
		for (int i = 0; i < partCount; i++) {
			if (!partAlive[i]) continue;

			double radian = Math.toRadians(orbitAngle + i * 45);

			// partX/Y is the lower-left draw corner, so half the size is subtracted from the
			// orbit point.
			partX[i] = cX + orbitRadius * (float) Math.cos(radian) - partWidth / 2;
			partY[i] = cY + orbitRadius * (float) Math.sin(radian) - partHeight / 2;

			partLeft[i] = partX[i] + partWidth / 10;
			partTop[i] = partY[i] + partHeight / 10;
			partRight[i] = partX[i] + partWidth / 10 * 9;
			partBottom[i] = partY[i] + partHeight / 10 * 9;
		}

		// The boss leaves once it is 1.25 heights above the area top. This path does not call
		// reset().
		if (posY > (game.areaY + game.areaHeight) + height * 1.25f) {
			active = false;
			game.bossGone = true;
		}

		// Transitions set stateTimer to 0 before this increment, so a "stateTimer > 600" check passes on the
		// 601st update after the transition.
		stateTimer++;
	}

	/**
	 * Part positions, health and crops are left as they are, so start() is needed before the boss
	 * can be used again.
	 */
	public final void reset() {
		active = false;
		stateTimer = 0;
		bodyFrameIndex = 0;
		reachedTargetX = false;
		reachedTargetY = false;

		for (int i = 0; i < partCount; i++) {
			partAlive[i] = false;
		}

		partsLeft = partCount;
		orbitAngle = 0;
		orbitRadius = 0;
		expanding = true;
	}
}
