/*
 * Builds and runs one pooled enemy or pickup sprite. spawn() resets the object for a numeric type,
 * choosing its frame tables, size, lives, health and immunity, and then marks it active. Each
 * frame, update() moves it by its velocity, rebuilds its hitbox and deactivates it once it drifts
 * far enough outside the play area read from the shared Main instance. launchToward() is an
 * alternative per-frame driver: it orbits the sprite around a point near the top of the area on a
 * shrinking radius, waits, then fires it toward a target. Both drivers end by calling update().
 * The static size fields and the frame counter are shared by every instance.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Instances are reused: spawn() overwrites per-type state on each call, so a maintainer adding a
 * type must set every field that type's drawing and movement read.
 */
public final class Enemy {
	/**
	 * Shared side lengths that spawn() assigns to width and height, picked by type; for example
	 * types 2, 3, 7 and 8 all use gravity and types 26, 27 and 31 to 33 use damageScale.
	 */
	public static float scaleFactor;
	public static float gravity;
	public static float friction;
	public static float sizeHuge;
	public static float jumpForce;
	public static float bounceRatio;
	public static float reloadTime;
	public static float sizeBonus;
	public static float fireRate;
	public static float aimAngle;
	public static float sizeLaser;
	public static float shakeAmount;
	public static float sizeCoin;
	public static float hitRadius;
	public static float damageScale;
	public static float healthScale;
	public static float maxSpeed;
	/**
	 * Counts spawn() calls across all instances; its value after each increment is copied into
	 * ammo as that spawn's serial number.
	 */
	public static int frameCounter = 0;

	/**
	 * Frame table for the current type, taken by reference from one of the final tables below;
	 * spawn() starts currentFrame at its row 0.
	 */
	public int[][] currentFrames;
	/**
	 * Only types 1, 4, 9, 13, 19 and type 6 with pattern 8 to 15 assign floorGrid, doorGrid,
	 * frameSetE and frameSetF; the other types assign only currentFrames and enemyGrid.
	 */
	public int[][] floorGrid;
	public int[][] doorGrid;
	public int[][] enemyGrid;
	public int[][] frameSetE;
	public int[][] frameSetF;
	public int type;
	public int tick;
	/**
	 * Top-left corner of the sprite in the coordinates that the Main originX2/originY2 culling
	 * bounds use.
	 */
	public float posX;
	public float posY;
	/**
	 * cameraX, cameraY, hitRight and bottom are the left, top, right and bottom edges of the
	 * hitbox that layoutHitBox() derives from posX, posY, width and height.
	 */
	public float cameraX;
	public float cameraY;
	public float hitRight;
	public float bottom;
	/**
	 * Added to posX and posY once per update() call, so the units are distance per frame.
	 */
	public float velX;
	public float velY;
	public float width;
	public float height;
	/**
	 * Per-type value set in spawn(); immune types get 1.
	 */
	public int health;
	public boolean flashing;
	public int mode;
	public int[] currentFrame;
	private int[] colorIndices;
	private int[] cropRight;

