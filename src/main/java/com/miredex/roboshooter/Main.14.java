package com.miredex.roboshooter;

public class Main extends GameBase {
    private BossController bossController;
    private Enemy[] enemies;
    MusicPlayer musicPlayer;

    public int auxCounter, auxLimit, auxMode;
    public boolean stageCleared, inputLocked;

    public int phase;

    public int stageNumber;
    public int areaWidth, areaHeight;
    public int areaLeft, areaTop;
    public int stagePoolMode, wavePoolMode, bossPoolMode, altPoolMode;
    public long phaseTimer;
    public boolean eventDone;

    private boolean introFinished;
    private boolean fadingOut;

    private int gameMode;
    private int spawnCount;
    public float scrollOffset;

    // Scripted spawn sequence. Each phase spawns its pattern, then resets the
    // spawn counter and the phase timer and moves on to the next phase.
    private void runAscensionUpdatePhase2() {
        // phaseTimer counts calls to this method. A phase change sets it to 0 and the increment at
        // the bottom of the method raises it to 1, so the first tick of the new phase sees 1, and
        // a "% 10 == 0" test first passes at 10.
        switch (phase) {
        case 1:
            if (introFinished) {
                updatePools(bossPoolMode);
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 2:
            // This lies one large width beyond areaTop + areaHeight. areaHeight is an int, so
            // dividing by 50f keeps the fraction: 480 / 50f gives -9.6, not -9.
            float firstRowY = this.areaTop + areaHeight + Enemy.largeWidth;
            float firstRowSpeed = -(areaHeight / 50f);
            int totalXSpacing = 0;
            if (phaseTimer % 10 == 0 && 0 <= spawnCount && spawnCount < 10) {
                // totalXSpacing is declared inside the case, so every burst restarts at 0. The 10
                // rows get offsets 0, 36, ..., 324.
                for (int i = 0; i < 10; i++) {
                    spawnRow(2, totalXSpacing, true);
                    totalXSpacing += 36;
                }
            } else if (phaseTimer % 10 == 0 && 10 <= spawnCount && spawnCount < 20) {
                // The second ten rows share the modulo-10 gate and also wait for phaseTimer above
                // 30, so the earliest of them is at tick 40.
                if (30 < phaseTimer) {
                    for (int i = 0; i < 10; i++) {
                        spawnRow(3, totalXSpacing, false);
                        totalXSpacing += 36;
                    }
                }
            } else if (spawnCount == 20 && 50 < phaseTimer) {
                spawnBullet(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, firstRowY, firstRowSpeed, 4, false);
            }
            // The phase ends once the field is empty or after 400 ticks, whichever comes first.
            // The timeout keeps a surviving enemy from stalling the sequence.
            if (20 <= spawnCount && (!hasActiveEnemies() || 400 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(stagePoolMode);
            }
            break;
        case 3:
            if (phaseTimer % 5 == 0 && spawnCount < 24) {
                if (spawnCount == 0) {
                    // The particles come in pairs one small width apart, with the lower one one
                    // small width further below areaTop + areaHeight.
                    float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 4;
                    // areaLeft + areaWidth is the right edge, and areaLeft - Enemy.smallWidth,
                    // used below, is one small width off the left edge.
                    float tx_X = areaLeft + areaWidth;
                    spawnParticle(tx_X, tx_Y, 0f, 1);
                    spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 5, 0f, 1);
                } else if (spawnCount == 2) {
                    float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 4.5f;
                    float tx_X = areaLeft + areaWidth;
                    spawnParticle(tx_X, tx_Y, 0f, 2);
                    spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 5.5f, 0f, 2);
                } else if (spawnCount == 4) {
                    float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 4;
                    float tx_X = areaLeft + areaWidth;
                    spawnParticle(tx_X, tx_Y, 0f, 3);
                    spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 5, 0f, 3);
                }
                // The groups are staggered by the absolute phase timer. Counts 6..10 need more
                // than 15 ticks, 12..16 more than 30, and 18..22 more than 45, on top of the
                // modulo-5 gate.
                if (15 < phaseTimer) {
                    if (spawnCount == 6) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 3;
                        float tx_X = areaLeft - Enemy.smallWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 4);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 4, 0f, 4);
                    } else if (spawnCount == 8) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 3.5f;
                        float tx_X = areaLeft - Enemy.smallWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 5);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 4.5f, 0f, 5);
                    } else if (spawnCount == 10) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 3;
                        float tx_X = areaLeft - Enemy.smallWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 6);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 4, 0f, 6);
                    }
                }
                if (30 < phaseTimer) {
                    if (spawnCount == 12) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2;
                        float tx_X = areaLeft + areaWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 1);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3, 0f, 1);
                    } else if (spawnCount == 14) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2.5f;
                        float tx_X = areaLeft + areaWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 2);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3.5f, 0f, 2);
                    } else if (spawnCount == 16) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2;
                        float tx_X = areaLeft + areaWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 3);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3, 0f, 3);
                    }
                }
                if (45 < phaseTimer) {
                    if (spawnCount == 18) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 1;
                        float tx_X = areaLeft - Enemy.smallWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 4);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 2, 0f, 4);
                    } else if (spawnCount == 20) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 1.5f;
                        float tx_X = areaLeft - Enemy.smallWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 5);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 2.5f, 0f, 5);
                    } else if (spawnCount == 22) {
                        float tx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 1;
                        float tx_X = areaLeft - Enemy.smallWidth;
                        spawnParticle(tx_X, tx_Y, 0f, 6);
                        spawnParticle(tx_X, this.areaTop + areaHeight - Enemy.smallWidth * 2, 0f, 6);
                    }
                }
            }
            // The phase may end once spawnCount reaches 18, either when the field is empty or
            // after 150 ticks.
            if (18 <= spawnCount && (!hasActiveEnemies() || 150 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(wavePoolMode);
            }
            break;
        case 4:
            float rowY = this.areaTop + areaHeight;
            float rowSpeed = -(areaHeight / 50f);
            if (spawnCount == 0) {
                // This first spawn has no timer gate, so it happens on the phase's first tick.
                spawnEnemy2(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, rowY, rowSpeed, 1);
            } else if (phaseTimer % 10 == 0 && 25 < phaseTimer && spawnCount > 0 && spawnCount < 9) {
                float homingSpeed = -(areaHeight / 80f);
                float homingY = this.areaTop + areaHeight;
                if (spawnCount > 0 && spawnCount < 3) {
                    // For a width of 400 the columns centre at 80 and 320 from areaLeft, the 1/5
                    // and 4/5 points. Half a medium width is subtracted so the enemy is centred
                    // there.
                    spawnSmoke(areaLeft + areaWidth / 5f - Enemy.mediumWidth / 2f, homingY, homingSpeed, 1);
                } else if (3 <= spawnCount && spawnCount < 7) {
                    spawnSmoke(areaLeft + areaWidth / 5f - Enemy.mediumWidth / 2f, homingY, homingSpeed, 1);
                    spawnSmoke(areaLeft + areaWidth / 5f * 4 - Enemy.mediumWidth / 2f, homingY, homingSpeed, 2);
                } else if (7 <= spawnCount && spawnCount < 9) {
                    spawnSmoke(areaLeft + areaWidth / 5f * 4 - Enemy.mediumWidth / 2f, homingY, homingSpeed, 2);
                }
            } else if (phaseTimer % 10 == 0 && 150 < phaseTimer && 9 <= spawnCount && spawnCount < 12) {
                float linearSpeed = -(areaHeight / 90f);
                spawnSmoke(areaLeft + areaWidth / 8f, this.areaTop + areaHeight + Enemy.mediumWidth, linearSpeed, 25);
            } else if (phaseTimer % 10 == 0 && 12 <= spawnCount && spawnCount < 15) {
                float linearSpeed = -(areaHeight / 90f);
                spawnSmoke(areaLeft + areaWidth / 8f * 7 - Enemy.mediumWidth, this.areaTop + areaHeight + Enemy.mediumWidth, linearSpeed, 26);
            }
            if (15 <= spawnCount && (!hasActiveEnemies() || 400 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 5:
            if (100 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(bossPoolMode);
            }
            break;
        case 6:
            float bossY = this.areaTop + areaHeight;
            float nameSpeed = -(areaHeight / 50f);
            if (spawnCount == 0) {
                spawnBullet(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, bossY, nameSpeed, 1, true);
            } else if (spawnCount == 1 && 50 <= phaseTimer) {
                // The left barrier starts one fifth of a barrier width outside the left edge. The
                // right one is placed four fifths of a width in from the right edge.
                float vertBarX = areaLeft - Enemy.barrierWidth / 5f;
                spawnBarrier(vertBarX, bossY, 33, true);
                spawnCannon(29, 0, Enemy.barrierWidth / 2f + vertBarX - Enemy.barrierWidth / 4f);
                spawnBarrier(vertBarX - Enemy.barrierWidth / 15f + Enemy.barrierWidth, bossY, 35, false);
                float horizBarX = areaLeft + areaWidth - Enemy.barrierWidth / 5f * 4;
                spawnBarrier(horizBarX, bossY, 33, true);
                spawnCannon(29, 0, Enemy.barrierWidth / 2f + horizBarX - Enemy.barrierWidth / 4f);
                spawnBarrier(horizBarX - (Enemy.barrierWidth / 2f - Enemy.barrierWidth / 15f), bossY, 36, false);
            } else if (phaseTimer % 10 == 0 && 7 <= spawnCount && spawnCount < 17) {
                spawnFlash(0f, 0f, 0f, 21);
                spawnFlash(0f, 0f, 0f, 22);
            }
            // This phase ends on count and time only, without waiting for an empty field.
            if (17 <= spawnCount && 125 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 7:
            float odcY = this.areaTop + areaHeight;
            // odcY is declared inside the case, so every column starts again from the edge rather
            // than continuing from the previous column.
            if (spawnCount < 4) {
                for (int i = 0; i < 4; i++) {
                    // Even spawnCount values put the column at the left edge and odd values at the
                    // right, half a barrier width outside each edge. Each column holds 4 drops
                    // 2.25 barrier widths apart, starting from areaTop + areaHeight.
                    spawnDrop((spawnCount % 2 == 0 ? areaLeft - Enemy.barrierWidth * 0.5f : areaLeft + areaWidth - Enemy.barrierWidth * 0.5f), odcY, 2, 0);
                    odcY += Enemy.barrierWidth * 2.25f;
                }
            }
            if (4 <= spawnCount && 450 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 8:
            float deployY = this.areaTop + areaHeight;
            float deployVy = -(areaHeight / 100f);
            if (spawnCount == 0) {
                float vertBarX = areaLeft - Enemy.barrierWidth / 5f;
                spawnBarrier(vertBarX, deployY, 32, true);
                spawnBarrier(vertBarX - Enemy.barrierWidth / 15f + Enemy.barrierWidth, deployY, 35, false);
                float horizBarX = areaLeft + areaWidth - Enemy.barrierWidth / 5f * 4;
                spawnBarrier(horizBarX, deployY, 32, true);
                spawnBarrier(horizBarX - (Enemy.barrierWidth / 2f - Enemy.barrierWidth / 15f), deployY, 36, false);
            } else if (4 <= spawnCount && spawnCount < 9 && 100 < phaseTimer) {
                if (phaseTimer % 10 == 0) spawnFlash(areaLeft + areaWidth / 3f * 2 - Enemy.mediumWidth / 2f, deployY, deployVy, 23);
            } else if (9 <= spawnCount && spawnCount < 14 && 150 < phaseTimer) {
                if (phaseTimer % 10 == 0) spawnFlash(areaLeft + areaWidth / 3f - Enemy.mediumWidth / 2f, deployY, deployVy, 23);
            } else if (14 <= spawnCount && spawnCount < 19 && 200 < phaseTimer) {
                if (phaseTimer % 10 == 0) {
                    float spikeVy = -(areaHeight / 100f);
                    spawnFlash(areaLeft + areaWidth / 4f * 3 - Enemy.mediumWidth / 2f, deployY, spikeVy, 6);
                }
            } else if (19 <= spawnCount && spawnCount < 24 && 250 < phaseTimer) {
                if (phaseTimer % 10 == 0) {
                    float spikeVy = -(areaHeight / 100f);
                    spawnFlash(areaLeft + areaWidth / 4f - Enemy.mediumWidth / 2f, deployY, spikeVy, 5);
                }
            } else if (325 < phaseTimer && 24 <= spawnCount && spawnCount < 27) {
                // Three enemies, each placed in the first free pool slot, 120 degrees apart.
                int anglePos = -30;
                for (int i = 0; i < 3; i++) {
                    // A precondition is that enemies holds at least 35 entries. If none of them is
                    // free, that enemy is skipped and spawnCount is not raised for it.
                    for (int cI = 0; cI < 35; cI++) {
                        if (!enemies[cI].active) {
                            enemies[cI].spawn(0f, 0f, 0f, 0f, 5, 24, false);
                            enemies[cI].angleOffset = anglePos;
                            enemies[cI].isJumping = true;
                            enemies[cI].reversed = true;
                            // This raise is what carries spawnCount from 24 past 27. Three
                            // placements take it from 24 to 27 and close this branch.
                            spawnCount++;
                            break;
                        }
                    }
                    anglePos += 120;
                }
            } else if (27 <= spawnCount && spawnCount < 31 && 550 < phaseTimer) {
                if (phaseTimer % 10 == 0) {
                    float hydroVy = -(areaHeight / 100f);
                    spawnFlash(areaLeft + areaWidth / 4f - Enemy.mediumWidth / 2f, this.areaTop + areaHeight, hydroVy, 19);
                }
            } else if (31 <= spawnCount && spawnCount < 35 && 600 < phaseTimer) {
                if (phaseTimer % 10 == 0) {
                    float hydroVy = -(areaHeight / 100f);
                    spawnFlash(areaLeft + areaWidth / 4f * 3 - Enemy.mediumWidth / 2f, this.areaTop + areaHeight, hydroVy, 20);
                }
            }
            if (35 <= spawnCount && (!hasActiveEnemies() || 950 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 9:
            if (50 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(wavePoolMode);
            }
            break;
        case 10:
            // Both spawn rules can fire on the same tick. The sparks run every 8 ticks while
            // spawnCount is below 18, and the enemies every 25 ticks while it is 6..23. Tick 200
            // meets both.
            if (phaseTimer % 8 == 0 && spawnCount >= 0 && spawnCount < 18) {
                spawnSpark(0f, 0f, 0f, 14);
                spawnSpark(0f, 0f, 0f, 17);
            }
            if (phaseTimer % 25 == 0 && 6 <= spawnCount && spawnCount < 24) {
                float fishX = areaLeft + areaWidth / 2f - Enemy.mediumWidth / 2f;
                float fishY = this.areaTop + areaHeight;
                spawnEnemy(fishX, fishY, 0f, 36);
                spawnEnemy(fishX, fishY, 0f, 37);
            }
            if (24 <= spawnCount && (!hasActiveEnemies() || 350 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 11:
            if (50 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 12:
            if (spawnCount == 0) {
                // The guard runs startEvent once. eventDone is cleared after the call, so a true
                // value left from an earlier event cannot end this phase on its first tick.
                startEvent();
                eventDone = false;
                spawnCount++;
            }
            // Nothing else in this phase changes eventDone, and there is no timeout, so the phase
            // waits for it indefinitely.
            if (eventDone) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(bossPoolMode);
            }
            break;
        case 13:
            float monocleY = this.areaTop + areaHeight;
            if (spawnCount == 0) {
                // The three stages are ordered by the absolute phase timer: the first at once, the
                // second from tick 150 and the third from tick 275. Each bullet spawn is followed
                // by its burst of flashes 25 ticks later.
                spawnBullet(areaLeft + areaWidth / 5f * 4 - Enemy.largeWidth / 2f, monocleY, -(areaHeight / 50f), 1, false);
            } else if (phaseTimer % 10 == 0 && 25 <= phaseTimer && spawnCount > 0 && spawnCount < 11) {
                spawnFlash(0f, 0f, 0f, 28);
                spawnFlash(0f, 0f, 0f, 29);
            } else if (spawnCount == 11 && 150 <= phaseTimer) {
                spawnBullet(areaLeft + areaWidth / 5f - Enemy.largeWidth / 2f, monocleY, -(areaHeight / 50f), 1, false);
            } else if (phaseTimer % 10 == 0 && 175 <= phaseTimer && 12 <= spawnCount && spawnCount < 22) {
                spawnFlash(0f, 0f, 0f, 30);
                spawnFlash(0f, 0f, 0f, 31);
            } else if (spawnCount == 22 && 275 <= phaseTimer) {
                spawnBullet(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, monocleY, -(areaHeight / 50f), 1, true);
            } else if (phaseTimer % 10 == 0 && 300 <= phaseTimer && 23 <= spawnCount && spawnCount < 33) {
                spawnFlash(0f, 0f, 0f, 21);
                spawnFlash(0f, 0f, 0f, 22);
            }
            // After 675 ticks the phase advances even with enemies left.
            if (33 <= spawnCount && (!hasActiveEnemies() || 675 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 14:
            if (50 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(stagePoolMode);
            }
            break;
        case 15:
            if (phaseTimer % 5 == 0 && spawnCount >= 0 && spawnCount < 12) {
                if (spawnCount == 0) {
                    float feTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 1.5f;
                    float feTx_X = areaLeft + areaWidth;
                    spawnParticle(feTx_X, feTx_Y, 0f, 1);
                    spawnParticle(feTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 2.5f, 0f, 1);
                    float leftTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 1.5f;
                    float leftTx_X = areaLeft - Enemy.smallWidth;
                    spawnParticle(leftTx_X, leftTx_Y, 0f, 4);
                    spawnParticle(leftTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 2.5f, 0f, 4);
                } else if (spawnCount == 4) {
                    float feTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2;
                    float feTx_X = areaLeft + areaWidth;
                    spawnParticle(feTx_X, feTx_Y, 0f, 2);
                    spawnParticle(feTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3, 0f, 2);
                    float leftTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2;
                    float leftTx_X = areaLeft - Enemy.smallWidth;
                    spawnParticle(leftTx_X, leftTx_Y, 0f, 5);
                    spawnParticle(leftTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3, 0f, 5);
                } else if (spawnCount == 8) {
                    float feTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2.5f;
                    float feTx_X = areaLeft + areaWidth;
                    spawnParticle(feTx_X, feTx_Y, 0f, 3);
                    spawnParticle(feTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3.5f, 0f, 3);
                    float leftTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2.5f;
                    float leftTx_X = areaLeft - Enemy.smallWidth;
                    spawnParticle(leftTx_X, leftTx_Y, 0f, 6);
                    spawnParticle(leftTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3.5f, 0f, 6);
                }
            }
            // This phase also has no timeout and waits for an empty field.
            if (12 <= spawnCount && !hasActiveEnemies()) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 16:
            if (spawnCount == 0) {
                // The random offset lies in [0, areaWidth * 4/6). The int cast truncates it, so
                // with areaWidth 600 the x is areaLeft + 0..399.
                spawnRandomEnemy(areaLeft + (int) (Math.random() * (areaWidth / 6f * 4)), this.areaTop + areaHeight + Enemy.smallWidth, -(areaHeight / 100f));
            }
            // Unlike most phases there is no timeout. The phase ends only after something has been
            // spawned and the field is empty.
            if (spawnCount > 0 && !hasActiveEnemies()) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 17:
            if (phaseTimer % 8 == 0 && spawnCount >= 0 && spawnCount < 16) {
                spawnWaveEnemy(0f, 0f, 0f, 14);
                spawnWaveEnemy(0f, 0f, 0f, 17);
            } else if (phaseTimer % 5 == 0 && 16 <= spawnCount && spawnCount < 28) {
                if (spawnCount == 16) {
                    float scoreTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2;
                    float scoreTx_X = areaLeft + areaWidth;
                    spawnParticle(scoreTx_X, scoreTx_Y, 0f, 1);
                    spawnParticle(scoreTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3, 0f, 1);
                    float leftScoreTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2;
                    float leftScoreTx_X = areaLeft - Enemy.smallWidth;
                    spawnParticle(leftScoreTx_X, leftScoreTx_Y, 0f, 4);
                    spawnParticle(leftScoreTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3, 0f, 4);
                } else if (spawnCount == 20) {
                    float scoreTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2.5f;
                    float scoreTx_X = areaLeft + areaWidth;
                    spawnParticle(scoreTx_X, scoreTx_Y, 0f, 2);
                    spawnParticle(scoreTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3.5f, 0f, 2);
                    float leftScoreTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 2.5f;
                    float leftScoreTx_X = areaLeft - Enemy.smallWidth;
                    spawnParticle(leftScoreTx_X, leftScoreTx_Y, 0f, 5);
                    spawnParticle(leftScoreTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 3.5f, 0f, 5);
                } else if (spawnCount == 24) {
                    float scoreTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 3;
                    float scoreTx_X = areaLeft + areaWidth;
                    spawnParticle(scoreTx_X, scoreTx_Y, 0f, 3);
                    spawnParticle(scoreTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 4, 0f, 3);
                    float leftScoreTx_Y = this.areaTop + areaHeight - Enemy.smallWidth * 3;
                    float leftScoreTx_X = areaLeft - Enemy.smallWidth;
                    spawnParticle(leftScoreTx_X, leftScoreTx_Y, 0f, 6);
                    spawnParticle(leftScoreTx_X, this.areaTop + areaHeight - Enemy.smallWidth * 4, 0f, 6);
                }
            }
            if (28 <= spawnCount && 175 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(wavePoolMode);
            }
            break;
        case 18:
            if (phaseTimer % 12 == 0 && spawnCount >= 0 && spawnCount < 7) {
                float magLinVy = -(areaHeight / 80f);
                float magLinX = areaLeft + areaWidth / 5f - Enemy.mediumWidth / 2f;
                float magLinY = this.areaTop + areaHeight;
                spawnEnemy(magLinX, magLinY, magLinVy, 1);
                spawnEnemy(areaLeft + areaWidth / 5f * 4 - Enemy.mediumWidth / 2f, magLinY, magLinVy, 2);
                // The large enemy comes with the last of the seven paired spawns, not on a
                // separate tick.
                if (spawnCount == 6) {
                    float rushY = this.areaTop + areaHeight;
                    float rushVy = -(areaHeight / 50f);
                    spawnEnemy2(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, rushY, rushVy, 1);
                }
            } else if (7 <= spawnCount && spawnCount < 12 && phaseTimer % 15 == 0 && 150 <= phaseTimer) {
                spawnEnemy(areaLeft + areaWidth, this.areaTop + areaHeight - Enemy.mediumWidth, 0f, 11);
            } else if (12 <= spawnCount && spawnCount < 17 && phaseTimer % 15 == 0 && 250 <= phaseTimer) {
                spawnEnemy(areaLeft - Enemy.mediumWidth, this.areaTop + areaHeight - Enemy.mediumWidth, 0f, 12);
            }
            if (17 <= spawnCount && (!hasActiveEnemies() || 600 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(bossPoolMode);
            }
            break;
        case 19:
            if (spawnCount == 0) {
                float laserY = this.areaTop + areaHeight;
                float laserX1 = areaLeft - Enemy.barrierWidth / 2f;
                spawnBarrier(laserX1, laserY, 32, false);
                spawnBarrier(laserX1 - Enemy.barrierWidth / 15f + Enemy.barrierWidth, laserY, 35, false);
                float laserX2 = areaLeft + areaWidth - Enemy.barrierWidth / 2f;
                spawnBarrier(laserX2, laserY, 32, false);
                spawnBarrier(laserX2 - (Enemy.barrierWidth / 2f - Enemy.barrierWidth / 15f), laserY, 36, false);
                for (int i = 0; i < 4; i++) {
                    // The barrier rows end up at laserY + 0, 2, 4, 6 and 8 barrier widths. Each
                    // pillar pair sits at the odd widths between two rows.
                    laserY += Enemy.barrierWidth;
                    spawnPillar(laserY, 27);
                    spawnPillar(laserY, 26);
                    laserY += Enemy.barrierWidth;
                    laserX1 = areaLeft - Enemy.barrierWidth / 2f;
                    spawnBarrier(laserX1, laserY, 32, false);
                    spawnBarrier(laserX1 - Enemy.barrierWidth / 15f + Enemy.barrierWidth, laserY, 35, false);
                    laserX2 = areaLeft + areaWidth - Enemy.barrierWidth / 2f;
                    spawnBarrier(laserX2, laserY, 32, false);
                    spawnBarrier(laserX2 - (Enemy.barrierWidth / 2f - Enemy.barrierWidth / 15f), laserY, 36, false);
                }
            }
            // This phase advances on time alone, regardless of what is still active.
            if (250 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 20:
            float eyeY = this.areaTop + areaHeight;
            float eyeSpeed = -(areaHeight / 50f);
            if (spawnCount == 0) {
                spawnBullet(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, eyeY, eyeSpeed, 3, false);
            } else if (spawnCount == 1 && 150 < phaseTimer) {
                // Dividing by 2.75 puts the left spawn at about 36% of the width. The second spawn
                // mirrors it from the right edge.
                spawnBullet(areaLeft + areaWidth / 2.75f - Enemy.largeWidth / 2f, eyeY, eyeSpeed, 1, false);
                spawnBullet(areaLeft + areaWidth - areaWidth / 2.75f - Enemy.largeWidth / 2f, eyeY, eyeSpeed, 1, true);
            }
            if (350 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 21:
            if (phaseTimer % 4 == 0 && spawnCount < 12) {
                if (spawnCount >= 0 && spawnCount < 6) {
                    // For counts 0..5 this alternates 13, 15, 13, 15, 13, 15. For counts 6..11 it
                    // alternates 16, 14, 16, 14, 16, 14.
                    spawnFlash(0f, 0f, 0f, (1 == spawnCount || 3 == spawnCount || 5 == spawnCount) ? 15 : 13);
                } else if (6 <= spawnCount && spawnCount < 12) {
                    spawnFlash(0f, 0f, 0f, (6 == spawnCount || 8 == spawnCount || 10 == spawnCount) ? 16 : 14);
                }
            }
            if (12 <= spawnCount && (!hasActiveEnemies() || 175 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 22:
            if (10 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
                updatePools(wavePoolMode);
            }
            break;
        case 23:
            float row2Y = this.areaTop + areaHeight + Enemy.largeWidth;
            float tableSpeed = -(areaHeight / 50f);
            int xSpacing2 = 0;
            // This follows the same timing as phase 2, with offsets 0..324 restarting on every
            // burst.
            if (phaseTimer % 10 == 0 && 0 <= spawnCount && spawnCount < 10) {
                for (int i = 0; i < 10; i++) {
                    spawnRowAlt(2, xSpacing2, true);
                    xSpacing2 += 36;
                }
            } else if (phaseTimer % 10 == 0 && 10 <= spawnCount && spawnCount < 20) {
                if (30 < phaseTimer) {
                    for (int i = 0; i < 10; i++) {
                        spawnRowAlt(3, xSpacing2, false);
                        xSpacing2 += 36;
                    }
                }
            } else if (spawnCount == 20 && 50 < phaseTimer) {
                float tableY2 = this.areaTop + areaHeight;
                float tableSpeed2 = -(areaHeight / 50f);
                spawnEnemy2(areaLeft + areaWidth / 2f - Enemy.largeWidth / 2f, tableY2, tableSpeed2, 3);
            }
            // This uses the same end rule as phase 2: an empty field or 400 ticks.
            if (20 <= spawnCount && (!hasActiveEnemies() || 400 < phaseTimer)) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 24:
            if (75 < phaseTimer) {
                spawnCount = 0;
                phaseTimer = 0;
                phase++;
            }
            break;
        case 25:
            // fadeOutMusic is called on every tick of this phase, about 115 calls, not once.
            musicPlayer.fadeOutMusic();
            fadingOut = true;
            stageCleared = true;
            // spawnCount is left untouched here. Phase 24 set it to 0, and phase 26 depends on
            // that for its one-time setup.
            if (115 < phaseTimer) {
                phaseTimer = 0;
                phase++;
            }
            break;
        case 26:
            if (spawnCount == 0) {
                fadingOut = false;
                // In game modes 12 and 13 the music is not reloaded. The same modes also skip the
                // state change in phase 99.
                if (gameMode != 12 && gameMode != 13) {
                    musicPlayer.loadMusic(this, 7);
                    musicPlayer.playMusic();
                }
                bossController.reset();
                eventDone = false;
                spawnCount++;
            }
            if (bossController.finished) {
                spawnCount = 0;
                phaseTimer = 0;
                // This jumps straight to 98, so phase numbers 27 to 97 are never reached from this
                // sequence.
                phase = 98;
                stageCleared = true;
            }
            break;
        case 98:
            musicPlayer.fadeOutMusic();
            // This waits on the flag that phase 26 cleared. Music keeps fading every tick until
            // the flag is set.
            if (eventDone) {
                phaseTimer = 0;
                phase = 99;
            }
            break;
        case 99:
            // The timer is reset after 30 ticks. In modes 12 and 13 the phase therefore stays at
            // 99 and repeats this wait indefinitely.
            if (30 < phaseTimer) {
                phaseTimer = 0;
                if (gameMode != 12 && gameMode != 13) setGameState(29);
            }
            break;
        }
        // Tick phase timer and update shared systems every phase.
        phaseTimer++;
        updateEntities();
        fireWeapons2();
        checkCollisions();
    }

}
