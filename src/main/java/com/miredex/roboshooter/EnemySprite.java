package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stage scenery that drifts down the play area under the enemies. Types 1 to 7 come from the
 * imageset texture, type 8 (the bright star) from its own texture.
 */
public final class EnemySprite {

	// The rendering resources are initialized on the first call to draw(): imageset, bright star.
	public static boolean textureReady = false;
	public static boolean altTextureReady = false;

	// Crop of each type, 1 to 8.
	private static final int[][] CROPS = new int[][] {
		{ 0, 384, 128, -128 }, { 128, 384, 128, -128 }, { 256, 384, 128, -128 }, { 384, 384, 128, -128 },
		{ 0, 512, 128, -128 }, { 128, 512, 128, -128 }, { 256, 512, 128, -128 }, { 0, 128, 128, -128 },
	};

	public boolean active;
	public int type;

	private final int textureId;
	private final Main game;
	private float x;
	private float y;
	private float velY;
	private float width;
	private float height;

	public EnemySprite(int textureId, Main game) {
		this.textureId = textureId;
		this.game = game;
		this.active = false;
	}

	public final void spawn(float x, float y, float velY, float width, float height, int type) {
		this.x = x;
		this.y = y;
		this.velY = velY;
		this.width = width;
		this.height = height;
		this.type = type;
		this.active = true;
	}

	// Moves by velY; the sprite is freed once it is wholly below the play area.
	public final void update() {
		y += velY;
		if (y + height < game.areaY) {
			active = false;
		}
	}

	public final void draw(GL10 gl) {
		boolean alt = type == 8;
		if (alt ? !altTextureReady : !textureReady) {
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			gl.glActiveTexture(GL11.GL_TEXTURE0);
			gl.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			gl.glEnable(GL11.GL_TEXTURE_2D);
			if (alt) {
				altTextureReady = true;
			} else {
				textureReady = true;
			}
		}
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, CROPS[type - 1], 0);
		((GL11Ext) gl).glDrawTexfOES(x, y, 0, width, height);
	}
}
