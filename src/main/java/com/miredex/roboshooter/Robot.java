/*
 * Runs one boss enemy made of a body, an arm, a leg and two drones. A state machine driven by
 * update() moves it through entry, sweeping, bouncing and exit phases, and update() also steers
 * launched drones toward a point the caller gives on each tick. reset() must run first, because it
 * sizes every part from unitSize, places each part relative to the game area, and sets health,
 * alive flags and sprite crops. hitTest() maps a shot box to a part code that takeDamage()
 * accepts, and draw() renders the parts and also advances their animation. The parts pass state
 * through shared fields: takeDamage() sets hit flags that draw() shows once and then clears, and
 * an arm or leg death sets a drone state to 1, which draw() moves to 2 so that update() starts
 * steering that drone.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * One boss made of a body, an arm, a leg and two drones. Each part has its own box, health, alive
 * flag and sprite. update() moves it one tick, draw() draws it and advances its animation, and
 * takeDamage() applies damage using the codes that hitTest() returns.
 */
public final class Robot {
    /**
     * Base size for every part. reset() copies it into the body, limb and drone sizes, so it has
     * to be set before reset(), and a later change has no effect until the next reset().
     */
    public static float unitSize;

    // hit boxes
    public float bodyLeft;
    public float bodyTop;
    public float armLeft;
    public float armTop;
    public float legLeft;
    public float legTop;
    public float frontLeft;
    public float frontTop;
    public float rearLeft;
    public float rearTop;
    /**
     * updateBounds() rebuilds each right and bottom edge from the matching left and top plus an
     * inset size, so the four edges of one part stay consistent. An edge assigned by hand is
     * overwritten on the next update().
     */
    public float bodyRight;
    public float bodyBottom;
    public float armRight;
    public float armBottom;
    public float legRight;
    public float legBottom;
    public float frontRight;
    public float frontBottom;
    public float rearRight;
    public float rearBottom;

    /**
     * Body velocity in units per tick, set by the state machine. It moves the body, the live arm
     * and leg, and any drone whose state is not 2.
     */
    public float velocityX;
    public float velocityY;
    /**
     * Per-drone velocities, used only while that drone's state is 2. On a new Robot they are 0 by
     * Java default, and with a zero velocity the first steering tick snaps straight to the aim.
     */
    public float frontVelocityX;
    public float frontVelocityY;
    public float rearVelocityX;
    public float rearVelocityY;

    /**
     * Set only by reset(). With unitSize 100 the body is 100 by 100, the arm and leg are 50 by
     * 100, and each drone is 60 by 60.
     */
    public float bodyWidth;
    public float bodyHeight;
    public float limbWidth;
    public float limbHeight;
    public float droneWidth;
    public float droneHeight;

    /**
     * A crop is four ints: x, y, width and height in texture pixels, for GL_TEXTURE_CROP_RECT_OES.
     * The negative height flips the sprite vertically. Each crop field points at one row of a
     * frame table and does not copy it.
     */
    public int[] rearCrop;
    /**
     * Horizontal stop point for state 6. It is recomputed on each state-1 tick from
     * game.fieldWidth rather than from the area bounds.
     */
    private float centerX;
    /**
     * Counts finished bounce rounds. State 16 raises it, and the exit of state 1 and deactivate()
     * zero it. Once it reaches 4, state 7 sends the boss to its exit.
     */
    private int bounceCount;

    public int bodyHealth;
    public int armHealth;
    public int legHealth;
    public int frontHealth;
    public int rearHealth;

    public boolean bodyHit;
    public boolean armHit;
    public boolean legHit;
    public boolean frontHit;
    public boolean rearHit;

    public int[] bodyCrop;
    public int[] faceCrop;
    public int[] armCrop;
    public int[] legCrop;
    public int[] frontCrop;
    /**
     * Counts unpaused draw() calls since reset().
     */
    public int frameCount;

    /**
     * Per-part corner positions passed to glDrawTexfOES, which works in window coordinates. The
     * hit boxes are derived from them.
     */
    public float bodyX;
    public float bodyY;
    public float armX;
    public float armY;
    public float legX;
    public float legY;
    public float frontX;
    public float frontY;
    public float rearX;
    public float rearY;

    /**
     * Frame tables, indexed by the per-part frame counters in draw(). The body and face have one
     * frame each, and the arm and leg have three. The hit variants of the body, arm and leg read
     * the same columns one 256-pixel row lower in the atlas.
     */
    public final int[][] bodyFrames;
    public final int[][] bodyHitFrames;
    public final int[][] armFrames;
    public final int[][] armHitFrames;
    public final int[][] legFrames;
    public final int[][] legHitFrames;
    public final int[][] faceFrames;
    public final int[][] faceHitFrames;
    public final int[][] frontFrames;
    public final int[][] frontHitFrames;
    public final int[][] rearFrames;
    public final int[][] rearHitFrames;
    public final int[] crosshairCrop;

    /**
     * Boss phase. It stays 0 until reset() sets it to 1. update() handles states 1 to 17. Any
     * other value, including the 18 that state 17 leads to, changes no velocity, so the boss keeps
     * the last velocity that was set.
     */
    public int state;
    /**
     * Launched-drone speed in units per tick, set to areaHeight/300 by reset(). Both drones share
     * it.
     */
    private float droneSpeed;
    /**
     * Horizontal direction for the sweeping and centering states. True means velocity in +X.
     */
    private boolean movingRight;
    /**
     * Set in state 12 when the body must move toward smaller Y to reach its target height. It
     * tells state 13 which side of the target to stop on.
     */
    private boolean descending;
    /**
     * Ticks spent in the current state. A transition sets it to 0 and update() adds 1 at the end,
     * so a state's own first check sees 1. A test of 30 < stateTimer therefore first passes on the
     * 31st tick after the transition.
     */
    private int stateTimer;
    /**
     * Number of completed state 3 and 4 rounds. State 4 raises it, and state 3 leaves for state 5
     * once it reaches 7.
     */
    private int cycleCount;
    /**
     * Toggled on each unpaused draw(). It shifts the face sprites by a twentieth of the body
     * height.
     */
    private boolean blinkPhase;
    /**
     * Set once a crosshair run finishes, and only reset() clears it. crosshairActive makes draw()
     * run the crosshair while true, and draw() clears it at the end of the run.
     */
    public boolean crosshairDone;
    public boolean crosshairActive;
    /**
     * 1 draws one centred crosshair and 2 draws two side crosshairs. Any other value draws none,
     * but the frame count still runs.
     */
    public int crosshairType;
    /**
     * Crosshair animation frame, from 0 to 12.
     */
    private int crosshairFrame;
    /**
     * Drone phases: 0 is docked and moving with the body, 1 is playing the launch frames, and 2 is
     * flying under its own steering. takeDamage() sets 1 when the arm (front) or leg (rear) dies,
     * and draw() moves 1 to 2.
     */
    public int frontState;
    public int rearState;
    /**
     * Frame counters, advanced once per unpaused draw(). draw() wraps each one into the valid
     * range before indexing, so a counter can briefly exceed its table length.
     */
    private int armFrame;
    private int legFrame;
    private int frontFrame;
    private int rearFrame;
    /**
     * Texture name of the sprite atlas, bound by draw().
     */
    private int textureId;
    /**
     * Supplies the play area (areaX, areaY, areaWidth, areaHeight, fieldWidth) and receives the
     * score, sound and spawn calls.
     */
    private Main game;
    /**
     * Liveness per part, all false until reset(). hitTest(), updateBounds(), the movement in
     * update() and draw() ignore the arm, leg or a drone once its flag is off. The body flag is
     * not read by any method here.
     */
    public boolean bodyAlive;
    public boolean armAlive;
    public boolean legAlive;
    public boolean frontAlive;
    public boolean rearAlive;


