package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the scene and spawns enemies and missiles into fixed-size pools, whose slots are reused
 * through their active or alive flags.
 */
public class Main extends GameBase {

    private static final int TAP_ANIM_LENGTH = 60;
    private static final int SHOT_BONUS_WINDOW = 3;
    private static final int ANIM_FRAME_GROUP_SIZE = 5;
    private static final int PLAYER_BULLET_POOL_SIZE = 50;
    private static final int STAGE_MENU = 5;
    private static final int PAUSED_COUNTDOWN_MAX = 10;
    private static final int BACK_ROW_COUNT = 12;

    private static final long PHASE_SHIFT_START = 125;

    /**
     * Also bounds bullets4 alongside enemies2.
     */
    private static final int BOSS_POOL_SIZE = 35;
    private static final int ENEMY_POOL_SIZE = 30;
    /**
     * Also bounds backgroundPool, bullets, arcBullets, crawlers, explosions and beams in
     * resetPools and drawEntities.
     */
    private static final int MISSILE_POOL_SIZE = 100;
    private static final int PARTICLE_POOL_SIZE = 21;
    private static final int BULLET_POOL_SIZE = 75;
    /**
     * Bounds enemyPoolB, not backgroundPool.
     */
    private static final int BACKGROUND_POOL_SIZE = 5;

    public static int cellSize;
    /**
     * Static copies of originX and originY, taken at each resetPools.
     */
    public static int savedOriginX;
    public static int savedOriginY;
    public static boolean playerControlMode = false;
    public int fireCooldown;
    public int cameraZoom;
    public boolean gameOver;
    public long phaseTicks;
    public boolean isLoading;

    private Sprite backdropNear;
    private Sprite overlayTop;
    private Sprite overlayBottom;
    private Sprite overlayMenu;
    public float aimAngle;

    private Spark[] bullets;
    private ParticleRing[] arcBullets;
    private OrbitRing[] crawlers;
    private RadialShot[] explosions;
    private SeekerTrail[] beams;
    private Pickup[] debris;

    private Boss audioPlayer;
    private BossEnemy hud;
    private Boss2 backdrop;
    private Robot hud2;
    private AnimatedSprite gameState;
    private BombPickup bombPickup;
    private int phaseStep;

    // position and size of the stage title that slides in before play starts
    private int tapStartX;
    private int tapStartY;
    private int tapStartTime;

    private Sprite fadeSprite;
    private Sprite menuSheet;
    private Sprite fontSheet;

    private FrameSprite bossFrames;
    private FrameSprite hudFrames;

    private HudRenderer backgroundLayer;

    private float leftOffset;
    private float offsetB;
    private float lowerRowY;
    private float iconY;

    private Player player;
    private Shot[] bullets2;
    private Enemy[] enemies;
    private Enemy[] enemies2;
    private Serpent[] bosses;
    private Particle[] particlePool;
    private Robot2[] powerUps;
    private PlayerShip[] bullets3;
    private EnemySprite[] bullets4;
    private EnemySprite[] enemyPoolB;
    private Bullet[] missiles;
    private BackgroundSprite[] backgroundPool;
    private int pendingSpawns;
    private int pauseTimer;

    public long bonusTime;
    public float cellHeight;
    public int lives;
    public int screenHeight;
    public int cellWidth;
    public int bottomY;
    public int originX;
    public int originY;
    public int areaWidth;
    public int speed;
    public int originX2;
    public int originY2;
    public float scale;
    public int stage;
    public int phase;
    private int baseScore;
    private int hudIconB;
    private int bonusMultiplier;

    public boolean running;
    public boolean active;
    private boolean started;
    private boolean scrolling;
    private int shotStyle;
    private int chargeLevel;

    private boolean leftSideToggle;
    private boolean rightSideToggle;

    public float volume;

