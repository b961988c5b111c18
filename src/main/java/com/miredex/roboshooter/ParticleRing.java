/*
 * Fires a ring of square cells outward from one point, one cell per equal angle, and each cell
 * moves in a straight line until it leaves the play area. spawn() reallocates every per-cell
 * array, sets the velocities and can move the cells ahead before the first update. update() moves
 * the live cells, keeps their bounding boxes in step and clears active once no cell is alive.
 * draw() renders every live cell with one shared crop.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class ParticleRing extends BulletPool  {
		/**
		 * The flag is static, so one value covers every ring. Once a draw binds the texture, later
		 * draws by any ring skip the bind and rely on that texture still being bound.
		 */
		public static boolean textureReady = false;

		public ParticleRing(int textureId, Main main) {
			
			game = main;	
			texture = textureId;
			active = false;
			
		}
		public final void update() {
			if (active) {
				// A cell that leaves the area during this update still sets this flag. active
				// therefore clears only on the update after the last cell dies.
				boolean aCellAlive = false;		
				for (int i = 0; i < count; i++) {
					
					if (alive[i]) {
						xPositions[i] += xVelocities[i];
						yPositions[i] += yVelocities[i];
						lefts[i] = xPositions[i];
						tops[i] = yPositions[i];
						rights[i] = xPositions[i] + width;
					    bottoms[i] = yPositions[i] + height;
					
						// A cell dies only when it is more than one cell size outside the area on
						// either axis.
						if (xPositions[i] > game.areaX + game.areaWidth + width || xPositions[i] < game.areaX - width) { 
							alive[i] = false;
						}
						if (yPositions[i] > game.areaY + game.areaHeight + height || yPositions[i] < game.areaY - height) {
							alive[i] = false;
						}						
						aCellAlive = true;
											
					}
					
				}
				if (!aCellAlive) {
					active = false;
				}
				
			}		

		}
		public final void spawn (float x, float y,  boolean halfStepOffset, int cellCount, float missileSpeed, float advance) {
			
			count = cellCount;
			// The speed is truncated to an int, so 3.7 gives cells that move at speed 3. With
			// cellCount 0 there are no cells, and the next update turns active off.
			speed = (int)missileSpeed;
			xPositions = new float[count];
			yPositions = new float[count];
			lefts = new float[count];
			tops = new float[count]; 
			rights = new float[count];
			bottoms = new float[count];
			xVelocities = new float[count];
			yVelocities = new float[count];
			alive = new boolean[count];
			width = Main.cellSize;
			height = Main.cellSize;
			
			for (int i = 0; i < count; i++) {
				xPositions[i] = x;
				yPositions[i] = y;
				lefts[i] = xPositions[i];
				tops[i] = yPositions[i];
				rights[i] = xPositions[i] + width;
				bottoms[i] = yPositions[i] + height;
				alive[i] = true;					
			}
			
			// cells are spread evenly around a full circle
			double angleStep = Math.PI * 2 / count;
			double angle;
		
			if (halfStepOffset) {
				 // This offsets the ring by half a step. With 8 cells angleStep is 45 degrees, so the
				 // cells sit at 22.5, 67.5 and so on.
				 angle = angleStep / 2;
			} else {
				 angle = 0;
			}
			
			for (int i = 0; i < count; i++) {
			
				xVelocities[i] =  (float) Math.cos(angle) * speed;
				if (game.stage == 4) {
					// On stage 4 every cell's vertical velocity is shifted by game.scrollSpeed, which
					// skews the whole ring.
					yVelocities[i] =  game.scrollSpeed + (float) Math.sin(angle) * speed;
				} else {
				yVelocities[i] =  (float) Math.sin(angle) * speed;
				}
			
				angle += angleStep;
			}
			
			
			// Starts the cells as if advance updates had already run. With advance 2 and velocity 3, a
			// cell starts 6 units out.
			if (advance != 0) {
				for (int i = 0; i < count; i++) {
					xPositions[i] += xVelocities[i] * advance;
					yPositions[i] += yVelocities[i] * advance;
					lefts[i] = xPositions[i];
					tops[i] = yPositions[i];
					rights[i] = xPositions[i] + width;
				    bottoms[i] = yPositions[i] + height;
				
				}
			}
	
			active = true;			
		}
		
		public final void draw (GL10 gl) {
			
	        gl.glPushMatrix();
		
		     if (!textureReady) {
		            gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);          
		            gl.glActiveTexture(GL10.GL_TEXTURE0);
		            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		            gl.glEnable(GL10.GL_TEXTURE_2D);
		            textureReady = true;
		     	}
			  	 
			    ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, textureCoords, 0);
		
			    // Dead cells stay in the arrays and are skipped here. Only the next spawn()
			    // replaces them.
			    for (int i = 0; i < count; i++) {
					 if (alive[i]) {
						 ((GL11Ext) gl).glDrawTexfOES(xPositions[i], yPositions[i], 0, width, height);
					 }
					
				 }
			    gl.glPopMatrix();
			
		}
				
	}