    /**
     * Builds the constant atlas tables and leaves every part dead with no crop selected. reset()
     * must therefore run before draw() hands crops to GL.
     */
    public Robot(int textureId, Main game) {
        this.bodyFrames = new int[][]{new int[]{0, 256, 256, -256}};
        this.bodyHitFrames = new int[][]{new int[]{0, 512, 256, -256}};
        this.armFrames= new int[][]{new int[]{256, 256, 128, -256}, new int[]{512, 256, 128, -256}, new int[]{768, 256, 128, -256}};
        this.armHitFrames= new int[][]{new int[]{256, 512, 128, -256}, new int[]{512, 512, 128, -256}, new int[]{768, 512, 128, -256}};
        this.legFrames = new int[][]{new int[]{384, 256, 128, -256}, new int[]{640, 256, 128, -256}, new int[]{896, 256, 128, -256}};
        this.legHitFrames = new int[][]{new int[]{384, 512, 128, -256}, new int[]{640, 512, 128, -256}, new int[]{896, 512, 128, -256}};
        this.faceFrames = new int[][]{new int[]{768, 768, 64, -128}};
        this.faceHitFrames = new int[][]{new int[]{832, 768, 64, -128}};
        // The 21 drone frames split into three runs. Indices 0 to 2 are a docked loop. Indices 3
        // to 17 are a launch sequence in which each image repeats three times, so it holds for
        // three draws. Indices 18 to 20 are a flying loop.
        this.frontFrames = new int[][] { new int[]{0, 640, 128, -128}, new int[]{128, 640, 128, -128}, new int[]{256, 640, 128, -128}, new int[]{384, 640, 128, -128}, new int[]{384, 640, 128, -128}, new int[]{384, 640, 128, -128}, new int[]{512, 640, 128, -128}, new int[]{512, 640, 128, -128}, new int[]{512, 640, 128, -128}, new int[]{640, 640, 128, -128}, new int[]{640, 640, 128, -128}, new int[]{640, 640, 128, -128}, new int[]{768, 640, 128, -128}, new int[]{768, 640, 128, -128}, new int[]{768, 640, 128, -128}, new int[]{896, 640, 128, -128}, new int[]{896, 640, 128, -128}, new int[]{896, 640, 128, -128}, new int[]{0, 768, 128, -128}, new int[]{128, 768, 128, -128}, new int[]{256, 768, 128, -128} };
        this.rearFrames = new int[][] { new int[]{0, 896, 128, -128}, new int[]{128, 896, 128, -128}, new int[]{256, 896, 128, -128}, new int[]{384, 896, 128, -128}, new int[]{384, 896, 128, -128}, new int[]{384, 896, 128, -128}, new int[]{512, 896, 128, -128}, new int[]{512, 896, 128, -128}, new int[]{512, 896, 128, -128}, new int[]{640, 896, 128, -128}, new int[]{640, 896, 128, -128}, new int[]{640, 896, 128, -128}, new int[]{768, 896, 128, -128}, new int[]{768, 896, 128, -128}, new int[]{768, 896, 128, -128}, new int[]{896, 896, 128, -128}, new int[]{896, 896, 128, -128}, new int[]{896, 896, 128, -128}, new int[]{0, 1024, 128, -128}, new int[]{128, 1024, 128, -128}, new int[]{256, 1024, 128, -128} };
        // The hit tables match the normal ones except at indices 18 to 20, so only a flying drone
        // shows a distinct hit image.
        this.frontHitFrames = new int[][] { new int[]{0, 640, 128, -128}, new int[]{128, 640, 128, -128}, new int[]{256, 640, 128, -128}, new int[]{384, 640, 128, -128}, new int[]{384, 640, 128, -128}, new int[]{384, 640, 128, -128}, new int[]{512, 640, 128, -128}, new int[]{512, 640, 128, -128}, new int[]{512, 640, 128, -128}, new int[]{640, 640, 128, -128}, new int[]{640, 640, 128, -128}, new int[]{640, 640, 128, -128}, new int[]{768, 640, 128, -128}, new int[]{768, 640, 128, -128}, new int[]{768, 640, 128, -128}, new int[]{896, 640, 128, -128}, new int[]{896, 640, 128, -128}, new int[]{896, 640, 128, -128}, new int[]{384, 768, 128, -128}, new int[]{512, 768, 128, -128}, new int[]{640, 768, 128, -128} };
        this.rearHitFrames = new int[][] { new int[]{0, 896, 128, -128}, new int[]{128, 896, 128, -128}, new int[]{256, 896, 128, -128}, new int[]{384, 896, 128, -128}, new int[]{384, 896, 128, -128}, new int[]{384, 896, 128, -128}, new int[]{512, 896, 128, -128}, new int[]{512, 896, 128, -128}, new int[]{512, 896, 128, -128}, new int[]{640, 896, 128, -128}, new int[]{640, 896, 128, -128}, new int[]{640, 896, 128, -128}, new int[]{768, 896, 128, -128}, new int[]{768, 896, 128, -128}, new int[]{768, 896, 128, -128}, new int[]{896, 896, 128, -128}, new int[]{896, 896, 128, -128}, new int[]{896, 896, 128, -128}, new int[]{384, 1024, 128, -128}, new int[]{512, 1024, 128, -128}, new int[]{640, 1024, 128, -128} };
        this.crosshairCrop = new int[] { 896, 704, 64, -64 };
        this.state = 0;
        this.droneSpeed = 0.0f;
        this.movingRight = false;
        this.descending = false;
        this.stateTimer = 0;
        this.cycleCount = 0;
        this.blinkPhase = false;
        this.crosshairDone = false;
        this.crosshairActive = false;
        this.crosshairType = 1;
        this.crosshairFrame = 0;
        this.frontState = 0;
        this.rearState = 0;
        this.armFrame = 0;
        this.legFrame = 0;
        this.frontFrame = 0;
        this.rearFrame = 0;
        this.textureId = textureId;
        this.game = game;

        this.bodyAlive = false;
        this.armAlive = false;
        this.legAlive = false;
        this.frontAlive = false;
        this.rearAlive = false;
    }


    /**
     * Sets only the body velocity. A flying drone keeps its own.
     */
    private void setVelocity(float vx, float vy) {
        this.velocityX = vx;
        this.velocityY = vy;
    }


    /**
     * Boxes are inset from the sprites. With unitSize 100 the body box spans bodyX+20 to bodyX+80
     * and bodyY+25 to bodyY+75. Boxes of dead parts are left stale, which is why hitTest() checks
     * the alive flags first.
     */
    private void updateBounds() {
        bodyLeft = bodyX + bodyWidth/5.0f;
        bodyTop = bodyY + bodyHeight/4.0f;
        bodyRight = bodyLeft + (bodyWidth/5.0f)*3.0f;
        bodyBottom = bodyTop + bodyHeight/2.0f;

        if (armAlive) {
            // With unitSize 100 the limb is 50 by 100, so the arm box runs from armX+12.5 to
            // armX+37.5 and from armY+25 to armY+75: the middle half on each axis.
            armLeft = armX + limbWidth/4.0f;
            armTop = armY + limbHeight/4.0f;
            armRight = armLeft + limbWidth/2.0f;
            armBottom = armTop + limbHeight/2.0f;
        }

        if (legAlive) {
            // The leg uses the arm's size because both are drawn with limbWidth and limbHeight.
            legLeft = legX + limbWidth/4.0f;
            legTop = legY + limbHeight/4.0f;
            legRight = legLeft + limbWidth/2.0f;
            legBottom = legTop + limbHeight/2.0f;
        }

        if (frontAlive) {
            // Drones also use the middle half. For a 60 by 60 drone the box runs from frontX+15 to
            // frontX+45 and from frontY+15 to frontY+45.
            frontLeft = frontX + droneWidth/4.0f;
            frontTop = frontY + droneHeight/4.0f;
            frontRight = frontLeft + droneWidth/2.0f;
            frontBottom = frontTop + droneHeight/2.0f;
        }

        if (rearAlive) {
            // The rear drone uses the same droneWidth and droneHeight.
            rearLeft = rearX + droneWidth/4.0f;
            rearTop = rearY + droneHeight/4.0f;
            rearRight = rearLeft + droneWidth/2.0f;
            rearBottom = rearTop + droneHeight/2.0f;
        }
    }


