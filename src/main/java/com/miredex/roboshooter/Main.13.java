package com.miredex.roboshooter;

public class Main extends GameBase {
  public int comboCount;
  public int hitCount2;
  public int stageCounter;
  private Boss2 backdrop;
  private Robot hud2;
  public int boss5Texture;
  private int levelId;
  public int phase;
  public long phaseTicks;
  private int phaseStep;
  private boolean scrolling;
  public boolean gameOver;
  public int pendingKills;
  public boolean isLoading;
  private AnimatedSprite gameState;
  public boolean running;
  public int lives;
  public int areaWidth;
  public int originX2;
  public int originY2;
  public int speed;
  public float scale;
  SoundManager sceneManager;
  private boolean started;

  /**
   * Advances the stage script by one tick: each phase spawns its enemies by step and tick count,
   * then resets the step and tick counters and moves on to the next phase.
   */
  private void updateStage() {
    float spawnY = originY2 + speed;
    // The phaseStep thresholds in each case equal the number of spawn calls made by that case's
    // earlier branches. Case 16 makes 12 spawnBlock and 4 spawnSideWave calls and ends at 16 <=
    // phaseStep. The direct additions to phaseStep below stand in for calls skipped on other
    // difficulties. Adding or removing a spawn call therefore means moving every later threshold
    // in that case.
    switch (phase) {

      case 1:
        // Holds at phase 1 until started is set. backdrop is deactivated once, on leaving.
        if (started) {
          backdrop.deactivate();
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 2:
        if (phaseStep == 0) {
          // The second block starts one tile right of bx, less a fifteenth. With tileSize 60 and
          // originX2 0, bx is -12 and the second block is at -12 - 4 + 60 = 44.
          float bx = originX2 - Metrics.tileSize / 5f;
          spawnBlock(bx, spawnY, 32, true);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 5f * 4;
          spawnBlock(bx, spawnY, 32, true);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        } else if (6 <= phaseStep && phaseStep < 10 && 80 < phaseTicks
            && phaseTicks % 40 == 0) {
          // Volleys come at ticks 120, 160, 200 and 240. The multiples of 80 (160, 240) use type
          // 27, the others 26. The four formations take phaseStep from 6 to 10.
          if (phaseTicks % 80 == 0) spawnFormation(spawnY, 27);
          else spawnFormation(spawnY, 26);
        } else if (phaseStep == 10 && 325 < phaseTicks) {
          float bx = originX2 - Metrics.tileSize / 4f * 3;
          spawnBlock(bx, spawnY, 32, true);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 4f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }
        if (17 <= phaseStep && 500 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 3:
        // These two locals are declared here but stay in scope to the end of the switch. Later
        // cases reuse them and must assign them first, because a jump to another case label
        // carries no value over.
        float swapPointsY = originY2 + speed + Metrics.coinSize;
        // A negative float speed: speed 200 gives -4.0 here, -1.6 with the divisor 125 in case 6,
        // and about -1.33 with 150 in case 9.
        float speedSideShots = -(speed / 50f);
        if (phaseStep == 0) {
          // Centred: half the area width less half a coin.
          spawnSideShot(originX2 + areaWidth / 2f - Metrics.coinSize / 2f, swapPointsY, speedSideShots, 1, true);
        } else if (phaseStep == 1 && 50 <= phaseTicks) {
          spawnSideShot(originX2 + areaWidth - Metrics.coinSize, swapPointsY, speedSideShots, 3, false);
          spawnSideShot(originX2, swapPointsY, speedSideShots, 3, true);
        }
        if (3 <= phaseStep) {
          // Flash rows come every 20 ticks, only while no enemies are alive and only before tick
          // 425; the phase ends after 450. The five columns sit at sixths of the area. With
          // originX2 0, areaWidth 600 and gapWidth 40 the x values are 480, 380, 280, 180 and 80.
          if (!enemiesAlive() && phaseTicks < 425 && phaseTicks % 20 == 0) {
            float speedPointsY = -(speed / 100f);
            spawnFlash(originX2 + areaWidth / 6f * 5 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 4 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 3 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 2 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 1 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
          }
          if (450 < phaseTicks) {
            phaseStep = 0;
            phaseTicks = 0;
            phase++;
          }
        }
        break;

      case 4:
        if (phaseStep == 0) {
          float bx = originX2 - Metrics.tileSize / 5f;
          spawnBlock(bx, spawnY, 33, true);
          bx = bx - Metrics.tileSize / 8f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 34, false);
          spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx + Metrics.tileSize - Metrics.tileSize / 12f + Metrics.tileSize, spawnY, 35, false);
        } else if (phaseStep == 6 && 150 < phaseTicks) {
          float bx = originX2 - Metrics.tileSize * 0.2f;
          spawnBlock(bx, spawnY, 32, true);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize * 0.8f;
          spawnBlock(bx, spawnY, 33, true);
          spawnCap(30,0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 32, false);
          spawnCap(30,0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }
        if (13 <= phaseStep && 300 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 5:
        // All ten formations spawn in one tick, each 0.75 tile further along y. Once they are
        // counted, the < 10 guard keeps the loop from running again.
        if (phaseStep < 10) {
          for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) spawnFormation(spawnY, 27);
            else spawnFormation(spawnY, 26);
            spawnY += Metrics.tileSize * 0.75f;
          }
        }
        if (150 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 6:
         speedSideShots = -(speed / 125f);
        // Each window opens at its tick threshold (0, 100, 175, 225) and takes four flashes, every
        // 12 ticks in the first two and every 10 in the last two.
        if (phaseStep < 4) {
          if (phaseTicks % 12 == 0) {
            spawnFlash(originX2 + areaWidth / 3f - Metrics.gapWidth / 2f, spawnY, speedSideShots, 23);
          }
        } else if (4 <= phaseStep && phaseStep < 8 && 100 < phaseTicks) {
          if (phaseTicks % 12 == 0) {
            spawnFlash(originX2 + areaWidth / 3f * 2 - Metrics.gapWidth / 2f, spawnY, speedSideShots, 23);
          }
        } else if (8 <= phaseStep && phaseStep < 12 && 175 < phaseTicks) {
          if (phaseTicks % 10 == 0) {
            float speedPointsY = -(speed / 100f);
            spawnFlash(originX2 + areaWidth / 4f - Metrics.gapWidth / 2f, spawnY, speedPointsY, 19);
          }
        } else if (12 <= phaseStep && phaseStep < 16 && 225 < phaseTicks) {
          if (phaseTicks % 10 == 0) {
            float speedPointsY = -(speed / 100f);
            spawnFlash(originX2 + areaWidth / 4f * 3 - Metrics.gapWidth / 2f, spawnY, speedPointsY, 20);
          }
        }
        if (16 <= phaseStep && 350 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 7:
        // Only steps 0 and 17 go on to the shared right-hand row after the branches.
        rightRow: {
          float bx;
          if (phaseStep == 0) {
            bx = originX2 - Metrics.tileSize / 4f * 3;
            spawnBlock(bx, spawnY, 32, false);
            spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
            bx = originX2 + areaWidth - Metrics.tileSize * 0.55f;
            spawnBlock(bx, spawnY, 33, true);
          } else if (8 == phaseStep && 120 < phaseTicks) {
            // Order matters: all slots are released before this drop acquires one.
            RadialShot.releaseAllSlots();
            spawnDrop(originX2 + areaWidth / 2f - Metrics.tileSize / 2f, spawnY, 0, RadialShot.acquireSlot());
            break rightRow;
          } else if (9 == phaseStep && 240 < phaseTicks) {
            bx = originX2 - Metrics.tileSize / 10f;
            spawnBlock(bx, spawnY, 33, true);
            bx = bx - Metrics.tileSize / 8f + Metrics.tileSize;
            spawnBlock(bx, spawnY, 34, false);
            if (getDifficulty() == 2) {
              spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
              spawnCap(29,1, Metrics.tileSize + bx - Metrics.tileSize / 4f);
              spawnCap(29,1, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
            } else {
              // Below difficulty 2 the three caps are skipped and phaseStep rises by 3 in their
              // place, so both paths reach the same step.
              phaseStep +=3;
            }
            spawnBlock(bx + Metrics.tileSize - Metrics.tileSize / 12f + Metrics.tileSize, spawnY, 35, false);
            // These two steps take the count from 15 (9 plus 6 spawns) to 17, the value the 17 ==
            // phaseStep branch waits for.
            phaseStep +=1;
            phaseStep +=1;
            break rightRow;
          } else if (17 == phaseStep && 390 < phaseTicks) {
            bx = originX2 + areaWidth - Metrics.tileSize * 0.25f;
            spawnBlock(bx, spawnY, 32, false);
            bx -= Metrics.tileSize - Metrics.tileSize / 12f;
            spawnBlock(bx, spawnY, 33, false);
            if (getDifficulty() == 2) {
              spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
            } else {
              // Stands in for the skipped cap, so the right-hand row still brings the total to 25
              // for the end test below.
              phaseStep +=1;
            }
          } else {
            break rightRow;
          }

          // The right-hand row starts two tiles left of bx plus an eighth; with tileSize 64 that
          // is bx - 120. Its three caps then sit at a quarter, three quarters and one and a
          // quarter tiles past the new bx: +16, +48 and +80.
          bx = bx - Metrics.tileSize * 2f + Metrics.tileSize / 8f;
          spawnBlock(bx, spawnY, 34, false);
          spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 10f), spawnY, 36, false);
        }
        if (25 <= phaseStep && 440 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 8:
        if (phaseStep < 4) {
          for (int i = 0; i < 4; i++) {
            // 1 + (i % 2) alternates wave types 1, 2, 1, 2, one tile apart.
            spawnSideWave(spawnY, 1 + (i % 2));
            spawnY += Metrics.tileSize;
          }
        }
        if (4 <= phaseStep && 175 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 9:
        // Three volleys of two flashes, at ticks 15, 30 and 45, take phaseStep to 6.
        if (phaseStep < 6 && phaseTicks % 15 == 0) {
         speedSideShots = -(speed / 150f);
          spawnFlash(originX2 + areaWidth / 5f - Metrics.gapWidth / 2f, spawnY, speedSideShots, 1);
          spawnFlash(originX2 + areaWidth / 5f * 4 - Metrics.gapWidth / 2f, spawnY, speedSideShots, 2);
        }
        if (6 <= phaseStep && 150 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 10:
        if (phaseStep == 0) {
          float bx = originX2 - Metrics.tileSize / 6f * 5;
          spawnBlock(bx, spawnY, 32, true);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 6f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        } else if (8 <= phaseStep && phaseStep < 14 && 150 < phaseTicks) {
          float bx = originX2 + areaWidth - Metrics.tileSize * 0.45f;
          spawnBlock(bx, spawnY, 32, false);
          bx -= Metrics.tileSize - Metrics.tileSize / 10f;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          bx = bx - Metrics.tileSize * 2f + Metrics.tileSize / 8f;
          spawnBlock(bx, spawnY, 34, false);
          spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 10f), spawnY, 36, false);
          spawnSideWave(Metrics.tileSize + spawnY, 5);
        } else if (17 <= phaseStep && phaseStep < 23 && 250 < phaseTicks) {
          float bx = originX2 - Metrics.tileSize / 5f * 3.5f;
          spawnBlock(bx, spawnY, 33, false);
          bx = bx - Metrics.tileSize / 8f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 34, false);
          if (getDifficulty() == 2) {
            spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
            spawnCap(29,1, Metrics.tileSize + bx - Metrics.tileSize / 4f);
            spawnCap(29,1, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
          } else {
            // One step per skipped cap. With the other four calls this takes phaseStep from 17 to
            // 24, inside the 23..29 window of the next branch.
            phaseStep +=3;
          }
          spawnBlock(bx + Metrics.tileSize - Metrics.tileSize / 12f + Metrics.tileSize, spawnY, 35, false);
          spawnSideWave(Metrics.tileSize + spawnY, 6);
        } else if (23 <= phaseStep && phaseStep < 29 && 350 < phaseTicks) {
          float bx = originX2 + areaWidth - Metrics.tileSize * 0.1f;
          if (getDifficulty() == 2) {
            spawnBlock(bx, spawnY, 32, false);
          } else {
            spawnBlock(bx, spawnY, 32, true);
          }
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          bx = bx - Metrics.tileSize * 2f + Metrics.tileSize / 8f;
          spawnBlock(bx, spawnY, 34, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 10f), spawnY, 36, false);
          if (getDifficulty() == 2) {
            spawnSideWave(Metrics.tileSize + spawnY, 5);
          } else {
            // Stands in for the skipped side wave, so phaseStep still passes 29 for the next
            // branch.
            phaseStep +=1;
          }
        } else if (29 <= phaseStep && phaseStep < 36 && 450 < phaseTicks) {
          float bx = originX2 - Metrics.tileSize / 5f * 4;
          spawnBlock(bx, spawnY, 32, true);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 5f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }

        if (36 <= phaseStep && 650 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 11:
        swapPointsY = originY2 + speed + Metrics.coinSize;
        speedSideShots = -(speed / 50f);
        if (phaseStep == 0) {
          spawnSideShot(originX2 + areaWidth - Metrics.coinSize, swapPointsY, speedSideShots, 3, false);
          spawnSideShot(originX2, swapPointsY, speedSideShots, 3, true);
        } else if (phaseStep == 2 && 75 <= phaseTicks) {
          spawnSideShot(originX2 + Metrics.coinSize * 0.75f, swapPointsY, speedSideShots, 1, true);
          spawnSideShot(originX2 + areaWidth - Metrics.coinSize * 1.75f, swapPointsY, speedSideShots, 1, false);
        }
        if (4 <= phaseStep) {
          // Same rows as case 3, spaced 25 ticks apart and cut off at 475.
          if (!enemiesAlive() && phaseTicks < 475 && phaseTicks % 25 == 0) {
            float speedPointsY = -(speed / 100f);
            spawnFlash(originX2 + areaWidth / 6f * 5 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 4 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 3 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 2 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
            spawnFlash(originX2 + areaWidth / 6f * 1 - Metrics.gapWidth / 2f, swapPointsY, speedPointsY, 27);
          }
          if (500 < phaseTicks) {
            phaseStep = 0;
            phaseTicks = 0;
            phase++;
          }
        }
        break;

      case 12:
        if (phaseStep == 0) {
          float bx = originX2 - Metrics.tileSize / 4f * 3;
          spawnBlock(bx, spawnY, 32, false);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 33, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 4f;
          spawnBlock(bx, spawnY, 32, false);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        } else if (6 <= phaseStep && phaseStep < 12 && phaseTicks % 45 == 0) {
          spawnSideWave(spawnY, 3);
          spawnSideWave(spawnY, 4);
        }
        if (12 <= phaseStep && 180 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 13:
        if (phaseStep == 0) {
          float bx = originX2 - Metrics.tileSize / 4f * 3;
          spawnBlock(bx, spawnY, 32, true);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 4f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }
        if (6 <= phaseStep && 200 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 14:
        if (phaseStep == 0) {
          // isLoading is cleared right after spawnWave, so only a set made after this point ends
          // the phase. Raising phaseStep keeps spawnWave to a single call.
          spawnWave();
          // isLoading is reset together with the step bump; see the wait test below.
          isLoading = false;
          phaseStep += 1;
        }
        if (isLoading) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 15:
        if (phaseStep == 0) {
          float bx = originX2 - Metrics.tileSize / 6f * 5;
          if (getDifficulty() == 2) {
            spawnBlock(bx, spawnY, 32, false);
          } else {
            spawnBlock(bx, spawnY, 32, true);
          }
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 33, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 6f;
          if (getDifficulty() == 2) {
            spawnBlock(bx, spawnY, 32, false);
          } else {
            spawnBlock(bx, spawnY, 32, true);
          }
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        } else if (6 == phaseStep && 55 < phaseTicks) {
          if (getDifficulty() == 2) {
            spawnSideWave(spawnY, 3);
            spawnSideWave(spawnY, 4);
          } else {
            // Two steps for the two skipped side waves, so 8 == phaseStep below is still reached.
            phaseStep += 2;
          }
        } else if (8 == phaseStep && 110 < phaseTicks) {
          spawnDrop(originX2 - Metrics.tileSize * 0.5f, spawnY, 2, 0);
          spawnDrop(originX2 + areaWidth - Metrics.tileSize * 0.5f, spawnY, 2, 0);
        } else if (10 == phaseStep && 165 < phaseTicks) {
          if (getDifficulty() == 2) {
            spawnSideWave(spawnY, 3);
            spawnSideWave(spawnY, 4);
          } else {
            // Same as at step 6: the skip keeps the next branch's 12 == phaseStep reachable.
            phaseStep += 2;
          }
        } else if (12 == phaseStep && 220 < phaseTicks) {
          float bx = originX2 - Metrics.tileSize / 6f * 5;
          spawnBlock(bx, spawnY, 32, true);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 6f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }
        if (18 <= phaseStep && 300 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 16:
        if (phaseStep == 0) {
          // Rows alternate: even rows are two block pairs (4 calls each), odd rows two side waves.
          // This totals 12 + 4 = 16, the threshold below.
          for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) {
              float bx = originX2 - Metrics.tileSize / 3f * 2;
              spawnBlock(bx, spawnY, 32, false);
              spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
              bx = originX2 + areaWidth - Metrics.tileSize / 3f;
              spawnBlock(bx, spawnY, 32, false);
              spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
            } else {
              spawnSideWave(spawnY, 3);
              spawnSideWave(spawnY, 4);
            }
            spawnY += Metrics.tileSize;
          }
        }
        if (16 <= phaseStep && 100 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 17:
         speedSideShots = -(speed / 125f);
        if (phaseStep < 8) {
          // Four volleys of two flashes take phaseStep to 8.
          if (phaseTicks % 12 == 0) {
            spawnFlash(originX2 + areaWidth / 4f * 3 - Metrics.gapWidth / 2f, spawnY, speedSideShots, 35);
            spawnFlash(originX2 + areaWidth / 4f - Metrics.gapWidth / 2f, spawnY, speedSideShots, 34);
          }
        }
        if (8 <= phaseStep && 225 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 18:
        if (phaseStep == 0) {
          float bx = originX2 + areaWidth - Metrics.tileSize / 3f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          if (getDifficulty() == 2) {
            spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          } else {
            // One step for the skipped cap, so the 4 == phaseStep branch below still fires.
            phaseStep +=1;
          }
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        } else if (4 == phaseStep && 150 < phaseTicks) {
          float bx = originX2 - Metrics.tileSize / 5f * 2;
          spawnBlock(bx, spawnY, 33, false);
          bx = bx - Metrics.tileSize / 8f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 34, false);
          spawnCap(30,0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnCap(30,0, Metrics.tileSize + bx - Metrics.tileSize / 4f);
          spawnCap(30,0, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx + Metrics.tileSize - Metrics.tileSize / 12f + Metrics.tileSize, spawnY, 35, false);
        }
        if (10 <= phaseStep && 200 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 19:
        if (phaseStep < 7) {
          for (int i = 0; i < 4; i++) {
            // 5 + ((i + 1) % 2) gives types 6, 5, 6, 5. The block row that follows lands one tile
            // past the last wave.
            spawnSideWave(spawnY, 5 + ((i + 1) % 2));
            spawnY += Metrics.tileSize;
          }
          float bx = originX2 - Metrics.tileSize / 3f * 2;
          spawnBlock(bx, spawnY, 32, true);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 33, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
        }
        if (7 <= phaseStep && 150 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 20:
        // No spawns here. phaseStep alone rises by 3 at ticks 15, 30 and 45, reaching 9, so this
        // phase is a pause that ends after tick 225.
        if (phaseStep < 9 && phaseTicks % 15 == 0) phaseStep += 3;

        if (9 <= phaseStep && 225 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 21:
        if (phaseStep == 0) {
          float bx = originX2 + areaWidth - Metrics.tileSize * 0.15f;
          spawnBlock(bx, spawnY, 32, true);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          bx = bx - Metrics.tileSize * 2f + Metrics.tileSize / 8f;
          spawnBlock(bx, spawnY, 34, false);
          spawnCap(29,1, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize + bx - Metrics.tileSize / 4f);
          spawnCap(29,1, Metrics.tileSize * 1.5f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 10f), spawnY, 36, false);
        }
        if (8 <= phaseStep && 200 < phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 22:
        if (phaseStep == 0) {
          float bx = originX2 - Metrics.tileSize / 6f * 5;
          spawnBlock(bx, spawnY, 32, false);
          bx = bx - Metrics.tileSize / 12f + Metrics.tileSize;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 6f;
          spawnBlock(bx, spawnY, 32, false);
          bx -= Metrics.tileSize - Metrics.tileSize / 12f;
          spawnBlock(bx, spawnY, 33, false);
          spawnCap(29, 0, Metrics.tileSize / 2f + bx - Metrics.tileSize / 4f);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
          spawnY += Metrics.tileSize * 0.95f;
          spawnFormation(spawnY, 27);
          spawnFormation(spawnY, 26);
          spawnY +=Metrics.tileSize * 0.95f;
          bx = originX2 - Metrics.tileSize / 3f * 2;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 3f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
          spawnY += Metrics.tileSize * 1.5f;
          spawnDrop(originX2 + areaWidth / 2f - Metrics.tileSize * 0.5f, spawnY, 1, 0);
          spawnY += Metrics.tileSize * 1.5f;
          bx = originX2 - Metrics.tileSize / 3f * 2;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 3f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
          spawnY += Metrics.tileSize * 0.95f;
          spawnFormation(spawnY, 27);
          spawnFormation(spawnY, 26);
          spawnY +=Metrics.tileSize * 0.95f;
          bx = originX2 - Metrics.tileSize / 3f * 2;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 3f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }
        // Tested with ==, so the count must land on exactly 25. The two end rows give 8, then 2
        // formations, 4 blocks, 1 drop, 4 blocks, 2 formations and 4 blocks. Any other total keeps
        // this phase from ending.
        if (phaseStep == 25 && 250 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 23:
        if (phaseStep >= 0 && phaseStep < 8) {
          speedSideShots = -(speed / 125f);
          if (phaseTicks % 12 == 0) {
            spawnFlash(originX2 + areaWidth / 4f - Metrics.gapWidth / 2f, spawnY, speedSideShots, 24);
            spawnFlash(originX2 + areaWidth / 4f * 3 - Metrics.gapWidth / 2f, spawnY, speedSideShots, 24);
          }
        }
        // Four volleys of two flashes, one every 12 ticks, bring phaseStep to exactly 8, which
        // this == test needs.
        if (phaseStep == 8 && 160 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 24:
        if (phaseStep == 0) {
          spawnDrop(originX2 + areaWidth / 2f - Metrics.tileSize * 0.5f, spawnY, 3, 0);
          spawnY += Metrics.tileSize * 1.5f;
          float bx = originX2 - Metrics.tileSize / 3f * 2;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 3f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
          spawnY += Metrics.tileSize * 0.95f;
          spawnFormation(spawnY, 27);
          spawnFormation(spawnY, 26);
          spawnY +=Metrics.tileSize * 0.95f;
          bx = originX2 - Metrics.tileSize / 3f * 2;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - Metrics.tileSize / 15f + Metrics.tileSize, spawnY, 35, false);
          bx = originX2 + areaWidth - Metrics.tileSize / 3f;
          spawnBlock(bx, spawnY, 32, false);
          spawnBlock(bx - (Metrics.tileSize / 2f - Metrics.tileSize / 15f), spawnY, 36, false);
        }
        // Exact match again: 1 drop, 4 blocks, 2 formations and 4 blocks give 11.
        if (phaseStep == 11 && 75 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 25:
        if (phaseStep >= 0 && phaseStep < 8) {
          float speedPointsY = -(speed / 125f);
          if (phaseTicks % 12 == 0) {
            spawnFlash(originX2 + areaWidth / 4f - Metrics.gapWidth / 2f, spawnY, speedPointsY, 24);
            spawnFlash(originX2 + areaWidth / 4f * 3 - Metrics.gapWidth / 2f, spawnY, speedPointsY, 24);
          }
        }
        // Same exact count of 8 as case 23, but the phase waits until tick 325.
        if (phaseStep == 8 && 325 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 26:
        if (phaseStep == 0) {
          swapPointsY = originY2 + speed + Metrics.coinSize;
          speedSideShots = -(speed / 50f);
          spawnSideShot(originX2 + areaWidth / 4f * 3 - Metrics.coinSize / 2f, swapPointsY, speedSideShots, 2, true);
          spawnSideShot(originX2 + areaWidth / 4f - Metrics.coinSize / 2f, swapPointsY, speedSideShots, 2, false);
        } else if (2 == phaseStep && 100 <= phaseTicks) {
          swapPointsY = originY2 + speed + Metrics.coinSize;
          speedSideShots = -(speed / 50f);
          spawnSideShot(originX2 + areaWidth - Metrics.coinSize, swapPointsY, speedSideShots, 3, false);
          spawnSideShot(originX2, swapPointsY, speedSideShots, 3, true);
        } else if (4 == phaseStep && 200 <= phaseTicks) {
          swapPointsY = originY2 + speed + Metrics.coinSize;
          speedSideShots = -(speed / 50f);
          spawnSideShot(originX2 + areaWidth / 4f * 3 - Metrics.coinSize / 2f, swapPointsY, speedSideShots, 1, false);
          spawnSideShot(originX2 + areaWidth / 4f - Metrics.coinSize / 2f, swapPointsY, speedSideShots, 1, false);
        } else if (6 <= phaseStep && phaseStep < 11 && phaseTicks % 10 == 0
            && 300 <= phaseTicks) {
          // Flashes enter at the right edge, x = originX2 + areaWidth, with zero vertical speed,
          // every 10 ticks from tick 300. Five of them take phaseStep from 6 to 11.
          spawnFlash(originX2 + areaWidth, originY2 + speed - Metrics.gapWidth, 0.0f, 11);
        } else if (11 <= phaseStep && phaseStep < 16 && phaseTicks % 10 == 0
            && 450 <= phaseTicks) {
          // The mirror of the right-edge flashes, one gapWidth outside the left edge, from tick
          // 450 until phaseStep reaches 16.
          spawnFlash(originX2 - Metrics.gapWidth, originY2 + speed - Metrics.gapWidth, 0.0f, 12);
        }
        // && binds tighter than ||. The phase ends either at step 16 after tick 750, or early from
        // tick 550 once enemiesAlive() is false.
        if (phaseStep == 16 && 750 <= phaseTicks || !enemiesAlive() && 550 <= phaseTicks) {
          phaseStep = 0;
          phaseTicks = 0;
          phase++;
        }
        break;

      case 27:
        // Runs on every tick of this phase, not once. phaseStep is not reset here; case 28's
        // step-0 branch relies on the 0 left by case 26.
        sceneManager.fadeOutMusic();
        scrolling = true;
        gameOver = true;
        if (115 < phaseTicks) {
          phaseTicks = 0;
          phase++;
        }
        break;

      case 28:
        if (phaseStep == 0) {
          scrolling = false;
          // Levels 12 and 13 keep the current music. The same check in case 99 skips
          // setGameState(29).
          if (levelId != 12 && levelId != 13) {
            sceneManager.loadMusic(this, 6);
            sceneManager.playMusic();
          }
          hud2.init();
          // Cleared after hud2.init(), so only a later set moves on to phase 98.
          isLoading = false;
          phaseStep += 1;
        }
        if (isLoading) {
          phaseStep = 0;
          phaseTicks = 0;
          phase = 98;
          gameOver = true;
        }
        break;

      case 98:
        // Holds in phase 98 until gameState.alive turns false, then restarts the tick count for
        // phase 99.
        if (gameState.alive != true) {
          phaseTicks = 0;
          phase = 99;
        }
        break;

      case 99:
        sceneManager.fadeOutMusic();
        if (60 < phaseTicks) {
          phaseTicks = 0;
          // For levels 12 and 13 nothing is called. phaseTicks simply resets every 61 ticks and
          // the script stays in phase 99.
          if (levelId != 12 && levelId != 13) {
            setGameState(29);
          }
        }
        break;
    }
    // Incremented after the switch. A phase that reset phaseTicks to 0 therefore first sees it as
    // 1, and a test such as phaseTicks % 12 == 0 first passes at tick 12, not on the phase's first
    // tick.
    phaseTicks +=1;

    // These run on every tick in every phase, waiting phases included, after this tick's spawns.
    updateEntities();
    fireWeapons2();
    updateOverlay();
  }
}
