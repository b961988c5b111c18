/*
 * Fires and moves a volley of enemy bullets laid out in a fan. spread fans them around the y axis;
 * aimAtWithAdvance builds the fan around the line between the origin and a destination point, and
 * can start the bullets part way along their paths; aimAt does the same with no advance and makes
 * the bullets accelerate. Each of these three replaces the arrays inherited from BulletPool and
 * sets active. move then steps every live bullet and clears active once none are left, and draw
 * renders every live bullet with one crop rectangle.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A volley of bullets fired in a fan.
 */
public final class SpreadShots extends BulletPool {
	/**
	 * Static and separate from the flag in Shot, so the first SpreadShots draw does the texture
	 * setup for every volley.
	 */
	public static boolean texturesLoaded = false;
	/**
	 * Set only by aimAt; spread and aimAtWithAdvance clear it.
	 */
	private boolean accelerating = false;

	public SpreadShots(int textureId, Main main) {
		texture = textureId;
		game = main;
		active = false;
	}

	public final void move() {
		if (active) {
			boolean bulletExists = false;
			for (int i=0;i<count;i++) {
				if (alive[i]) {
					xPositions[i] += xVelocities[i];
					yPositions[i] += yVelocities[i];
					lefts[i] = xPositions[i];
					tops[i] = yPositions[i];
					rights[i] = xPositions[i] + width;
					bottoms[i] = yPositions[i] + height;
					// A bullet dropped here still counts as existing this frame, so active
					// clears one step after the last bullet dies.
					if (xPositions[i] > game.areaX + game.areaWidth + width || xPositions[i] < game.areaX - width) alive[i] = false;
					if (yPositions[i] > game.areaY + game.areaHeight + height || yPositions[i] < game.areaY - height) alive[i] = false;
					bulletExists = true;
					if (accelerating) {
						// Bullets speed up 4% per step.
						xVelocities[i] *= 1.04f;
						yVelocities[i] *= 1.04f;
					}
				}
			}
			// A volley whose bullets all left the area ends here, so draw and move can be skipped
			// by callers that check active.
			if (!bulletExists) active = false;
		}
	}

	/**
	 * A negative bulletCount makes the array allocations throw NegativeArraySizeException.
	 */
	public final void spread(int bulletCount, float originX, float originY, float spreadAngle, float speed) {
		count = bulletCount;
		// Reallocating the arrays throws away any earlier volley. A count of 0 gives empty arrays,
		// and move then clears active.
		xPositions = new float[count];
		yPositions = new float[count];
		lefts = new float[count];
		tops = new float[count];
		rights = new float[count];
		bottoms = new float[count];
		xVelocities = new float[count];
		yVelocities = new float[count];
		alive = new boolean[count];
		accelerating = false;
		width = Main.cellSize;
		height = width;

		for (int i=0;i<count;i++) {
			xPositions[i] = originX;
			yPositions[i] = originY;
			lefts[i] = xPositions[i];
			tops[i] = yPositions[i];
			rights[i] = xPositions[i] + width;
			bottoms[i] = yPositions[i] + height;
			alive[i] = true;
		}

		float angle = (float)Math.PI / 180.0f * spreadAngle;
		float currentAngle;
		// Even counts straddle the centre: 4 bullets at 10 degrees get -15, -5, 5 and 15 degrees;
		// odd counts put one bullet on it, so 3 bullets get -10, 0 and 10.
		if (bulletCount % 2 == 0) {
			currentAngle = (-(bulletCount / 2) + 0.5f) * angle;
		} else {
			currentAngle = (float) -(bulletCount / 2) * angle;
		}
		for (int i=0; i<bulletCount; i++, currentAngle += angle) {
			float cosValue = (float) Math.cos(currentAngle);
			float sinValue = (float) Math.sin(currentAngle);
			// This rotates the vector (0, speed) by currentAngle, so the middle angle moves along
			// +y and the others tilt away from it.
			xVelocities[i] = 0 * cosValue - speed * sinValue;
			yVelocities[i] = speed * cosValue + 0 * sinValue;
		}

		active = true;
	}

