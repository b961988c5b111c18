/*
 * Draws one enemy each frame with the OpenGL ES draw-texture extension, where every sprite is a
 * crop rectangle of one bound texture. draw first applies shared GL setup once across all
 * instances, then, unless the game is paused, advances the animation counters and picks crop
 * arrays by type, mode, phase, pattern and the flashing flag. It then paints in a fixed order:
 * body overlays, side pieces, fire copies, the edge shadow, the main frame, extra layers and
 * finally a growing hit effect. When the effect ends it sets effectDone for other code to read,
 * and it reads screen geometry from game and Main.cellSize.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class Enemy {
	// Set once the shared GL state for drawing enemies has been applied
	public static boolean paused = false;
	/**
	 * Each inner int[] here and in the other tables is handed to GL_TEXTURE_CROP_RECT_OES from
	 * index 0, so it needs four entries. mode chooses which table pair supplies the main frame,
	 * and flashing chooses the second table of the pair.
	 */
	public int[][] currentFrames;
	public int[][] floorGrid;
	public int[][] doorGrid;
	public int[][] frameSetE;
	public int[][] frameSetF;
	public int[][] enemyGrid;
	public int type;
	public int tick;
	public float posX;
	public float posY;
	public float width;
	public float height;
	public boolean flashing;
	public int mode;
	public int[] currentFrame;
	/**
	 * Crop used for the overlay parts drawn before the main frame. Only the types handled in the
	 * second switch set it.
	 */
	private int[] cellStates;
	private int[] colorIndices;
	private int[] cropRight;
	private int[] altFrame;
	private int[] leftTexture;
	private int[] lookup;
	public final int[][] jumpTextures;
	public final int[][] turretTextures;
	public final int[][] glowTextures;
	public final int[][] mapTerminals;
	public final int[][] overlayTextures;
	public final int[][] gunTextures;
	public final int[][] frameTableL;
	public final int[][] hatchTextures;
	public final int[][] healthTextures;
	public final int[][] mapScreens;
	public final int[][] cellTexturesX;
	public final int[][] cellTexturesY;
	public final int[][] cellFramesX;
	public final int[][] cellFramesY;
	public final int[][] fireTextures;
	public final int[][] frameIndexes;
	public final int[][] leftPairTextures;
	public final int[][] mapConsoles;
	public final int[][] leftPairFrames;
	public final int[] iconTexture;
	public final int[][] altFrames0;
	public final int[][] altFrames1;
	public final int[][] aimTextures;
	public final int[] fxTexture;
	public final int[][] mapRelics;
	public final int[][] mapTreasures;
	public int phase;
	public int pattern;
	public int timer;
	private int gridCol;
	private int gridRow;
	private int frameIndex;
	private int pairIndex;
	public boolean hasShadow;
	/**
	 * Screen positions where type 21 draws its fire copies. offsetsY must be at least as long as
	 * offsetsX.
	 */
	private float[] offsetsX, offsetsY;
	public int spriteIndex;
	private boolean horizontal;
	private boolean isBoosting;
	public boolean effectDone;
	public boolean collided;
	public int effectVariant;
	/**
	 * Frames drawn so far of the current hit effect. It stays frozen while the game is paused, so
	 * the effect holds its size.
	 */
	private int effectTimer;
	private int animIndex;
	private int bestStreak;
	private int bonusPoints;
	private boolean active2;
	/**
	 * Used only as the texture name bound to unit 0, so every crop in this class refers to that
	 * one texture.
	 */
	private int level;
	private Main game;

	// Redraw the enemy's current bitmap frame each iteration
	public final void draw(GL10 gl){
		// Associate all enemy bitmaps with the first texture
		if (!paused) {
			// Full white, opaque color
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glTranslatef(0f, 0f, 0f);

			// All frame tables are crops of this single texture, which is why binding once is
			// enough and each draw only changes the crop rectangle.
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, level);

			gl.glEnable(GL10.GL_TEXTURE_2D);

			// The flag is static, so the first Enemy to draw does the setup for every other
			// instance. The shown code never sets it back to false.
			paused = true;
		}
		// Advance the animation unless the game is paused
		if(!(game.isPaused())){
			// Type 24 has its own counter, frameIndex, for a second layer drawn over the main
			// frame. The bound check uses altFrames0 for both tables, so altFrames1 must be at
			// least as long.
			if(type==24){
				if(altFrames0.length-1<frameIndex) frameIndex = 0;
				if(flashing){
					currentFrame = frameSetE[spriteIndex];
					altFrame = altFrames1[frameIndex];
				}else{
					currentFrame = currentFrames[spriteIndex];
					altFrame = altFrames0[frameIndex];
				}
				frameIndex++;
				flashing = false;
			}else{
				// In mode 0 an out-of-range animIndex wraps to 0, except that types 20 and 40 hold
				// the last flashing frame. Modes 1 and 2 only wrap on the high side.
				switch(mode){
				//Point to the appropriate texture
				case 0:
					if(flashing){
						if(type==16){
							// bestStreak is kept below healthTextures.length by the type 16 case
							// below, so frameSetE and currentFrames must have at least that many
							// entries.
							currentFrame = frameSetE[bestStreak];
						}else if(type==6 && active2){
							currentFrame = frameSetE[0];
						}else{
							if(frameSetE.length-1<animIndex){
								if((type==20) || (type==40)) animIndex = frameSetE.length-1;
								else animIndex = 0;
							}else if(animIndex<0) animIndex = 0;
							currentFrame = frameSetE[animIndex];
						}
					}else{
						if(type==16){
							currentFrame = currentFrames[bestStreak];
						}else if(type==6 && active2){
							currentFrame = currentFrames[0];
						}else{
							if(currentFrames.length-1<animIndex){
								animIndex = 0;
							}else if(animIndex<0) animIndex = 0;
							currentFrame = currentFrames[animIndex];
						}
					}
					break;
				case 1:
					if(flashing){
						if(frameSetF.length-1<animIndex) animIndex = 0;
						currentFrame = frameSetF[animIndex];
					}else{
						if(floorGrid.length-1<animIndex) animIndex = 0;
						currentFrame = floorGrid[animIndex];
					}
					break;
				case 2:
					if(flashing){
						if(enemyGrid.length-1<animIndex) animIndex = 0;
						currentFrame = enemyGrid[animIndex];
					}else{
						if(doorGrid.length-1<animIndex) animIndex = 0;
						currentFrame = doorGrid[animIndex];
					}
					break;
				}

				// Pick the overlay textures for the current type
				switch(type){
				case 4:
				case 5:
				case 9:
					if(flashing){
						cellStates = gunTextures[1]; 
					}else cellStates = gunTextures[0];
					break;
				// From phase 2 on, the index cycles through the last six entries. For example,
				// with 10 entries it runs 4 through 9 and then jumps back to 4.
				case 16:
					if(2<=phase){ // loop over the last six frames
						if((++bestStreak)==(healthTextures.length))
							bestStreak = healthTextures.length-6;
					}
					break;
				case 10:
					if(flashing){
						cellStates = hatchTextures[1];
					}else cellStates = hatchTextures[0];
					break;
				case 19:
					if(flashing){
						cellStates = mapScreens[1];
					}else cellStates = mapScreens[0];
					break;
				case 20:
					// gridCol and gridRow move by one step per frame and are clamped to [0,
					// length-1] of cellFramesX and cellFramesY. With pattern 5, phases 2 to 6 grow
					// both, phase 7 shrinks both, and any other phase resets them.
					if((pattern == 5)){
						if((2<=phase && phase<=6)){
							if(gridCol<cellFramesX.length-1) gridCol++;
							if(gridRow<cellFramesY.length-1) gridRow++;
						}else if((phase==7)){
							if(gridCol>0) gridCol--;
							if(gridRow>0) gridRow--;
						}else{
							gridCol=0;
							gridRow=0;
						}
					}else{
						// For the other patterns, 1 and 2 step the row first while the rest step
						// the column. Phases 4 to 6 then trade one axis for the other, phase 7
						// shrinks a single axis, and any other phase resets both.
						if((2<=phase && phase<=3)){
							if((pattern==1 || pattern==2)){
								if(gridRow<cellFramesY.length-1) gridRow++;
							}else if(gridCol<cellFramesX.length-1) gridCol++;
						}else if((4<=phase && phase<=5)){
							if((pattern==1 || pattern==2)){
								if(gridCol<cellFramesX.length-1) gridCol++;
								if(gridRow>0) gridRow--;
							}else{
								if(gridRow<cellFramesY.length-1) gridRow++;
								if(gridCol>0) gridCol--;
							}

						}else if((phase==6)){
							if((pattern==1 || pattern==2)){
								if(gridRow<cellFramesY.length-1) gridRow++;
								if(gridCol>0) gridCol--;
							}else{
								if(gridCol<cellFramesX.length-1) gridCol++;
								if(gridRow>0) gridRow--;
							}
						}else if((phase==7)){
							if((pattern==1 || pattern==2)){
								if(gridCol>0) gridCol--;
							}else if(gridRow>0) gridRow--;
						}else{
							gridCol=0;
							gridRow=0;
						}
					}
					// The flashing tables use the same indices as the normal ones, so
					// cellTexturesX and cellTexturesY must be no shorter than cellFramesX and
					// cellFramesY.
					if(flashing){
						colorIndices = cellFramesX[gridCol];
						cropRight = cellFramesY[gridRow];
						cellStates = mapScreens[1];
					}else{
						colorIndices = cellTexturesX[gridCol];
						cropRight = cellTexturesY[gridRow];
						cellStates = mapScreens[0];
					}
					break;
				case 25:
					if(flashing){
						cellStates = aimTextures[1];
					}else cellStates = aimTextures[0];
					break;
				case 22:
					if(flashing){
						// pairIndex wraps at the length of the table being read, so leftPairFrames
						// and mapConsoles must be at least as long as leftPairTextures and
						// frameIndexes.
						if(leftPairTextures.length-1<pairIndex) pairIndex = 0;
						leftTexture = leftPairTextures[pairIndex];
						lookup = leftPairFrames[pairIndex];
						cellStates = mapScreens[1];
					}else{
						if(frameIndexes.length-1<pairIndex) pairIndex = 0;
						leftTexture = frameIndexes[pairIndex];
						lookup = mapConsoles[pairIndex];
						cellStates = mapScreens[0];
					}
					pairIndex++;
					break;
				case 40:
					// Type 40 only moves during particular phases once timer has reached a
					// threshold. horizontal selects which axis grows first, while phases 11 and 12
					// grow or shrink both axes without any timer check. The indices are kept, not
					// reset, in the other phases.
					if((4==phase) && (5<=timer)){
						if(horizontal){
							if(gridRow<cellFramesY.length-1) gridRow++;
						}else if(gridCol<cellFramesX.length-1) gridCol++;
					}else if((6==phase) && (9<=timer)){
						if(horizontal){
							if(gridRow>0) gridRow--;
							if(gridCol<cellFramesX.length-1) gridCol++;
						}else{
							if(gridCol>0) gridCol--;
							if(gridRow<cellFramesY.length-1) gridRow++;
						}
					}else if((9==phase) && (5<=timer)){
						if(horizontal){
							if(gridCol>0) gridCol--;
						}else if(gridRow>0) gridRow--;
					}else if((11==phase)){
						if(gridRow<cellFramesY.length-1) gridRow++;
						if(gridCol<cellFramesX.length-1) gridCol++;
					}else if((12==phase)){
						if(gridCol>0) gridCol--;
						if(gridRow>0) gridRow--;
					}
					if(flashing){
						colorIndices = cellFramesX[gridCol];
						cropRight = cellFramesY[gridRow];
						cellStates = mapScreens[1];
					}else{
						colorIndices = cellTexturesX[gridCol];
						cropRight = cellTexturesY[gridRow];
						cellStates = mapScreens[0];
					}
					break;	
				}

				// Clearing flashing here means a hit shows for a single frame unless another
				// caller sets it again before the next draw.
				flashing = false;
				// Advance the frame
				if(type==6){
					// This local shadows the field. It is the hold threshold: 30 counted frames
					// for patterns 1 to 6, and 0 otherwise.
					final int bonusPoints;
					switch(pattern){
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6: bonusPoints = 30; break;
					default: bonusPoints = 0;
					}
					// hold the last frame once the delay has run out
					if((animIndex==(frameTableL.length-1)) && (bonusPoints<=this.bonusPoints)) active2 = true;
					else{
						// The field counts the frames spent in this branch. active2 latches only
						// when animIndex sits exactly on frameTableL.length-1 and the count has
						// reached the threshold, and from then on mode 0 shows frame 0.
						this.bonusPoints++;
						animIndex++;
					}
				}else{
					animIndex++;
				}
			}

			tick++;
		}

		// These locals shadow the fields only inside this switch block. After it, and in the
		// effect code below, posX, posY, width and height refer to the fields again.
		switch(type){
		case 4: case 5: case 9:
		case 10: case 19: case 20: case 22: case 25: case 40:
			float posX = this.posX, width = this.width, height = this.height;
			final float posY;
			// alternate between two vertical offsets each frame
			switch(type){
			case 4: case 9:
				height = this.height/2f; //half height
				// Worked example with height 70: boosting puts the overlay at posY+40, otherwise
				// at 40-70/30, about 37.7. Because isBoosting flips each unpaused frame, the part
				// bobs by about 2.3 pixels.
				if(isBoosting) posY = this.posY + this.height/7*4;
				else posY = this.posY + this.height/7*4 - this.height/30;
				break;
			case 5:
				width *= 0.9f;
				height = this.height/2; //half height
				posX += width * 0.06f;
				if(isBoosting) posY = this.posY + this.height/2;
				else posY = this.posY + this.height/2 - this.height/20;
				break;
			case 10:
				height = width/2;
				width = width/2;
				posX += (width/2);
				if(isBoosting) posY = this.posY + this.height/2.1f;
				else posY = this.posY + this.height/2.1f - this.height/20;
				break;
			case 19:
				width /= 3.5f;
				height = width*2;
				posX += (width*1.25f);
				if(isBoosting) posY = this.posY + this.height/2;
				else posY = this.posY + this.height/2 - this.height/25;
				break;
			case 40:
			case 20:
				width /= 4;
				height = width*2;
				posX += (width*1.5f);
				if(isBoosting) posY = this.posY + this.height/2.5f;
				else posY = this.posY + this.height/2.5f - this.height/20;
				break;
			case 22:
				width /= 5;
				height = width*2;
				posX = this.posX + this.width/2 - width/2; //centered
				if(isBoosting) posY = this.posY + this.height/1.85f;
				else posY = this.posY + this.height/1.85f - this.height/20;
				break;
			case 25:
				width /= 5;
				height = width*2;
				posX = this.posX + this.width/2 - width/2; //centered
				if(isBoosting) posY = this.posY + this.height/1.7f + this.height/15; //gap
				else posY = this.posY + this.height/1.7f + this.height/20; //gap
				break;
			default: posY = 0; 
			}
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					cellStates, 0);
			((GL11Ext) gl).glDrawTexfOES(posX, posY, 0f, 
					width, height);
			// The crop set above stays in effect until the next glTexParameteriv call, so the
			// extra copies reuse the overlay crop and the size computed in the case above.
			if(type==5){
				final float posY2;
				if(isBoosting) posY2 = this.posY + this.height/3;
				else posY2 = this.posY + this.height/3 - this.height/20;
				final float posX2 = this.posX-this.width/(3.3f); //Bottom left
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
				final float posX3 = this.posX+this.width/(2.5f); //Bottom right
				((GL11Ext) gl).glDrawTexfOES(posX3, posY2, 0f, 
						width, height);
			}else if(type==22){
				float posY2;
				if(isBoosting) posY2 = this.posY + this.height/2.7f + this.height/15;
				else posY2 = this.posY + this.height/2.7f + this.height/20;
				float posX2 = this.posX+(this.width/2.8f) - width/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
				posX2 = this.posX+this.width-(this.width/2.8f) - width/2; //right
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
			}else if(type==25){
				float posY2;
				if(isBoosting) posY2 = this.posY + this.height/2.1f + this.height/15;
				else posY2 = this.posY + this.height/2.1f + this.height/20;
				float posX2 = this.posX+(this.width/(3.3f)) - width/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
				posX2 = this.posX+this.width-(this.width/(3.3f)) - width/2; //right
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
			}
			// Toggling only while the game runs keeps the bob frozen during a pause.
			if(!(game.isPaused())){
				if(isBoosting) isBoosting = false;
				else isBoosting = true;
			}
			break;
		}
		// The type 22 side pieces use two separate crops, leftTexture and lookup, chosen by
		// pairIndex above. Both sit five percent of the height above posY, inset by width/20 from
		// each edge.
		if(type==22){
			float width = this.width/5;
			float height = width*2;
			float posY = this.posY + this.height*0.05f;
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					leftTexture, 0);
			((GL11Ext) gl).glDrawTexfOES(this.posX+this.width/20, //Left
					posY, 0f, 
					width, height);
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					lookup, 0);
			((GL11Ext) gl).glDrawTexfOES(this.posX+this.width-width-this.width/20, //right
					posY, 0f, 
					width, height);
		}else if(type==40){
			// drawSides is called before the main frame for type 40 but after it for type 20, so
			// the frame covers the sides in one case and lies under them in the other.
			drawSides(gl);
		}
		if(type==21){
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					fireTextures[0], 0);
			// Each fire copy is drawn at the full enemy size at its stored offset, all with
			// fireTextures[0].
			for(int i = offsetsX.length-1; 0<=i; i--){
				float posX2 = offsetsX[i];
				float posY2 = offsetsY[i];
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						this.width, this.height);
			}
		}
		if(hasShadow){
			int posX2; int texture[];
			// The test uses the left edge posX, not the centre, against the area midpoint. Example
			// with originX2 0, areaWidth 220 and width 40: the left side draws at x -10, the right
			// side at 220+10-40 = 190.
			if(this.posX < game.originX2+this.game.areaWidth/2f){
				posX2 = (int) (game.originX2-game.areaWidth/22f);
				texture = mapRelics[0];
			}else{
				posX2 = (int) (game.originX2+game.areaWidth+game.areaWidth/22f-this.width);
				texture = mapTreasures[0];
			}
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					texture, 0);
			((GL11Ext) gl).glDrawTexfOES(posX2,
					this.posY+this.height*0.8f, 0f, 
					this.width, this.height/2);
		}
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
				GL11Ext.GL_TEXTURE_CROP_RECT_OES,
				currentFrame, 0);
		((GL11Ext) gl).glDrawTexfOES(posX, posY, 0f, 
				width, height);
		// These layers are drawn after the main frame, so they paint over it.
		if(type==20){
			drawSides(gl);
		}else if(type==24){
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					altFrame, 0);
			((GL11Ext) gl).glDrawTexfOES(posX, posY, 0f, 
					width, height);
		}
		// Each effect grows by cellSize/8 per frame from cellSize/2 and runs until its timer
		// reaches maxTimer. At that point the timer resets, collided clears and effectDone is
		// raised.
		if(collided) switch(type){
		//special effects, growing each frame until the timer runs out
		case 20:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					iconTexture, 0);
			final int maxTimer0 = 15;
			// Worked example with cellSize 64: timer 0 gives 32 and timer 14 gives 32+8*14 = 144,
			// which is the last drawn size before the limit of 15 ends the effect.
			final float fxSize0 = Main.cellSize/2f + (Main.cellSize/8f * effectTimer);
			final float posY0 = posY - height/3.4f - fxSize0/2; //Upper
			// effectVariant picks the side: 1 left, 2 right, 3 both. Any other value draws
			// nothing, but the timer still runs out.
			if(effectVariant==1 || effectVariant==3){
				float posX0 = posX + width/6*1.05f - fxSize0/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX0, posY0, 0f, 
						fxSize0, fxSize0);
			}
			if(effectVariant==2 || effectVariant==3){
				float posX0 = posX + width/6*5 - fxSize0/2; //Right
				((GL11Ext) gl).glDrawTexfOES(posX0, posY0, 0f, 
						fxSize0, fxSize0);
			}
			if(!(game.isPaused())) effectTimer++;
			if(maxTimer0<=effectTimer){
				effectTimer = 0;
				collided = false;
				effectDone = true;
			}
			break;
		case 21:
			final int maxTimer = 
				10;
			final float fxSize = Main.cellSize/2f + (Main.cellSize/8f * effectTimer);
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					iconTexture, 0);
			float posX2 = posX + width/2 - fxSize/2;
			float posY2 = posY + height/5 - fxSize/2; //Upper
			((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
					fxSize, fxSize);
			if(!(game.isPaused())) effectTimer++;
			if(maxTimer<=effectTimer){
				effectTimer = 0;
				collided = false;
				effectDone = true;
			}
			break;
		case 30:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					fxTexture, 0);
			final int maxTimer2 = 10;
			final float fxSize2 = Main.cellSize/2f + (Main.cellSize/8f * effectTimer);
			float posX3 = posX + width/2 - fxSize2/2;
			// Uses this.height, which here equals height, because the shadowing locals are out of
			// scope.
			final float posY3 = posY + this.height/5 - fxSize2/2;
			((GL11Ext) gl).glDrawTexfOES(posX3, posY3, 0f, 
					fxSize2, fxSize2);
			if(!(game.isPaused())) effectTimer++;
			if(maxTimer2<=effectTimer){
				effectTimer = 0;
				collided = false;
				effectDone = true;
			}
			break;
		case 22:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					iconTexture, 0);
			final int maxTimer3 = 10;
			final float fxSize3 = Main.cellSize/2f + (Main.cellSize/8f * effectTimer);
			float posX4 = posX + width/5*2 - fxSize3/2; //Left
			float posY4 = posY + height/1.9f - fxSize3/2;
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize3, fxSize3);
			posX4 = posX + width/5*3.1f - fxSize3/2; //Right
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize3, fxSize3);
			if(!(game.isPaused())) effectTimer++;
			if(maxTimer3<=effectTimer){
				effectTimer = 0;
				collided = false;
				effectDone = true;
			}
			break;
		case 25:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					fxTexture, 0);
			final int maxTimer4 = 10;
			final float fxSize4 = Main.cellSize/2f + (Main.cellSize/8f * effectTimer);
			// posX4 and posY4 are the variables declared in case 22, which is legal since the
			// whole switch is one scope.
			posX4 = posX + width/6*1.17f - fxSize4/2; //Left
			posY4 = posY + height/1.9f - fxSize4/2;
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize4, fxSize4);
			posX4 = posX + width/6*4.95f - fxSize4/2; //Right
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize4, fxSize4);
			if(!(game.isPaused())) effectTimer++;
			if(maxTimer4<=effectTimer){
				effectTimer = 0;
				collided = false;
				effectDone = true;
			}
			break;
		case 40:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					iconTexture, 0);
			final int maxTimer5;
			final float fxSize5 = Main.cellSize/2f + (Main.cellSize/8f * effectTimer);
			float posX5;
			float posY5 = posY - height/3.4f - fxSize5/2; //Upper
			switch(effectVariant){
			case 1: // one target on the side nearer the screen edge
				maxTimer5 = 15;
				// Compares the enemy's centre with the area midpoint, putting the single marker on
				// the right when the centre is at or past it.
				if(game.originX2+game.areaWidth/2f <= posX+width/2) 
					posX5 = posX + width/6*5 - fxSize5/2;
				else posX5 = posX + width/6*1.05f - fxSize5/2;
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				break;
			case 2:
				maxTimer5 = 15;
				posX5 = posX + width/6*1.05f - fxSize5/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				posX5 = posX + width/6*5 - fxSize5/2; //Right
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				break;
			case 3:
				// This variant ends three frames sooner and places both markers at mid-height
				// instead of above the enemy.
				maxTimer5 = 12;
				posY5 = this.posY + this.height/2.25f - fxSize5/2; //Middle
				posX5 = posX + width/6*2.5f - fxSize5/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				posX5 = posX + width/6*3.6f - fxSize5/2; //Right
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				break;
			// Other variants draw nothing but still run the 15-frame timer, so effectDone is still
			// raised.
			default:
				maxTimer5 = 15;
			}
			if(!(game.isPaused())) effectTimer++;
			if(maxTimer5<=effectTimer){
				effectTimer = 0;
				collided = false;
				effectDone = true;
			}
			break;
		}
	} // end of draw method
}
