package com.miredex.roboshooter;

/**
 * Every object lives in a fixed pool that is scanned for the first inactive entry. Sizes are 30
 * enemies, 35 ships, 2 serpents, 100 each of missiles, aimed shots, bullets, rings and beams, and
 * 10 debris. When no entry is free the spawn is silently skipped.
 */
public class Main extends GameBase {
    private BackgroundSprite[] backgroundPool;

    private SpreadShots[] bullets;
    /**
     * This is static, so all instances share one cell size. Shot origins subtract half of it to
     * centre a cell-sized shot.
     */
    public static int cellSize;

    private Missile[] missiles;

    private int phaseStep;

    private OrbitRing[] crawlers;

    private Beam[] beams;
    private Pickup[] debris;

    private Boss backdrop;

    public int originY2;

    private Player player;
    private Gunship hud2;

    public int hitCount3;
    public int comboCount2;

    public int originX2;

    /**
     * This is a shared scratch value, overwritten by every update method for whichever object it
     * is handling. Only the last value survives a frame.
     */
    private int animationFrame;

    public int speed;
    public int difficulty;
    public int accel;

    boolean hasFocus;

    public boolean running;

    private Enemy[] enemies;
    private Enemy[] enemies2;
    private Serpent[] bosses;


    public int areaWidth;
    public int bossPhase2;
    public int ammo;


