/*
 * Runs a three-piece boss, a body with a part on each side, and each piece has its own health, hit
 * rectangle and sprite frames. reset() sizes and places the pieces, and update() then runs once
 * per tick: a numbered state machine chooses a velocity, all live pieces move by it together, the
 * hit boxes are recomputed and stateTimer counts the tick. hitTest() turns a rectangle into the
 * piece code that takeDamage() takes, and takeDamage() reports explosions, score and homing ships
 * back to the Main instance. draw() advances the animation chosen by animMode, which update()
 * writes and draw() both reads and changes, and draw() also reads state. The static unitSize must
 * be set before reset(), and reset() must run before update() or draw() because it fills the sizes
 * and crop arrays.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class Boss {
	private Main game;

	/**
	 * Static, so it is shared by every Boss; reset() makes the body a unitSize square and each
	 * part half that wide and a full unitSize tall.
	 */
	public static float unitSize;
	
	public boolean alive;
	public boolean firstPartAlive, secondPartAlive;

	/**
	 * Top-left draw positions passed to glDrawTexfOES; the Left/Top/Right/Bottom fields hold the
	 * smaller hit boxes that updateBounds() derives from them.
	 */
	public float bodyX, bodyY;
	public float firstPartX, firstPartY;
	public float secondPartX, secondPartY;
	public float bodyLeft, bodyTop;
	public float firstPartLeft, firstPartTop;
	public float secondPartLeft, secondPartTop;
	/**
	 * Added to every live piece on each update, so the parts keep their fixed offsets from the
	 * body.
	 */
	public float velocityX, velocityY;
	public float bodyWidth, bodyHeight;
	public float partWidth, partHeight;

	public int health;
	public int firstPartHealth, secondPartHealth;
	public float bodyRight, bodyBottom;
	public float firstPartRight, firstPartBottom;
	public float secondPartRight, secondPartBottom;

	/**
	 * Incremented once per unpaused draw and not read inside this class.
	 */
	public int frameCount;

	public int[] bodyCrop;
	/**
	 * Each entry is a GL_TEXTURE_CROP_RECT_OES rectangle {u, v, width, height} in texels; the
	 * negative height flips the image vertically, and the body alternates between these two
	 * frames.
	 */
	public final int[][] bodyFrames = { { 0, 256, 256, -256 },
			{ 256, 256, 256, -256 } };
	/**
	 * The same frames 256 texels further along v, shown for one draw after the body is hit.
	 */
	public final int[][] bodyHitFrames = { { 0, 512, 256, -256 },
			{ 256, 512, 256, -256 } };
	public boolean bodyHit;

	public int[] firstPartCrop;
	/**
	 * Ten entries, with each pose repeated so it lasts two draws; animMode moves
	 * firstPartFrameIndex through them.
	 */
	public final int[][] firstPartFrames = { { 768, 768, 128, -256 },
			{ 768, 768, 128, -256 }, { 768, 256, 128, -256 },
			{ 768, 256, 128, -256 }, { 0, 768, 128, -256 },
			{ 0, 768, 128, -256 }, { 256, 768, 128, -256 },
			{ 256, 768, 128, -256 }, { 512, 768, 128, -256 },
			{ 512, 768, 128, -256 } };
	public final int[][] firstPartHitFrames = { { 768, 1024, 128, -256 },
			{ 768, 1024, 128, -256 }, { 768, 512, 128, -256 },
			{ 768, 512, 128, -256 }, { 0, 1024, 128, -256 },
			{ 0, 1024, 128, -256 }, { 256, 1024, 128, -256 },
			{ 256, 1024, 128, -256 }, { 512, 1024, 128, -256 },
			{ 512, 1024, 128, -256 } };
	public boolean firstPartHit;

	public int[] secondPartCrop;
	public final int[][] secondPartFrames = { { 896, 768, 128, -256 },
			{ 896, 768, 128, -256 }, { 896, 256, 128, -256 },
			{ 896, 256, 128, -256 }, { 128, 768, 128, -256 },
			{ 128, 768, 128, -256 }, { 384, 768, 128, -256 },
			{ 384, 768, 128, -256 }, { 640, 768, 128, -256 },
			{ 640, 768, 128, -256 } };
	public final int[][] secondPartHitFrames = { { 896, 1024, 128, -256 },
			{ 896, 1024, 128, -256 }, { 896, 512, 128, -256 },
			{ 896, 512, 128, -256 }, { 128, 1024, 128, -256 },
			{ 128, 1024, 128, -256 }, { 384, 1024, 128, -256 },
			{ 384, 1024, 128, -256 }, { 640, 1024, 128, -256 },
			{ 640, 1024, 128, -256 } };
	public boolean secondPartHit;

	/**
	 * Zero until reset() sets 1; update() then steps it through 1 to 16, and state 17 falls to the
	 * default branch, which keeps the exit velocity.
	 */
	public int state = 0;

	/**
	 * Counts update calls since the last transition; the constructor, deactivate() and every
	 * transition set it to zero.
	 */
	private int stateTimer;
	/**
	 * Gives the sweep direction in states 3 and 13 and the approach direction in states 5, 11 and
	 * 15.
	 */
	private boolean movingRight = false;
	private float centerX;
	/**
	 * True when the charge velocity set in state 7 has a negative y, which means it aims toward
	 * areaY.
	 */
	private boolean movingDown;
	/**
	 * The height recorded in state 2; state 9 brings the body back to it after each charge.
	 */
	private float savedY;
	/**
	 * Counts how many times state 16 has sent the cycle back to state 3; only deactivate() zeroes
	 * it.
	 */
	private int rageCount = 0;
	/**
	 * Counts the charges finished in the current cycle; state 6 zeroes it.
	 */
	private int attackCount;
	
	private int textureId;
	/**
	 * Every alive flag starts false, so the boss counts as inactive until reset() runs.
	 */
	public Boss(int textureId, Main game) {
		this.textureId = textureId;
		this.game = game;
		stateTimer = 0;
		alive = false;
		firstPartAlive = false;
		secondPartAlive = false;
	}
	
	private void setVelocity(float vx, float vy) {
		velocityX = vx;
		velocityY = vy;
	}

	/**
	 * The body box is inset by a fifth of the width on each side and a quarter of the height at
	 * top and bottom; with unitSize 100 and bodyX 50, left is 70 and right 130. Part boxes are
	 * inset by a quarter in both directions, and a dead part's box keeps its last values.
	 */
	private void updateBounds() {
		bodyLeft = bodyX + bodyWidth / 5;
		bodyTop = bodyY + bodyHeight / 4;
		bodyRight = bodyLeft + bodyWidth / 5 * 3;
		bodyBottom = bodyTop + bodyHeight / 2;

		if (firstPartAlive) {
			firstPartLeft = firstPartX + partWidth / 4;
			firstPartTop = firstPartY + partHeight / 4;
			firstPartRight = firstPartLeft + partWidth / 2;
			firstPartBottom = firstPartTop + partHeight / 2;
		}
		if (secondPartAlive) {
			secondPartLeft = secondPartX + partWidth / 4;
			secondPartTop = secondPartY + partHeight / 4;
			secondPartRight = secondPartLeft + partWidth / 2;
			secondPartBottom = secondPartTop + partHeight / 2;
		}
	}

	/**
	 * Returns 0 for no overlap, 1 for the body, 2 for the first part, 3 for the second part,
	 * matching the part codes of takeDamage. The body is tested first, so a rectangle touching
	 * both the body and a part counts as a body hit. Dead parts never match, because their bounds
	 * stop being updated.
	 */
	public final int hitTest(float left, float top, float right, float bottom) {
		int res = 0;
		// The comparisons are strict, so rectangles that only share an edge do not count as a hit.
		if ((bodyLeft < right) && (bodyRight > left) && (bodyTop < bottom)
				&& (bodyBottom > top)) {
			res = 1;
		} else if (firstPartAlive && (firstPartLeft < right) && (firstPartRight > left)
				&& (firstPartTop < bottom) && (firstPartBottom > top)) {
			res = 2;
		} else if (secondPartAlive && (secondPartLeft < right) && (secondPartRight > left)
				&& (secondPartTop < bottom) && (secondPartBottom > top)) {
			res = 3;
		}

		return res;
	}

	/**
	 * The y offset of -partHeight/4 lifts both parts above the body; with unitSize 100 the first
	 * part sits at bodyX-50, the second at bodyX+100, and both at bodyY-25.
	 */
	public final void reset() {
		bodyWidth = unitSize;
		bodyHeight = unitSize;

		partWidth = unitSize / 2;
		partHeight = unitSize;

		health = 3500;
		firstPartHealth = 1250;
		secondPartHealth = 1250;

		alive = true;
		firstPartAlive = true;
		secondPartAlive = true;

		bodyHit = false;
		firstPartHit = false;
		secondPartHit = false;

		frameCount = 0;

		state = 1;

		bodyCrop = bodyFrames[0];
		firstPartCrop = firstPartFrames[0];
		secondPartCrop = secondPartFrames[0];

		// spawn boss horizontally centered, below the visible area
		velocityX = 0;
		// With areaHeight 800 this is -4 per tick, and state 1 keeps it for about 137 ticks, which
		// is about 548 units of travel. The spawn y is areaY+areaHeight+unitSize, which is below
		// the exit threshold of 1.25 bodyHeight past that edge, so the exit check does not fire at
		// spawn.
		velocityY = -(game.areaHeight / 200.0F);
		bodyX = game.areaX + (game.areaWidth / 2.0F) - unitSize / 2;
		bodyY = game.areaY + game.areaHeight + unitSize;

		firstPartX = bodyX - partWidth;
		firstPartY = bodyY - partHeight / 4;
		secondPartX = bodyX + bodyWidth;
		secondPartY = bodyY - partHeight / 4;

		updateBounds();

		// The default animation branch would also step the parts back to frame 0, but setting the
		// values here starts them there at once.
		animMode = 0;
		animCounter = 0;
		partAnimCounter = 0;

		bodyFrameIndex = 0;
		firstPartFrameIndex = 0;
		secondPartFrameIndex = 0;
	}

	public final void update(float playerX, float playerY) {
		// The cycle runs as follows: 1 is the entry, 2 pauses, 3 sweeps while shooting, 4-5
		// recentre, 6 pauses, 7-9 make two charges, 10-11 recentre, 12 pauses, 13 does a faster
		// sweep, 14-15 recentre, and 16 pauses and then loops to 3 or leaves.
		switch (state) {
		case 1:
			movingRight = false;
			// Taken from fieldWidth, not from areaX and areaWidth; states 4, 10 and 14 steer
			// toward it.
			centerX = game.fieldWidth / 2 - bodyWidth / 2;
			if (stateTimer > 135) {
				++state;
				stateTimer = 0;
				game.fireHeld = false;
			}
			break;
		case 2:
			// stop and remember the current height
			setVelocity(0, 0);
			savedY = bodyY;
			// start shooting
			if (stateTimer > 30) {
				++state;
				stateTimer = 0;
				animMode = 7;
			
			}
			break;
		case 3:
			// gradually go left
			if (!movingRight) {
				setVelocity(-(game.areaWidth / 200.0F), 0);
				// The sweep turns once half of the left part's width is past areaX; with partWidth
				// 50 and areaX 0 that happens when bodyX drops below 25. The right turn mirrors
				// this using the second part.
				if (bodyX - partWidth / 2 < game.areaX) {
					movingRight = true;
				}
			}
			// gradually go right
			else {
				setVelocity(game.areaWidth / 200.0F, 0);
				if (game.areaX + game.areaWidth < bodyX + bodyWidth
						+ partWidth / 2) {
					movingRight = false;
				}
			}
			// stop shooting
			if (stateTimer > 300) {
				++state;
				stateTimer = 0;
				animMode = 0;
			}
			break;
		case 4:
			// check if boss is left of the center position
			if (bodyX < centerX) {
				movingRight = true;
				setVelocity(game.areaWidth / 200.0F, 0);
			} else {
				movingRight = false;
				setVelocity(-(game.areaWidth / 200.0F), 0);
			}
			++state;
			stateTimer = 0;
			break;
		case 5:
			if (movingRight) {
				// check if centered
				if (centerX <= bodyX) {
					++state;
					stateTimer = 0;
				}
			} else {
				if (bodyX <= centerX) {
					++state;
					stateTimer = 0;
				}
			}
			break;
		case 6:
			// stop moving
			setVelocity(0, 0);
			movingRight = false;
			// start charging at the player
			if (stateTimer > 30) {
				++state;
				stateTimer = 0;
				attackCount = 0;
				
			}
			break;
		// Sets one velocity toward the player for the whole charge. X aims from the body's centre.
		// Y aims at the bottom edge (areaY + areaHeight) when the player is further down, otherwise
		// at areaY. The length is measured from the top-left corner, so the charge speed is
		// only roughly areaHeight/125.
		case 7:
			double length = Math.sqrt((playerX - bodyX) * (playerX - bodyX)
					+ (playerY - bodyY) * (playerY - bodyY));
			velocityX = (playerX - (bodyX + bodyWidth / 2)) / (float) length
						* (game.areaHeight / 125.0F);
			if (bodyY < playerY) {
				velocityY = (game.areaY + game.areaHeight - (bodyY + bodyHeight / 2))
							/ (float) length * (game.areaHeight / 125.0F);
			}
			else {
				velocityY = (game.areaY - (bodyY + bodyHeight / 2)) / (float) length
							* (game.areaHeight / 125.0F);
			}
			// State 8 reads this flag to pick the edge to wait for: areaY when true, and
			// areaY+areaHeight-bodyHeight when false.
			if (velocityY < 0) {
				movingDown = true;
			}
			else {
				movingDown = false;
			}
			// Only two charges run; on the third visit the velocity is still computed, but the
			// state jumps past 8 and 9 to 10, which then replaces that velocity.
			if (attackCount < 2) {
				++state;
			} else {
				state = state + 3;
			}
			stateTimer = 0;
			break;
		case 8:
			// The x velocity continues during the charge, and nothing in this state limits the
			// horizontal position.
			if ((movingDown && bodyY <= game.areaY)
					|| ((!movingDown) && (game.areaY + game.areaHeight - bodyHeight <= bodyY))) {
				++state;
				stateTimer = 0;
			}
			break;
		case 9:
			// The return is purely vertical at areaHeight/100 per tick, so the next charge in
			// state 7 aims from wherever the last charge left the body horizontally.
			if (!movingDown) {
				setVelocity(0, -(game.areaHeight / 100.0F));
				if (savedY >= bodyY) {
					state = state - 2;
					stateTimer = 0;
					++attackCount;
				}
			}
			else {
				setVelocity(0, game.areaHeight / 100.0F);
				if (savedY <= bodyY) {
					state = state - 2;
					stateTimer = 0;
					++attackCount;
				}
			}
			break;
		case 10:
			if (bodyX < centerX) {
				movingRight = true;
				setVelocity(game.areaWidth / 200.0F, 0);
			} else {
				movingRight = false;
				setVelocity(-(game.areaWidth / 200.0F), 0);
			}
			++state;
			stateTimer = 0;
			break;
		case 11:
			if (movingRight) {
				// check if centered
				if (centerX <= bodyX) {
					++state;
					stateTimer = 0;
				}
			} else {
				if (bodyX <= centerX) {
					++state;
					stateTimer = 0;
				}
			}
			break;
		case 12:
			// stop moving
			setVelocity(0, 0);
			movingRight = false;
			// start shooting
			if (stateTimer > 30) {
				++state;
				stateTimer = 0;
				// animMode 1 makes draw() animate the two parts one after the other instead of
				// together.
				animMode = 1;
			
			}
			break;
		case 13:
			// gradually go left
			if (!movingRight) {
				// The second sweep uses areaWidth/120 instead of /200; with areaWidth 480 that is
				// 4 units per tick, for about 325 ticks.
				setVelocity(-(game.areaWidth / 120.0F), 0);
				if (bodyX - partWidth / 2 < game.areaX) {
					movingRight = true;
				}
			}
			// gradually go right
			else {
				setVelocity(game.areaWidth / 120.0F, 0);
				if (game.areaX + game.areaWidth < bodyX + bodyWidth
						+ partWidth / 2) {
					movingRight = false;
				}
			}
			// go to next state
			if (stateTimer > 325) {
				++state;
				stateTimer = 0;
				animMode = 0;
			}
			break;
		case 14:
			// check if boss is left of the center position
			if (bodyX < centerX) {
				movingRight = true;
				setVelocity(game.areaWidth / 200.0F, 0);
			} else {
				movingRight = false;
				setVelocity(-(game.areaWidth / 200.0F), 0);
			}
			++state;
			stateTimer = 0;
			break;
		case 15:
			if (movingRight) {
				// check if centered
				if (centerX <= bodyX) {
					++state;
					stateTimer = 0;
				}
			} else {
				if (bodyX <= centerX) {
					++state;
					stateTimer = 0;
				}
			}
			break;
		case 16:
			// stop moving
			setVelocity(0, 0);
			movingRight = false;
			// start rage attack
			// go back to state 3 until 3 rages are done, then move down and away
			if (stateTimer > 30) {
				// Because rageCount is tested before it is incremented, the 3 to 16 cycle runs
				// four times in all. The exit velocity is based on areaWidth and has a positive y,
				// and state 17 keeps it until the exit check below.
				if (rageCount >= 3) {
					setVelocity(0, game.areaWidth / 200.0F);
					++state;
					stateTimer = 0;
				}
				else {
					state = 3;
					stateTimer = 0;
					animMode = 7;
					++rageCount;
				}
			}
			break;
		default:
			break;
		}

		// move by the current velocity
		bodyX += velocityX;
		bodyY += velocityY;
		if (firstPartAlive) {
			firstPartX += velocityX;
			firstPartY += velocityY;
		}
		if (secondPartAlive) {
			secondPartX += velocityX;
			secondPartY += velocityY;
		}

		updateBounds();

		// boss has left the screen at the bottom
		if (bodyY > game.areaY + game.areaHeight + bodyHeight * 1.25f) {
			alive = false;
			firstPartAlive = false;
			secondPartAlive = false;
			game.bossGone = true;
		}

		// A transition zeroes the timer before this increment, so the first tick in a new state
		// sees 1, and a check of > 30 passes on the 31st tick there.
		++stateTimer;
	}

	/**
	 * part takes the codes from hitTest(). The 10 points are added on every call, even for part 0,
	 * which changes nothing else because the switch has no matching case. Health may go below
	 * zero, and each piece's death test is <= 0.
	 */
	public final void takeDamage(int part, int damage) {
		game.addScore(10);
		
		switch (part) {
		case 1:
			
			bodyHit = true;
			health -= damage;
			if (health <= 0) {
				// Spawns eight explosions around the body, with the last one three times the body
				// size; the last two arguments are passed through unchanged.
				game.spawnExplosion(bodyX - bodyWidth / 2, bodyY - bodyHeight / 3
						* 2, bodyWidth * 2, bodyHeight * 2, 1, 0);
				game.spawnExplosion(bodyX - bodyWidth, bodyY - bodyHeight / 2,
						bodyWidth * 2, bodyHeight * 2, 2, 2);
				game.spawnExplosion(bodyX, bodyY - bodyHeight / 2, bodyWidth * 2,
						bodyHeight * 2, 2, 4);
				game.spawnExplosion(bodyX - bodyWidth / 2, bodyY - bodyHeight / 2,
						bodyWidth * 2, bodyHeight * 2, 2, 6);
				game.spawnExplosion(bodyX - bodyWidth, bodyY - bodyHeight, bodyWidth * 2,
						bodyHeight * 2, 2, 4);
				game.spawnExplosion(bodyX, bodyY - bodyHeight, bodyWidth * 2, bodyHeight * 2,
						2, 2);
				game.spawnExplosion(bodyX - bodyWidth / 2, bodyY - bodyHeight, bodyWidth * 2,
						bodyHeight * 2, 2, 6);
				game.spawnExplosion(bodyX - bodyWidth, bodyY - bodyHeight, bodyWidth * 3,
						bodyHeight * 3, 3, 8);
				
				// boss defeated
				game.playExplosionSound();
				game.addScore(700000);
				
				// These checks must run before deactivate(), which clears the alive flags. Parts
				// still attached when the body dies explode and drop collectibles too.
				if (firstPartAlive) {
					// The cast binds only to firstPartX, so x is truncated to an int before
					// partWidth/2 is subtracted as a float.
					game.spawnExplosion((int)firstPartX - partWidth / 2, (int)firstPartY - partHeight / 2
							, partWidth * 2, partHeight, 1, 0);
					game.spawnExplosion((int)firstPartX - partWidth / 2, (int)firstPartY, partWidth * 2
							, partHeight, 1, 0);
					// drop collectibles
					game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY);
					game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5);
					game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5 * 2);
					game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5 * 3);	
					game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5 * 4);	
				}
				if (secondPartAlive) {
					game.spawnExplosion((int)secondPartX - partWidth / 2, (int)secondPartY - partHeight / 2,
							partWidth * 2, partHeight, 1, 0);
					game.spawnExplosion((int)secondPartX - partWidth / 2, (int)secondPartY, 
							partWidth * 2, partHeight, 1, 0);
					// drop collectibles
					game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY);
					game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5);
					game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5 * 2);
					game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5 * 3);	
					game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5 * 4);
				}
				game.clearEnemyShots();
				game.bossGone = true;
				// destroy and drop collectibles
				game.spawnBossExplosion(bodyX + bodyWidth / 4.5f, bodyY,
						bodyWidth / 1.75f, bodyHeight / 1.75f);
				
				// Drops 21 collectibles on a grid of quarter widths and fifths of the height, with the
				// corners left out.
				game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY);	
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY);	
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY);	
				game.spawnHomingShip(bodyX, bodyY + bodyHeight / 5);		
				game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5);		
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5);			
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5);			
				game.spawnHomingShip(bodyX + bodyWidth, bodyY + bodyHeight / 5);
				game.spawnHomingShip(bodyX, bodyY + bodyHeight / 5 * 2);		
				game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5 * 2);		
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5 * 2);			
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5 * 2);			
				game.spawnHomingShip(bodyX + bodyWidth, bodyY + bodyHeight / 5 * 2);
				game.spawnHomingShip(bodyX, bodyY + bodyHeight / 5 * 3);		
				game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5 * 3);		
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5 * 3);			
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5 * 3);			
				game.spawnHomingShip(bodyX + bodyWidth, bodyY + bodyHeight / 5 * 3);
				game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5 * 4);			
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5 * 4);			
				game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5 * 4);			
				// Also zeroes attackCount, stateTimer and rageCount, so the next reset() starts a
				// full cycle of four runs.
				deactivate();
			}
			break;
		case 2:
			
			firstPartHit = true;
			firstPartHealth -= damage;
			if (firstPartHealth <= 0) {
				// just destroy first part
				game.spawnExplosion((int)firstPartX - partWidth / 2, (int)firstPartY - partHeight / 2, partWidth * 2, partHeight, 1, 0);
				game.spawnExplosion((int)firstPartX - partWidth / 2, (int)firstPartY, partWidth * 2, partHeight, 1, 0);
				// Once this is false the part stops moving, updating its bounds, matching in
				// hitTest() and being drawn, while the body carries on.
				firstPartAlive = false;
				
				// update score
				game.playExplosionSound();
				game.addScore(100000);
				
				// drop collectibles
				game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY);		
				game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5);		
				game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5 * 2);			
				game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5 * 3);			
				game.spawnHomingShip(firstPartX + partWidth / 2, firstPartY + partHeight / 5 * 4);
			}
			break;
		
		case 3:
			
			secondPartHit = true;
			secondPartHealth -= damage;
			if (secondPartHealth <= 0) {
				// just destroy second part
				game.spawnExplosion((int)secondPartX - partWidth / 2, (int)secondPartY - partHeight / 2, partWidth * 2, partHeight, 1, 0);
				game.spawnExplosion((int)secondPartX - partWidth / 2, (int)secondPartY, partWidth * 2, partHeight, 1, 0);
				// Mirrors the first part's death with the second part's position and flag.
				secondPartAlive = false;
				
				// update score
				game.playExplosionSound();
				game.addScore(100000);
				
				// drop collectibles
				game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY);			
				game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5);			
				game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5 * 2);			
				game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5 * 3);			
				game.spawnHomingShip(secondPartX + partWidth / 2, secondPartY + partHeight / 5 * 4);
			}
			break;
		
		}
	}

	/**
	 * In modes 1 to 6 the first part plays forward, holds for 20 draws and plays back, then the
	 * second part does the same, and the pattern repeats. In modes 7 to 9 both parts move
	 * together. Any other value steps both parts back to frame 0.
	 */
	public int animMode = 0;
	
	/**
	 * animCounter times the hold in mode 2, and partAnimCounter times the holds in modes 5 and 8.
	 */
	public int animCounter = 0;
	public int partAnimCounter = 0;

	/**
	 * bodyFrameIndex goes up on every unpaused draw and wraps when it reaches the end of the body
	 * frame arrays.
	 */
	private int bodyFrameIndex = 0;
	private int firstPartFrameIndex = 0;
	private int secondPartFrameIndex = 0;
	public final void draw(GL10 gl) {
		// In 16.16 fixed point, 65536 is 1.0, so the colour is opaque white and the texture
		// colours are not tinted.
		gl.glColor4x(65536, 65536, 65536, 65536);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, 0);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// While paused, no frame advances and the hit flags stay set, but the crops already chosen
		// are still drawn.
		if (!game.isPaused()) {
			if(bodyHit) {
				if (bodyHitFrames.length - 1 < bodyFrameIndex) {
					bodyFrameIndex = 0;
				}
				bodyCrop = bodyHitFrames[bodyFrameIndex];
			}
			else {
				if (bodyFrames.length - 1 < bodyFrameIndex) {
					bodyFrameIndex = 0;
				}
				bodyCrop = bodyFrames[bodyFrameIndex];
			}
			// The part indices are not wrapped here; the animation modes turn around at length-1
			// and at 0. Modes 7 and 9 change both indices but test only the second one.
			if (firstPartHit) {
				
				firstPartCrop = firstPartHitFrames[firstPartFrameIndex];
			}
			else {
				
				firstPartCrop = firstPartFrames[firstPartFrameIndex];
			}
			if (secondPartHit) {
				
				secondPartCrop = secondPartHitFrames[secondPartFrameIndex];
			}
			else {
				
				secondPartCrop = secondPartFrames[secondPartFrameIndex];
			}
			
			// The crops above are chosen before this step, so each draw shows the frame indices
			// left by the previous draw.
			switch(animMode) {
			case 1:
				if (firstPartFrames.length - 1 == firstPartFrameIndex) {
					animMode = 2;
					animCounter = 0;
				}
				else {
					++firstPartFrameIndex;
				}
				break;
			case 2:
				if (animCounter < 20) {
					// have neutral position for sometime
					++animCounter;
				}
				else {
					animMode = 3;
					animCounter = 0;
				}
				break;
			case 3:
				if (firstPartFrameIndex == 0) {
					animMode = 4;
				}
				else {
					--firstPartFrameIndex;
				}
				break;
			case 4:
				if (secondPartFrames.length - 1 == secondPartFrameIndex) {
					animMode = 5;
					partAnimCounter = 0;
				}
				else {
					++secondPartFrameIndex;
				}
				break;
			case 5:
				if (partAnimCounter < 20) {
					// have neutral position for sometime
					++partAnimCounter;
				}
				else {
					animMode = 6;
					partAnimCounter = 0;
				}
				break;
			case 6:
				if (secondPartFrameIndex == 0) {
					animMode = 1;
				}
				else {
					--secondPartFrameIndex;
				}
				break;
			case 7:
				if (secondPartFrames.length - 1 == secondPartFrameIndex) {
					animMode = 8;
					partAnimCounter = 0;
				}
				else {
					++firstPartFrameIndex;
					++secondPartFrameIndex;
				}
				break;
			case 8:
				// The hold lasts 10 draws during state 3's sweep and 300 draws in any other state.
				if (state == 3) {
					if (partAnimCounter < 10) {
						// have neutral position for sometime
						++partAnimCounter;
					}
					else {
						animMode = 9;
						partAnimCounter = 0;
					}
				}
				else {
					if (partAnimCounter < 300) {
						// have neutral position for sometime
						++partAnimCounter;
					}
					else {
						animMode = 9;
						partAnimCounter = 0;
					}
				}
				break;
			case 9:
				if (secondPartFrameIndex == 0) {
					animMode = 7;
				}
				else {
					--firstPartFrameIndex;
					--secondPartFrameIndex;
				}
				break;
			default:
				if (firstPartFrameIndex > 0) {
					--firstPartFrameIndex;
				}
				if (secondPartFrameIndex > 0) {
					--secondPartFrameIndex;
				}
			}
			// takeDamage() sets these flags between draws, so each hit shows its hit frame for
			// exactly one unpaused draw.
			bodyHit = false;
			firstPartHit = false;
			secondPartHit = false;
			++bodyFrameIndex;
			++frameCount;
		}
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
				GL11Ext.GL_TEXTURE_CROP_RECT_OES, bodyCrop, 0);
		((GL11Ext) gl).glDrawTexfOES(bodyX, bodyY, 0, bodyWidth, bodyHeight);
		if (firstPartAlive) {
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES, firstPartCrop, 0);
			((GL11Ext) gl).glDrawTexfOES(firstPartX, firstPartY, 0, partWidth, partHeight);
		}
		if (secondPartAlive) {
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES, secondPartCrop, 0);
			((GL11Ext) gl).glDrawTexfOES(secondPartX, secondPartY, 0,partWidth, partHeight);
		}
	}

	/**
	 * Clears only the flags and counters; health, state, positions and velocity stay as they are
	 * until reset().
	 */
	public final void deactivate() {
		alive = false;
		firstPartAlive = false;
		secondPartAlive = false;
		attackCount = 0;
		stateTimer = 0;
		rageCount = 0;
	}
}
