package com.miredex.roboshooter;

public class Main extends GameBase
{
    // 発射タイミング判定用のフレーム値
    private int animationFrame;

    private Robot hud2;
    private Boss2 backdrop;
    private Player player;

    // ----- [ オブジェクトプール ] -----
    private SpreadShots[] bullets;
    /**
     * Scanned over 30 slots by the enemy loops.
     */
    private Enemy[] enemies;
    /**
     * Scanned over 35 slots by the enemy loops.
     */
    private Enemy[] enemies2;
    /**
     * Pool for single aimed shots started with spawn(start, target, speed). Enemy code scans it
     * over 100 slots.
     */
    private BackgroundSprite[] backgroundPool;
    /**
     * Pool for the rotating rings fired by type 11 mines.
     */
    private ParticleRing[] arcBullets;

    /**
     * Difficulty 2 selects the harder parameter set throughout. Any other value uses the normal
     * one. Shot speeds are speed divided by 75, 80, 100 or 125.
     */
    public int score, speed, screenWidth, highScore, lives, bombCount, frameCount, stageTimer, touchY, stage, difficulty, touchX, gameMode, menuIndex, continueCount, powerLevel, shotLevel, bossHp, bossMaxHp, enemyCount, clearCount, screenHeight;


    public boolean fadeOutStarted;


    // 弾の大きさ（発射位置を中心に合わせるのに使う）
    public static int cellSize;

    /**
     * Per-frame enemy update for the current stage. Each inline loop follows the same order for
     * one enemy type: move it, test contact with the player, then fire if the enemy is still
     * active. The loops index enemies[0..29] and enemies2[0..34] and scan the shot pools over 100
     * slots, so those arrays must be at least that long and fully filled with non-null objects.
     * Otherwise the loop throws an index or null pointer exception.
     */
    private void updateEntities() {
        switch (stage) {
            case 1:
                updateEnemiesType1();

                //　敵パターン2----------------------------

                // 1. type == 2 の敵を処理する
                for (int i = 0; i < 30; i++) {
                    if (enemies[i].active && enemies[i].type == 2) {


                        enemies[i].updateMovement();



                        // ★自機との当たり判定
                        // 敵が生きていて、自機も壊れてなくて、点滅(無敵)もしてなければ当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing &&

                                enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f), 2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            // The contact test above only runs while the player is active, not
                            // dead, not flashing and not firing. The enemy is deactivated first,
                            // so the active check below skips its shot on the same frame.
                            enemies[i].active = false;

                            // 自機にダメージ

                            Main.this.player.takeDamage(5);
                        }
                        if (enemies[i].active) {
                            // Puts a cellSize-wide bullet at the enemy's centre. For example,
                            // width 64 and cellSize 16 give posX + 32 - 8 = posX + 24. cellSize /
                            // 2.0f is float division, so an odd cellSize keeps its half pixel.
                            float enemyCenterX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
                            float enemyCenterY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // ★forループの前に「速度」とチェック条件を定義
                            boolean isRandomFire = false;
                            // Aimed-shot speed scales with speed. For example, speed 300 gives 4.0
                            // per step here, and 3.75 with the /80 patterns.
                            float enemy2BulletSpeed = (float)speed / 75.0f; // 弾の速度
                            int enemy2FireInterval = 30; // 発射間隔

                            // Patterns not listed leave isRandomFire false, so those type 2
                            // enemies only move and never shoot.
                            switch (enemies[i].pattern) {
                                case 3: case 4: case 7: case 8:

                                    enemy2BulletSpeed = (float)speed / 75.0f;
                                    enemy2FireInterval = 30;
                                    isRandomFire = true;
                                    break;

                                case 9: case 10:

                                    enemy2FireInterval = 50;
                                    enemy2BulletSpeed = (float)speed / 80.0f;
                                    isRandomFire = true;
                                    break;

                                case 11: case 12:

                                    enemy2FireInterval = 30;
                                    enemy2BulletSpeed = (float)speed / 80.0f;
                                    isRandomFire = true;
                                    break;

                                // Patterns 15 to 20 change only the interval and keep the default
                                // speed / 75.
                                case 15: case 16:

                                    enemy2FireInterval = 20;
                                    isRandomFire = true;
                                    break;

                                case 17: case 18:
                                   enemy2FireInterval = 40;
                                    isRandomFire = true;
                                    break;

                                case 19: case 20:

                                    enemy2FireInterval = 75;
                                    isRandomFire = true;
                                    break;

                            }
                            // Only the low 16 bits of tick are kept, so animationFrame is always
                            // 0..65535. When tick reaches 65536 it masks back to 0. Zero is
                            // divisible by every interval, so a shot is fired on that frame as
                            // well. The field is overwritten by each enemy and only holds that
                            // enemy's value within its own iteration.
                            animationFrame = (enemies[i].tick & 0x0000FFFF);

                            // Fires when the masked tick is a multiple of the interval. With the
                            // pattern 9/10 interval of 50, that is ticks 0, 50, 100 and so on. The
                            // interval must stay non-zero, because integer % 0 throws
                            // ArithmeticException.
                            if (animationFrame % enemy2FireInterval == 0 && isRandomFire) {
                                // Takes the first inactive pool slot and stops. If all 100 are
                                // busy, this enemy fires nothing this frame and the shot is not
                                // queued.
                                for (int j = 0; j < 100; j++) {
                                    if (!backgroundPool[j].active) {
                                        backgroundPool[j].spawn(enemyCenterX, enemyCenterY, playerCenterX, playerCenterY, enemy2BulletSpeed);
                                        break; // 弾をセットしたらループを抜ける
                                    }
                                }
                            }

                        }
                       }
                }

//敵パターン3----------------------

