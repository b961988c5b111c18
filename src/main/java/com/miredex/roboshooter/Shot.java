/*
 * Runs one player bullet from launch to the end of its hit animation, in three modes: normal,
 * charged and special. launch sets the mode, position and hit box, update moves the shot each step
 * until it is hit, and the hitBoss, hitEnemies and hitSerpents methods test the box, apply damage
 * and set hit. Once hit is set, update stops moving the shot, and draw plays the hit frames,
 * advancing frameIndex once per unpaused draw until it clears active. The frame sizes and the
 * texture flag are static, so every shot shares them.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class Shot extends Sprite2 {
	/**
	 * Shared by all shots: normal and charged hit boxes use these sizes, and draw centres the
	 * special trail within a frameWidth by frameHeight box.
	 */
	public static int frameWidth;
	public static int frameHeight;
	/**
	 * baseSize becomes shotSize for a special shot at launch; chargeSize is only the drawn width
	 * of a flying charged shot, whose drawn height is twice that.
	 */
	public static int baseSize;
	public static int chargeSize;
	/**
	 * Static, so the first draw by any shot does the texture setup for all of them until something
	 * sets it back to false.
	 */
	public static boolean texturesLoaded = false;
	/**
	 * Only launch with special sets these, so they hold stale values for other modes, where they
	 * are not read.
	 */
	private int shotSize;
	private int shotHeight;
	/**
	 * The texture id passed to the constructor is kept in texture and bound in draw.
	 */
	public final int[] normalFrame = {0, 192, 32, -64};
	/**
	 * Each array is a crop rectangle given as x, y, width and height in texels, passed whole to
	 * GL_TEXTURE_CROP_RECT_OES; the height is negative in every entry.
	 */
	public final int[] chargedFrame = {128, 256, 128, -128};
	public final int[] specialHeadFrame = {0, 256, 32, -64};
	public final int[] specialTrailFrame = {64, 256, 64, -64};
	private final int[][] hitFrames = {
			{0, 64, 64, -64},
			{64, 64, 64, -64},
			{128, 64, 64, -64},
			{192, 64, 64, -64}
			};
	private final int[][] chargedHitFrames = {
			{0, 128, 64, -64},
			{64, 128, 64, -64},
			{128, 128, 64, -64},
			{192, 128, 64, -64}
			};
	/**
	 * The five special tables are indexed by the same frameIndex, running 0 to 7: the core shows
	 * the four burst frames at 0 to 3, left at 1 to 4, bottom at 2 to 5, right at 3 to 6 and
	 * centre at 4 to 7, and on the other frames each shows a single texel.
	 */
	private final int[][] specialCoreFrames = {
			{0, 64, 64, -64},
			{64, 64, 64, -64},
			{128, 64, 64, -64},
			{192, 64, 64, -64},
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{64, 129, 1, -1}
			};
	private final int[][] specialLeftFrames = {
			{64, 129, 1, -1},
			{0, 64, 64, -64},
			{64, 64, 64, -64},
			{128, 64, 64, -64},
			{192, 64, 64, -64},
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{64, 129, 1, -1}
			};
	private final int[][] specialBottomFrames = {
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{0, 64, 64, -64},
			{64, 64, 64, -64},
			{128, 64, 64, -64},
			{192, 64, 64, -64},
			{64, 129, 1, -1},
			{64, 129, 1, -1}
			};
	private final int[][] specialRightFrames = {
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{0, 64, 64, -64},
			{64, 64, 64, -64},
			{128, 64, 64, -64},
			{192, 64, 64, -64},
			{64, 129, 1, -1}
			};
	private final int[][] specialCenterFrames = {
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{64, 129, 1, -1},
			{0, 64, 64, -64},
			{64, 64, 64, -64},
			{128, 64, 64, -64},
			{192, 64, 64, -64}
			};
	private final int normalDamage = 1;
	private final int chargedDamage = 10;
	private final int specialDamage = 4;
	/**
	 * Advanced by draw, not update, and reset only by launch.
	 */
	private int frameIndex = 0;
	public boolean hit = false;
	private boolean charged = false;
	private boolean special = false;
	private final int trailLength = 5;
	/**
	 * Slot 0 is the head, and higher slots are older positions; each update shifts every slot up
	 * by one and drops the oldest.
	 */
	private float[] trailX = new float[trailLength];
	private float[] trailY = new float[trailLength];

	public Shot(int textureId, Main main) {
		game = main;
		texture = textureId;
		active = false;
	}

	@Override
	public final void update() {
		// A hit shot stays where contact happened, so its hit animation draws at that point.
		if (!hit) {
			if (special) {
				// The special shot speeds up 5% per update before it moves: a launch velY of 6
				// moves 6.3, then 6.615.
				velY *= 1.05f;
				for (int i=trailLength-2;i>=0;i--) {
					trailX[i+1] = trailX[i];
					trailY[i+1] = trailY[i];
				}
				// The head moves after the shift, so slot one keeps the previous head position.
				trailX[0] += velX;
				trailY[0] += velY;
				left = trailX[0];
				top = trailY[0];
				right = trailX[0] + shotSize;
				bottom = trailY[0] + shotHeight;
				// With shotSize 20 the head is dropped once x passes areaX + areaWidth + 60 or
				// falls below areaX - 100; the y test works the same way with shotHeight.
				if (trailX[0] > game.areaX + game.areaWidth + shotSize * 3 || trailX[0] < game.areaX - shotSize * 5)
					active = false;
				if (trailY[0] > game.areaY + game.areaHeight + shotHeight * 3 || trailY[0] < game.areaY - shotHeight * 5)
					active = false;
			} else {
				originY += velY;
				top = originY;
				if (charged) {
					bottom = originY + frameHeight * 2.0f;
					// While it flies, a charged shot is pinned horizontally to the player position
					// that getPlayerX() reports plus half the player width.
					originX = game.getPlayerX() + Player.width / 2.0f;
					// The hit box goes with it, centred on originX as draw centres the image.
					left = originX - frameWidth / 2.0f;
					right = left + frameWidth;
				}
				else
					bottom = originY + frameHeight;
				// Only the areaY + areaHeight side is checked, so a normal or charged shot moving
				// towards lower y stays active.
				if (originY > game.areaY + game.areaHeight + frameHeight) active = false;
			}
		}
	}

	/**
	 * When special and charged are both true, the special path sets the geometry here and drives
	 * update and draw, but the hit methods test charged first and deal chargedDamage.
	 */
	public final void launch(float x, float y, float velY, boolean charged, boolean special) {
		this.velY = velY;
		if (special) {
			shotSize = baseSize;
			shotHeight = shotSize;
			for (int i=0;i<trailLength;i++) {
				trailX[i] = x - frameWidth * 0.45f;
				trailY[i] = frameHeight * 0.5f + y;
			}
			left = trailX[0];
			top = trailY[0];
			right = trailX[0] + shotSize;
			bottom = trailY[0] + shotHeight;
			// The velY argument is ignored for a special shot: it starts at areaHeight / 150,
			// which is 6 for an area height of 900.
			this.velY = game.areaHeight / 150.0f;
		} else {
			originX = x;
			originY = y;
			// draw centres the image on originX, and so does the hit box.
			left = originX - frameWidth / 2.0f;
			top = originY;
			right = left + frameWidth;
			if (charged)
				bottom = originY + frameHeight * 3.0f;
			else 
				bottom = originY + frameHeight;
		}
		active = true;
		// Clearing hit and frameIndex lets the same instance be launched again after it went
		// inactive.
		hit = false;
		frameIndex = 0;
		this.charged = charged;
		this.special = special;
	}

	public final void hitBoss1(Boss boss) {
		if (boss.alive) {
			// A result above zero is the part number that was struck; zero or less means no
			// contact, and the shot is left untouched.
			int hitPart = boss.hitTest(left, top, right, bottom);
			if (hitPart > 0) {
				// Charged is checked before special, so a shot with both flags deals 10 damage
				// rather than 4.
				if (charged) boss.takeDamage(hitPart, chargedDamage);
				else if (special) boss.takeDamage(hitPart, specialDamage);
				else boss.takeDamage(hitPart, normalDamage);
				hit = true;
			}
		}
	}

	public final void hitBoss2(BossEnemy boss) {
		if (boss.active) {
			int hitPart = boss.hitTest(left, top, right, bottom);
			if (hitPart > 0) {
				if (charged) boss.takeDamage(hitPart, chargedDamage);
				else if (special) boss.takeDamage(hitPart, specialDamage);
				else boss.takeDamage(hitPart, normalDamage);
				hit = true;
			}
		}
	}

	public final void hitBoss3(Boss2 boss) {
		if (boss.bodyAlive) {
			int hitPart = boss.hitTest(left, top, right, bottom);
			if (hitPart > 0) {
				// A contact with a part above 5 uses up the shot without doing any damage.
				if (hitPart <= 5) {
					if (charged) boss.takeDamage(hitPart, chargedDamage);
					else if (special) boss.takeDamage(hitPart, specialDamage);
					else boss.takeDamage(hitPart, normalDamage);
				}
				hit = true;
			}
		}
	}

	public final void hitBoss4(Robot boss) {
		if (boss.bodyAlive) {
			int hitPart = boss.hitTest(left, top, right, bottom);
			if (hitPart > 0) {
				if (charged) boss.takeDamage(hitPart, chargedDamage);
				else if (special) boss.takeDamage(hitPart, specialDamage);
				else boss.takeDamage(hitPart, normalDamage);
				hit = true;
			}
		}
	}

	public final void hitBoss5(BossController boss) {
		if (boss.active) {
			int hitPart = boss.hitTest(left, top, right, bottom);
			if (hitPart > 0) {
				if (charged) boss.takeDamage(hitPart, chargedDamage);
				else if (special) boss.takeDamage(hitPart, specialDamage);
				else boss.takeDamage(hitPart, normalDamage);
				hit = true;
			}
		}
	}

	public final void hitEnemies(Enemy[] enemies, Enemy[] enemies2) {
		// The loops assume at least 30 and 35 entries. The first enemy hit ends the call, so one
		// shot damages one enemy.
		for (int i=0;i<30;i++) {
			if (enemies[i].active) {
				if (overlaps(enemies[i].hitLeft, enemies[i].hitTop, enemies[i].hitRight, enemies[i].hitBottom)) {
					if (charged) enemies[i].applyDamage(chargedDamage);
					else if (special) enemies[i].applyDamage(specialDamage);
					else enemies[i].applyDamage(normalDamage);
					hit = true;
					return;
				}
			}
		}
		for (int i=0;i<35;i++) {
			if (enemies2[i].active) {
				float hitLeft = enemies2[i].hitLeft;
				float hitTop = enemies2[i].hitTop;
				float hitRight = enemies2[i].hitRight;
				float hitBottom = enemies2[i].hitBottom;
				// some enemy types use a narrower hit box than their sprite
				switch(enemies2[i].type) {
				case 20:
				case 40:
					// Types 20 and 40 keep the middle four sixths of the width: for width 60 the
					// box runs from posX + 10 to posX + 50.
					hitLeft = enemies2[i].posX + enemies2[i].width / 6.0f;
					hitRight = enemies2[i].posX + enemies2[i].width / 6.0f * 5.0f;
					break;
				case 24:
					// Type 24 keeps the middle third vertically, measured from posY but sized by
					// width: for width 60 it spans posY + 20 to posY + 40.
					hitTop = enemies2[i].posY + enemies2[i].width / 3.0f;
					hitBottom = enemies2[i].posY + enemies2[i].width / 3.0f * 2.0f;
					break;
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
					// Types 31 to 36 replace the horizontal edges with the full sprite width from
					// posX and keep the vertical edges.
					hitLeft = enemies2[i].posX;
					hitRight = enemies2[i].posX + enemies2[i].width;
					break;
				}
				if (overlaps(hitLeft, hitTop, hitRight, hitBottom)) {
					if (charged) enemies2[i].applyDamage(chargedDamage);
					else if (special) enemies2[i].applyDamage(specialDamage);
					else enemies2[i].applyDamage(normalDamage);
					hit = true;
					return;
				}
			}
		}
	}

	public final void hitSerpents(Serpent[] serpents) {
		for (int i=0;i<2;i++) {
			if (serpents[i].alive) {
				// Only zone 2 takes damage; any other positive zone uses up the shot harmlessly,
				// and the first serpent touched ends the call.
				int zone = serpents[i].hitZone(left, top, right, bottom);
				if (zone > 0) {
					if (zone == 2) {
						if (charged) serpents[i].takeDamage(chargedDamage);
						else if (special) serpents[i].takeDamage(specialDamage);
						else serpents[i].takeDamage(normalDamage);
					}
					hit = true;
					return;
				}
			}
		}
	}

	@Override
	public final void draw (GL10 gl) {
		gl.glPushMatrix();
		// After this first setup, later draws rely on the shot texture still being bound and
		// enabled.
		if (!texturesLoaded) {
			gl.glColor4x(0x10000,0x10000,0x10000,0x10000);
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			texturesLoaded = true;
	   	}
		if (special) {
			if (!hit) {
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialTrailFrame, 0);
				// trail segments grow towards the head, which is drawn last
				int drawSize = (int) (shotSize - (shotSize / 7.0f) * 5.0f);
				for (int i=trailLength-1;i>=0;i--) {
					drawSize += (int) (shotSize / 7.0f);
					if (i != 0)
						((GL11Ext)gl).glDrawTexfOES(trailX[i] + (frameWidth - drawSize) / 2.0f, trailY[i] + (frameHeight - drawSize) / 2.0f, 0.0f, drawSize, drawSize);
					else {
						((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialHeadFrame, 0);
						((GL11Ext)gl).glDrawTexfOES(trailX[i] + (frameWidth - drawSize) / 2.0f, trailY[i] + (frameHeight - drawSize) / 2.0f, 0.0f, drawSize, drawSize * 2.0f);
					}
				}
			} else {
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialCoreFrames[frameIndex], 0);
				((GL11Ext)gl).glDrawTexfOES(trailX[0] - shotSize - (shotSize * 0.5f), trailY[0] + shotHeight / 2.0f + (shotHeight * 0.25f), 0.0f, shotSize * 3, shotSize * 3);
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialLeftFrames[frameIndex], 0);
				((GL11Ext)gl).glDrawTexfOES(trailX[0] - shotSize - (shotSize * 0.25f), trailY[0] + shotHeight / 2.0f - (shotHeight * 0.25f), 0.0f, shotSize * 3, shotSize * 3);
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialBottomFrames[frameIndex], 0);
				((GL11Ext)gl).glDrawTexfOES(trailX[0] - shotSize - (shotSize * 0.25f), trailY[0] + shotHeight / 2.0f + (shotHeight * 0.25f), 0.0f, shotSize * 3, shotSize * 3);
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialRightFrames[frameIndex], 0);
				((GL11Ext)gl).glDrawTexfOES(trailX[0] - shotSize + (shotSize * 0.25f), trailY[0] + shotHeight / 2.0f - (shotHeight * 0.25f), 0.0f, shotSize * 3, shotSize * 3);
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, specialCenterFrames[frameIndex], 0);
				((GL11Ext)gl).glDrawTexfOES(trailX[0] - shotSize, trailY[0] + shotHeight / 2.0f, 0.0f, shotSize * 2, shotSize * 2);
				
				// Eight special hit frames are shown; the draw that shows frame 7 clears active,
				// and while paused the frame holds.
				if (!game.isPaused()) {
					if (frameIndex >= 7)
						active = false;
					else
						frameIndex++;
				}
			}
		} else if (charged) {
			// A flying charged shot is drawn centred on originX, chargeSize wide and twice that
			// tall.
			if (!hit) {
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, chargedFrame, 0);
				((GL11Ext)gl).glDrawTexfOES(originX - (chargeSize / 2.0f), originY, 0.0f, chargeSize, chargeSize * 2.0f);
			} else {
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, chargedHitFrames[frameIndex], 0);
				((GL11Ext)gl).glDrawTexfOES(originX - frameWidth * 1.5f, originY + frameHeight - (frameWidth * 1.5f), 0.0f, frameWidth * 3, frameWidth * 3);
				
				if (!game.isPaused()) {
					// The charged and normal hit animations show four frames, 0 to 3, before
					// clearing active.
					if (frameIndex >= 3)
						active = false;
					else
						frameIndex++;
				}
			}
		} else {
			if (!hit) {
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, normalFrame, 0);
				((GL11Ext)gl).glDrawTexfOES(originX - frameWidth / 2, originY, 0.0f, frameWidth, frameHeight);
			}
			else {
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, hitFrames[frameIndex], 0);
				// The normal hit burst is a square three times this size centred on the origin:
				// for frameHeight 50, size is 20 and the square is 60 wide.
				float size = frameHeight / 2.5f;
				((GL11Ext)gl).glDrawTexfOES(originX - 1.5f * size, originY - 1.5f * size, 0.0f, 3* size, 3* size);
				
				if (!game.isPaused()) {
					if (frameIndex >= 3)
						active = false;
					else
						frameIndex++;
				}
			}
		}
		gl.glPopMatrix();
	}
}
