package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A textured quad: backdrops, the black fade and side bars, the white flash. It is drawn with a
 * given alpha, or with a running alpha that a fade steps on each draw.
 */
public final class Sprite {

	// Running alpha of the fade, 65536 = opaque.
	public int alpha;

	private final int textureId;
	private final Main game;
	private final int[] cropRect = new int[4];
	// How far the stage backdrop has scrolled, from 0 down to one area height.
	private float scrollY;

	public Sprite(int textureId, Main game) {
		this.textureId = textureId;
		this.game = game;
	}

	/**
	 * Draws the top-left cropW x cropH texels stretched over w x h at (x, y). Without animateAlpha
	 * it uses alphaValue. With animateAlpha the running alpha moves by alphaStep on each unpaused
	 * draw and stops at alphaValue: a negative step fades down to it, a positive step up to it.
	 */
	public final void draw(GL10 gl, boolean animateAlpha, int alphaValue, int alphaStep, float x, float y, int cropW, int cropH, float w, float h) {
		int drawAlpha = alphaValue;
		if (animateAlpha) {
			if (!game.isPaused()) {
				alpha += alphaStep;
				if ((alphaStep < 0 && alpha < alphaValue) || (alphaStep > 0 && alpha > alphaValue)) {
					alpha = alphaValue;
				}
			}
			drawAlpha = alpha;
		}
		cropRect[0] = 0;
		cropRect[1] = cropH;
		cropRect[2] = cropW;
		cropRect[3] = -cropH;

		gl.glColor4x(0x10000, 0x10000, 0x10000, drawAlpha);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
		((GL11Ext) gl).glDrawTexfOES(x, y, 0.0f, w, h);
		// Back to opaque, so sprites drawn after this one are not faded.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
	}

	/**
	 * Draws the stage backdrop over the play area. It scrolls down by game.scrollSpeed (negative)
	 * on each unpaused draw; two copies, one above the other, keep the area covered.
	 */
	public final void draw(GL10 gl) {
		if (!game.isPaused()) {
			scrollY += game.scrollSpeed;
			if (scrollY <= -game.areaHeight) {
				scrollY += game.areaHeight;
			}
		}
		cropRect[0] = 0;
		cropRect[1] = 512;
		cropRect[2] = 512;
		cropRect[3] = -512;

		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
		((GL11Ext) gl).glDrawTexfOES(game.areaX, game.areaY + scrollY, 0.0f, game.areaWidth, game.areaHeight);
		((GL11Ext) gl).glDrawTexfOES(game.areaX, game.areaY + scrollY + game.areaHeight, 0.0f, game.areaWidth, game.areaHeight);
	}
}
