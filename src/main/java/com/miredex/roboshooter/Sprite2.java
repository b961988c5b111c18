package com.miredex.roboshooter;

public abstract class Sprite2 {
	public float originX;
	public float originY;

	public float left;
	public float top;
	public float right;
	public float bottom;

	public float velX;
	public float velY;

	public int health;
	public int state;
	
	public boolean active;
	
	public int kind;

	public Main game;
	
	int[] textureCoords = new int[] { 0, 64, 64, -64 };
	
	public Sprite2() {
	}

	/**
	 * Strict comparisons mean rectangles that only share an edge do not overlap.
	 */
	public final boolean overlaps(float l, float t, float r, float b) {
		return (left < r && right > l && top < b && bottom > t) ;
	}
}
