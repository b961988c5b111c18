package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A ring of cells fired outward from one point. The ring stays active until an update finds no
 * live cell.
 */
public final class ParticleRing extends BulletPool  {
		public static boolean textureReady = false;

		public ParticleRing(int textId, Main main) {
			
			game = main;	
			textureId = textId;
			active = false;
			
		}
		public final void update() {
			if (active) {
				boolean aCellAlive = false;		
				for (int i = 0; i < count; i++) {
					
					if (alive[i]) {
						posX[i] += velX[i];
						posY[i] += velY[i];
						drawX[i] = posX[i];
						drawY[i] = posY[i];
						maxX[i] = posX[i] + halfWidth;
					    maxY[i] = posY[i] + halfHeight;
					
						if (posX[i] > game.originX2 + game.areaWidth + halfWidth || posX[i] < game.originX2 - halfWidth) { 
							alive[i] = false;
						}
						if (posY[i] > game.originY2 + game.speed + halfHeight || posY[i] < game.originY2 - halfHeight) {
							alive[i] = false;
						}						
						// This is set even when the cell was killed just above. The ring therefore
						// stays active for one more update after its last cell leaves.
						aCellAlive = true;
											
					}
					
				}
				if (!aCellAlive) {
					active = false;
				}
				
			}		

		}
		public final void spawn (float x, float y,  boolean rotateable, int cellCount, float missileSpeed, float advance) {
			
			count = cellCount;
			// Speed is cut to whole units, so 3.7 gives 3.
			radius = (int)missileSpeed;
			posX = new float[count];
			posY = new float[count];
			drawX = new float[count];
			drawY = new float[count]; 
			maxX = new float[count];
			maxY = new float[count];
			velX = new float[count];
			velY = new float[count];
			alive = new boolean[count];
			
			for (int i = 0; i < count; i++) {
				posX[i] = x;
				posY[i] = y;
				drawX[i] = posX[i];
				drawY[i] = posY[i];
				maxX[i] = posX[i] + halfWidth;
				maxY[i] = posY[i] + halfHeight;
				alive[i] = true;					
			}
	
			halfWidth = Main.cellSize;
			halfHeight = Main.cellSize;
			
			// cells are spread evenly around a full circle
			double d = Math.PI * 2 / count;
			double angle;
		
			if (rotateable) {
				 // This offsets the ring by half a step. With 8 cells d is 45 degrees, so the
				 // cells sit at 22.5, 67.5 and so on.
				 angle = d / 2;
			} else {
				 angle = 0;
			}
			
			for (int i = 0; i < count; i++) {
			
				velX[i] =  (float) Math.cos(angle) * radius;
				if (game.level == 4) {
					// On level 4 every cell's vertical velocity is shifted by game.aimAngle, which
					// skews the whole ring.
					velY[i] =  game.aimAngle + (float) Math.sin(angle) * radius;
				} else {
				velY[i] =  (float) Math.sin(angle) * radius;
				}
			
				angle += d;
			}
			
			
			// Starts the cells as if advance updates had already run. With advance 2 and velX 3, a
			// cell starts 6 units out.
			if (advance != 0) {
				for (int i = 0; i < count; i++) {
					posX[i] += velX[i] * advance;
					posY[i] += velY[i] * advance;
					drawX[i] = posX[i];
					drawY[i] = posY[i];
					maxX[i] = posX[i] + halfWidth;
				    maxY[i] = posY[i] + halfHeight;
				
				}
			}
	
			active = true;			
		}
		
		public final void draw (GL10 gl) {
			
	        gl.glPushMatrix();
		
		     // This flag is static and shared by all rings. Only the first draw binds the texture,
		     // and later draws rely on it still being bound.
		     if (!textureReady) {
		            gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);          
		            gl.glActiveTexture(GL10.GL_TEXTURE0);
		            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		            gl.glEnable(GL10.GL_TEXTURE_2D);
		            textureReady = true;
		     	}
			  	 
			    ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
		
			    for (int i = 0; i < count; i++) {
					 if (alive[i]) {
						 ((GL11Ext) gl).glDrawTexfOES(posX[i], posY[i], 0, halfWidth, halfHeight);
					 }
					
				 }
			    gl.glPopMatrix();
			
		}
				
	}