                for (int i = 0; i < 35; i++) {
                    // Enemy2 (enemies2[i]) ＆ type 3
                    if (enemies2[i].active && enemies2[i].type == 3) {
                        enemies2[i].updateOrbitPattern();

                        // ★自機との当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing &&
                                enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f), 2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);

                            // 敵キャラを消す
                            enemies2[i].active = false;

                            // 自機にダメージ
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {


                            float enemyCenterX = enemies2[i].posX + (enemies2[i].width / 2.0f - cellSize / 2.0f);
                            float enemyCenterY = enemies2[i].posY + (enemies2[i].height / 2.0f - cellSize / 2.0f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // The spread and aimAtWithSpeed calls in this method get a negative
                            // speed, while the backgroundPool spawn calls get a positive one. Keep
                            // the sign when changing these values.
                            float enemyPattern3alpha = -(float)speed / 100.0f;
                            float enemyPattern3theta = -30.0f;

                            // Every branch of the switch below overwrites this 0. The modulo on
                            // the firing check would throw if a path ever left it at 0.
                            int enemyPattern3waitCount = 0;

                            switch (enemies2[i].pattern) {
                                case 7: case 8: case 9:
                                case 10: case 11: case 12:

                                    enemyPattern3waitCount = 50; // 50フレームごとに発射
                                    break;

                                default:
                                    enemyPattern3waitCount = 30; // 30フレームごとに発射
                                    enemyPattern3theta = -50.0f;
                                    break;
                            }

                            // 発射判定
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            // Type 3 fires only while its phase is exactly 3.
                            if (animationFrame % enemyPattern3waitCount == 0 && enemies2[i].phase == 3) {
                                for (int j = 0; j < 100; j++) {
                                    if (!bullets[j].active) {
                                        bullets[j].aimAtWithSpeed(3, enemyCenterX, enemyCenterY, enemyPattern3theta,
                                                enemyPattern3alpha, playerCenterX, playerCenterY, 0.0f);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }

                // 敵パターン4---------------------------------------

                // type == 4 の敵を処理する
                for (int i = 0; i < 35; i++) {
                    if (enemies2[i].active && enemies2[i].type == 4) {
                        enemies2[i].updateSwoopPattern();


                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f), 2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);


                            enemies2[i].active = false;

                            // 自機にダメージ

                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {

                            int enemy3Pattern4WaitCount = 0;

                            // --- ★難易度を反映 ---
                            switch (enemies2[i].pattern) {
                                case 1: case 2: case 3:
                                    // Difficulty 2 shortens the wait by 10 frames, so it fires
                                    // more often.
                                    enemy3Pattern4WaitCount = (difficulty == 2) ? 50 : 60; // ★難易度で50 or 60
                                    break;

                                default:
                                    enemy3Pattern4WaitCount = (difficulty == 2) ? 40 : 50; // ★難易度で40 or 50
                                    break;
                            }

                            // 発射判定
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            // Type 4 fires only in phases 1 to 6.
                            if (animationFrame % enemy3Pattern4WaitCount == 0 &&(1 <= enemies2[i].phase && enemies2[i].phase <= 6)) {
                                int enemy3Pattern4Count = 4;
                                float enemy3Pattern4Theta = -30.0f;
                                float enemy3Pattern4Alpha = -(float)speed / 100.0f;

                                if (difficulty == 2) {
                                    enemy3Pattern4Count = 6;
                                    enemy3Pattern4Theta = -20.0f;
                                }



                                // 2回に1回は弾数を減らす
                                if (animationFrame % (enemy3Pattern4WaitCount * 2.0f) == 0) {
                                    // This runs when the frame is also a multiple of twice the
                                    // wait, so every second volley has one bullet fewer. With a
                                    // wait of 60, frame 60 fires 4 and frame 120 fires 3. Frame 0
                                    // also counts as the reduced volley. The float modulo is exact
                                    // for frames up to 65535.
                                    enemy3Pattern4Count--; // 4発や6発から1発減らす
                                }

                                float enemyCenterX = enemies2[i].posX + (enemies2[i].width / 2.0f - cellSize / 2.0f);
                                // The Y position is the enemy's top edge, not its centre.
                                float enemyCenterY = enemies2[i].posY ;

                                for (int j = 0; j < 100; j++) {
                                    if (!bullets[j].active) {
                                        bullets[j].spread(enemy3Pattern4Count, enemyCenterX, enemyCenterY, enemy3Pattern4Theta, enemy3Pattern4Alpha);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                //戦車１--------------------------------------------------------------------------------
                for (int i = 0; i < 35; i++) {
                    if (enemies2[i].active && enemies2[i].type == 5) { // type == 5 (戦車)
                        enemies2[i].updateSweep();

                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            // A tank (type 5) is not removed on contact. Both sides take 5 damage,
                            // and the active check below decides whether it still fires.
                            enemies2[i].applyDamage(5);
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {

                            // --- ★自機狙い弾の発射処理 (animationFrame % 50 == 0) ---
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            // Aimed shots fire every 50 frames in phases 2 and 3 only. Multiples
                            // of 100 fire from 2/7 of the width and the others fire from 5/7 minus
                            // cellSize. For example, width 70 gives posX + 20 or posX + 50 -
                            // cellSize.
                            if (animationFrame % 50 == 0 && (enemies2[i].phase == 2 || enemies2[i].phase == 3)) {

                                float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                                float playerCenterY = Main.this.player.y + Player.height / 2.0f;
                                float enemy4SpecialBulletSpeed = (float)speed / 75.0f;
                                float bulletX;

                                if ((animationFrame % 100) == 0) {
                                    // 2回に1回は左側から撃つ
                                    bulletX = enemies2[i].posX + (enemies2[i].width / 7.0f * 2.0f);
                                } else {
                                    // それ以外は右側から撃つ
                                    bulletX = enemies2[i].posX + (enemies2[i].width / 7.0f * 5.0f) - cellSize;
                                }
                                // The aimed shot starts at the tank's top edge.
                                float bulletY = enemies2[i].posY;
                                for (int s = 0; s < 100; s++) {
                                    if (!backgroundPool[s].active) {
                                        backgroundPool[s].spawn(
                                                bulletX, bulletY,
                                                playerCenterX, playerCenterY,
                                                enemy4SpecialBulletSpeed
                                        );
                                        break;
                                    }
                                }
                            }

                            // --- ★通常拡散ショットの発射処理 (animationFrame % 30 == 0) ---

                            if (animationFrame % 30 == 0 && (enemies2[i].phase == 2 || enemies2[i].phase ==3)) {

                                // 基本 (3方向) + 2回に1回プラス1
                                int enemy4NormalBulletCount = 3;
                                // The spread volley below fires every 30 frames in phases 2 and 3,
                                // independently of the 50-frame aimed shot. Both fire on frames
                                // that are multiples of 150.
                                float enemy4NormalBulletTheta = -30.0f;
                                float enemy4NormalBulletSpeed = -(float)speed / 100.0f;

                                if (difficulty == 2) {
                                    enemy4NormalBulletCount = 5; // 5方向
                                    enemy4NormalBulletTheta = -25.0f;
                                }



                                // 2回に1回プラス1
                                if (animationFrame % (30 * 2.0f) == 0) {
                                    // At multiples of 60, every second volley, one bullet is
                                    // added: 3 becomes 4, and 5 becomes 6 on difficulty 2.
                                    enemy4NormalBulletCount++; // 例: 3発 -> 4発, 5発 -> 6発
                                }

                                // 2つの砲塔からそれぞれ拡散弾を発射する
                                float bulletX1 = enemies2[i].posX + (enemies2[i].width / 7.0f - cellSize / 2.0f);
                                // The two turrets are at 1/7 and 6/7 of the width and share this
                                // Y, one fifth of the height down.
                                float bulletY = enemies2[i].posY + (enemies2[i].height / 5.0f);

                                // 砲塔から撃つ
                                for (int j = 0; j < 100; j++) {
                                    if (!bullets[j].active) {
                                        bullets[j].spread(
                                                enemy4NormalBulletCount,
                                                bulletX1, bulletY,
                                                enemy4NormalBulletTheta,
                                                enemy4NormalBulletSpeed
                                        );
                                        break;
                                    }
                                }

                                // Each turret uses its own pool slot. If only one slot is free,
                                // only the left turret fires.
                                float bulletX2 = enemies2[i].posX + (enemies2[i].width / 7.0f * 6.0f - cellSize / 2.0f);
                                // もう片方の砲塔から撃つ
                                for (int j = 0; j < 100; j++) {
                                    if (!bullets[j].active) {
                                        bullets[j].spread(
                                                enemy4NormalBulletCount,
                                                bulletX2, bulletY,
                                                enemy4NormalBulletTheta,
                                                enemy4NormalBulletSpeed
                                        );
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            // Stage 2: the helper update runs first, then the inline loops for types 7 to 12.
            case 2:
                updateEnemiesType6();
                for (int i = 0; i < 30; i++) {
                    // Type 7 uses orbit() for pattern 1 and update() for the rest. This loop gives
                    // it no shot.
                    if (enemies[i].active && enemies[i].type == 7) {
                        switch (enemies[i].pattern) {
                            case 1:
                                enemies[i].orbit();
                                break;

                            default:
                                enemies[i].update();
                                break;
                        }

                        // ★自機との当たり判定
                        // 敵が生きていて、自機も壊れてなくて、点滅(無敵)もしてなければ当たり判定

                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // 爆発エフェクト
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f), 2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);

                            // 敵キャラを消す

                            enemies[i].active = false;

                            // 自機にダメージ

                            Main.this.player.takeDamage(5);
                        }

                    }
                }


                // 敵パターン6---------------------------------------
                for (int i = 0; i < 30; i++) {
                    if (enemies[i].active && enemies[i].type == 8) {
                        enemies[i].updateMovement();
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing &&
                                enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f), 2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);
                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies[i].active) {
                            float enemyCenterX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
                            float enemyCenterY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // ★forループの前に「速度」とチェック条件を定義
                            float enemy5BulletSpeed = (float)speed / 75.0f; // 弾の速度
                            // Type 8 fires every 75 frames whatever its pattern, but only the
                            // patterns listed below turn firing on.
                            int enemy5FireInterval = 75; // 発射間隔
                            boolean isRandomFire = false; // 発射フラグ

                            // patternに応じて発射するタイプかどうかを判定
                            switch (enemies[i].pattern) {
                                case 5: case 6: case 25: case 26:
                                    isRandomFire = true;
                                    break;

                            }

                            animationFrame = (enemies[i].tick & 0x0000FFFF);

                            if (animationFrame % enemy5FireInterval == 0 && isRandomFire) {
                                for (int s = 0; s < 100; s++) {
                                    if (!backgroundPool[s].active) {
                                        backgroundPool[s].spawn(enemyCenterX, enemyCenterY, playerCenterX, playerCenterY, enemy5BulletSpeed);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

// type == 9 の敵を処理する
                for (int i = 0; i < 35; i++) {
                    if (enemies2[i].active && enemies2[i].type == 9) {
                        enemies2[i].swing();

                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f), 2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);
                            enemies2[i].active = false;
                            Main.this.player.takeDamage(5);
                        }
                        if (enemies2[i].active) {
                            // 敵大砲1
                            int enemy8TimerSpeed = 45;

                            //  砲塔タイプ (phase 2, 3, 4, 5, 6 の時に撃つ)
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            // Type 9 fires every 45 frames in phases 2 to 6.
                            if (animationFrame % enemy8TimerSpeed == 0 && 2 <= enemies2[i].phase && enemies2[i].phase <=6) {

                                // パラメータを決定（難易度）
                                int tankSpecialBulletCount = 4;
                                float tankSpecialBulletTheta = -30.0f; // 拡散角度
                                float tankSpecialBulletSpeed = -(float)speed / 100.0f;

                                if (difficulty == 2) { // Hard
                                    tankSpecialBulletCount = 6;
                                    tankSpecialBulletTheta = -25.0f;
                                }

                                // 2回に1回は弾数を減らす
                                if (animationFrame % (enemy8TimerSpeed * 2.0f) == 0) {
                                    // On multiples of 90, every second volley has one bullet
                                    // fewer. On normal difficulty that gives 4, 3, 4, 3 and so on.
                                    tankSpecialBulletCount--;
                                }

                                float bulletX = enemies2[i].posX + (enemies2[i].width / 2.0f - cellSize / 2.0f);
                                float bulletY = enemies2[i].posY ;

                                for (int j = 0; j < 100; j++) {
                                    if (!bullets[j].active) {
                                        bullets[j].spread(tankSpecialBulletCount, bulletX, bulletY,
                                                tankSpecialBulletTheta, tankSpecialBulletSpeed);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // type == 10 の敵を処理する
                for (int i = 0; i < 35; i++) {
                    if (enemies2[i].active && enemies2[i].type == 10) {
                        enemies2[i].moveZigzag();

                        // 自機との当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            // Type 10 survives contact the same way as the tank: 5 damage to each
                            // side.
                            enemies2[i].applyDamage(5);
                            Main.this.player.takeDamage(5);
                        }

                        if (enemies2[i].active) {

                            // --- ★左右から拡散弾を発射する処理 ---
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            // 基本拡散弾パラメータ
                            int baseSpecialBulletCount;
                            float baseSpecialBulletTheta;
                            float baseSpecialBulletSpeed;

                            // 発射タイミング
                            int specialBulletTimerSpeed = 45;

                            // --- ★難易度と向きによるパラメータ決定 ---
                            baseSpecialBulletSpeed = -(float)speed / 100.0f;

                            // Facing left picks the smaller count with a -30 spread, and facing
                            // right picks one bullet more with a -25 spread. Difficulty 2 adds two
                            // bullets in each case.
                            if (difficulty == 2) { // Hard
                                if(enemies2[i].isFacingLeft) {
                                    baseSpecialBulletCount = 5; // Hardのベース弾数
                                    baseSpecialBulletTheta = -30.0f;

                                }else{baseSpecialBulletCount = 6; // Hardのベース弾数
                                    baseSpecialBulletTheta = -25.0f;}
                            }
                            else {
                                if(enemies2[i].isFacingLeft) { // Normal
                                    baseSpecialBulletCount = 3; // Normalのベース弾数
                                    baseSpecialBulletTheta = -30.0f; // Normalのベース角度
                                }
                                else {
                                    baseSpecialBulletCount = 4; // Normalのベース弾数
                                    baseSpecialBulletTheta = -25.0f;
                                }
                            }

                            // 2回に1回は弾数を増やす
                            if (animationFrame % (specialBulletTimerSpeed * 2) == 0) {
                                // Integer modulo here: at multiples of 90, one bullet is added. A
                                // right-facing enemy on normal difficulty alternates 4 and 5. This
                                // runs before the phase check, so it only matters on frames that
                                // fire.
                                baseSpecialBulletCount++;
                            }

                            float bulletX_Left = enemies2[i].posX + (enemies2[i].width / 7.0f - cellSize / 2.0f);
                            // Both sides fire from a quarter of the height down, and from 1/7 and
                            // 6/7 of the width.
                            float bulletY_Common = enemies2[i].posY + (enemies2[i].height / 4.0f);


                            // 左側から発射 (phase 2 ～ 6 の時)
                            if (animationFrame % (specialBulletTimerSpeed) == 0 && 2 <= enemies2[i].phase && enemies2[i].phase <= 6) {


                                // 拡散弾
                                for (int j = 0; j < 100; j++) {
                                    // Left and right volleys share the same count, spread and
                                    // speed, and each uses its own pool slot.
                                    if (!bullets[j].active) {
                                        bullets[j].spread(baseSpecialBulletCount, bulletX_Left, bulletY_Common, baseSpecialBulletTheta, baseSpecialBulletSpeed);
                                        break;
                                    }
                                }
                            }

                            float bulletX_Right = enemies2[i].posX + (enemies2[i].width / 7.0f * 6.0f - cellSize / 2.0f);

                            // 右側から発射 (phase 2 ～ 6 の時)
                            if (animationFrame % (specialBulletTimerSpeed) == 0 && 2 <= enemies2[i].phase && enemies2[i].phase <= 6) {


                                // 拡散弾
                                for (int j = 0; j < 35; j++) {
                                    if (!bullets[j].active) {
                                        bullets[j].spread(baseSpecialBulletCount, bulletX_Right, bulletY_Common, baseSpecialBulletTheta, baseSpecialBulletSpeed);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }

                // type == 11 (浮遊機雷) の敵を処理する
                for (int i = 0; i < 35; i++) {
                    if (enemies2[i].active && enemies2[i].type == 11) {
                        enemies2[i].moveOrbit();

                        //自機との当たり判定
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing &&
                                enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            spawnExplosion(enemies2[i].posX - (enemies2[i].width / 2.0f), enemies2[i].posY - (enemies2[i].height / 2.0f),
                                    2.0f * enemies2[i].width, 2.0f * enemies2[i].height, 1, 0);
                            enemies2[i].active = false;
                            Main.this.player.takeDamage(5);
                        }

                        // 機雷：攻撃 (弾を飛ばす)
                        if (enemies2[i].active && (enemies2[i].phase == 2 || enemies2[i].phase == 3)) {

                            // (機雷の発射位置)
                            float bulletX = enemies2[i].posX + enemies2[i].width / 2.0f - cellSize / 2.0f; // 中心
                            // The shot starts 40% of the height down (height / 2.5).
                            float bulletY = enemies2[i].posY + enemies2[i].height / 2.5f;

                            // 弾速
                            float subBulletSpeed = (float)speed / 100.0f;

                            // --- (機雷の発射間隔と発射数を決定) ---
                            int mineBulletWaveInterval;
                            int mineBulletArrowCount;
                            // Mines fire only in phases 2 and 3, and only for patterns 1 to 6.
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            switch (enemies2[i].pattern) {
                                case 1: case 2: case 3: case 4: case 5: case 6:
                                    // Patterns 3 to 6 fire more arrows per ring than 1 and 2.
                                    // Difficulty 2 both shortens the interval from 40 to 30 and
                                    // adds 2 arrows.
                                    if (3 <= enemies2[i].pattern && enemies2[i].pattern <= 6) {
                                        if (difficulty == 2) {
                                            mineBulletWaveInterval = 30;
                                            mineBulletArrowCount = 16;
                                        }
                                        else {
                                            mineBulletWaveInterval = 40;
                                            mineBulletArrowCount = 14;
                                        }
                                    }
                                    else if (difficulty == 2) {
                                        mineBulletWaveInterval = 30;
                                        mineBulletArrowCount = 12;
                                    }
                                    else {
                                        mineBulletWaveInterval = 40;
                                        mineBulletArrowCount = 10;
                                    }

                                    if (animationFrame % mineBulletWaveInterval == 0) {

                                        // 発射ごとに回転方向を切り替える
                                        boolean spinDirection;
                                        // The isDead flag is flipped on every volley to alternate
                                        // the spin direction: false is sent when it was false,
                                        // then true on the next volley. It flips before the pool
                                        // scan, so the alternation continues even when no
                                        // arcBullets slot is free.
                                        if (enemies2[i].isDead == false) {
                                            spinDirection = false;
                                            enemies2[i].isDead = true;
                                        } else {
                                            spinDirection = true;
                                            enemies2[i].isDead = false;
                                        }

                                        // --- ぐるぐる弾を発射 ---
                                        for (int j = 0; j < 100; j++) {
                                            if (!arcBullets[j].active) {

                                                // The arrow count and speed decide the ring; the
                                                // spin flag alternates per volley.
                                                arcBullets[j].spawn(bulletX, bulletY, spinDirection, mineBulletArrowCount, subBulletSpeed, 10.0f);

                                                break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // type == 12 の敵を処理する
                for (int i = 0; i < 35; i++) {
                    if (enemies2[i].active && enemies2[i].type == 12) {
                        enemies2[i].updateBouncing();

                        // 自機との当たり判定 (接触ダメージ)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies2[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {
                            // Type 12 also takes damage on contact instead of being removed.
                            enemies2[i].applyDamage(5); // 敵に5ダメージ
                            Main.this.player.takeDamage(5); // 自機に5ダメージ
                        }

                        // --- 攻撃パターンの実装 (弾種13 / 弾種19 使用) ---

                        if (enemies2[i].active) {
                            animationFrame = (enemies2[i].tick & 0x0000FFFF);

                            // The shot starts at the horizontal centre and at height / 2.2 down.
                            float bulletX = enemies2[i].posX + (enemies2[i].width / 2.0f) - cellSize / 2.0f;
                            float bulletY = enemies2[i].posY + (enemies2[i].height / 2.2f);
                            int enemy9SpecialBulletSpeed = speed;
                            float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                            float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                            // 【phase == 4: 弾 13】
                            if (enemies2[i].phase == 4) {

                                animationFrame = (enemies2[i].tick & 0x0000FFFF);


                                // In phase 4, type 12 fires one type 13 aimed shot every 75
                                // frames.
                                if ((animationFrame % 75) == 0) {

                                    float trackingBulletSpeed = (float)speed / 100.0f;
                                    for (int j = 0; j < 100; j++) {
                                        if (!bullets[j].active) {
                                            bullets[j].aimAtWithSpeed(13, bulletX, bulletY, -30.0f, trackingBulletSpeed, playerCenterX, playerCenterY, 15.0f);
                                            break;
                                        }
                                    }
                                }
                            }
                            // 【phase == 2 or 3: 難易度で弾 13 / 弾 19】
                            else if (enemies2[i].phase == 2 || enemies2[i].phase == 3) {

                                // In phases 2 and 3 it fires every 15 frames on difficulty 2 and
                                // every 20 otherwise, switching to bullet type 19 with a narrower
                                // -20 spread.
                                int fireInterval = (difficulty == 2) ? 15 : 20;
                                animationFrame = (enemies2[i].tick & 0x0000FFFF);

                                if ((animationFrame % fireInterval) == 0) {
                                    int bulletType;
                                    float Pattern14Bullet19Theta;
                                    // The tracking speed is positive here, unlike the negative
                                    // spread speeds used elsewhere.
                                    float trackingBulletSpeed = (float)speed / 100.0f;
                                    if (difficulty == 2) {
                                        bulletType = 19;
                                        Pattern14Bullet19Theta = -20.0f;
                                    }
                                    else {
                                        bulletType = 13;
                                        Pattern14Bullet19Theta = -30.0f;
                                    }

                                    for (int j = 0; j < 100; j++) {
                                        if (!bullets[j].active) {
                                            bullets[j].aimAtWithSpeed(bulletType, bulletX, bulletY, Pattern14Bullet19Theta, trackingBulletSpeed, playerCenterX, playerCenterY, 15.0f);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            // Stage 3: the type 13 helper, the inline types 14, 16 and 17, then the ship helpers.
            case 3:
        updateEnemiesType13();
            // type == 14 の敵を処理する
            for (int i = 0; i < 30; i++) {
                if (enemies[i].active && enemies[i].type == 14) {

                    // --- 自機狙い特攻ロジック ---
                    float playerCenterX_Aim = Main.this.player.x + Player.width / 2.0f;
                    // The target is the player's current centre, recomputed every frame before the
                    // move.
                    float playerCenterY_Aim = Main.this.player.y + Player.height / 2.0f;

                    // 1. 自機へ向かって移動 launchToward を呼び出す
                    enemies[i].launchToward(playerCenterX_Aim, playerCenterY_Aim);

                    // 2. 自機との当たり判定 (体当たり)
                    if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing &&
                            enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                        // 爆発エフェクト
                        spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);

                        // 敵は消滅し、自機は被弾
                        enemies[i].active = false;
                        // On contact a type 14 enemy is removed, so a diving enemy never fires on
                        // the frame it hits.
                        Main.this.player.takeDamage(5);
                    }

                    // --- 攻撃パターンの実装 ---
                    if (enemies[i].active) {

                        // 発射パラメータ
                        float bulletX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f); // 中心
                        float bulletY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f); // 中心

                        float bulletSpeed = -(float) speed / 100.0f;

                        // 発射間隔と弾種
                        int fireInterval = 50; // 基本間隔
                        // This value goes into the first aimAtWithSpeed argument, the slot other
                        // calls fill with 1, 3, 13 or 19. Difficulty 2 changes it from 1 to 3.
                        int spreadCount = 1; // 基本の弾種

                        switch (enemies[i].pattern) {
                            case 1:
                                // Pattern 1 fires every 30 frames instead of 50.
                                fireInterval = 30;
                                break;

                            default:
                                break;
                        }
                        if (difficulty == 2) {
                            spreadCount = 3;

                        }

                        // 発射判定
                        animationFrame = (enemies[i].tick & 0x0000FFFF);

                        // Type 14 fires only while its phase is exactly 4.
                        if (animationFrame % fireInterval == 0 && enemies[i].phase == 4) {
                            for (int j = 0; j < 100; j++) {
                                if (!bullets[j].active) {
                                    bullets[j].aimAtWithSpeed(spreadCount, bulletX, bulletY, -50.0f, bulletSpeed, playerCenterX_Aim, playerCenterY_Aim, 0.0f);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            updateEnemiesType15();


                // type == 16 の敵を処理する
                for (int i = 0; i < 30; i++) {
                    if (enemies[i].active && enemies[i].type == 16) {

                        // --- 1. 移動と自機との当たり判定 ---
                        enemies[i].updateApproach();

                        // (自機との当たり判定)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            // Contact sets off a burst of 7 effects, or 9 on difficulty 2, before
                            // the explosion.
                            int Enemy21explosionCount = 7;
                            if (difficulty == 2) {
                                Enemy21explosionCount = 9;
                            }
                            float obliqueBulletSpeed = -(float)speed / 125.0f;

                            // Math.random() is in [0, 1), so this gives 0 or 1 with equal odds. It
                            // picks the boolean passed to spawnEffect.
                            int rand = (int)(Math.random() * 2);
                            if (rand == 0) {
                                spawnEffect(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, Enemy21explosionCount, false, obliqueBulletSpeed, 6);
                            }
                            else {
                                spawnEffect(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, Enemy21explosionCount, true, obliqueBulletSpeed, 6);
                            }
                            // 敵は消滅し、自機は被弾
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                    2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }

                        // --- 2. 攻撃 (Pattern 1) ---
                        if (enemies[i].active) {

                            // Only pattern 1 shoots, and only while the player's y is less than
                            // the enemy's posY.
                            if (enemies[i].pattern == 1 && Main.this.player.y < enemies[i].posY) {

                                // 発射パラメータ
                                float bulletX = enemies[i].posX + (enemies[i].width / 2.0f - cellSize / 2.0f);
                                float bulletY = enemies[i].posY + (enemies[i].height / 2.0f - cellSize / 2.0f);
                                float playerCenterX = Main.this.player.x + Player.width / 2.0f;
                                float playerCenterY = Main.this.player.y + Player.height / 2.0f;

                                float bulletSpeed = -(float)speed / 100.0f;

                                animationFrame = (enemies[i].tick & 0x0000FFFF);

                                // Unlike other types, phase has only a lower bound here: any phase
                                // from 2 up fires.
                                if (animationFrame % 30 == 0 && 2 <= enemies[i].phase) {

                                    // 弾 1 を 1発 発射する
                                    for (int j = 0; j < 100; j++) {
                                        if (!bullets[j].active) {
                                            bullets[j].aimAtWithSpeed(1, bulletX, bulletY, -30.0f, bulletSpeed, playerCenterX, playerCenterY, 0.0f);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // type == 17 の敵を処理する
                for (int i = 0; i < 30; i++) {
                    // Type 17 only moves and does contact damage, with the same burst as type 16.
                    // It has no shot of its own.
                    if (enemies[i].active && enemies[i].type == 17) {

                        // --- 1. 移動と自機との当たり判定 ---
                        switch (enemies[i].pattern) {
                            case 1:
                                enemies[i].orbit();

                                break;

                            default:
                                enemies[i].update();
                                break;
                        }
                        // (自機との当たり判定)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            int Enemy22explosionCount = 7;
                            if (difficulty == 2) {
                                Enemy22explosionCount = 9;
                            }
                            float obliqueBulletSpeed = -(float)speed / 125.0f;

                            int rand = (int)(Math.random() * 2);
                            if (rand == 0) {
                                spawnEffect(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, Enemy22explosionCount, false, obliqueBulletSpeed, 6);
                            }
                            else {
                                spawnEffect(enemies[i].posX, enemies[i].posY, enemies[i].width, enemies[i].height, Enemy22explosionCount, true, obliqueBulletSpeed, 6);
                            }
                            // 敵は消滅し、自機は被弾
                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                    2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }


                    }
                }

                    // The ship helpers run after the inline loops, so they see this frame's enemy
                    // and pool state.
                    updateShipsType19();
                    updateShipsType20();

                    updateShipsType21();
                    updateShipsType22();
                    updateShipsType23();
                    break;

            // Stage 4 is handled entirely by helper updates.
            case 4:
                updatePickups();

                updateSideShooters();
                updateTurrets();
                updateEmitters();
                updateHomingObjects();
                spawnSparks();
                fireBullets();


                updateStageObjects();


                break;
            // Stage 5 reuses the helper updates of stages 1 to 3. The inline loops of those stages
            // for types 2 to 17 are not run here.
            case 5:
                updateEnemiesType1();
                updateEnemiesType6();
                updateEnemiesType13();
                updateEnemiesType15();
                updatePickups();

                updateSideShooters();
                updateTurrets();
                updateEmitters();
                updateHomingObjects();
                spawnSparks();
                // type == 38 の敵を処理する
                for (int i = 0; i < 30; i++) {
                    // Type 38 only orbits and is removed on contact. It has no shot in this loop.
                    if (enemies[i].active && enemies[i].type == 38) {

                        // --- 1. 移動と自機との当たり判定 ---
                        enemies[i].orbit();

                        // (自機との当たり判定)
                        if (Player.active && !Player.dead && !Main.this.player.flashing && !Main.this.player.firing && enemies[i].overlaps(Main.this.player.hitLeft, Main.this.player.hitTop, Main.this.player.hitRight, Main.this.player.hitBottom)) {

                            spawnExplosion(enemies[i].posX - (enemies[i].width / 2.0f), enemies[i].posY - (enemies[i].height / 2.0f),
                                    2.0f * enemies[i].width, 2.0f * enemies[i].height, 1, 0);


                            enemies[i].active = false;
                            Main.this.player.takeDamage(5);
                        }
                    }
                }

                // The remaining stage 5 updates run after the type 38 loop.
                updateMines();
                fireBullets();
                updateExplosiveItems();
                updateTurrets2();
                updateBosses();
                updateBosses2();
                break;
            // A stage outside 1 to 5 updates no enemies at all.
            default:
                break;
        }
    }
}
