package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Falling item that moves only along y.
 */
public final class Pickup extends Sprite2 {
	
	// This defines the position in the texture where the graphics are located.
	int[] cropRect = { 64, 128, 32, -128 };
	
    // Set on each update, cleared on spawn.
	public boolean moved = false;
	
	// The rendering resource is initialized on the first call to draw().
	public static boolean textureReady = false;	
	
	// Constructor.
	public Pickup(int textureId, Main main) {
		super();
		
		// Copy arguments.
		this.game = main;
		this.texture = textureId;

		// At the outset, set active to false.
		this.active = false;
	}

	// Update Method.
	public final void update() {
		
		// Set on every update and cleared only by spawn(), so it reads false only between spawn
		// and the first update.
		moved = true;
		
		// New location.
		originY += velY;
		
		// Update boundary information.
		top = originY;
		// Only top and bottom change; left and right keep their spawn values.
		bottom = top + height;

		// Coordinates goes off-screen.
		if (originY > game.areaY + game.areaHeight + height || originY < game.areaY - height) {
			active = false;
		}	
	}

	public final void spawn(final float posX, final float posY, final float speed) {
		
		// Set coordinates.
        originX = posX;
        originY = posY;
		
		// Speed.
		velY = speed;

		// Set the size.
		width = Main.cellSize;
		// Four cells tall and one wide, matching the 32 x 128 crop. For example, cellSize 16 gives
		// 16 x 64.
		height = (int) (width * 4.0F);

		// Set boundary information.
        left = originX;
        top = originY;
        right = left + width;
        bottom = top + height;

		// Set active to true.
		active = true;
		// Cleared here so a reused pickup starts as not moved.
		moved = false;
	}

	// Draw a sprite.
	public final void draw(final GL10 gl) {
		
		// Save GL state.
		gl.glPushMatrix();
	
		// If there is no texture, bind the texture.
		if (!textureReady){
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			gl.glActiveTexture(GL11.GL_TEXTURE0);
			gl.glBindTexture(GL11.GL_TEXTURE_2D, texture);
			gl.glEnable(GL11.GL_TEXTURE_2D);
			textureReady = true;
		}

		// Define the texture to draw.
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
		((GL11Ext) gl).glDrawTexfOES(originX, originY, 0, width, height);

		// Restore GL state.
		gl.glPopMatrix();
	}
}