	public final void aimAt(int bulletCount, float originX, float originY, float spreadAngle, float speed, float destX, float destY) {
		aimAtWithAdvance(bulletCount, originX, originY, spreadAngle, speed, destX, destY, 0.0f);
		// accelerating must be set after the call, because aimAtWithAdvance resets it.
		accelerating = true;
	}

	/**
	 * Sets up the same fan as spread, but the base vector comes from the two points, and advance
	 * can move each bullet forward before the first move.
	 */
	public final void aimAtWithAdvance(int bulletCount, float originX, float originY, float spreadAngle, float speed, float destX, float destY, float advance) {
		count = bulletCount;
		xPositions = new float[count];
		yPositions = new float[count];
		lefts = new float[count];
		tops = new float[count];
		rights = new float[count];
		bottoms = new float[count];
		xVelocities = new float[count];
		yVelocities = new float[count];
		alive = new boolean[count];
		accelerating = false;
		width = Main.cellSize;
		height = width;

		for (int i=0;i<count;i++) {
			xPositions[i] = originX;
			yPositions[i] = originY;
			lefts[i] = xPositions[i];
			tops[i] = yPositions[i];
			rights[i] = xPositions[i] + width;
			bottoms[i] = yPositions[i] + height;
			alive[i] = true;
		}

		float angle = (float)Math.PI / 180.0f * spreadAngle;
		float currentAngle;
		if (bulletCount % 2 == 0) {
			currentAngle = (-(bulletCount / 2) + 0.5f) * angle;
		} else {
			currentAngle = (float) -(bulletCount / 2) * angle;
		}

		float bulletSpeedX = 0.0f;
		float bulletSpeedY = speed;
		// The base velocity is origin minus destination scaled to length speed: origin (0, 0),
		// destination (3, 4) and speed 5 give (-3, -4).
		float distance = (float) Math.sqrt((originX - destX) * (originX - destX) + (originY - destY) * (originY - destY));
		// If the two points coincide, the base stays (0, speed), as in spread, and no division by
		// zero happens.
		if (distance != 0.0) {
			bulletSpeedX = speed * ((originX - destX) / distance);
			bulletSpeedY = speed * ((originY - destY) / distance);
		}

		for (int i=0; i<bulletCount; i++, currentAngle += angle) {
			float cosValue = (float) Math.cos(currentAngle);
			float sinValue = (float) Math.sin(currentAngle);
			// This is the same rotation as in spread, applied to the base velocity instead of (0,
			// speed).
			xVelocities[i] = bulletSpeedX * cosValue - bulletSpeedY * sinValue;
			yVelocities[i] = bulletSpeedY * cosValue + bulletSpeedX * sinValue;
		}

		// With an advance of 0, as aimAt passes, the bullets start at the origin.
		if (advance != 0.0) {
			for (int i=0;i<count;i++) {
				// Each bullet is moved advance steps along its own velocity, so advance 2 starts it
				// two frames out.
				xPositions[i] += xVelocities[i] * advance;
				yPositions[i] += yVelocities[i] * advance;
				lefts[i] = xPositions[i];
				tops[i] = yPositions[i];
				rights[i] = xPositions[i] + width;
				bottoms[i] = yPositions[i] + height;
			}
		}

		active = true;
	}

	@Override
	public final void draw (GL10 gl) {
		gl.glPushMatrix();
		if (!texturesLoaded) {
			gl.glColor4x(0x10000,0x10000,0x10000,0x10000);
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			texturesLoaded = true;
	   	}

		((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, textureCoords, 0);
		// Only count entries are drawn, so arrays from an earlier volley never show once a new one
		// has been set up.
		for (int i=0;i<count;i++) {
			if (alive[i]) {
				((GL11Ext)gl).glDrawTexfOES(xPositions[i], yPositions[i], 0.0f, width, height);
			}
		}

		gl.glPopMatrix();
	}
}