	/**
	 * Fixed set of frame tables that spawn() picks from by reference; several types share a table,
	 * for example types 23 and 38 both use mapWards and mapCharms.
	 */
	public final int[][] frameIndexes;
	public final int[][] frameTableB;
	public final int[][] colorTable;
	public final int[][] frameTableD;
	public final int[][] mapRocks;
	public final int[][] jumpTextures;
	public final int[][] mapLava;
	public final int[][] colorTable2;
	public final int[][] fireTextures;
	public final int[][] mapPlatforms;
	public final int[][] mapSpikes;
	public final int[][] frameTableL;
	public final int[][] mapKeys;
	public final int[][] mapDoors;
	public final int[][] mapSwitches;
	public final int[][] mapTurrets;
	public final int[][] mapBoxes;
	public final int[][] mapHeights;
	public final int[][] mapSigns;
	public final int[][] mapLamps;
	public final int[][] mapPipes;
	public final int[][] mapFences;
	public final int[][] mapVents;
	public final int[][] mapPumps;
	public final int[][] mapCrates;
	public final int[][] mapBarrels;
	public final int[][] mapStatues;
	public final int[][] mapArches;
	public final int[][] mapColumns;
	public final int[][] mapPillars;
	public final int[][] mapWindows;
	public final int[][] mapRoofs;
	public final int[][] mapRails;
	public final int[][] mapCables;
	public final int[][] healthTextures;
	public final int[][] mapSprings;
	public final int[][] mapFans;
	public final int[][] mapChips;
	public final int[][] mapCores;
	public final int[][] mapSensors;
	public final int[][] mapRadars;
	public final int[][] mapAntennas;
	public final int[][] mapDishes;
	public final int[][] mapLasers;
	public final int[][] mapGoals;
	public final int[][] mapTriggers;
	public final int[][] mapSmoke;
	public final int[][] mapShards;
	public final int[][] mapBolts;
	public final int[][] mapWires;
	public final int[][] mapNodeChips;
	public final int[][] mapExits;
	public final int[][] mapEntries;
	public final int[][] mapLights;
	public final int[][] mapStarPath;
	public final int[][] mapStarPathGlow;
	public final int[][] mapIdols;
	public final int[][] mapChests;
	public final int[][] mapVases;
	public final int[][] mapBanners;
	public final int[][] mapWards;
	public final int[][] mapCharms;
	public final int[][] mapBorders;
	public final int[][] mapMarkers;
	public final int[][] mapCheckpoints;
	public final int[][] mapBeacons;
	public final int[][] mapOrbs;
	public final int[][] mapRunes;
	public final int[][] mapGlyphs;
	public final int[][] mapSeals;
	public final int[][] mapCrystalGlow;
	public final int[][] mapTotems;
	public final int[][] mapBadges;
	public final int[][] mapMedals;
	public final int[][] mapWaveCodes;
	public final int[][] mapUrns;
	public final int[][] mapEmblems;
	public final int[][] mapInstructions;
	public final int[][] mapFlags;
	public final int[][] mapPennants;
	public final int[][] mapStandards;
	public final int[][] mapFilters;
	public final int[][] mapFilterGlow;
	public final int[][] mapCoreShapes;
	public final int[][] mapTrophies;
	public final int[][] mapPlaques;
	public final int[][] mapTablets;

	/**
	 * State of the launchToward() sequence: spawn() sets 1, phases 1 to 4 orbit, 5 aims, and at 6
	 * or above there is no case, so the sprite only moves in a straight line.
	 */
	public int phase;
	public int lives;
	public int pattern;
	public int ammo;
	private float angle;
	/**
	 * Frames since the last phase change: update() increments it, and each phase transition resets
	 * it to 0.
	 */
	public int timer;
	public int coinCount;
	private int gridCol;
	private int gridRow;
	private int pairIndex;
	private boolean fromPlayer;
	private boolean immune;
	public boolean hasShadow;
	/**
	 * Trail history for type 21, newest entry first; update() shifts it one slot every frame, and
	 * spawn() fills it with the spawn point.
	 */
	private float[] offsetsX;
	private float[] offsetsY;
	private float arcAngle;
	public boolean isJumping;
	/**
	 * Orbit radius used by launchToward() while phase is below 5.
	 */
	private float radius2;
	public int orbitOffset;
	/**
	 * Per-frame radius decrement while orbiting; at the end of phase 4 it becomes the launch
	 * speed.
	 */
	public float hudAlpha;
	public int direction;
	public boolean effectDone;
	public boolean collided;
	public int effectVariant;
	private int effectTimer;
	private int animIndex;
	private int bounceCount;
	private int bestStreak;
	private boolean active2;
	private Main game;
	public boolean active;

