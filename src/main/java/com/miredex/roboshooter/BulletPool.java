package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;

public abstract class BulletPool {
	public Main game;

	public float[] xPositions;
	public float[] yPositions;

	public float[] lefts;
	public float[] tops;
	public float[] rights;
	public float[] bottoms;
	
	public float[] xVelocities;
	public float[] yVelocities;
	
	public boolean[] alive;

	public int width;
	public int count;
	public boolean active;
	public int texture;
	public int speed;
	public int height;
	
	int[] textureCoords = new int[] { 0, 64, 64, -64 };

	public BulletPool() {

	}

	// Every pool draws its own live bullets.
	public abstract void draw(GL10 gl);

	// Removes the first live bullet overlapping the rectangle and reports whether one was hit.
	public final boolean tryHit(float l, float t, float r, float b) {
		boolean result = false;
		
		// Only the first count slots are scanned, so each array needs at least count entries. An
		// edge-only contact is not a hit.
		for (int i = 0; i < count; i++) {
			if (!alive[i]) continue;

			if (lefts[i] < r && rights[i] > l && tops[i] < b && bottoms[i] > t) {
				alive[i] = false;
				result = true;
				break;
			}
		}
		
		return result;
	}
}
