/*
 * Draws one textured sprite that holds still for about 90 draws, then steps through a strip of
 * texture crops and starts to fall. spawn() places the sprite and resets its animation. draw()
 * advances the frame and may set velY, and update() applies the velocity. Both spawn() and draw()
 * choose the crop table from game.stage, and the animation counters advance once per draw call,
 * not once per update.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class AnimatedSprite {
        private int textureId;
        private Main game;
	        public float width, height;
	    	public float velX,velY, posX, posY;     
	       	    	
			/**
			 * Each row is a GL_TEXTURE_CROP_RECT_OES rectangle: u, v, width and a negative height,
			 * which samples a 128 by 128 texel cell flipped vertically. Rows repeat in groups of
			 * four, so each image stays up for four draws. Only the last two rows differ from each
			 * other, and the final animation alternates between them.
			 */
			public int[][] levelCrops = new int[][]{
		        {0,128,128, -128},
		        {0,128,128, -128},
		        {0,128,128, -128}, 
		        {0,128,128, -128},
		    	{0,256,128, -128},
		        {0,256,128, -128}, 
		        {0,256,128, -128},
		        {0,256,128, -128},
		        {0,384,128, -128},
		        {0,384,128, -128},
		        {0,384,128, -128},
		        {0,384,128, -128},
		        {0,512,128, -128},
		        {0,512,128, -128},
		        {0,512,128, -128},
		        {0,512,128, -128},
		        {128,128,128, -128},
		        {128,128,128, -128},
		        {128,128,128, -128},
		        {128,128,128, -128},
		        {128,256,128, -128},
		        {128,256,128, -128},
		        {128,256,128, -128},
		        {128,256,128, -128},
		    	{128,384,128, -128},
		    	{128,512,128, -128},
		      };   
			 
			/**
			 * Same layout as levelCrops, but taken from the texture columns at 256 and 384 instead
			 * of 0 and 128.
			 */
			public int[][] defaultCrops = new int[][]{
		        {256,128,128, -128},
		        {256,128,128, -128},
		        {256,128,128, -128}, 
		        {256,128,128, -128},
		    	{256,256,128, -128},
		        {256,256,128, -128}, 
		        {256,256,128, -128},
		        {256,256,128, -128},
		        {256,384,128, -128},
		        {256,384,128, -128},
		        {256,384,128, -128},
		        {256,384,128, -128},
		        {256,512,128, -128},
		        {256,512,128, -128},
		        {256,512,128, -128},
		        {256,512,128, -128},
		        {384,128,128, -128},
		        {384,128,128, -128},
		        {384,128,128, -128},
		        {384,128,128, -128},
		        {384,256,128, -128},
		        {384,256,128, -128},
		        {384,256,128, -128},
		        {384,256,128, -128},
		    	{384,384,128, -128},
		    	{384,512,128, -128},
		      };
			 
			
			 public boolean alive = true;
			
		    private int[] currentCrop;
			
			/**
			 * frameTick counts every draw, paused or not, and sets the delay before the animation
			 * starts. frameIndex is the row in the active crop table and changes only while the
			 * game is unpaused.
			 */
			private int frameTick, frameIndex;
	  
			/**
			 * alive stays false until spawn() is called.
			 */
			public AnimatedSprite(int textId, Main main) {
			game = main;
			textureId = textId;                
	        alive = false;
	   
		}   
	    public final void update() {
	    		posX += velX;
				posY += velY;		
				// Dies only after falling a full sprite height past game.fieldHeight.
				if (posY > game.fieldHeight + height)  alive = false;
			
		}    
	    public final void spawn(float x, float y, float w, float h) {
	    	 posX = x;
	    	 posY = y;
	    	 velX = 0;
	    	 velY = 0;
	    	 width = w;
	    	 height = h;
	    	 
	 		frameTick = 0;
	 		frameIndex = 0;
	 				
	 		// Stages 1 and 2 use levelCrops and all others use defaultCrops. draw() must pick the
	 		// same table.
	 		switch (game.stage) {
							
					case 1:
					case 2:
						currentCrop = levelCrops[0];
						break;
					default:
						 currentCrop = defaultCrops[0];
				
				}
	     	
	 		alive = true;
	 		
			}
	    
		public final void draw (GL10 gl) {
		       // 0x10000 is 1.0 in GL fixed point, so the texture is drawn in full white with no
		       // tint.
		       gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			   gl.glMatrixMode(GL10.GL_MODELVIEW);
			   gl.glLoadIdentity();
			   gl.glTranslatef(0,0,0);
		
		     	  // The crop set at the end picks the texel region. glDrawTexfOES then draws it at
		     	  // posX, posY in window coordinates, and the modelview setup does not affect it.
		     	  gl.glActiveTexture(GL10.GL_TEXTURE0);
		          gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		          gl.glEnable(GL10.GL_TEXTURE_2D);
				  	 
				  	 if (!game.isPaused()) {				 	 						
					     		// after 90 frames the sprite steps through its frames and starts to fall
					     		switch (game.stage) {
								
								case 1:
								case 2:
						     		// frameTick is 0 on the first draw after spawn(), so the first
						     		// step comes on the 92nd draw. With 26 rows, indices 0 to 23
						     		// each advance by one per draw. At 24 the fall starts and the
						     		// index moves to 25, and at 25 it drops back to 24. The last
						     		// two images then alternate, and velY is set again on every
						     		// draw.
						     		if (90 < frameTick) {
						     			if (frameIndex >= levelCrops.length - 2) {
						     				// The fall speed is a two-hundredth of game.areaHeight per
						     				// update.
						     				velY = game.areaHeight / 200.0F;
						     				if (frameIndex == levelCrops.length - 1) {
						     					frameIndex--;
						     				} else {
						     					frameIndex++;	
						     				}
						     			} else {
						     				frameIndex++;
						     			}
						     		}
						     		currentCrop = levelCrops[frameIndex];
									break;
								default:
									if (90 < frameTick) {
						     			if (frameIndex >= defaultCrops.length - 2) {
						     				velY = game.areaHeight / 200.0F;
						     				if (frameIndex == defaultCrops.length - 1) {
						     					frameIndex--;
						     				} else {
						     					frameIndex++;	
						     				}
						     			} else {
						     				frameIndex++;
						     			}
						     		}
						     		currentCrop = defaultCrops[frameIndex];
				
								}					
					 
			}  
			
			   ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
	                    GL11Ext.GL_TEXTURE_CROP_RECT_OES,
	                    currentCrop, 0);			
				((GL11Ext) gl).glDrawTexfOES(posX, posY, 0, width, height);
		        
	            frameTick++; 
		 }
		    
	
	}
