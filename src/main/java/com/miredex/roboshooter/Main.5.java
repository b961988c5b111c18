package com.miredex.roboshooter;

/**
 * Game screen that owns the shared enemy shot pools (100 slots each), the five stage bosses and
 * the player. Bosses get their attacks and contact damage here each frame.
 */
public class Main extends GameBase {
    /**
     * Shot width used to centre muzzles: most origins subtract bulletSize / 2 from the point the
     * shot should be centred on.
     */
    public static int bulletSize;
    public int extraValue;
    public int extraCount;
    private EnemyBullet[] enemyBullets;
    private EnemyMissile[] enemyMissiles;
    private EnemyBeam[] enemyBeams;
    private BossOne bossOne;
    private BossTwo bossTwo;
    private BossThree bossThree;
    private BossFour bossFour;
    private BossFive bossFive;
    private BossExplosion bossExplosion;
    private Player player;
    private FallingShot[] fallingShots;
    private AimedShot[] aimedShots;
    public int displayMode;
    public int screenWidth;
    public int screenHeight;
    public int screenLeft;
    public int screenTop;
    public int stage;
    public int difficulty;
    public boolean running;
    /**
     * Scratch timing value, reassigned from the active boss before each use. It carries nothing
     * between frames that matters.
     */
    private int tick;
    /**
     * Persists across frames so boss one's body shots keep alternating sides from one volley to
     * the next.
     */
    private boolean alternateSide;
    /**
     * Holds 1, 3, 5 or 7 during boss two's phase 2 and 0 to 2 during phase 5. It is shared between
     * both rotations.
     */
    private int cannonIndex;

