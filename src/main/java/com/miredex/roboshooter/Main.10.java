package com.miredex.roboshooter;

/**
 * Per-frame game logic: the intro glide, player and helper fire from a shared 50-slot shot pool,
 * the stage 1 spawn timeline, power-ups, pickups and the respawn or state change when the player
 * is lost.
 */
public class Main extends GameBase {

    public int hitCount2;
    public int boss5Texture;
    public int hitCount3;
    public int brightStarTexture;
    public boolean gameOver;
    public long phaseTicks;
    public boolean isLoading;
    private Boss audioPlayer;
    private BossEnemy hud;
    private Boss2 backdrop;
    private Robot hud2;
    private BossController bombPickup;
    private AnimatedSprite gameState;
    private int phaseStep;
    private Player player;
    private Shot[] bullets2;
    private Enemy[] enemies;
    private Enemy[] enemies2;
    private Serpent[] bosses;
    private Robot2[] powerUps;
    private PlayerShip[] bullets3;
    public long bonusTime;
    public int originX;
    public int areaWidth;
    public int speed;
    public int originX2;
    public int originY2;
    public float scale;
    private int levelId;
    public int stage;
    public int phase;
    private int bonusMultiplier;
    SoundManager sceneManager;
    private int frameTick;
    private int collectedCount;
    public boolean active;
    private float introX;
    private float introY;
    private boolean started;
    private boolean scrolling;

