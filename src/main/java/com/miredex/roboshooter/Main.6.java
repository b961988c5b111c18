package com.miredex.roboshooter;

public class Main extends GameBase {
    public int bonus;
    private SpreadShots[] bullets;
    private ParticleRing[] arcBullets;
    private OrbitRing[] crawlers;
    private RadialShot[] explosions;
    private SeekerTrail[] beams;
    private Pickup[] debris;
    private Player player;
    private Enemy[] enemies2;
    private Bullet[] missiles;
    private BackgroundSprite[] backgroundPool;

    /**
     * Advances every active hazard one step and applies contact damage. All pools share index k,
     * so missiles, backgroundPool, bullets, arcBullets, crawlers, explosions and beams each need
     * at least 100 entries, enemies2 at least 35 and debris at least 10.
     */
    private void updateCollisions() {
        int i;
        int j;
        int k;

        for (k = 0; k < 100; k++) {
            if (missiles[k].active) { // missiles[]
                // The shot moves before the overlap test, so contact is judged at its new
                // position.
                missiles[k].update();
                // Damage applies only while Player.active is set and the player is not dead,
                // flashing or firing. Every pool uses this same check.
                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    if (missiles[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                        // Missiles and background sprites are used up on contact, so each one
                        // hurts at most once.
                        missiles[k].active = false;
                    }
                }
            }

            if (backgroundPool[k].active) { // backgroundPool[]
                backgroundPool[k].update();

                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    if (backgroundPool[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                        backgroundPool[k].active = false;
                    }
                }
            }

            if (bullets[k].active) { // bullets[]
                bullets[k].move();
                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    // Bullets, arc bullets, crawlers and explosions stay active after touching the
                    // player. They can deal damage again on a later frame whenever the check above
                    // passes.
                    if (bullets[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                // Check against certain enemy types; stop at the first one that is hit
                for (i = 0; i < 35; i++) {
                    // Only enemy types 28 and 32 to 36 are tested. The scan stops at the first
                    // such enemy the shot overlaps, and nothing else changes here.
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = bullets[k].overlaps(enemies2[i].cameraX, enemies2[i].cameraY, enemies2[i].hitRight,
                                            enemies2[i].bottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            if (arcBullets[k].active) { // arcBullets[]
                arcBullets[k].update();

                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    if (arcBullets[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                for (i = 0; i < 35; i++) {
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = arcBullets[k].overlaps(enemies2[i].cameraX, enemies2[i].cameraY, enemies2[i].hitRight,
                                            enemies2[i].bottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            if (crawlers[k].active) { // crawlers[]
                crawlers[k].updateOrbit();
                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    if (crawlers[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                for (i = 0; i < 35; i++) {
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = crawlers[k].overlaps(enemies2[i].cameraX, enemies2[i].cameraY, enemies2[i].hitRight,
                                            enemies2[i].bottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            if (explosions[k].active) { // explosions
                explosions[k].update();
                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    if (explosions[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.takeDamage(1);
                    }
                }
                for (i = 0; i < 35; i++) {
                    if (enemies2[i].active) {
                        boolean hit = false;
                        switch (enemies2[i].type) {
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 28: {
                                    hit = explosions[k].overlaps(enemies2[i].cameraX, enemies2[i].cameraY, enemies2[i].hitRight,
                                            enemies2[i].bottom);
                                } break;
                        }

                        if (hit) {
                            break;
                        }

                    }
                }
            }

            // The beam steers toward the player's centre. For example, x 100 with width 32 gives
            // 116.
            float playerCenterX = player.x + Player.width / 2.0f;
            float playerCenterY = player.y + Player.height / 2.0f;
            if (beams[k].active) {
                beams[k].steer(playerCenterX, playerCenterY);
                // Unlike the other pools, overlap is tested before the player's state. A beam
                // touching a player who can't be hit is not dropped; its counter is set to 60
                // instead.
                if (beams[k].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                    if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                        player.takeDamage(1);
                        beams[k].active = false;
                    } else {
                        // player cannot be hit right now: keep the beam around
                        beams[k].counter = 60;
                    }
                }
            }
        }

        for (j = 0; j < 10; j++) {
            if (debris[j].active) {
                debris[j].update();
                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    // Debris hurts only once collected is set. Debris that hasn't been collected
                    // never deals damage here.
                    if (debris[j].collected) {
                        if (debris[j].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                            player.takeDamage(1);
                        }
                    }
                }
            }
        }

    }
}
