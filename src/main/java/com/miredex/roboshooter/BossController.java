/*
 * Drives one boss enemy through its whole fight. reset sizes and places the body, two wheels, two
 * guards and six orbs from the static unitSize and the game's area fields, and it must run before
 * update or draw, because the crop arrays stay null until it does. Each update call moves a
 * numbered phase state machine on, timed by stateTimer: it sets velocities, moves every part and
 * rebuilds the hit boxes. Once takeDamage sets destroyed, update plays a looping explosion
 * sequence instead, until it calls finish. hitTest reports which part a rectangle overlaps, and
 * takeDamage applies damage only for code 1. draw picks crop rectangles from the frame tables,
 * steps the animation indices when the game is not paused, and draws the parts and an optional
 * crosshair with the OES draw-texture extension.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * <code>BossController</code>
 * @description Main enemy unit(boss)
 */
public final class BossController
{	public static float unitSize;
	private final int placeSlot = 6;
	/**
	 * Crop rectangles are {x, y, width, height} in texture pixels for GL_TEXTURE_CROP_RECT_OES.
	 * The negative height makes the crop run downward from y, which flips the sprite vertically.
	 * The body has one frame, so draw always uses index 0.
	 */
	public final int[][] bodyFrames = {{ 384, 256, 160, -160 }};
	/**
	 * Drawn in place of bodyFrames for one unpaused draw after takeDamage sets hitFlag.
	 */
	public final int[][] bodyHitFrames = {{ 544, 256, 160, -160 }};
	/**
	 * Drawn at posX, posY with width and height before the wheels, so it lies under every other
	 * part.
	 */
	public final int[][] shieldFrames = {{ 704, 256, 160, -160 }};
	public final int[][] shieldHitFrames = {{ 864, 256, 160, -160 }};
	/**
	 * 21 entries, with each sprite held for three consecutive draws. Draw feeds this table to
	 * leftWheelCrop. leftWheelHitFrames has the same layout and is used while hitFlag is set.
	 */
	public final int[][] leftWheelFrames = {//wheel left frames
		{ 256, 448, 128, -192 },
		{ 256, 448, 128, -192 },
		{ 256, 448, 128, -192 },
		{ 512, 448, 128, -192 },
		{ 512, 448, 128, -192 },
		{ 512, 448, 128, -192 },
		{ 768, 448, 128, -192 },
		{ 768, 448, 128, -192 },
		{ 768, 448, 128, -192 },
		{ 0, 832, 128, -192 },
		{ 0, 832, 128, -192 },
		{ 0, 832, 128, -192 },
		{ 256, 832, 128, -192 },
		{ 256, 832, 128, -192 },
		{ 256, 832, 128, -192 },
		{ 512, 832, 128, -192 },
		{ 512, 832, 128, -192 },
		{ 512, 832, 128, -192 },
		{ 768, 832, 128, -192 },
		{ 768, 832, 128, -192 },
	{ 768, 832, 128, -192 }};
	/**
	 * Each entry is 192 greater in y than its leftWheelFrames twin, one sprite height, so the same
	 * index picks the hit version of the same pose.
	 */
	public final int[][] leftWheelHitFrames = {
		{ 256, 640, 128, -192 },
		{ 256, 640, 128, -192 },
		{ 256, 640, 128, -192 },
		{ 512, 640, 128, -192 },
		{ 512, 640, 128, -192 },
		{ 512, 640, 128, -192 },
		{ 768, 640, 128, -192 },
		{ 768, 640, 128, -192 },
		{ 768, 640, 128, -192 },
		{ 0, 1024, 128, -192 },
		{ 0, 1024, 128, -192 },
		{ 0, 1024, 128, -192 },
		{ 256, 1024, 128, -192 },
		{ 256, 1024, 128, -192 },
		{ 256, 1024, 128, -192 },
		{ 512, 1024, 128, -192 },
		{ 512, 1024, 128, -192 },
		{ 512, 1024, 128, -192 },
		{ 768, 1024, 128, -192 },
		{ 768, 1024, 128, -192 },
	{ 768, 1024, 128, -192 }};
	/**
	 * Same 21-entry, three-per-sprite layout as the left wheel, with each sprite 128 pixels to the
	 * right of its left twin. In turning phases, draw steps this index the opposite way to the
	 * left one.
	 */
	public final int[][] rightWheelFrames = {//wheel right frames
		{ 384, 448, 128, -192 },
		{ 384, 448, 128, -192 },
		{ 384, 448, 128, -192 },
		{ 640, 448, 128, -192 },
		{ 640, 448, 128, -192 },
		{ 640, 448, 128, -192 },
		{ 896, 448, 128, -192 },
		{ 896, 448, 128, -192 },
		{ 896, 448, 128, -192 },
		{ 128, 832, 128, -192 },
		{ 128, 832, 128, -192 },
		{ 128, 832, 128, -192 },
		{ 384, 832, 128, -192 },
		{ 384, 832, 128, -192 },
		{ 384, 832, 128, -192 },
		{ 640, 832, 128, -192 },
		{ 640, 832, 128, -192 },
		{ 640, 832, 128, -192 },
		{ 896, 832, 128, -192 },
		{ 896, 832, 128, -192 },
	{ 896, 832, 128, -192 }};
	/**
	 * Hit versions of rightWheelFrames, each 192 greater in y. They are chosen with the same index
	 * while hitFlag is set.
	 */
	public final int[][] rightWheelHitFrames = {
		{ 384, 640, 128, -192 },
		{ 384, 640, 128, -192 },
		{ 384, 640, 128, -192 },
		{ 640, 640, 128, -192 },
		{ 640, 640, 128, -192 },
		{ 640, 640, 128, -192 },
		{ 896, 640, 128, -192 },
		{ 896, 640, 128, -192 },
		{ 896, 640, 128, -192 },
		{ 128, 1024, 128, -192 },
		{ 128, 1024, 128, -192 },
		{ 128, 1024, 128, -192 },
		{ 384, 1024, 128, -192 },
		{ 384, 1024, 128, -192 },
		{ 384, 1024, 128, -192 },
		{ 640, 1024, 128, -192 },
		{ 640, 1024, 128, -192 },
		{ 640, 1024, 128, -192 },
		{ 896, 1024, 128, -192 },
		{ 896, 1024, 128, -192 },
	{ 896, 1024, 128, -192 }};

