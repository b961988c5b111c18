package com.miredex.roboshooter;

/**
 * Driven one tick at a time by processGameTick through numbered phases; phase and phaseStep pick
 * what spawns, and phaseTicks paces it.
 */
public class Main extends GameBase
{
    public int boss5Texture;
    public int hitCount2;
    public int backdrop2;
    public boolean gameOver;
    /** Ticks since the current phase started. */
    public long phaseTicks;
    /**
     * Phases 12 and 21 clear this when they begin. They move on only once it reads true again,
     * which nothing in this method does.
     */
    public boolean isLoading;

    private Boss backdrop;
    private Drone gameState;

    /** Which step within the current phase we're on. */
    private int phaseStep;
    private Enemy[] enemies;
    private Enemy[] enemies2;

    public int screenW;
    public int screenH;
    public int originX2;
    public int originY2;
    public float speedScale;
    private int levelId;
    public int phase;
    public boolean running;

    SoundManager soundManager;

    private boolean touched;
    private boolean ufoText;

    /** Activates the first free slot (type 41) and gives it a random tick. */
    private void spawnEnemy2(float x, float y, float z, int size) {
        // Only 35 slots are scanned. When all are active nothing spawns and phaseStep stays
        // unchanged.
        for (int i = 0; i < 35; ++i) {
            if (!enemies2[i].active) {
                enemies2[i].spawn(x, y, 0.0F, z, size, 41, true);
                enemies[i].tick = (int) (Math.random() * 1000.0);
                ++phaseStep;
                break;
            }
        }
    }

