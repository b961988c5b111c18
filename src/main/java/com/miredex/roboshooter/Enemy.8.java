/*
 * Moves one enemy along a scripted path, one step per call. Each move method reads pattern to
 * choose the path and phase to choose the stage within it. A stage either sets a velocity or
 * places the enemy on a circle around a fixed centre, then the method calls update(). All methods
 * share phase, timer and angle, and mixing them on one enemy would reuse phase numbers that mean
 * different things. Every stage change moves or jumps phase and resets timer to zero, so each
 * stage's threshold counts from that stage's own start. Distances and speeds are fractions of
 * game.areaWidth and game.speed, offset by game.originX2 and game.originY2.
 */
package com.miredex.roboshooter;

public final class Enemy {

	public float posX;
	public float posY;
	public float velX;
	public float velY;
	public float width;
	public float height;
	/**
	 * Set only by moveInFormation: 1 or 2 when an orbit starts or the final side attack begins,
	 * and 0 partway through the orbit slowdown.
	 */
	public int mode;
	/**
	 * Degrees added to or subtracted from angle on each moveInLoop call while the enemy is still
	 * orbiting.
	 */
	private float angleSpeedScale;
	/**
	 * Same per-call degree step as angleSpeedScale, but used by moveInFormation.
	 */
	private float angleStep;
	public final int frameTableD[][];
	public final int frameTableL[][];
	public final int colorTable2[][];
	public final int fireTextures[][];
	public final int jumpTextures[][];
	public final int mapRocks[][];
	public final int frameIndexes[][];
	public int phase;
	public int pattern;
	/**
	 * Orbit angle in degrees, built up across calls by moveInLoop, moveInFormation and
	 * moveSpinning; each adds its own fixed starting angle before converting to radians.
	 */
	private float angle;
	/**
	 * Only compared against stage thresholds here and reset to zero on every phase change.
	 */
	public int timer;
	/**
	 * moveInFormation uses this as a lap counter for the zigzag in phases 3 to 6, not as health.
	 */
	private int currentHealth;
	/**
	 * moveSweeping uses this as a direction flag: false moves left, true moves right.
	 */
	private boolean isLocked;
	/**
	 * Distance from the spin centre in moveSpinning; it shrinks, holds, then grows.
	 */
	private float radius;
	/**
	 * Added to angle in moveSpinning, so enemies sharing the same angle sit at different points on
	 * the circle.
	 */
	public int angleOffset;
	public boolean reversed;

	private Main game;