    /**
     * Returns 1 for body, 2 for arm, 3 for leg, 4 for front drone, 5 for rear drone and 0 for a
     * miss. These match the part codes of takeDamage(). Boxes are edge-exclusive, so a shot that only
     * touches an edge misses.
     */
    public final int hitTest(float left, float top, float right, float bottom) {
        // The tests run in a fixed order and the first overlap wins, so a shot covering two boxes
        // reports the earlier part.
        if (bodyLeft < right && bodyRight > left && bodyTop < bottom && bodyBottom > top) {
            return 1;
        } else if (armAlive && armLeft < right && armRight > left && armTop < bottom && armBottom > top) {
            return 2;
        } else if (legAlive && legLeft < right && legRight > left && legTop < bottom && legBottom > top) {
            return 3;
        } else if (frontAlive && frontLeft < right && frontRight > left && frontTop < bottom && frontBottom > top) {
            // a drone that has not launched yet blocks the shot without taking damage
            if (this.frontState == 2) {
                return 4;
            }
        } else if (rearAlive && rearLeft < right && rearRight > left && rearTop < bottom && rearBottom > top && this.rearState == 2) {
            return 5;
        }
        return 0;
    }


    /**
     * Starts a new fight. It sets sizes from unitSize, full health, all parts alive, state 1 and
     * the first frame of every sprite. It centres the boss horizontally and places it just outside
     * the area. It relies on the game's area fields already being set.
     */
    public final void reset() {
        bodyWidth = unitSize;
        bodyHeight = unitSize;
        limbWidth = (unitSize/2.0f);
        limbHeight = unitSize;
        droneWidth = (unitSize/5.0f)*3.0f;
        droneHeight = (unitSize/5.0f)*3.0f;
        // Health is in damage units. takeDamage() subtracts the raw damage and treats zero or
        // below as death, so at equal damage per hit the body takes five times as many hits as a
        // limb.
        this.bodyHealth = 5000;
        this.armHealth = 1000;
        this.legHealth = 1000;
        this.frontHealth = 300;
        this.rearHealth = 300;
        this.bodyAlive = true;
        this.armAlive = true;
        this.legAlive = true;
        this.frontAlive = true;
        this.rearAlive = true;
        this.bodyHit = false;
        this.armHit = false;
        this.legHit = false;
        this.frontHit = false;
        this.rearHit = false;
        this.frameCount = 0;
        this.state = 1;
        this.crosshairType = 1;
        this.bodyCrop = this.bodyFrames[0];
        this.faceCrop = this.faceFrames[0];
        this.armCrop= this.armFrames[0];
        this.legCrop = this.legFrames[0];
        this.frontCrop = this.frontFrames[0];
        this.rearCrop = this.rearFrames[0];
        this.velocityX = 0.0f;
        // During state 1 the body moves game.areaHeight/200 per tick. State 1 exits when stateTimer
        // exceeds 135, which gives 136 moving ticks, or 0.68 × game.areaHeight.
        this.velocityY = -(this.game.areaHeight/200.0f);
        // With areaHeight 600, the entry speed is 3 per tick and the drone speed is 2.
        this.droneSpeed = this.game.areaHeight/300.0f;
        this.bodyX = this.game.areaX + this.game.areaWidth/2.0f - unitSize/2.0f;
        // This starts one unitSize beyond areaY + game.areaHeight, below the 1.25 × bodyHeight exit
        // threshold in update(). Without that gap the boss would be removed on its first tick.
        this.bodyY = this.game.areaY + this.game.areaHeight + unitSize;
        // The arm sits left of the body and the leg right of it. Both are raised by limbHeight/2.2.
        // The drones overlap the lower outer corners.
        armX = bodyX - limbWidth;
        // With unitSize 100 and the body corner at (B, Y), the arm sits at B-50 and the leg at
        // B+100, both at Y-45.45. The front drone sits at B-45 and the rear at B+85, both at Y+20.
        armY = bodyY - limbHeight/2.2f;
        legX = bodyX + bodyWidth;
        legY = bodyY - limbHeight/2.2f;
        frontX = bodyX - (droneWidth/4.0f)*3f;
        frontY = bodyY + droneHeight/3.0f;
        rearX = bodyX + bodyWidth - droneWidth/4.0f;
        rearY = bodyY + droneHeight/3.0f;

        // The boxes are built here so hitTest() works before the first update().
        updateBounds();

        // Drones start docked and all counters start at zero. The drone velocities are left as
        // they were.
        this.frontState = 0;
        this.rearState = 0;
        this.armFrame = 0;
        this.legFrame = 0;
        this.frontFrame = 0;
        this.rearFrame = 0;
        this.crosshairDone = false;
        this.crosshairActive = false;
        this.crosshairType = 1;
        this.crosshairFrame = 0;
    }


