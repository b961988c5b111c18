/*
 * Holds the state of one enemy as plain data, with no methods of its own. Static fields carry view
 * bounds, scale factors, a frame counter and a pause flag that every instance shares. Instance
 * fields carry position, velocity, size, health, animation frame tables and many two-dimensional
 * integer tables. Most fields are public, so other classes read and write them directly. The class
 * is final, so it cannot be subclassed.
 */
package com.miredex.roboshooter;

//--------------------------------------------------------------------------------------------------
// CLASS Enemy                                 
//--------------------------------------------------------------------------------------------------
 
public final class Enemy {
    
    /**
     * Static, so one set of view bounds and scale factors serves every enemy at once; changing a
     * value here changes it for all instances.
     */
    public static float viewLeft, viewTop, viewRight, viewBottom, viewWidth, viewHeight,
                        viewCenterX, viewCenterY, scaleX, scaleY, unitX, unitY,
                        tileWidth, tileHeight, marginX, marginY, speedScale, sizeScale, textScale;
    /**
     * Shared by all instances and starts at zero; nothing in this class changes it.
     */
    public static int frameCounter = 0;
    /**
     * Shared pause flag that starts false for every enemy.
     */
    public static boolean paused = false;
    
    /**
     * These references are not final, so whole tables can be swapped at run time, and each row may
     * have a different length.
     */
    public int[][] frameIndexes, frameTable, colorTable, frameOffsets, mapRocks, jumpTextures;
    public int type, tick;
    /**
     * Unset floats hold 0.0 under Java defaults, so a fresh enemy sits at the origin with zero
     * size and velocity.
     */
    public float posX, posY, cameraX, cameraY, hitRight, bottom, velX, velY, width, height;
    /**
     * Starts at 0 until assigned elsewhere.
     */
    public int health;
    /**
     * Starts false under Java defaults.
     */
    public boolean active;
    public int mode;
    /**
     * Holds a single row, unlike the two-dimensional tables around it.
     */
    public int[] currentFrame;
    
    /**
     * Private, so only code inside Enemy can reach these arrays.
     */
    private int[] cellStates, colorIndices, cropRight, altFrame,
                  leftTexture, lookup;
    private float angleSpeedScale, angleStep, alpha, spinStep;
    private float spinAngle, angleVelocity, accelX, accelY, radiusX, radiusY, blendTime, centerY;
    
    /**
     * The reference is final and cannot be reassigned once set, but the public rows and their
     * elements stay writable by any class.
     */
    public final int[][] mapBoxes;
    public final int[][] mapHeights;
    public final int[][] mapSigns;
    public final int[][] mapLamps;
    public final int[][] mapPipes;
    public final int[][] mapFences;
    public final int[][] mapCrates;
    public final int[][] mapBarrels;
    public final int[][] burstFrames, mapStatues, mapPillars, mapArches;
    public final int[][] mapBeacons, mapOrbs, mapRunes, mapGlyphs;
    public final int[][] mapSeals, mapWards, mapCharms, mapTotems;
    public final int[][] mapIdols, mapRelics, mapTreasures, mapChests;
    public final int[][] mapUrns, mapVases, mapBanners, mapFlags;
    public final int[][] mapPennants, mapStandards, mapEmblems, mapBadges;
    public final int[][] mapMedals, mapTrophies, mapLenses, mapFilters;
    public final int[][] mapScreens, mapLights;
    public final int[][] cellTexturesX, cellTexturesY, mapSmoke, cellFramesX;
    public final int[][] cellFramesY, mapShards, mapBolts, glowTextures;
    public final int[][] mapWires, mapChips, leftPairTextures, leftPairFrames;
    public final int[][] mapConsoles, mapTerminals;
    public final int[][] mapLava, shadeTable, fireTextures, mapPlatforms, mapSpikes,
                         laserFrames, mapKeys, mapDoors, mapSwitches, mapTurrets;
    public final int[][] currentFrames, gunTextures, jumpFrameSets;
    public final int[][] floorGrid, doorGrid, enemyGrid, spawnFrames, fadeFrames;
    public final int[] iconTexture;
    public final int[][] idleFrames, walkFrames, mapMirrors, mapPrisms,
                         mapBorders, aimTextures, mapMarkers, mapExits, mapEntries, hurtFrames;
    public final int[] fxTexture;
    public final int[][] deathFrames, mapGoals, mapTriggers, mapZones, mapPlaques, mapTablets,
                         shrinkFrames, mapLadders, mapBridges, mapVents, mapGears, mapFans,
                         mapPumps, mapTanks, mapCables, mapPanels, mapBeams, mapGates,
                         mapWalls, mapFloors, mapRoofs, mapStairs, mapTiles, mapPads;
    /**
     * Fixed once set, together with mapHeight and mapDepth.
     */
    public final int mapWidth;
    public final int mapHeight;
    public final int mapDepth;
    
    /**
     * Starts false under Java defaults.
     */
    public boolean ready;
    public int bossCount, phase, lives;
    public int pattern;
    private float angle;
    public int timer, coinCount;
    public boolean isDead;
    private int gridCol, gridRow, frameIndex, pairIndex;
    private boolean fromPlayer, immune;
    public boolean hasShadow;
    private float[] offsetsX;
    private float[] offsetsY;
    private float arcAngle;
    private int currentHealth;
    private boolean isLocked;
    private float radius;
    public int angleOffset;
    public boolean reversed;
    public boolean isJumping;
    private int bounceCount;
    private int comboTimer;
    public boolean isFacingLeft;
    private int bombType, pushForce;
    private float spinRadius;
    public int orbitOffset;
    public float hudAlpha;
    public int fireState;
    private int animFrame;
    public float aimX, aimY, fireX, fireY;
    private int fireTimer;
    public boolean isInvincible;
    private int bombCount, loopCount, swingFrames;
    public boolean flashOn;
    public int direction;
    private int enemyTotal;
    private float tiltAngle, gravityScale;
    private int bulletType, bulletSpeed, bulletCount;
    private boolean descending, horizontal;
    public float dashSpeed, dashDistance;
    private boolean isBoosting;
    public boolean effectDone, collided;
    public int effectVariant;
    /**
     * Counters such as effectTimer and bonusPoints start at 0.
     */
    private int effectTimer, animIndex, bestStreak, bonusPoints;
    private boolean hasArm;
    private int hopTimer;
    /**
     * Private reference to a Main instance, reachable only from inside Enemy.
     */
    private Main mainRef;
    /**
     * Starts false under Java defaults.
     */
    public boolean finished;
}
