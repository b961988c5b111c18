package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

// Robot class.
public final class Robot2 {

	// The current location of this sprite in the 2D world.
	public float x, y;
	
	// Texture used to draw this sprite.
	private int textureId;
	
	// Velocity and bounds of this sprite.
	public float velocityX, velocityY;
	public float hitLeft, hitTop, hitRight, hitBottom; 
	
	// Size of this sprite.
	public float width, height;
	
	// Has the texture been bound?
	public static boolean textureReady = false;
	
	// Is this instance currently active?
	public boolean active = true;
	
	// State.
	public int state;
	
	// State management.
	private int frameIndex = 0;
	/**
	 * Counts update() calls. The state is re-chosen when the count passes 150, that is, every 151
	 * updates.
	 */
	public int stateTimer;
		
	// Game object.
	private Main game;
	
	// Constructor.
	public Robot2(int id, Main main) {
		super();
		
		// Copy arguments.
		game = main;
		textureId = id;
		
		// At the outset, set active to false.
		active = false;
	}

	// Update Method.
	public final void update() {
		
		// If a sprite hit the outside drawing area, the direction changes.
		if (x > game.areaWidth + game.areaX - width || x < game.areaX) {
			velocityX = -velocityX;
		}
		if (y > game.areaY + game.areaHeight - height || y < game.areaY) {
			velocityY = -velocityY;
		}
		
		// Update the position of the sprite.
		x += velocityX;
		y += velocityY;
		
		// Update bounds.
		hitLeft = x;
		hitTop = y;
		hitRight = hitLeft + width;
		hitBottom = hitTop + height;
		
		// Update transition counters.
		if (150 < ++stateTimer) {
			
			// CPU chooses next state here.
			switch (state) {
				// Branches are tried in order and the first match wins. A later test only sees
				// combinations the earlier ones let through.
				case 0:
					if(game.getPlayerLevel() == 2 && game.getHelperCount() == 2){
						state = 0;
					}
					else if(game.getPlayerLevel() == 0 && game.getHelperCount() == 0){
						state = 1;
					}
					else if(game.getPlayerLevel() == 0 && 1 <= game.getHelperCount()){
						state = 3;
					}
					else if(1 <= game.getPlayerLevel() && game.getHelperCount() < 2){
						state = 1;
					}
					else if(game.getPlayerLevel() != 2){
						state = 3;
					}
					else if(game.getHelperCount() >= 2){
						state = 0;
					}
					else{
						state = 1;
					}
					break;
				// States 1 and 3 each switch on a single value, and state 2 always returns to 0.
				// State 4 is only resolved in spawn().
				case 1: state = game.getPlayerLevel() == 2 ? 0 : 3; break;
				case 2: state = 0; break;
				case 3: state = game.getHelperCount() == 2 ? 0 : 1; break;
			}
			
			// Reset timer.
			stateTimer = 0;
		}
	}
	
	// Initializing Method.
	public final void spawn(final float startX, final float startY, final float startVelX, final float startVelY, int startWidth, int startHeight, int startState) {
		
        // Set the position of the sprite to be drawn.
        x = startX - (startWidth / 2f);
        y = startY;
       
        
        // Set the speed.
        velocityX = startVelX;
        velocityY = startVelY;
    
        // Initialize the size of the robot.
		width = startWidth;
		height = startHeight;

        // Set boundary information.
		hitLeft = x;
		hitTop = y;
		hitRight = hitLeft + width;
		hitBottom = hitTop + height;

		// Set active to true.
		active = true;

		//Initialize state.
		stateTimer = 0;
		
		// Initialize the states.
		this.state = startState;		
		
		// State 4 chooses the state from the game status.
		if (this.state == 4) {
			// Every branch assigns 0, 1 or 3, so state is never 4 after spawn. With 1 or 2 health,
			// or with both values at 2, the state is 0.
			if (game.getPlayerHealth() <= 0) {
				this.state = 1;
			} else if (3 <= game.getPlayerHealth() && (game.getPlayerLevel() != 2 || game.getHelperCount() != 2)) {
				if (game.getPlayerLevel() == 0 && game.getHelperCount() == 0) {
					this.state = 1;
				} else if (game.getPlayerLevel() == 0 && 1 <= game.getHelperCount()) {
					this.state = 3;
				} else if (1 <= game.getPlayerLevel() && game.getHelperCount() < 2) {
					this.state = 1;
				} else if (game.getPlayerLevel() != 2) {
					this.state = 3;
				} else if (game.getHelperCount() >= 2) {
					this.state = 0;
				} else {
					this.state = 1;
				}
			} else {
				this.state = 0;
			}
		}
	}