    /**
     * One tick. playerX and playerY are the point the launched drones steer toward. The order is: state
     * logic sets velocities, then everything moves, then boxes are rebuilt, then the exit check
     * runs, then the timer advances.
     */
    public final void update(float playerX, float playerY) {
        // States only set velocities and flags, and all movement happens after the switch. A
        // velocity set on a transition therefore already moves the boss on that same tick.
        switch (this.state) {
            case 1: // move to level area
                this.movingRight = false;
                // Recomputed on every tick of state 1, although only state 6 reads it.
                this.centerX = this.game.fieldWidth/2 - this.bodyWidth/2.0f;

                // Besides stopping the boss, the exit zeroes bounceCount so the fight gets its
                // four bounce rounds, and it clears game.fireHeld.
                if (135 < this.stateTimer) {
                    setVelocity(0.0f, 0.0f);
                    this.state++;
                    this.stateTimer = 0;
                    this.bounceCount = 0;
                    this.game.fireHeld = false;
                }
                break;
            case 2: // small delay at entrance (30 ticks)
                // Sets cycleCount to 0 on exit, so every visit to the sweep states counts its
                // seven rounds from scratch. This includes the visit after each bounce round.
                if (30 < this.stateTimer) {
                    this.state++;
                    this.stateTimer = 0;
                    this.cycleCount = 0;
                }
                break;
            case 3: // horizontal back and forth pattern
                // Sweep speed is areaWidth/200, which is 2 per tick for a 400-wide area. The left
                // turn tests bodyX minus half a limb. The arm sits a full limbWidth left of bodyX,
                // so at the turn it can reach up to half its width beyond areaX.
                if (!this.movingRight) {
                    setVelocity(-(this.game.areaWidth / 200.0f), 0.0f);
                    if (this.bodyX - this.limbWidth/2.0f < this.game.areaX)
                        this.movingRight = true;
                }
                else {
                    setVelocity(this.game.areaWidth / 200.0f, 0.0f);
                    if (this.game.areaX + this.game.areaWidth < this.bodyX + this.bodyWidth + this.limbWidth/2.0f)
                        this.movingRight = false;
                }

                // States 3 and 4 sweep the same way, and the direction carries across the
                // switches. State 3 holds for 21 ticks and state 4 for 31 before returning to 3
                // with cycleCount raised, so seven rounds take about 364 ticks. cycleCount is
                // checked first, so state 3 hands over to 5 on its first tick after the seventh
                // round.
                if (7 <= this.cycleCount) { // a cycle is moving back and forth
                    this.stateTimer = 0;
                    this.state = 5;
                    this.cycleCount = 0;
                } else if (20 < this.stateTimer) {
                    this.state++;
                    this.stateTimer = 0;
                }
                break;
            case 4: // keep sweeping, then count a cycle
                if (!this.movingRight) {
                    setVelocity(-(this.game.areaWidth / 200.0f), 0.0f);
                    if (this.bodyX - this.limbWidth / 2.0f < this.game.areaX) {
                        this.movingRight = true;
                    }
                } else {
                    setVelocity(this.game.areaWidth / 200.0f, 0.0f);
                    if (this.game.areaX + this.game.areaWidth < this.bodyX + this.bodyWidth + this.limbWidth/2.0f)
                        this.movingRight = false;
                }

                if(30 < this.stateTimer) {
                    this.state = 3;
                    this.stateTimer = 0;
                    this.cycleCount++;
                }
                break;
            case 5:  // sweep to the edge, then turn around
                // Keeps sweeping in the current direction until the body reaches that edge. It
                // then turns once and hands the reversed velocity to state 6.
                if (!this.movingRight) {
                    setVelocity(-(this.game.areaWidth / 200.0f), 0.0f);
                    if (this.bodyX - this.limbWidth/2.0f < this.game.areaX) {
                        this.movingRight = true;
                        // Reverses once at the edge, then state 6 carries on in the new direction
                        // until the body reaches centerX.
                        setVelocity(this.game.areaWidth / 200.0f, 0.0f);
                        this.state++;
                        this.stateTimer = 0;
                    }
                }
                else {
                    setVelocity(this.game.areaWidth / 200.0f, 0.0f);
                    if (this.game.areaX + this.game.areaWidth < this.bodyX + this.bodyWidth + this.limbWidth/2.0f) {
                        this.movingRight = false;
                        setVelocity(-(this.game.areaWidth / 200.0f), 0.0f);
                        this.state++;
                        this.stateTimer = 0;
                    }
                }
                break;
            case 6: // moving to center
                // Stops on the first tick the body has reached or passed centerX, so it can
                // overshoot by up to one step of areaWidth/200.
                if (this.movingRight) {
                    if (this.centerX <= this.bodyX) {
                        this.state++;
                        setVelocity(0.0f, 0.0f);
                        this.stateTimer = 0;
                    }
                }
                else {
                    if (this.bodyX <= this.centerX) {
                        this.state++;
                        setVelocity(0.0f, 0.0f);
                        this.stateTimer = 0;
                    }
                }
                break;
            case 7: // small delay before bouncing
                if (30 < this.stateTimer) {
                    // bounceCount counts rounds through states 8 to 16. Values 0 to 3 start
                    // another round and 4 ends the fight, so the boss bounces four times in all.
                    if (4 <= this.bounceCount) {
                        this.state = 17;
                    }
                    else {
                        this.state++;
                    }
                    this.stateTimer = 0;
                }
                break;
            case 8: // select random diagonal direction to start bouncing
                this.game.getDifficulty();
                // Bounce speed per axis is areaHeight/125, which is 4.8 per tick for a height of
                // 600.
                float velocity = this.game.areaHeight/125.0f;

                // (int)(Math.random()*10) yields 0 to 9, five of which are even, so both diagonals
                // are equally likely. velocityY starts negative either way, and only the sign of X
                // differs.
                if (0 == (int) (Math.random() * 10.0f) % 2) {
                    this.velocityX = velocity;
                    this.velocityY = -velocity;
                }
                else {
                    this.velocityX = -velocity;
                    this.velocityY = -velocity;
                }
                this.state++;
                this.stateTimer = 0;
                break;
            case 9: // bouncing
                // The walls are areaX to areaX+areaWidth-bodyWidth horizontally, and
                // areaY+bodyHeight/2 to areaY+areaHeight-bodyHeight vertically. Negating a
                // component reflects the path off that wall.
                if (this.bodyX > this.game.areaWidth + this.game.areaX - this.bodyWidth || this.bodyX < this.game.areaX) {
                    this.velocityX = -this.velocityX;
                }
                if (this.bodyY > this.game.areaY + this.game.areaHeight - this.bodyHeight || this.bodyY < this.game.areaY + this.bodyHeight / 2.0f) {
                    this.velocityY = -this.velocityY;
                }

                // Bouncing ends only after 300 ticks and with the body in the half above areaY
                // + game.areaHeight/2. Otherwise bouncing continues past 300 ticks.
                if (300 < this.stateTimer && this.game.areaY + this.game.areaHeight/2.0f <= this.bodyY) {
                    this.stateTimer = 0;
                    this.state++;
                }
                break;
            case 10: // moving to the middle
                // Holds still for 16 ticks, then picks a direction by which side of the area
                // centre the body's centre lies on. The centering speed, areaWidth/150, is a third
                // faster than the sweep speed.
                setVelocity(0.0f, 0.0f);

                if (15 < this.stateTimer) {
                    // Both branches keep the convention that movingRight true means +X. A body
                    // already centred skips state 11.
                    if (this.game.areaX + this.game.areaWidth/2.0f < this.bodyX + this.bodyWidth/2.0f) {
                        setVelocity(-(this.game.areaWidth/150.0f), 0.0f);
                        this.movingRight = false;
                        this.state++;
                    }
                    else if (this.bodyX + this.bodyWidth/2.0f < this.game.areaX + this.game.areaWidth/2.0f) {
                        setVelocity(this.game.areaWidth/150.0f, 0.0f);
                        this.movingRight = true;
                        this.state++;
                    }
                    else {
                        this.state += 2;
                    }
                    this.stateTimer = 0;
                }
                break;
            case 11:
                if (this.movingRight) {
                    // The target is the body centred in the area, areaX+areaWidth/2-bodyWidth/2,
                    // not centerX from state 1.
                    if (this.game.areaX + this.game.areaWidth/2.0f - this.bodyWidth/2.0f <= this.bodyX) {
                        setVelocity(0.0f, 0.0f);
                        this.state++;
                        this.stateTimer = 0;
                    }
                }
                else {
                    if (this.bodyX <= this.game.areaX + this.game.areaWidth/2.0f - this.bodyWidth/2.0f) {
                        setVelocity(0.0f, 0.0f);
                        this.state++;
                        this.stateTimer = 0;
                    }
                }
                break;
            case 12:
                // The target height is 1.2 body heights inside areaY + game.areaHeight. Exact
                // equality skips state 13.
                if (this.game.areaY + this.game.areaHeight - this.bodyHeight*1.2f < this.bodyY) {
                    // Vertical speed here comes from areaWidth/200. With areaY 0, areaHeight 600
                    // and bodyHeight 100, the target is bodyY 480. For a 400-wide area, a body at
                    // 500 gets velocityY -2 and is flagged descending.
                    setVelocity(0.0f, -(this.game.areaWidth/200.0f));
                    this.descending = true;
                    this.state++;
                }
                else if (this.bodyY < this.game.areaY + this.game.areaHeight - this.bodyHeight*1.2f) {
                    setVelocity(0.0f, this.game.areaWidth/200.0f);
                    this.movingRight = false;
                    this.descending = false;
                    this.state++;
                }
                else {
                    this.state += 2;
                }
                this.stateTimer = 0;
                break;
            case 13:
                if (this.descending) {
                    // Stops on reaching or crossing the target, overshooting by less than one
                    // step.
                    if (this.bodyY <= this.game.areaY + this.game.areaHeight - this.bodyHeight*1.2f) {
                        setVelocity(0.0f, 0.0f);
                        this.state++;
                        this.stateTimer = 0;
                    }
                }
                else {
                    if (this.game.areaY + this.game.areaHeight - this.bodyHeight*1.2f <= this.bodyY) {
                        setVelocity(0.0f, 0.0f);
                        this.state++;
                        this.stateTimer = 0;
                    }
                }
                break;
            case 14:
                // A 21-tick pause. The velocity is already zero here.
                if (20 < this.stateTimer) {
                    setVelocity(0.0f, 0.0f);
                    this.state++;
                    this.stateTimer = 0;
                }
                break;
            case 15:
                // Holds still for 301 ticks, then starts moving toward smaller Y at areaWidth/200.
                if (300 < this.stateTimer) {
                    setVelocity(0.0f, -(this.game.areaWidth/200.0f));
                    this.state++;
                    this.stateTimer = 0;
                }
                break;
            case 16:
                // The move lasts 26 ticks counting the transition tick. With a 400-wide area the
                // body shifts 52 units, stops, and loops back to state 2 for another sweep.
                if (25 < this.stateTimer) {
                    setVelocity(0.0f, 0.0f);
                    this.state = 2;
                    this.stateTimer = 0;
                    this.bounceCount++;
                }
                break;
            case 17: // leave the screen
                // Moves toward larger Y, opposite the entry direction, and goes to state 18. State
                // 18 sets nothing, so the velocity persists until the exit check below removes
                // every part.
                setVelocity(0.0f, this.game.areaWidth/200.0f);
                this.state++;
                this.stateTimer = 0;
                break;

            // Covers state 0 before reset() and state 18 during the exit.
            default:
                break;
        }

        // Steering for a launched front drone. The aim has length speed toward (playerX, playerY). The current
        // velocity can turn by at most 3 degrees per tick.
        if (this.frontState == 2) {
            float aimVelocityX;
            float aimVelocityY;
            float speed;
            float currentVelocityX;
            float currentVelocityY;
            float droneCenterX;
            float droneCenterY;

            /// move and steer front drone

            currentVelocityX = this.frontVelocityX;
            // Once set, a drone's velocity keeps length droneSpeed, because the aim is scaled to
            // speed and a rotation does not change length.
            currentVelocityY = this.frontVelocityY;
            speed = this.droneSpeed;

            // calc center pos of drone
            droneCenterX = this.frontX + this.droneWidth/2.0f;
            droneCenterY = this.droneHeight/2.0f + this.frontY;

            // The unnormalised direction to the target. It is only used to compare the two turns
            // below, so its length does not affect the choice.
            double offsetX = playerX - droneCenterX;
            double offsetY = playerY - droneCenterY;

            double mag = Math.sqrt((playerX - droneCenterX) * (playerX - droneCenterX) + (playerY - droneCenterY) * (playerY - droneCenterY));

            // If the drone sits exactly on the target there is no direction, so it aims at (0, speed).
            if (mag != 0.0) {
                aimVelocityX = ((playerX - droneCenterX)/(float) mag) * speed;
                aimVelocityY = ((playerY - droneCenterY)/(float) mag) * speed;
            } else {
                aimVelocityX = 0.0f;
                aimVelocityY = speed;
            }

            /// set velocities
            double rotAngle = Math.toRadians(3.0);

            // rotate 3 degrees
            float rotX = (float) ((Math.cos(rotAngle) * currentVelocityX) - (Math.sin(rotAngle) * currentVelocityY));
            // A rotation by 3 degrees. In this axis order it turns +X toward +Y.
            float rotY = (float) ((Math.cos(rotAngle) * currentVelocityY) + (Math.sin(rotAngle) * currentVelocityX));

            // Both vectors have the current velocity's length, so comparing their dot products
            // with the current velocity compares angles. An aim within 3 degrees is taken
            // directly. Example: with current (2, 0) and an aim of length 2 at 2 degrees, 3.9976
            // beats 3.9945 for the 3-degree turn. A zero current velocity makes both sides 0, so
            // it also takes the aim.
            if (currentVelocityX * aimVelocityX + currentVelocityY * aimVelocityY >= currentVelocityX * rotX + currentVelocityY * rotY) {
                // The aim already has length speed.
                this.frontVelocityX = aimVelocityX;
                this.frontVelocityY = aimVelocityY;
            } else {
                // 357 degrees is a 3-degree turn the other way.
                rotAngle = Math.toRadians(357.0);
                float rot2X = (float) ((Math.cos(rotAngle) * currentVelocityX) - (Math.sin(rotAngle) * currentVelocityY));
                float rot2Y = (float) ((Math.cos(rotAngle) * currentVelocityY) + (Math.sin(rotAngle) * currentVelocityX));

                // Keeps whichever 3-degree turn points more toward the target, judged by its dot
                // product with the offset.
                if (rotX * offsetX + rotY * offsetY >= offsetX * rot2X + offsetY * rot2Y) {
                    this.frontVelocityX = rotX;
                    this.frontVelocityY = rotY;
                } else {
                    this.frontVelocityX = rot2X;
                    this.frontVelocityY = rot2Y;
                }
            }
        }

        // Same steering for the rear drone. It uses droneWidth and droneHeight because both drones
        // share it.
        if (this.rearState == 2) {
            float aimVelocityX;
            float aimVelocityY;
            float speed;
            float currentVelocityX;
            float currentVelocityY;
            float droneCenterX;
            float droneCenterY;

            /// move and steer rear drone

            currentVelocityX = this.rearVelocityX;
            currentVelocityY = this.rearVelocityY;
            // Uses the same droneSpeed as the front drone, so both drones fly at one speed.
            speed = this.droneSpeed;

            // calc center pos of drone
            droneCenterX = this.rearX + this.droneWidth/2.0f;
            droneCenterY = this.droneHeight/2.0f + this.rearY;

            double offsetX = playerX - droneCenterX;
            double offsetY = playerY - droneCenterY;

            double mag = Math.sqrt((playerX - droneCenterX) * (playerX - droneCenterX) + (playerY - droneCenterY) * (playerY - droneCenterY));

            if (mag != 0.0) {
                aimVelocityX = ((playerX - droneCenterX)/(float) mag) * speed;
                aimVelocityY = ((playerY - droneCenterY)/(float) mag) * speed;
            } else {
                aimVelocityX = 0.0f;
                aimVelocityY = speed;
            }

            /// set velocities
            double rotAngle = Math.toRadians(3.0);

            // rotate 3 degrees
            float rotX = (float) ((Math.cos(rotAngle) * currentVelocityX) - (Math.sin(rotAngle) * currentVelocityY));
            float rotY = (float) ((Math.cos(rotAngle) * currentVelocityY) + (Math.sin(rotAngle) * currentVelocityX));

            if (currentVelocityX * aimVelocityX + currentVelocityY * aimVelocityY >= currentVelocityX * rotX + currentVelocityY * rotY) {
                this.rearVelocityX = aimVelocityX;
                this.rearVelocityY = aimVelocityY;
            } else {
                rotAngle = Math.toRadians(357.0);
                float rot2X = (float) ((Math.cos(rotAngle) * currentVelocityX) - (Math.sin(rotAngle) * currentVelocityY));
                float rot2Y = (float) ((Math.cos(rotAngle) * currentVelocityY) + (Math.sin(rotAngle) * currentVelocityX));

                if (rotX * offsetX + rotY * offsetY >= offsetX * rot2X + offsetY * rot2Y) {
                    this.rearVelocityX = rotX;
                    this.rearVelocityY = rotY;
                } else {
                    this.rearVelocityX = rot2X;
                    this.rearVelocityY = rot2Y;
                }
            }
        }

        //move the main body
        this.bodyX += this.velocityX;
        // The body moves first. The arm and leg follow only while alive, so a dead limb's
        // coordinates freeze where it died.
        this.bodyY += this.velocityY;

        if (this.armAlive) {
            this.armX += this.velocityX;
            this.armY += this.velocityY;
        }

        if (this.legAlive) {
            this.legX += this.velocityX;
            this.legY += this.velocityY;
        }

        //move drones
        if (this.frontAlive) {
            // Docked and launching drones ride with the body. Only state 2 uses the drone's own
            // velocity.
            if (this.frontState != 2) {
                this.frontX += this.velocityX;
                this.frontY += this.velocityY;
            }
            else {
                this.frontX += this.frontVelocityX;
                this.frontY += this.frontVelocityY;
            }
        }

        if (this.rearAlive) {
            if (this.rearState != 2) {
                this.rearX += this.velocityX;
                this.rearY += this.velocityY;
            }
            else {
                this.rearX += this.rearVelocityX;
                this.rearY += this.rearVelocityY;
            }
        }

        // The boxes are rebuilt after moving, so hitTest() calls between this update() and the
        // next see the current positions.
        updateBounds();

        // Once the body is 1.25 body heights past areaY + game.areaHeight, every part is marked dead
        // and the game is told to load.
        if (this.bodyY > this.game.areaY + this.game.areaHeight + this.bodyHeight*1.25f) {
            this.bodyAlive = false;
            this.armAlive = false;
            this.legAlive = false;
            this.frontAlive = false;
            this.rearAlive = false;
            this.game.bossGone = true;
        }

        // Incremented after everything else, so a state's timer counts its ticks including the
        // transition tick.
        this.stateTimer++;
    }


