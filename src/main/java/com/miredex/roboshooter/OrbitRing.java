/*
 * Runs a ring of bullets around a centre point. The centre first drifts with a velocity that
 * decays each update, then stops while the radius grows by a fixed step per update. Meanwhile
 * every bullet turns by the same angular step. setup must run before update or draw, since it
 * allocates every per-bullet array and places the bullets. Each update moves and culls the bullets
 * and clears active once none is alive. draw renders every live bullet with the OES draw-texture
 * call, using the single crop rectangle in textureCoords.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * This is a ring of bullets orbiting a moving centre.
 */
public final class OrbitRing extends BulletPool
{
    /**
     * Ring centre, in the same space as the bullet corners; it moves by velocityX and velocityY on
     * each update until the drift phase ends.
     */
    public float centerX;
    public float centerY;
    /**
     * Per-bullet rotation in degrees, accumulated by update and added to the fixed spacing offset
     * held in baseAngles.
     */
    public float[] angles;
    public float[] baseAngles;
    /**
     * Shared by every OrbitRing: once any ring's draw has bound its texture, no ring binds again
     * while this stays true.
     */
    public static boolean texturesLoaded = false;

    /**
     * Added to radius on each update once the drift phase is over.
     */
    private float radiusGrowth = 0;
    /**
     * Set from isClockWise in setup; when true, the angles decrease instead of increasing.
     */
    private boolean reverse = false;
    private float angularSpeed = 0;
    private float radius;
    /**
     * Number of updates the ring drifts before it expands. With expandFrames 10, updates at
     * elapsedFrames 0 through 10 drift and growth starts on the twelfth update.
     */
    private int expandFrames = 0;

    private int elapsedFrames = 0;

    public float velocityX;
    public float velocityY;

    public OrbitRing(int textureId, Main main)
    {
        game = main;
        texture = textureId;
        active = false;
    }

    public final void update()
    {
        if (active)
        {
            // The centre moves before the phase check. On the first expanding update it therefore
            // still takes one step with the last decayed velocity, which is then zeroed.
            centerX += velocityX;
            centerY += velocityY;

            // Drift with decaying velocity first, then stop and grow the ring
            if (expandFrames < elapsedFrames)
            {
                radius += radiusGrowth;

                velocityX = 0;
                velocityY = 0;
            }
            else
            {
                // Each drift update keeps 95% of the speed, so a speed of 10 falls to about 5.99
                // after ten updates.
                velocityX *= 0.95f;
                velocityY *= 0.95f;
            }

            // Set for any bullet that was alive at the start of this pass, including one culled
            // during it. The ring therefore stays active until an update finds no live bullet.
            boolean stillAlive = false;
            for (int i = 0; i < count; i++)
            {
                if (alive[i])
                {
                    if (!reverse)
                        angles[i] += angularSpeed;
                    else
                        angles[i] -= angularSpeed;

                    // Degrees to radians
                    double angleInRadians = 0.017453292519943295 * (angles[i] + baseAngles[i]);
                    // Subtracting half the bullet size centres each bullet on the circle. At angle
                    // 90 with radius 100, the bullet's corner is at centerX - width/2, centerY +
                    // 100 - height/2.
                    xPositions[i] = centerX + radius * (float)Math.cos(angleInRadians) - width / 2f;
                    yPositions[i] = (float)Math.sin(angleInRadians) * radius + centerY - height / 2f;

                    lefts[i] = xPositions[i];
                    tops[i] = yPositions[i];
                    rights[i] = xPositions[i] + width;
                    bottoms[i] = yPositions[i] + height;

                    // A bullet dies once its corner lies more than one bullet size beyond the play
                    // area on either axis.
                    if (xPositions[i] > game.areaX + game.areaWidth + width ||
                            xPositions[i] < game.areaX - width)
                        alive[i] = false;

                    if (yPositions[i] > game.areaY + game.areaHeight + height ||
                            yPositions[i] < game.areaY - height)
                        alive[i] = false;

                    stillAlive = true;
                }
            }
            if (!stillAlive)
                active = false;
            else
                elapsedFrames++;
        }
    }

    public final void setup(float x, float y, boolean isClockWise, int bulletCount, float angularSpeed,
                            float radiusGrowth, float startRadius, float velocityX, float velocityY,
                            int expandFrames)
    {
        // count must be at least 1, because the spacing below divides 360 by it.
        count = bulletCount;
        this.radiusGrowth = radiusGrowth;
        centerX = x;
        centerY = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        reverse = isClockWise;
        this.angularSpeed = angularSpeed;

        // Every array is reallocated at the new count, so a ring can be set up again with a
        // different bullet count and all per-bullet state restarts.
        xPositions = new float[count];
        yPositions = new float[count];
        lefts = new float[count];
        tops = new float[count];
        rights = new float[count];
        bottoms = new float[count];
        angles = new float[count];
        baseAngles = new float[count];
        xVelocities = new float[count];
        yVelocities = new float[count];
        alive = new boolean[count];

        radius = startRadius;
        this.expandFrames = expandFrames;
        elapsedFrames = 0;
        // Bullets are square and one grid cell wide.
        width = Main.cellSize;
        height = width;

        // This is integer division: 8 bullets sit 45 degrees apart, but 7 get 51 degrees each,
        // leaving a 54-degree gap between the last bullet and the first.
        int angleIncrement = 360 / count;
        for (int i = 0; i < count; i++)
        {
            xPositions[i] = x;
            yPositions[i] = y;
            lefts[i] = xPositions[i];
            tops[i] = yPositions[i];
            rights[i] = xPositions[i] + width;
            bottoms[i] = yPositions[i] + height;
            angles[i] = 0;
            baseAngles[i] = angleIncrement * i;
            alive[i] = true;
        }

        active = true;
    }

    public final void draw(GL10 gl)
    {
        gl.glPushMatrix();

        // Full-intensity white (65536 is 1.0 in 16.16 fixed point), texture unit 0 and this ring's
        // texture are set up only by the first draw.
        if (!texturesLoaded)
        {
            gl.glColor4x(65536, 65536, 65536, 65536);
            gl.glActiveTexture(GL10.GL_TEXTURE0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            texturesLoaded = true;
        }

        ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
                textureCoords, 0);

        // The crop rectangle is set once and reused for every live bullet; each bullet is drawn
        // from its corner at width × height.
        for (int i = 0; i < count; i++)
        {
            if (alive[i])
                ((GL11Ext) gl).glDrawTexfOES(xPositions[i], yPositions[i], 0, width, height);
        }

        gl.glPopMatrix();
    }
}
