/*
 * Moves a long chain enemy: slot 0 steers toward a target point at a limited turn rate, and every
 * other slot follows its trail. Each move() shifts every slot's position and hit box one place
 * back, then moves slot 0, so slot k sits where slot 0 was k moves earlier. Only every ninth slot
 * is drawn, but hitTest() and hitZone() test the hit boxes of the first 51 slots, drawn or not. At
 * zero health takeDamage() spawns explosions and a power-up and adds the kill score. spawn()
 * allocates every array, so it must run before any other method.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class Serpent {
           
        
        private int textureId;
        private Main game;
	    	public float[] partX;
	    	public float[] partY; 
	       	private float[] bodyMinX;
	       	private float[] bodyMinY;
	       	private float[] bodyMaxX,bodyMaxY;
	       	private boolean[] visible;
	     	private float velocityX, velocityY, speed;
	     	public float segWidth;
	     	public float segHeight;
	     	public int health;
	     	public boolean hurt;
	     	
			public static boolean textureReady = false;
	
		/**
		 * Six 64 by 64 crop rows, each with a negative height and repeated in pairs, so each image
		 * shows for two unpaused draws. The hurt tables take their cells from a different column
		 * (body) or row (head) of the texture.
		 */
		public final int[][] normalBodyTable = {
	            {384,192,64, -64},
        		{384,192,64, -64},
	            {384,256,64, -64},
        		{384,256,64, -64},
	            {384,320,64, -64},
        		{384,320,64, -64}
	            };
		       	
			 public final int[][] hurtBodyTable = {
		            {448,192,64, -64},
	        		{448,192,64, -64},
		            {448,256,64, -64},
	        		{448,256,64, -64},
		            {448,320,64, -64},
	        		{448,320,64, -64}
			 }; 
	        
	        public final int[][] normalHeadTable = {
	            {192,320,64, -64},
        		{192,320,64, -64},
	            {256,320,64, -64},
	            {256,320,64, -64},
	            {320,320,64, -64},
	            {320,320,64, -64}
	            };
	
	        public final int[][] hurtHeadTable = {
		            {192,384,64,-64},
	        		{192,384,64,-64},
		            {256,384,64,-64},
		            {256,384,64,-64},
		            {320,384,64,-64},
		            {320,384,64,-64}
		            };
			 
			
			public boolean alive = true;
			
		    public int[][] normalBodyFrames;
			public int[][] hurtBodyFrames;
			public int[] bodyCrop;
			public int[][] normalHeadFrames;
			public int[][] hurtHeadFrames;
			public int[] headCrop;
			private int frame = 0;
			/**
			 * age counts every move(). steps counts the moves made once age is past 5, and
			 * steering stops at 5000 steps.
			 */
			public  int age = 0, steps = 0, killScore = 0;
			private int length = 0;
			private boolean head = false;
			public boolean finished = false;
			  
			public Serpent(int id, Main main) {
			game = main;
			textureId = id;                
	        alive = false;
	   
		}   
	    public final void move(float targetX, float targetY) {
	    		// Copying from the tail forward moves each slot before it is overwritten. Going
	    		// the other way would copy slot 0 into the whole chain.
	    		for (int j = length - 2; j >= 0; j--) {
                	Serpent.this.partX[j+1] = Serpent.this.partX[j];
                	Serpent.this.partY[j+1] = Serpent.this.partY[j];
        			Serpent.this.bodyMinX[j+1] = Serpent.this.bodyMinX[j];
                	Serpent.this.bodyMinY[j+1] = Serpent.this.bodyMinY[j];
                	Serpent.this.bodyMaxX[j+1] = Serpent.this.bodyMaxX[j];
                	Serpent.this.bodyMaxY[j+1] = Serpent.this.bodyMaxY[j];
	    		}
	    		
	    		// For the first six moves slot 0 keeps its spawn velocity. After 5000 steering
	    		// steps the velocity is no longer changed, so slot 0 keeps going in a straight
	    		// line.
	    		if (age > 5) { 
	    			if (steps < 5000) {
		    		
	    			//calculate deflection angle
		    		//degrees turned per step			
		    		double turnAngle = 5;
	     			
					//old movement vector
					float oldX = velocityX;
					float oldY = velocityY;
					
					//offset to the target
					double xDif = targetX - partX[0];				
					double yDif = targetY - partY[0];
								
					
					//distance to the target
					double distance = Math.sqrt(((targetX-partX[0])*(targetX-partX[0]))+((targetY-partY[0])*(targetY-partY[0])));
					float newX;
					float newY;
					
					if (distance != 0) {
						//move at speed toward the aiming point
						newX = (targetX - partX[0]) / (float)distance;
						newX = newX * speed;
	
						newY = (targetY - partY[0]) / (float)distance;
						newY = newY * speed;
					} else {
						newX = 0;
						newY = speed;
					}
	  				
					turnAngle = Math.toRadians(turnAngle);
	
					
			     	// This is the old velocity rotated by 5 degrees. Rotation keeps the vector's
			     	// length, so while turning the chain keeps its old speed and only takes on
			     	// speed when it snaps to the direct heading.
			     	float rightX = (float)((Math.cos(turnAngle) * oldX) - Math.sin(turnAngle) * oldY);
					float rightY =  (float)((Math.sin(turnAngle) * oldX) + (Math.cos(turnAngle) * oldY));
							
					// When both vectors have the same length, this holds exactly when the direct
					// heading is within 5 degrees of the old one, and slot 0 then snaps to it. A
					// target 90 degrees off takes about 18 turning moves.
					if ((oldX * newX + oldY * newY) >= (oldX * rightX + oldY * rightY)) {
						velocityX = newX;
						velocityY = newY;
					}
					else {
						
						// Rotating by 355 degrees turns 5 degrees the other way. Of the two
						// rotations, the one pointing more toward the target is kept.
						turnAngle = 365 - 10;
						turnAngle = Math.toRadians(turnAngle);
						
						float leftX = (float)((Math.cos(turnAngle) * oldX) - Math.sin(turnAngle) * oldY);
						float leftY =  (float)((Math.sin(turnAngle) * oldX) + (Math.cos(turnAngle) * oldY));
			
						if ((rightX * xDif + rightY * yDif) >= (xDif*leftX + yDif*leftY)) {
						
							velocityX = rightX;
							velocityY = rightY;
								
						} else {
								velocityX = leftX;
								velocityY = leftY;
						}
						
					}
						
					}
	    		++steps;
	    		
	    		}
	    		++age;
	    			
	    			partX[0] += velocityX;
	    			partY[0] += velocityY;
	    			
	                //move hit zone (body)
	            	bodyMinX[0] = partX[0] + segWidth / 4f;
	            	// The hit box is the middle half of the segment: with segWidth 64 it spans 16
	            	// to 48 units from partX. Only slot 0 gets a new box here; the other slots
	            	// receive theirs through the shift above.
	            	bodyMinY[0] = partY[0] + segHeight / 4f;
	            	bodyMaxX[0] = bodyMinX[0] + segWidth / 2f;
	            	bodyMaxY[0] = bodyMinY[0] + segHeight / 2f;
	            	// Slot 0 can go up to length times the segment size, 55 segments, beyond the
	            	// area before alive is cleared.
	            	if (partX[0] > (game.areaX + game.areaWidth + (segWidth * length)) || partX[0] < (game.areaX - (segWidth * length))) { 
						alive = false;
					}
					if (partY[0] > (game.areaY + game.areaHeight + (segHeight * length)) || partY[0] < (game.areaY - (segHeight * length))) {
						alive = false;
					}		
	    		}
				
	    public final void spawn(float x, float y,  float initialVelY, float moveSpeed) {
	    	// A kill adds killScore to the score.
	    	health = 25;
	    	killScore = 5000;
	    	length = 55;
	    	speed = moveSpeed;
	    	segWidth = Enemy.type2Size;
	    	segHeight = Enemy.type2Size;
	    	partX = new float[length];
	    	partY = new float[length];
	    	
	    	bodyMinX = new float[length];
       		bodyMinY = new float[length];
    		bodyMaxX = new float[length];
   			bodyMaxY = new float[length];
   			visible = new boolean[length];
   			finished = false;
	    	// All 55 slots start stacked at the spawn point, so the chain unfolds as slot 0 moves.
	    	// Slots 0, 9, 18 and so on up to 54 are the seven drawn ones.
	    	for (int i = 0; i < length; i++) {
	    		
	    		partX[i] = x;
	    		partY[i] = y;
	    		bodyMinX[i] = partX[i];
	    		bodyMinY[i] = partY[i];
	    		bodyMaxX[i] = partX[i] + segWidth;
	    		bodyMaxY[i] = partY[i] + segHeight;
	    		if ( i % 9 == 0) {
	    			// every ninth segment is drawn
	    			 visible[i] = true;	    		     		
	    		} else {
	    		visible[i] = false;
	    		}
	    	}
	    	
	    	velocityX = 0f;
			velocityY = initialVelY;
	    	    	    	
	 		normalBodyFrames = normalBodyTable;
			hurtBodyFrames = hurtBodyTable;
			normalHeadFrames = normalHeadTable;
			hurtHeadFrames = hurtHeadTable;
			steps = 0;
			age = 0;
	 		alive = true;
	 		frame = 0;
	 		head = true;
			}
	    
		public final void takeDamage(int damage){
			hurt = true;
			// Every hit scores 10, and the kill adds killScore on top.
			game.addScore(10);
			health -= damage;
			 if (health <= 0) {
				 if (head) game.spawnPowerUp(partX[length - 1] + segWidth / 2f, partY[length - 1], 4); //do the head seperately	
					//explode every visible segment
					for (int i = 0; i < length; i++) {
			    		// Each explosion is twice the segment size and shifted back half a
			    		// segment, so it stays centred on the segment. At partX 100 with segWidth
			    		// 64 it spans 68 to 196, centred on 132.
			    		if (visible[i]) game.spawnExplosion(partX[i] - segWidth / 2f, partY[i] - segHeight / 2f, segWidth * 2f, segHeight * 2f, 4, 0);	
					}
			    	alive = false;
			    	game.playExplosionSound();
			    	game.addScore(killScore);
			    }
		}
		    
		public final void draw (GL10 gl) {
		       gl.glPushMatrix();
		      
		     		int lastIndex = length - 1;
		     		int drawnCount = 0;
		        
		     		 if (!textureReady) {				
		        		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);          
		        		gl.glActiveTexture(GL10.GL_TEXTURE0);
		        		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		        		gl.glEnable(GL10.GL_TEXTURE_2D);
		        		textureReady = true;	
		     		 }	
		     		if (!game.isPaused()) {
		     			// hurt is cleared after one unpaused draw, so a hit shows the hurt frames
		     			// for a single draw. frame wraps to 0 once it passes 5.
		     			if (hurt) {
		     				if (hurtBodyFrames.length - 1 < frame) frame = 0;
		     				bodyCrop = hurtBodyFrames[frame];
		     				headCrop = hurtHeadFrames[frame];
		     			} else {
		     				if (normalBodyFrames.length - 1 < frame) frame = 0;
		     				bodyCrop = normalBodyFrames[frame]; 
		     				headCrop = normalHeadFrames[frame];
		     			}
		     			hurt = false;
		     			frame++;
		     		}
			     	// the first visible segment drawn is the head, the rest use the body crop
			     	for (int i = lastIndex; i >= 0; i--)
			     		{
			     		if (visible[i]) {			
			     		// The loop starts at slot 54, so the head crop goes on that slot. Crop
			     		// state persists in GL, so setting the body crop once, on the second drawn
			     		// slot, covers every slot drawn after it.
			     		if (drawnCount == 0) {
					       ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, headCrop, 0);
			     		} else if (drawnCount == 1){
						    ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, bodyCrop, 0);
			     			
			     		}
			        	 ((GL11Ext) gl).glDrawTexfOES(partX[i], partY[i], 0, segWidth, segHeight);
			        	 drawnCount++;
			     		}
			     	
		        }  
		        gl.glPopMatrix(); 
			 
		}
	        public final boolean hitTest(float left, float top, float right, float bottom) {	        		
	        	if (alive) {
	        	//the last four segments take no hits
	        	for (int i = 0, hittableCount = length - 4; i < hittableCount; i++) {
	        		
	        		// The comparisons are strict, so boxes whose edges only touch do not count as
	        		// a hit.
	        		if (bodyMinX[i]  < right  && bodyMaxX[i] > left && bodyMinY[i] < bottom && bodyMaxY[i] > top) {	        			
	        		return true;	
	        		}	
				}
	        	}	        		
			
				return false;
	        }
	        public final int hitZone(float left, float top, float right, float bottom){

					if (alive) {
					//the last four segments take no hits, segments past 48 count as zone 2
					for (int i = 0, hittableCount = length - 4; i < hittableCount ; i++) {
						if (bodyMinX[i] < right && bodyMaxX[i] > left && bodyMinY[i] < bottom && bodyMaxY[i] > top) {	
							
							// Slots are scanned from 0 and the first overlap decides the result. A
							// box over both slot 10 and slot 49 therefore returns 1. 0 means no
							// hit, or that the serpent is dead.
							if (i > 48) return 2;
							
							return 1;
							}
							
						}
					}	
				
				return 0;
	        }

}