    private void updateEnemiesType1() {
        for (int index = 0; index < 30; index++) {
            if (enemies[index].active && enemies[index].type == 1) {
                enemies[index].move();

                // Contact only counts while the player is active, alive, not flashing and not
                // firing. The enemy is destroyed on contact, and the explosion box is twice its
                // size with the same centre. Its left edge is posX - w/2 and its width is 2w, so
                // the centre stays at posX + w/2.
                if (Player.active && !Player.dead && !player.flashing && !player.firing
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {
                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                // Re-checked because a contact above may have just destroyed this enemy. A
                // destroyed enemy must not fire in the same frame.
                if (enemies[index].active) {
                    float shotX = enemies[index].posX + enemies[index].width / 2.0F;
                    float shotY = enemies[index].posY + enemies[index].height / 3.0F;
                    int delay = speed;
                    int fireRate = 30;
                    boolean hasShot;
                    float shotSpeed;

                    switch (enemies[index].pattern) {
                        case 3:
                        case 4:
                            // The speed scales with the speed field and is negative for straight
                            // missiles. With speed 150 this gives -2.0, while pattern 5-7 shots
                            // (speed / 50) give -3.0.
                            shotSpeed = -((float) speed / 75.0F);
                            fireRate = 50;
                            hasShot = true;
                            break;
                        case 5:
                        case 6:
                        case 7:
                            shotSpeed = -((float) speed / 50.0F);
                            fireRate = 20;
                            hasShot = true;
                            break;
                        case 8:
                        case 9:
                            shotSpeed = -((float) speed / 75.0F);
                            // Even and odd ammo counts give different cadences, so neighbouring
                            // enemies of the same pattern can fire out of step.
                            if (enemies[index].ammo % 2 == 0) {
                                fireRate = 35;
                            } else {
                                fireRate = 20;
                            }

                            hasShot = true;
                            break;
                        default:
                            hasShot = false;
                            shotSpeed = 0.0F;
                    }

                    // The mask keeps the frame count in 0..65535 so the modulo below is never
                    // negative. 65536 is not a multiple of most fire rates, so the cadence skips
                    // at the wrap. With a rate of 30 the last shot is at 65520, and the next comes
                    // 16 frames later at 0.
                    animationFrame = enemies[index].tick & 65535;
                    // Patterns 3 and 4 send aimed shots from the aimed pool. All other firing
                    // patterns drop straight missiles with no horizontal speed.
                    if (enemies[index].pattern != 3 && enemies[index].pattern != 4) {
                        // The fire rate is never zero in any branch, so the modulo is defined.
                        // When hasShot is false nothing spawns.
                        if (animationFrame % fireRate == 0 && hasShot) {
                            for (int slot = 0; slot < 100; slot++) {
                                if (!this.missiles[slot].alive) {
                                    this.missiles[slot].spawn(shotX, shotY, 0.0F, shotSpeed);
                                    break;
                                }
                            }
                        }
                    } else {
                        // patterns 3 and 4 aim at the player's centre
                        float targetX = player.x + Player.width / 2.0F;
                        float targetY = player.y + Player.height / 2.0F;
                        float missileSpeed = (float) speed / 75.0F;
                        if (animationFrame % fireRate == 0 && hasShot) {
                            for (int slot = 0; slot < 100; slot++) {
                                if (!this.backgroundPool[slot].alive) {
                                    this.backgroundPool[slot].spawn(shotX, shotY, targetX, targetY, missileSpeed);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    private void updateEnemiesType6() {
        for (int index = 0; index < 30; index++) {
            if (enemies[index].active && enemies[index].type == 6) {
                enemies[index].update2();

                if (Player.active && !Player.dead && !player.flashing && !player.firing
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    float shotX = enemies[index].posX + enemies[index].width / 2.0F;
                    float shotY = enemies[index].posY + enemies[index].height / 3.0F;
                    int delay = speed;
                    float shotSpeed;
                    int fireRate;
                    boolean hasShot;

                    switch (enemies[index].pattern) {
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            fireRate = 20;
                            if (enemies[index].ammo % 2 == 0) {
                                fireRate = 30;
                            }

                            hasShot = true;
                            shotSpeed = -((float) speed / 50.0F);
                            break;
                        case 14:
                        case 15:
                            fireRate = 5;
                            // Patterns 14 and 15 fire every 5 frames, but only in phase 2. In
                            // other phases they stay silent.
                            if (enemies[index].phase == 2) {
                                hasShot = true;
                                shotSpeed = -((float) speed / 50.0F);
                            } else {
                                hasShot = false;
                                shotSpeed = 0.0F;
                                fireRate = 30;
                            }
                            break;
                        default:
                            fireRate = 30;
                            shotSpeed = 0.0F;
                            hasShot = false;
                    }

                    animationFrame = enemies[index].tick & 65535;
                    if (animationFrame % fireRate == 0 && hasShot) {
                        for (int slot = 0; slot < 100; slot++) {
                            if (!this.missiles[slot].alive) {
                                this.missiles[slot].spawn(shotX, shotY, 0.0F, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * This spawns a type 12 ship centred across the play area. With originX2 0, areaWidth 240 and
     * spriteSize 32, x is 104. phaseStep counts only spawns that found a free slot, but hasFocus
     * is cleared either way.
     */
    private void fireShot() {
        float x = (float) this.originX2 + (float) this.areaWidth / 2.0F - Enemy.spriteSize / 2.0F;
        float y = (float) (this.originY2 + this.speed);
        float vy = -((float) this.speed / 200.0F);
        this.hasFocus = false;

        for (int i = 0; i < 35; ++i) {
            if (!this.enemies2[i].active) {
                // The starting y is originY2 + speed + spriteSize, and the vertical speed is
                // -(speed / 200).
                this.enemies2[i].spawn(x, Enemy.spriteSize + y, 0.0F, vy, 0, 12, true);
                ++this.phaseStep;
                break;
            }
        }

    }


    private void updateBosses2() {
        float targetX = this.player.x + Player.width / 2.0F;
        float targetY = this.player.y + Player.height / 2.0F;

        for (int index = 0; index < 2; index++) {
            if (this.bosses[index].alive) {
                this.bosses[index].move(targetX, targetY);

                // Contact here damages the player but leaves the serpent alive with no explosion.
                // Only the player flags checked here can stop the damage from repeating on every
                // overlapping frame.
                if (Player.active && !Player.dead && !this.player.flashing && !this.player.firing
                        && this.bosses[index].hitTest(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    this.player.takeDamage(5);
                }

                // Index 54 is read directly, so every Serpent's partX and partY must hold at least
                // 55 entries. Shots come from the centre of that segment.
                float x = this.bosses[index].partX[54] + this.bosses[index].segWidth / 2.0F;
                float y = this.bosses[index].partY[54] + this.bosses[index].segHeight / 2.0F;
                this.animationFrame = this.bosses[index].age & 65535;

                boolean finalWave = false;
                // The ring speed scales with play-area width. An areaWidth of 350 gives 2.0.
                float speedFactor = (float) this.areaWidth / 175.0F;
                int spread;
                float shotSpeed;

                // On difficulty 2 each volley has one more ring and is 25% faster.
                if (this.difficulty == 2) {
                    spread = 6;
                    shotSpeed = 1.25F;
                } else {
                    spread = 5;
                    shotSpeed = 1.0F;
                }

                // The wave flag flips on each 50-frame volley, so finalWave is true on every
                // second volley, once per 100 frames.
                if (this.animationFrame % 50 == 0) {
                    // alternates the wave flag on every volley
                    if (!this.bosses[index].finished) {
                        this.bosses[index].finished = true;
                    } else {
                        finalWave = true;
                        this.bosses[index].finished = false;
                    }

                    for (int slot = 0; slot < 100; slot++) {
                        if (!this.crawlers[slot].active) {
                            this.crawlers[slot].setup(x, y, finalWave, spread, shotSpeed, speedFactor, 0.0F, 0.0F, 0.0F, 0);
                            break;
                        }
                    }
                }
            }
        }

    }


    private void updateEnemiesType13() {
        for (int index = 0; index < 30; index++) {
            if (enemies[index].active && enemies[index].type == 13) {
                enemies[index].move();

                if (Player.active && !Player.dead && !player.flashing && !player.firing
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    float shotX = enemies[index].posX + enemies[index].width / 2.0F;
                    float shotY = enemies[index].posY + enemies[index].height / 3.0F;
                    int delay = speed;
                    float shotSpeed = (float) speed / 75.0F;

                    int fireRate = 50;
                    if (enemies[index].ammo % 2 == 0) {
                        fireRate = 60;
                    }

                    animationFrame = enemies[index].tick & 65535;
                    // This fires only while the player's y is less than the enemy's. The shot is
                    // aimed at the player's centre.
                    if (player.y < enemies[index].posY && animationFrame % fireRate == 0) {
                        float targetX = player.x + Player.width / 2.0F;
                        float targetY = player.y + Player.height / 2.0F;
                        for (int slot = 0; slot < 100; slot++) {
                            if (!this.backgroundPool[slot].alive) {
                                this.backgroundPool[slot].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateEnemiesType15() {
        for (int index = 0; index < 30; index++) {
            if (enemies[index].active && enemies[index].type == 15) {
                enemies[index].movement();

                if (Player.active && !Player.dead && !player.flashing && !player.firing
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    // The origin subtracts half a cell so a cell-sized shot is centred on the
                    // enemy.
                    float shotX = enemies[index].width / 2.0F - Main.cellSize / 2.0F + enemies[index].posX;
                    float shotY = enemies[index].height / 2.0F - Main.cellSize / 2.0F + enemies[index].posY;
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    float shotSpeed = (float) speed / 85.0F;

                    int fireRate = 50;
                    if (difficulty == 2) {
                        fireRate = 40;
                    }

                    animationFrame = enemies[index].tick & 65535;
                    if (animationFrame % fireRate == 0) {
                        for (int slot = 0; slot < 100; slot++) {
                            if (!this.backgroundPool[slot].alive) {
                                this.backgroundPool[slot].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateEnemiesType18() {
        for (int index = 0; index < 30; index++) {
            if (enemies[index].active && enemies[index].type == 18) {
                enemies[index].movement();

                if (Player.active && !Player.dead && !player.flashing && !player.firing
                        && enemies[index].overlaps(
                        player.hitLeft, player.hitTop,
                        player.hitRight, player.hitBottom)) {

                    // The contact burst has 7 pieces, or 9 on difficulty 2.
                    int effectCount = 7;
                    float effectDelay;

                    if (difficulty == 2) {
                        effectCount = 9;
                    }

                    // random side for the burst effect
                    int side = (int) (Math.random() * 2.0D);
                    effectDelay = -((float) speed / 125.0F);

                    if (side == 0) {
                        // The burst is spawned before the enemy is deactivated and uses its
                        // current position and size.
                        spawnEffect(enemies[index].posX, enemies[index].posY,
                                enemies[index].width, enemies[index].height,
                                effectCount, false, effectDelay, 6);
                    } else {
                        spawnEffect(enemies[index].posX, enemies[index].posY,
                                enemies[index].width, enemies[index].height,
                                effectCount, true, effectDelay, 6);
                    }

                    spawnExplosion(
                            enemies[index].posX - enemies[index].width / 2.0F,
                            enemies[index].posY - enemies[index].height / 2.0F,
                            enemies[index].width * 2.0F,
                            enemies[index].height * 2.0F,
                            1, 0);

                    enemies[index].active = false;
                    player.takeDamage(5);
                }

                if (enemies[index].active) {
                    float shotX = enemies[index].width / 2.0F - Main.cellSize / 2.0F + enemies[index].posX;
                    float shotY = enemies[index].height / 2.0F - Main.cellSize / 2.0F + enemies[index].posY;
                    float targetX = player.x + Player.width / 2.0F;
                    float targetY = player.y + Player.height / 2.0F;
                    float shotSpeed = (float) speed / 85.0F;

                    int fireRate = 60;
                    if (difficulty == 2) {
                        fireRate = 40;
                    }

                    // This gates on the player's y being less than the enemy's. While that is
                    // false, the frame count is not even read for this enemy.
                    if (player.y < enemies[index].posY) {
                        animationFrame = enemies[index].tick & 65535;
                        if (animationFrame % fireRate == 0) {
                            for (int slot = 0; slot < 100; slot++) {
                                if (!this.backgroundPool[slot].alive) {
                                    this.backgroundPool[slot].spawn(shotX, shotY, targetX, targetY, shotSpeed);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateShipsType19() {
        for (int index = 0; index < 35; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 19) {
                float targetX = this.player.x + Player.width / 2.0F;
                float targetY = this.player.y + Player.height / 2.0F;
                this.enemies2[index].shoot(targetX, targetY);

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.firing
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    spawnExplosion(
                            this.enemies2[index].posX - this.enemies2[index].width / 2.0F,
                            this.enemies2[index].posY - this.enemies2[index].height / 2.0F,
                            this.enemies2[index].width * 2.0F,
                            this.enemies2[index].height * 2.0F,
                            1, 0);

                    this.enemies2[index].active = false;
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.animationFrame = this.enemies2[index].tick & 65535;

                    // This fires every other frame in phases 3 to 6 inclusive, and only while
                    // fireState is non-zero. A fireState of 2 fires the paired guns and 1 fires
                    // the single centre gun.
                    if (3 <= this.enemies2[index].phase && this.enemies2[index].phase <= 6
                            && this.animationFrame % 2 == 0 && this.enemies2[index].fireState != 0) {
                        float shotY = this.enemies2[index].fireY;
                        // The guns sit at one quarter and three quarters of the ship's width, each
                        // shifted by half a cell to centre the shot.
                        float leftX = this.enemies2[index].fireX + this.enemies2[index].width / 4.0F - Main.cellSize / 2.0F;
                        float rightX = this.enemies2[index].fireX + this.enemies2[index].width / 4.0F * 3.0F - Main.cellSize / 2.0F;
                        float shotSpeed = -((float) speed / 90.0F);

                        if (this.enemies2[index].fireState == 2) {
                            int shotsFired = 0;

                            for (int slot = 0; slot < 100; slot++) {
                                if (!this.bullets[slot].active) {
                                    // The first free slot gets the left-side shot and the second
                                    // free slot the right-side one. If only one slot is free, only
                                    // the left side fires.
                                    if (shotsFired != 0) {
                                        this.bullets[slot].aimAtWithSpeed(1, rightX, shotY, -25.0F, shotSpeed,
                                                this.enemies2[index].aimX,
                                                this.enemies2[index].aimY, 0.0F);
                                        break;
                                    }

                                    this.bullets[slot].aimAtWithSpeed(1, leftX, shotY, -25.0F, shotSpeed,
                                            this.enemies2[index].aimX,
                                            this.enemies2[index].aimY, 0.0F);
                                    ++shotsFired;
                                }
                            }
                        } else if (this.enemies2[index].fireState == 1) {
                            shotY = this.enemies2[index].fireY;
                            float centerX = this.enemies2[index].fireX + this.enemies2[index].width / 2.0F - Main.cellSize / 2.0F;

                            for (int slot = 0; slot < 100; slot++) {
                                if (!this.bullets[slot].active) {
                                    // This aims at the same x and y 0, so the shot travels in a
                                    // straight vertical line.
                                    this.bullets[slot].aimAtWithSpeed(3, centerX, shotY, -25.0F, shotSpeed,
                                            centerX, 0.0F, 0.0F);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateShipsType20() {
        for (int index = 0; index < 35; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 20) {
                this.enemies2[index].updateShooting();

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.firing
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    // Type 20 is damaged on contact, not destroyed. It stays in play and can still
                    // fire below in the same frame if it is still active.
                    this.enemies2[index].applyDamage(5);
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.animationFrame = this.enemies2[index].timer & 65535;

                    // Every 25 frames an invincible ship is flagged as collided.
                    if (this.animationFrame % 25 == 0) {
                        if (this.enemies2[index].isInvincible) {
                            this.enemies2[index].collided = true;
                        }
                    }

                    if (this.enemies2[index].effectDone) {
                        // The beam origins sit at width / 6.3 and width * 4.9 / 6, offset by half
                        // a cell.
                        float x1 = this.enemies2[index].width / 6.3F - Main.cellSize / 2.0F + this.enemies2[index].posX;
                        float y = this.enemies2[index].posY - this.enemies2[index].height / 3.0F;
                        float shotSpeed = (float) speed / 225.0F;
                        float upwardSpeed = -(shotSpeed * 3.0F);
                        int shotsFired = 0;

                        // left beam in the first free slot, right beam in the second
                        for (int slot = 0; slot < 100; slot++) {
                            if (!this.beams[slot].active) {
                                if (shotsFired == 0) {
                                    if (this.enemies2[index].effectVariant == 1 || this.enemies2[index].effectVariant == 3) {
                                        // The beam size is cellSize * 1.8, truncated. A cellSize
                                        // of 20 gives 36.
                                        this.beams[slot].spawn(x1, y, shotSpeed, 0.0F, upwardSpeed, 5,
                                                (int) ((float) Main.cellSize * 1.8F), 60);
                                    }

                                    ++shotsFired;
                                } else {
                                    if (shotsFired != 1) {
                                        break;
                                    }

                                    if (this.enemies2[index].effectVariant == 2 || this.enemies2[index].effectVariant == 3) {
                                        x1 = this.enemies2[index].width / 6.0F * 4.9F - Main.cellSize / 2.0F + this.enemies2[index].posX;
                                        this.beams[slot].spawn(x1, y, shotSpeed, -0.0F, upwardSpeed, 5,
                                                (int) ((float) Main.cellSize * 1.8F), 60);
                                    }

                                    ++shotsFired;
                                }
                            }
                        }

                        // Cleared even when no beam slot was free, so a volley that finds the pool
                        // full is dropped, not retried.
                        this.enemies2[index].effectDone = false;
                    }
                }
            }
        }

    }


    private void updateShipsType21() {
        for (int index = 0; index < 35; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 21) {
                float targetX = this.player.x + Player.width / 2.0F;
                float targetY = this.player.y + Player.height / 2.0F;
                this.enemies2[index].moveToward(targetX, targetY);

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.firing
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    spawnExplosion(
                            this.enemies2[index].posX - this.enemies2[index].width / 2.0F,
                            this.enemies2[index].posY - this.enemies2[index].height / 2.0F,
                            this.enemies2[index].width * 2.0F,
                            this.enemies2[index].height * 2.0F,
                            1, 0);

                    this.enemies2[index].active = false;
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.animationFrame = this.enemies2[index].timer & 65535;
                    int shotInterval;

                    // Pattern 1 checks every 18 frames and the rest every 20. The check only sets
                    // collided. Pattern 1 sets it in phase 5, patterns 2 and 3 in phases 3, 5, 7
                    // and 9, and other patterns never.
                    switch (this.enemies2[index].pattern) {
                        case 1:
                            shotInterval = 18;
                            break;
                        default:
                            shotInterval = 20;
                    }

                    if (this.animationFrame % shotInterval == 0) {
                        boolean hasShot = false;

                        switch (this.enemies2[index].pattern) {
                            case 1:
                                if (this.enemies2[index].phase == 5) {
                                    hasShot = true;
                                }
                                break;
                            case 2:
                            case 3:
                                if (this.enemies2[index].phase != 3 && this.enemies2[index].phase != 5 &&
                                        this.enemies2[index].phase != 7 && this.enemies2[index].phase != 9) {
                                    break;
                                }

                                hasShot = true;
                                break;
                            default:
                                break;
                        }

                        if (hasShot) {
                            this.enemies2[index].collided = true;
                        }
                    }

                    if (this.enemies2[index].effectDone) {
                        float x1 = this.enemies2[index].width / 2.0F - Main.cellSize / 2.0F + this.enemies2[index].posX;
                        float y = this.enemies2[index].posY - (float) Main.cellSize * 4.0F + this.enemies2[index].height / 10.0F;
                        // Unlike types 20 and 22, effectDone is cleared only when a debris slot is
                        // found. With all 10 slots busy, the drop is retried next frame instead of
                        // being lost.
                        float downwardSpeed = -((float) speed / 50.0F);

                        for (int slot = 0; slot < 10; slot++) {
                            if (!this.debris[slot].active) {
                                this.debris[slot].spawn(x1, y, downwardSpeed);
                                this.enemies2[index].effectDone = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    private void updateShipsType22() {
        for (int index = 0; index < 35; index++) {
            if (this.enemies2[index].active && this.enemies2[index].type == 22) {
                this.enemies2[index].updateStrafe();

                if (Player.active && !Player.dead && !this.player.flashing && !this.player.firing
                        && this.enemies2[index].overlaps(
                        this.player.hitLeft, this.player.hitTop,
                        this.player.hitRight, this.player.hitBottom)) {

                    // Like type 20, this ship takes damage on contact instead of being removed
                    // outright.
                    this.enemies2[index].applyDamage(5);
                    this.player.takeDamage(5);
                }

                if (this.enemies2[index].active) {
                    this.animationFrame = this.enemies2[index].tick & 65535;

                    // From phase 3 on, collided is set every 75 frames.
                    if (this.enemies2[index].phase >= 3 && this.animationFrame % 75 == 0) {
                        this.enemies2[index].collided = true;
                    }

                    if (this.enemies2[index].effectDone) {
                        float y = this.enemies2[index].posY + this.enemies2[index].height / 3.5F;
                        float leftX = this.enemies2[index].posX + (this.enemies2[index].width / 5.0F * 2.0F - Main.cellSize / 2.0F);
                        float rightX = this.enemies2[index].posX + (this.enemies2[index].width / 5.0F * 3.1F - Main.cellSize / 2.0F);
                        float shotSpeed = -((float) speed / 50.0F);
                        int shotsFired = 0;

                        for (int slot = 0; slot < 10; slot++) {
                            if (!this.debris[slot].active) {
                                if (shotsFired == 0) {
                                    this.debris[slot].spawn(leftX, y, shotSpeed);
                                    ++shotsFired;
                                } else {
                                    if (shotsFired != 1) {
                                        break;
                                    }

                                    this.debris[slot].spawn(rightX, y, shotSpeed);
                                    ++shotsFired;
                                }
                            }
                        }

                        // Cleared even when fewer than two debris slots were free. A full pool
                        // drops the pair and is not retried.
                        this.enemies2[index].effectDone = false;
                    }

                    float bulletSpeed;
                    int bulletCount;
                    int bulletDelay;

                    // Difficulty 2 uses 7-bullet fans every 40 frames with the -20 parameter.
                    // Otherwise fans have 5 bullets every 50 frames with -30.
                    if (difficulty == 2) {
                        bulletSpeed = -20.0F;
                        bulletCount = 7;
                        bulletDelay = 40;
                    } else {
                        bulletSpeed = -30.0F;
                        bulletCount = 5;
                        bulletDelay = 50;
                    }

                    // The aimed fans fire only while the ship is not flashing. While it flashes,
                    // the spread block below fires instead.
                    if (!this.enemies2[index].flashOn && this.enemies2[index].phase >= 3) {
                        if (this.animationFrame % bulletDelay == 0) {
                            float leftX = this.enemies2[index].posX + (this.enemies2[index].width / 6.0F * 1.15F - Main.cellSize / 2.0F);
                            float rightX = this.enemies2[index].posX + (this.enemies2[index].width / 6.0F * 4.85F - Main.cellSize / 2.0F);
                            float shotY = this.enemies2[index].posY + this.enemies2[index].height / 2.4F;
                            float targetX = this.player.x + Player.width / 2.0F;
                            float targetY = this.player.y + Player.height / 2.0F;
                            float shotSpeed = -((float) speed / 125.0F);
                            boolean fired = false;

                            // The first free slot gets the left gun and the next free slot the
                            // right gun. If only one slot is free, only the left one fires.
                            for (int slot = 0; slot < 100; slot++) {
                                if (!this.bullets[slot].active) {
                                    if (fired) {
                                        this.bullets[slot].aimAtWithSpeed(bulletCount, rightX, shotY, bulletSpeed, shotSpeed,
                                                targetX, targetY, 0.0F);
                                        break;
                                    }

                                    this.bullets[slot].aimAtWithSpeed(bulletCount, leftX, shotY, bulletSpeed, shotSpeed,
                                            targetX, targetY, 0.0F);
                                    fired = true;
                                }
                            }
                        }
                    }

                    // While flashing, three-way spreads come from both outer edges (1/7 and 6/7 of
                    // the width) on every even frame.
                    if (this.animationFrame % 2 == 0 && this.enemies2[index].flashOn) {
                        float leftX = this.enemies2[index].posX + (this.enemies2[index].width / 7.0F - Main.cellSize / 2.0F);
                        float topY = this.enemies2[index].posY + this.enemies2[index].height * 0.05F;
                        float shotSpeed = -((float) speed / 90.0F);

                        for (int slot = 0; slot < 100; slot++) {
                            if (!this.bullets[slot].active) {
                                this.bullets[slot].spread(3, leftX, topY, -5.0F, shotSpeed);
                                break;
                            }
                        }

                        float rightX = this.enemies2[index].posX + (this.enemies2[index].width / 7.0F * 6.0F - Main.cellSize / 2.0F);

                        for (int slot = 0; slot < 35; slot++) {
                            if (!this.bullets[slot].active) {
                                this.bullets[slot].spread(3, rightX, topY, -5.0F, shotSpeed);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }
}
