package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Homing projectile drawn as a trail of five points. Index 0 is the head and higher indices hold
 * older positions.
 */
public final class SeekerTrail extends Sprite2 {

	public int steps = 0;
	public int limit = 0;
	public int steerCount = 0;
	private int maxSteerCount = 60;
	private float speed;
	
	/**
	 * draw() loops from index 4 down to 0, so it assumes exactly five points.
	 */
	public final int trailLength = 5;
	public float[] trailX = new float[trailLength];
	public float[] trailY = new float[trailLength];	
	
	// The rendering resource is initialized on the first call to draw().
	public static boolean textureReady = false;
	
	// Constructor.
	public SeekerTrail(int textureId, Main main) {
		super();

		// Copy arguments.
		this.game = main;
		this.texture = textureId;
		
		// At the outset, set active to false.
		this.active = false;										
	}

	// Steers the trail toward the destination.
	public final void steer(final float destX, final float destY) {
		
		// Steering starts only once more than the step limit has been moved.
		if (limit < steps) {
			
			// Steering is done for at most maxSteerCount steps.
			if (steerCount < maxSteerCount) {
				
				// Preserve the current velocity.
				float prevVelX = velX, prevVelY = velY;
				
				// Set the best path to the destination.
				float bestVelX = 0, bestVelY = 0;
				// dx, dy is the vector from the head to the destination. It is used below to judge
				// which turned path points closer.
				double dx = destX - trailX[0], dy = destY - trailY[0]; 
				double length = Math.sqrt((destX - trailX[0]) * (destX - trailX[0]) + (destY - trailY[0]) * (destY - trailY[0]));
				// A zero length means the head is on the destination. The fallback velocity is (0,
				// speed), which avoids dividing by zero.
				if(length != 0){
					
	            	// Direction to the destination, scaled by speed.
					bestVelX = (destX - trailX[0]) / (float) length * speed;
					bestVelY = (destY - trailY[0]) / (float) length * speed;
				}
				else{
					bestVelX = 0;
					bestVelY = speed;
				}
	            	
	            // Preserve the path to the destination.
	            float pathVelX1 = bestVelX, pathVelY1 = bestVelY;
	            
	            // Set the paths that are turned by 5 and by 355 degrees from the current velocity.
	            double theta = Math.toRadians(5);
            	// Rotates the current velocity by +5 degrees. For example, (0, 2) becomes about
            	// (-0.174, 1.992).
            	bestVelX = (float)(prevVelX * Math.cos(theta) - prevVelY * Math.sin(theta));
            	bestVelY = (float)(prevVelX * Math.sin(theta) + prevVelY * Math.cos(theta));
            	float pathVelX2 = bestVelX, pathVelY2 = bestVelY;
            	// 355 degrees is the same as a -5 degree turn.
            	theta = Math.toRadians(355);
            	bestVelX = (float)(prevVelX * Math.cos(theta) - prevVelY * Math.sin(theta));
            	bestVelY = (float)(prevVelX * Math.sin(theta) + prevVelY * Math.cos(theta));
            	
            	// Inner products of the current velocity with the path to the destination and with the 5 degree turn.
	            double dot0 = prevVelX * pathVelX1 + prevVelY * pathVelY1;
	            // Compares how far the current velocity projects onto the direct path and onto the
	            // 5 degree turn.
	            double dot1 = prevVelX * pathVelX2 + prevVelY * pathVelY2;
	            
	            // Head for the destination if it lies within the turn, else take the turned path closer to the destination.
				if (dot0 >= dot1) {
					velX = pathVelX1;
					velY = pathVelY1;
				} else {	            					
	                // Takes whichever turned path has the larger projection on (dx, dy), that is,
	                // the one pointing more toward the destination.
	                if (pathVelX2 * dx + pathVelY2 * dy >= dx * bestVelX + dy * bestVelY) {
						velX = pathVelX2;
						velY = pathVelY2;
					} else {
						velX = bestVelX;
						velY = bestVelY;
					}
				}								
			}
			
			// Increase the steer count by 1.
			steerCount++;	
		}	
		
		// Increase the number of steps to move.
		steps++;
		
        // Shift the earlier points to the rear to form a trail.
        for (int j = trailLength - 2; j >= 0; j--) {
        	trailX[j + 1] = trailX[j];
        	trailY[j + 1] = trailY[j];
        }
        
		// Update the seeker's position.
		trailX[0] += velX;
		// The head moves after the shift, so index 1 keeps the previous head position.
		trailY[0] += velY;
		
        // Update boundaries.
        left = trailX[0];
        top = trailY[0];
        right = left + width;
        bottom = top + height;

		// If the seeker left the drawing area, set active to false.
		if (trailX[0] > game.areaX + game.areaWidth + width * 3 || trailX[0] < game.areaX - width * 5) {
			active = false;
		}	
		if (trailY[0] > game.areaY + game.areaHeight + height * 3 || trailY[0] < game.areaY - height * 5) {
			active = false;
		}	
	}
	
	// Initializing Method.
	public final void spawn(final float createX, final float createY, final float speed, final float startSpeedX, final float startSpeedY, final int stepLimit, final int size, final int maxCount) {

        // Set the position of the seeker.
       	for (int i = 0; i < trailLength; i++) {
           	// All five points start at the spawn point, so the trail grows out of one spot.
           	trailX[i] = createX;
           	trailY[i] = createY;
       	}
        velX = startSpeedX;
        velY = startSpeedY;
    
        // Initializing each value.
        steerCount = 0;
        steps = 0;
        // With stepLimit N, steering first applies on call N+2 of steer(), because steps is tested
        // before it is incremented.
        limit = stepLimit;
        // Caps how many steps steer, counted once the step limit has passed.
        maxSteerCount = maxCount;
        this.speed = speed;
        width = size;
        // The size is square, because size sets both width and height.
        height = width;
		left = trailX[0];
		top = trailY[0];
		right = left + width;
		bottom = top + height;

		// Set active to true.
		active = true;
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
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, textureCoords, 0);
		
		// Each point of the trail is drawn a seventh of the size larger than the one behind it.
		int drawSize = (int) (((float)width) - (((float)width / 7.0F) * 5.0F));
		int sizeStep;
		for(int j = 4;j >= 0;j--){
			
			sizeStep = (int) ((float)width / 7.0F);
			drawSize += sizeStep;
			((GL11Ext) gl).glDrawTexfOES(trailX[j] + (width - drawSize) / 2, trailY[j] + (height - drawSize) / 2, 0, (float) drawSize, (float) drawSize);
		}
		
		// Restore GL state.
		gl.glPopMatrix();
	}
}
