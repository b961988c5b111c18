/*
 * Holds one enemy's position, size, health and state, and handles what happens when it is hit and
 * how it circles a point. applyDamage lowers health only while the enemy sits above a line worked
 * out from the shared Main instance's originY2 and speed. When health runs out, it asks Main to
 * spawn explosions, bullets, bouncers and extra debris chosen by type, pattern and difficulty,
 * then deactivates the enemy and scores its lives value. moveOrbit is called once per step: it
 * walks numbered phases that set, grow and shrink an orbit radius, turns angle3, and centers the
 * enemy's box on the resulting point.
 */
package com.miredex.roboshooter;

public final class Enemy {
    public float posX;
    public float posY;
    public float width;
    public float height;
    public int type;
    public int pattern;
    public int timer;
    public boolean active;
    public int health;
    public int lives;
    public boolean flashing;
    public int phase;
    public final int[][] frameIndexes;
    public final int[][] jumpTextures;
    public final int[][] frameTableL;
    public final int[][] mapBoxes;
    /**
     * When true, the death handler adds a bouncer for the types that check this flag; types 5, 12,
     * 22 and 25 spawn one regardless.
     */
    private boolean fromPlayer;
    /**
     * Orbit angle in degrees; moveOrbit lowers it on every call and nothing shown resets it.
     */
    private float angle3;
    /**
     * Orbit radius used by moveOrbit; phase 1 sets it and phases 3 and 5 grow and shrink it.
     */
    private float gravityScale;
    /**
     * Skips both health loss and flashing, but the death check in applyDamage still runs.
     */
    private boolean immune;
    private Main game;