    /**
     * Clears every pool slot and resets the single bosses and entities, then copies the current
     * origin into the static saved fields. Each loop bound must not exceed its array's length.
     */
    private void resetPools() {
        for (int i = 0; i < PLAYER_BULLET_POOL_SIZE; i++) {
            bullets2[i].active = false;
        }
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            enemies[i].active = false;
        }
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            enemies2[i].active = false;
        }
        // bosses has two slots, and powerUps and debris ten each. These bounds are written inline.
        for (int i = 0; i < 2; i++) {
            bosses[i].alive = false;
        }
        for (int i = 0; i < PARTICLE_POOL_SIZE; i++) {
            particlePool[i].active = false;
        }
        for (int i = 0; i < 10; i++) {
            powerUps[i].alive = false;
        }
        for (int i = 0; i < BULLET_POOL_SIZE; i++) {
            bullets3[i].active = false;
        }
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            bullets4[i].active = false;
        }
        for (int i = 0; i < BACKGROUND_POOL_SIZE; i++) {
            enemyPoolB[i].active = false;
        }
        // One loop clears seven arrays, so each needs at least MISSILE_POOL_SIZE slots.
        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            missiles[i].active = false;
            backgroundPool[i].active = false;
            bullets[i].active = false;
            arcBullets[i].active = false;
            crawlers[i].active = false;
            explosions[i].active = false;
            beams[i].active = false;
        }
        for (int i = 0; i < 10; i++) {
            debris[i].active = false;
        }
        audioPlayer.reset();
        hud.reset();
        backdrop.reset();
        hud2.reset();
        gameState.reset();
        bombPickup.active = false;
        savedOriginX = originX;
        savedOriginY = originY;
    }

    private void setBoundsFull() {
        leftOffset = -cellWidth;
        offsetB = cellWidth;
        lowerRowY = bottomY + originY;
        iconY = -cellHeight;
    }

    private void setBoundsCentered() {
        leftOffset = 0.0F;
        offsetB = 0.0F;
        lowerRowY = bottomY - cellHeight * 1.5F + originY;
        iconY = cellHeight * 0.5F;
    }

    /**
     * Expand bounds by one step per zoom unit.
     */
    private void growBounds() {
        // Calling this volume times takes the values set by setBoundsFull exactly to those of
        // setBoundsCentered. With cellWidth 60 and volume 4, each call moves the side offsets by
        // 15. volume must be nonzero, or float division gives infinite offsets.
        leftOffset += cellWidth / volume;
        offsetB -= cellWidth / volume;
        lowerRowY -= cellHeight * 1.5F / volume;
        iconY += cellHeight * 1.5F / volume;
    }

    /**
     * Shrink bounds by one step per zoom unit.
     */
    private void shrinkBounds() {
        // Calling this volume times takes the values set by setBoundsCentered exactly back to
        // those of setBoundsFull.
        leftOffset -= cellWidth / volume;
        offsetB += cellWidth / volume;
        lowerRowY += cellHeight * 1.5F / volume;
        iconY -= cellHeight * 1.5F / volume;
    }

    /**
     * Returns true if any enemy or serpent is still alive.
     */
    private boolean hasLiveTargets() {
        // Checks enemies2, then enemies, then bosses, stopping at the first live one. With every
        // pool empty it returns false.
        boolean found = false;
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (enemies2[i].active) {
                found = true;
                break;
            }
        }
        if (!found) {
            for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
                if (enemies[i].active) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            for (int i = 0; i < 2; i++) {
                if (bosses[i].alive) {
                    return true;
                }
            }
        }
        return found;
    }

    /**
     * Like every spawn helper, this takes the lowest free slot. When the pool is full the spawn is
     * dropped and phaseStep is not incremented, so phaseStep counts only spawns that happened.
     */
    private void spawnSerpent(float startX, float startY, float heading) {
        // With speed 500 the serpent gets 4.0.
        float result = speed / 125.0F;
        for (int i = 0; i < 2; i++) {
            if (!bosses[i].alive) {
                bosses[i].spawn(startX, startY, heading, result);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnEnemyKind(float startX, float startY, float dirX, float dirY, int enemyType, boolean rotated) {
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, dirX, dirY, enemyType, 19, rotated);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnPatternEnemy(float startX, float startY, float speed, int pattern) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(startX, startY, 0.0F, speed, pattern, 1, false);
            // Patterns 5, 6 and 7 keep the tick set by spawn.
            switch (enemies[i].pattern) {
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    // random phase offset so enemies don't move in step
                    enemies[i].tick = (int) (Math.random() * 1000.0);
                    break;
            }
            phaseStep++;
            break;
        }
    }

    private void spawnFallingEnemy(float startX, float startY, float speed, int enemyType, boolean rotated) {
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, speed, enemyType, 4, rotated);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnSideWalker(float startX, float startY, int side, int delay) {
        // The matching side toggle is cleared before the slot search, so it is cleared even when
        // the pool is full and nothing spawns.
        if (side == 1) {
            leftSideToggle = false;
        } else if (side == 3) {
            rightSideToggle = false;
        }
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, aimAngle, side, 28, false);
                enemies2[i].delay = delay;
                phaseStep++;
                break;
            }
        }
    }

    private void spawnStatic(float startX, float startY, int enemyType, boolean rotated) {
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, 0.0F, enemyType, 11, rotated);
                enemies2[i].delay = 0;
                phaseStep++;
                break;
            }
        }
    }

    private void spawnDropper(float startX, int enemyType) {
        // With speed 800 the dropper starts 820 from originY2 with a vertical speed of -8.
        float startY = originY2 + speed + 20;
        float fallSpeed = -(speed / 100.0F);
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, fallSpeed, enemyType, 20, true);
                phaseStep++;
                break;
            }
        }
    }

    /**
     * Fires two missiles from the backdrop boss; the muzzle offsets and direction depend on the angle step.
     */
    private void fireBackdropMissiles(int angle, float x, float y) {
        boolean fires = true;
        float dirX;
        float dirY;
        float firstY;
        float firstX;
        // Angle steps run 0 to 15. Steps 3, 4 and 5 and any value outside that range fire nothing.
        // Steps 1 and 7 share muzzles and direction, and so do steps 2 and 6. Offsets are in
        // fifths of the backdrop's size: with height 100, 100 / 5 * 2.8 puts the first muzzle 56
        // from y.
        switch (angle) {
            case 0:
                firstX = x + backdrop.width;
                firstY = y + backdrop.height / 5.0F * 2.8F;
                x += backdrop.width;
                y += backdrop.height / 5.0F * 1.8F;
                dirY = -(areaWidth / 80.0F);
                dirX = 0.0F;
                break;
            case 1:
            case 7:
                firstX = x + backdrop.width * 0.1F;
                firstY = y + backdrop.height / 5.0F * 3.7F;
                y += backdrop.height / 5.0F * 2.8F;
                dirX = areaWidth / 245.0F;
                dirY = areaWidth / 88.0F;
                break;
            case 2:
            case 6:
                firstX = x + backdrop.width * 0.2F;
                firstY = y + backdrop.height / 5.0F * 4.2F;
                x += backdrop.width * 0.05F;
                y += backdrop.height / 5.0F * 3.5F;
                dirX = areaWidth / 110.0F;
                dirY = areaWidth / 110.0F;
                break;
            case 3:
            case 4:
            case 5:
                fires = false;
                dirX = 0.0F;
                dirY = 0.0F;
                y = 0.0F;
                x = 0.0F;
                firstY = 0.0F;
                firstX = 0.0F;
                break;
            case 8:
                firstY = y + backdrop.height / 5.0F * 2.8F;
                y += backdrop.height / 5.0F * 1.8F;
                dirY = areaWidth / 80.0F;
                firstX = x;
                dirX = 0.0F;
                break;
            case 9:
                firstX = x - backdrop.width / 5.0F * 0.1F;
                firstY = y + backdrop.height / 5.0F * 1.9F;
                x += backdrop.width / 5.0F * 0.3F;
                y += backdrop.height / 5.0F * 1.0F;
                dirX = -(areaWidth / 245.0F);
                dirY = areaWidth / 80.0F;
                break;
            case 10:
                firstX = x + backdrop.width / 5.0F * 0.9F;
                firstY = y + backdrop.height / 5.0F * 0.2F;
                x += backdrop.width / 5.0F * 0.2F;
                y += backdrop.height / 5.0F * 0.9F;
                dirX = -(areaWidth / 110.0F);
                dirY = areaWidth / 97.0F;
                break;
            case 11:
                firstX = x + backdrop.width / 5.0F * 2.0F;
                firstY = y - backdrop.height / 5.0F * 0.1F;
                x += backdrop.width / 5.0F * 0.9F;
                y += backdrop.height / 5.0F * 0.3F;
                dirX = -(areaWidth / 80.0F);
                dirY = areaWidth / 187.0F;
                break;
            case 12:
                firstX = x + backdrop.width / 5.0F * 2.0F;
                x += backdrop.width / 5.0F * 3.1F;
                dirX = -(areaWidth / 80.0F);
                firstY = y;
                dirY = 0.0F;
                break;
            case 13:
                firstX = x + backdrop.width / 5.0F * 3.0F;
                firstY = y - backdrop.height / 5.0F * 0.1F;
                x += backdrop.width / 5.0F * 4.1F;
                y += backdrop.height / 5.0F * 0.3F;
                dirX = -(areaWidth / 80.0F);
                dirY = -(areaWidth / 187.0F);
                break;
            case 14:
                firstX = x + backdrop.width / 5.0F * 4.1F;
                firstY = y + backdrop.height / 5.0F * 0.2F;
                x += backdrop.width / 5.0F * 4.8F;
                y += backdrop.height / 5.0F * 0.9F;
                dirX = -(areaWidth / 110.0F);
                dirY = -(areaWidth / 97.0F);
                break;
            case 15:
                firstX = x + backdrop.width / 5.0F * 5.1F;
                firstY = y + backdrop.height / 5.0F * 1.9F;
                x += backdrop.width / 5.0F * 4.7F;
                y += backdrop.height / 5.0F * 1.0F;
                dirX = -(areaWidth / 245.0F);
                dirY = -(areaWidth / 80.0F);
                break;
            default:
                dirX = 0.0F;
                dirY = 0.0F;
                y = 0.0F;
                x = 0.0F;
                firstY = 0.0F;
                firstX = 0.0F;
                break;
        }
        if (fires) {
            int launched = 0;
            for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
                if (!missiles[i].active) {
                    if (launched != 0) {
                        // Launch takes the vertical step before the horizontal one, so dirY is
                        // passed first here. Both missiles share one direction. If only one
                        // missile slot is free, only the first missile is launched.
                        missiles[i].launch(x, y, dirY, dirX);
                        return;
                    }
                    missiles[i].launch(firstX, firstY, dirY, dirX);
                    launched++;
                }
            }
        }
    }

    private void spawnLinkedEnemy(int enemyType, int linkId) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            // Linked, angled, sweeper, launched and blinker enemies all spawn at 0, 0 with no
            // velocity. They differ only by pattern (14, 38, 7, 42, 17) and by the fields set
            // after spawn.
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, enemyType, 14, false);
            enemies[i].linkId = linkId;
            enemies[i].isJumping = true;
            phaseStep++;
            break;
        }
    }

    private void spawnTopEnemy(int pattern, int enemyType, float startX) {
        float startY = originY2 + speed;
        // Patterns 29 and 30 start closer to originY2. With damageScale 130 the shift is 20 and
        // about 21.7.
        switch (pattern) {
            case 29:
                startY -= Enemy.damageScale / 6.5F;
                break;
            case 30:
                startY -= Enemy.damageScale / 6.0F;
                break;
            default:
                break;
        }
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (!enemies[i].active) {
                enemies[i].spawn(startX, startY, 0.0F, aimAngle, enemyType, pattern, false);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnAngledEnemy(int enemyType, int angleOffset, boolean rotated) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, enemyType, 38, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].isJumping = true;
            enemies[i].reversed = rotated;
            phaseStep++;
            break;
        }
    }

    private void spawnSweeper(int angleOffset, boolean rotated) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, 1, 7, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].isJumping = true;
            enemies[i].reversed = rotated;
            phaseStep++;
            break;
        }
    }

    private void spawnSpin(float startX, float startY, float speed) {
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (!enemies[i].active) {
                enemies[i].spawn(startX, startY, 0.0F, speed, 1, 16, false);
                enemies[i].tick = (int) (Math.random() * 1000.0);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnFast(float startX, float startY, float speed, int pattern) {
        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (!enemies[i].active) {
                enemies[i].spawn(startX, startY, 0.0F, speed, pattern, 2, false);
                enemies[i].tick = (int) (Math.random() * 1000.0);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnRing(float startX, float startY, float speed, int enemyType, boolean rotated) {
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, speed, enemyType, 21, rotated);
                phaseStep++;
                break;
            }
        }
    }

    private void spawnTyped(float startX, float startY, int pattern, boolean mirrored) {
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, startY, 0.0F, aimAngle, 0, pattern, false);
                enemies2[i].mirrored = mirrored;
                phaseStep++;
                break;
            }
        }
    }

    /**
     * Spawns a turret at the left (26) or right (27) edge of the play area.
     */
    private void spawnSideTurret(float y, int edge) {
        float startX;
        // With damageScale 80, edge 26 starts 20 below originX2 and edge 27 starts 60 below
        // originX2 + areaWidth. Any other edge starts at x 0 and still uses edge as its pattern.
        switch (edge) {
            case 26:
                startX = originX2 - Enemy.damageScale / 4.0F;
                break;
            case 27:
                startX = originX2 + areaWidth - Enemy.damageScale / 4.0F * 3.0F;
                break;
            default:
                startX = 0.0F;
                break;
        }
        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(startX, y, 0.0F, aimAngle, 0, edge, false);
                phaseStep++;
                break;
            }
        }
    }

    private void handleControl(int action, float x, float y) {
        // Touch input is ignored while active, in phases 98 and 99, and while paused. Action 0
        // only records the touch point. Action 2 moves the player and then records the new point,
        // so the next move starts from there.
        if (!active && phase != 98 && phase != 99 && !isPaused()) {
            switch (action) {
                case 0:
                    player.setTouchOffset(x, y);
                    break;
                case 2:
                    player.dragTo(x, y);
                    player.setTouchOffset(x, y);
                    break;
                default:
                    break;
            }
        }
    }

    private void spawnLaunched(int ctype, int angleOffset, boolean rotated) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, ctype, 42, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].isJumping = true;
            enemies[i].reversed = rotated;
            phaseStep++;
            break;
        }
    }

    private void spawnBlinker(int angleOffset, boolean rotated) {
        int i = 0;
        while (i < ENEMY_POOL_SIZE) {
            if (enemies[i].active) {
                i++;
                continue;
            }
            enemies[i].spawn(0.0F, 0.0F, 0.0F, 0.0F, 1, 17, false);
            enemies[i].angleOffset = angleOffset;
            enemies[i].isJumping = true;
            enemies[i].reversed = rotated;
            phaseStep++;
            break;
        }
    }

    /**
     * Draw order is layering order, because later calls paint over earlier ones. Stage backdrops
     * come first, then enemies, enemy bullets, the player, player shots, missiles and pickups,
     * then the title, menu, borders and HUD.
     */
    private void drawEntities(GL10 gl) {
        if (stage == 1) {
            overlayTop.draw(gl);
        }
        if (stage == 2) {
            overlayBottom.draw(gl);
        }
        if (stage == 4 || stage == 5) {
            overlayMenu.draw(gl);
        }
        // bullets4 entries are split by type per stage: types 1 and 2 on stage 1, types 3 to 5 on
        // stages 1 and 2, types 6 and 7 on stage 3. Other types are never drawn here.
        if (stage == 1) {
            for (int i = 0; i < BOSS_POOL_SIZE; i++) {
                if (bullets4[i].active && (bullets4[i].type == 1 || bullets4[i].type == 2)) {
                    bullets4[i].draw(gl);
                }
            }
        }
        if (stage == 1 || stage == 2) {
            for (int i = 0; i < BOSS_POOL_SIZE; i++) {
                if (bullets4[i].active && (bullets4[i].type == 3 || bullets4[i].type == 4 || bullets4[i].type == 5)) {
                    bullets4[i].draw(gl);
                }
            }
        }
        if (stage == 3) {
            backdropNear.draw(gl);
            for (int i = 0; i < BACKGROUND_POOL_SIZE; i++) {
                if (enemyPoolB[i].active) {
                    enemyPoolB[i].draw(gl);
                }
            }
            for (int i = 0; i < BOSS_POOL_SIZE; i++) {
                if (bullets4[i].active && (bullets4[i].type == 6 || bullets4[i].type == 7)) {
                    bullets4[i].draw(gl);
                }
            }
        }

        if (backdrop.engaged && stage == 3) {
            // aim at the player's center
            float centerX = player.x + Player.WIDTH / 2.0F;
            float centerY = player.y + Player.HEIGHT / 2.0F;
            backdrop.drawTargeted(gl, centerX, centerY);
        }

        for (int i = 0; i < BOSS_POOL_SIZE; i++) {
            if (enemies2[i].active) {
                enemies2[i].draw(gl);
            }
        }

        for (int i = 0; i < 2; i++) {
            if (bosses[i].alive) {
                bosses[i].draw(gl);
            }
        }

        for (int i = 0; i < ENEMY_POOL_SIZE; i++) {
            if (enemies[i].active) {
                enemies[i].draw(gl);
            }
        }

        if (audioPlayer.alive) {
            audioPlayer.draw(gl);
        }
        if (hud.active) {
            hud.draw(gl);
        }
        if (backdrop.bodyAlive) {
            backdrop.draw(gl);
        }
        if (hud2.bodyAlive) {
            hud2.draw(gl);
        }
        if (gameState.alive) {
            gameState.draw(gl);
        }
        if (bombPickup.active) {
            bombPickup.draw(gl);
        }

        for (int i = 0; i < PARTICLE_POOL_SIZE; i++) {
            if (particlePool[i].active) {
                particlePool[i].draw(gl);
            }
        }

        for (int i = 0; i < BULLET_POOL_SIZE; i++) {
            if (bullets3[i].active) {
                bullets3[i].draw(gl);
            }
        }

        player.draw(gl);

        for (int i = 0; i < PLAYER_BULLET_POOL_SIZE; i++) {
            if (bullets2[i].active) {
                bullets2[i].draw(gl);
            }
        }

        for (int i = 0; i < MISSILE_POOL_SIZE; i++) {
            if (missiles[i].active) {
                missiles[i].draw(gl);
            }
            if (backgroundPool[i].active) {
                backgroundPool[i].draw(gl);
            }
            if (bullets[i].active) {
                bullets[i].draw(gl);
            }
            if (arcBullets[i].active) {
                arcBullets[i].draw(gl);
            }
            if (crawlers[i].active) {
                crawlers[i].draw(gl);
            }
            if (explosions[i].active) {
                explosions[i].draw(gl);
            }
            if (beams[i].active) {
                beams[i].draw(gl);
            }
        }

        for (int i = 0; i < 10; i++) {
            if (debris[i].active) {
                debris[i].draw(gl);
            }
        }
        for (int i = 0; i < 10; i++) {
            if (powerUps[i].alive) {
                powerUps[i].draw(gl);
            }
        }

        if (scrolling) {
            hudFrames.draw(gl, hudFrames.frames[shotStyle], originX2 - areaWidth * 0.2F, originY2 + speed / 2, 1.4F * areaWidth, speed / 10);

            if (!isPaused()) {
                // advance the animation every third tick, holding the last frame a little longer
                if (bonusTime % SHOT_BONUS_WINDOW == 0L) {
                    // When the last frame is reached, chargeLevel has just been reset to 0 and
                    // must pass 5 before the index moves on. That frame therefore lasts seven
                    // advances, 21 ticks, against 3 ticks for every other frame.
                    if (hudFrames.frames.length - 1 == shotStyle) {
                        if (5 < chargeLevel) {
                            shotStyle++;
                        }
                        chargeLevel++;
                    } else {
                        shotStyle++;
                        chargeLevel = 0;
                    }
                }
                // This check runs on every unpaused tick, not only on advancing ones, so an index
                // stepped past the end wraps to 0 before the next draw.
                if (hudFrames.frames.length <= shotStyle) {
                    shotStyle = 0;
                }
            }
        }

        // Runs every tick until started is set, unless active.
        if (!started && !active) {
            // At pauseTimer 0 the title is placed. Ticks 1 to 10 shrink it and slide it right, and
            // it then holds until pauseTimer passes TAP_ANIM_LENGTH. With areaWidth 480,
            // tapStartTime goes from 2400 down by 192 per tick to 480, and tapStartX moves from
            // originX2 - 960 by 96 per tick to originX2.
            if (pauseTimer == 0) {
                pauseTimer = 0;
                tapStartTime = areaWidth * ANIM_FRAME_GROUP_SIZE;
                pendingSpawns = speed / 12 * ANIM_FRAME_GROUP_SIZE;
                tapStartX = originX2 - areaWidth * 2;
                tapStartY = originY2 + speed / 2;
            } else if (pauseTimer <= PAUSED_COUNTDOWN_MAX && !isPaused()) {
                // Integer division truncates each step, so the end values can sit above the
                // target. With speed 800, pendingSpawns starts at 66 * 5 = 330 and drops by 26 per
                // tick to 70, not 66.
                tapStartTime -= areaWidth * 4 / PAUSED_COUNTDOWN_MAX;
                pendingSpawns -= speed / 12 * 4 / PAUSED_COUNTDOWN_MAX;
                tapStartX -= -areaWidth * 2 / PAUSED_COUNTDOWN_MAX;
            }
            // For a stage outside 1 to 5 the frame set stays all zeros.
            int[] frameSet = new int[4];
            switch (stage) {
                case 1:
                    frameSet = bossFrames.frameSet1;
                    break;
                case 2:
                    frameSet = bossFrames.frameSet2;
                    break;
                case 3:
                    frameSet = bossFrames.frameSet3;
                    break;
                case 4:
                    frameSet = bossFrames.frameSet4;
                    break;
                case 5:
                    frameSet = bossFrames.frameSet5;
                    break;
                default:
                    break;
            }
            bossFrames.draw(gl, frameSet, tapStartX, tapStartY, tapStartTime, pendingSpawns);

            if (!isPaused()) {
                // Counting stops while paused, so the title holds on screen during a pause.
                if (TAP_ANIM_LENGTH < pauseTimer) {
                    started = true;
                } else {
                    pauseTimer++;
                }
            }
        }

        // && binds tighter than ||. The menu sheet shows in phase 99, or in phase 98 once
        // phaseTicks has reached PHASE_SHIFT_START.
        if (stage == STAGE_MENU && (phase == 98 && PHASE_SHIFT_START <= phaseTicks || phase == 99)) {
            // On the exact tick the threshold is reached, the sheet is only rewound to frame 0.
            // Drawing starts on the next tick.
            if (phaseTicks == PHASE_SHIFT_START) {
                menuSheet.frame = 0;
            } else {
                menuSheet.draw(gl, true, 65536, 364, originX, 0.0F, 128, 128, cellWidth, screenHeight);
            }
        }

        fadeSprite.draw(gl, false, 65536, 0, 0.0F, 0.0F, 128, 128, lives, originY2);
        // Side bars are drawn only when originX2 is nonzero. One sits at x 0 and its mirror sits
        // at lives - originX2.
        if (originX2 != 0) {
            fadeSprite.draw(gl, false, 65536, 0, 0.0F, 0.0F, 128, 128, originX2, screenHeight);
            fadeSprite.draw(gl, false, 65536, 0, lives - originX2, 0.0F, 128, 128, originX2, screenHeight);
        }

        int vx = 0;
        // vx is truncated to int after each step, so a fractional scale drifts. With scale 40.5
        // the tiles start at 0, 40, 80, 120, each overlapping the last by half a unit.
        for (int i = 0; i < BACK_ROW_COUNT; i++) {
            fadeSprite.draw(gl, false, 65536, 0, vx, screenHeight - scale, 128, 128, scale, 1.5F * scale);
            fontSheet.draw(gl, false, 65536, 0, vx, screenHeight - scale, 128, 128, scale, scale);
            vx = (int) (vx + scale);
        }

        // The HUD is drawn last, so it sits over everything else.
        backgroundLayer.draw(gl, baseScore + hudIconB, bonusMultiplier, player.health, playerControlMode);
    }
}