	/**
	 * Patterns 1 to 12 swing in on a circular arc, slow to a stop, then leave upward and sideways.
	 * Patterns 13 to 17 drop in with damped speed, wait, and exit the same way.
	 */
	public final void moveInLoop()
	{
		switch (pattern) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		{
			// For patterns 7 and up the height terms cancel, so the circle's centre sits at
			// originY2 + speed.
			final float orbitY = pattern < 7 ? game.originY2 + game.speed + height : game.originY2 + game.speed + height - height;
			final float orbitRadius;
			// Patterns 1, 2, 7 and 8 use exactly the area width as the radius; 5, 6, 11 and 12 add
			// one enemy width; the rest subtract one.
			if (pattern == 1 || pattern == 2 || pattern == 7 || pattern == 8)
			{
				orbitRadius = game.areaWidth;
			}
			else if (pattern == 5 || pattern == 6 || pattern == 11 || pattern == 12)
			{
				orbitRadius = game.areaWidth + width;
			}
			else
			{
				orbitRadius = game.areaWidth - width;
			}

			final float orbitX;
			final int initialAngle;
			final boolean reversedOrbit;
			// Even patterns circle around a point just left of the area, starting at 0 or 15
			// degrees with angle decreasing. Odd patterns circle around a point just right of it,
			// starting at 180 or 165 degrees with angle increasing.
			if (pattern == 2 || pattern == 4 || pattern == 6)
			{
				orbitX = game.originX2 - width;
				initialAngle = 0;
				reversedOrbit = true;
			}
			else if (pattern == 1 || pattern == 3 || pattern == 5)
			{
				orbitX = game.originX2 + game.areaWidth + width;
				initialAngle = 180;
				reversedOrbit = false;
			}
			else if (pattern == 8 || pattern == 10 || pattern == 12)
			{
				orbitX = game.originX2 - width;
				initialAngle = 15;
				reversedOrbit = true;
			}
			else if (pattern == 7 || pattern == 9 || pattern == 11)
			{
				orbitX = game.originX2 + game.areaWidth + width;
				initialAngle = 165;
				reversedOrbit = false;
			}
			else
			{
				// Only satisfies definite assignment; patterns 1 to 12 always match an earlier
				// branch.
				orbitX = 0f;
				initialAngle = 0;
				reversedOrbit = false;
			}

			switch (this.phase) {
			case 1:
				angleSpeedScale = 1.25f;

				// The stage lasts past 10 calls for patterns below 7 and past 20 for the rest.
				// Patterns 1 and 2 stretch this to 15, and 7 and 8 to 25.
				int holdTime = pattern < 7 ? 10 : 20;
				if (pattern == 1 || pattern == 2)
				{
					holdTime = 15;
				}
				else if (pattern == 7 || pattern == 8)
				{
					holdTime = 25;
				}

				if (holdTime < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;

			case 2:
				// The step decays geometrically: after ten calls it is 1.25 × 0.9^10 ≈ 0.44
				// degrees.
				angleSpeedScale *= 0.9f;

				if (20 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;

			case 3:
				angleSpeedScale = 0f;

				final int waitTime;
				if (pattern == 3 || pattern == 4 || pattern == 9 || pattern == 10)
				{
					waitTime = 160;
				}
				else
				{
					waitTime = 150;
				}

				// Patterns 3, 4, 9 and 10 wait past 160 calls, the others past 150. The exit
				// velocity is negative in y.
				if (waitTime < this.timer) {
					setVelocity(0f, -(game.speed / 100f));
					this.phase++;
					this.timer = 0;
				}
				break;

			case 4:
				// Multiplies the exit speed by 1.05 each call; the starting value comes from the
				// assignment in phase 3.
				setVelocity(velX, velY * 1.05f);

				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;

			case 5:
				// If the enemy's centre is left of the area's middle, velX becomes negative, so it
				// leaves toward the nearer side.
				if (posX + width / 2f < game.originX2 + game.areaWidth / 2f)
					velX = -(game.areaWidth / 200f);
				else
					velX = game.areaWidth / 200f;
				this.phase++;
				this.timer = 0;
				break;

			case 6:
				setVelocity(velX * 1.05f, velY * 0.95f);
				if (15 < this.timer)
				{
					this.phase++;
					this.timer = 0;
				}
				break;

			default:
				break;
			}

			// MOVING by Uniform Circular Motion
			if (this.phase <= 3) {
				// Position is overwritten from the circle only through phase 3. From phase 4 on,
				// the velocities set above are what remain.
				if (!reversedOrbit)
					angle += angleSpeedScale;
				else
					angle -= angleSpeedScale;

				// degrees to radians
				final double radian = 0.017453292519943295 * (angle + initialAngle);
				// Example for pattern 3 with angle 0: the total is 180 degrees, so cos is -1 and
				// sin is 0. posX is then originX2 + areaWidth + width − (areaWidth − width) −
				// width/2 = originX2 + 1.5 × width.
				posX = (float) Math.cos(radian) * orbitRadius + orbitX - width / 2f;
				posY = orbitY + orbitRadius * (float) Math.sin(radian) - height / 2f;
			}
			break;
		}
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		{
			// Damping starts at a fraction of game.speed below originY2: 0.99 for pattern 13, 0.9
			// for 14, 0.8 for 15, 0.95 for 16 and 0.85 for 17.
			final float thresholdY;
			final int timingToChangeDirection;
			switch (pattern) {
			case 13:
				timingToChangeDirection = 40;
				thresholdY = game.speed / 10f * 9.9f;
				break;
			case 14:
				timingToChangeDirection = 40;
				thresholdY = game.speed / 10f * 9f;
				break;
			case 15:
				timingToChangeDirection = 40;
				thresholdY = game.speed / 10f * 8f;
				break;
			case 16:
				timingToChangeDirection = 30;
				thresholdY = game.speed / 20f * 19f;
				break;
			case 17:
				timingToChangeDirection = 40;
				thresholdY = game.speed / 20f * 17f;
				break;
			default:
				thresholdY = 0f;
				timingToChangeDirection = 0;
				break;
			}

			// Computed before the stage switch but read only in phase 5. True when the enemy's
			// centre is left of the area's middle.
			final boolean isAiming = (posX + (width / 2f)) < (game.originX2 + game.areaWidth / 2f);
			switch (this.phase) {
			case 1:
				// The timer check comes first, so the enemy stops once the time is up whether or
				// not it reached the threshold.
				if (timingToChangeDirection < this.timer) {
					setVelocity(0f, 0f);
					this.phase++;
					this.timer = 0;
				} else if (posY < (thresholdY + game.originY2)) {
					setVelocity(velX, velY * 0.95f);
				}
				break;
			case 2:
				this.phase++;
				this.timer = 0;
				break;
			case 3:
				if (120 < this.timer) {
					setVelocity(0f, -(game.speed / 100f));
					this.phase++;
					this.timer = 0;
				}
				break;
			case 4:
				setVelocity(velX, velY * 1.05f);

				if (10 < this.timer) {
					// Pattern 15 skips phase 5, so velX stays at the 0 set in phase 3 and the 1.06
					// scaling in phase 6 leaves it at 0, a straight vertical exit.
					if (pattern == 15) {
						this.phase = 6;
					} else {
						this.phase++;
					}
					this.timer = 0;
				}
				break;
			case 5:
				if (isAiming)
					velX = -(game.areaWidth / 200f);
				else
					velX = game.areaWidth / 200f;
				this.phase++;
				this.timer = 0;
				break;
			case 6:
				setVelocity(velX * 1.06f, velY * 1.06f);
				if (10 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				break;
			}
			break;
		}
		default:
			break;
		}

		update();
	}

	/**
	 * Every velocity here keeps game.scrollSpeed as its y part. Only the horizontal motion changes
	 * with the stage and the player position.
	 */
	public final void moveSideToSide(float playerX, float playerY)
	{
		switch (pattern) {
		case 1:
			switch (this.phase) {
			case 1:
				// Patterns 1 and 2 repeat move, pause 6 calls, move back, pause 6 calls. Each move
				// lasts 28 calls at areaWidth/35. Pattern 1 starts leftward and pattern 2
				// rightward.
				setVelocity(-(game.areaWidth / 35f), game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				setVelocity(game.areaWidth / 35f, game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				if (5 < this.timer) {
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 2:
			switch (this.phase) {
			case 1:
				setVelocity(game.areaWidth / 35f, game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				setVelocity(-(game.areaWidth / 35f), game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				if (5 < this.timer) {
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 3:
			switch (this.phase) {
			case 1:
				// Triggers when the player is left of the enemy's right edge and vertically within
				// its span. It then dashes left at areaWidth/55, growing 5% per call.
				if (playerX < posX + width && posY < playerY && playerY < posY + height) {
					setVelocity(-(game.areaWidth / 55f), game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.05f, game.scrollSpeed);
				if (posX <= game.originX2 + game.areaWidth / 2f) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(game.areaWidth / 55f, game.scrollSpeed);
				// Returns right at constant speed until within 0.9 width of the right edge, then
				// re-arms the trigger in phase 1.
				if (game.originX2 + game.areaWidth - width * 0.9f <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 4:
			switch (this.phase) {
			case 1:
				if (posX < playerX && posY < playerY && playerY < posY + height) {
					setVelocity(game.areaWidth / 55f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.1f, game.scrollSpeed);
				// The mirror of pattern 3 accelerates faster (10% per call) and stops once posX
				// reaches the middle minus one width.
				if (game.originX2 + game.areaWidth / 2f - width <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(-(game.areaWidth / 55f), game.scrollSpeed);
				if (posX <= game.originX2 - width * 0.1f) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 5:
			switch (this.phase) {
			case 1:
				if (playerX < posX + width && posY < playerY && playerY < posY + height) {
					setVelocity(-(game.areaWidth / 50f), game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.05f, game.scrollSpeed);
				// Patterns 5 and 6 cross the full area at areaWidth/50, stopping at the left edge
				// or when the right edge is reached.
				if (posX <= game.originX2) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(game.areaWidth / 50f, game.scrollSpeed);
				if (game.originX2 + game.areaWidth - width <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 6:
			switch (this.phase) {
			case 1:
				if (posX < playerX && posY < playerY && playerY < posY + height) {
					setVelocity(game.areaWidth / 50f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.1f, game.scrollSpeed);
				if (game.originX2 + game.areaWidth - width <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(-(game.areaWidth / 50f), game.scrollSpeed);
				if (posX <= game.originX2) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		default:
			break;
		}

		update();
	}

	/**
	 * Patterns 1 to 3 drop in and hold. Patterns 4 to 9 enter on a circle and coast to a halt.
	 * After that, both groups zigzag twice, rise, and exit sideways.
	 */
	public final void moveInFormation()
	{
		// Every switch branch assigns all of these, which the final-style orbit code below needs
		// for definite assignment.
		float initialHeight;
		int timingToHoldAtFirst;
		boolean isClockwise;
		int initialAngle;
		float orbitRadius;
		float initialOrbitY;
		float initialOrbitX;
		boolean isToRight;

		switch (pattern)
		{
			case 1:
				timingToHoldAtFirst = 80;
				initialHeight = game.speed / 7f * 5f;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;

			case 2:
				timingToHoldAtFirst = 80;
				initialHeight = game.speed / 7f * 6f;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;

			case 3:
				timingToHoldAtFirst = 110;
				initialHeight = game.speed / 7f * 4.5f;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;

			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				orbitRadius = game.areaWidth + width;
				// Patterns 5, 7 and 9 circle around a point right of the area from 180 degrees
				// with angle increasing. Patterns 4, 6 and 8 circle around a point left of it from
				// 0 degrees with angle decreasing. 8 and 9 sit half a width closer to the area.
				if (pattern != 4 && pattern != 6 && pattern != 8)
				{
					if (pattern == 5)
					{
						initialOrbitY = game.originY2 + game.speed + height;
					}
					else
					{
						initialOrbitY = game.originY2 + game.speed + (height * 2f);
					}
					if (pattern == 9)
					{
						initialOrbitX = game.originX2 + game.areaWidth + (width * 0.5f);
					}
					else
					{
						initialOrbitX = game.originX2 + game.areaWidth + width;
					}
					// mode is set only on the call where timer is still 0, so it marks the start
					// of the orbit.
					if (this.timer == 0)
					{
						mode = 2;
					}
					initialAngle = 180;
					initialHeight = 0f;
					timingToHoldAtFirst = 0;
					isClockwise = false;
					break;
				}

				if (pattern == 4)
				{
					initialOrbitY = game.originY2 + game.speed + height;
				}
				else
				{
					initialOrbitY = game.originY2 + game.speed + (height * 2f);
				}
				if (pattern == 8)
				{
					initialOrbitX = game.originX2 - (width * 0.5f);
				}
				else
				{
					initialOrbitX = game.originX2 - width;
				}
				if (this.timer == 0)
				{
					mode = 1;
				}
				isClockwise = true;
				timingToHoldAtFirst = 0;
				initialHeight = 0f;
				initialAngle = 0;
				break;

			default:
				initialHeight = 0f;
				timingToHoldAtFirst = 0;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;
		}

		//Direction
		{
			// Recomputed every call from the enemy's current centre, so the direction chosen in
			// phases 2 and 8 depends on where the enemy is at that moment.
			if (posX + (width / 2f) < game.originX2 + (game.areaWidth / 2f))
			{
				isToRight = true;
			}
			else
			{
				isToRight = false;
			}
		}

		{
			switch (this.phase) {
			case 1:
				// Orbit patterns rotate 1 degree per call for 31 calls. The others brake by 5% per
				// call once above initialHeight, until the hold time passes. Both reset the lap
				// counter.
				if (4 <= pattern && pattern <= 9)
				{
					angleStep = 1f;
					if (30 < this.timer) {
						this.phase++;
						this.timer = 0;
						currentHealth = 0;
					}
				}
				else
				{
					if (timingToHoldAtFirst < this.timer) {
						setVelocity(0f, 0f);
						this.phase++;
						this.timer = 0;
						currentHealth = 0;
					} else if (posY < (initialHeight + game.originY2)) {
						setVelocity(velX, velY * 0.95f);
					}
				}
				break;
			case 2:
				if (4 <= pattern && pattern <= 9)
				{
					angleStep *= 0.9f;
					if (20 < this.timer) {
						this.phase++;
						this.timer = 0;
						angleStep = 0f;
						// When angleStep is zeroed, the enemy starts a slow drift. x is
						// areaWidth/1000 per call, negative when its centre is left of the middle,
						// and y is speed/1000.
						if (isToRight)
						{
							setVelocity(-(game.areaWidth / 1000f), game.speed / 1000f);
						}
						else
						{
							setVelocity(game.areaWidth / 1000f, game.speed / 1000f);
						}
					}
					else if (5 == this.timer)
					{
						mode = 0;
					}
				}
				else
				{
					if (5 < this.timer) {
						if (isToRight)
						{
							setVelocity(-(game.areaWidth / 1000f), game.speed / 1000f);
						}
						else
						{
							setVelocity(game.areaWidth / 1000f, game.speed / 1000f);
						}
						this.phase++;
						this.timer = 0;
					}
				}
				break;
			case 3:
				if (13 < this.timer) {
					setVelocity(-velX, 0f);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 4:
				if (13 < this.timer) {
					setVelocity(-velX, -(game.speed / 1000f));
					this.phase++;
					this.timer = 0;
				}
				break;
			case 5:
				if (13 < this.timer) {
					setVelocity(-velX, 0f);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 6:// SURROUNDING ATTACK
				if (13 < this.timer) {
					// Lap trace: the counter is 0 after phase 1, so the first pass through phase 6
					// raises it to 1 and returns to phase 3. The second pass sees 1 and leaves
					// upward into phase 7.
					if (currentHealth == 1) {
						setVelocity(0f, -(game.speed / 100f));
						this.phase++;
					}else{
						setVelocity(-velX, game.speed / 1000f);
						currentHealth++;
						this.phase = 3;
					}
					this.timer = 0;
				}
				break;
			case 7:
				setVelocity(velX, velY * 1.05f);
				if (15 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			case 8:// RIGHT, LEFT ATTACK
				// Runs for one call only. It sets the side speed to areaWidth/200, negative and
				// mode 1 when the centre is left of the middle, positive and mode 2 otherwise.
				if (isToRight)
				{
					velX = -(game.areaWidth / 200f);
					mode = 1;
				}
				else
				{
					velX = game.areaWidth / 200f;
					mode = 2;
				}
				this.phase++;
				this.timer = 0;
				break;
			case 9:
				setVelocity(velX * 1.05f, velY * 0.98f);
				if (15 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				break;
			}
		}

		// MOVING by Uniform Circular Motion
		if (4 <= pattern && pattern <= 9 && this.phase <= 2)
		{
			// The circle applies only in phases 1 and 2, and only for the orbit patterns. Later
			// drift comes from the velocities alone.
			if (!isClockwise)
			{
				this.angle += this.angleStep;
			}
			else
			{
				this.angle -= this.angleStep;
			}
			// degrees to radians
			final double radian = 0.017453292519943295 * (this.angle + initialAngle);
			this.posX = (float) Math.cos(radian) * orbitRadius + initialOrbitX - this.width / 2f;
			this.posY = (float) Math.sin(radian) * orbitRadius + initialOrbitY - this.height / 2f;
		}

		update();
	}

	/**
	 * The enemy faces the player every call before moving. Patterns 1 to 4 descend, brake, hold,
	 * then leave.
	 */
	public final void moveAndAim(float playerX, float playerY)
	{
		int firstTargetHeight = 40;
		float initialHeight;

		// Aim
		setDirectionToward(playerX, playerY);

		{
			// Patterns 3 and 4 keep the default 40-call descent. Patterns outside 1 to 4 get zero
			// for both values, so phase 1 ends after one call.
			switch (pattern) {
			case 1:
				firstTargetHeight = 30;
				initialHeight = game.speed / 10f * 9.95f;
				break;
			case 2:
				firstTargetHeight = 50;
				initialHeight = game.speed / 10f * 6f;
				break;
			case 3:
				initialHeight = game.speed / 10f * 8f;
				break;
			case 4:
				initialHeight = game.speed / 10f * 7f;
				break;
			default:
				initialHeight = 0f;
				firstTargetHeight = 0;
				break;
			}
		}

		switch (this.phase) {

		case 1:
			if (firstTargetHeight < this.timer) {
				setVelocity(0f, 0f);
				this.phase++;
				this.timer = 0;
			} else if (posY < (initialHeight + game.originY2)) {
				setVelocity(velX, velY * 0.95f);
			}
			break;

		case 2:
			this.phase++;
			this.timer = 0;
			break;

		case 3:
			final int holdingTime;
			if (pattern == 4)
			{
				holdingTime = 200;
			}
			else
			{
				holdingTime = 360;
			}

			// Pattern 4 holds past 200 calls, the others past 360.
			if (holdingTime < this.timer) {
				// Unlike the other exits in this class, this y speed is positive.
				setVelocity(0f, game.speed / 100f);
				this.phase++;
				this.timer = 0;
			}
			break;

		case 4:
			setVelocity(velX, velY * 1.05f);
			if (10 < this.timer) {
				this.phase++;
				this.timer = 0;
			}
			break;

		default:
			break;
		}

		update();
	}

	/**
	 * The enemy descends, pauses 71 calls, sweeps between the area edges until timer passes 640,
	 * then leaves.
	 */
	public final void moveSweeping()
	{
		switch (this.phase) {
		case 1:
			// The 4/7 test comes first, so the 0.975 braking applies only while posY lies between
			// 4/7 and 6/7 of speed past originY2.
			if (posY < game.originY2 + game.speed / 7f * 4f) {
				this.phase++;
				this.timer = 0;
			} else if (posY < game.originY2 + game.speed / 7f * 6f) {
				velY *= 0.975f;
				setVelocity(velX, velY);
			}
			break;

		case 2:
			setVelocity(0f, 0f);
			if (70 < this.timer) {
				isLocked = false;
				this.phase++;
				this.timer = 0;
			}
			break;

		case 3:
			// Reverses once the left edge passes originX2 or the right edge passes the area's
			// right edge, at areaWidth/120 per call.
			if (!isLocked) {
				setVelocity(-(game.areaWidth / 120f), 0f);
				if (posX < game.originX2)
					isLocked = true;
			} else {
				setVelocity(game.areaWidth / 120f, 0f);
				if (game.originX2 + game.areaWidth < posX + width)
					isLocked = false;
			}

			if (640 < this.timer) {
				this.phase++;
				this.timer = 0;
			}
			break;

		case 4:
			// After this single call, phase 5 has no case, so only update() runs from then on.
			setVelocity(0f, game.speed / 150f);
			this.phase++;
			this.timer = 0;
			break;

		default:
			break;
		}

		update();
	}

	/**
	 * Position is recomputed from the circle on every call. Before phase 3 the angle is fixed, so
	 * the enemy moves straight toward the centre as the radius shrinks.
	 */
	public final void moveSpinning(float playerX, float playerY)
	{
		setDirectionToward(playerX, playerY);

		final float holdingRadius = game.areaWidth / 3f;

		switch (this.phase) {
		case 1:
			// Example: starting radius 2/3 × speed, minus areaWidth/75 per call, until it is at
			// most areaWidth/3.
			radius = game.speed / 3f * 2f;
			this.phase++;
			this.timer = 0;
			break;

		case 2:
			radius -= game.areaWidth / 75f;
			if (radius <= holdingRadius) {
				this.phase++;
				this.timer = 0;
			}
			break;

		case 3:
			// Phase 3 never ends here. Once timer reaches 500, the radius grows by areaWidth/100
			// every call.
			if (500 <= this.timer) {
				radius += game.areaWidth / 100f;
			}
			break;

		default:
			break;
		}

		final float initialOrbitX = game.originX2 + game.areaWidth / 2f;
		final float initialOrbitY = game.originY2 + game.speed / 7f * 4.8f;

		// The enemy turns 2 degrees per call from phase 3 on, and reversed flips the direction.
		if (3 <= this.phase) {
			if (!this.reversed)
				this.angle += 2f;
			else
				this.angle -= 2f;
		}

		// degrees to radians
		final double radian = 0.017453292519943295 * (this.angle + this.angleOffset);
		// The circle is centred on the area's middle column at 4.8/7 of speed past originY2.
		// angleOffset values of 0, 90, 180 and 270 place four enemies a quarter turn apart.
		this.posX = initialOrbitX + radius * (float) Math.cos(radian) - this.width / 2f;
		this.posY = radius * (float) Math.sin(radian) + initialOrbitY - this.height / 2f;

		update();
	}

}
