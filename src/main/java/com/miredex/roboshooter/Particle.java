package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * One explosion. After its delay it plays the eight frames of its kind's row in the explosion
 * texture, two draws each, and then frees its slot. It is advanced by draw(), on unpaused draws.
 */
public final class Particle {

	private static final int FRAME_COUNT = 8;
	private static final int DRAWS_PER_FRAME = 2;

	// The rendering resource is initialized on the first call to draw().
	public static boolean textureReady = false;

	public boolean active;

	private final int textureId;
	private final Main game;
	private final int[] cropRect = new int[4];
	private float x;
	private float y;
	private float width;
	private float height;
	// Row of the explosion texture: kinds 1 to 4.
	private int kind;
	// Draws still to wait before the first frame.
	private int delay;
	private int tick;

	public Particle(int textureId, Main game) {
		this.textureId = textureId;
		this.game = game;
		this.active = false;
	}

	public final void spawn(float x, float y, float width, float height, int kind, int delay) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.kind = kind;
		this.delay = delay;
		this.tick = 0;
		this.active = true;
	}

	public final void draw(GL10 gl) {
		if (delay > 0) {
			if (!game.isPaused()) {
				delay--;
			}
			return;
		}
		int frame = tick / DRAWS_PER_FRAME;
		if (frame >= FRAME_COUNT) {
			active = false;
			return;
		}

		// If there is no texture, bind the texture.
		if (!textureReady) {
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			gl.glActiveTexture(GL11.GL_TEXTURE0);
			gl.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			gl.glEnable(GL11.GL_TEXTURE_2D);
			textureReady = true;
		}

		cropRect[0] = frame * 64;
		cropRect[1] = kind * 64;
		cropRect[2] = 64;
		cropRect[3] = -64;
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
		((GL11Ext) gl).glDrawTexfOES(x, y, 0, width, height);

		if (!game.isPaused()) {
			tick++;
		}
	}
}