    /**
     * Order matters here. The intro placement and firing run before shots are moved and collided,
     * and the stage timeline runs before power-ups and pickups are updated.
     */
    private void updateFrame() {
        if(active){
            player.place(introX, introY);
            // bonusTime is raised once per frame at the end of this method. For frames 0 to 40 the
            // intro moves introY up by speed/50 per frame; with speed 1000 that is 20 per frame,
            // 820 in all. After that it moves back by speed/100 until it is within two player
            // heights of originY2.
            if(bonusTime <= 40){
                introY += speed / 50f;
            } else {
                if(introY > originY2 + (Player.height*2)){
                    introY -= speed / 100f;
                } else {
                    // Ending the intro also clears gameOver, which re-enables player fire through
                    // the check below.
                    active = false;
                    gameOver = false;
                }
            }
        }
        updatePatterns();
        frameTick++;
        // The mask is 65535, so frameTick wraps to 0 instead of overflowing. 65536 is a multiple
        // of 2 and 4, so the player fire cadence stays even across the wrap.
        frameTick &= 255 | 255 << 8;
        // Level 3 fires every 2nd frame and other levels every 4th. No fire while dead, flashing
        // or gameOver.
        if (frameTick % (player.level == 3 ? 2 : 4) == 0 && !Player.dead && !player.flashing && !gameOver) {
            int shotCount = 0, maxShots;
            switch (player.level) {
                // Unknown levels fall through to the level 0 count. This also gives maxShots a
                // value on every path.
                default:
                case 0: maxShots = 2; break;
                case 1: maxShots = 3; break;
                case 2: maxShots = 5; break;
                case 3: maxShots = 1; break;
            }
            float shotX = player.y + (Shot.frameHeight * 1.5f);
            // Each free slot found in the 50-slot pool takes the next position in the pattern
            // until maxShots are out. If fewer slots are free, fewer shots fire that frame and
            // nothing else happens.
            for (int i = 0; i < 50; i++) {
                // The else-if chain lets one slot take only one pattern position. Level 0 fires at
                // 1/3 and 2/3 of the width, level 1 adds the centre shot, level 2 adds the two
                // edge shots. Level 3 fires one wider centre shot (2.75 frame widths).
                if (!bullets2[i].alive && shotCount == 0) {
                    if (player.level == 3)
                        bullets2[i].launch(player.x + ((Player.width / 2f)), shotX, Shot.frameWidth * 2.75f, player.level == 3, false);
                    else
                        bullets2[i].launch(player.x + (Player.width / 3f), shotX, Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!bullets2[i].alive && shotCount == 1) {
                    bullets2[i].launch(player.x + ((Player.width - (Player.width / 3f))), shotX, Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!bullets2[i].alive && shotCount == 2) {
                    bullets2[i].launch(player.x + (Player.width / 2f), shotX + (Shot.frameHeight * 0.25f), Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!bullets2[i].alive && shotCount == 3) {
                    bullets2[i].launch(player.x + Shot.frameWidth, shotX - (Shot.frameHeight * 0.25f), Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                } else if (!bullets2[i].alive && shotCount == 4) {
                    bullets2[i].launch(player.x + (Player.width - Shot.frameWidth), shotX - (Shot.frameHeight * 0.25f), Shot.frameWidth * 2, player.level == 3, false);
                    shotCount++;
                }
                if (maxShots <= shotCount) {
                    break;
                }
            }
            // helpers fire less often than the player
            if (player.helperCount > 0) {
                // More than one helper gives 4 helper shots, otherwise 2.
                maxShots = (1 < player.helperCount) ? 4 : 2;
                // This test sits inside the player cadence test above. At levels 0 to 2 both hold
                // only when frameTick is a multiple of 60 (lcm of 30 and 4). At level 3 they hold
                // every 30 frames.
                if (frameTick % 30 == 0) {
                    shotCount = 0;
                    shotX = player.helperAY + (Shot.frameHeight / 10f);
                    for (int i = 0; i < 50; i++) {
                        if (!bullets2[i].alive && shotCount == 0) {
                            bullets2[i].launch(player.helperAX + (Shot.frameWidth * 1.2f), shotX, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        } else if (!bullets2[i].alive && shotCount == 1) {
                            bullets2[i].launch(player.helperCX + (Shot.frameWidth * 1.2f), shotX, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        } else if (!bullets2[i].alive && shotCount == 2) {
                            // The third and fourth helper shots start from helperBY, not helperAY.
                            shotX = player.helperBY + (Shot.frameHeight / 10f);
                            bullets2[i].launch(player.helperBX + (Shot.frameWidth * 1.2f), shotX, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        } else if (!bullets2[i].alive && shotCount == 3) {
                            bullets2[i].launch(player.helperDX + (Shot.frameWidth * 1.2f), shotX, Shot.frameWidth * 2, player.level == 3, true);
                            shotCount++;
                        }
                        if (maxShots <= shotCount) {
                            break;
                        }
                    }
                }
            }
        }
        // Every live shot is moved and tested against mines and bosses. Each single target is
        // tested only while its own alive or active flag is set.
        for (int i = 0; i < 50; i++) {
            if (bullets2[i].alive) {
                bullets2[i].update();
                bullets2[i].hitMines(enemies, enemies2);
                bullets2[i].hitBosses(bosses);
                if (audioPlayer.alive)  bullets2[i].hitRobot(audioPlayer);
                if (hud.active)  bullets2[i].hitTank(hud);
                if (backdrop.bodyAlive)  bullets2[i].hitTurret(backdrop);
                if (hud2.bodyAlive)  bullets2[i].hitDrone(hud2);
                if (bombPickup.active)  bullets2[i].hitWalker(bombPickup);
            }
        }
        // Stage 1 runs its timeline inline here. The other stages hand the whole step to their own
        // method.
        switch (stage) {
            case 1: {
                // stage timeline: phaseStep counts spawns, phaseTicks counts frames in the current phase
                switch (phase) {
                    // Nothing in this switch raises phaseStep except cases 14 and 25. The other
                    // cases depend on their spawn calls to reach the step counts they test. Every
                    // advance resets both counters.
                    case 1:
                        if (started) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 2:
                        // Three waves of 5, one spawn every 10 ticks. The second wave also waits
                        // past tick 50 and the third past tick 100. The phase ends at step 15 once
                        // tick 180 has passed.
                        if (phaseTicks % 10 == 0 && phaseStep < 5)
                            spawnSpread(0f, 0f, 0f, 1);
                        if ((phaseTicks % 10) == 0 && (5 <= phaseStep && phaseStep < 10) && 50 < phaseTicks)
                            spawnSpread(0f, 0f, 0f, 0);
                        if ((phaseTicks % 10) == 0 && (10 <= phaseStep && phaseStep < 15) && 100 < phaseTicks)
                            spawnSpread(0f, 0f, 0f, 2);
                        if (15 <= phaseStep && 180 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 3:
                        // Every 8 ticks, lines start from 1/8 and 6/8 of the area width. Steps 8
                        // and 9 switch the type on one side each.
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            float shotVelocityY = -(speed / 80f);
                            float shotY = (originX2 + areaWidth / 8f);
                            float shotX = originY2 + speed + Enemy.scaleFactor;
                            fireLine(shotY, shotX, shotVelocityY, (phaseStep == 8) ? 3 : 1);
                            int direction = (phaseStep == 9) ? 4 : 2;
                            fireLine(originX2 + areaWidth / 8f  * 6 , shotX, shotVelocityY, direction);                        }
                        if (10 <= phaseStep) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 4:
                    {
                        float shotX = originY2 + speed + Enemy.friction;
                        float shotVelocityY = -(speed / 75f);
                        // The second burst waits for step 1 and more than 50 ticks. The phase ends
                        // at step 2 after tick 130.
                        if (phaseStep == 0)
                            fireBurst( originX2 + (areaWidth / 8f), shotX, shotVelocityY, 2, true);
                        else {
                            if (phaseStep == 1 && 50 < phaseTicks)
                                fireBurst( originX2 + ((areaWidth / 8f) * 7f) - Enemy.friction, shotX, shotVelocityY, 1, false);
                        }
                        if (2 <= phaseStep && 130 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 5:
                    {
                        float shotVelocityY = -(speed / 80f);
                        float shotX = originX2 + (areaWidth / 10f);
                        float shotY = originY2 + speed + Enemy.scaleFactor;
                        // Steps 0 to 4 spawn from the left tenth and steps 5 to 9 from the right.
                        // The right side is pulled in by Enemy.scaleFactor so it stays inside the
                        // area.
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            if (phaseStep >= 0 && phaseStep < 5)
                                fireLine(shotX, shotY, shotVelocityY, 19);
                            else if (5 <= phaseStep && phaseStep < 10)
                                fireLine(originX2 + (areaWidth / 10f) * 9 - Enemy.scaleFactor, shotY, shotVelocityY, 20);
                        }
                        if (10 <= phaseStep && 50 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 6:
                        if (phaseStep == 0)
                            fireBurst( 0f, 0f, 0f, 4, false);
                        else if (phaseStep == 1 && 25 < phaseTicks)
                            fireBurst( 0f, 0f, 0f, 7, false);
                        if (2 <= phaseStep && 125 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 7:
                        // Every 8 ticks: four spawns of type 8, then four of type 9.
                        if (phaseTicks % 8 == 0) {
                            if (phaseStep < 4)
                                spawnSpread( 0f, 0f, 0f, 8);
                            else if (4 <= phaseStep && phaseStep < 8)
                                spawnSpread( 0f, 0f, 0f, 9);
                        }
                        if (8 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 8:
                    {
                        float shotX = originY2 + speed + Enemy.friction;
                        float shotVelocityY = -(speed / 75f);
                        if (phaseStep == 0)
                            fireBurst( originX2 + ((areaWidth / 7f) * 6f) - Enemy.friction, shotX, shotVelocityY, 2, true);
                        else {
                            // Steps 1 to 5 wait past tick 30, step 6 past tick 80 and steps 7 to
                            // 11 past tick 110, so the waves come out in turn.
                            if ((phaseTicks % 10) == 0 && (phaseStep > 0 && phaseStep < 6)) {
                                if (30 < phaseTicks)
                                    spawnSpread(originX2 + (areaWidth / 4f), shotX, -(speed / 85f), 3);
                            }
                            else if (phaseStep == 6 && 80 < phaseTicks)
                                fireBurst( originX2 + (areaWidth / 7f), shotX, shotVelocityY, 1, false);
                            else if ((phaseTicks % 10) == 0 && (7 <= phaseStep && phaseStep < 12) && 110 < phaseTicks)
                                spawnSpread(originX2 + (areaWidth / 4f) * 3 - Enemy.scaleFactor, shotX, -(speed / 85f), 4);
                        }
                        if (12 <= phaseStep && 130 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 9:
                        if (phaseTicks % 10 == 0 && phaseStep < 12) {
                            if (phaseStep >= 0 && phaseStep < 6)
                                fireLine( 0f, 0f, 0f, 18);
                            else if (6 <= phaseStep && phaseStep < 12)
                                fireLine( 0f, 0f, 0f, 17);
                        }
                        if (12 <= phaseStep && 120 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 10:
                    {
                        float shotX = originY2 + speed + Enemy.scaleFactor;
                        float velocityY = -(speed / 50f);
                        // Six single spawns, each gated by its step and a rising tick threshold
                        // (20, 40, 70, 90, 110). They go out from the left side first, then
                        // mirrored from the right.
                        if (phaseStep == 0)
                            spawnSpread( originX2 + (areaWidth / 10f), shotX, velocityY, 7);
                        else if (20 < phaseTicks && phaseStep == 1)
                            spawnSpread( originX2 + (areaWidth / 10f) * 2.5f, shotX, velocityY, 6);
                        else if (40 < phaseTicks && phaseStep == 2)
                            spawnSpread( originX2 + (areaWidth / 10f) * 4, shotX, velocityY, 5);
                        else if (70 < phaseTicks && phaseStep == 3)
                            spawnSpread( originX2 + (areaWidth / 10f) * 9 - Enemy.scaleFactor, shotX, velocityY, 7);
                        else if (90 < phaseTicks && phaseStep == 4)
                            spawnSpread( originX2 + (areaWidth / 10f) * 7.5f - Enemy.scaleFactor, shotX, velocityY, 6);
                        else if (110 < phaseTicks && phaseStep == 5)
                            spawnSpread( originX2 + (areaWidth / 10f) * 6 - Enemy.scaleFactor, shotX, velocityY, 5);
                        if (6 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 11:
                    {
                        float shotX = originY2 + speed + Enemy.friction;
                        float shotVelocityY = -(speed / 75f);
                        if (phaseStep == 0)
                            fireBurst( originX2 + (areaWidth / 8f), shotX, shotVelocityY, 2, false);
                        else {
                            if (phaseStep == 1 && 50 < phaseTicks)
                                fireBurst( originX2 + ((areaWidth / 8f) * 7) - Enemy.friction, shotX, shotVelocityY, 1, false);
                        }
                        if (2 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 12:
                    {
                        float shotVelocityY = -(speed / 80f);
                        float shotX = originY2 + speed + Enemy.scaleFactor;
                        int direction;
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            if (phaseStep >= 0 && phaseStep < 5) {
                                direction = (phaseStep == 4) ? 8 : 6;
                                fireLine(originX2 + (areaWidth / 8f) * 7 - Enemy.scaleFactor, shotX, shotVelocityY, direction);
                            } else if (5 <= phaseStep && phaseStep < 10) {
                                direction = (phaseStep == 9) ? 7 : 5;
                                fireLine(originX2 + (areaWidth / 8f), shotX, shotVelocityY, direction);
                            }
                        }
                        if (10 <= phaseStep && 75 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 13:
                    {
                        float shotX = originY2 + speed + Enemy.friction;
                        float shotVelocityY = -(speed / 75f);
                        // Both spawns fire on the same tick once tick 50 has passed. Step 8 also
                        // adds a centred burst.
                        if (phaseTicks % 8 == 0 && (phaseStep >= 0 && phaseStep < 11) && 50 < phaseTicks) {
                            spawnSpread( 0f, 0f, 0f, 10);
                            spawnSpread( 0f, 0f, 0f, 11);
                            if (phaseStep == 8)
                                fireBurst( originX2 + (areaWidth / 2f) - Enemy.friction / 2f, shotX, shotVelocityY, 2, true);
                        }
                        // Ends early once no enemies remain, otherwise after tick 250.
                        if (11 <= phaseStep && (!hasActiveEnemies() || 250 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 14:
                        if (phaseStep == 0) {
                            float x = originX2 + (areaWidth / 2f) - Enemy.sizeHuge / 2f;
                            float x2 = originY2 + speed + Enemy.sizeHuge;
                            float velocityY = -(speed / 100f);
                            // Places one type 5 enemy, centred, in the first free of 35 enemies2
                            // slots. If none is free, phaseStep stays 0 and the spawn is tried
                            // again next frame.
                            for (int i = 0; i < 35; i++) {
                                if (!enemies2[i].active) {
                                    enemies2[i].spawn(x, x2, 0f, velocityY, 0, 5, true);
                                    phaseStep++;
                                    break;
                                }
                            }
                            // isLoading is cleared every frame at step 0. The phase then ends only
                            // when isLoading is set true outside this switch.
                            isLoading = false;
                        }
                        if (isLoading) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 15:
                    {
                        float shotVelocityY = -(speed / 80f);
                        float shotX = originX2 + (areaWidth / 10f);
                        float shotY = originY2 + speed + Enemy.scaleFactor;
                        // Steps 5 to 7 spawn a centre, left and right trio with their own start
                        // height and speed. The line waves run before and after them.
                        if (phaseTicks % 8 == 0 && phaseStep < 13) {
                            if (phaseStep >= 0 && phaseStep < 5)
                                fireLine(shotX, shotY, shotVelocityY, 19);
                            else if (5 <= phaseStep && phaseStep < 8) {
                                shotY = originY2 + speed + Enemy.gravity;
                                shotVelocityY = -(speed / 50f);
                                spawnBullet(originX2 + (areaWidth / 2f) - Enemy.gravity / 2f, shotY, shotVelocityY, 15); //centre
                                spawnBullet(originX2 + (areaWidth / 4f), shotY, shotVelocityY, 14); //left
                                spawnBullet(originX2 + (areaWidth / 4f) * 3 - Enemy.gravity, shotY, shotVelocityY, 14); //right
                            } else if (8 <= phaseStep && phaseStep < 13)
                                fireLine(originX2 + (areaWidth / 10f) * 9 - Enemy.scaleFactor, shotY, shotVelocityY, 20);
                        }
                        // Ends at step 13 once no enemies remain, or after tick 180 regardless.
                        if (13 <= phaseStep && (!hasActiveEnemies() || 180 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 16:
                    {
                        if (phaseStep == 0) {
                            float shotX = originY2 + speed + Enemy.friction;
                            float shotVelocityY = -(speed / 75f);
                            fireBurst( originX2 + (areaWidth / 2f) - (Enemy.friction / 2f), shotX, shotVelocityY, 2, true);
                        } else if (phaseStep == 1 && 25 < phaseTicks) {
                            float shotX = originY2 + speed;
                            float shotVelocityY = -(speed / 75f);
                            spawnBullet(originX2 + (areaWidth / 10f) * 2, shotX, shotVelocityY, 17);
                            spawnBullet(originX2 + (areaWidth / 10f) * 8 - Enemy.gravity, shotX, shotVelocityY, 17); }
                        else {
                            if (3 <= phaseStep && phaseStep < 5 && 50 < phaseTicks) {
                                float shotX = originY2 + speed;
                                float shotVelocityY = -(speed / 75f);
                                spawnBullet(originX2 + (areaWidth / 10f) * 9.5f - Enemy.gravity, shotX, shotVelocityY, 16);
                                spawnBullet(originX2 + (areaWidth / 10f) * .5f, shotX, shotVelocityY, 16);
                            }
                        }
                        if (5 <= phaseStep && (!hasActiveEnemies() || 200 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 17:
                    {
                        // Every 4 ticks. The first six steps alternate types 13 and 15, the next
                        // six alternate 14 and 16.
                        if (phaseTicks % 4 == 0 && phaseStep < 12) {
                            if (phaseStep >= 0 && phaseStep < 6)
                                fireLine( 0f, 0f, 0f, (1 == phaseStep || 3 == phaseStep || 5 == phaseStep) ? 15 : 13);
                            else if (6 <= phaseStep && phaseStep < 12)
                                fireLine( 0f, 0f, 0f, (6 == phaseStep || 8 == phaseStep || 10 == phaseStep) ? 16 : 14);
                        }
                        if (12 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 18:
                        if (phaseStep == 0) {
                            fireBurst( 0f, 0f, 0f, 4, false);
                            fireBurst( 0f, 0f, 0f, 5, false);
                        }
                        if (2 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 19:
                    {
                        float shotVelocityY = -(speed / 80f);
                        float shotX = originX2 + (areaWidth / 8f);
                        float shotY = originY2 + speed + Enemy.scaleFactor;
                        if (phaseTicks % 8 == 0 && phaseStep < 10) {
                            if (phaseStep >= 0 && phaseStep < 5)
                                fireLine(shotX, shotY, shotVelocityY, 19);
                            else if (5 <= phaseStep && phaseStep < 10)
                                fireLine(originX2 + (areaWidth / 8f) * 7 - Enemy.scaleFactor, shotY, shotVelocityY, 20);
                        }
                        if (10 <= phaseStep && 100 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                    }
                    break;
                    case 20:
                        if (phaseStep == 0) {
                            float shotX = originY2 + speed + Enemy.friction;
                            float shotVelocityY = -(speed / 75f);
                            fireBurst( originX2 + (areaWidth / 2f) - (Enemy.friction / 2f), shotX, shotVelocityY, 1, false);
                        }
                        else if (phaseStep == 1 && 15 < phaseTicks) {
                            float shotX = originY2 + speed + Enemy.friction;
                            float shotVelocityY = -(speed / 75f);
                            fireBurst( originX2 + (areaWidth / 5f) - (Enemy.friction / 2f), shotX, shotVelocityY, 2, false);
                            fireBurst( originX2 + (areaWidth / 5f) * 4 - (Enemy.friction / 2f), shotX, shotVelocityY, 2, false);
                        }
                        else {
                            if ((phaseTicks % 10) == 0 && (3 <= phaseStep && phaseStep < 13) && 100 < phaseTicks) {
                                spawnSpread( 0f, 0f, 0f, 1);
                                spawnSpread( 0f, 0f, 0f, 0);
                            }
                        }
                        if (13 <= phaseStep && 225 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 21:
                        if (phaseTicks % 4 == 0 && phaseStep < 12) {
                            // Steps 0 to 2 spawn types 9, 7 and 11. Steps 3 to 5 spawn 10, 8 and
                            // 12, but only after tick 75.
                            if (phaseStep >= 0 && phaseStep < 3)
                                spawnBullet( 0f, 0f, 0f, (1 == phaseStep) ? 7 : ((2 == phaseStep) ? 11 : 9));
                            else {
                                if (3 <= phaseStep && phaseStep < 6 && 75 < phaseTicks)
                                    spawnBullet( 0f, 0f, 0f, (4 == phaseStep) ? 8 : ((5 == phaseStep) ? 12 : 10));
                            }
                        }
                        if (6 <= phaseStep && (!hasActiveEnemies() || 250 < phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 22:
                        if (phaseStep == 0)
                            fireBurst( 0f, 0f, 0f, 4, false);
                        else if (phaseStep == 1 && 20 < phaseTicks)
                            fireBurst( 0f, 0f, 0f, 5, false);
                        else if (phaseStep == 2 && 70 < phaseTicks)
                            fireBurst( 0f, 0f, 0f, 8, true);
                        else if (phaseStep == 3 && 90 < phaseTicks)
                            fireBurst( 0f, 0f, 0f, 9, false);
                        else if (3 <= phaseStep && phaseStep < 6) {
                            if (250 < phaseTicks) {
                                spawnBullet( 0f, 0f, 0f, 1);
                                spawnBullet( 0f, 0f, 0f, 3);
                                spawnBullet( 0f, 0f, 0f, 5);
                            }
                        } else if (6 <= phaseStep && phaseStep < 9) {
                            if (275 < phaseTicks) {
                                spawnBullet( 0f, 0f, 0f, 2);
                                spawnBullet( 0f, 0f, 0f, 4);
                                spawnBullet( 0f, 0f, 0f, 6);
                            }
                        }
                        if (9 <= phaseStep && 400 < phaseTicks) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 23:
                        if (phaseTicks % 10 == 0 && phaseStep < 40) {
                            fireLine( 0f, 0f, 0f, 9);
                            fireLine( 0f, 0f, 0f, 10);
                        }
                        // Ends after 40 steps and tick 400, or earlier once the field is empty and
                        // at least 300 ticks have passed.
                        if ((40 <= phaseStep && 400 < phaseTicks) || (!hasActiveEnemies() && 300 <= phaseTicks)) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 24:
                        sceneManager.fadeOutMusic();
                        scrolling = true;
                        // gameOver stops player fire while the music fades. fadeOutMusic is called
                        // on every frame of this phase.
                        gameOver = true;
                        // phaseStep is not reset here. Case 25 relies on the 0 left by the reset
                        // at the end of case 23.
                        if (115 < phaseTicks) {
                            phaseTicks = 0;
                            phase++;
                        }
                        break;
                    case 25:
                        // One-time setup, guarded by phaseStep and then raised so it does not
                        // repeat. Level ids 12 and 13 skip the music here, as they skip the state
                        // changes below.
                        if (phaseStep == 0) {
                            scrolling = false;
                            if (levelId != 12 && levelId != 13) {
                                sceneManager.loadMusic(this, 6);
                                sceneManager.playMusic();
                            }
                            audioPlayer.reset();
                            isLoading = false;
                            phaseStep++;
                        }
                        if (isLoading) {
                            phaseStep = 0;
                            phaseTicks = 0;
                            // Jumps straight to 98. No phase between 25 and 98 is ever entered.
                            phase = 98;
                            gameOver = true;
                        }
                        break;
                    case 98:
                        // Waits until the gameState sprite is no longer alive.
                        if (!gameState.alive) {
                            phaseTicks = 0;
                            phase = 99;
                        }
                        break;
                    case 99:
                        sceneManager.fadeOutMusic();
                        {
                            // The counter restarts each time 60 is passed and phase stays 99. For
                            // level ids 12 and 13 no state change follows.
                            if (60 < phaseTicks) {
                                phaseTicks = 0;
                                if (levelId != 12 && levelId != 13) {
                                    setGameState(29);
                                }
                            }
                        }
                        break;
                }
                // The counter is raised after the switch. A phase reset to 0 is therefore seen as
                // 1 on its first frame, so a "% 10 == 0" spawn first fires at tick 10.
                phaseTicks++;
                updateEntities();
                fireWeapons2();
                updateHazards();
            }
            break;
            case 2: {
                updatePhase();
            }
            break;
            case 3: {
                runPhase();
            }
            break;
            case 4: {
                updateStage();
            }
            break;
            case 5: {
                updatePhase2();
            }
            break;
        }

        for (int i = 0; i < 10; i++) {
            if (powerUps[i].alive) {
                powerUps[i].update();
                // A pickup is taken only while the player is active, alive, not flashing and not
                // already firing.
                if (Player.active && !Player.dead && !player.flashing && !player.firing) {
                    if (powerUps[i].overlaps(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        player.startAttack(powerUps[i].state2);
                    }
                }
            }
        }
        // The player's centre is passed to every live pickup's update on this frame.
        float shotX = player.x + (Player.width / 2f);
        float shotY = player.y + (Player.height / 2f);
        for (int i = 0; i < 75; i++) {
            if (bullets3[i].alive) {
                bullets3[i].update(shotX, shotY);
                if (Player.active && !Player.dead) {
                    if (bullets3[i].collideWith(player.hitLeft, player.hitTop, player.hitRight, player.hitBottom)) {
                        // Counts one per colliding pickup per frame, with a sound each time.
                        collectedCount++;
                        sceneManager.playSfx(4);
                    }
                }
            }
        }
        bonusTime++;
        if (levelId != 12 && levelId != 13) {
            if (!Player.active) {
                // bonusMultiplier acts as the spare count. At 0 or below the game goes to state
                // 12. Otherwise one is spent and the player is reset one height lower and set
                // flashing.
                if (bonusMultiplier <= 0) {
                    setGameState(12);
                } else {
                    bonusMultiplier--;
                    player.reset();
                    player.place(player.x, player.y + Player.height);
                    player.startFlash();
                }
            }
        }
    }

    // spawns an enemy of the given type in the first free slot, with a random tick offset
    private void spawnEnemy(float x, float y, float velocityY, int type) {
        for (int index = 0; index < 30; index++) {
            if (!enemies[index].active) {
                enemies[index].spawn(x, y, 0f, velocityY, type, 39, false);
                // Gives each spawned enemy its own tick offset in the range 0 to 999.
                enemies[index].tick = (int) (Math.random() * 1000);
                phaseStep++;
                break;
            }
        }
    }
}