	/**
	 * 36 entries, each sprite held for two draws. The right guard reads this table and the left
	 * guard reads orbitFrames, which holds the same sprites in another order, so the two guards
	 * animate differently. guardAnimStage decides which stretch of indices loops.
	 */
	public final int[][] rightGuardFrames = {
		{ 0, 96, 96, -96 },
		{ 0, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 384, 96, 96, -96 },
		{ 384, 96, 96, -96 },
		{ 480, 96, 96, -96 },
		{ 480, 96, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 672, 96, 96, -96 },
		{ 672, 96, 96, -96 },
		{ 768, 96, 96, -96 },
		{ 768, 96, 96, -96 },
		{ 864, 96, 96, -96 },
		{ 864, 96, 96, -96 },
		{ 0, 192, 96, -96 },
		{ 0, 192, 96, -96 },
		{ 288, 192, 96, -96 },
		{ 288, 192, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 192, 192, 96, -96 },
		{ 192, 192, 96, -96 },
		{ 96, 192, 96, -96 },
		{ 96, 192, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 192, 96, 96, -96 }
	};
	/**
	 * Read by the left guard and, through its own index, by all six orbs. Entries 0 to 5 and 16 to
	 * 21 form the short loops used by the animation stages in draw, and the whole table plays once
	 * between them.
	 */
	public final int[][] orbitFrames = {
		{ 0, 96, 96, -96 },
		{ 0, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 96, 192, 96, -96 },
		{ 96, 192, 96, -96 },
		{ 192, 192, 96, -96 },
		{ 192, 192, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 288, 192, 96, -96 },
		{ 288, 192, 96, -96 },
		{ 0, 192, 96, -96 },
		{ 0, 192, 96, -96 },
		{ 864, 96, 96, -96 },
		{ 864, 96, 96, -96 },
		{ 768, 96, 96, -96 },
		{ 768, 96, 96, -96 },
		{ 672, 96, 96, -96 },
		{ 672, 96, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 576, 96, 96, -96 },
		{ 480, 96, 96, -96 },
		{ 480, 96, 96, -96 },
		{ 384, 96, 96, -96 },
		{ 384, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 288, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 192, 96, 96, -96 },
		{ 96, 96, 96, -96 },
		{ 96, 96, 96, -96 }
	};
	/**
	 * Single crosshair sprite, drawn square at a size that draw grows each frame.
	 */
	public final int[] crosshairCrop = new int[]{960, 64, 64, -64};
	/**
	 * Phase thresholds derive from health: changes happen at 10000, 7500 and 5000, at
	 * initialHealth/4 = 3125 and, with integer division, at initialHealth/13 = 961.
	 */
	private final int initialHealth = 12500;
	/**
	 * Sizes all six orbit arrays and bounds every orb loop in update, hitTest and draw.
	 */
	public final int orbCount = 6;
	/**
	 * Bottom-left corner of each orb sprite. reset puts it at the body centre, and update places
	 * it on the ring from phase 29 on.
	 */
	public float[] orbitXs = new float[orbCount];
	public float[] orbitYs = new float[orbCount];
	/**
	 * Orb hit boxes read by hitTest. Until phase 29 they keep the positions reset gave them,
	 * because update only recomputes orbs from then on.
	 */
	public float[] orbitBoxLeft = new float[orbCount];
	public float[] orbitBoxBottom = new float[orbCount];
	public float[] orbitBoxRight = new float[orbCount];
	public float[] orbitBoxTop = new float[orbCount];
	/**
	 * Ring radius in the same units as areaWidth. reset sets it to 1.5 areaWidth, well outside the
	 * area, and phases 29, 33, 36 and 41 move it between areaWidth/4 and areaWidth/2.25.
	 */
	private float orbitRadius = 0;
	/**
	 * reset does not set this, so the ring's starting angle is whatever the previous run left.
	 */
	private float orbitAngle = 0;
	/**
	 * Guard animation stage. Stages 0 and 3 loop indices 0 to 5, stage 1 loops 16 to 21, and stage
	 * 2 plays to the end of the table. Phases 11 and 25 raise it, and draw raises it when an index
	 * wraps to 0 in stages 1 and 2.
	 */
	private int guardAnimStage = 0;
	/**
	 * Orb animation stage, read by draw in the same way: 0 loops 16 to 21, 1 plays through the
	 * table, and 2 loops 0 to 5.
	 */
	private int orbitAnimStage = 0;
	/**
	 * Degrees subtracted from orbitAngle each update from phase 29 on. Phases 30 and 44 multiply
	 * it by 1.05, and phases 33 and 41 multiply it by 0.95 before fixing it at 2.5 or 1.5.
	 */
	private float orbitSpeed = 2.5f;
	/**
	 * Lets each radius change run once. Phase 33 grows the ring only while this is true and clears
	 * it at the maximum; phase 36 shrinks the ring only while it is false and sets it again at
	 * areaWidth/4.
	 */
	private boolean radiusGrowing = true;
	/**
	 * Set by the sideways and centring phases. Phases 9, 10, 22 and 38 read it to pick a
	 * direction, and draw reads it to turn the wheels in phases 9, 10, 15, 36 and 44.
	 */
	private boolean movingRight = false;
	/**
	 * Set by phases 23 and 39 so that phases 24 and 40 know from which side the target height is
	 * reached.
	 */
	private boolean movingDown = false;
	/**
	 * Counts shield volleys in phases 34 and 35 and charge passes in phases 42 and 43. Phases 33
	 * and 36 and finish clear it.
	 */
	private int repeatCount = 0;
	/**
	 * Set by draw when a crosshair animation ends. Only reset clears it.
	 */
	public boolean crosshairDone = false;
	/**
	 * Frames shown so far of the current crosshair animation. draw returns it to 0 when it reaches
	 * the length for the current crosshair type.
	 */
	private int crosshairFrame = 0;
	/**
	 * Indices into the 21-entry wheel tables. draw clamps and steps them, and updateHitboxes reads
	 * them to pick the wheel box shape.
	 */
	private int leftWheelFrameIndex = 0;
	private int rightWheelFrameIndex = 0;
	/**
	 * Index into orbitFrames for the left guard.
	 */
	private int leftGuardFrameIndex = 0;
	/**
	 * Index into rightGuardFrames for the right guard.
	 */
	private int rightGuardFrameIndex = 0;
	/**
	 * Index into orbitFrames shared by all six orbs.
	 */
	private int orbitFrameIndex = 0;
	/**
	 * Counts completed passes of the eight-burst explosion sequence.
	 */
	private int explodeCount = 0;
	/**
	 * Texture holding every sprite used here. It is bound at the start of each draw.
	 */
	private int textureId;
	/**
	 * Set by reset and cleared by finish.
	 */
	public boolean active;
	/**
	 * Added to posX, posY and both wheel positions in every update while the boss is not
	 * destroyed.
	 */
	public float velocityX;
	public float velocityY;
	/**
	 * Current step of the fight script in update. It is 0 until reset sets 1. Phase 0 and values
	 * above 44 match no case, so they leave the velocities as they are.
	 */
	public int phase = 0;
	/**
	 * Lowered by takeDamage. update compares it with thresholds to choose later phases.
	 */
	public int health;
	/**
	 * Body sprite origin. Every update keeps it at posX and height/2.8 above posY.
	 */
	public float bodyX;
	public float bodyY;
	public float bodyWidth;
	public float bodyHeight;
	/**
	 * Bottom-left corner of the main sprite, with y pointing up. Every other part is placed
	 * relative to it.
	 */
	public float posX;
	public float posY;
	public float width;
	public float height;
	/**
	 * reset sets the wheel positions relative to posX; after that they move by the same velocity
	 * as the body each update, so their offsets from the body stay fixed.
	 */
	public float leftWheelX;
	public float leftWheelY;
	public float wheelWidth;
	public float wheelHeight;
	public float rightWheelX;
	public float rightWheelY;
	/**
	 * Guard positions change only through the guard velocities, and only while phase is 28 or
	 * lower.
	 */
	public float leftGuardX;
	public float leftGuardY;
	public float rightGuardX;
	public float rightGuardY;
	/**
	 * Centre of the orb ring, recomputed from the body in every update from phase 29 on.
	 */
	public float centerX;
	public float centerY;
	/**
	 * Per-update guard movement, kept apart from the body velocity so the guards can slide,
	 * descend or fly off on their own.
	 */
	public float leftGuardVelocityX;
	public float leftGuardVelocityY;
	public float rightGuardVelocityX;
	public float rightGuardVelocityY;
	/**
	 * Guard hit boxes, recomputed only while phase is 28 or lower. From phase 29 on they keep the
	 * positions phase 28 left, which lie wholly outside the area edges.
	 */
	public float leftGuardLeft;
	public float leftGuardRight;
	public float leftGuardTop;
	public float leftGuardBottom;
	public float rightGuardLeft;
	public float rightGuardRight;
	public float rightGuardTop;
	public float rightGuardBottom;
	/**
	 * Body box: the middle four sixths of bodyWidth and the middle half of bodyHeight.
	 */
	public float bodyLeft;
	public float bodyBottom;
	/**
	 * Second box with the same shape as the body box, built from posX, posY, width and height so
	 * it covers the main sprite.
	 */
	public float hitLeft;
	public float hitBottom;
	/**
	 * Wheel boxes. Their shape depends on the wheel animation index; see updateHitboxes.
	 */
	public float leftWheelLeft;
	public float leftWheelBottom;
	public float rightWheelLeft;
	public float rightWheelBottom;
	public float bodyRight;
	public float bodyTop;
	public float hitRight;
	public float hitTop;
	public float leftWheelRight;
	public float leftWheelTop;
	public float rightWheelRight;
	public float rightWheelTop;
	public float guardWidth;
	public float guardHeight;
	/**
	 * Set by takeDamage and cleared by the next unpaused draw, which shows the hit sprites for
	 * that one frame.
	 */
	public boolean hitFlag;
	/**
	 * Cleared by reset and by every unpaused draw.
	 */
	public boolean shotFlag;
	public boolean fireFlag;
	/**
	 * Holds the charge target set in phase 16, and the player position captured at stateTimer 20
	 * in phases 42 and 43.
	 */
	public float targetX;
	public float targetY;
	/**
	 * Centre of the main sprite when the charge was planned. Phase 17 takes the charge direction
	 * from it, and phase 18 uses its side of the target to know when to stop.
	 */
	public float chargeOriginX;
	public float chargeOriginY;
	/**
	 * Crop rectangles for the current draw. They point into the frame tables and stay null until
	 * reset, so draw must not run before reset.
	 */
	public int[] bodyCrop;
	public int[] shieldCrop;
	public int[] leftWheelCrop;
	public int[] rightWheelCrop;
	public int[] leftGuardCrop;
	public int[] rightGuardCrop;
	/**
	 * Supplies the area bounds, difficulty, pause state, score and explosion effects.
	 */
	private Main game;
	/**
	 * Counts unpaused draws.
	 */
	public int frameCount;
	/**
	 * Set by takeDamage when health reaches 0. From then on update runs only the explosion
	 * sequence.
	 */
	public boolean destroyed = false;
	/**
	 * Step 0 to 7 of the explosion sequence; 8 or more ends the fight.
	 */
	public int explodeStep = 0;
	/**
	 * Crosshair layout for draw. Phases 1, 12, 15, 33 and 41 switch it.
	 */
	public int crosshairType = 1;
	/**
	 * Updates spent in the current phase. A phase sets it to 0 on transition and update then adds
	 * 1, so the first update of a phase sees 1.
	 */
	public int stateTimer = 0;
	/**
	 * Set for about a dozen updates, every 45 updates, while phases 7 and 8 sweep sideways.
	 */
	public boolean firing = false;
	/**
	 * Counts updates of the current volley. A volley ends when this reaches 12.
	 */
	private int fireTimer = 0;
	/**
	 * draw shows the crosshair only while this is set, and clears it when the animation ends.
	 */
	public boolean crosshairActive = false;
	/**
	 * One crop shared by all six orbs, so they always show the same frame.
	 */
	private int[] orbitCrop;
	/**
	 * Cleared by reset.
	 */
	public boolean transitioning;
	/**
	 * constructor <code>Boss One entity</code>
	 */
	public BossController(int spriteTextureId, Main gameInstance)
	{	textureId = spriteTextureId;
		// Only stores the texture and game. Sizes, positions and crops are left to reset, which
		// needs the static unitSize to be set first.
		game = gameInstance;
		active = false;
	}
	/**
	 * <code>setLeftGuardVelocity</code>
	 */
	private void setLeftGuardVelocity(float speedX, float speedY)
	{	leftGuardVelocityX = speedX;
		leftGuardVelocityY = speedY;
	}
	/**
	 * <code>updateHitboxes</code>
	 */
	private void updateHitboxes()
	{	bodyLeft = bodyX + bodyWidth/6;
		// Recomputes every box from the current positions and sizes. reset and the end of each
		// update call it, so hitTest sees the latest layout. Example: bodyWidth 90 and bodyHeight
		// 80 give a body box from bodyX + 15 to bodyX + 75 in x and from bodyY + 20 to bodyY + 60
		// in y.
		bodyBottom = bodyY + bodyHeight/4;
		bodyRight = bodyLeft + (4*(bodyWidth/6));
		bodyTop = bodyBottom + bodyHeight/2;
		hitLeft = posX + width/6;
		hitBottom = posY + height/4;
		hitRight = hitLeft + (4*(width/6));
		hitTop = hitBottom + height/2;
		// From index 9, the first entry of the fourth sprite, the left wheel box starts halfway
		// across and is half the wheel width. Below that it starts a quarter across and is a
		// quarter wide.
		if (leftWheelFrameIndex>8)
		{	leftWheelLeft =  leftWheelX + wheelWidth/2;
			leftWheelBottom = leftWheelY + wheelHeight/8;
			leftWheelRight = leftWheelLeft + wheelWidth/2;
			leftWheelTop = leftWheelBottom + wheelHeight/1.5f;
		}
		else
		{	leftWheelLeft =  leftWheelX + wheelWidth/4;
			leftWheelBottom = leftWheelY + wheelHeight/4;
			leftWheelRight = leftWheelLeft + wheelWidth/4;
			leftWheelTop = leftWheelBottom + wheelHeight/1.5f;			
		}
		// The right wheel box is a third of the wheel wide in both cases. From index 9 it starts a
		// quarter across; below that it starts at wheelWidth/1.8. Example: wheelWidth 80 gives
		// rightWheelX + 20 to + 46.7, or + 44.4 to + 71.1.
		if (rightWheelFrameIndex>8)
		{	rightWheelLeft =  rightWheelX + wheelWidth/4;
			rightWheelBottom = rightWheelY + wheelHeight/8;
			rightWheelRight = rightWheelLeft + wheelWidth/3;
			rightWheelTop = rightWheelBottom + wheelHeight/1.5f;
		}
		else
		{	rightWheelLeft =  rightWheelX + wheelWidth/1.8f;
			rightWheelBottom = rightWheelY + wheelHeight/4;
			rightWheelRight = rightWheelLeft + wheelWidth/3;
			rightWheelTop = rightWheelBottom + wheelHeight/1.5f;
		}
		// Guard boxes follow the guards only while the guards are drawn, up to phase 28. After
		// that the orb boxes take their place.
		if (phase<=28)
		{	leftGuardLeft = leftGuardX +  guardWidth/8;
			leftGuardBottom =  leftGuardY + guardHeight/4;
			leftGuardRight = leftGuardLeft + (6*(guardWidth/8));
			leftGuardTop = leftGuardBottom + (3*(guardHeight/4));
			rightGuardLeft = rightGuardX +  guardWidth/8;
			rightGuardBottom =  rightGuardY + guardHeight/4;
			rightGuardRight = rightGuardLeft + (6*(guardWidth/8));
			rightGuardTop = rightGuardBottom + (3*(guardHeight/4));
		}
	}
	/**
	 * <code>setRightGuardVelocity</code>
	 */
	private void setRightGuardVelocity(float speedX, float speedY)
	{	this.rightGuardVelocityX = speedX;
		this.rightGuardVelocityY = speedY;
	}
	/**
	 * <code>setVelocity</code>
	 */
	private void setVelocity(float vx, float vy)
	{	velocityX = vx;
		velocityY = vy;
	}
	/**
	 * <code>hitTest</code>
	 */
	public final int hitTest(float left, float bottom, float right, float top)
	{	if ((bodyLeft<right && bodyRight>left && bodyBottom<top && bodyTop>bottom)
			|| (hitLeft<right && hitRight>left && hitBottom<top && hitTop>bottom)
			|| (leftWheelLeft<right && leftWheelRight>left && leftWheelBottom<top && leftWheelTop>bottom)
			|| (rightWheelLeft<right && rightWheelRight>left && rightWheelBottom<top && rightWheelTop>bottom) )
		{	return 1;					
		}
		else if ((leftGuardLeft<right && leftGuardRight>left && leftGuardBottom<top && leftGuardTop>bottom) 
					|| (rightGuardLeft<right && rightGuardRight>left && rightGuardBottom<top && rightGuardTop>bottom))
		{	return 2;
		}
		// Boxes are tested with strict comparisons, so rectangles that only touch do not count.
		// The body, main sprite and wheels are tested first and return 1, so a rectangle that also
		// overlaps a guard still reports 1. Guards and orbs return 2, and 0 means no overlap.
		for (int i=0; i < orbCount; i++)
		{	if ((orbitBoxLeft[i]<right && orbitBoxRight[i]>left && orbitBoxBottom[i]<top && orbitBoxTop[i]>bottom) )		
			{	return 2;
			}
		}		
		return 0;
	}
	/**
	 * <code>reset</code>
	 */
	public final void reset()
	{	bodyWidth = unitSize;
		// Sizes come from the static unitSize, which must be set before this runs. Example:
		// unitSize 100 gives a 100 by 100 body and main sprite, 80 by 120 wheels, and 60 by 60
		// guards and orbs.
		bodyHeight = unitSize;
		width = unitSize;
		height = unitSize;
		wheelWidth = (unitSize/5)*4;
		wheelHeight = (unitSize/5)*6;
		guardWidth = unitSize*0.6f;		
		guardHeight = guardWidth;		
		health = this.initialHealth;
		active = true;
		transitioning = false;
		hitFlag = false;
		shotFlag = false;
		fireFlag = false;
		frameCount = 0;		
		phase = 1;
		bodyCrop = bodyFrames[0];
		shieldCrop = shieldFrames[0];
		leftWheelCrop = leftWheelFrames[0];
		rightWheelCrop = rightWheelFrames[0];
		// The left guard starts on orbitFrames and the right guard on rightGuardFrames; both
		// tables begin with the same sprite.
		leftGuardCrop = orbitFrames[0];
		rightGuardCrop = rightGuardFrames[0];
		// The boss starts above the area, half a unit over areaY + game.areaHeight, and drifts down
		// until phase 2 stops it.
		setVelocity(0f, -(game.areaHeight/300f));
		setLeftGuardVelocity(0f, 0f);
		setRightGuardVelocity(0f, 0f);
		// posX centres the main sprite horizontally in the area.
		posX = game.areaX + (game.areaWidth/2f) - (unitSize/2) ;
		posY = game.areaY + game.areaHeight + unitSize/2;
		bodyX = posX;
		bodyY = posY + (height/2.8f);		
		// The wheels hang below posY by wheelHeight/3.2 and overlap the sprite's sides
		// symmetrically. Example: unitSize 100 gives 80-wide wheels at posX - 32 and posX + 52,
		// each reaching 32 past its side.
		leftWheelX = posX - wheelWidth/2 + wheelWidth/10;
		leftWheelY = posY - (wheelHeight/3.2f);
		rightWheelX = posX + width - wheelWidth/2 - wheelWidth/10;
		rightWheelY = posY - (wheelHeight/3.2f);
		// Guards start just outside the left and right edges, two guard heights below the top of
		// the area, ready for phase 1 to slide them in.
		leftGuardX = game.areaX - this.guardWidth;
		leftGuardY = game.areaY + game.areaHeight - (guardHeight*2);
		rightGuardX = game.areaX + game.areaWidth;
		rightGuardY = leftGuardY;
		// The ring starts far outside the area so that phase 29 can draw the orbs inward.
		this.orbitRadius = game.areaWidth*1.5f;
		orbitCrop = orbitFrames[0];
		centerX = bodyX + bodyWidth/2;
		centerY = bodyY + bodyHeight/3.5f;
		// Before phase 29, every orb sits at the ring centre with a box inset by a tenth of its
		// size on each side. update does not move them until then.
		for (int i = 0; i < orbCount; i++)
		{	orbitXs[i] = centerX;
			orbitYs[i] = centerY;
			orbitBoxLeft[i] = orbitXs[i] + guardWidth/10;
			orbitBoxBottom[i] = orbitYs[i] + guardHeight/10;
			orbitBoxRight[i] =  orbitXs[i] + (9*(guardWidth/10));
			orbitBoxTop[i] = orbitYs[i] + (9*(guardHeight/10));
		}
		// Boxes must be rebuilt after the parts are placed, or hitTest would use the previous
		// fight's boxes.
		updateHitboxes();
		leftWheelFrameIndex = 0;
		rightWheelFrameIndex = 0;
		leftGuardFrameIndex = 0;
		rightGuardFrameIndex = 0;
		// Orb sprites start inside the 16..21 loop used while orbitAnimStage is 0.
		orbitFrameIndex = 16;
		guardAnimStage = 0;
		orbitAnimStage = 0;			
		crosshairType = 1;
		orbitSpeed = 2.5f;
		destroyed = false;
		explodeStep = 0;		
		explodeCount = 0;
		crosshairDone = false;
		crosshairActive = false;
		crosshairType = 1;
		crosshairFrame = 0;
	}
	/**
	 * <code>update</code>
	 */
	public final void update(float playerPositionX, float playerPositionY)
	{	if (destroyed)
		{	switch (explodeStep)
			{	case 0:
					if (5<=stateTimer)
					{	game.spawnExplosion(posX-width, posY-(height/3*1.75f), 3*width, 3*height, 1, 0);
						// Each step waits until stateTimer is 5, then spawns one burst three units
						// square, offset around posX and posY, plays the sound and moves on, so
						// bursts come every five updates. The first burst comes at once if
						// stateTimer, carried over from the phase, is already 5 or more.
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 1:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-1.5f*width, posY-0.75f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 2:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-0.5f*width, posY-0.75f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 3:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-1.75f*width, posY-1.25f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 4:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-width, posY-1.5f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 5:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-0.5f*width, posY-1.25f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 6:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-width/2, posY-0.75f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						stateTimer = 0;
						explodeStep+=1;
					}
					break;
				case 7:
					if (5 <= stateTimer)
					{	game.spawnExplosion(posX-width, posY-0.75f*height, 3*width, 3*height, 2, 0);	
						game.playExplosionSound();
						// Step 7 sends the sequence back to step 0 while explodeCount is 7 or
						// less. The eight bursts therefore play nine times, 72 in all, before step
						// 8 is reached.
						if (explodeCount<=7)
						{	explodeCount++;
							stateTimer = 0;
							explodeStep = 0;
						}
						else
						{	explodeCount = 0;
							stateTimer = 0;
							explodeStep+=1;
						}
					}
					break;
				default:
					// Once the sequence is done, every call sets game.bossGone and calls finish,
					// which clears active.
					game.bossGone = true;
					finish();
		 			break;				
			}	
			stateTimer++;
		}
		else
		{	float aimX, aimY;
			switch (phase)
			{	case 1:
					{	//stand at corner position
						// Phase 1 only waits while the downward velocity from reset keeps moving
						// the boss. With stateTimer starting at 0, the boss makes 152 moves of
						// areaHeight/300, about half the area height, before phase 2 sets the
						// velocity to zero.
						movingRight = false;
						movingDown = false;
						if (150<stateTimer)
						{	phase++;
							stateTimer = 0;
							crosshairType = 1;
							firing = false;
							fireTimer = 0;
							//set velocity
							setLeftGuardVelocity(game.areaWidth/(float)30, 0);
							setRightGuardVelocity(-(game.areaWidth/(float)30), 0);
						}
					}
					break;
				case 2:
					{	//move slower						
						setVelocity(0f, 0f);
						setLeftGuardVelocity(leftGuardVelocityX*0.9f, 0f);
						setRightGuardVelocity(rightGuardVelocityX*0.9f, 0f);
						if (30<stateTimer)
						{	phase++;
							stateTimer = 0;
							setLeftGuardVelocity(0f, 0f);
							setRightGuardVelocity(0f, 0f);
							game.fireHeld = false;
						}
					}
					break;
				case 3:
					{	//go down					
						if (10<stateTimer)
						{	setVelocity(0f, game.areaWidth/(float)300);
							setLeftGuardVelocity(0f, game.areaWidth/(float)300);
							setRightGuardVelocity(0f, game.areaWidth/(float)300);
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 4:
					{	//stand a still in position
						if (25<stateTimer)
						{	setVelocity(0f, 0f);
							setLeftGuardVelocity(0f, 0f);
							setRightGuardVelocity(0f, 0f);
							phase++;
							// Leaving with stateTimer 25 makes phase 5 last only from 26 to 111,
							// which is 86 updates.
							stateTimer = 25;
						}
					}
					break;
				case 5:
					{	//shoot
						if (110<stateTimer)
						{	phase++;
							stateTimer = 0;
						}
					}
					break;
				case 6:
					{	//stop shooting but still in place
						if (50<stateTimer)
						{	phase++;
							stateTimer = 0;							
						}
					}
					break;
				case 7:
					{	//move to left corner
						setVelocity(-(game.areaWidth/(float)250), 0f);
						setLeftGuardVelocity(-(game.areaWidth/(float)250), 0f);
						setRightGuardVelocity(-(game.areaWidth/(float)250), 0f);
						// The left wall test allows half a wheel width beyond posX, near where the
						// left wheel ends. Above 10000 health, phases 7 and 8 sweep back and
						// forth; at or below it, the next wall hit heads for the middle through
						// phase 9.
						if (posX - wheelWidth/2 < game.areaX)
						{	if (health<=10000) 
							{	phase = 9;
								movingRight = true;
							}
							else
							{	phase++;
								firing = false;
							}
							stateTimer = 0;
						}
						// A volley starts when stateTimer is 45, 90 and so on. firing then stays
						// set until fireTimer reaches 12.
						if (stateTimer%45 == 0 && 25<=stateTimer)//shoot
						{	firing = true;	
						}
						if (firing)
						{	if (12<=fireTimer)
							{	firing = false;
								fireTimer = 0;
							}
							fireTimer++;
						}
					}
					break;
				case 8:
					{	//move to right corner
						setVelocity(game.areaWidth/(float)250, 0f);
						setLeftGuardVelocity(game.areaWidth/(float)250, 0f);
						setRightGuardVelocity(game.areaWidth/(float)250, 0f);
						// Mirror of phase 7: the right wall test allows half a wheel width past
						// the main sprite's right edge.
						if (game.areaX + game.areaWidth < posX + width + wheelWidth/2)
						{	if (health<=10000) 
							{	phase = 9;
								movingRight = false;
							}
							else
							{	phase--;
								firing = false;
							}
							stateTimer = 0;
						}
						if (stateTimer%45 == 0 && 25<=stateTimer)//shoot
						{	firing = true;	
						}
						if (firing)
						{	if (12<=fireTimer)
							{	firing = false;
								fireTimer = 0;
							}
							fireTimer++;
						}						
					}
					break;
				case 9:
					{	//move to middle position
						// Phases 7 and 8 set movingRight true at the left wall, so the boss then heads
						// right toward the middle.
						if (movingRight)
						{	//go right
							setVelocity(game.areaWidth/(float)250, 0f);
							setLeftGuardVelocity(game.areaWidth/(float)250, 0f);
							setRightGuardVelocity(game.areaWidth/(float)250, 0f);
						}
						else
						{	//go left
							setVelocity(-(game.areaWidth/(float)250), 0f);
							setLeftGuardVelocity(-(game.areaWidth/(float)250), 0f);
							setRightGuardVelocity(-(game.areaWidth/(float)250), 0f);
						}
						// Phase 9 only picks the direction, then passes straight to phase 10 in
						// the same update.
						phase++;
						stateTimer = 0;
					}
					break;
				case 10:
					{	//stop at middle position
						// Stops once the main sprite's centre reaches or passes the middle from
						// the side it came from. It then starts both guards moving toward smaller
						// y at areaHeight/250.
						if ((movingRight && game.areaX + (game.areaWidth/2f) <=  posX + (width/2)) ||
								(!movingRight && posX + (width/2) <=  game.areaX + (game.areaWidth/2f)) )
						{	setVelocity(0f, 0f);
							setLeftGuardVelocity(0f, -(game.areaHeight/(float)250));
							setRightGuardVelocity(0, -(game.areaHeight/(float)250));
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 11:
					{	//ready
						// On the 16th update the descending guards are sent outward at
						// areaWidth/75 with their y motion stopped, and the guard animation moves
						// to its next stage.
						if (15<stateTimer)
						{	phase++;
							stateTimer = 0;
							guardAnimStage++;
							setLeftGuardVelocity(-(game.areaWidth/(float)75), 0f);
							setRightGuardVelocity(game.areaWidth/(float)75, 0f);
						}
					}
					break;
				case 12:
					{	//slow down
						// The 0.9 decay over 29 updates moves each guard about ten first steps
						// outward, two fifteenths of the area width.
						setLeftGuardVelocity(leftGuardVelocityX*0.9f, 0f);
						setRightGuardVelocity(rightGuardVelocityX*0.9f, 0f);
						if (28<stateTimer)
						{	setLeftGuardVelocity(0f, 0f);
							setRightGuardVelocity(0f, 0f);
							phase++;
							stateTimer = 0;
							// crosshairType picks the crosshair layout in draw: 1 under the body, 2
							// under a wheel, 3 on every orb.
							crosshairType = 3;
						}
					}
					break;
				case 13:
					{	//orb shoot
						// Phases 13 and 14 alternate every 52 updates while health is above 7500,
						// and draw turns the wheels opposite ways in each. At or below 7500 the
						// boss moves to phase 15, with movingRight set by whichever of the two it
						// left.
						if (51<stateTimer)
						{	if (health<=7500) 
							{	phase = 15;
								movingRight = true;
							}
							else
							{	phase++;	
							}
							stateTimer = 0;
						}
					}
					break;
				case 14:
					{	//orb shoot 2
						if (51<stateTimer)
						{	if (health<=7500) 
							{	phase = 15;
								movingRight = false;
							}
							else
							{	phase--;	
							}
							stateTimer = 0;
						}
					}
					break;
				case 15:
					{	//spin power
						if (100<stateTimer)
						{	phase++;
							stateTimer = 0;
							crosshairType = 1;
						}
					}
					break;
				case 16:
					{	//start
						if (5<stateTimer)
						{	//follow player position
							aimX = playerPositionX;
							// With y up, a player within 2.5 main-sprite heights of the top of the
							// area is aimed at directly. A player lower down makes the target 2.5
							// heights above them.
							if (game.areaY + game.areaHeight - (2.5f*(height)) <= playerPositionY) //checks height
							{	aimY = playerPositionY;
							}
							else
							{	aimY = playerPositionY + (2.5f*(height));
							}
							this.targetX = aimX; 
							this.targetY = aimY; 
							// The charge starts from the centre of the main sprite.
							this.chargeOriginX = posX + width/2; 
							this.chargeOriginY = posY + height/2; 
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 17:
					{	//charge towards target
						final float chargeSpeed = game.areaHeight/50f;
						// Unit direction from the boss centre to the target, scaled by
						// game.areaHeight/50. Example: origin (100, 300) and target (400, 700) give
						// length 500 and direction (0.6, 0.8). A zero length would divide by zero,
						// so it skips straight to the pause in phase 19.
						double length = Math.sqrt((chargeOriginX - targetX)*(chargeOriginX - targetX) + (chargeOriginY - targetY)*(chargeOriginY - targetY));
						if (length!=0)
						{	velocityX = -((chargeOriginX - targetX)/(float)length)*chargeSpeed;
							velocityY = -((chargeOriginY - targetY)/(float)length)*chargeSpeed;
							phase++;
							stateTimer = 0;
						}
						else
						{	//already at target. skip the charge
							phase+=2;
							stateTimer = 0;
						}
					}
					break;
				case 18:
					{	//stop once the target is reached
						// Each axis stops once the centre reaches or passes the target in the
						// direction of travel, read from the sign of chargeOrigin minus target.
						// Example: origin x 100 and target x 400 give -300, so x stops when the
						// centre is at 400 or more. The centre is not moved back onto the target.
						float bossCenterX = posX + width/2;
						float bossCenterY = posY + height/2;
						if(velocityX!=0 && ((chargeOriginX - targetX <= 0 && targetX<=bossCenterX) || (0<=chargeOriginX - targetX && bossCenterX<=targetX)) )
						{	//stop x
							velocityX = 0;
						}
						if(velocityY!=0 && ((chargeOriginY - targetY <= 0 && targetY<=bossCenterY) || (0<=chargeOriginY - targetY && bossCenterY<=targetY)) )
						{	//stop y
							velocityY = 0;
						}
						if (velocityX==0 && velocityY==0)
						{	phase++;
							// Entering phase 19 with stateTimer 25 shortens its pause to 51
							// updates.
							stateTimer = 25;
						}
					}
					break;
				case 19:
					{	//pause for a while
						if (75<stateTimer)
						{	phase++;
							stateTimer = 0;
						}
					}
					break;
				case 20:
					{	//repeat the charge or go on
						// Charges repeat from phase 16 until a pause ends with health at 5000 or
						// less.
						if (10<stateTimer)
						{	if (health<=5000)
							{	phase++;
							}
							else
							{	phase = 16;
							}
							stateTimer = 0;
						}
					}
					break;
				case 21:
					{	//go center
						// If the centre is already exactly in the middle, phase 22 is skipped.
						if (game.areaX + (game.areaWidth/2f) < posX + (width/2))
						{	setVelocity(-(game.areaWidth/(float)150), 0f);
							movingRight = false;
							phase++;
						}
						else if (posX + (width/2) < game.areaX + (game.areaWidth/2f))
						{	setVelocity((game.areaWidth/(float)150), 0f);
							movingRight = true;
							phase++;
						}
						else
						{	phase+=2;
						}
						stateTimer = 0;
					}
					break;
				case 22:
					{	//is it center yet ?
						if (movingRight)
						{
							if ((game.areaX + (game.areaWidth/2f)) - (width/2) <= posX)
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
							}
						}
						else
						{	 if (posX <= (game.areaX + (game.areaWidth/2f)) - (width/2))
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
							}
						}						
					}
					break;
				case 23:
					{	//take target distance fron bottom of screen
						// The target is the boss top at three quarters of the area height, and
						// movingDown records that the boss must come down.
						if (posY + height < game.areaY + ((game.areaHeight/4f)*3))
						{	setVelocity(0f, game.areaHeight/(float)200);
							movingDown = false;
						}
						else
						{	setVelocity(0f, -(game.areaHeight/(float)200));			
							movingDown = true;
						}
						phase++;
						stateTimer = 0;
					}
					break;
				case 24:
					{	//in distance yet ?
						// Stops on the update in which the top edge reaches or crosses the
						// three-quarter line from the side phase 23 chose.
						if (movingDown)
						{	if (posY + height <= (game.areaY + ((game.areaHeight/4f)*3)))
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
							}
						}
						else
						{	if ((game.areaY + ((game.areaHeight/4f)*3)) <= posY + height)
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
							}							
						}						
					}
					break;
				case 25:
					{	//prepare for action
						// Moves the guard animation on again and sends the guards inward at
						// areaWidth/75 and toward smaller y at areaHeight/150. Phase 26 then
						// decays both components by 0.9.
						guardAnimStage++;
						setLeftGuardVelocity(game.areaWidth/(float)75, -(game.areaHeight/(float)150));
						setRightGuardVelocity(-(game.areaWidth/(float)75), -(game.areaHeight/(float)150));
						phase++;
						stateTimer = 0;
					}
					break;
				case 26:
					{	//slow down
						setLeftGuardVelocity(leftGuardVelocityX*0.9f, leftGuardVelocityY*0.9f);
						setRightGuardVelocity(rightGuardVelocityX*0.9f, rightGuardVelocityY*0.9f);
						if (28<stateTimer)
						{	setLeftGuardVelocity(0, 0);
							setRightGuardVelocity(0, 0);
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 27:
					{	//move guards outwards
						// After a short wait the guards head outward at areaWidth/150.
						if (5<stateTimer )
						{	setLeftGuardVelocity(-(game.areaWidth/(float)150), 0f);
							setRightGuardVelocity(game.areaWidth/(float)150, 0f);
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 28:
					{	//power up
						// Multiplying by 1.1 each update speeds the guards up until both lie
						// wholly outside the area: the left guard more than a guard width left of
						// areaX, the right guard past the right edge.
						setLeftGuardVelocity(leftGuardVelocityX*1.1f, 0f);
						setRightGuardVelocity(rightGuardVelocityX*1.1f, 0f);
						if (leftGuardX<game.areaX-this.guardWidth && game.areaX+ game.areaWidth<rightGuardX)
						{	setLeftGuardVelocity(0f, 0f);
							setRightGuardVelocity(0f, 0f);
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 29:
					{	//pause while the orbs close in
						// The ring shrinks from 1.5 to a quarter of areaWidth by areaWidth/100 per
						// update. That takes 125 of the 176 updates this phase waits.
						if (175<stateTimer)
						{	phase++;
							stateTimer = 0;
						}
					}
					break;
				case 30:
					{	//speed up the orbs
						// Compounding 1.05 over 36 updates raises 2.5 degrees per update to about
						// 14.5.
						orbitSpeed*=1.05f;
						if (35<stateTimer)
						{	phase++;
							stateTimer = 0;
						}
					}
					break;
				case 31:
					{	//move in a random diagonal direction
						float diagonalSpeed;
						// Difficulty 2 moves faster: game.areaHeight/60 instead of /75.
						if (game.getDifficulty()==2)
						{	diagonalSpeed = game.areaHeight/60f; 
						}
						else 
						{	diagonalSpeed = game.areaHeight/75f; 
						}
						if (10<stateTimer)
						{	//get random direction
							// outcome runs from 0 to 9. The even values 0, 2 and 4 give -x +y; 6
							// and 8 give +x +y; 1 and 3 give +x -y; 5, 7 and 9 give -x -y. The
							// four diagonals therefore have chances of 3, 2, 2 and 3 in 10, and
							// both axes use the same speed.
							int outcome = (int)(Math.random()*10);
							if (outcome%2==0)
							{	if (outcome<5)
								{	velocityX = -diagonalSpeed;
									velocityY = diagonalSpeed;
								}
								else
								{	velocityX = diagonalSpeed;
									velocityY = diagonalSpeed;
								}
							}
							else
							{	if (outcome<5)
								{	velocityX = diagonalSpeed;
									velocityY = -diagonalSpeed;
								}
								else
								{	velocityX = -diagonalSpeed;
									velocityY = -diagonalSpeed;
								}
							}
							phase++;
							stateTimer = 0;
						}
					}
					break;
				case 32:
					{	//moving, bouncing off the borders
						// A velocity component flips when the main sprite lies past the matching
						// edge of the area.
						if (posX + width > game.areaWidth + game.areaX || posX < game.areaX)
						{	velocityX = -velocityX;
						}
						if (posY + height > game.areaY + game.areaHeight || posY < game.areaY)
						{	velocityY = -velocityY;
						}
						// After 200 updates the bouncing stops once the boss is wholly inside the
						// inner region. Its bottom must be at or above 0.625 of game.areaHeight over
						// areaY, its top at or below 0.9, and it must sit horizontally within
						// the middle three quarters.
						if ((200<stateTimer) && (game.areaY + ((game.areaHeight/2f)*1.25f) <= posY && posY + height <= game.areaY + ((game.areaHeight/10f)*9)) //checks height
								&& (game.areaX + (game.areaWidth/8f) <= posX && posX + width <= game.areaX + ((game.areaWidth/8f)*7)) )//checks width
						{	stateTimer = 0;
							setVelocity(0f, 0f);
							phase++;
						}
					}
					break;
				case 33:
					{	//slow down before attack
						// For updates 1 to 39, orbitSpeed falls by 5% each update, then snaps back
						// to 2.5. Meanwhile the ring grows from areaWidth/4 to areaWidth/2.25 at
						// areaWidth/150 per update, which takes about 30 updates.
						if (stateTimer<40)
						{	orbitSpeed*=0.95f;
						}
						else
						{	orbitSpeed = 2.5f;						
						}
						if (50<stateTimer)
						{	stateTimer = 0;
							phase++;
							repeatCount = 0;
							crosshairType = 2;
						}
					}
					break;
				case 34:
					{	//prepare shield
						// Phases 34 and 35 run 66 updates each and pair up twice, going 34, 35,
						// 34, 35 and then 36, because phase 35 returns to 34 only while
						// repeatCount is 0. draw aims the wheel crosshair at the left wheel in 34
						// and at the right wheel in 35.
						if (65<stateTimer)
						{	phase++;
							stateTimer = 0;
						}
					}
					break;
				case 35:
					{	//fire shield
						if (65<stateTimer)
						{	if (repeatCount>0)
							{	movingRight = false;
								phase++;
							}
							else
							{	repeatCount++;
								phase--;	
							}
							stateTimer = 0;
						}
					}
					break;
				case 36:
					{	//retract shield
						// After 51 updates the ring has shrunk back. Above a quarter of
						// initialHealth, the boss returns to phase 30 for another speed-up, bounce
						// and shield round.
						if (50<stateTimer)
						{	if (health<=this.initialHealth/4)
							{	stateTimer = 0;
								phase++;
							}
							else
							{	stateTimer = 0;
								phase = 30;
							}
							repeatCount = 0;
						}
					}
					break;
				case 37:
					{	//second half : move to center
						// Repeats the centring of phases 21 and 22 while the orbs keep turning.
						if (game.areaX + (game.areaWidth/2f) < posX + (width/2))
						{	setVelocity(-(game.areaWidth/(float)150), 0f);
							movingRight = false;
							phase++;
						}
						else if (posX + (width/2) < game.areaX + (game.areaWidth/2f))
						{	setVelocity((game.areaWidth/(float)150), 0f);
							movingRight = true;
							phase++;
						}
						else
						{	phase+=2;
						}
						stateTimer = 0;
					}
					break;
				case 38:
					{	//is at center yet ?
						if (movingRight)
						{
							if ((game.areaX + (game.areaWidth/2f)) - (width/2) <= posX)
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
							}
						}
						else
						{	 if (posX <= (game.areaX + (game.areaWidth/2f)) - (width/2))
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
							}
						}						
					}
					break;
				case 39:
					{	//take target distance fron bottom of screen
						if (posY + height < game.areaY + ((game.areaHeight/4f)*3))
						{	setVelocity(0f, game.areaHeight/(float)200);
							movingDown = false;
						}
						else
						{	setVelocity(0f, -(game.areaHeight/(float)200));			
							movingDown = true;
						}
						phase++;
						stateTimer = 0;
					}
					break;
				case 40:
					{	//in distance yet ?
						// The stop height is 0.8 of game.areaHeight, while phase 39 chose the direction
						// at 0.75. A boss whose top lies between the two stops at once.
						if (movingDown)
						{	if (posY + height <= (game.areaY + ((game.areaHeight/4f)*3.2f)))
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
								// orbitAnimStage moves the orb animation to its next stage in draw.
								orbitAnimStage++;
							}
						}
						else
						{	if ((game.areaY + ((game.areaHeight/4f)*3.2f)) <= posY + height)
							{	setVelocity(0f, 0f);
								phase++;
								stateTimer = 0;
								orbitAnimStage++;
							}							
						}						
					}
					break;
				case 41:
					{	//slow down before attack sequence
						// orbitSpeed settles at 1.5 here, slower than the 2.5 of the first half.
						if (stateTimer<10)
						{	orbitSpeed*=0.95f;
						}
						else
						{	orbitSpeed = 1.5f;
						}
						if (30<stateTimer)
						{	phase++;
							stateTimer = 0;
							crosshairType = 3;
						}
					}
					break;
				case 42:
					{	//start first attack sequence			
						// The target is sampled once, at stateTimer 20, from the player position
						// passed to update.
						if (20==stateTimer)
						{	this.targetX = playerPositionX; 
							this.targetY = playerPositionY; 
						}
						if (50<stateTimer)
						{	if (health<=this.initialHealth/13)
							{	movingRight = true;
								// At or below initialHealth/13, which is 961 with integer
								// division, the alternation between 42 and 43 ends in phase 44,
								// which has no exit of its own.
								phase = 44; //go straight to attack sequence 3
							}
							else
							{	repeatCount++;
								phase+=1; //sequence 2
							}
							stateTimer = 0;
						}
					}
					break;
				case 43:
					{	//start first variation of attack sequence			
						if (20==stateTimer)
						{	this.targetX = playerPositionX; 
							this.targetY = playerPositionY; 
						}
						if (50<stateTimer)
						{	if (health<=this.initialHealth/13)
							{	movingRight = false;
								phase = 44; //go straight to attack sequence 3
							}
							else
							{	repeatCount++;
								phase-=1; //sequence 1
							}
							stateTimer = 0;
						}
					}
					break;
				case 44:
					{	//last attack sequence
						// Over its first 14 updates, orbitSpeed grows by 5% each update, from 1.5
						// to about 2.97, and then stays there.
						if (stateTimer < 15)
						{	orbitSpeed*=1.05f;
						}
					}
					break;
				default:
					break;
			}
			//move
			posX += velocityX;
			// Velocities chosen by the switch above take effect in this same update.
			posY += velocityY;
			//body adjustment
			bodyX = posX;
			bodyY = posY + (height/2.8f);
			//wheels adjustment
			leftWheelX += velocityX;
			leftWheelY += velocityY;
			rightWheelX += velocityX;
			rightWheelY += velocityY;
			// Guards move only up to phase 28. From phase 29 the orbs take their place and are
			// placed from the body instead.
			if (phase<=28)
			{	//guards adjustment
				leftGuardX += leftGuardVelocityX;
				leftGuardY += leftGuardVelocityY;
				rightGuardX += rightGuardVelocityX;
				rightGuardY += rightGuardVelocityY;
			}
			else if (29<=phase)
			{	//center adjustment
				// The ring centre sits on the body's horizontal middle, bodyHeight/3.5 above the
				// body's bottom.
				centerX = bodyX + bodyWidth/2;
				centerY = bodyY + bodyHeight/3.5f;
				// Each phase picks how the ring radius changes. Every case except 40 also turns
				// the ring by orbitSpeed, so the orbs stop turning only in phase 40.
				switch(phase)
				{	case 29:
						if (game.areaWidth/4f <= orbitRadius)
						{	orbitRadius-=game.areaWidth/100f;
							// The clamp to areaWidth/4, together with radiusGrowing set to true,
							// prepares phase 33 to grow the ring.
							if (orbitRadius<=game.areaWidth/4f) 
							{	orbitRadius = game.areaWidth/4f;
								radiusGrowing = true;
							}
						}
						orbitAngle -= orbitSpeed;
						break;	
					case 33:
						if (radiusGrowing && orbitRadius<=game.areaWidth/(float)2.25)
						{	orbitRadius+=game.areaWidth/150f;
							if (game.areaWidth/(float)2.25<=orbitRadius) 
							{	orbitRadius = game.areaWidth/(float)2.25;
								radiusGrowing = false;
							}
						}
						orbitAngle -= orbitSpeed;
						break;
					case 36:
						// Shrinks only after phase 33 has cleared radiusGrowing, and goes back to
						// areaWidth/4 at areaWidth/150 per update.
						if (!radiusGrowing && game.areaWidth/4f <= orbitRadius)
						{	orbitRadius-=game.areaWidth/150f;
							if (orbitRadius<=game.areaWidth/4f) 
							{	orbitRadius = game.areaWidth/4f;
								radiusGrowing = true;
							}
						}
						orbitAngle -= orbitSpeed;
						break;
					case 40:
						// Sets growth again for phase 41, whatever phase 36 left.
						radiusGrowing = true;
						break;
					case 41:
						if (radiusGrowing && orbitRadius<=game.areaWidth/(float)2.50)
						{	orbitRadius+=game.areaWidth/150f;
							if (game.areaWidth/(float)2.50<=orbitRadius) 
							{	orbitRadius = game.areaWidth/(float)2.50;
								radiusGrowing = false;
							}
						}
						orbitAngle -= orbitSpeed;
						break;
					default:
						orbitAngle -= orbitSpeed;
				}
				// Six orbs spaced offsetAngle degrees apart fill the whole circle (6 × 60 = 360),
				// so changing orbCount needs a matching spacing. orbitAngle is in degrees and is
				// converted to radians below. It falls by orbitSpeed each update, so the ring turns
				// clockwise in the y-up draw coordinates. Subtracting half the orb size centres
				// each sprite on its circle point.
				int offsetAngle = 60;				
				for (int i = 0; i < orbCount; i++)
				{	double angle = ((Math.PI/180)*(orbitAngle+i*offsetAngle));
					// Example: orbitAngle 0 puts orb 0 at orbitRadius to the right of the centre
					// and orb 1 at 60 degrees above that direction.
					orbitXs[i] = centerX + orbitRadius*(float)Math.cos(angle) - guardWidth/2;
					orbitYs[i] = centerY + orbitRadius*(float)Math.sin(angle) - guardHeight/2;
					// Orb boxes cover the sprite's middle. Example: guardWidth 60 gives x + 7.5 to x
					// + 45.
					orbitBoxLeft[i] = orbitXs[i] + guardWidth/8;
					orbitBoxBottom[i] = orbitYs[i] + guardHeight/4;
					orbitBoxRight[i] =  orbitXs[i] + (6*(guardWidth/8));
					orbitBoxTop[i] = orbitYs[i] + (3*(guardHeight/4));
				}
			}
			// Boxes are rebuilt after every move, so hitTest matches the positions the next draw
			// uses.
			updateHitboxes();			
			stateTimer++;
		}
	}
	/**
	 * <code>takeDamage</code>
	 */
	public final void takeDamage(int part, int damage)
	{	switch (part)
		{	case 1:
				game.addScore(10);
				// Only part 1, the code hitTest returns for the body, main sprite and wheels, has
				// an effect; guard and orb hits, code 2, are ignored. Health is not clamped and
				// can go below 0.
				hitFlag = true;
				health-=damage;
				// Every part 1 hit scores 10, even after destruction. The destruction bonus is
				// paid once because destroyed is checked.
				if (health<=0 && !destroyed)
				{	game.addScore(5000000);
					destroyed = true;							
					// Enemy shots are cleared at the moment of destruction, and update switches to
					// the explosion sequence on its next call.
					game.clearEnemyShots();
				}				
				break;
			default:
				break;
		}	
	}
	/**
	 * <code>draw</code>
	 */
	public final void draw(GL10 gl)
	{	gl.glColor4x(65536, 65536, 65536, 65536);
		gl.glMatrixMode(GL10.GL_MODELVIEW); 
		gl.glLoadIdentity();
		// translate it to the proper location
		gl.glTranslatef(0.0f, 0.0f, 0.0f);
		
		gl.glActiveTexture(GL11.GL_TEXTURE0);
		gl.glBindTexture(GL11.GL_TEXTURE_2D, textureId);	
		gl.glEnable(GL11.GL_TEXTURE_2D);
		
		// While paused, the indices and crops stay as they are and the last frame is drawn again.
		if (!game.isPaused())
		{	switch(phase)
			{	case 7:
				case 13:
				case 34:
				case 42:
					// This first switch pulls indices that the previous phase's stepping left out
					// of range back into the tables before they are read, since the phase may have
					// changed since the last draw. Groups that step an index down clamp it at 0,
					// and groups that step it up clamp it at 20.
					if (leftWheelFrames.length-1<leftWheelFrameIndex) leftWheelFrameIndex = leftWheelFrames.length-1;
					if (rightWheelFrameIndex<0) rightWheelFrameIndex = 0;
					break;
				case 8:
				case 14:
				case 35:
				case 43:
					if (leftWheelFrameIndex<0) leftWheelFrameIndex = 0;
					if (rightWheelFrames.length-1<rightWheelFrameIndex) rightWheelFrameIndex = rightWheelFrames.length-1;
					break;
				case 4:
				case 5:
				case 19:
					if (leftWheelFrames.length-1<leftWheelFrameIndex) leftWheelFrameIndex = leftWheelFrames.length-1;
					if (rightWheelFrames.length-1<rightWheelFrameIndex) rightWheelFrameIndex = rightWheelFrames.length-1;
					break;
				case 6:
				case 20:
					// In phases 6 and 20 both indices count down to 6 and then stay there, because
					// each draw clamps them back to 6 before stepping them to 5. Example: starting
					// from 20 takes 14 draws.
					if (leftWheelFrameIndex<=6) leftWheelFrameIndex = 6;
					if (rightWheelFrameIndex<=6) rightWheelFrameIndex = 6;
					break;
				case 30:
				case 31:
				case 32:
					if (leftWheelFrameIndex<0) leftWheelFrameIndex = 0;
					if (rightWheelFrameIndex<0) rightWheelFrameIndex = 0;
					break;
				case 9:
				case 10:
				case 15:
				case 36:
				case 44:
					// With these clamps and the opposite steps taken below, both indices are shown
					// at 6 in these phases whichever way movingRight points.
					if (movingRight)
					{	if (leftWheelFrameIndex<=6) leftWheelFrameIndex = 6;
						if (6<=rightWheelFrameIndex) rightWheelFrameIndex = 6;
					}
					else
					{	if (6<=leftWheelFrameIndex) leftWheelFrameIndex = 6;
						if (rightWheelFrameIndex<=6) rightWheelFrameIndex = 6;
					}
					break;	
				case 99:
					if (leftWheelFrames.length-1<leftWheelFrameIndex) leftWheelFrameIndex = 0;
					if (rightWheelFrames.length-1<rightWheelFrameIndex) rightWheelFrameIndex = 0;
					break;
				default:
					// Every phase not listed shows frame 6 and then steps past it, so the next
					// draw sets 6 again.
					leftWheelFrameIndex = 6;
					rightWheelFrameIndex = 6;
					break;
			}			
			if (hitFlag)
			{	bodyCrop = bodyHitFrames[0];
				shieldCrop = shieldHitFrames[0];
				leftWheelCrop = leftWheelHitFrames[leftWheelFrameIndex];
				rightWheelCrop = rightWheelHitFrames[rightWheelFrameIndex];
			}
			else
			{	bodyCrop = bodyFrames[0];
				shieldCrop = shieldFrames[0];
				leftWheelCrop = leftWheelFrames[leftWheelFrameIndex];
				rightWheelCrop = rightWheelFrames[rightWheelFrameIndex];
			}
			// Clearing here makes each hit flash for one unpaused draw, however many hits came in
			// since the last draw.
			hitFlag = false;
			shotFlag = false;
			fireFlag = false;
			// This second switch steps the indices for the next draw. Phases 1 to 3 hold 6; phases
			// 4, 5 and 19 roll both up to 20; phases 6, 20 and 30 to 32 roll both down; the
			// sideways and turning phases move them in opposite directions.
			switch(phase)
			{	case 1:
				case 2:
				case 3:
					leftWheelFrameIndex = 6;
					rightWheelFrameIndex = 6;
					break;
				case 4:
				case 5:
				case 19:
					leftWheelFrameIndex++;
					rightWheelFrameIndex++;
					if (leftWheelFrames.length-1<leftWheelFrameIndex) leftWheelFrameIndex = leftWheelFrames.length-1;
					if (rightWheelFrames.length-1<rightWheelFrameIndex) rightWheelFrameIndex = rightWheelFrames.length-1;
					break;
				case 6:
				case 20:
				case 30:
				case 31:
				case 32:
					leftWheelFrameIndex--;
					rightWheelFrameIndex--;
					break;
				case 7:
				case 13:
				case 34:
				case 42:					
					leftWheelFrameIndex++;
					rightWheelFrameIndex--;
					if (leftWheelFrames.length-1<leftWheelFrameIndex) leftWheelFrameIndex = leftWheelFrames.length-1;
					if (rightWheelFrameIndex<0) rightWheelFrameIndex = 0;
					break;
				case 8:
				case 14:
				case 35:
				case 43:
					leftWheelFrameIndex--;
					rightWheelFrameIndex++;
					if (leftWheelFrameIndex<0) leftWheelFrameIndex = 0;
					if (rightWheelFrames.length-1<rightWheelFrameIndex) rightWheelFrameIndex = rightWheelFrames.length-1;
					break;
				case 9:
				case 10:
				case 15:
				case 36:
				case 44:
					if (movingRight)
					{	leftWheelFrameIndex--;
						rightWheelFrameIndex++;
						if (leftWheelFrameIndex<0) leftWheelFrameIndex = 0;
						if (rightWheelFrames.length-1<rightWheelFrameIndex) rightWheelFrameIndex = rightWheelFrames.length-1;
					}
					else
					{	leftWheelFrameIndex++;
						rightWheelFrameIndex--;
						if (leftWheelFrames.length-1<leftWheelFrameIndex) leftWheelFrameIndex = leftWheelFrames.length-1;
						if (rightWheelFrameIndex<0) rightWheelFrameIndex = 0;
					}
					break;
				default:
					leftWheelFrameIndex++;
					rightWheelFrameIndex++;
					break;			
			}	
			//guard animation
			switch(guardAnimStage)
			{	case 0:
					if (5<leftGuardFrameIndex) leftGuardFrameIndex = 0;
					// Stage 0 loops indices 0 to 5, showing three sprites for two draws each.
					if (5<rightGuardFrameIndex) rightGuardFrameIndex = 0;
					break;							
				// Stage 1 loops 16 to 21, then also runs the stage 2 checks. After the first draw
				// those checks find no index at 0, so phase 25 is what moves this stage on.
				case 1:
					if (21<leftGuardFrameIndex) leftGuardFrameIndex = 16;
					if (21<rightGuardFrameIndex) rightGuardFrameIndex = 16;
					// falls through
				case 2:
					// Stage 2 plays on to the end of its table, wraps to 0, and on that same draw
					// moves to stage 3, whose 0 to 5 loop matches stage 0.
					if (orbitFrames.length-1<leftGuardFrameIndex) leftGuardFrameIndex = 0;
					if (rightGuardFrames.length-1<rightGuardFrameIndex) rightGuardFrameIndex = 0;
					if (leftGuardFrameIndex==0 || rightGuardFrameIndex==0)
					{	guardAnimStage++;
					}
					break;
				case 3:
					if (5<leftGuardFrameIndex) leftGuardFrameIndex = 0;
					if (5<rightGuardFrameIndex) rightGuardFrameIndex = 0;
					break;
				default:
					break;
			}
			leftGuardCrop = orbitFrames[leftGuardFrameIndex];
			rightGuardCrop = rightGuardFrames[rightGuardFrameIndex];
			leftGuardFrameIndex++;
			rightGuardFrameIndex++;
			// Orb frames follow the same pattern. Stage 0 loops 16 to 21, starting from the 16
			// that reset sets. Phase 40 raises the stage so the whole table plays once, and the
			// wrap to 0 moves it to stage 2, which loops 0 to 5.
			switch(orbitAnimStage)
			{	case 0:
					if (21<orbitFrameIndex) orbitFrameIndex = 16;
					break;
				case 1:
					if (orbitFrames.length-1<orbitFrameIndex) orbitFrameIndex = 0;
					if (orbitFrameIndex==0)
					{	orbitAnimStage++;
					}
					break;
				case 2:
					if (5<orbitFrameIndex) orbitFrameIndex = 0;
					break;
				default:
					break;
			}
			orbitCrop = orbitFrames[orbitFrameIndex];
			orbitFrameIndex++;
			frameCount++;
		}
		//--------------------------------
		//draw player
		//--------------------------------
		((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, shieldCrop, 0);
		((GL11Ext)gl).glDrawTexfOES(posX, posY, 0f, width, height);		
		((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, leftWheelCrop, 0);
		((GL11Ext)gl).glDrawTexfOES(leftWheelX, leftWheelY, 0f, wheelWidth, wheelHeight);
		((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rightWheelCrop, 0);
		((GL11Ext)gl).glDrawTexfOES(rightWheelX, rightWheelY, 0f, wheelWidth, wheelHeight);
		// Later draws cover earlier ones. The shieldCrop rectangle and the wheels sit under the
		// body. Up to phase 28 the guards go over it; from 29 on the orbs go under it.
		if (phase<=28)
		{	//draw body
			((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, bodyCrop, 0);
			((GL11Ext)gl).glDrawTexfOES(bodyX, bodyY, 0f, bodyWidth, bodyHeight);
			//draw left guard
			((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, leftGuardCrop, 0);
			((GL11Ext)gl).glDrawTexfOES(leftGuardX, leftGuardY, 0f, guardWidth, guardHeight);
			//draw right guard
			((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rightGuardCrop, 0);
			((GL11Ext)gl).glDrawTexfOES(rightGuardX, rightGuardY, 0f, guardWidth, guardHeight);
		}
		else if (29<=phase)
		{	for (int i = 0; i < orbCount; i++)
			{	((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, orbitCrop, 0);
				((GL11Ext)gl).glDrawTexfOES(orbitXs[i], orbitYs[i], 0f, guardWidth, guardHeight);
			}
			//draw body
			((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, bodyCrop, 0);
			((GL11Ext)gl).glDrawTexfOES(bodyX, bodyY, 0f, bodyWidth, bodyHeight);				
		}
		//----------------------------------
		if (crosshairActive)
		{	int maxFrame = 13;
			// The crosshair grows by cellSize/8 per frame from cellSize/2. Example: cellSize 64
			// gives 32 at frame 0 and 128 at frame 12. crosshairY drops by half the growth, so the
			// square widens equally above and below its start line.
			float crosshairGrowthFactor = Main.cellSize/8f;
			float crosshairStartSize = Main.cellSize/2f;
			float crosshairSize = crosshairStartSize+(crosshairFrame*crosshairGrowthFactor);
			float crosshairCenterX = posX;
			float crosshairCenterY = posY;
			float crosshairX;
			((GL11)gl).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crosshairCrop, 0);
			// The square's bottom starts a tenth of a main-sprite height below the left wheel's
			// origin.
			float crosshairY = leftWheelY - height/10 - (crosshairGrowthFactor*crosshairFrame)/2;
			// Types 1 and 2 centre the square horizontally on their target. Any type other than 1,
			// 2 or 3 draws nothing, but still ends after the default 13 frames.
			if (crosshairType==1)
			{	crosshairCenterX = posX + width/2; 
				crosshairX = crosshairCenterX - crosshairSize/2;
				((GL11Ext)gl).glDrawTexfOES(crosshairX, crosshairY, 0f, crosshairSize, crosshairSize);
				maxFrame = 25;
			}
			else if (crosshairType==2)
			{	float wheelCrosshairX;
				// Phase 34 aims at the left wheel and any other phase at the right wheel, so the
				// crosshair alternates as phases 34 and 35 alternate.
				if (phase==34)
				{	wheelCrosshairX = leftWheelX+wheelWidth/1.5f - crosshairSize/2;
				}
				else
				{	wheelCrosshairX = rightWheelX+wheelWidth/2.8f - crosshairSize/2;
				}
				((GL11Ext)gl).glDrawTexfOES(wheelCrosshairX, crosshairY, 0f, crosshairSize, crosshairSize);
				maxFrame = 15;
			}
			else if (crosshairType==3)
			{	//draw new crosshair location
				for (int i = 0; i < orbCount; i++)
				{	crosshairCenterY = orbitYs[i]+guardHeight/4.5f;
					crosshairY = crosshairCenterY - crosshairSize/2;
					crosshairCenterX = orbitXs[i]+guardWidth/2;
					crosshairX = crosshairCenterX - crosshairSize/2;
					((GL11Ext)gl).glDrawTexfOES(crosshairX, crosshairY, 0f, crosshairSize, crosshairSize);
				}
				maxFrame = 10;
			}
			if (!game.isPaused()) crosshairFrame++;
			// Lengths are 25 frames for mode 1, 15 for mode 2 and 10 for mode 3. The count
			// advances only when unpaused. Ending clears crosshairActive and sets crosshairDone.
			if (maxFrame<=crosshairFrame)
			{	crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
		}
	}
	/**
	 * <code>finish</code>
	 */
	public final void finish()
	{	active = false;
		stateTimer = 0;
		repeatCount = 0;		
	}	
}
