/*
 * Holds the player ship and up to two pairs of helper drones: their position, hit box, health,
 * power level and animation. dragTo moves the ship from touch input and records the direction of
 * movement. The draw call made every frame picks body and helper frames from that direction and
 * from the flashing, hurt and poweringUp flags. It also eases helpers toward slots beside the
 * ship, draws everything and advances the flash and power-up timers, all only while the game is
 * not paused. takeDamage, startFlash and startPowerUp only set flags and counters that later draws
 * act on. The size fields and the active and dead flags are static, so they are shared.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class Player
{
    private Main game;
    private int textureId;

    public final int stateIdle = 0;
    public final int stateMove = 1;
    public final int stateHit = 2;
    public final int stateShoot = 3;
    public final int stateCharge = 4;
    public final int stateReload = 5;

    /**
     * Crop rectangle for the body sprite; draw points it at one row of the frame tables below.
     */
    public int[] currentFrame;
    /**
     * Each row is an OES crop rectangle {u, v, width, height} in texels, and the negative height
     * reads the 128-texel cell upward from v, flipping it vertically. draw picks set A, B or C for
     * moveDir 0, 1 or 2, and every body strip has two frames.
     */
    public int[][] idleFramesA = {{0, 128, 128, -128}, {128, 128, 128, -128}};
    public int[][] idleFramesB = {{256, 128, 128, -128}, {384, 128, 128, -128}};
    public int[][] idleFramesC = {{512, 128, 128, -128}, {640, 128, 128, -128}};
    public int[][] moveFramesA = {{0, 256, 128, -128}, {128, 256, 128, -128}};
    public int[][] moveFramesB = {{256, 256, 128, -128}, {384, 256, 128, -128}};
    public int[][] moveFramesC = {{512, 256, 128, -128}, {640, 256, 128, -128}};
    public int[][] hitFramesA = {{0, 384, 128, -128}, {128, 384, 128, -128}};
    public int[][] hitFramesB = {{256, 384, 128, -128}, {384, 384, 128, -128}};
    public int[][] hitFramesC = {{512, 384, 128, -128}, {640, 384, 128, -128}};
    public int[][] shootFramesA = {{0, 512, 128, -128}, {128, 512, 128, -128}};
    public int[][] shootFramesB = {{256, 512, 128, -128}, {384, 512, 128, -128}};
    public int[][] shootFramesC = {{512, 512, 128, -128}, {640, 512, 128, -128}};
    public int[][] chargeFramesA = {{0, 640, 128, -128}, {128, 640, 128, -128}};
    public int[][] chargeFramesB = {{256, 640, 128, -128}, {384, 640, 128, -128}};
    public int[][] chargeFramesC = {{512, 640, 128, -128}, {640, 640, 128, -128}};
    public int[][] reloadFramesA = {{0, 768, 128, -128}, {128, 768, 128, -128}};
    public int[][] reloadFramesB = {{256, 768, 128, -128}, {384, 768, 128, -128}};
    public int[][] reloadFramesC = {{512, 768, 128, -128}, {640, 768, 128, -128}};

    /**
     * These are six 64×64 frames for the left-side helpers. helperFrameIndex steps through them
     * once per unpaused draw and wraps after the sixth.
     */
    public int[][] leftHelperFrames = {
        {0, 832, 64, -64},
        {64, 832, 64, -64},
        {128, 832, 64, -64},
        {192, 832, 64, -64},
        {256, 832, 64, -64},
        {320, 832, 64, -64}
    };
    /**
     * Helper strip used on an unpaused draw after a hit when no power-up is pending; it is the row
     * below leftHelperFrames.
     */
    public int[][] leftHelperHitFrames = {
        {0, 896, 64, -64},
        {64, 896, 64, -64},
        {128, 896, 64, -64},
        {192, 896, 64, -64},
        {256, 896, 64, -64},
        {320, 896, 64, -64}
    };
    /**
     * Strips for powerUpType 0 and 2, shown on the even powerUpTimer draws of a pending power-up.
     */
    public int[][] leftHelperPowerUp0Frames = {
        {384, 832, 64, -64},
        {448, 832, 64, -64},
        {512, 832, 64, -64},
        {576, 832, 64, -64},
        {640, 832, 64, -64},
        {704, 832, 64, -64}
    };

    public int[][] leftHelperPowerUp2Frames = {
        {384, 896, 64, -64},
        {448, 896, 64, -64},
        {512, 896, 64, -64},
        {576, 896, 64, -64},
        {640, 896, 64, -64},
        {704, 896, 64, -64}
    };

    /**
     * The right-side helper strips hold the same cells as a left-side strip in reverse order.
     * rightHelperFrames mirrors leftHelperFrames, and each other right strip the left strip of the
     * same name.
     */
    public int[][] rightHelperFrames = {
        {320, 832, 64, -64},
        {256, 832, 64, -64},
        {192, 832, 64, -64},
        {128, 832, 64, -64},
        {64, 832, 64, -64},
        {0, 832, 64, -64}
    };

    public int[][] rightHelperHitFrames = {
        {320, 896, 64, -64},
        {256, 896, 64, -64},
        {192, 896, 64, -64},
        {128, 896, 64, -64},
        {64, 896, 64, -64},
        {0, 896, 64, -64}
    };

    public int[][] rightHelperPowerUp0Frames = {
        {704, 832, 64, -64},
        {640, 832, 64, -64},
        {576, 832, 64, -64},
        {512, 832, 64, -64},
        {448, 832, 64, -64},
        {384, 832, 64, -64}
    };

    public int[][] rightHelperPowerUp2Frames = {
        {704, 896, 64, -64},
        {640, 896, 64, -64},
        {576, 896, 64, -64},
        {512, 896, 64, -64},
        {448, 896, 64, -64},
        {384, 896, 64, -64}
    };

    /**
     * width, height, helperSize, maxDrag, active and dead are static, so every Player instance
     * shares them.
     */
    public static float width;
    public static float height;
    /**
     * The hit box is the central fifth of the sprite on each axis: with width 100 at x 0 it spans
     * 40 to 60. place and dragTo keep it in step with x and y.
     */
    public float hitLeft;
    public float hitTop;
    public float hitRight;
    public float hitBottom;
    public float x;
    public float y;
    /**
     * x as of the end of the previous draw; if x is unchanged at the next draw, moveDir drops back
     * to 0.
     */
    public float prevX;
    public static boolean active = true;
    public static boolean dead = false;
    /**
     * Runs from 0 to 5: reset sets 5, power-up 0 caps it at 5 and takeDamage floors it at 0.
     */
    public int health;
    public int level;
    /**
     * 0 when still, 1 after a horizontal step below -1 and 2 after a step above 1, as set by
     * dragTo.
     */
    private int moveDir;
    /**
     * Set by takeDamage and cleared at the end of the next unpaused draw, so hit frames last a
     * single draw.
     */
    public boolean hurt = false;
    public boolean flashing = false;
    /**
     * Counts unpaused draws since startFlash; its parity alternates move and idle frames.
     */
    public int flashTimer = 0;
    private int deathTimer = 0;
    /**
     * Index into the two-frame body strips; draw wraps it back to 0.
     */
    private int frameIndex;
    private int helperFrameIndex;
    /**
     * Selects both the power-up pose and the effect applied when powerUpTimer reaches 20.
     */
    private int powerUpType;
    public boolean poweringUp = false;
    public int powerUpTimer = 0;
    public int helperCount = 0;
    /**
     * Helper corners: A and B are on the left, C and D on the right. B and D are eased and drawn
     * only when helperCount is 2.
     */
    public float helperAX = 0;
    public float helperAY = 0;
    public float helperCX = 0;
    public float helperCY = 0;
    public int[] leftHelperFrame;
    public float helperBX = 0;
    public float helperBY = 0;
    public float helperDX = 0;
    public float helperDY = 0;
    public int[] rightHelperFrame;
    public static float helperSize;

    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Largest move a single dragTo call can apply on each axis.
     */
    public static int maxDrag;

    public Player(int textureId, Main main)
    {
        game = main;
        this.textureId = textureId;
        deathTimer = 0;

        // The body starts on the first idle frame. The helpers start on the PowerUp2 strip until
        // an unpaused draw with a helper replaces their frames.
        currentFrame = idleFramesA[0];

        leftHelperFrame = leftHelperPowerUp2Frames[0];
        rightHelperFrame = rightHelperPowerUp2Frames[0];
    }

    public final void reset()
    {
        active = true;
        dead = false;
        flashing = false;
        moveDir = 0;
        // Level, helpers and any pending power-up are left as they are; clearPowerUps resets
        // those.
        health = 5;
    }

    public final void place(float left, float bottom)
    {
        x = left;
        // The ship is placed by its lower edge, so y is bottom minus height.
        y = bottom - height;
        hitLeft = x + width / 5 * 2;
        hitTop = y + height / 5 * 2;
        hitRight = hitLeft + width / 5;
        hitBottom = hitTop + height / 5;

        // Only the helpers' heights are set here: left and right helpers share a height, the
        // second pair sits lower, and draw eases the x positions.
        helperAY = y + height / 5;
        helperCY = helperAY;

        helperBY = y + height / 20;
        helperDY = helperBY;
    }

    /**
     * Dying costs power. With level + helperCount of 2 or more a power-up is spawned, with last
     * argument 3 only when both helpers are present and level is at most 1. Level 2 drops to 1 and
     * any other level to 0. Two helpers drop to one, otherwise none remain.
     */
    public final void takeDamage(int damage)
    {
        // The hurt flag is set even when the hit is not fatal.
        hurt = true;

        // Health can go negative before the clamp: a hit of 3 at health 2 leaves 0.
        health -= damage;
        if (health <= 0)
        {
            health = 0;
            if (2 <= level + helperCount)
            {
                if (helperCount == 2 && level <= 1)
                    game.spawnPowerUp(x + width/2, y + height/2, 3);
                else
                    game.spawnPowerUp(x + width/2, y + height/2, 1);
            }

            if (level == 2)
                level = 1;
            else
                level = 0;

            if (helperCount ==2)
                helperCount = 1;
            else
                helperCount = 0;

            dead = true;
            // The explosion is centred on the sprite at twice its size, after x and y are
            // truncated to int.
            game.spawnExplosion((int)x - width/2f, (int)y - height/2f, width * 2f, height * 2f,
                    1, 0);
            game.playExplosionSound();
        }
    }

    public final void draw(GL10 gl)
    {
        // While dead nothing is drawn and only the death count advances.
        if (!dead)
        {
            gl.glColor4x(65536, 65536, 65536, 65536);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();

            gl.glTranslatef(0, 0, 0);
            gl.glActiveTexture(GL10.GL_TEXTURE0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            // Animation, helper easing and timers advance only while the game is not paused. The
            // sprites are still drawn while paused, with their last frames and positions.
            if (!game.isPaused())
            {
                // An unchanged x since the last draw means no drag moved the ship, so the still
                // set is used.
                if (x == prevX)
                    moveDir = 0;

                switch (moveDir)
                {
                    case (0):
                    {
                        // In the still set hurt outranks poweringUp, while in the left and right
                        // sets poweringUp outranks hurt. Flashing always wins, and it alternates
                        // move and idle frames on each tick.
                        if (flashing)
                        {
                            // Every body strip has two frames, so frameIndex runs 0, 1, 0, 1: it
                            // grows after each unpaused draw and is reset here once it reaches 2.
                            if (flashTimer % 2 == 0)
                            {
                                if (moveFramesA.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = moveFramesA[frameIndex];
                            }
                            else {
                                if (idleFramesA.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = idleFramesA[frameIndex];
                            }
                        } else if (hurt) {
                            if (hitFramesA.length-1 < frameIndex)
                                frameIndex = 0;
                            currentFrame = hitFramesA[frameIndex];
                        } else if (poweringUp) {
                            // Powering up alternates every draw between the power-up's pose and
                            // idle. powerUpType 1 uses reload frames, 2 uses shoot frames and any
                            // other value uses charge frames. Every one of these strips has two
                            // frames, so the single chargeFrames length check covers whichever
                            // strip is picked.
                            if (powerUpTimer % 2 == 0) {
                                if (chargeFramesA.length-1 < frameIndex)
                                    frameIndex = 0;

                                switch (powerUpType) {
                                    case 1:
                                        currentFrame = reloadFramesA[frameIndex];
                                        break;
                                    case 2:
                                        currentFrame = shootFramesA[frameIndex];
                                        break;
                                    default:
                                        currentFrame = chargeFramesA[frameIndex];
                                        break;
                                }
                            }
                            else {
                                if (idleFramesA.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = idleFramesA[frameIndex];
                            }
                        } else {
                            if (idleFramesA.length-1 < frameIndex)
                                frameIndex = 0;
                            currentFrame = idleFramesA[frameIndex];
                        }
                        break;
                    }
                    // The B strips, which dragTo selects for a horizontal step below -1.
                    case (1):
                    {
                        if (flashing)
                        {
                            if (flashTimer % 2 == 0)
                            {
                                if (moveFramesB.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = moveFramesB[frameIndex];
                            }
                            else {
                                if (idleFramesB.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = idleFramesB[frameIndex];
                            }
                        } else if (poweringUp) {
                            if (powerUpTimer % 2 == 0) {
                                if (chargeFramesB.length-1 < frameIndex)
                                    frameIndex = 0;

                                switch (powerUpType) {
                                    case 1:
                                        currentFrame = reloadFramesB[frameIndex];
                                        break;
                                    case 2:
                                        currentFrame = shootFramesB[frameIndex];
                                        break;
                                    default:
                                        currentFrame = chargeFramesB[frameIndex];
                                        break;
                                }
                            }
                            else {
                                if (idleFramesB.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = idleFramesB[frameIndex];
                            }
                        } else if (hurt) {
                            if (hitFramesB.length-1 < frameIndex)
                                frameIndex = 0;
                            currentFrame = hitFramesB[frameIndex];
                        } else {
                            if (idleFramesB.length-1 < frameIndex)
                                frameIndex = 0;
                            currentFrame = idleFramesB[frameIndex];
                        }
                        break;
                    }
                    // The C strips, which dragTo selects for a horizontal step above 1.
                    case (2):
                    {
                        if (flashing)
                        {
                            if (flashTimer % 2 == 0)
                            {
                                if (moveFramesC.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = moveFramesC[frameIndex];
                            }
                            else {
                                if (idleFramesC.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = idleFramesC[frameIndex];
                            }
                        } else if (poweringUp) {
                            if (powerUpTimer % 2 == 0) {
                                if (chargeFramesC.length-1 < frameIndex)
                                    frameIndex = 0;

                                switch (powerUpType) {
                                    case 1:
                                        currentFrame = reloadFramesC[frameIndex];
                                        break;
                                    case 2:
                                        currentFrame = shootFramesC[frameIndex];
                                        break;
                                    default:
                                        currentFrame = chargeFramesC[frameIndex];
                                        break;
                                }
                            }
                            else {
                                if (idleFramesC.length-1 < frameIndex)
                                    frameIndex = 0;
                                currentFrame = idleFramesC[frameIndex];
                            }
                        } else if (hurt) {
                            if (hitFramesC.length-1 < frameIndex)
                                frameIndex = 0;
                            currentFrame = hitFramesC[frameIndex];
                        } else {
                            if (idleFramesC.length-1 < frameIndex)
                                frameIndex = 0;
                            currentFrame = idleFramesC[frameIndex];
                        }
                        break;
                    }
                }

                // Helper strips follow the same priority: poweringUp, then hurt, then the default.
                // While powering up on even ticks, powerUpType 0 picks the PowerUp0 strips, 2
                // picks the PowerUp2 strips, and any other value picks the default pair.
                if (helperCount > 0)
                {
                    if (poweringUp)
                    {
                        if (powerUpTimer % 2 == 0)
                        {
                            if (chargeFramesC.length-1 < frameIndex)
                                frameIndex = 0;
                            switch (powerUpType)
                            {
                                case 0:
                                {
                                    if (leftHelperFrames.length-1 < helperFrameIndex)
                                        helperFrameIndex = 0;
                                    leftHelperFrame = leftHelperPowerUp0Frames[helperFrameIndex];
                                    rightHelperFrame = rightHelperPowerUp0Frames[helperFrameIndex];
                                    break;
                                }
                                case 2:
                                {
                                    if (leftHelperFrames.length-1 < helperFrameIndex)
                                        helperFrameIndex = 0;
                                    leftHelperFrame = leftHelperPowerUp2Frames[helperFrameIndex];
                                    rightHelperFrame = rightHelperPowerUp2Frames[helperFrameIndex];
                                    break;
                                }
                                default:
                                {
                                    if (leftHelperFrames.length-1 < helperFrameIndex)
                                        helperFrameIndex = 0;
                                    leftHelperFrame = leftHelperFrames[helperFrameIndex];
                                    rightHelperFrame = rightHelperFrames[helperFrameIndex];
                                    break;
                                }
                            }
                        }
                        else
                        {
                            if (leftHelperFrames.length-1 < helperFrameIndex)
                                helperFrameIndex = 0;
                            leftHelperFrame = leftHelperFrames[helperFrameIndex];
                            rightHelperFrame = rightHelperFrames[helperFrameIndex];
                        }
                    }
                    else if (hurt)
                    {
                        if (leftHelperHitFrames.length-1 < helperFrameIndex)
                            helperFrameIndex = 0;
                        leftHelperFrame = leftHelperHitFrames[helperFrameIndex];
                        rightHelperFrame = rightHelperHitFrames[helperFrameIndex];
                    }
                    else
                    {
                        if (leftHelperFrames.length-1 < helperFrameIndex)
                            helperFrameIndex = 0;
                        leftHelperFrame = leftHelperFrames[helperFrameIndex];
                        rightHelperFrame = rightHelperFrames[helperFrameIndex];
                    }
                }

                // Both indices advance on every unpaused draw, including while no helper is shown.
                hurt = false;
                frameIndex++;
                helperFrameIndex++;
            }

            if (helperCount > 0)
            {
                // Ease the left-side helpers toward their slots, snapping once within one step
                if (!game.isPaused())
                {
                    // Left helper A's slot is helperSize/2.75 left of x, so 20 units with
                    // helperSize 55. Its height target is y + height/5, the same height place
                    // sets.
                    if (helperAX <= (x - helperSize / 2.75f) + (helperSize / 5) &&
                            helperAX >= (x - helperSize / 2.75f) - (helperSize / 5))
                        helperAX = x - helperSize / 2.75f;
                    else
                    {
                        if (helperAX < x - helperSize / 2.75f)
                            helperAX += helperSize / 5;
                        else
                            helperAX -= helperSize / 5;
                    }
                    // The step is helperSize/5. With helperSize 50, a helper 35 units from its
                    // slot moves 10 three times and then snaps on the fourth draw.
                    if (helperAY <= (y + height / 5) + (helperSize / 5) &&
                            helperAY >= (y + height / 5) - (helperSize / 5))
                        helperAY = y + height / 5;
                    else
                    {
                        if (helperAY < y + height / 5 - (helperSize / 5))
                            helperAY += helperSize / 5;
                        else
                            helperAY -= helperSize / 5;
                    }

                    if (1 < helperCount)
                    {
                        // Helper B's slot is one full helper width left of x, further out than A,
                        // and lower at y + height/20.
                        if (helperBX <= (x - helperSize + helperSize / 5) &&
                                helperBX >= (x - helperSize - helperSize / 5))
                            helperBX = x - helperSize;
                        else
                        {
                            if (helperBX < x - helperSize)
                                helperBX += helperSize / 5;
                            else
                                helperBX -= helperSize / 5;
                        }
                        if (helperBY <= (y + height / 20) + (helperSize / 5) &&
                                helperBY >= (y + height / 20) - (helperSize / 5))
                            helperBY = y + height / 20;
                        else
                        {
                            if (helperBY < y + height / 20 - (helperSize / 5))
                                helperBY += helperSize / 5;
                            else
                                helperBY -= helperSize / 5;
                        }
                    }
                }

                ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
                        leftHelperFrame, 0);
                ((GL11Ext) gl).glDrawTexfOES(helperAX, helperAY, 0, helperSize, helperSize);

                // Both left helpers share leftHelperFrame, both right helpers rightHelperFrame.
                if (1 < helperCount)
                {
                    ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
                            leftHelperFrame, 0);
                    ((GL11Ext) gl).glDrawTexfOES(helperBX, helperBY, 0, helperSize, helperSize);
                }

                // Same easing for the right-side helpers
                if (!game.isPaused())
                {
                    // The first right helper's slot is the right edge plus helperSize/2.75, less
                    // one helper width. The second right helper's slot starts exactly at x + width.
                    if ((x + width + (helperSize / 2.75f)) - helperSize - helperSize / 5 <= helperCX &&
                            ((x + width + (helperSize / 2.75f)) - helperSize) + helperSize / 5 >= helperCX)
                        helperCX = (x + width + (helperSize / 2.75f)) - helperSize;
                    else
                    {
                        if ((x + width + (helperSize / 2.75f)) - helperSize < helperCX)
                            helperCX -= helperSize / 5;
                        else
                            helperCX += helperSize / 5;
                    }
                    if (helperCY <= (y + height / 5) + (helperSize / 5) &&
                            helperCY >= (y + height / 5) - (helperSize / 5))
                        helperCY = y + height / 5;
                    else
                    {
                        if (helperCY < y + height / 5 - (helperSize / 5))
                            helperCY += helperSize / 5;
                        else
                            helperCY -= helperSize / 5;
                    }

                    if (1 < helperCount)
                    {
                        // Helper D's slot starts at the ship's right edge and is the mirror of B,
                        // at the same lower height.
                        if ((x + width - helperSize / 5) <= helperDX &&
                                (x + width + helperSize / 5) >= helperDX)
                            helperDX = x + width;
                        else
                        {
                            if (x + width < helperDX)
                                helperDX -= helperSize / 5;
                            else
                                helperDX += helperSize / 5;
                        }
                        if (helperDY <= (y + height / 20) + (helperSize / 5) &&
                                helperDY >= (y + height / 20) - (helperSize / 5))
                            helperDY = y + height / 20;
                        else
                        {
                            if (helperDY < y + height / 20 - (helperSize / 5))
                                helperDY += helperSize / 5;
                            else
                                helperDY -= helperSize / 5;
                        }
                    }
                }


                ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
                        rightHelperFrame, 0);
                ((GL11Ext) gl).glDrawTexfOES(helperCX, helperCY, 0, helperSize, helperSize);

                if (1 < helperCount)
                {
                    ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
                            rightHelperFrame, 0);
                    ((GL11Ext) gl).glDrawTexfOES(helperDX, helperDY, 0, helperSize, helperSize);
                }
            }

            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
                    currentFrame, 0);
            ((GL11Ext) gl).glDrawTexfOES(x, y, 0, width, height);
            // Recorded even while paused, so the next draw compares against this position.
            prevX = x;

            if (!game.isPaused())
            {
                if (poweringUp)
                {
                    // The effect lands on the 21st unpaused draw after startPowerUp, once
                    // powerUpTimer has counted from 0 to 20.
                    if (powerUpTimer < 20)
                    {
                        powerUpTimer++;
                    }
                    else
                    {
                        switch (powerUpType)
                        {
                            case 0:
                            {
                                // Health above 5 is paid out at 20000 points per unit: health 4
                                // becomes 7, scores 40000 and is capped back to 5.
                                health += 3;
                                if (5 < health)
                                {
                                    game.addScore((health - 5) * 20000);
                                    health = 5;
                                }
                                break;
                            }
                            case 1:
                            {
                                if (helperCount < 2)
                                {
                                    // The first pair starts at the ship's horizontal centre and
                                    // eases outward to its slots on later draws; the second pair
                                    // starts the same way at the lower height.
                                    if (helperCount <= 0)
                                    {
                                        helperAX = x + width / 2 - helperSize / 2;
                                        helperAY = y + height / 5;
                                        helperCX = helperAX;
                                        helperCY = helperAY;
                                    }
                                    else
                                    {
                                        helperBX = x + width / 2 - helperSize / 2;
                                        helperBY = y + height / 20;
                                        helperDX = helperBX;
                                        helperDY = helperBY;
                                    }
                                    helperCount++;
                                }
                                else
                                    game.addScore(50000);
                                break;
                            }
                            case 2:
                            {
                                // powerUpType 2 jumps straight to level 3. powerUpType 3 only steps
                                // 0→1→2, and at level 2 or 3 it gives points instead.
                                if (level != 3)
                                    level = 3;
                                else
                                    game.addScore(50000);
                                break;
                            }
                            case 3:
                            {
                                switch (level)
                                {
                                    case 0:
                                    {
                                        level = 1;
                                        break;
                                    }
                                    case 1:
                                    {
                                        level = 2;
                                        break;
                                    }
                                    default:
                                    {
                                        game.addScore(50000);
                                        break;
                                    }
                                }
                                break;
                            }
                        }

                        // A powerUpType that matches no case only ends the power-up.
                        poweringUp = false;
                    }
                }

                if (flashing)
                {
                    // flashTimer counts from 0 to 40, so a flash lasts 41 unpaused draws and
                    // flashing ends on the last of them.
                    if (flashTimer >= 40)
                        flashing = false;
                    else
                        flashTimer++;
                }
            }
        }
        else
        {
            // The death count runs whether or not the game is paused. On the 16th draw after
            // dying, active is cleared and the counter restarts.
            deathTimer++;

            if (15 < deathTimer)
            {
                active = false;
                deathTimer = 0;
            }
        }
    }

    /**
     * This drops all power-ups and cancels a pending power-up without applying its effect.
     */
    public final void clearPowerUps()
    {
        // Health and helper positions are left unchanged.
        level = 0;
        helperCount = 0;
        poweringUp = false;
        powerUpTimer = 0;
    }

    public final void setTouchOffset(float x, float y)
    {
        // Reference point that dragTo measures each touch from.
        touchOffsetX = x;
        touchOffsetY = y;
    }

    /**
     * Restarting a power-up resets powerUpTimer, so a pending effect restarts its 20-draw count and
     * the earlier powerUpType is replaced.
     */
    public final void startPowerUp(int powerUpType)
    {
        game.playItemSound();
        poweringUp = true;
        this.powerUpType = powerUpType;
        powerUpTimer = 0;
    }

    public final void startFlash()
    {
        // Restarting resets the count, so a new flash always lasts the full 41 unpaused draws.
        flashTimer = 0;
        flashing = true;
    }

    public final void dragTo(float x, float y)
    {
        if (!dead)
        {
            // The step is measured from the stored reference point, not from the previous touch.
            // dragTo never updates that point, so repeating the same touch moves the ship again on
            // each call.
            float moveX = x - touchOffsetX;
            float moveY = y - touchOffsetY;

            // Each axis is clamped to ±maxDrag: with maxDrag 30, a touch 100 units to the right
            // moves the ship 30.
            if (maxDrag < moveX)
                moveX = maxDrag;
            else if (moveX < -maxDrag)
                moveX = -maxDrag;

            if (maxDrag < moveY)
                moveY = maxDrag;
            else if (moveY < -maxDrag)
                moveY = -maxDrag;

            // A horizontal step of 1 or less either way counts as still.
            if (1 < moveX)
                moveDir = 2;
            else if (moveX < -1)
                moveDir = 1;
            else
                moveDir = 0;

            this.x += moveX;
            // The vertical step is applied negated, so a touch with a larger y moves the ship to a
            // smaller y.
            this.y += -moveY;

            // The player may overhang the play area by 20% of its width on either side. Vertically
            // it stays between areaY and areaY + game.areaHeight - height.
            if (game.areaX + game.areaWidth - width * 0.8f < this.x)
                this.x = game.areaX + game.areaWidth - width * 0.8f;
            else if (this.x < game.areaX - width * 0.2f)
                this.x = game.areaX - width * 0.2f;

            if (game.areaY + game.areaHeight - height < this.y)
                this.y = game.areaY + game.areaHeight - height;
            else if (this.y < game.areaY)
                this.y = game.areaY;

            // The hit box is recomputed from the clamped position, as in place.
            hitLeft = this.x + width / 5 * 2;
            hitTop = this.y + height / 5 * 2;
            hitRight = hitLeft + width / 5;
            hitBottom = hitTop + height / 5;
        }
    }

    public final int getLevel()
    {
        return level;
    }

    public final int getHelperCount()
    {
        return helperCount;
    }
}
