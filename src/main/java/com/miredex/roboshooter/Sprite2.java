package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;

public abstract class Sprite2 {
	public float originX;
	public float originY;

	public float left;
	public float top;
	public float right;
	public float bottom;

	public float velX;
	public float velY;

	public int texture;
	public int height;
	
	public boolean active;
	
	public int width;

	public Main game;
	
	int[] textureCoords = new int[] { 0, 64, 64, -64 };
	
	public Sprite2() {
	}

	/**
	 * One frame of plain movement: the origin moves by the velocity and the hit box (width wide,
	 * height high) follows it. Bullet, Pickup and Shot move in their own way; SeekerTrail moves
	 * its trail with steer() instead.
	 */
	public void update() {
		originX += velX;
		originY += velY;
		left = originX;
		top = originY;
		right = left + width;
		bottom = top + height;
	}

	// Every sprite draws itself.
	public abstract void draw(GL10 gl);

	/**
	 * Strict comparisons mean rectangles that only share an edge do not overlap.
	 */
	public final boolean overlaps(float l, float t, float r, float b) {
		return (left < r && right > l && top < b && bottom > t) ;
	}
}
