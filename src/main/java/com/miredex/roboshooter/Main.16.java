package com.miredex.roboshooter;
import android.os.SystemClock;

public class Main extends GameBase {
    public static int cellSize;
    public static long frameTime = 0L;
    public int comboCode;
    public int cooldownA;
    public boolean loadingDone;
    public long startTime;
    private SpreadShots[] spreadShots;
    private ParticleRing[] particleRings;
    private OrbitRing[] orbitRings;
    private ScoreDisplay scoreDisplay;
    private float offsetA;
    private float offsetB;
    private Player player;
    private Particle[] particles;
    private Robot2[] robots;
    private PlayerShip[] bullets;
    public int cellWidth;
    public int originX;
    public int areaWidth;
    public int areaHeight;
    public int originX2;
    public int originY2;
    public float scale;
    private int gameState;
    public int difficulty;
    private int nextStateAfter5;
    private int nextStateAfter25;
    private int nextStateAfter11;
    private int nextStateAfter28;
    private int nextStateAfter31;
    private int nextStateAfter34;
    private int gameScore;
    private int bonusScore;
    public long frameTimer;
    public boolean gameOver;
    private int gameOverFrames;
    public boolean halted;
    public boolean paused;

    @Override
    public final void update() {
        // Nothing advances while paused or halted, including slide timers and the game-over frame
        // count.
        if (!this.paused && !this.halted) {
            // Most states come in threes: slide in, steady, slide out. Only the first and third of
            // each group do work here; the steady state waits for something else to change the
            // state.
            switch (this.gameState) {
                case 3:
                case 4:
                case 5:
                    if (this.gameState == 3) {
                        // This means offsetA is exactly 0. The test runs before the slide, so the
                        // switch to the steady state happens on the update after the panel
                        // arrives.
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(4);
                            return;
                        }
                        slideIn();
                        if (this.offsetA + this.originX >= this.originX) {
                            onReachOrigin();
                        }
                        return;
                    }
                    // Sliding out waits until frameTimer reaches 10, then moves offsetA towards
                    // -cellWidth.
                    if (this.gameState == 5 && 10L <= this.frameTimer) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            // The stored next state is used once and then reset to -1.
                            setGameState(this.nextStateAfter5);
                            this.nextStateAfter5 = -1;
                            // Entering play (state 8) from here restarts frameTime at the current
                            // uptime.
                            if (this.gameState == 8) {
                                frameTime = SystemClock.uptimeMillis();
                            }
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                case 8:
                    if (!this.gameOver) {
                        updateFrame();
                    }
                    return;
                case 9:
                case 10:
                case 11:
                    if (this.gameState == 9) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(10);
                            break;
                        }
                        slideIn();
                        if (this.offsetA + this.originX >= this.originX) {
                            onReachOrigin();
                        }
                        break;
                    }
                    if (this.gameState == 11 && 10L <= this.frameTimer) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            setGameState(this.nextStateAfter11);
                            this.nextStateAfter11 = -1;
                            break;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                        }
                    }
                    break;
                case 12:
                    // The player is stopped once. One more frame runs and then the countdown state
                    // 13 takes over.
                    this.player.stop();
                    if (!this.gameOver) {
                        updateFrame();
                        this.gameOverFrames++;
                    }
                    setGameState(13);
                    return;
                case 13:
                    // gameOverFrames only advances while gameOver is false, so the 240-frame
                    // threshold counts those frames only.
                    if (!this.gameOver) {
                        updateFrame();
                        this.gameOverFrames++;
                    }
                    // After 240 frames the final score is shown
                    if (this.gameOverFrames >= 240) {
                        finishGame();
                        // The bonus is shown as part of the total and then cleared, so it is
                        // counted only once.
                        this.scoreDisplay.show(this.gameScore + this.bonusScore);
                        this.bonusScore = 0;
                        setGameState(17);
                    }
                    return;
                case 14:
                case 15:
                case 16:
                    if (this.gameState == 14) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(15);
                            return;
                        }
                        slideIn();
                        // Unlike most slide-ins, this one also finishes when offsetB has reached
                        // the origin, even if offsetA has not.
                        if (!(this.offsetA + this.originX >= this.originX) && !(this.offsetB + this.originX <= this.originX)) {
                            return;
                        }
                        onReachOrigin();
                        return;
                    }
                    // There is no frameTimer wait here, unlike most slide-outs, and the next state
                    // is always 17.
                    if (this.gameState == 16) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            setGameState(17);
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                case 17:
                case 18:
                case 19:
                    if (this.gameState == 17) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(18);
                            return;
                        }
                        slideIn();
                        // The same rule as state 14 applies: either offset reaching the origin
                        // ends the slide.
                        if (!(this.offsetA + this.originX >= this.originX) && !(this.offsetB + this.originX <= this.originX)) {
                            return;
                        }
                        onReachOrigin();
                        return;
                    }
                    if (this.gameState == 19 && 10L <= this.frameTimer) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            // Leaving state 19 or 22 always leads back to state 3.
                            setGameState(3);
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                case 20:
                case 21:
                case 22:
                    if (this.gameState == 20) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(21);
                            return;
                        }
                        slideIn();
                        if (this.offsetA + this.originX >= this.originX) {
                            onReachOrigin();
                        }
                        return;
                    }
                    if (this.gameState == 22 && 10L <= this.frameTimer) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            setGameState(3);
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                case 23:
                case 24:
                case 25:
                    if (this.gameState == 23) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(24);
                            return;
                        }
                        slideIn();
                        if (this.offsetA + this.originX >= this.originX) {
                            onReachOrigin();
                        }
                        return;
                    }
                    if (this.gameState == 25 && 10L <= this.frameTimer) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            setGameState(this.nextStateAfter25);
                            this.nextStateAfter25 = -1;
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                case 26:
                case 27:
                case 28:
                    // States 26 to 28 are handled after the switch, together with states 9 to 11.
                    break;
                case 29:
                case 30:
                case 31:
                    if (this.gameState == 29) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(30);
                            return;
                        }
                        slideIn();
                        // The same rule as state 14 applies: either offset reaching the origin
                        // ends the slide.
                        if (!(this.offsetA + this.originX >= this.originX) && !(this.offsetB + this.originX <= this.originX)) {
                            return;
                        }
                        onReachOrigin();
                        return;
                    }
                    // There is no frameTimer wait for this slide-out.
                    if (this.gameState == 31) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            setGameState(this.nextStateAfter31);
                            this.nextStateAfter31 = -1;
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                case 32:
                case 33:
                case 34:
                    if (this.gameState == 32) {
                        if (this.offsetA + this.originX == this.originX) {
                            setGameState(33);
                            return;
                        }
                        slideIn();
                        if (this.offsetA + this.originX >= this.originX) {
                            onReachOrigin();
                        }
                        return;
                    }
                    if (this.gameState == 34 && 10L <= this.frameTimer) {
                        if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                            setGameState(this.nextStateAfter34);
                            this.nextStateAfter34 = -1;
                            return;
                        }
                        slideOut();
                        if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                            onReachExit();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
            // Reached from states 9-11 and 26-28; the state may have changed above
            if (this.gameState == 26) {
                // This is the same test as offsetA + originX == originX in the other groups.
                if (this.offsetA == 0.0f) {
                    setGameState(27);
                } else {
                    slideIn();
                    if (this.offsetA + this.originX >= this.originX) {
                        onReachOrigin();
                    }
                }
            } else if (this.gameState == 28 && 10L <= this.frameTimer) {
                if (this.offsetA + this.originX == -this.cellWidth + this.originX) {
                    setGameState(this.nextStateAfter28);
                    this.nextStateAfter28 = -1;
                } else {
                    slideOut();
                    if (this.offsetA + this.originX <= -this.cellWidth + this.originX) {
                        onReachExit();
                    }
                }
            }
        }
    }

    /**
     * Each spawn method takes the first free slot of a fixed pool. If every slot is in use,
     * nothing is spawned and nothing is reported. The loop bounds must not exceed the array
     * lengths.
     */
    public final void spawnBullet(float x, float y) {
        // This is integer division: an areaWidth of 720 gives a 72 by 72 bullet.
        int w = this.areaWidth / 10;
        for (int i = 0; i < 75; i++) {
            if (!this.bullets[i].active) {
                this.bullets[i].spawnAt(x, y, w, w);
                return;
            }
        }
    }

    public final void spawnSpark(float x, float y, float w, float h) {
        // The spawn point is moved so a cellSize sprite is centred on the box. For example, x =
        // 100, w = 40 and cellSize = 16 give 100 + 20 - 8 = 112.
        float f2 = w / 2.0f + x - cellSize / 2.0f;
        float f3 = h / 2.0f + y - cellSize / 2.0f;
        // The vertical speed is negative. An areaHeight of 1500 gives -20.
        float f4 = -(this.areaHeight / 75.0f);
        // The aim point is the player's centre at the moment of firing.
        float f5 = this.player.x + Player.width / 2.0f;
        float f6 = this.player.y + Player.height / 2.0f;
        for (int i = 0; i < 100; i++) {
            if (!this.spreadShots[i].active) {
                this.spreadShots[i].fire(1, f2, f3, 0.0f, f4, f5, f6, 0.0f);
                return;
            }
        }
    }

    public final void spawnDebris(float x, float y, float w, float h, float f2) {
        float f3 = w / 2.0f + x - cellSize / 2.0f;
        float f4 = h / 2.0f + y - cellSize / 2.0f;
        // Math.random() is below 1, so the target lies within [originX2, originX2 + areaWidth) and
        // the same holds for y.
        float f5 = this.originX2 + (int) (Math.random() * this.areaWidth);
        float random = this.originY2 + (int) (Math.random() * this.areaHeight);
        for (int i = 0; i < 100; i++) {
            if (!this.spreadShots[i].active) {
                this.spreadShots[i].fire(3, f3, f4, -60.0f, f2, f5, random, 0.0f);
                return;
            }
        }
    }

    public final void spawnExplosion(float x, float y, float f2, float f3, int w, int i) {
        for (int i2 = 0; i2 < 21; i2++) {
            if (!this.particles[i2].active) {
                this.particles[i2].spawn(x, y, f2, f3, w, i);
                return;
            }
        }
    }

    public final void spawnEffect(float x, float y, float w, float h, int f2, boolean z, float f3, int i) {
        float f4 = w / 2.0f + x - cellSize / 2.0f;
        float f5 = h / 2.0f + y - cellSize / 2.0f;
        for (int i2 = 0; i2 < 100; i2++) {
            if (!this.particleRings[i2].active) {
                this.particleRings[i2].spawn(f4, f5, z, f2, f3, i);
                return;
            }
        }
    }

    public final void spawnFlash(float x, float y, float w, float h, boolean z, float f2) {
        float f3 = w / 2.0f + x - cellSize / 2.0f;
        float f4 = h / 2.0f + y - cellSize / 2.0f;
        // This is a speed scaled to the area width. An areaWidth of 1000 gives 8.
        float f5 = this.areaWidth / 125.0f;
        // Difficulty 2 multiplies this value by 1.25. Every other level uses 1.
        float f6 = this.difficulty == 2 ? 1.25f : 1.0f;
        for (int i = 0; i < 100; i++) {
            if (!this.orbitRings[i].active) {
                this.orbitRings[i].setup(f3, f4, z, 6, f6, f5, f2, 0.0f, 0.0f, 0);
                return;
            }
        }
    }

    public final void spawnBouncer(float x, float y, int i) {
        int w = this.areaWidth / 10;
        // This is the per-axis speed. An areaHeight of 1500 gives 10.
        float f4 = this.areaHeight / 150.0f;
        // The position is clamped so the whole w by w box starts inside the area.
        if (x < this.originX2) {
            x = this.originX2;
        } else if (this.originX2 + this.areaWidth < w + x) {
            x = this.originX2 + this.areaWidth - w;
        }
        if (y < this.originY2) {
            y = this.originY2;
        } else if (this.originY2 + this.areaHeight < w + y) {
            y = this.originY2 + this.areaHeight - w;
        }
        // Start moving towards the centre of the area
        float f3;
        // The box centre is compared with the area centre. The velocity on each axis is positive
        // when the box is below the centre value on that axis, and negative otherwise.
        if (w / 2.0f + x < this.originX2 + this.areaWidth / 2.0f) {
            if (w / 2.0f + y < this.originY2 + this.areaHeight / 2.0f) {
                f3 = f4;
            } else {
                f3 = f4;
                f4 = -f4;
            }
        } else if (w / 2.0f + y < this.originY2 + this.areaHeight / 2.0f) {
            f3 = -f4;
        } else {
            // f4 is negated first so that f3 copies the negative value and both axes move back.
            f4 = -f4;
            f3 = f4;
        }
        for (int i2 = 0; i2 < 10; i2++) {
            // The robot pool is checked by alive, not active.
            if (!this.robots[i2].alive) {
                this.robots[i2].spawn(x, y, f3, f4, w, w, i);
                return;
            }
        }
    }

    /**
     * Only gameScore grows here. bonusScore is added only when the final score is shown.
     */
    public final void addScore(int score) {
        this.gameScore += score;
    }
}