    // Updates the boss of the current stage, fires its attacks and checks contact with the player.
    private void updateBoss() {
        switch (stage) {
            case 1:
                if (bossOne.alive) {
                    bossOne.update(player.posX, player.posY);
                    // Shots aim at the centre of the player sprite, not its top-left corner.
                    float targetX = player.posX + Player.width / 2.0F;
                    float targetY = player.posY + Player.height / 2.0F;
                    // Body shots start one third of the way down the body.
                    float muzzleY = bossOne.bodyY + bossOne.bodyHeight / 3.0F;
                    int interval = 25;
                    if (difficulty == 2) {
                        interval = 20;
                    }
                    float speedDivisor;
                    // Each lost arm shortens the firing interval and raises the shot speed. On
                    // normal difficulty with both arms lost: 25 - 5 - 5 = 15 ticks and divisor 80,
                    // so screenHeight 800 gives speed 10. On difficulty 2 with both lost: 20 - 3 -
                    // 3 = 14.
                    if (!bossOne.leftArmAlive) {
                        if (difficulty == 2) {
                            interval -= 3;
                        } else {
                            interval -= 5;
                        }
                        speedDivisor = 90.0F;
                    } else {
                        speedDivisor = 100.0F;
                    }
                    if (!bossOne.rightArmAlive) {
                        if (difficulty == 2) {
                            interval -= 3;
                        } else {
                            interval -= 5;
                        }
                        speedDivisor -= 10.0F;
                    }
                    float speed = screenHeight / speedDivisor;
                    // Phases 7 to 9 slow the body volley by 10 ticks, e.g. 15 becomes 25 with both
                    // arms lost. Later in this block they also switch to a lower bullet type.
                    if (bossOne.phase == 7 || bossOne.phase == 8 || bossOne.phase == 9) {
                        interval += 10;
                    }
                    // No body shots in phase 1. The arm patterns and contact check below still
                    // run.
                    if (bossOne.phase != 1) {
                        // Only the low 16 bits of the frame are used for timing, so tick stays
                        // within 0 to 65535.
                        tick = bossOne.frame & 0xffff;
                        if (tick % interval == 0) {
                            // Each pool holds 100 shots. The first inactive one is used, and if
                            // all are active the shot is dropped for this frame.
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBullets[index].active) {
                                    float velocity = -speed;
                                    float muzzleX;
                                    // shots alternate between the two sides of the body
                                    if (!alternateSide) {
                                        muzzleX = bossOne.bodyX + (bossOne.bodyWidth / 4.0F * 3.0F - bulletSize / 2.0F);
                                        // The side flag flips only when a free slot was found.
                                        // When all 100 bullets are active, nothing fires and the
                                        // next shot still comes from the same side.
                                        alternateSide = true;
                                    } else {
                                        muzzleX = bossOne.bodyX + (bossOne.bodyWidth / 4.0F - bulletSize / 2.0F);
                                        alternateSide = false;
                                    }
                                    int bulletType;
                                    int spread;
                                    // Only difficulty 1 gets the type 3 volley outside phases 7 to
                                    // 9. Every other value takes the difficulty-2 branch.
                                    if (difficulty == 1) {
                                        bulletType = 3;
                                        spread = -30;
                                        if (bossOne.phase == 7 || bossOne.phase == 8 || bossOne.phase == 9) {
                                            bulletType = 1;
                                            spread = -30;
                                        }
                                    } else {
                                        bulletType = 5;
                                        spread = -20;
                                        if (bossOne.phase == 7 || bossOne.phase == 8 || bossOne.phase == 9) {
                                            bulletType = 3;
                                            spread = -30;
                                        }
                                    }
                                    enemyBullets[index].fireAt(bulletType, muzzleX, muzzleY, spread, velocity, targetX, targetY, 0.0F);
                                    break;
                                }
                            }
                        }
                    }
                    // Arm patterns fire independently of the body volley and only from arms that
                    // are still alive.
                    switch (bossOne.armPattern) {
                        case 2:
                            tick = bossOne.frame & 0xffff;
                            if (tick % 5 == 0 && bossOne.leftArmAlive) {
                                float armX = bossOne.leftArmX + bossOne.armWidth / 4.0F * 3.0F - bulletSize / 2.0F;
                                float armY = bossOne.leftArmY;
                                float velocity = -(screenHeight / 80.0F);
                                for (int index = 0; index < 100; index++) {
                                    if (!enemyBullets[index].active) {
                                        enemyBullets[index].fire(6, armX, armY, -30.0F, velocity);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 5:
                            tick = bossOne.frame & 0xffff;
                            if (tick % 5 == 0 && bossOne.rightArmAlive) {
                                float armX = bossOne.rightArmX + bossOne.armWidth / 4.0F + bulletSize / 2.0F;
                                float armY = bossOne.rightArmY;
                                float velocity = -(screenHeight / 80.0F);
                                for (int index = 0; index < 100; index++) {
                                    if (!enemyBullets[index].active) {
                                        enemyBullets[index].fire(6, armX, armY, -30.0F, velocity);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 8:
                            tick = bossOne.frame & 0xffff;
                            // Both arms drop falling shots every second tick with zero horizontal
                            // speed.
                            if (tick % 2 == 0) {
                                float velocity = -(screenHeight / 80.0F);
                                if (bossOne.leftArmAlive) {
                                    float armY = bossOne.leftArmY;
                                    float armX = bossOne.leftArmX + bossOne.armWidth / 4.0F * 3.0F - bulletSize / 2.0F;
                                    for (int index = 0; index < 100; index++) {
                                        if (!fallingShots[index].active) {
                                            fallingShots[index].launch(armX, armY, 0.0F, velocity);
                                            break;
                                        }
                                    }
                                }
                                if (bossOne.rightArmAlive) {
                                    float armY = bossOne.rightArmY;
                                    float armOffset = bossOne.rightArmX + bossOne.armWidth / 4.0F;
                                    float armX = bulletSize / 2.0F + armOffset;
                                    for (int index = 0; index < 100; index++) {
                                        if (!fallingShots[index].active) {
                                            fallingShots[index].launch(armX, armY, 0.0F, velocity);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Contact is checked only while the player is in play and not invincible,
                    // exploding or respawning. hitTest returns 0 for no contact.
                    if (Player.inPlay && !Player.invincible && !player.exploding && !player.respawning) {
                        int hitPart = bossOne.hitTest(player.hitX, player.hitY, player.hitWidth, player.hitHeight);
                        if (hitPart != 0) {
                            bossOne.onPlayerHit(hitPart, 0);
                            player.damage(5);
                        }
                    }
                    // This break leaves the stage switch while the boss is alive. The boss
                    // explosion below is therefore updated only on frames where the boss is no
                    // longer alive. The same pattern repeats for stages 2 to 4.
                    break;
                }
                if (bossExplosion.active) {
                    bossExplosion.update();
                }
                break;
            case 2:
                if (bossTwo.alive) {
                    bossTwo.update();
                    float targetX = player.posX + Player.width / 2.0F;
                    float targetY = player.posY + Player.height / 2.0F;
                    switch (bossTwo.phase) {
                        case 1:
                            // Phase 1 resets the odd-cannon rotation, so phase 2 always starts
                            // from cannon 1.
                            cannonIndex = 1;
                            break;
                        case 2:
                            {
                                tick = bossTwo.frame & 0xffff;
                                if (tick % 2 == 0 && bossTwo.alive) {
                                    for (int cannon = 0; cannon < 8; cannon++) {
                                        if (!bossTwo.cannonDestroyed[cannon] && cannon % 2 == 0) {
                                            float shotX = bossTwo.cannonX[cannon] + bossTwo.cannonWidth / 2.0F - bulletSize / 2.0F;
                                            float shotY = bossTwo.cannonY[cannon] + bossTwo.cannonHeight / 2.0F - bulletSize / 2.0F;
                                            float velocity = -(screenHeight / 100.0F);
                                            for (int index = 0; index < 100; index++) {
                                                if (!aimedShots[index].active) {
                                                    // Even cannons aim at the centre of the boss body,
                                                    // not at the player, every second tick.
                                                    aimedShots[index].fireAt(shotX, shotY, bossTwo.bodyX + bossTwo.bodyWidth / 2.0F, bossTwo.bodyY + bossTwo.bodyHeight / 2.0F, velocity);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Difficulty 2 shortens the odd-cannon volley interval from 30 to
                                // 20 ticks.
                                int interval = difficulty == 2 ? 20 : 30;
                                if (tick % interval == 0 && bossTwo.alive) {
                                    for (int cannon = 0; cannon < 8; cannon++) {
                                        // Only the odd cannon equal to cannonIndex fires in a
                                        // volley. A destroyed cannon loses its turn, but the index
                                        // still advances below.
                                        if (!bossTwo.cannonDestroyed[cannon] && cannon % 2 == 1 && cannon == cannonIndex) {
                                            float shotX = bossTwo.cannonX[cannon] + bossTwo.cannonWidth / 2.0F - bulletSize / 2.0F;
                                            float shotY = bossTwo.cannonY[cannon] + bossTwo.cannonHeight / 2.0F - bulletSize / 2.0F;
                                            float speed = screenHeight / 100.0F;
                                            for (int index = 0; index < 100; index++) {
                                                if (!aimedShots[index].active) {
                                                    aimedShots[index].fireAt(shotX, shotY, targetX, targetY, speed);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // the odd cannons take turns
                                    if (cannonIndex < 6) {
                                        cannonIndex += 2;
                                    } else {
                                        cannonIndex = 1;
                                    }
                                }
                                break;
                            }
                        case 5:
                            {
                                int interval = difficulty == 2 ? 25 : 50;
                                tick = bossTwo.frame & 0xffff;
                                if (tick % interval == 0 && bossTwo.alive) {
                                    for (int cannon = 0; cannon < 8; cannon++) {
                                        // Groups are cannon % 3: {0,3,6}, {1,4,7} and {2,5}.
                                        // cannonIndex may arrive from phase 2 holding 3, 5 or 7.
                                        // In that case the first volley matches no cannon and the
                                        // counter below resets to 0.
                                        if (!bossTwo.cannonDestroyed[cannon] && cannon % 3 == cannonIndex) {
                                            float shotX = bossTwo.cannonX[cannon] + bossTwo.cannonWidth / 2.0F - bulletSize / 2.0F;
                                            float shotY = bossTwo.cannonY[cannon] + bossTwo.cannonHeight / 2.0F - bulletSize / 2.0F;
                                            // Only cannons whose shot origin lies below the top
                                            // third of the screen fire aimed shots.
                                            if (screenTop + screenHeight / 3.0F < shotY) {
                                                // The speed drops as level rises. At screenHeight
                                                // 750, level 0 gives 750 / 75 = 10 and level 5 gives
                                                // 750 / 100 = 7.5.
                                                float speed = screenHeight / (75.0F + bossTwo.level * 5);
                                                for (int index = 0; index < 100; index++) {
                                                    if (!aimedShots[index].active) {
                                                        aimedShots[index].fireAt(shotX, shotY, targetX, targetY, speed);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // cycle through the three cannon groups
                                    if (cannonIndex < 2) {
                                        cannonIndex++;
                                    } else {
                                        cannonIndex = 0;
                                    }
                                }
                                // The frame is reread because the block above may be skipped. The
                                // centre shot fires every 25 ticks regardless of the cannon
                                // rotation.
                                tick = bossTwo.frame & 0xffff;
                                if (tick % 25 == 0 && bossTwo.alive) {
                                    float muzzleX = bossTwo.bodyX + bossTwo.bodyWidth / 2.0F - bulletSize / 2.0F;
                                    float muzzleY = bossTwo.bodyY + bossTwo.bodyHeight / 2.0F;
                                    float speed = screenHeight / 150.0F;
                                    float spread;
                                    int bulletType;
                                    if (difficulty == 2) {
                                        spread = -30.0F;
                                        bulletType = 13;
                                    } else {
                                        spread = -36.0F;
                                        bulletType = 11;
                                    }
                                    for (int index = 0; index < 100; index++) {
                                        if (!enemyBullets[index].active) {
                                            enemyBullets[index].fireAt(bulletType, muzzleX, muzzleY, spread, speed, targetX, targetY, 20.0F);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        case 9:
                            tick = bossTwo.frame & 0xffff;
                            // Phase 9 fires the centre shot less often (every 45 ticks) and faster
                            // (screenHeight / 125) than phase 5, with jitter 15 instead of 20.
                            if (tick % 45 == 0 && bossTwo.alive) {
                                float muzzleX = bossTwo.bodyX + bossTwo.bodyWidth / 2.0F - bulletSize / 2.0F;
                                float muzzleY = bossTwo.bodyY + bossTwo.bodyHeight / 2.0F;
                                float speed = screenHeight / 125.0F;
                                float spread;
                                int bulletType;
                                if (difficulty == 2) {
                                    spread = -30.0F;
                                    bulletType = 13;
                                } else {
                                    spread = -36.0F;
                                    bulletType = 11;
                                }
                                for (int index = 0; index < 100; index++) {
                                    if (!enemyBullets[index].active) {
                                        enemyBullets[index].fireAt(bulletType, muzzleX, muzzleY, spread, speed, targetX, targetY, 15.0F);
                                        break;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Any positive part counts as contact here.
                    if (Player.inPlay && !Player.invincible && !player.exploding && !player.respawning) {
                        int hitPart = bossTwo.hitTest(player.hitX, player.hitY, player.hitWidth, player.hitHeight);
                        if (hitPart > 0) {
                            bossTwo.onPlayerHit(hitPart, 0);
                            if (hitPart <= 8) {
                                player.damage(1);
                                // This break also leaves the stage switch. Hit parts 1 to 8 cost
                                // the player 1 point and any higher part costs 5, never both.
                                break;
                            }
                            player.damage(5);
                        }
                    }
                    break;
                }
                if (bossExplosion.active) {
                    bossExplosion.update();
                }
                break;
            case 3:
                if (bossThree.alive) {
                    float targetX = player.posX + Player.width / 2.0F;
                    float targetY = player.posY + Player.height / 2.0F;
                    // The boss moves toward the player's centre before any firing, so muzzles use
                    // this frame's position.
                    bossThree.update(targetX, targetY);
                    tick = bossThree.frame & 0xffff;
                    if (2 <= bossThree.phase) {
                        int turretInterval = 100;
                        if (difficulty == 2) {
                            turretInterval = 75;
                        }
                        // Each turret adds its own delay to the frame before the modulo, so
                        // turrets with different delays fire on different frames. For example,
                        // with interval 100, delays 0 and 50 fire 50 frames apart.
                        if (bossThree.turret1Alive && (bossThree.frame + bossThree.turret1Delay) % turretInterval == 0) {
                            fireTurret(bossThree.turret1Aim, bossThree.turret1X, bossThree.turret1Y);
                        }
                        if (bossThree.turret3Alive && (bossThree.frame + bossThree.turret3Delay) % turretInterval == 0) {
                            fireTurret(bossThree.turret3Aim, bossThree.turret3X, bossThree.turret3Y);
                        }
                        if (bossThree.turret2Alive && (bossThree.frame + bossThree.turret2Delay) % turretInterval == 0) {
                            fireTurret(bossThree.turret2Aim, bossThree.turret2X, bossThree.turret2Y);
                        }
                        if (bossThree.turret4Alive && (bossThree.frame + bossThree.turret4Delay) % turretInterval == 0) {
                            fireTurret(bossThree.turret4Aim, bossThree.turret4X, bossThree.turret4Y);
                        }
                    }
                    // Contact is tested before the volleys below, so damage does not depend on
                    // which shots fire this frame.
                    if (Player.inPlay && !Player.invincible && !player.exploding && !player.respawning) {
                        int hitPart = bossThree.hitTest(player.hitX, player.hitY, player.hitWidth, player.hitHeight);
                        if (hitPart != 0) {
                            bossThree.onPlayerHit(hitPart, 0);
                            player.damage(5);
                        }
                    }
                    float speed = -(screenHeight / 100.0F);
                    float muzzleY = bossThree.bodyY;
                    int fired = 0;
                    tick = bossThree.frame & 0xffff;
                    float spread;
                    int bulletType;
                    int fireInterval;
                    if (bossThree.phase == 12) {
                        speed = -(screenHeight / 150.0F);
                        spread = -40.0F;
                        // tick is at most 65535, which a float holds exactly, so this float modulo
                        // is exact. With fireInterval 40, volleys alternate: tick 80 fires type 3,
                        // tick 120 fires type 4, tick 160 fires type 3 again.
                        if (tick % 80.0F == 0.0F) {
                            bulletType = 3;
                            fireInterval = 40;
                        } else {
                            bulletType = 4;
                            fireInterval = 40;
                        }
                    } else if (bossThree.phase == 17) {
                        // Phase 17 times its volleys by attackCounter instead of the frame. tick
                        // keeps that value until it is reread from the frame further down.
                        tick = bossThree.attackCounter;
                        fireInterval = difficulty == 2 ? 5 : 10;
                        speed = -(screenHeight / 100.0F);
                        spread = -45.0F;
                        bulletType = 1;
                    } else {
                        if (difficulty == 2) {
                            bulletType = 5;
                            spread = -30.0F;
                        } else {
                            bulletType = 4;
                            spread = -45.0F;
                        }
                        // Volleys come every 50 ticks, and every second one (tick 100, 200, …)
                        // uses the type one lower. For example, on difficulty 2, tick 50 fires
                        // type 5 and tick 100 fires type 4.
                        if (tick % 100.0F == 0.0F) {
                            bulletType--;
                            fireInterval = 50;
                        } else {
                            fireInterval = 50;
                        }
                    }
                    if (tick % fireInterval == 0 && (6 <= bossThree.phase && bossThree.phase <= 9 || bossThree.phase == 12)) {
                        // The first free slot gets the left muzzle at 1/3 of the body width and
                        // the loop goes on. The next free slot gets the right muzzle at 2/3 and
                        // stops. With a single free slot only the left bullet fires.
                        for (int index = 0; index < 100; index++) {
                            if (!enemyBullets[index].active) {
                                if (fired != 0) {
                                    float bodyX = bossThree.bodyX;
                                    float muzzleX = bossThree.bodyWidth / 3.0F * 2.0F - bulletSize / 2.0F + bodyX;
                                    enemyBullets[index].fire(bulletType, muzzleX, muzzleY, spread, speed);
                                    break;
                                }
                                float bodyX = bossThree.bodyX;
                                float muzzleX = bossThree.bodyWidth / 3.0F - bulletSize / 2.0F + bodyX;
                                enemyBullets[index].fire(bulletType, muzzleX, muzzleY, spread, speed);
                                fired++;
                            }
                        }
                    }
                    if (tick % fireInterval == 0 && bossThree.phase == 17) {
                        int aimedFired = 0;
                        float aimedY = bossThree.bodyY;
                        // Same left-then-right pairing as above, but both bullets are aimed at the
                        // player's centre.
                        for (int index = 0; index < 100; index++) {
                            if (!enemyBullets[index].active) {
                                if (aimedFired != 0) {
                                    float bodyX = bossThree.bodyX;
                                    float muzzleX = bossThree.bodyWidth / 3.0F * 2.0F - bulletSize / 2.0F + bodyX;
                                    enemyBullets[index].fireAt(bulletType, muzzleX, aimedY, spread, speed, targetX, targetY, 0.0F);
                                    break;
                                }
                                float bodyX = bossThree.bodyX;
                                float muzzleX = bossThree.bodyWidth / 3.0F - bulletSize / 2.0F + bodyX;
                                enemyBullets[index].fireAt(bulletType, muzzleX, aimedY, spread, speed, targetX, targetY, 0.0F);
                                aimedFired++;
                            }
                        }
                    }
                    // Reread from the frame because phase 17 replaced tick with attackCounter.
                    tick = bossThree.frame & 0xffff;
                    int sideType;
                    int sideInterval;
                    if (bossThree.phase == 12) {
                        speed = -(screenHeight / 150.0F);
                        if (difficulty == 2) {
                            sideType = 3;
                            spread = -40.0F;
                            sideInterval = 60;
                        } else {
                            sideType = 2;
                            spread = -50.0F;
                            sideInterval = 70;
                        }
                        // In phase 12 every second side volley uses the type one lower. On
                        // difficulty 2 that means ticks 120, 240, … fire type 2 instead of 3.
                        if (tick % (sideInterval * 2.0F) == 0.0F) {
                            sideType--;
                        }
                    } else {
                        // Outside phase 12 the speed is left as set for the main volley, so
                        // reordering these blocks alters the side-shot speed.
                        sideInterval = 85;
                        if (difficulty == 2) {
                            sideType = 3;
                            spread = -30.0F;
                        } else {
                            // Outside phase 12, spread and speed are not reassigned here on normal
                            // difficulty. They keep the values set for the main volley above, -45
                            // and -(screenHeight / 100). Changing that block therefore changes
                            // these side shots too.
                            sideType = 1;
                        }
                    }
                    if (tick % sideInterval == 0 && (6 <= bossThree.phase && bossThree.phase <= 9 || bossThree.phase == 12)) {
                        int sideFired = 0;
                        // Side pair at 1/8 and 7/8 of the body width, 1 / 3.5 of the body height
                        // down. Same left-then-right slot order.
                        for (int index = 0; index < 100; index++) {
                            if (!enemyBullets[index].active) {
                                if (sideFired != 0) {
                                    float sideY = bossThree.bodyY + bossThree.bodyHeight / 3.5F;
                                    float bodyX = bossThree.bodyX;
                                    float sideX = bossThree.bodyWidth / 8.0F * 7.0F - bulletSize / 2.0F + bodyX;
                                    enemyBullets[index].fireAt(sideType, sideX, sideY, spread, speed, targetX, targetY, 0.0F);
                                    break;
                                }
                                float sideY = bossThree.bodyY + bossThree.bodyHeight / 3.5F;
                                float bodyX = bossThree.bodyX;
                                float sideX = bossThree.bodyWidth / 8.0F - bulletSize / 2.0F + bodyX;
                                enemyBullets[index].fireAt(sideType, sideX, sideY, spread, speed, targetX, targetY, 0.0F);
                                sideFired++;
                            }
                        }
                    }
                    tick = bossThree.frame & 0xffff;
                    if (bossThree.alive) {
                        int missileInterval = 30;
                        if (bossThree.phase == 12) {
                            missileInterval = 100;
                        } else if (bossThree.phase == 17) {
                            // In phase 17 the missile request is timed by attackCounter as well,
                            // every 5 or 15 counts.
                            tick = bossThree.attackCounter;
                            missileInterval = difficulty == 2 ? 5 : 15;
                        }
                        // This only raises a request. The shots below go out once firePending is
                        // set.
                        if (tick % missileInterval == 0 && (6 <= bossThree.phase && bossThree.phase <= 9 || bossThree.phase == 12 || bossThree.phase == 17)) {
                            bossThree.fireRequested = true;
                        }
                        // firePending is cleared only after the second shot of a pair is placed.
                        // With one free slot, only the left shot goes out and the flag stays set.
                        // The next frame then starts the pair again from the left.
                        if (bossThree.firePending) {
                            int beamsFired = 0;
                            if (bossThree.phase == 12) {
                                float missileSpeed = -(screenHeight / 150.0F);
                                float bodyY = bossThree.bodyY;
                                float missileY = bossThree.bodyHeight / 5.5F + bodyY;
                                float missileAccel = -(screenHeight / 75.0F);
                                int missilesFired = 0;
                                for (int index = 0; index < 100; index++) {
                                    if (!enemyMissiles[index].active) {
                                        if (missilesFired != 0) {
                                            float bodyX = bossThree.bodyX;
                                            float missileX = bossThree.bodyWidth / 6.0F * 4.8F - bulletSize / 2.0F + bodyX;
                                            // Missile size scales with bulletSize: bulletSize 20
                                            // gives (int) (20 * 1.45) = 29.
                                            enemyMissiles[index].launch(missileX, missileY, missileSpeed, 0.0F, missileAccel, 5, (int) (bulletSize * 1.45F), 40);
                                            // Clearing the pending flag here, after the right-hand
                                            // missile, is what ends the request. A pool with fewer
                                            // than two free slots keeps it pending.
                                            bossThree.firePending = false;
                                            break;
                                        }
                                        float bodyX = bossThree.bodyX;
                                        float missileX = bossThree.bodyWidth / 6.0F * 1.3F - bulletSize / 2.0F + bodyX;
                                        enemyMissiles[index].launch(missileX, missileY, missileSpeed, 0.0F, missileAccel, 5, (int) (bulletSize * 1.45F), 40);
                                        missilesFired++;
                                    }
                                }
                                // This break leaves the whole stage switch, not just this block.
                                // It acts as the else for the beam pair below, so beams fire only
                                // outside phase 12. On a phase-12 firing frame it also skips the
                                // boss explosion update.
                                break;
                            }
                            float beamSpeed = -(screenHeight / 50.0F);
                            float bodyY = bossThree.bodyY;
                            // Beams start near the top of the body, 1/30 of its height down.
                            float beamY = bossThree.bodyHeight / 30.0F + bodyY;
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBeams[index].active) {
                                    if (beamsFired != 0) {
                                        float beamX = bossThree.bodyX + (bossThree.bodyWidth / 6.0F * 4.8F - bulletSize / 2.0F);
                                        enemyBeams[index].launch(beamX, beamY, beamSpeed);
                                        bossThree.firePending = false;
                                        break;
                                    }
                                    float beamX = bossThree.bodyX + (bossThree.bodyWidth / 6.0F * 1.3F - bulletSize / 2.0F);
                                    enemyBeams[index].launch(beamX, beamY, beamSpeed);
                                    beamsFired++;
                                }
                            }
                        }
                    }
                    break;
                }
                if (bossExplosion.active) {
                    bossExplosion.update();
                }
                break;
            case 4:
                if (bossFour.alive) {
                    float targetX = player.posX + Player.width / 2.0F;
                    float targetY = player.posY + Player.height / 2.0F;
                    float bossY = bossFour.bodyY;
                    float bossHeight = bossFour.bodyHeight;
                    int height = screenHeight;
                    // tick is read before update(), so all timing below uses the frame value from
                    // before this update. update() may also end the fight, hence the second alive
                    // check.
                    tick = bossFour.frame & 0xffff;
                    bossFour.update(targetX, targetY);
                    if (bossFour.alive) {
                        int interval = 30;
                        if (bossFour.leftHandActive) {
                            interval = 40;
                        }
                        // A left hand raises the base from 30 to 40 and a right hand adds 10. Both
                        // hands give 50, only the right gives 40, neither gives 30.
                        int requestInterval = bossFour.rightHandActive ? interval + 10 : interval;
                        if (tick % requestInterval == 0 && (3 <= bossFour.phase && bossFour.phase <= 6 || 14 <= bossFour.phase && bossFour.phase <= 16)) {
                            bossFour.fireRequested = true;
                        }
                        if (bossFour.firePending) {
                            int fired = 0;
                            float speed = -(screenHeight / 50.0F);
                            // missileSide alternates 1 and 2 between firings. Side 1 places a
                            // single centre shot, side 2 a pair at 1/4 and 3/4 of the body width.
                            // With no active hand, side 1 fires nothing and just hands over to
                            // side 2.
                            if (bossFour.missileSide == 1) {
                                if (bossFour.leftHandActive || bossFour.rightHandActive) {
                                    if (bossFour.phase == 15) {
                                        for (int index = 0; index < 100; index++) {
                                            if (!enemyBeams[index].active) {
                                                float beamX = bossFour.bodyX + (bossFour.bodyWidth / 2.0F - bulletSize / 2.0F);
                                                float beamY = bossFour.bodyY + bossFour.bodyHeight / 4.5F;
                                                enemyBeams[index].launch(beamX, beamY, speed);
                                                bossFour.firePending = false;
                                                // After a single centre shot the next firing uses
                                                // the pair on side 2.
                                                bossFour.missileSide = 2;
                                                break;
                                            }
                                        }
                                    } else {
                                        float bodyX = bossFour.bodyX;
                                        float missileX = bossFour.bodyWidth / 2.0F - bulletSize / 2.0F + bodyX;
                                        float bodyY = bossFour.bodyY;
                                        float missileY = bossFour.bodyHeight / 4.5F + bodyY;
                                        // Missiles start at a positive speed with three times that
                                        // as negative acceleration. At screenHeight 800 that is 4
                                        // and -12.
                                        float missileSpeed = screenHeight / 200.0F;
                                        float missileAccel = -(3.0F * missileSpeed);
                                        for (int index = 0; index < 100; index++) {
                                            if (!enemyMissiles[index].active) {
                                                // Size is (int) (bulletSize * 1.5), e.g. 30 for
                                                // bulletSize 20.
                                                enemyMissiles[index].launch(missileX, missileY, missileSpeed, 0.0F, missileAccel, 5, (int) (bulletSize * 1.5F), 60);
                                                bossFour.firePending = false;
                                                bossFour.missileSide = 2;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // With no active hand, side 1 is skipped without firing so
                                    // that side 2 can fire its missile pair.
                                    bossFour.firePending = false;
                                    bossFour.missileSide = 2;
                                }
                            } else if (bossFour.missileSide == 2) {
                                for (int index = 0; index < 100; index++) {
                                    // The hand check is inside the slot loop. With no active hand
                                    // the pair comes from the missile pool, otherwise from the
                                    // beam pool at the speed of -(screenHeight / 50) set above.
                                    // The same index is probed in whichever pool applies.
                                    if (!bossFour.leftHandActive && !bossFour.rightHandActive) {
                                        if (!enemyMissiles[index].active) {
                                            float missileY = bossFour.bodyY + bossFour.bodyHeight / 10.0F;
                                            speed = screenHeight / 200.0F;
                                            float missileAccel = -(3.0F * speed);
                                            if (fired != 0) {
                                                float bodyX = bossFour.bodyX;
                                                float missileX = bossFour.bodyWidth / 4.0F * 3.0F - bulletSize / 2.0F + bodyX;
                                                enemyMissiles[index].launch(missileX, missileY, speed, 0.0F, missileAccel, 5, (int) (bulletSize * 1.5F), 60);
                                                bossFour.firePending = false;
                                                bossFour.missileSide = 1;
                                                break;
                                            }
                                            float bodyX = bossFour.bodyX;
                                            float missileX = bossFour.bodyWidth / 4.0F - bulletSize / 2.0F + bodyX;
                                            enemyMissiles[index].launch(missileX, missileY, speed, 0.0F, missileAccel, 5, (int) (bulletSize * 1.5F), 60);
                                            fired++;
                                        }
                                    } else if (!enemyBeams[index].active) {
                                        float beamY = bossFour.bodyY + bossFour.bodyHeight / 15.0F;
                                        if (fired != 0) {
                                            float beamX = bossFour.bodyX + (bossFour.bodyWidth / 4.0F * 3.0F - bulletSize / 2.0F);
                                            enemyBeams[index].launch(beamX, beamY, speed);
                                            bossFour.firePending = false;
                                            bossFour.missileSide = 1;
                                            break;
                                        }
                                        float beamX = bossFour.bodyX + (bossFour.bodyWidth / 4.0F - bulletSize / 2.0F);
                                        enemyBeams[index].launch(beamX, beamY, speed);
                                        fired++;
                                    }
                                }
                            }
                        }
                        // The centre gun opens only once both hands are inactive, every 20 ticks
                        // from phase 3 on.
                        if (!bossFour.leftHandActive && !bossFour.rightHandActive && tick % 20 == 0 && 3 <= bossFour.phase) {
                            float muzzleX = bossFour.bodyX + (bossFour.bodyWidth / 2.0F - bulletSize / 2.0F);
                            float muzzleY = bossFour.bodyY + bossFour.bodyHeight / 2.3F;
                            float bulletSpeed = -(screenHeight / 125.0F);
                            int bulletType;
                            float spread;
                            if (difficulty == 2) {
                                bulletType = 7;
                                spread = -25.0F;
                            } else {
                                bulletType = 5;
                                spread = -30.0F;
                            }
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBullets[index].active) {
                                    enemyBullets[index].fireAt(bulletType, muzzleX, muzzleY, spread, bulletSpeed, targetX, targetY, 0.0F);
                                    break;
                                }
                            }
                        }
                    }
                    int sideType = 4;
                    float sideSpread = -3.0F;
                    // Outside phase 15 each side gun aims at its own centre X at y = 0.
                    float leftTargetX = bossFour.leftGunX + bossFour.gunWidth / 2.0F;
                    float rightTargetX = bossFour.rightGunX + bossFour.gunWidth / 2.0F;
                    // in phase 15 the side guns aim at the screen edges
                    if (bossFour.phase == 15) {
                        leftTargetX = screenLeft;
                        rightTargetX = screenLeft + this.screenWidth;
                        sideType = 3;
                        sideSpread = -5.0F;
                    }
                    // Side guns fire every 5 ticks, but only in phases 3 and 15.
                    if (tick % 5 == 0 && (bossFour.phase == 3 || bossFour.phase == 15)) {
                        float gunSpeed = -(screenHeight / 100.0F);
                        if (bossFour.leftGunAlive) {
                            float gunX = bossFour.leftGunX;
                            // The left muzzle sits bulletSize right of the gun centre, while the
                            // right muzzle sits 2 * bulletSize left of it.
                            float muzzleX = bossFour.gunWidth / 2.0F + bulletSize + gunX;
                            float gunY = bossFour.leftGunY;
                            float muzzleY = bossFour.gunHeight / 3.0F * 2.0F + gunY;
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBullets[index].active) {
                                    enemyBullets[index].fireAt(sideType, muzzleX, muzzleY, sideSpread, gunSpeed, leftTargetX, 0.0F, 20.0F);
                                    break;
                                }
                            }
                        }
                        if (bossFour.rightGunAlive) {
                            float muzzleX = bossFour.rightGunX + bossFour.gunWidth / 2.0F - bulletSize * 2.0F;
                            float gunY = bossFour.rightGunY;
                            float muzzleY = bossFour.gunHeight / 3.0F * 2.0F + gunY;
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBullets[index].active) {
                                    enemyBullets[index].fireAt(sideType, muzzleX, muzzleY, sideSpread, gunSpeed, rightTargetX, 0.0F, 20.0F);
                                    break;
                                }
                            }
                        }
                    }
                    // Default hand interval is 50 ticks. Phase 15 drops it to 25 or 35, phase 9 to
                    // 30 or 40, by difficulty.
                    int handInterval = 50;
                    if (15 == bossFour.phase) {
                        handInterval = difficulty == 2 ? 25 : 35;
                    } else if (9 == bossFour.phase) {
                        handInterval = difficulty == 2 ? 30 : 40;
                    }
                    // The interval is fixed at 60 whenever leftHandState is 2 and exactly one hand
                    // is active. Otherwise it uses the phase-based handInterval, e.g. 25 in phase
                    // 15 on difficulty 2.
                    int fireInterval = bossFour.leftHandState == 2 && bossFour.leftHandActive && !bossFour.rightHandActive || bossFour.leftHandState == 2 && !bossFour.leftHandActive && bossFour.rightHandActive ? 60 : handInterval;
                    if (tick % fireInterval == 0 && (3 <= bossFour.phase && bossFour.phase <= 6 || bossFour.phase == 9 || 14 <= bossFour.phase && bossFour.phase <= 15)) {
                        float handSpeed = -(screenHeight / 125.0F);
                        int handType;
                        float handSpread;
                        // When the player's centre is at or below the boss top edge, type 5 with
                        // spread -20 is used in every phase. This takes priority over the phase 15
                        // and 9 choices.
                        if (bossFour.bodyY <= targetY) {
                            handType = 5;
                            handSpread = -20.0F;
                        } else if (15 == bossFour.phase) {
                            handType = 9;
                            handSpread = -15.0F;
                        } else if (9 == bossFour.phase) {
                            if (difficulty == 2) {
                                handType = 7;
                                handSpread = -35.0F;
                            } else {
                                handType = 5;
                                handSpread = -45.0F;
                            }
                        } else {
                            handType = 7;
                            handSpread = -20.0F;
                        }
                        // A hand never fires in state 1. In state 0 it always fires, and in state
                        // 2 it fires only while the other hand is inactive.
                        if (bossFour.leftHandActive && bossFour.leftHandState != 1 && (bossFour.leftHandState == 0 || bossFour.leftHandState == 2 && !bossFour.rightHandActive)) {
                            int jitter;
                            // A lone hand in state 2 switches to the wider type and spread and a
                            // jitter of 10 instead of 7.
                            if (bossFour.leftHandState == 2 && !bossFour.rightHandActive) {
                                if (difficulty == 2) {
                                    handType = 8;
                                    handSpread = -45.0F;
                                } else {
                                    handType = 6;
                                    handSpread = -60.0F;
                                }
                                jitter = 10;
                            } else {
                                jitter = 7;
                            }
                            float handX = bossFour.leftHandX;
                            float muzzleX = bossFour.handWidth / 2.0F + handX;
                            float handY = bossFour.leftHandY;
                            float muzzleY = bossFour.handHeight / 2.0F + handY;
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBullets[index].active) {
                                    enemyBullets[index].fireAt(handType, muzzleX, muzzleY, handSpread, handSpeed, targetX, targetY, jitter);
                                    break;
                                }
                            }
                        }
                        if (bossFour.rightHandActive && bossFour.rightHandState != 1 && (bossFour.rightHandState == 0 || bossFour.rightHandState == 2 && !bossFour.leftHandActive)) {
                            int jitter;
                            if (bossFour.rightHandState == 2 && !bossFour.leftHandActive) {
                                if (difficulty == 2) {
                                    handType = 8;
                                    handSpread = -45.0F;
                                } else {
                                    handType = 6;
                                    handSpread = -60.0F;
                                }
                                jitter = 10;
                            } else {
                                jitter = 7;
                            }
                            float handX = bossFour.rightHandX;
                            float muzzleX = bossFour.handWidth / 2.0F + handX;
                            float handY = bossFour.rightHandY;
                            float muzzleY = bossFour.handHeight / 2.0F + handY;
                            for (int index = 0; index < 100; index++) {
                                if (!enemyBullets[index].active) {
                                    enemyBullets[index].fireAt(handType, muzzleX, muzzleY, handSpread, handSpeed, targetX, targetY, jitter);
                                    break;
                                }
                            }
                        }
                    }
                    // Contact with any part of boss four costs 5.
                    if (Player.inPlay && !Player.invincible && !player.exploding && !player.respawning) {
                        int hitPart = bossFour.hitTest(player.hitX, player.hitY, player.hitWidth, player.hitHeight);
                        if (hitPart != 0) {
                            bossFour.onPlayerHit(hitPart, 0);
                            player.damage(5);
                        }
                    }
                    break;
                }
                if (bossExplosion.active) {
                    bossExplosion.update();
                }
                break;
            case 5:
                if (bossFive.alive) {
                    // Stage 5 is handled entirely by updateFinalBoss, including anything after the
                    // boss's death. No boss explosion update runs from this method.
                    updateFinalBoss();
                }
                break;
            default:
                break;
        }
    }
}
