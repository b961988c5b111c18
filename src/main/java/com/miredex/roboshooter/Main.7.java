package com.miredex.roboshooter;

/**
 * Holds the boss bullet patterns for stages 1 to 3. Two independent step sequences, A and B, each
 * keep their own step, spawn count and call counter, and both draw from the one bullets4 pool.
 */
public class Main extends GameBase {

    public int gameMode;

    /**
     * Read through indices 0 to 34, so it must hold at least 35 non-null entries. Both sequences
     * spawn into it, and a slot counts as free while its active flag is false.
     */
    private EnemySprite[] bullets4;
    /**
     * Read through indices 0 to 4, so it must hold at least 5 non-null entries. Only the stage 3
     * timed spawn fills it, but it is updated in every stage.
     */
    private EnemySprite[] enemyPoolB;

    /**
     * Read here only in stage 3, as a gate. A timed spawn happens on every call where this is a
     * multiple of 400, 0 included.
     */
    public long bonusTime;

    /**
     * Every bullet size and every x offset below scales from this width, so changing it rescales
     * all patterns together.
     */
    public int areaWidth;
    /**
     * Used in two ways. As a distance it places spawn rows around originY2 + speed. Divided down
     * it becomes a negative bullet speed: speed 1024 gives -2 for stage 1 A.
     */
    public int speed;
    public int originX2; //エネミーの基準X
    public int originY2; //エネミーの基準Y

    public int stage; //1 – 3

    public boolean invert;

    /**
     * Current step of sequence A. This method never sets it back to 0, because the last step of
     * each cycle wraps to 1. Step 0 is therefore an opener that runs once.
     */
    int patternStepA;
    /**
     * Current step of sequence B. Stages 1, 2 and 3 all read and advance this same field.
     */
    int patternStepB;

    /**
     * Number of bullets spawned in A's current step. A step spawns only while this is 0 or below,
     * and it is reset to 0 only when the step advances.
     */
    int spawnCountA;
    /**
     * Number of bullets spawned in B's current step. It follows the same rule as spawnCountA, and
     * stage 2 uses it too.
     */
    int spawnCountB;

    /**
     * Calls since A last advanced. It is incremented at the end of every call in every stage, even
     * in stage 2, which never reads it.
     */
    int statE;
    /**
     * Calls since B last advanced. It follows the same rules as statE.
     */
    int statF;




