package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * An enemy bullet fired at a point: it flies in a straight line from where it was fired toward the
 * target (away from it for a negative speed) until it leaves the play area. It is width x height
 * (one cell) in size.
 */
public final class BackgroundSprite extends Sprite2 {

	// The rendering resource is initialized on the first call to draw().
	public static boolean textureReady = false;

	private final int textureId;

	public BackgroundSprite(int textureId, Main main) {
		this.textureId = textureId;
		this.game = main;
		this.active = false;
	}

	public final void spawn(float x, float y, float targetX, float targetY, float speed) {
		originX = x;
		originY = y;
		width = Main.cellSize;
		height = width;
		float dx = targetX - x;
		float dy = targetY - y;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		// A bullet fired from the target itself falls straight down.
		if (distance != 0.0f) {
			velX = speed * dx / distance;
			velY = speed * dy / distance;
		} else {
			velX = 0.0f;
			velY = -speed;
		}
		left = originX;
		top = originY;
		right = left + width;
		bottom = top + height;
		active = true;
	}

	@Override
	public final void update() {
		super.update();
		if (originX > game.areaX + game.areaWidth + width || originX < game.areaX - width) {
			active = false;
		}
		if (originY > game.areaY + game.areaHeight + height || originY < game.areaY - height) {
			active = false;
		}
	}

	@Override
	public final void draw(GL10 gl) {
		if (!textureReady) {
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			gl.glActiveTexture(GL11.GL_TEXTURE0);
			gl.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			gl.glEnable(GL11.GL_TEXTURE_2D);
			textureReady = true;
		}
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, textureCoords, 0);
		((GL11Ext) gl).glDrawTexfOES(originX, originY, 0, width, height);
	}
}