	/**
	 * Draws the bound texture twice, at quarter width: once inset width/20 from the left edge and
	 * once inset width/20 from the right edge, both at posY - height/3. Before each draw a texture
	 * parameter is set from its own array, colorIndices or cropRight. The casts require the GL
	 * object to implement GL11 and GL11Ext, or a ClassCastException is thrown.
	 */
	private void drawSides(GL10 gl) {
		float partWidth = width / 4;
		float partHeight = height;
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, 35741, colorIndices, 0);
		((GL11Ext) gl).glDrawTexfOES(posX + width / 20, posY - height / 3, 0, partWidth, partHeight);

		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, 35741, cropRight, 0);
		((GL11Ext) gl).glDrawTexfOES(posX + width - partWidth - width / 20, posY - height / 3, 0, partWidth, partHeight);
	}

	// picks one of 16 directions (22.5 degrees each) from the center toward the given point
	private void setDirectionToward(float posXDe, float posYDe) {
		// Measured from the sprite centre, not from posX/posY; atan2 yields -180 to 180 degrees,
		// and direction counts up with increasing angle.
		double angle = Math.atan2(posYDe - (posY + height / 2), posXDe - (posX + width / 2));
		angle = angle * 180 / Math.PI;

		// Worked example: a target at +30 degrees falls in [11.25, 33.75) and gives direction 1.
		// The closing else catches both ends near ±180 and gives 8.
		if (-11.25 <= angle && angle < 11.25)
			direction = 0;
		else if (11.25 <= angle && angle < 33.75)
			direction = 1;
		else if (33.75 <= angle && angle < 56.25)
			direction = 2;
		else if (56.25 <= angle && angle < 78.75)
			direction = 3;
		else if (78.75 <= angle && angle < 101.25)
			direction = 4;
		else if (101.25 <= angle && angle < 123.75)
			direction = 5;
		else if (123.75 <= angle && angle < 146.25)
			direction = 6;
		else if (146.25 <= angle && angle < 168.75)
			direction = 7;
		else if (-33.75 <= angle && angle < -11.25)
			direction = 15;
		else if (-56.25 <= angle && angle < -33.75)
			direction = 14;
		else if (-78.75 <= angle && angle < -56.25)
			direction = 13;
		else if (-101.25 <= angle && angle < -78.75)
			direction = 12;
		else if (-123.75 <= angle && angle < -101.25)
			direction = 11;
		else if (-146.25 <= angle && angle < -123.75)
			direction = 10;
		else if (-168.75 <= angle && angle < -146.25)
			direction = 9;
		else direction = 8;
	}

	private void setVelocity(float velX, float velY) {
		this.velX = velX;
		this.velY = velY;
	}

	/**
	 * Recomputes the hitbox after every move. The default box spans from posX + width/10 to posX +
	 * width, and vertically the middle half, from height/4 to 3height/4. Types with a listed case
	 * use their own fractions of the sprite.
	 */
	private void layoutHitBox() {
		switch (type) {
		default:
			cameraX = posX + width / 10;
			cameraY = posY + height / 4;
			hitRight = cameraX + (width / 10) * 9;
			bottom = cameraY + (height / 2);
			return;
		case 40:
		case 20:
			// For types 20 and 40, hitRight works out to posX + fireRate. With fireRate = 3 the
			// box spans roughly posX + 1.36 to posX + 3 inside a sprite 4 wide.
			cameraX = posX + fireRate / 2.2f;
			cameraY = posY + height / 4;
			hitRight = cameraX + fireRate - fireRate / 2.2f;
			bottom = cameraY + (height / 2);
			return;

		case 36:
			cameraX = posX + width * 0.3f;
			cameraY = posY + height * 0.1f;
			hitRight = posX + width;
			bottom = posY + height * 0.9f;
			return;
		case 35:
			cameraX = posX;
			cameraY = posY + height * 0.1f;
			hitRight = posX + width * 0.7f;
			bottom = posY + height * 0.9f;
			return;
		case 34:
		case 33:
		case 32:
			cameraX = posX;
			cameraY = posY + height * 0.1f;
			hitRight = posX + width;
			bottom = posY + height * 0.9f;
			return;
		case 31:
			cameraX = posX + width * 0.1f;
			cameraY = posY + height * 0.1f;
			hitRight = posX + width * 0.9f;
			bottom = posY + height * 0.9f;
			return;
		case 28:
			cameraX = posX + width * 0.3f;
			cameraY = posY + height * 0.3f;
			hitRight = posX + width * 0.7f;
			bottom = posY + height * 0.7f;
			return;
		case 24:
			cameraX = posX + width / 10;
			cameraY = posY + height * 0.3f;
			hitRight = cameraX + (width / 10) * 9;
			bottom = posY + height * 0.6f;
			break;
		}
	}

	/**
	 * Advances one frame: it records the trail, applies velocity, refreshes the hitbox, culls the
	 * sprite outside a margin around the visible area, and counts the frame in timer. Culling only
	 * clears active; the caller decides when to stop updating or drawing.
	 */
	public final void update() {
		if (type == 21) {
			// The trail is shifted before posX/posY change, so offsetsX[0] holds the position from
			// before this frame's move. Both arrays must be non-null and of equal length.
			for (int i = offsetsX.length - 2; i >= 0; i--) {
				offsetsX[i + 1] = offsetsX[i];
				offsetsY[i + 1] = offsetsY[i];
			}
			offsetsX[0] = posX;
			offsetsY[0] = posY;
		}

		posX += velX;
		posY += velY;
		layoutHitBox();

		// Margins are multiples of the sprite's own width or height. Jumping sprites get 5 on
		// every side. Types 26 to 28 and 31 to 36 get 10 above and 3 elsewhere. All other types
		// get 3 on every side.
		float leftDistance = 5, rightDistance, upDistance = 3, downDistance = 5;
		if (isJumping) {
			leftDistance = rightDistance = upDistance = 5;
		} else {
			switch (type) {
			case 26:
			case 27:
			case 28:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
				upDistance = 10;
				downDistance = leftDistance = rightDistance = 3;
				break;

			default:
				downDistance = leftDistance = rightDistance = 3;
				break;
			}
		}

		// Example: with width 20 and the default margin of 3, the sprite is dropped once posX is
		// more than 60 past the right edge (originX2 + areaWidth) or 60 left of originX2.
		if (posX > game.originX2 + game.areaWidth + width * rightDistance || posX < game.originX2 - width * leftDistance) {
			active = false;
		}

		// game.speed is used here as the vertical extent of the area, matching the way
		// launchToward() places its orbit centre.
		if (posY > game.originY2 + game.speed + upDistance * height || posY < game.originY2 - downDistance * height) {
			active = false;

			// Only a vertical exit, not a horizontal one, sets game.isLoading, and only when the
			// stage/type pair in this list matches; stage 4 with type 25 also tells Main to
			// deactivate the enemies.
			if (game.stage == 1 && type == 5 || game.stage == 2 && type == 12 || game.stage == 3 && type == 22 || game.stage == 5 && type == 40)
				game.isLoading = true;
			else if (game.stage == 4 && type == 25) {
				game.isLoading = true;
				game.setEnemiesActive(false);
			}
		}
		// Incremented after all movement, so phase waits in launchToward() see the count that
		// includes the current frame.
		timer++;
	}

	/**
	 * Call once per frame in place of update(). Phases 1 to 4 ignore the target and set posX/posY
	 * on a circle, so any velocity left from spawn() is still added on top by the update() call at
	 * the end.
	 */
	public final void launchToward(float posXTo, float posYTo) {

		switch (phase) {
		default:
			break;
		case 1:
			// Example: speed 300 with pattern 1 gives a starting radius of 200 and a step of 6.
			// Patterns other than 1 to 3 keep whatever hudAlpha already held.
			radius2 = game.speed / 3 * 2;
			switch (pattern) {
			default:
				break;

			case 1:
			case 2:
				hudAlpha = game.speed / 50;
				break;

			case 3:
				hudAlpha = game.speed / 75;
				break;
			}
			phase++;
			timer = 0;
			break;

		case 2:
			// Linear shrink. With areaWidth 240 this phase ends below 160, after 7 steps in the
			// example above (200 - 42 = 158).
			radius2 -= hudAlpha;

			if (radius2 <= game.areaWidth / 1.5f) {
				phase++;
				timer = 0;
			}
			break;

		case 3:
			// The step decays by 5% per frame, so the inward motion slows down as the radius
			// approaches areaWidth/2.5.
			hudAlpha *= 0.95f;
			radius2 -= hudAlpha;
			if (radius2 <= game.areaWidth / 2.5f) {
				phase++;
				timer = 0;
			}
			break;

		case 4:
			// Hold time in frames for each pattern; unknown patterns wait 0, so they leave this
			// phase as soon as timer exceeds 0.
			int waitingTime = 0;
			switch (pattern) {
			default:
				break;

			case 1:
				waitingTime = 25;
				break;

			case 2:
				waitingTime = 120;
				break;

			case 3:
				waitingTime = 50;
				break;
			}

			// hudAlpha is reused as the launch speed: speed/50, for example 6 when speed is 300.
			if (waitingTime < timer) {
				hudAlpha = game.speed / 50;
				phase++;
				timer = 0;
			}
			break;

		case 5:
			float posX1 = posX, posXTo1 = posXTo, posY1 = posY, posYTo1 = posYTo;

			// Velocity has magnitude hudAlpha and points toward the target. Example: from (0,0)
			// toward (30,40), dist is 50 and hudAlpha 6 gives velX 3.6 and velY 4.8.
			double dist = Math.sqrt((posX1 - posXTo1) * (posX1 - posXTo1) + (posY1 - posYTo1) * (posY1 - posYTo1));
			if (dist != 0) {
				velX = -((posX - posXTo) / (float) dist * hudAlpha);
				velY = -((posY - posYTo) / (float) dist * hudAlpha);
				phase++;
				timer = 0;
			} else {
				// A target at exactly the sprite's position would divide by zero, so the sprite is
				// sent along +Y at the same speed instead.
				velX = 0;
				velY = hudAlpha;
				phase++;
				timer = 0;
			}
			break;
		}

		// Not run on the call that moves phase from 4 to 5, so from that frame onward only the
		// velocity moves the sprite.
		if (phase < 5) {
			float centerX = game.originX2 + game.areaWidth / 2, centerY = game.originY2 + game.speed / 4 * 2.25f;
			if (pattern == 2)
				centerY = game.originY2 + game.speed / 4 * 2.5f;

			// Converts degrees to radians. The orbit angle is the instance's angle plus
			// orbitOffset, which spreads sprites with different offsets around the same circle.
			double radians = 0.017453292519943295 * (angle + orbitOffset);

			posX = centerX + radius2 * (float) Math.cos(radians) - width / 2;
			posY = centerY + radius2 * (float) Math.sin(radians) - height / 2;
		}
		// Runs the shared per-frame work, so timer, the trail, the hitbox and culling all apply
		// while orbiting as well.
		update();
	}

	/**
	 * Resets a pooled instance for reuse. The position, pattern and type are set first, because
	 * the type switch reads pattern, and types 21 and 28 also read posX/posY.
	 */
	public final void spawn(float posX, float posY, float velX, float velY, int pattern, int type, boolean fromPlayer) {
		this.type = type;
		this.pattern = pattern;
		this.posX = posX;
		this.posY = posY;
		this.immune = false;

		// Unknown types only get lives = 0 and keep the previous frame tables, size and health.
		switch (this.type) {
		default:
			lives = 0;
			break;

		case 1:
			currentFrames = frameIndexes;
			floorGrid = frameTableB;
			doorGrid = colorTable;
			enemyGrid = frameTableD;
			frameSetE = mapRocks;
			frameSetF = jumpTextures;
			width = scaleFactor;
			height = scaleFactor;
			lives = 2000;
			health = 5;
			break;
		case 2:
			currentFrames = mapLava;
			enemyGrid = colorTable2;
			width = gravity;
			height = gravity;
			lives = 2000;
			health = 5;
			break;
		case 3:
			currentFrames = fireTextures;
			enemyGrid = mapPlatforms;
			width = gravity;
			height = gravity;
			lives = 10000;
			health = 25;
			break;
		case 4:
			currentFrames = mapSpikes;
			floorGrid = frameTableL;
			doorGrid = mapKeys;
			enemyGrid = mapDoors;
			frameSetE = mapSwitches;
			frameSetF = mapTurrets;
			width = friction;
			height = friction;
			lives = 20000;
			health = 75;
			break;
		case 5:
			currentFrames = mapBoxes;
			enemyGrid = mapHeights;
			width = sizeHuge;
			height = sizeHuge;
			lives = 50000;
			health = 1000;
			break;

		// Type 6 picks its frame set by pattern: 4 to 6, 8 to 15, or any other value.
		case 6:
			if (4 <= this.pattern && this.pattern <= 6) {
				currentFrames = mapPipes;
				enemyGrid = mapFences;
			} else if (8 <= this.pattern && this.pattern <= 15) {
				currentFrames = frameIndexes;
				floorGrid = frameTableB;
				doorGrid = colorTable;
				enemyGrid = frameTableD;
				frameSetE = mapRocks;
				frameSetF = jumpTextures;
			} else {
				currentFrames = mapSigns;
				enemyGrid = mapLamps;
			}
			width = scaleFactor;
			height = scaleFactor;
			lives = 2000;
			health = 5;
			break;

		case 7:
			currentFrames = mapCrates;
			enemyGrid = mapBarrels;
			width = gravity;
			height = gravity;
			lives = 2000;
			health = 6;
			break;
		case 8:
			currentFrames = mapVents;
			enemyGrid = mapPumps;
			width = gravity;
			height = gravity;
			lives = 2000;
			health = 5;
			break;
		case 9:
			currentFrames = mapSpikes;
			floorGrid = frameTableL;
			doorGrid = mapKeys;
			enemyGrid = mapDoors;
			frameSetE = mapSwitches;
			frameSetF = mapTurrets;
			width = friction;
			height = friction;
			lives = 20000;
			health = 100;
			break;
		case 10:
			currentFrames = mapStatues;
			enemyGrid = mapArches;
			width = jumpForce;
			height = jumpForce;
			lives = 30000;
			health = 600;
			break;
		case 11:
			if (this.pattern == 4 || this.pattern == 5) {
				currentFrames = mapColumns;
				enemyGrid = mapPillars;
			} else {
				currentFrames = mapWindows;
				enemyGrid = mapRoofs;
			}

			width = bounceRatio;
			height = bounceRatio;
			lives = 25000;
			if (this.pattern == 1 || this.pattern == 2)
				health = 50;
			else health = 100;
			break;
		case 12:
			currentFrames = mapRails;
			enemyGrid = mapCables;
			width = reloadTime;
			height = reloadTime;
			lives = 50000;
			health = 1500;
			break;
		case 13:
			currentFrames = mapCores;
			floorGrid = mapSensors;
			doorGrid = mapRadars;
			enemyGrid = mapAntennas;
			frameSetE = mapDishes;
			frameSetF = mapLasers;
			width = scaleFactor;
			height = scaleFactor;
			lives = 2000;
			health = 5;
			break;
		case 14:
		case 15:
			currentFrames = mapGoals;
			enemyGrid = mapTriggers;
			width = gravity;
			height = gravity;
			lives = 2000;
			health = 5;
			break;
			
		case 16:
			currentFrames = healthTextures;
			enemyGrid = mapSprings;
			width = gravity;
			height = gravity;
			lives = 5000;
			health = 15;
			break;
			
		case 17:
		case 18:
			currentFrames = mapFans;
			enemyGrid = mapChips;
			width = gravity;
			height = gravity;
			lives = 5000;
			health = 5;
			break;
			
		case 19:
			currentFrames = mapSmoke;
			floorGrid = mapShards;
			doorGrid = mapBolts;
			enemyGrid = mapWires;
			frameSetE = mapNodeChips;
			frameSetF = mapExits;
			width = sizeBonus;
			height = sizeBonus;
			lives = 20000;
			health = 200;
			break;
		case 20:
			gridCol = 0;
			gridRow = 0;
			currentFrames = mapEntries;
			enemyGrid = mapLights;
			width = (fireRate / 3) * 4;
			height = fireRate;
			lives = 30000;
			health = 600;
			break;
			
		case 21:
			currentFrames = mapStarPath;
			enemyGrid = mapStarPathGlow;
			width = aimAngle;
			height = aimAngle;
			lives = 25000;
			if (this.pattern == 1)
				health = 250;
			else health = 150;

			// The whole trail starts at the spawn point, so the first frames draw the trail on top
			// of the sprite until update() shifts real positions in.
			for (int i = 0; i < offsetsX.length; i++) {
				offsetsX[i] = this.posX;
				offsetsY[i] = this.posY;
			}
			break;
			
		case 22:
			pairIndex = 0;
			currentFrames = mapIdols;
			enemyGrid = mapChests;
			width = shakeAmount;
			height = shakeAmount;
			lives = 50000;
			health = 1500;
			break;
			
		case 23:
			currentFrames = mapWards;
			enemyGrid = mapCharms;
			width = gravity;
			height = gravity;
			lives = 2000;
			health = 5;
			break;
			
		case 24:
			currentFrames = mapVases;
			enemyGrid = mapBanners;
			width = sizeCoin;
			height = sizeCoin;
			lives = 20000;
			health = 200;
			break;
			
		case 25:
			currentFrames = mapBorders;
			enemyGrid = mapMarkers;
			width = hitRadius;
			height = hitRadius;
			lives = 50000;
			health = 1750;
			break;
			
		case 26:
			currentFrames = mapRunes;
			enemyGrid = mapGlyphs;
			width = damageScale;
			height = damageScale;
			lives = 15000;
			health = 75;
			break;
			
		case 27:
			currentFrames = mapSeals;
			enemyGrid = mapCrystalGlow;
			width = damageScale;
			height = damageScale;
			lives = 15000;
			health = 75;
			break;
			
		case 28:
			if (this.pattern == 0) {
				currentFrames = mapBeacons;
				enemyGrid = mapBeacons;
			} else {
				currentFrames = mapOrbs;
				enemyGrid = mapOrbs;
			}

			width = healthScale;
			height = healthScale;
			health = 1;
			// Immune types get health 1; this case does not assign lives.
			immune = true;
			break;
			
		case 29:
			currentFrames = mapInstructions;
			enemyGrid = mapFlags;
			width = damageScale / 2;
			height = damageScale / 2;
			lives = 5000;
			health = 25;
			break;
			
		case 30:
			currentFrames = mapPennants;
			enemyGrid = mapStandards;
			width = damageScale / 2;
			height = damageScale / 2;
			lives = 10000;
			health = 50;
			break;
			
		case 31:
			currentFrames = mapEmblems;
			enemyGrid = mapEmblems;
			width = damageScale;
			height = damageScale;
			health = 1;
			immune = true;
			break;
			
		case 32:
			currentFrames = mapTotems;
			enemyGrid = mapTotems;
			width = damageScale;
			height = damageScale;
			health = 1;
			immune = true;
			break;
			
		case 33:
			currentFrames = mapBadges;
			enemyGrid = mapBadges;
			width = damageScale;
			height = damageScale;
			health = 1;
			immune = true;
			break;
			
		case 34:
			currentFrames = mapMedals;
			enemyGrid = mapMedals;
			width = damageScale * 2;
			height = damageScale;
			health = 1;
			immune = true;
			break;
			
		case 35:
			currentFrames = mapWaveCodes;
			enemyGrid = mapWaveCodes;
			width = damageScale / 2;
			height = damageScale;
			health = 1;
			immune = true;
			break;
			
		case 36:
			currentFrames = mapUrns;
			enemyGrid = mapUrns;
			width = damageScale / 2;
			height = damageScale;
			health = 1;
			immune = true;
			break;
			
		case 37:
			currentFrames = mapCheckpoints;
			enemyGrid = mapCheckpoints;
			width = maxSpeed;
			height = maxSpeed;
			lives = 0;
			health = 1;
			immune = true;
			break;
			
		case 38:
			currentFrames = mapWards;
			enemyGrid = mapCharms;
			width = gravity;
			height = gravity;
			lives = 2000;
			health = 3;
			break;
			
		case 39:
			currentFrames = mapFilters;
			enemyGrid = mapFilterGlow;
			width = gravity;
			height = gravity;
			lives = 5000;
			health = 10;
			break;
			
		case 40:
			gridCol = 0;
			gridRow = 0;
			currentFrames = mapPlaques;
			enemyGrid = mapTablets;
			width = (fireRate / 3) * 4;
			height = fireRate;
			lives = 100000;
			health = 2500;
			break;
			
		case 41:
			currentFrames = mapCoreShapes;
			enemyGrid = mapTrophies;
			width = sizeLaser;
			height = sizeLaser;
			lives = 30000;
			health = 350;
			break;
			
		case 42:
			currentFrames = mapFilters;
			enemyGrid = mapFilterGlow;
			width = gravity;
			height = gravity;
			lives = 5000;
			health = 3;
			break;
		}

		// currentFrames must be non-null at this point, since the default case does not assign it.
		currentFrame = currentFrames[0];
		// The compound assignment multiplies as a float and truncates back to int. For example
		// 2000 becomes 2400, and 0 stays 0.
		if (game.getDifficulty() == 2)
			lives *= 1.2f;

		// Velocity and the hitbox are set after the switch, so layoutHitBox() sees the new type's
		// width and height.
		this.velX = velX;
		this.velY = velY;
		layoutHitBox();
		phase = 1;
		active = true;
		tick = 0;
		angle = 0;
		flashing = false;
		timer = 0;
		coinCount = -1;
		arcAngle = 0;
		bounceCount = 0;
		bestStreak = 0;
		active2 = false;
		this.fromPlayer = fromPlayer;
		hasShadow = false;
		isJumping = false;
		effectDone = false;
		collided = false;
		effectVariant = 0;
		effectTimer = 0;
		mode = 0;
		animIndex = 0;

		// ammo ends up holding this spawn's serial number, which grows by one on every spawn of
		// any instance.
		frameCounter++;
		if (Integer.MAX_VALUE == frameCounter)
			ammo = 0;

		ammo = frameCounter;
	}
}