	// Animation frames for state 0.
	public final int[][] frames0 = {
		    {512, 64, 64, -64}, //0
		    {576, 64, 64, -64}, //1
		    {640, 64, 64, -64}, //2
		    {704, 64, 64, -64}, //3
		    {768, 64, 64, -64}, //4
		    {832, 64, 64, -64}, //5
		    {512, 128, 64, -64}, //6
		    {576, 128, 64, -64}, //7
		    {640, 128, 64, -64}, //8
		    {704, 128, 64, -64}, //9
		    {768, 128, 64, -64}, //10
		    {832, 128, 64, -64}  //11
	};

	// Animation frames for state 1.
	public final int[][] frames1 = {
		    {512, 192, 64, -64}, //0
		    {576, 192, 64, -64}, //1
		    {640, 192, 64, -64}, //2
		    {704, 192, 64, -64}, //3
		    {768, 192, 64, -64}, //4
		    {832, 192, 64, -64}, //5
		    {512, 256, 64, -64}, //6
		    {576, 256, 64, -64}, //7
		    {640, 256, 64, -64}, //8
		    {704, 256, 64, -64}, //9
		    {768, 256, 64, -64}, //10
		    {832, 256, 64, -64}  //11
	};

	// Animation frames for state 2.
	public final int[][] frames2 = {
		    {512, 320, 64, -64}, //0
		    {576, 320, 64, -64}, //1
		    {640, 320, 64, -64}, //2
		    {704, 320, 64, -64}, //3
		    {768, 320, 64, -64}, //4
		    {832, 320, 64, -64}, //5
		    {512, 384, 64, -64}, //6
		    {576, 384, 64, -64}, //7
		    {640, 384, 64, -64}, //8
		    {704, 384, 64, -64}, //9
		    {768, 384, 64, -64}, //10
		    {832, 384, 64, -64}  //11
	};

	// Animation frames for state 3.
	public final int[][] frames3 = {
		    {512, 448, 64, -64}, //0
		    {576, 448, 64, -64}, //1
		    {640, 448, 64, -64}, //2
		    {704, 448, 64, -64}, //3
		    {768, 448, 64, -64}, //4
		    {832, 448, 64, -64}, //5
		    {512, 512, 64, -64}, //6
		    {576, 512, 64, -64}, //7
		    {640, 512, 64, -64}, //8
		    {704, 512, 64, -64}, //9
		    {768, 512, 64, -64}, //10
		    {832, 512, 64, -64}  //11
	};	
	
	// Draw a sprite.
	public final void draw(final GL10 gl) {
		
		// If there is no texture, bind the texture.
		if (!textureReady){
			// The flag is static, so the matrix reset and bind run once for all robots.
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			gl.glMatrixMode(GL11.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glTranslatef(0,0,0);
			gl.glActiveTexture(GL11.GL_TEXTURE0);
			gl.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			gl.glEnable(GL11.GL_TEXTURE_2D);
			textureReady = true;
		}

		// Draw frame based on current state.
		int[] textureCoords = null;
		// Each frame row is a crop rectangle {u, v, width, height}. The negative height flips the
		// image vertically. A state outside 0..3 leaves this null.
		switch (state) {
			case 0: textureCoords = frames0[frameIndex]; break;
			case 1: textureCoords = frames1[frameIndex]; break;
			case 2: textureCoords = frames2[frameIndex]; break;
			case 3: textureCoords = frames3[frameIndex]; break;
		}
		
		// Define the texture to draw and draw it at the position and size of the sprite.
		((GL11) gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, textureCoords, 0);
		((GL11Ext) gl).glDrawTexfOES(x, y, 0, width, height);
				
		// Advance to next frame.
		if(game.isPaused() == false){
			// The index wraps after frames0.length - 1 (11), so every frame table must have the
			// same length. Frames do not advance while paused.
			if (frames0.length - 1 <= frameIndex) frameIndex = 0; else frameIndex++;
		}
	}
	
    // Method that determines whether the argument rectangle overlaps this sprite.
	public final boolean overlaps(final float left, final float top, final float right, final float bottom) {
	    // Strict comparisons mean edges that only touch do not count. A hit also clears active, so
	    // this call changes state.
	    if (hitLeft < right && hitRight > left && hitTop < bottom && hitBottom > top) {
			// Set active to false to note that it was destroyed.
			active = false;
			return true;
	    }
	    return false;
	}
}