    /**
     * Runs one tick of the current stage's pattern. It spawns what the current steps call for,
     * advances a step once its counter passes that step's threshold, then updates every active
     * bullet. Any stage value other than 1, 2 or 3 spawns nothing but still updates.
     */
    private void updatePatterns() {
        switch (stage) {

            case 1:
                // These locals are declared under case 1, but a switch body is a single scope in
                // Java. Cases 2 and 3 reuse them, and each case assigns them before use.
                float bossEnemyWidthA;
                float bossEnemyHeightA;

                float bossEnemyXM1;
                float bossEnemyYM1;
                float bossEnemySpeedM1;


                float bossEnemyXM2;
                float bossEnemyYM2;
                float bossEnemySpeedM2;



                //二種類の大弾幕を同時に管理



                bossEnemySpeedM1 = -(float)speed / 512;
                // A bullets are square and half the area wide: 300 by 300 at width 600. They move
                // at -speed/512.
                bossEnemyWidthA = (float)areaWidth / 2;
                bossEnemyHeightA = (float)areaWidth / 2;

                // Row used by steps 1 and up, one bullet height past originY2 + speed: originY2 +
                // speed + 300 at width 600. Step 0 replaces it with its own rows.
                bossEnemyYM1 = originY2 + (float)speed + bossEnemyHeightA;



                // Sequence A runs before B in each call, so A takes free slots first when the pool
                // is nearly full.
                switch (patternStepA) {
                    case 0:

                        //左右から
                        int k2 = 0;
                        // The opener places two bullets on different rows. At width 600, kind 1
                        // goes at originX2 - 75 on row originY2 + speed/5. Kind 2 goes at originX2
                        // + 300 on row originY2 + speed + 150.
                        bossEnemyXM1 = originX2 - bossEnemyWidthA / 4;
                        bossEnemyYM1 = originY2 + (float)speed / 5;
                        // Spawning repeats only while fewer than two have been placed in this
                        // step. k2 counts this call's spawns only, so a retry after a partial fill
                        // starts again with the first placement.
                        if (spawnCountA < 2) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    if (k2 == 0) {
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 1);
                                        spawnCountA++;
                                    } else {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA;
                                        bossEnemyYM1 = originY2 + (float)speed + bossEnemyHeightA / 2;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 2);
                                        spawnCountA++;
                                    }
                                    k2++;
                                }
                                // Stops the scan once both are placed, so the opener takes at most
                                // two slots per call.
                                if (k2 >= 2) {
                                    //2発発射
                                    break;
                                }
                            }
                        }

                        // Needs both shots placed and statE past 1 * 5 * 30 = 150. statE is 0
                        // after an advance and gains 1 at the end of each call, so a step lasts
                        // threshold + 1 calls: 151 here.
                        if (spawnCountA >= 2 && statE > 1 * 5 * 30) {
                            spawnCountA = 0;
                            statE = 0;

                            patternStepA++;
                        }
                        break;
                    case 1:

                        // Spawns only while nothing has been placed in this step. If all 35 slots
                        // are active, nothing spawns and the step waits with statE still rising.
                        // Once a slot frees, the bullet spawns, and because the threshold has
                        // already passed, the step advances in that same call.
                        if (spawnCountA <= 0) {
                            // Offset of 0.8 * areaWidth right of originX2: 480 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyWidthA / 5 * 2;



                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 2 * 5 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 2:
                        if (spawnCountA <= 0) {
                            // areaWidth / 4 left of originX2: 150 at width 600.
                            bossEnemyXM1 = originX2 - bossEnemyWidthA / 2;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 2 * 5 * 25) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 3:
                        if (spawnCountA <= 0) {
                            // areaWidth / 6 right of originX2: 100 at width 600.
                            bossEnemyXM1 = originX2 + bossEnemyWidthA / 3;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 2 * 5 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 4:
                        if (spawnCountA <= 0) {
                            // 0.75 * areaWidth right of originX2: 450 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyWidthA / 2;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        // 3 * 5 * 20 = 300, so this step lasts 301 calls.
                        if (spawnCountA > 0 && statE > 3 * 5 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 5:
                        if (spawnCountA <= 0) {
                            // 0.4 * areaWidth left of originX2: 240 at width 600.
                            bossEnemyXM1 = originX2 - bossEnemyWidthA / 5 * 4;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 2 * 5 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 6:
                        if (spawnCountA <= 0) {
                            // 0.6 * areaWidth right of originX2: 360 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyWidthA / 5 * 4;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 2 * 5 * 25) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 7:
                        if (spawnCountA <= 0) {
                            // areaWidth / 3 left of originX2: 200 at width 600.
                            bossEnemyXM1 = originX2 - bossEnemyWidthA / 3 * 2;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 1);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 2 * 5 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;

                    default:
                        if (spawnCountA <= 0) {
                            // Covers step 8 and any higher value. The offset is areaWidth / 2
                            // right of originX2: 300 at width 600.
                            bossEnemyXM1 = originX2 + bossEnemyWidthA;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 2);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 3 * 5 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            // Wraps to 1, not 0, so the two-shot opener is not repeated.
                            patternStepA = 1;

                        }

                        break;
                }




                float bossEnemyWidthB;
                float bossEnemyHeightB;


                //B

                bossEnemySpeedM2 = -(float)speed / 150;
                // B bullets are half as tall as they are wide, 300 by 150 at width 600, and move
                // at -speed/150.
                bossEnemyWidthB = ((float)areaWidth / 2);
                bossEnemyHeightB = ((float)areaWidth / 2 / 2);

                // Row for B's steps 1 and up: originY2 + speed + areaWidth/4.
                bossEnemyYM2 = originY2 + (float)speed + bossEnemyHeightB;


                // Side of the square kind 3 bullets, a quarter of areaWidth: 150 at width 600.
                float k6 = (float) areaWidth / 4;
                switch (patternStepB) {
                    case 0:
                        //左右から
                        int k4 = 0;
                        // B's opener places two bullets. Kind 4 goes at originX2 + 0.75 *
                        // areaWidth on row originY2 + speed/4. Kind 5 goes at originX2, one bullet
                        // height before originY2 + speed, with double height. At width 600 the x
                        // values are +450 and 0. The same retry rule as A's opener applies.
                        bossEnemyXM2 = originX2 + areaWidth - bossEnemyWidthB / 2;
                        bossEnemyYM2 = originY2 + (float)speed / 4;
                        if (spawnCountB < 2) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    if (k4 == 0) {
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB, 4);
                                        spawnCountB++;
                                    } else {
                                        bossEnemyXM2 = originX2;
                                        bossEnemyYM2 = originY2 + (float)speed - bossEnemyHeightB;
                                        // Every kind 5 spawn in stages 1 and 2 passes double
                                        // height, making it a square areaWidth/2 on a side. Kind 4
                                        // keeps the 2:1 shape, and kind 3 uses the quarter-width
                                        // square.
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB * 2, 5);
                                        spawnCountB++;
                                    }
                                    k4++;
                                }
                                if (k4 >= 2) {
                                    //2発発射
                                    break;
                                }
                            }
                        }




                        // Needs both placed and statF past 1 * 5 * 25 = 125, which is 126 calls
                        // after the last advance.
                        if (spawnCountB >= 2 && statF > 1 * 5 * 25) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 1:

                        if (spawnCountB <= 0) {
                            bossEnemyXM2 = originX2;
                            // areaWidth / 3 right of originX2: 200 at width 600.
                            bossEnemyXM2 = bossEnemyXM2 + ((float) areaWidth / 3);
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, k6, k6, 3);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 20) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 2:
                        if (spawnCountB <= 0) {
                            // areaWidth / 3 left of originX2: 200 at width 600.
                            bossEnemyXM2 = originX2 - bossEnemyWidthB / 3 * 2;
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB, 4);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 20) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 3:
                        if (spawnCountB <= 0) {
                            // 0.375 * areaWidth right of originX2: 225 at width 600.
                            bossEnemyXM2 = originX2 + areaWidth - bossEnemyWidthB * 1.25f;
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB * 2, 5);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 20) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 4:
                        if (spawnCountB <= 0) {
                            bossEnemyXM2 = originX2;
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, k6, k6, 3);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        // 1 * 5 * 30 = 150, so this step waits 151 calls.
                        if (spawnCountB > 0 && statF > 1 * 5 * 30) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 5:
                        if (spawnCountB <= 0) {
                            // areaWidth / 6 left of originX2: 100 at width 600.
                            bossEnemyXM2 = originX2 - bossEnemyWidthB / 3;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB * 2, 5);
                                    spawnCountB++;

                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 20) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 6:
                        if (spawnCountB <= 0) {
                            // 0.75 * areaWidth right of originX2: 450 at width 600.
                            bossEnemyXM2 = originX2 + bossEnemyWidthB * 1.5f;
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, k6, k6, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        // 5 * 5 * 10 = 250, the longest wait in this sequence.
                        if (spawnCountB > 0 && statF > 5 * 5 * 10) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }



                        break;
                    case 7:
                        if (spawnCountB <= 0) {
                            // 0.6 * areaWidth right of originX2: 360 at width 600.
                            bossEnemyXM2 = originX2 + areaWidth - bossEnemyWidthB / 5 * 4;
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 20) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    default:
                        if (spawnCountB <= 0) {
                            bossEnemyXM2 = originX2;
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthB, bossEnemyHeightB * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 30) {
                            spawnCountB = 0;
                            statF = 0;
                            // Wraps to 1, so B's opener runs once.
                            patternStepB = 1;
                        }

                        break;
                }



                break;


            case 2:

                // Stage 2 drives only sequence B's step, count and counter, but it stores its
                // positions and speed in the A locals. Speed 1000 gives -8. At width 600 the
                // bullets are 300 by 150. patternStepA is left alone here.
                bossEnemySpeedM1 = -(float)speed / 125;
                bossEnemyWidthA = ((float)areaWidth / 2);
                bossEnemyHeightA = ((float)areaWidth / 2 / 2);

                bossEnemyYM1 = originY2 + (float)speed + bossEnemyHeightA;


                // Side of the square kind 3 bullets: 150 at width 600.
                float k7 = (float) areaWidth / 4;
                // Shares patternStepB, spawnCountB and statF with stage 1's B sequence. Nothing in
                // this method resets them when the stage changes.
                switch (patternStepB) {

                    case 0:
                        //左右から
                        int k5 = 0;
                        // The opener places two bullets. A kind 3 square goes at originX2 +
                        // areaWidth/2 on row originY2 + speed/4. A kind 5 goes at originX2 -
                        // areaWidth/8 on row originY2 + speed - areaWidth/2. At width 600 the x
                        // values are +300 and -75.
                        bossEnemyXM1 = originX2 + areaWidth - k7 * 2;
                        bossEnemyYM1 = originY2 + (float)speed / 4;
                        if (spawnCountB < 2) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    if (k5 == 0) {
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, k7, k7, 3);
                                        spawnCountB++;
                                    } else {
                                        bossEnemyXM1 = originX2 - bossEnemyWidthA * 0.25f;
                                        bossEnemyYM1 = originY2 + (float)speed - bossEnemyHeightA * 2;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA * 2, 5);
                                        spawnCountB++;
                                    }
                                    k5++;
                                }
                                if (k5 >= 2) {
                                    //2発発射
                                    break;
                                }
                            }
                        }




                        // Thresholds in this stage are short. 1 * 5 * 5 = 25 here, and steps last
                        // between 26 and 51 calls.
                        if (spawnCountB >= 2 && statF > 1 * 5 * 5) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 1:

                        if (spawnCountB <= 0) {
                            // Two thirds of areaWidth right of originX2: 400 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyWidthA / 3 * 2;




                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 6) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 2:
                        if (spawnCountB <= 0) {
                            // The offset is the bullet height, areaWidth / 4, to the left: 150 at
                            // width 600.
                            bossEnemyXM1 = originX2 - bossEnemyHeightA;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 5) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 3:
                        if (spawnCountB <= 0) {
                            // areaWidth / 4 right of originX2: 150 at width 600.
                            bossEnemyXM1 = originX2 + bossEnemyHeightA;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 8) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 4:
                        if (spawnCountB <= 0) {
                            // areaWidth / 2 right of originX2: 300 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - k7 * 2;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, k7, k7, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 10) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 5:
                        if (spawnCountB <= 0) {
                            // 0.75 * areaWidth right of originX2: 450 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyHeightA;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 5) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 6:
                        if (spawnCountB <= 0) {
                            // areaWidth / 6 right of originX2: 100 at width 600.
                            bossEnemyXM1 = originX2 + bossEnemyWidthA / 3;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 8) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 7:

                        if (spawnCountB <= 0) {
                            // areaWidth minus three half-widths leaves areaWidth / 2 to the left
                            // of originX2: -300 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyWidthA * 3;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, k7, k7, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 5) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    case 8:
                        if (spawnCountB <= 0) {
                            // areaWidth / 2 right of originX2: 300 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - bossEnemyWidthA;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, k7, k7, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 6) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    case 9:
                        if (spawnCountB <= 0) {
                            // areaWidth / 4 left of originX2: 150 at width 600.
                            bossEnemyXM1 = originX2 - bossEnemyHeightA;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 4);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 5) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 10:
                        if (spawnCountB <= 0) {
                            // areaWidth / 4 right of originX2: 150 at width 600.
                            bossEnemyXM1 = originX2 + areaWidth - k7 * 3;

                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, k7, k7, 3);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 8) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }


                        break;
                    default:
                        if (spawnCountB <= 0) {
                            // areaWidth / 8 left of originX2, the same x as the opener's second
                            // bullet: -75 at width 600.
                            bossEnemyXM1 = originX2 - bossEnemyWidthA * 0.25f;


                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA * 2, 5);
                                    spawnCountB++;


                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 5 * 6) {
                            spawnCountB = 0;
                            statF = 0;

                            // Wraps to 1, so this stage's opener also runs once.
                            patternStepB = 1;
                        }


                        break;
                }


                break;


            case 3:

                // Stage 3 bullets are small squares, areaWidth/12 on a side (50 at width 600),
                // moving at -speed/300.
                bossEnemySpeedM1 = -(float)speed / 300;
                bossEnemyWidthA = (float)areaWidth / 6 / 2;
                bossEnemyHeightA = (float)areaWidth / 6 / 2;

                // Recomputed on every call, so steps 1 and up always spawn on row originY2 + speed
                // with no height offset.
                bossEnemyYM1 = originY2 + (float)speed;

                // Depends only on bonusTime and is independent of both step sequences. If all five
                // slots are active, the spawn is skipped rather than deferred.
                if (bonusTime % 400 == 0) {
                    bossEnemySpeedM2 = -(float)speed / 500;

                    bossEnemyXM2 = originX2 - (float) areaWidth / 2;
                    // The offset is a whole number from 0 to just under 2 * areaWidth. At width
                    // 600, x therefore runs from originX2 - 300 to originX2 + 899.
                    bossEnemyXM2 = bossEnemyXM2 + (int) (Math.random() * areaWidth * 2);
                    bossEnemyYM2 = originY2 + (float)speed;

                    for (int i = 0; i < 5; i++) {
                        if (!enemyPoolB[i].active) {
                            // Timed spawns are areaWidth/8 squares of kind 8 and move at
                            // -speed/500.
                            enemyPoolB[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, (float)areaWidth / 8, (float)areaWidth / 8, 8);
                            break;
                        }
                    }
                }




                switch (patternStepA) {
                    case 0:

                        // the spawn row of the last placed enemy carries over to the later steps
                        int k = 0;

                        // Step 0 lays out a 21-bullet formation in one call. Columns are multiples
                        // of the bullet width, and rows are twentieths of speed. At width 600 and
                        // speed 400 the columns reach originX2 + 575 and the rows originY2 + 390.
                        // Placement repeats only while at most 10 have been placed, and k restarts
                        // each call, so a retry after a partial fill begins again with the first
                        // entry.
                        if (spawnCountA <= 10) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    if (k == 0) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 4;
                                        bossEnemyYM1 = originY2 + (float)speed / 20;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 1) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 7;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 1.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountA++;
                                    } else if (k == 2) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 9.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 2.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 3) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 1.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 2.75f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 4) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 3.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 5) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 3.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 5;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 6) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 0.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 6.25f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountA++;
                                    } else if (k == 7) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 11.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 6.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 8) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 7.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 7.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountA++;
                                    } else if (k == 9) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 4.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 8.25f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 10) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 9.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 11) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 0.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 10;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 12) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 2.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 10.25f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 13) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 11.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 12;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 14) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 9.25f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 13.75f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 15) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 2.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 14.25f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 16) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 3.25f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 15;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 17) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 5.75f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 17f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 18) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.25f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 17.75f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 19) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 19f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    } else if (k == 20) {
                                        bossEnemyXM1 = originX2 + bossEnemyWidthA * 10.5f;
                                        bossEnemyYM1 = originY2 + (float)speed / (float)20 * 19.5f;
                                        bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountA++;
                                    }

                                    k++;
                                }
                                // Entries run from k = 0 to 20. The scan stops after the last
                                // entry so the remaining free slots stay available for B.
                                if (k >= 21) {
                                    break;
                                }
                            }
                        }

                        // Needs 20 placed and statE past 20. With an empty pool, A takes 21 of the
                        // 35 slots and B's opener takes 11 more in the same call, leaving 3.
                        if (spawnCountA >= 20 && statE > 1 * 20) {
                            spawnCountA = 0;
                            statE = 0;

                            patternStepA++;
                        }
                        break;
                    case 1:

                        // Steps 1 and up reuse the formation's column multiples and kinds, one
                        // bullet per step, on the fixed row.
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 4;

                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }
                        break;
                    case 2:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 7;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 19) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 3:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 9.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 17) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }
                        break;
                    case 4:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 1.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }
                        break;
                    case 5:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 3.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }

                        break;
                    case 6:

                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 0.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 10) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }
                        break;
                    case 7:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 11.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 14) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }
                        break;
                    case 8:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 7.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }


                        break;
                    case 9:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 4.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 12) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA++;
                        }
                        break;
                    case 10:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 36) {
                            spawnCountA = 0;
                            statE = 0;
                            // Step 10 waits 37 calls and then wraps to 1, so the formation is not
                            // laid out again.
                            patternStepA = 1;
                        }
                        break;
                    case 11:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 0.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 12:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 2.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 18) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 13:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 11.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 14:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 9.25f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 15:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 2.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 18) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 16:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 3.25f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 17:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 5.75f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 22) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 18:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.25f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 18) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    case 19:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 8.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 1 * 15) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }
                        break;
                    default:
                        if (spawnCountA <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM1 = originX2 + bossEnemyWidthA * 10.5f;
                                    bullets4[i].spawn(bossEnemyXM1, bossEnemyYM1, bossEnemySpeedM1, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountA++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountA > 0 && statE > 20) {
                            spawnCountA = 0;
                            statE = 0;
                            patternStepA = 1;
                        }

                        break;
                }


                // B is twice as fast as A in this stage: at speed 600 it moves at -4 against A's
                // -2. B uses A's bullet size.
                bossEnemySpeedM2 = -(float)speed / 150;
                switch (patternStepB) {
                    case 0:
                        int k8 = 0;
                        // B's opener places 11 bullets, k8 from 0 to 10, on rows from 1.25 to
                        // 18.25 twentieths of speed. Placement repeats only while at most 10 have
                        // been placed, and k8 restarts each call.
                        if (spawnCountB <= 10) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    if (k8 == 0) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 1.25f;
                                        bossEnemyYM2 = originY2 + (float)speed / 20 * 1.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 1) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 11.25f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 3.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountB++;
                                    } else if (k8 == 2) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 3.75f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 4.75f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 3) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 2.25f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 5.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 4) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 5.75f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 7.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountB++;
                                    } else if (k8 == 5) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 10.75f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 9.75f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 6) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 8.25f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 12.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountB++;
                                    } else if (k8 == 7) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 4.25f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 14.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 8) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 7.25f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 15.75f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 9) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 1.75f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 18.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                        spawnCountB++;
                                    } else if (k8 == 10) {
                                        bossEnemyXM2 = originX2 + bossEnemyWidthA * 3.75f;
                                        bossEnemyYM2 = originY2 + (float)speed / (float)20 * 18.25f;
                                        bullets4[i].spawn(bossEnemyXM2, bossEnemyYM2, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                        spawnCountB++;
                                    }

                                    k8++;
                                }
                                // Stops after entry 10, so the opener takes at most 11 slots per
                                // call.
                                if (k8 > 10) {
                                    break;
                                }
                            }
                        }

                        // Needs only 10 of the 11 placed, plus statF past 27.
                        if (spawnCountB >= 10 && statF > 1 * 27) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 1:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    // Steps 1 to 10 replay the opener's columns and kinds in
                                    // order, one bullet per step, on A's row originY2 + speed. The
                                    // default step repeats the opener's last entry and wraps to 1.
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 1.25f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 20) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    case 2:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 11.25f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 30) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 3:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 3.75f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 27) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    case 4:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 2.25f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 25) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 5:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 5.75f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 30) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    case 6:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 10.75f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 32) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    case 7:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 8.25f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 30) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 8:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 4.25f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 26) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    case 9:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 7.25f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 22) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }

                        break;
                    case 10:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 1.75f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 7);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 28) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB++;
                        }
                        break;
                    default:
                        if (spawnCountB <= 0) {
                            for (int i = 0; i < 35; i++) {
                                if (!bullets4[i].active) {
                                    bossEnemyXM2 = originX2 + bossEnemyWidthA * 3.75f;
                                    bullets4[i].spawn(bossEnemyXM2, bossEnemyYM1, bossEnemySpeedM2, bossEnemyWidthA, bossEnemyHeightA, 6);
                                    spawnCountB++;
                                    break;
                                }
                            }
                        }

                        if (spawnCountB > 0 && statF > 1 * 30) {
                            spawnCountB = 0;
                            statF = 0;
                            patternStepB = 1;
                        }
                        break;
                }




                break;

            // Any other stage value spawns nothing, but the counters still tick and existing
            // bullets still update below.
            default:
                break;
        }



        // Incremented after all checks, so a counter compared during this call holds the value
        // left by the previous call. Both counters tick in every stage.
        statE++;
        statF++;


        // Runs after spawning, so bullets spawned in this call get their first update in the same
        // call. Only active slots are updated.
        for (int i = 0; i < 35; i++) {
            if (bullets4[i].active) {
                bullets4[i].update();
            }
        }

        // The timed-spawn pool is updated in every stage, not only in stage 3.
        for (int i = 0; i < 5; i++) {
            if (enemyPoolB[i].active) {
                enemyPoolB[i].update();
            }
        }
    }

}