    /**
     * Applies damage to the part whose code hitTest() returned. Health may go below zero. The
     * death branch runs on a call that leaves health at 0 or less.
     */
    public final void takeDamage(int part, int damage) {
        // Added before the switch, so every call scores 10, even for code 0 or an unknown code.
        this.game.addScore(10);

        switch (part) {
            case 1:
                this.bodyHit = true;
                // bodyHit makes the next unpaused draw() show the hit sprites.
                this.bodyHealth -= damage;

                if (this.bodyHealth <= 0) {
                    // Eight explosions offset around the body. All are twice the body size except
                    // the last, which is three times. The last two arguments vary from call to
                    // call and are passed through unchanged.
                    this.game.spawnExplosion(this.bodyX - this.bodyWidth/2.0f, this.bodyY - (this.bodyHeight/3.0f)*2.0f, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 1, 0);
                    this.game.spawnExplosion(this.bodyX - this.bodyWidth, this.bodyY - this.bodyHeight/2.0f, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 2, 2);
                    this.game.spawnExplosion(this.bodyX, this.bodyY - this.bodyHeight/2.0f, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 2, 4);
                    this.game.spawnExplosion(this.bodyX - this.bodyWidth/2.0f, this.bodyY - this.bodyHeight/2.0f, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 2, 6);
                    this.game.spawnExplosion(this.bodyX - this.bodyWidth, this.bodyY - this.bodyHeight, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 2, 4);
                    this.game.spawnExplosion(this.bodyX - 0.0f, this.bodyY - this.bodyHeight, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 2, 2);
                    this.game.spawnExplosion(this.bodyX - this.bodyWidth/2.0f, this.bodyY - this.bodyHeight, this.bodyWidth*2.0f, this.bodyHeight*2.0f, 2, 6);
                    this.game.spawnExplosion(this.bodyX - this.bodyWidth, this.bodyY - this.bodyHeight, this.bodyWidth*3.0f, this.bodyHeight*3.0f, 3, 8);

                    this.game.playExplosionSound();
                    // The kill bonus of 1500000 comes on top of the 10 for the hit. Parts still
                    // attached explode below without their own 250000 bonuses.
                    this.game.addScore(1500000);


                    if (this.armAlive) {
                        // The cast applies to armX alone. With armX 12.7 and limbWidth 50 the
                        // explosion x is 12 - 25 = -13.
                        this.game.spawnExplosion((int) this.armX - this.limbWidth/2.0f, (int) this.armY - this.limbHeight/2.0f, this.limbWidth*2.0f, this.limbHeight, 1, 0);
                        this.game.spawnExplosion((int) this.armX - this.limbWidth/2.0f, (int) this.armY, this.limbWidth*2.0f, this.limbHeight, 1, 0);

                        // Five spawns down the limb's centre line, at fifths of its height. With
                        // limbHeight 100 they sit at armY, +20, +40, +60 and +80.
                        this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY);
                        this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + this.limbHeight/5.0f);
                        this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + (this.limbHeight/5.0f)*2.0f);
                        this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + (this.limbHeight/5.0f)*3.0f);
                        this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + (this.limbHeight/5.0f)*4.0f);
                    }

                    if (this.legAlive) {
                        this.game.spawnExplosion((int) this.legX - this.limbWidth/2.0f, (int) this.legY - this.limbHeight/2.0f, this.limbWidth*2.0f, this.limbHeight, 1, 0);
                        this.game.spawnExplosion((int) this.legX - this.limbWidth/2.0f, (int) this.legY, this.limbWidth*2.0f, this.limbHeight, 1, 0);

                        this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY);
                        this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + this.limbHeight/5.0f);
                        this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + (this.limbHeight/5.0f)*2.0f);
                        this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + (this.limbHeight/5.0f)*3.0f);
                        this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + (this.limbHeight/5.0f)*4.0f);
                    }

                    // The front drone spawns four times: at its quarter and three-quarter widths,
                    // both on its top edge and a third of its height down. The rear drone below
                    // uses the same pattern.
                    if (this.frontAlive) {
                        this.game.spawnExplosion((int) this.frontX - this.droneWidth/2.0f, (int) this.frontY - this.droneHeight/2.0f, this.droneWidth*2.0f, this.droneHeight*2.0f, 1, 0);

                        this.game.spawnHomingShip(this.frontX + this.droneWidth/4.0f, this.frontY);
                        this.game.spawnHomingShip(this.frontX + (this.droneWidth/4.0f)*3.0f, this.frontY);
                        this.game.spawnHomingShip(this.frontX + this.droneWidth/4.0f, this.frontY + this.droneHeight/3.0f);
                        this.game.spawnHomingShip(this.frontX + (this.droneWidth/4.0f)*3.0f, this.frontY + this.droneHeight/3.0f);
                    }

                    if (this.rearAlive) {
                        this.game.spawnExplosion((int) this.rearX - this.droneWidth/2.0f, (int) this.rearY - this.droneHeight/2.0f, this.droneWidth*2.0f, this.droneHeight*2.0f, 1, 0);

                        this.game.spawnHomingShip(this.rearX + this.droneWidth/4.0f, this.rearY);
                        this.game.spawnHomingShip(this.rearX + (this.droneWidth/4.0f)*3.0f, this.rearY);
                        this.game.spawnHomingShip(this.rearX + this.droneWidth/4.0f, this.rearY + this.droneHeight/3.0f);
                        this.game.spawnHomingShip(this.rearX + (this.droneWidth/4.0f)*3.0f, this.rearY + this.droneHeight/3.0f);
                    }

                    // Enemy shots are cleared and game.bossGone is set in the same call that
                    // spawns the body's effects.
                    this.game.clearEnemyShots();
                    this.game.bossGone = true;
                    this.game.spawnBossExplosion(this.bodyX + this.bodyWidth/4.5f, this.bodyY + this.bodyHeight/4.5f, this.bodyWidth/1.75f, this.bodyHeight/1.75f);
                    // The body bursts into 21 collectibles in rows of 3, 5, 5, 5 and 3, placed on
                    // quarter-width columns and fifth-height rows.
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth/4.0f, this.bodyY);
                    // The body columns are a quarter body width apart. With bodyWidth 100 they sit
                    // at bodyX, +25, +50, +75 and +100, and the top and bottom rows use only the
                    // inner three.
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*2.0f, this.bodyY);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*3.0f, this.bodyY);

                    this.game.spawnHomingShip(this.bodyX, this.bodyY + this.bodyHeight/5.0f);
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth/4.0f, this.bodyY + this.bodyHeight/5.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*2.0f, this.bodyY + this.bodyHeight/5.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*3.0f, this.bodyY + this.bodyHeight/5.0f);
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth, this.bodyY + this.bodyHeight/5.0f);

                    this.game.spawnHomingShip(this.bodyX, this.bodyY + (this.bodyHeight/5.0f)*2.0f);
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth/4.0f, this.bodyY + (this.bodyHeight/5.0f)*2.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*2.0f, this.bodyY + (this.bodyHeight/5.0f)*2.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*3.0f, this.bodyY + (this.bodyHeight/5.0f)*2.0f);
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth, this.bodyY + (this.bodyHeight/5.0f)*2.0f);

                    this.game.spawnHomingShip(this.bodyX, this.bodyY + (this.bodyHeight/5.0f)*3.0f);
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth/4.0f, this.bodyY + (this.bodyHeight/5.0f)*3.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*2.0f, this.bodyY + (this.bodyHeight/5.0f)*3.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*3.0f, this.bodyY + (this.bodyHeight/5.0f)*3.0f);
                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth, this.bodyY + (this.bodyHeight/5.0f)*3.0f);

                    this.game.spawnHomingShip(this.bodyX + this.bodyWidth/4.0f, this.bodyY + (this.bodyHeight/5.0f)*4.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*2.0f, this.bodyY + (this.bodyHeight/5.0f)*4.0f);
                    this.game.spawnHomingShip(this.bodyX + (this.bodyWidth/4.0f)*3.0f, this.bodyY + (this.bodyHeight/5.0f)*4.0f);

                    // Turns every part off and zeroes the counters, leaving healths, positions and
                    // state as they are.
                    deactivate();
                }
                break;

            case 2:
                this.armHit = true;
                this.armHealth -= damage;
                if (this.armHealth <= 0) {
                    this.game.spawnExplosion((int) this.armX - this.limbWidth/2.0f, (int) this.armY - this.limbHeight/2.0f, this.limbWidth*2.0f, this.limbHeight, 1, 0);
                    this.game.spawnExplosion((int) this.armX - this.limbWidth/2.0f, (int) this.armY, this.limbWidth*2.0f, this.limbHeight, 1, 0);

                    // A dead arm stops being moved, tested and drawn.
                    this.armAlive = false;
                    this.game.playExplosionSound();
                    this.game.addScore(250000);
                    // Arm death launches the front drone. State 1 makes draw() play its launch
                    // frames, after which update() steers it toward the target point passed to
                    // update().
                    this.frontState = 1;

                    this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY);
                    this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + this.limbHeight/5.0f);
                    this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + (this.limbHeight/5.0f)*2.0f);
                    this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + (this.limbHeight/5.0f)*3.0f);
                    this.game.spawnHomingShip(this.armX + this.limbWidth/2.0f, this.armY + (this.limbHeight/5.0f)*4.0f);
                }
                break;

            case 3:
                this.legHit = true;
                this.legHealth -= damage;
                if (this.legHealth <= 0) {
                    this.game.spawnExplosion((int) this.legX - this.limbWidth/2.0f, (int) this.legY - this.limbHeight/2.0f, this.limbWidth*2.0f, this.limbHeight, 1, 0);
                    this.game.spawnExplosion((int) this.legX - this.limbWidth/2.0f, (int) this.legY, this.limbWidth*2.0f, this.limbHeight, 1, 0);
                    this.legAlive = false;
                    this.game.playExplosionSound();
                    this.game.addScore(250000);
                    // Leg death launches the rear drone in the same way.
                    this.rearState = 1;

                    this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY);
                    this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + this.limbHeight/5.0f);
                    this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + (this.limbHeight/5.0f)*2.0f);
                    this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + (this.limbHeight/5.0f)*3.0f);
                    this.game.spawnHomingShip(this.legX + this.limbWidth/2.0f, this.legY + (this.limbHeight/5.0f)*4.0f);
                }
                break;

            case 4:
                this.frontHit = true;
                this.frontHealth -= damage;
                if (this.frontHealth <= 0) {
                    this.game.spawnExplosion((int) this.frontX - this.droneWidth/2.0f, (int) this.frontY - this.droneHeight/2.0f, this.droneWidth*2.0f, this.droneHeight*2.0f, 1, 0);
                    // A destroyed drone is no longer drawn, moved or tested. Its frontState stays
                    // as it was.
                    this.frontAlive = false;
                    this.game.playExplosionSound();
                    this.game.addScore(250000);

                    this.game.spawnHomingShip(this.frontX + this.droneWidth/4.0f, this.frontY);
                    this.game.spawnHomingShip(this.frontX + (this.droneWidth/4.0f)*3.0f, this.frontY);
                    this.game.spawnHomingShip(this.frontX + this.droneWidth/4.0f, this.frontY + this.droneHeight/3.0f);
                    this.game.spawnHomingShip(this.frontX + (this.droneWidth/4.0f)*3.0f, this.frontY + this.droneHeight/3.0f);
                }
                break;

            case 5:
                this.rearHit = true;
                this.rearHealth -= damage;
                if (this.rearHealth <= 0) {
                    this.game.spawnExplosion((int) this.rearX - this.droneWidth/2.0f, (int) this.rearY - this.droneHeight/2.0f, this.droneWidth*2.0f, this.droneHeight*2.0f, 1, 0);
                    this.rearAlive = false;
                    this.game.playExplosionSound();
                    this.game.addScore(250000);

                    this.game.spawnHomingShip(this.rearX + this.droneWidth/4.0f, this.rearY);
                    this.game.spawnHomingShip(this.rearX + (this.droneWidth/4.0f)*3.0f, this.rearY);
                    this.game.spawnHomingShip(this.rearX + this.droneWidth/4.0f, this.rearY + this.droneHeight/3.0f);
                    this.game.spawnHomingShip(this.rearX + (this.droneWidth/4.0f)*3.0f, this.rearY + this.droneHeight/3.0f);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Draws every live part and the crosshair. While the game is not paused, it also advances the
     * animation and clears the hit flags, so a hit shows for exactly one drawn frame.
     */
    public final void draw(GL10 gl) {
        // GL fixed point uses 65536 for 1.0, so this is opaque white and leaves the texture
        // colours untouched.
        gl.glColor4x(65536, 65536, 65536, 65536);
        // glDrawTexfOES draws in window coordinates, so this matrix does not
        // move the sprites.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glTranslatef(0.0f, 0.0f, 0.0f);

        gl.glActiveTexture(GL10.GL_TEXTURE0);
        // Every part comes from this one atlas. Only the crop rectangle changes between sprite
        // draws.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        //update animation
        if (!this.game.isPaused()) {
            if (this.bodyHit) {
                this.bodyCrop = this.bodyHitFrames[0];
                this.faceCrop = this.faceHitFrames[0];
            }
            else {
                this.bodyCrop = this.bodyFrames[0];
                this.faceCrop = this.faceFrames[0];
            }

            if (this.armHit) {
                // With three frames, a counter that reaches 3 restarts at 0. The same counter
                // indexes both the hit and normal tables, so a hit does not restart the animation.
                if (this.armHitFrames.length - 1 < this.armFrame)
                    this.armFrame = 0;
                this.armCrop= this.armHitFrames[this.armFrame];
            }
            else {
                if (this.armFrames.length - 1 < this.armFrame)
                    this.armFrame = 0;
                this.armCrop= this.armFrames[this.armFrame];
            }
            if (this.legHit) {
                if (this.legHitFrames.length - 1 < this.legFrame)
                    this.legFrame = 0;
                this.legCrop = this.legHitFrames[this.legFrame];
            }
            else {
                if (this.legFrames.length - 1 < this.legFrame)
                    this.legFrame = 0;
                this.legCrop = this.legFrames[this.legFrame];
            }

            // Docked: the counter loops from 0 to 2.
            switch (this.frontState) {
                case 0:
                    if (2 < this.frontFrame)
                        this.frontFrame = 0;
                    if (this.frontHit) {
                        this.frontCrop = this.frontHitFrames[this.frontFrame];
                    }
                    else {
                        this.frontCrop = this.frontFrames[this.frontFrame];
                    }
                    break;
                case 1:
                case 2:
                    // A launching drone plays from its current frame to frame 20. At 21 the
                    // counter goes to 18 and state 1 becomes 2, so flight then loops from 18 to
                    // 20. Starting from frame 2, the launch takes 19 draws.
                    if (this.frontHitFrames.length - 1 < this.frontFrame) {
                        this.frontFrame = 18;
                        if (this.frontState == 1) {
                            this.frontState++;
                        }
                    }
                    if (this.frontHit) {
                        this.frontCrop = this.frontHitFrames[this.frontFrame];
                    }
                    else {
                        this.frontCrop = this.frontFrames[this.frontFrame];
                    }
                    break;
                default:
                    break;
            }
            // The rear drone follows the same three phases with its own counter.
            switch (this.rearState) {
                case 0:
                    if (2 < this.rearFrame)
                        this.rearFrame = 0;
                    if (this.rearHit) {
                        this.rearCrop = this.rearHitFrames[this.rearFrame];
                    }
                    else {
                        this.rearCrop = this.rearFrames[this.rearFrame];
                    }
                    break;
                case 1:
                case 2:
                    if (this.rearHitFrames.length - 1 < this.rearFrame) {
                        this.rearFrame = 18;
                        if (this.rearState == 1) {
                            this.rearState++;
                        }
                    }
                    if (this.rearHit) {
                        this.rearCrop = this.rearHitFrames[this.rearFrame];
                    }
                    else {
                        this.rearCrop = this.rearFrames[this.rearFrame];
                    }
                default:
                    break;
            }

            // Cleared after the crops are chosen, so one takeDamage() call shows its hit sprite
            // for one unpaused draw.
            this.bodyHit = false;
            this.armHit = false;
            this.legHit = false;
            this.frontHit = false;
            this.rearHit = false;

            // Advanced after use, so the wrap check above runs on the next draw.
            this.armFrame++;
            this.legFrame++;
            this.frontFrame++;
            this.rearFrame++;

            this.frameCount++;
        }

        //draw body
        float crosshairX;
        float drawY;


        // drawY places the three face sprites that are drawn next, before the body sprite. Each is
        // a quarter body wide and half a body tall, at x offsets of one sixth, three eighths and
        // seven twelfths of the body width, and the middle one has its y raised by a tenth of the
        // body height. With unitSize 100 the offsets are 16.7, 37.5 and 58.3, and drawY alternates
        // between bodyY+55.6 and bodyY+50.6.
        if (this.blinkPhase) {
            drawY = this.bodyY + this.bodyHeight/1.8f;
            if (!this.game.isPaused()) {
                this.blinkPhase = false;
            }
        }
        else {
            drawY = this.bodyY + this.bodyHeight/1.8f - this.bodyHeight/20.0f;
            if (!this.game.isPaused()) {
                this.blinkPhase = true;
            }
        }


        ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.faceCrop, 0);
        ((GL11Ext)gl).glDrawTexfOES(this.bodyX + this.bodyWidth/6.0f, drawY, 0.0f, this.bodyWidth/4.0f, this.bodyHeight/2.0f);
        ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.faceCrop, 0);
        ((GL11Ext)gl).glDrawTexfOES(this.bodyX + (this.bodyWidth/4.0f)*1.5f, drawY + this.bodyHeight/10.0f, 0.0f, this.bodyWidth/4.0f, this.bodyHeight/2.0f);
        ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.faceCrop, 0);
        ((GL11Ext)gl).glDrawTexfOES(this.bodyX + (this.bodyWidth/6.0f)*3.5f, drawY, 0.0f, this.bodyWidth/4.0f, this.bodyHeight/2.0f);

        ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.bodyCrop, 0);
        ((GL11Ext)gl).glDrawTexfOES(this.bodyX, this.bodyY, 0.0f, this.bodyWidth, this.bodyHeight);

        //draw arm
        if (this.armAlive) {
            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.armCrop, 0);
            ((GL11Ext)gl).glDrawTexfOES(this.armX, this.armY, 0.0f, this.limbWidth, this.limbHeight);
        }

        //draw leg
        if (this.legAlive) {
            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.legCrop, 0);
            ((GL11Ext)gl).glDrawTexfOES(this.legX, this.legY, 0.0f, this.limbWidth, this.limbHeight);
        }

        //draw drones
        if (this.frontAlive) {
            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.frontCrop, 0);
            ((GL11Ext)gl).glDrawTexfOES(this.frontX, this.frontY, 0.0f, this.droneWidth, this.droneHeight);
        }
        if (this.rearAlive) {
            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.rearCrop, 0);
            ((GL11Ext)gl).glDrawTexfOES(this.rearX, this.rearY, 0.0f, this.droneWidth, this.droneHeight);
        }

        //crosshair
        if (this.crosshairActive) {
            // The crosshair grows by one eighth of Main.cellSize per unpaused draw. With cellSize 64
            // it runs from 32 at frame 0 to 128 at frame 12.
            float crosshairStep = Main.cellSize/8.0f;

            // Size at the current frame: 32 at frame 0 for a cellSize of 64.
            float crosshairSize = Main.cellSize/2.0f+ crosshairStep * this.crosshairFrame;
            // Horizontal centre, used by type 1.
            float bodyCenterX = this.bodyX + this.bodyWidth/2.0f;

            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.crosshairCrop, 0);

            // Centres the crosshair vertically at bodyY + bodyHeight/2.3.
            drawY = this.bodyY + this.bodyHeight/2.3f - crosshairSize/2.0f;

            if (this.crosshairType == 1) {
                crosshairX = bodyCenterX - crosshairSize/2.0f;
                // Type 1 is drawn only while a drone lives, but its frames still advance and the
                // run finishes either way.
                if (this.frontAlive || this.rearAlive) {
                    ((GL11Ext)gl).glDrawTexfOES(crosshairX, drawY, 0.0f, crosshairSize, crosshairSize);
                }
            }
            else if (this.crosshairType == 2) {
                float rightCrosshairX;
                // Both side crosshairs share this height, centred at bodyHeight/3.5 above bodyY.
                // Their centres sit at 1.7 and 4.4 sixths of the body width, which is 28.3 and
                // 73.3 for a width of 100.
                float sideCrosshairY = this.bodyY + this.bodyHeight/3.5f - crosshairSize/2.0f;
                crosshairX = this.bodyX + (this.bodyWidth/6.0f)*1.7f - crosshairSize/2.0f;
                ((GL11Ext)gl).glDrawTexfOES(crosshairX, sideCrosshairY, 0.0f, crosshairSize, crosshairSize);
                rightCrosshairX = this.bodyX + (this.bodyWidth/6.0f)*4.4f - crosshairSize/2.0f;
                ((GL11Ext)gl).glDrawTexfOES(rightCrosshairX, sideCrosshairY, 0.0f, crosshairSize, crosshairSize);
            }

            // Paused draws keep the frame, so a run lasts 13 unpaused draws. The end check below
            // still runs while paused.
            if (!this.game.isPaused())
                this.crosshairFrame++;
            // After 13 frames the crosshair switches off and reports completion through crosshairDone.
            if (13 <= this.crosshairFrame) {
                // The frame restarts at 0, so the next run starts small again.
                this.crosshairFrame = 0;
                this.crosshairActive = false;
                this.crosshairDone = true;
            }
        }
    }

    /**
     * Marks every part dead and zeroes the bounce, state timer and cycle counters. takeDamage()
     * calls it when the body dies.
     */
    public final void deactivate() {
        this.bodyAlive = false;
        this.armAlive = false;
        this.legAlive = false;
        this.frontAlive = false;
        this.rearAlive = false;
        // The counters are zeroed so the next run of the state machine starts from zero. The state
        // itself is not changed here.
        this.bounceCount = 0;
        this.stateTimer = 0;
        this.cycleCount = 0;
    }
}