    public final void applyDamage(int amount) {
        Main activity = game;

        if (!immune) {
            // Damage counts only above this line: with originY2 100, speed 10 and height 40 the
            // limit is 110 - 30 = 80, so an enemy at posY 70 loses health and one at 90 does not.
            if (activity.originY2 + activity.speed - height / 4.0F * 3.0F > posY) {
                activity.addScore(10);
                health -= amount;
            }
            // Set on every non-immune hit, even when the enemy is below the line and keeps its
            // health.
            flashing = true;
        }

        // Checked even when no damage was taken, so an enemy already at zero or less dies on any
        // later call.
        if (health <= 0) {
            int i;
            // The top middle of the box, used as the origin for the first bullet and any bouncer.
            float shotX = posX + width / 2;
            float shotY = posY;
            // Negated fraction of speed, e.g. speed 500 gives -4; the hard-mode speed below gives
            // -5 for the same speed.
            float slowSpeed = -(activity.speed / 125.0F);
            // Hard difficulty drops extra debris.
            if (activity.getDifficulty() == 2) {
                float bulletSpeed = -(activity.speed / 100.0F);
                switch (type) {
                    case 1:
                        // Type 1 leaves still debris for patterns up to 13 and moving debris above
                        // that.
                        if (pattern <= 13) {
                            activity.spawnDebrisStill(posX, posY, width, height);
                        } else {
                            activity.spawnDebris(posX, posY, width, height, bulletSpeed);
                        }
                        break;

                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 14:
                    case 15:
                    case 38:
                        activity.spawnDebris(posX, posY, width, height, bulletSpeed);
                        break;

                    case 4:
                    case 9:
                    case 19:
                    case 21:
                    case 26:
                    case 27:
                        // These types drop two moving pieces at the slower speed instead of one.
                        float bulletSpeed2 = -(activity.speed / 125.0F);
                        activity.spawnDebris(posX, posY, width, height, bulletSpeed2);
                        activity.spawnDebris(posX, posY, width, height, bulletSpeed2);
                        break;

                    case 5:
                    case 12:
                    case 22:
                    case 25:
                    case 40:
                        // The three calls differ only in the last argument (0, 3, 6); types 10 and
                        // 20 use only 3 and 6, and types 11 and 24 only 6.
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 0);
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 3);
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 6);
                        break;

                    case 10:
                    case 20:
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 3);
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 6);
                        break;

                    case 11:
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 6);
                        break;

                    case 13:
                        if (pattern == 10 || pattern == 11) {
                            activity.spawnDebrisStill(posX, posY, width, height);
                        } else {
                            activity.spawnDebris(posX, posY, width, height, bulletSpeed);
                        }
                        break;

                    case 23:
                        // Only these patterns get moving debris; pattern 23 joins them on stage 5,
                        // and every other type-23 pattern leaves still debris.
                        if (pattern == 5 || pattern == 6 || pattern == 13 || pattern == 14 || pattern == 15 || pattern == 16 || pattern == 21 || pattern == 22 || pattern == 24 || pattern == 27 || pattern == 28 || pattern == 29 || pattern == 30 || pattern == 31) {
                            activity.spawnDebris(posX, posY, width, height, bulletSpeed);
                        } else if (pattern == 23 && activity.stage == 5) {
                            activity.spawnDebris(posX, posY, width, height, bulletSpeed);
                        } else {
                            activity.spawnDebrisStill(posX, posY, width, height);
                        }
                        break;

                    case 24:
                        activity.spawnEffect(posX, posY, width, height, 10, false, bulletSpeed, 6);
                        break;

                    case 39:
                    case 41:
                    case 42:
                        activity.spawnEffect(posX, posY, width, height, 6, false, bulletSpeed, 6);
                        break;
                }
            }

            // Runs on every death, after any hard-mode debris, and picks the explosion size and
            // bullet spread from type alone.
            switch (type) {
                case 4:
                case 9:
                case 10:
                case 11:
                case 19:
                case 21:
                case 24:
                case 26:
                case 27:
                case 41:
                    if (fromPlayer) {
                        activity.spawnBouncer(shotX, shotY, 4);
                    }
                    // A box twice the enemy's size centered on it: with posX 100 and width 40 it
                    // spans 80 to 160, centered on 120 = posX + width / 2.
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 4, 0);
                    activity.spawnBullet(shotX, shotY);
                    // Side bullets sit a quarter and three quarters across, one third of the way
                    // down the box.
                    activity.spawnBullet(posX + (width / 4), posY + (height / 3));
                    activity.spawnBullet(posX + ((width / 4) * 3), posY + (height / 3));
                    // Type 10 adds a middle bullet at one third and three more at two thirds,
                    // making seven in all.
                    if (type == 10) {
                        activity.spawnBullet(posX + (width / 2), posY + (height / 3));
                        activity.spawnBullet(posX + (width / 5), posY + ((height / 3) * 2));
                        activity.spawnBullet(posX + ((width / 5) * 4), posY + ((height / 3) * 2));
                        activity.spawnBullet(posX + (width / 2), posY + ((height / 3) * 2));
                    }
                    break;

                case 20:
                case 40:
                    if (fromPlayer) {
                        activity.spawnBouncer(shotX, shotY, 4);
                    }
                    // This box uses width * 2 for both sides and starts two thirds of the height
                    // above posY.
                    activity.spawnExplosion(posX - (width / 2), posY - ((height / 3) * 2), width * 2, width * 2, 4, 0);
                    activity.spawnBullet(shotX, shotY);
                    activity.spawnBullet(posX + (width / 4), posY + (height / 3));
                    activity.spawnBullet(posX + ((width / 4) * 3), posY + (height / 3));
                    activity.spawnBullet(posX + (width / 2), posY + (height / 3));
                    activity.spawnBullet(posX + (width / 5), posY + ((height / 3) * 2));
                    activity.spawnBullet(posX + ((width / 5) * 4), posY + ((height / 3) * 2));
                    activity.spawnBullet(posX + (width / 2), posY + ((height / 3) * 2));
                    if (type == 40) {
                        // Among these two types, only type 40 sets Main's isLoading flag.
                        activity.isLoading = true;
                    }
                    break;

                case 25:
                    // Type 25 reactivates the enemies through Main before sharing the large
                    // explosion of types 5, 12 and 22.
                    activity.setEnemiesActive(true);
                    // falls through to the large explosion
                case 5:
                case 12:
                case 22:
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 4, 0);
                    // This group always spawns a bouncer and always sets isLoading, whatever
                    // fromPlayer holds.
                    activity.spawnBouncer(shotX, shotY, 4);
                    activity.spawnBullet(shotX, shotY);
                    activity.spawnBullet(posX + (width / 4), posY + (height / 3));
                    activity.spawnBullet(posX + ((width / 4) * 3), posY + (height / 3));
                    activity.spawnBullet(posX + (width / 2), posY + (height / 3));
                    activity.spawnBullet(posX + (width / 5), posY + ((height / 3) * 2));
                    activity.spawnBullet(posX + ((width / 5) * 4), posY + ((height / 3) * 2));
                    activity.spawnBullet(posX + (width / 2), posY + ((height / 3) * 2));
                    activity.isLoading = true;
                    break;

                case 39:
                case 42:
                    activity.getDifficulty();
                    // A coin flip, 0 or 1, that picks the boolean passed to spawnFlash.
                    i = (int) (Math.random() * 2.0d);
                    // Scales with the play area, e.g. areaWidth 1000 gives 8.
                    float flashDelay = activity.areaWidth / 125.0f;
                    if (i == 0) {
                        activity.spawnFlash(posX, posY, width, height, false, flashDelay);
                    } else {
                        activity.spawnFlash(posX, posY, width, height, true, flashDelay);
                    }
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 1, 0);
                    activity.spawnBullet(shotX, shotY);
                    break;

                case 16:
                case 17:
                case 18:
                    // Effect count is 7, or 9 on hard; a coin flip picks the boolean, and the
                    // effect then falls through to the small explosion.
                    i = 7;
                    if (activity.getDifficulty() == 2) {
                        i = 9;
                    }
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        activity.spawnEffect(posX, posY, width, height, i, false, slowSpeed, 6);
                    } else {
                        activity.spawnEffect(posX, posY, width, height, i, true, slowSpeed, 6);
                    }
                    // falls through to the small explosion
                default:
                    if (fromPlayer) {
                        activity.spawnBouncer(shotX, shotY, 4);
                    }
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 1, 0);
                    activity.spawnBullet(shotX, shotY);
                    break;
            }
            // The enemy is cleared only after every spawn call has read its position and size.
            active = false;
            activity.showMenu();
            // The lives field is added as a death bonus, on top of the 10 points each counted hit
            // gave.
            activity.addScore(lives);
        }
    }

    /**
     * Advances the orbit by one step around the given center. Phases 3 and 5 end on the internal
     * counter, while phases 2 and 4 end on the timer argument passed by the caller. Once phase
     * passes 5, the radius stays fixed and only the angle keeps moving.
     */
    public final void moveOrbit(int timer, float centerOffsetX, float centerOffsetY, int angleOffset) {
        switch (phase) {
            case 1:
                // With areaWidth 768 the starting radius is 256.
                gravityScale = game.areaWidth / 3.0f;
                phase++;
                this.timer = 0;
                break;
            case 2:
                // Compares the argument, not the field, so this phase waits on the caller's
                // counter.
                if (timer == 3) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
            case 3:
                // Grows 3 per call when areaWidth is 768. The check sees the counter from 1 to 81,
                // so it grows 81 times, from 256 to 499, and phase 5 shrinks it back by the same
                // amount.
                gravityScale += game.areaWidth / 256.0f;
                if (80 < this.timer) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
            case 4:
                // Also compares the argument timer; any value of 8 or more moves on at once.
                if (8 <= timer) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
            case 5:
                gravityScale -= game.areaWidth / 256.0f;
                if (80 < this.timer) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
        }
        // The counter increments on every call, including phases past 5 where nothing reads it.
        this.timer++;

        // Degrees per call: a full turn takes 120 calls, or about 103 on hard at 3.5.
        float rotateSpeed = 3f;
        if (game.getDifficulty() == 2) {
            rotateSpeed = 3.5f;
        }

        angle3 -= rotateSpeed;
        // Degrees to radians.
        double angleRad = 0.017453292519943295 * (angle3 + angleOffset);
        // Subtracting half the width and height puts the box's center, not its corner, on the
        // orbit point; angleOffset shifts that point without changing angle3.
        posX = ((gravityScale * (float) Math.cos(angleRad)) + centerOffsetX) - (width / 2.0f);
        posY = ((gravityScale * (float) Math.sin(angleRad)) + centerOffsetY) - (height / 2.0f);
        // Called only after both coordinates are updated, so it sees the new position.
        layoutHitBox();
    }
}