    /**
     * Each phase spawns by phaseStep range, gated by phaseTicks floors and moduli. It leaves with
     * phaseStep and phaseTicks zeroed. No block here raises phaseStep except in phases 12 and 21,
     * so the step ranges move only as phaseStep changes elsewhere.
     */
    void processGameTick()
    {
        // ===== PHASE 1: wait for start =====
        if (phase == 1)
        {
            // touched is not cleared here. Both counters are zeroed before ++phase so the next
            // phase starts at step 0.
            if (touched) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 2 =====
        else if (phase == 2)
        {
            // spawn every 20 ticks
            if (phaseTicks % 20L == 0L && phaseStep < 12) {
                // x adds a random offset below two thirds of screenW, e.g. screenW 600 gives 0 to
                // 399. Speed is screenH/100, e.g. 12 per tick at screenH 1200.
                spawnProjectile((float) (originX2 + (int) (Math.random() * (screenW / 6.0F * 4.0F))), originY2 + screenH + Enemy.margin, -(screenH / 100.0F));
            }

            // Needs both 12 steps and more than 300 ticks, whichever comes last.
            if (12 <= phaseStep && 300L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 3 =====
        else if (phase == 3)
        {
            // The branches form an else-if chain, so at most one fires per tick and the lowest
            // matching step range wins.
            float spawnY = originY2 + screenH;
            if (phaseStep == 0) {
                // Fires on every tick while phaseStep is 0, with no tick gate. x is three quarters
                // of screenW less half of sizeBonus, e.g. screenW 800 and sizeBonus 100 give
                // originX2 + 550.
                spawnRocket(originX2 + screenW / 4.0F * 3.0F - Enemy.sizeBonus / 2.0F, spawnY, 0.0F, -(screenH / 50.0F), 1, true);
            }
            else if (phaseStep == 1 && 25L <= phaseTicks) {
                spawnRocket(originX2 + screenW / 4.0F - Enemy.sizeBonus / 2.0F, spawnY, 0.0F, -(screenH / 50.0F), 2, true);
            }
            else if (phaseTicks % 9L == 0L && 75L < phaseTicks && 2 <= phaseStep && phaseStep < 6) {
                float vy = -(screenH / 90.0F);
                spawnSmoke(originX2 + screenW / 8.0F, originY2 + screenH + Enemy.margin, vy, 25);
            }
            else if (phaseTicks % 9L == 0L && 150L < phaseTicks && 6 <= phaseStep && phaseStep < 10) {
                float vy = -(screenH / 90.0F);
                spawnSmoke(originX2 + screenW / 8.0F * 7.0F - Enemy.margin, originY2 + screenH + Enemy.margin, vy, 26);
            }
            else if (phaseTicks % 7L == 0L && 10 <= phaseStep && phaseStep < 18 && 225L < phaseTicks) {
                float y = originY2 + screenH + Enemy.inset;
                float vy = -(screenH / 80.0F);
                spawnSpark(originX2 + (screenW / 7.0F * 3.0F - Enemy.inset / 2.0F), y, vy, 3);
                spawnSpark(originX2 + (screenW / 7.0F * 4.0F - Enemy.inset / 2.0F), y, vy, 4);
            }
            else if (phaseTicks % 15L == 0L && 18 <= phaseStep && phaseStep < 21 && 275L < phaseTicks) {
                spawnDebris(0.0F, 0.0F, 0.0F, 17);
            }
            else if (phaseTicks % 15L == 0L && 21 <= phaseStep && phaseStep < 24 && 325L < phaseTicks) {
                spawnDebris(0.0F, 0.0F, 0.0F, 18);
            }
            else if (phaseStep == 24 && 400L <= phaseTicks) {
                spawnRocket(originX2 + screenW / 2.0F - Enemy.sizeBonus / 2.0F, spawnY, 0.0F, -(screenH / 50.0F), 3, true);
            }
            else if (phaseTicks % 6L == 0L && 475L <= phaseTicks && 25 <= phaseStep && phaseStep < 30) {
                spawnSpark(0.0F, 0.0F, 0.0F, 1);
            }
            else if (phaseTicks % 6L == 0L && 550L <= phaseTicks && 30 <= phaseStep && phaseStep < 35) {
                spawnSpark(0.0F, 0.0F, 0.0F, 0);
            }

            // Needs at least 35 steps and more than 600 ticks.
            if (35 <= phaseStep && 600L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 4 =====
        else if (phase == 4)
        {
            // Six rows at 180 with false, then six at 0 with true, one every 10 ticks.
            if (phaseTicks % 10L == 0L && phaseStep < 6) {
                spawnRow(180, false);
            }
            else if (phaseTicks % 10L == 0L && 6 <= phaseStep && phaseStep < 12) {
                spawnRow(0, true);
            }

            if (12 <= phaseStep && 225L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 5 =====
        else if (phase == 5)
        {
            // Two waves share one y, enemyWidth * 1.5 short of originY2 + screenH. One starts at
            // the right edge, the other enemyWidth left of originX2. Fires every tick while the
            // step is 0.
            if (phaseStep == 0) {
                float x = originX2 + screenW;
                float y = originY2 + screenH - Enemy.enemyWidth * 1.5F;
                spawnEnemyWave(x, y, 0.0F, 2, false);
                spawnEnemyWave(originX2 - Enemy.enemyWidth, y, 0.0F, 3, false);
            }
            else if (25L <= phaseTicks && phaseTicks % 6L == 0L && 2 <= phaseStep && phaseStep < 7) {
                spawnSpark(0.0F, 0.0F, 0.0F, 10);
            }
            else if (100L <= phaseTicks && phaseTicks % 6L == 0L && 7 <= phaseStep && phaseStep < 12) {
                spawnSpark(0.0F, 0.0F, 0.0F, 11);
            }

            if (12 <= phaseStep && 175L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 6 =====
        else if (phase == 6)
        {
            if (phaseStep == 0) {
                float vx = screenH / 85.0F;
                float x = originX2 - Enemy.sizeBonus;
                float y0 = originY2;
                spawnRocket(x, screenH / 8.0F * 5.0F + y0, vx, 0.0F, 6, false);
            }
            else if (phaseTicks % 9L == 0L && phaseStep > 0 && phaseStep < 5 && 50L < phaseTicks) {
                float vy = -(screenH / 80.0F);
                spawnSmoke(originX2 + screenW / 5.0F * 3.0F, originY2 + screenH + Enemy.margin, vy, 20);
            }
            else if (phaseTicks % 9L == 0L && 5 <= phaseStep && phaseStep < 10 && 100L < phaseTicks) {
                // extra rocket mid-sequence
                if (phaseStep == 6) {
                    float vx = screenH / 85.0F;
                    spawnRocket(originX2 + screenW, originY2 + screenH / 8.0F * 4.0F, -vx, 0.0F, 4, false);
                }
                float vy = -(screenH / 80.0F);
                spawnSmoke(originX2 + screenW / 5.0F * 2.0F - Enemy.margin, originY2 + screenH + Enemy.inset, vy, 19);
            }
            else if (phaseTicks % 10L == 0L && 175L < phaseTicks && 10 <= phaseStep && phaseStep < 14) {
                spawnSmoke(originX2 + screenW, originY2 + screenH - Enemy.margin, 0.0F, 11);
            }
            else if (phaseTicks % 10L == 0L && 250L < phaseTicks && 14 <= phaseStep && phaseStep < 18) {
                float vy = originY2 + screenH - Enemy.margin;
                spawnSmoke(originX2 - Enemy.margin, vy, 0.0F, 12);
            }

            // This runs apart from the chain above, so at steps 14 to 17 smoke and sparks can fire
            // in the same tick. Every 5 ticks before tick 395, while allDefeated() is false: steps
            // 14 and 20 to 22 spawn types 14 to 16. Steps 17 to 19 and 23 to 25 spawn 17 to 19.
            // Steps 15, 16 and 26 up spawn nothing here.
            if (14 <= phaseStep) {
                if (!allDefeated() && phaseTicks < 395L && phaseTicks % 5L == 0L) {
                    if (phaseStep != 14 && (20 > phaseStep || phaseStep >= 23)) {
                        if (17 <= phaseStep && phaseStep < 20 || 23 <= phaseStep && phaseStep < 26) {
                            spawnSpark(0.0F, 0.0F, 0.0F, 17);
                            spawnSpark(0.0F, 0.0F, 0.0F, 18);
                            spawnSpark(0.0F, 0.0F, 0.0F, 19);
                        }
                    } else {
                        spawnSpark(0.0F, 0.0F, 0.0F, 14);
                        spawnSpark(0.0F, 0.0F, 0.0F, 15);
                        spawnSpark(0.0F, 0.0F, 0.0F, 16);
                    }
                }

                // From step 14 on, the exit depends only on ticks passing 400, not on
                // allDefeated().
                if (400L < phaseTicks) {
                    phaseStep = 0;
                    phaseTicks = 0L;
                    ++phase;
                }
            }
        }
        // ===== PHASE 7 =====
        else if (phase == 7)
        {
            // Two projectiles side by side, margin apart, ending at the centre of screenW.
            if (phaseTicks % 15L == 0L && phaseStep < 4) {
                float stopY = originY2 + screenH;
                float vy = -(screenH / 100.0F);
                spawnProjectile(originX2 + screenW / 2.0F - Enemy.margin, stopY, vy);
                spawnProjectile(originX2 + screenW / 2.0F, stopY, vy);
            }
            else if (75L < phaseTicks && phaseTicks % 8L == 0L && 4 <= phaseStep && phaseStep < 8) {
                spawnSpark(0.0F, 0.0F, 0.0F, 10);
            }
            else if (phaseTicks % 8L == 0L && 8 <= phaseStep && phaseStep < 12) {
                spawnSpark(0.0F, 0.0F, 0.0F, 11);
            }
            else if (125L < phaseTicks && phaseTicks % 15L == 0L && 12 <= phaseStep && phaseStep < 14) {
                float stopY = originY2 + screenH;
                float vy = -(screenH / 100.0F);
                spawnProjectile(originX2 + screenW / 10.0F * 9.0F - Enemy.margin, stopY, vy);
            }
            else if (phaseTicks % 15L == 0L && 14 <= phaseStep && phaseStep < 16) {
                float stopY = originY2 + screenH;
                float vy = -(screenH / 100.0F);
                spawnProjectile(originX2 + screenW / 10.0F, stopY, vy);
            }
            else if (225L < phaseTicks && phaseTicks % 10L == 0L && 16 <= phaseStep && phaseStep < 22) {
                float x = originX2 + screenW / 2.0F - Enemy.margin;
                float y = originY2 + screenH;
                float vy = -(screenH / 85.0F);
                spawnSmoke(x, y, vy, 23);
                spawnSmoke(originX2 + screenW / 2.0F, y, vy, 23);
            }
            else if (275L < phaseTicks && phaseTicks % 9L == 0L && 22 <= phaseStep && phaseStep < 30) {
                spawnSpark(0.0F, 0.0F, 0.0F, 0);
                spawnSpark(0.0F, 0.0F, 0.0F, 1);
            }

            // Exits at step 30 or more once ticks pass 400 or allDefeated() returns false.
            if (30 <= phaseStep && (400L < phaseTicks || !allDefeated())) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 8 =====
        else if (phase == 8)
        {
            if (phaseStep == 0) {
                // Repeats each tick while the step is 0. Phases 8 and 10 differ only in the final
                // flag.
                spawnEnemyWave(originX2 + screenW / 2.0F - Enemy.enemyWidth / 2.0F, originY2 + screenH, -(screenH / 60.0F), 1, false);
            }

            // Requires phaseStep past 0, so the wave call always comes before any exit.
            if (0 < phaseStep && !allDefeated()) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 9 =====
        else if (phase == 9)
        {
            if (phaseTicks % 9L == 0L && phaseStep >= 0 && phaseStep < 8) {
                spawnSpark(0.0F, 0.0F, 0.0F, 0);
                spawnSpark(0.0F, 0.0F, 0.0F, 1);
            }

            if (8 <= phaseStep && (150L < phaseTicks || !allDefeated())) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 10 =====
        else if (phase == 10)
        {
            if (phaseStep == 0) {
                spawnEnemyWave(originX2 + screenW / 2.0F - Enemy.enemyWidth / 2.0F, originY2 + screenH, -(screenH / 60.0F), 1, true);
            }

            if (0 < phaseStep && !allDefeated()) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 11: three angle sweeps =====
        else if (phase == 11)
        {
            // There is no tick modulo. While phaseStep is 0 to 6, seven lines at angles 0, 30,
            // ..., 180 spawn on every tick. The later sweeps only add floors of tick 75 and 150.
            if (phaseStep >= 0 && phaseStep < 7) {
                int angle = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLine(1, angle);
                    angle += 30;
                }
            }
            else if (75L < phaseTicks && 7 <= phaseStep && phaseStep < 14) {
                int angle = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLine(1, angle);
                    angle += 30;
                }
            }
            else if (150L < phaseTicks && 14 <= phaseStep && phaseStep < 21) {
                int angle = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLine(1, angle);
                    angle += 30;
                }
            }

            if (21 <= phaseStep && (225L < phaseTicks || !allDefeated())) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 12 =====
        else if (phase == 12)
        {
            // step 0: spawn type 22 in the first free slot
            if (phaseStep == 0) {
                // x is half of Enemy.size left of centre. Start y is Enemy.size past originY2 +
                // screenH, e.g. screenH 1200 and size 64 give originY2 + 1264, moving screenH/200,
                // 6 per tick, the other way.
                float cx = originX2 + screenW / 2.0F - Enemy.size / 2.0F;
                float bx = originY2 + screenH;
                float by = Enemy.size + bx;
                float bvy = -(screenH / 200.0F);
                for (int i = 0; i < 35; ++i) {
                    if (!enemies2[i].active) {
                        enemies2[i].spawn(cx, by, 0.0F, bvy, 0, 22, true);
                        ++phaseStep;
                        break;
                    }
                }
                // Cleared after the spawn attempt on every tick step 0 runs, so the check below
                // cannot pass on such a tick. If all 35 slots are taken the step stays 0 and the
                // spawn is retried.
                isLoading = false;
            }
            // go on once isLoading is set again
            if (isLoading) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 13 =====
        else if (phase == 13)
        {
            if (phaseStep == 0) {
                float y = originY2 + screenH;
                spawnRocket(originX2 + screenW / 2.0F - Enemy.sizeBonus / 2.0F, y, 0.0F, -(screenH / 50.0F), 1, false);
            }
            else if (phaseTicks % 10L == 0L && 20L < phaseTicks && phaseStep > 0 && phaseStep < 7) {
                float vy = -(screenH / 80.0F);
                float x = originX2 + screenW / 5.0F - Enemy.margin / 2.0F;
                float y = originY2 + screenH;
                spawnSmoke(x, y, vy, 1);
                spawnSmoke(originX2 + screenW / 5.0F * 4.0F - Enemy.margin / 2.0F, y, vy, 2);
            }
            else if (phaseStep == 7 && 130L <= phaseTicks) {
                float vx = screenH / 85.0F;
                float x = originX2 - Enemy.sizeBonus;
                float y0 = originY2;
                spawnRocket(x, screenH / 8.0F * 4.0F + y0, vx, 0.0F, 6, false);
            }
            else if (phaseTicks % 8L == 0L && 150L <= phaseTicks && 7 <= phaseStep && phaseStep < 15) {
                spawnSpark(0.0F, 0.0F, 0.0F, 10);
                spawnSpark(0.0F, 0.0F, 0.0F, 11);
            }
            else if (phaseTicks % 12L == 0L && 225L <= phaseTicks && 15 <= phaseStep && phaseStep < 21) {
                float y = originY2 + screenH;
                float vy = -(screenH / 100.0F);
                spawnSmoke(originX2 + screenW / 10.0F * 7.0F - Enemy.margin, y, vy, 17);
            }

            // Same pattern as phase 6, shifted. Steps 21, 27 to 29 and 33 to 35 spawn types 14 to
            // 16. Steps 24 to 26, 30 to 32 and 36 to 38 spawn 17 to 19. Steps 22, 23 and 39 up
            // spawn nothing. Bursts stop before tick 370 and the exit comes after tick 375.
            if (21 <= phaseStep) {
                if (!allDefeated() && phaseTicks < 370L && phaseTicks % 5L == 0L) {
                    if (phaseStep != 21 && (27 > phaseStep || phaseStep >= 30) && (33 > phaseStep || phaseStep >= 36)) {
                        if (24 <= phaseStep && phaseStep < 27 || 30 <= phaseStep && phaseStep < 33 || 36 <= phaseStep && phaseStep < 39) {
                            spawnSpark(0.0F, 0.0F, 0.0F, 17);
                            spawnSpark(0.0F, 0.0F, 0.0F, 18);
                            spawnSpark(0.0F, 0.0F, 0.0F, 19);
                        }
                    } else {
                        spawnSpark(0.0F, 0.0F, 0.0F, 14);
                        spawnSpark(0.0F, 0.0F, 0.0F, 15);
                        spawnSpark(0.0F, 0.0F, 0.0F, 16);
                    }
                }

                if (375L < phaseTicks) {
                    phaseStep = 0;
                    phaseTicks = 0L;
                    ++phase;
                }
            }
        }
        // ===== PHASE 14 =====
        else if (phase == 14)
        {
            // The same two smoke columns as phase 13, at one and four fifths of screenW. At step 4
            // a line also spawns near the centre.
            if (phaseTicks % 10L == 0L && phaseStep >= 0 && phaseStep < 7) {
                float rockSpeed = -(screenH / 80.0F);
                float x = originX2 + screenW / 5.0F - Enemy.margin / 2.0F;
                float y = originY2 + screenH;
                spawnSmoke(x, y, rockSpeed, 1);
                spawnSmoke(originX2 + screenW / 5.0F * 4.0F - Enemy.margin / 2.0F, y, rockSpeed, 2);
                if (phaseStep == 4) {
                    spawnLine(originX2 + screenW / 2.0F - Enemy.fireInterval / 3.0F * 2.0F, 1);
                }
            }
            else if (100L <= phaseTicks && phaseTicks % 10L == 0L && 7 <= phaseStep && phaseStep < 11) {
                float y = originY2 + screenH;
                float vy = -(screenH / 90.0F);
                spawnSpark(originX2 + screenW / 15.0F * 14.0F - Enemy.margin, y, vy, 4);
            }
            else if (175L <= phaseTicks && phaseTicks % 10L == 0L && 11 <= phaseStep && phaseStep < 15) {
                float y = originY2 + screenH;
                float vy = -(screenH / 90.0F);
                spawnSpark(originX2 + screenW / 15.0F, y, vy, 3);
            }
            else if (250L <= phaseTicks && phaseTicks % 10L == 0L && 15 <= phaseStep && phaseStep < 19) {
                float y = originY2 + screenH;
                float vy = -(screenH / 90.0F);
                spawnSpark(originX2 + screenW / 15.0F * 14.0F - Enemy.margin, y, vy, 4);
            }
            else if (325L <= phaseTicks && phaseTicks % 10L == 0L && 19 <= phaseStep && phaseStep < 23) {
                float y = originY2 + screenH;
                float vy = -(screenH / 90.0F);
                spawnSpark(originX2 + screenW / 15.0F, y, vy, 3);
            }

            if (23 <= phaseStep && (!allDefeated() || 375L < phaseTicks)) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 15: angled rows =====
        else if (phase == 15)
        {
            // Zeroed on every tick, so each firing tick spawns five rows at 0, 30, 60, 90 and 120.
            int increment = 0;
            if (phaseTicks % 10L == 0L && phaseStep < 5) {
                for (int i = 0; i < 5; i++) {
                    spawnRow(increment, true);
                    increment += 30;
                }
            }
            else if (phaseTicks % 10L == 0L && 5 <= phaseStep && phaseStep < 10 && 80L < phaseTicks) {
                for (int i = 0; i < 5; i++) {
                    spawnRow(increment, false);
                    increment += 30;
                }
            }

            if (10 <= phaseStep && 250L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 16 =====
        else if (phase == 16)
        {
            if (phaseStep == 0) {
                spawnLine((float) originX2, 4);
            }
            else if (100L <= phaseTicks && phaseStep == 1) {
                float vx = screenH / 85.0F;
                spawnRocket(originX2 + screenW, originY2 + screenH / 8.0F * 5.5F, -vx, 0.0F, 4, false);
            }
            else if (150L < phaseTicks && phaseTicks % 10L == 0L && 2 <= phaseStep && phaseStep < 7) {
                float vy = originY2 + screenH - Enemy.margin;
                spawnSmoke(originX2 - Enemy.margin, vy, 0.0F, 12);
            }
            else if (phaseTicks % 9L == 0L && 225L <= phaseTicks && 7 <= phaseStep && phaseStep < 10) {
                spawnSpark(0.0F, 0.0F, 0.0F, 1);
            }
            else if (phaseTicks % 9L == 0L && 275L < phaseTicks && 10 <= phaseStep && phaseStep < 15) {
                float vx = -(screenH / 90.0F);
                spawnSmoke(originX2 + screenW / 8.0F, originY2 + screenH + Enemy.margin, vx, 5);
            }

            // && binds before ||. The phase exits after step 15 and tick 500, or at tick 400 or
            // later whenever allDefeated() is false, whatever the step.
            if (15 <= phaseStep && 500L < phaseTicks || !allDefeated() && 400L <= phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 17 =====
        else if (phase == 17)
        {
            if (phaseTicks % 8L == 0L && phaseStep < 8) {
                spawnSmoke(0.0F, 0.0F, 0.0F, 13);
                spawnSmoke(0.0F, 0.0F, 0.0F, 14);
            }
            else if (75L <= phaseTicks && phaseTicks % 7L == 0L && 8 <= phaseStep && phaseStep < 16) {
                spawnSpark(0.0F, 0.0F, 0.0F, 14);
                spawnSpark(0.0F, 0.0F, 0.0F, 17);
            }

            if (16 <= phaseStep && 200L < phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 18 =====
        else if (phase == 18)
        {
            if (phaseTicks % 12L == 0L && phaseStep >= 0 && phaseStep < 7) {
                float vx = -(screenH / 80.0F);
                float x = originX2 + screenW / 5.0F - Enemy.margin / 2.0F;
                float vy = originY2 + screenH;
                spawnDebris(x, vy, vx, 1);
                spawnDebris(originX2 + screenW / 5.0F * 4.0F - Enemy.margin / 2.0F, vy, vx, 2);
                if (phaseStep == 6) {
                    spawnLine(originX2 + screenW / 2.0F - Enemy.fireInterval / 3.0F * 2.0F, 2);
                }
            }
            else if (100L < phaseTicks && 7 <= phaseStep && phaseStep < 14) {
                // Seven lines at 0 to 180 on every tick in range, with no modulo.
                int increment = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLine(2, increment);
                    increment += 30;
                }
            }
            else if (250L < phaseTicks && 14 <= phaseStep && phaseStep < 21) {
                int increment = 0;
                for (int i = 0; i < 7; i++) {
                    spawnLine(2, increment);
                    increment += 30;
                }
            }

            // Same precedence as phase 16, with a step floor of 21.
            if (21 <= phaseStep && 500L < phaseTicks || !allDefeated() && 400L <= phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 19 =====
        else if (phase == 19)
        {
            if (phaseTicks % 7L == 0L && phaseStep >= 0 && phaseStep < 14) {
                spawnSpark(0.0F, 0.0F, 0.0F, 14);
                spawnSpark(0.0F, 0.0F, 0.0F, 17);
            }
            else if (150L < phaseTicks && phaseTicks % 20L == 0L && 14 <= phaseStep && phaseStep < 34) {
                spawnDebris(0.0F, 0.0F, 0.0F, 32);
                spawnDebris(0.0F, 0.0F, 0.0F, 33);
            }

            // Same precedence as phase 16, with a step floor of 34.
            if (34 <= phaseStep && 500L < phaseTicks || !allDefeated() && 400L <= phaseTicks) {
                phaseStep = 0;
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 20 =====
        else if (phase == 20)
        {
            // Runs on every tick of this phase. After 116 ticks the phase moves to 21 without
            // touching phaseStep, which phase 19 left at 0, so phase 21's step 0 setup runs.
            soundManager.stopMusic();
            ufoText = true;
            gameOver = true;
            if (115L < phaseTicks) {
                phaseTicks = 0L;
                ++phase;
            }
        }
        // ===== PHASE 21 =====
        else if (phase == 21)
        {
            if (phaseStep == 0) {
                ufoText = false;
                // Levels 12 and 13 get no music here and never reach setGameState in phase 99.
                if (levelId != 12 && levelId != 13) {
                    soundManager.prepareMusic(this, 6);
                    soundManager.playMusic();
                }
                backdrop.reset();
                isLoading = false;
                ++phaseStep;
            }
            // gameOver is already true from phase 20.
            if (isLoading) {
                phaseStep = 0;
                phaseTicks = 0L;
                phase = 98;
                gameOver = true;
            }
        }
        // ===== PHASE 98: wait until the drone is gone =====
        else if (phase == 98)
        {
            // Stays in 98, with phaseStep at 0, until the drone's alive flag drops.
            if (!gameState.alive) {
                phaseTicks = 0L;
                phase = 99;
            }
        }
        // ===== PHASE 99 =====
        else if (phase == 99)
        {
            // phase never changes here. phaseTicks wraps to 0 every 60 ticks and setGameState(29)
            // is called again each time, except for levels 12 and 13.
            soundManager.stopMusic();
            if (60L < phaseTicks)
            {
                phaseTicks = 0L;
                if (levelId != 12 && levelId != 13) {
                    setGameState(29);
                }
            }
        }

        // Counted after the phase logic, so a phase entered with phaseTicks 0 sees 1 on its first
        // tick. A "% 20 == 0" gate therefore first fires at tick 20.
        ++phaseTicks;
        updateEntities();
        fireWeapons2();
        updateHud();
    }
}
