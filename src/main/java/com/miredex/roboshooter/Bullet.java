package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

// Bullet class.
public final class Bullet extends Sprite2 {
	
	// The rendering resource is initialized on the first call to draw().
	public static boolean textureReady = false;
	
	// Constructor.
	public Bullet(int textureId, Main main) {
		
		// Copy arguments.
		this.game = main;
		// texture holds the texture id that draw() binds.
		this.texture = textureId;

		// At the outset, set active to false.
		this.active = false;
	}
	
	// Update Method.
	public final void update() {
		
		// Update.
		this.originX -= velX;
		// x subtracts velX, so a positive velX moves toward smaller x. y adds velY.
		this.originY += velY;
		
		// Update boundary information.
        // draw() centres the image on originX, and so do these bounds.
        left = originX - width / 2;
        top = originY;
        right = left + width;
        bottom = top + height;

		// Bullet goes off-screen.
		if (originX > game.areaX + game.areaWidth + width || originX < game.areaX - width) {
			active = false;
		}		
		if (originY > game.areaY + game.areaHeight + height || originY < game.areaY - height) {
			active = false;
		}	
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
			// The flag is static, so the bind runs once for all bullets.
			textureReady = true;
		}

		// Define the texture to draw.
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, textureCoords, 0);
		((GL11Ext) gl).glDrawTexfOES(originX - (width / 2), originY, 0, width, height);
		
		// Restore GL state.
		gl.glPopMatrix();
	}
	
	// Initializing Method.
	public final void spawn(final float posX, final float posY, final float velX, final float velY) {

        // Set the position of the bullet.
    	this.originX = posX;
    	this.originY = posY;
    		
    	// Set the initial speed of the bullet.
        this.velX = velX;
        this.velY = velY;
    	
        // Set the size.
		this.width = Main.cellSize;
		// Bullets are square, one cell on each side.
		this.height = width;
		
		// Set boundary information.
		this.left = this.originX - this.width / 2;
		this.top = this.originY;
		this.right = this.left + this.width;
		this.bottom = this.top + this.height;
		
		// Set active to true.
		this.active = true;
	}
}
