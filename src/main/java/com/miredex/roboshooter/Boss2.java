/*
 * Runs a boss made of a central body and four turret slots mounted on a wide base. reset() sizes
 * and places the parts at the top edge of the play area read from game, update() advances a
 * numbered phase machine once per call, takeDamage() applies hits that hitTest() locates, and two
 * draw methods render everything from one texture atlas with OpenGL ES draw-texture calls. While
 * launched is false only the base and slots move, falling by fallSpeed; once phase 1 ends only the
 * body moves, by velocityX and velocityY, and updateBounds() refreshes the hit boxes after every
 * move. takeDamage() sets per-part hit flags, and draw(gl, playerX, playerY) turns them into flash
 * crops and clears them, including the body and head crops that draw(gl) then uses.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class Boss2 {
  /**
   * Texture atlas holding every crop below; both draw methods bind it to unit 0.
   */
  private int textureId;
  /**
   * Edge length of the body, read by reset(); slots are half of it. If it is still zero when
   * reset() runs, every size comes out zero.
   */
  public static float unitSize;
  /**
   * Supplies the play area rectangle (areaX, areaY, areaWidth, areaHeight) and receives score,
   * effects, spawns and the bossGone flag.
   */
  private Main game;

  /**
   * Body hit box from updateBounds(): the middle three fifths of the width and the middle half of
   * the height. Top holds the smaller y and Bottom the larger, matching how hitTest() compares
   * them.
   */
  public float bodyBottom;
  public float bodyHeight;
  public float bodyLeft;
  public float bodyRight;
  public float bodyTop;
  public float bodyWidth;
  /**
   * bodyX, bodyY is the corner the body texture is drawn from, the smallest x and y of its square.
   */
  public float bodyX;
  public float bodyY;
  /**
   * Base sprite rectangle; it only moves during the phase 1 descent.
   */
  public float baseX;
  public float baseY;
  public float baseWidth;
  public float baseHeight;
  public float slotWidth;
  public float slotHeight;
  /**
   * Each slot keeps a hit box (Left, Top, Right, Bottom, refreshed only while alive) and a draw
   * corner (X, Y). reset() puts slots 2 and 4 over the left edge of the area and slots 3 and 5
   * over the right edge.
   */
  public float slot2Bottom;
  public float slot2Left;
  public float slot2Right;
  public float slot2Top;
  public float slot2X;
  public float slot2Y;
  public float slot3Bottom;
  public float slot3Left;
  public float slot3Right;
  public float slot3Top;
  public float slot3X;
  public float slot3Y;
  public float slot4Bottom;
  public float slot4Left;
  public float slot4Right;
  public float slot4Top;
  public float slot4X;
  public float slot4Y;
  public float slot5Bottom;
  public float slot5Left;
  public float slot5Right;
  public float slot5Top;
  public float slot5X;
  public float slot5Y;
  /**
   * Charge target and body center at the start of a charge, captured in phase 14 and read in
   * phases 15 and 16.
   */
  private float targetX;
  private float targetY;
  private float centerX;
  private float centerY;

  /**
   * Hit points lowered by takeDamage(); reset() gives the body 3500 and each slot 400.
   */
  public int bodyHealth;
  public int slot2Health;
  public int slot3Health;
  public int slot4Health;
  public int slot5Health;

  /**
   * Slot alive flags gate bounds updates, hit tests and drawing for that slot.
   */
  public boolean bodyAlive;
  public boolean slot2Alive;
  public boolean slot3Alive;
  public boolean slot4Alive;
  public boolean slot5Alive;

  public boolean engaged;
  /**
   * Set by takeDamage() and cleared by draw(gl, playerX, playerY) once it has picked the flash
   * crop, so a hit shows for a single drawn frame.
   */
  public boolean bodyHit;
  public boolean slot2Hit;
  public boolean slot3Hit;
  public boolean slot4Hit;
  public boolean slot5Hit;

  /**
   * Per-update displacement: fallSpeed moves the base and slots before launch, and velocityX and
   * velocityY move the body after it.
   */
  public float fallSpeed;
  public float velocityX;
  public float velocityY;
  /**
   * Counts unpaused draw(gl) calls, starting from zero after reset().
   */
  public int frameCount;
  /**
   * Sector 0 to 15 from angleSector(), used as the index into slotCrops or slotHitCrops.
   */
  public int slot2Direction;
  public int slot3Direction;
  public int slot4Direction;
  public int slot5Direction;

  /**
   * Current body crop, chosen by draw(gl, playerX, playerY) and drawn by draw(gl). Each crop is
   * {u, v, width, height} in texels for GL_TEXTURE_CROP_RECT_OES, and the negative height flips
   * the picture vertically.
   */
  public int[] bodyCrop;
  public final int[][] bodyCrops = new int[][] { { 768, 768, 256, -256 } };
  public final int[][] bodyHitCrops = new int[][] { { 768, 1024, 256, -256 } };
  public int[] slot2Crop;
  public int[] slot3Crop;
  public int[] slot4Crop;
  public int[] slot5Crop;
  public final int[][] baseCrops = new int[][] { { 0, 1024, 768, -512 } };
  /**
   * One crop per angle sector in angleSector() order; slotHitCrops keeps the same order with each
   * v 240 higher.
   */
  public final int[][] slotCrops;
  public final int[][] slotHitCrops;
  public int[] headCrop;
  public final int[][] headCrops = new int[][] {
      { 960, 256, 64, -128 }, { 960, 384, 64, -128 } };
  public final int[] crosshairCrop = new int[] { 960, 64, 64, -64 };

  /**
   * Random integers from 0 to 999, picked for each slot by reset().
   */
  public int slot2FireOffset;
  public int slot3FireOffset;
  public int slot4FireOffset;
  public int slot5FireOffset;

  /**
   * Flips on every unpaused draw(gl) call and moves the heads between two heights.
   */
  private boolean blinking;

  /**
   * Setting crosshairActive starts the eight-frame crosshair animation in draw(gl), which clears
   * it and sets crosshairDone when it ends; reset() clears both.
   */
  public boolean crosshairDone;
  public boolean crosshairActive;
  private int crosshairFrame;

  /**
   * State of update()'s machine, 0 until reset() sets it to 1. Phase 13 can set 21, which has no
   * case, so the body keeps its +y velocity until update() sees it leave.
   */
  public int phase;
  /**
   * False while the base descends. Phase 1 sets it, and from then on only the body moves.
   */
  private boolean launched;
  private boolean movingDown;
  public int stateTimer;

  /**
   * sweepCount counts edge hits in phase 7, and attackCount counts finished charge rounds.
   * elapsedFrames counts updates spent in phases 14 to 17 since phase 9 and is compared with
   * maxElapsedFrames. movingRight picks the sides of the sweeps.
   */
  private int sweepCount;
  private int attackCount;
  private int elapsedFrames;
  private int maxElapsedFrames;
  private boolean movingRight;

  public Boss2(int textureId, Main game) {
    // Sizes, positions and health stay zero, and every part stays not alive, until reset() runs.
    slotCrops = new int[][] {
        { 0, 120, 120, -120 }, { 120, 120, 120, -120 }, { 240, 120, 120, -120 },
        { 360, 120, 120, -120 }, { 480, 120, 120, -120 }, { 600, 120, 120, -120 },
        { 720, 120, 120, -120 }, { 840, 120, 120, -120 }, { 0, 240, 120, -120 },
        { 120, 240, 120, -120 }, { 240, 240, 120, -120 }, { 360, 240, 120, -120 },
        { 480, 240, 120, -120 }, { 600, 240, 120, -120 }, { 720, 240, 120, -120 },
        { 840, 240, 120, -120 } };

    slotHitCrops = new int[][] {
        { 0, 360, 120, -120 }, { 120, 360, 120, -120 }, { 240, 360, 120, -120 },
        { 360, 360, 120, -120 }, { 480, 360, 120, -120 }, { 600, 360, 120, -120 },
        { 720, 360, 120, -120 }, { 840, 360, 120, -120 }, { 0, 480, 120, -120 },
        { 120, 480, 120, -120 }, { 240, 480, 120, -120 }, { 360, 480, 120, -120 },
        { 480, 480, 120, -120 }, { 600, 480, 120, -120 }, { 720, 480, 120, -120 },
        { 840, 480, 120, -120 } };

    slot2Direction = 0;
    slot3Direction = 0;
    slot4Direction = 0;
    slot5Direction = 0;
    stateTimer = 0;
    phase = 0;
    launched = false;
    sweepCount = 0;
    attackCount = 0;
    elapsedFrames = 0;
    maxElapsedFrames = 400;
    movingDown = false;
    movingRight = false;
    blinking = false;
    crosshairDone = false;
    crosshairActive = false;
    crosshairFrame = 0;
    this.textureId = textureId;
    this.game = game;
    bodyAlive = false;
    slot2Alive = false;
    slot3Alive = false;
    slot4Alive = false;
    slot5Alive = false;
    engaged = false;
  }

  /* maps the direction from a slot's center to the target onto one of 16 sectors */
  private int angleSector(float targetX, float targetY, float sourceX, float sourceY) {
    // Angle in degrees from the slot center to the target, in the range atan2 gives (-180 to 180),
    // with 0 along +x.
    double angle = Math.atan2(targetY - (sourceY + slotHeight / 2),
        targetX - (sourceX + slotWidth / 2)) * 180 / Math.PI;

    // Sectors are 22.5 degrees wide and centered on multiples of 22.5. Positive angles give 0 to
    // 7, negative ones 15 down to 9, and anything at or beyond 168.75 either way falls through to
    // 8. For example, a target with the same x and a larger y gives 90, which lies in [78.75,
    // 101.25) and so gives 4; a smaller y gives -90 and sector 12.
    return -22.5 / 2 <= angle && angle < 22.5 / 2 ? 0
        : 22.5 / 2 <= angle && angle < 22.5 / 2 * 3 ? 1
            : 22.5 / 2 * 3 <= angle && angle < 22.5 / 2 * 5 ? 2
                : 22.5 / 2 * 5 <= angle && angle < 22.5 / 2 * 7 ? 3
                    : 22.5 / 2 * 7 <= angle && angle < 22.5 / 2 * 9 ? 4
                        : 22.5 / 2 * 9 <= angle && angle < 22.5 / 2 * 11 ? 5
                            : 22.5 / 2 * 11 <= angle && angle < 22.5 / 2 * 13 ? 6
                                : 22.5 / 2 * 13 <= angle && angle < 22.5 / 2 * 15 ? 7
                                    : -22.5 / 2 * 3 <= angle && angle < -22.5 / 2 ? 15
                                        : -22.5 / 2 * 5 <= angle && angle < -22.5 / 2 * 3 ? 14
                                            : -22.5 / 2 * 7 <= angle && angle < -22.5 / 2 * 5 ? 13
                                                : -22.5 / 2 * 9 <= angle && angle < -22.5 / 2 * 7 ? 12
                                                    : -22.5 / 2 * 11 <= angle && angle < -22.5 / 2 * 9 ? 11
                                                        : -22.5 / 2 * 13 <= angle && angle < -22.5 / 2 * 11 ? 10
                                                            : -22.5 / 2 * 15 <= angle && angle < -22.5 / 2 * 13 ? 9 : 8;
  }

  private void setVelocity(float vx, float vy) {
    velocityX = vx;
    velocityY = vy;
  }

  /**
   * Recomputes hit boxes from the draw corners; update() calls it after every move and reset()
   * after placing the parts. For bodyWidth 100 the body box spans bodyX + 20 to bodyX + 80. Slot
   * boxes start a quarter of the slot size in; slots 2 and 4 are slotWidth/1.9 wide, slots 3 and 5
   * slotWidth/2. Dead slots keep their last box.
   */
  private void updateBounds() {
    bodyLeft = bodyX + bodyWidth / 5;
    bodyTop = bodyY + bodyHeight / 4;
    bodyRight = bodyLeft + bodyWidth / 5 * 3;
    bodyBottom = bodyTop + bodyHeight / 2;

    if (slot2Alive) {
      slot2Left = slot2X + slotWidth / 4;
      slot2Top = slot2Y + slotHeight / 4;

      slot2Right = slot2Left + slotWidth / 1.9f;
      slot2Bottom = slot2Top + slotHeight / 2;
    }

    if (slot3Alive) {
      slot3Left = slot3X + slotWidth / 4;
      slot3Top = slot3Y + slotHeight / 4;

      slot3Right = slot3Left + slotWidth / 2;
      slot3Bottom = slot3Top + slotHeight / 2;
    }
    if (slot4Alive) {
      slot4Left = slot4X + slotWidth / 4;
      slot4Top = slot4Y + slotHeight / 4;

      slot4Right = slot4Left + slotWidth / 1.9f;
      slot4Bottom = slot4Top + slotHeight / 2;
    }

    if (slot5Alive) {
      slot5Left = slot5X + slotWidth / 4;
      slot5Top = slot5Y + slotHeight / 4;

      slot5Right = slot5Left + slotWidth / 2;
      slot5Bottom = slot5Top + slotHeight / 2;
    }
  }

  /**
   * Returns the first part whose box overlaps the rectangle: the body (1), then slots 2 to 5 in
   * order, or 0 for none. top must be the smaller y. Every test is strict, so edges that only
   * touch do not count. A rectangle over both the body and a slot reports only the body.
   */
  public int hitTest(float left, float top, float right, float bottom) {
    if (bodyLeft < right && bodyRight > left && bodyTop < bottom && bodyBottom > top) {
      return 1;
    }

    if (slot2Alive && slot2Left < right && slot2Right > left && slot2Top < bottom && slot2Bottom > top) {
      return 2;
    }

    if (slot3Alive && slot3Left < right && slot3Right > left && slot3Top < bottom && slot3Bottom > top) {
      return 3;
    }

    if (slot4Alive && slot4Left < right && slot4Right > left && slot4Top < bottom && slot4Bottom > top) {
      return 4;
    }

    if (slot5Alive && slot5Left < right && slot5Right > left && slot5Top < bottom && slot5Bottom > top) {
      return 5;
    }

    return 0;
  }

  /**
   * Sets sizes, health, crops and positions for a new fight and enters phase 1. The body is
   * centered across the area one unitSize past its top edge (areaY + areaHeight), and baseY starts
   * on that edge.
   */
  public void reset() {
    bodyWidth = unitSize;
    bodyHeight = unitSize;
    slotWidth = unitSize / 2f;
    slotHeight = slotWidth;

    // The base is 5% wider than the area and shifted left by 2.5%, so it overhangs both sides
    // equally. For example, areaWidth 400 gives baseWidth 420 and baseX = areaX - 10.
    baseWidth = game.areaWidth * 1.05f;
    // For areaWidth 400 this is 420 / 3 * 2 = 280.
    baseHeight = baseWidth / 3f * 2f;

    bodyHealth = 3500;
    slot2Health = 400;
    slot3Health = 400;
    slot4Health = 400;
    slot5Health = 400;

    bodyAlive = true;
    slot2Alive = true;
    slot3Alive = true;
    slot4Alive = true;
    slot5Alive = true;

    engaged = true;

    bodyHit = false;
    slot2Hit = false;
    slot3Hit = false;
    slot4Hit = false;
    slot5Hit = false;

    frameCount = 0;
    phase = 1;

    bodyCrop = bodyCrops[0];
    this.headCrop = headCrops[0];
    this.slot2Crop = slotCrops[0];
    this.slot3Crop = slotCrops[0];
    this.slot4Crop = slotCrops[0];
    this.slot5Crop = slotCrops[0];

    velocityX = 0f;
    velocityY = 0f;
    // The base and slots move by areaHeight/200 toward -y on each update until phase 1 ends.
    fallSpeed = -(game.areaHeight / 200f);

    bodyX = game.areaX + game.areaWidth / 2 - unitSize / 2;
    bodyY = game.areaY + game.areaHeight + unitSize;

    baseX = game.areaX - game.areaWidth * 0.025f;
    baseY = game.areaY + game.areaHeight;

    // Slot y values are offsets from the base's starting y, so the slots keep their place on the
    // base as they all fall by the same fallSpeed. Slot 2 overhangs the left edge by a fifth of
    // its width and slot 3 overhangs the right edge by the same amount. Slots 4 and 5 share those
    // x values, at 0.9 of the base height less 0.85 slot heights, against 0.175 for slots 2 and 3.
    slot2X = game.areaX - slotWidth * 0.2f;
    slot2Y = game.areaY + game.areaHeight + baseHeight * 0.175f;

    slot3X = game.areaX + game.areaWidth - (slotWidth - slotWidth * 0.2f);
    slot3Y = slot2Y;

    slot4X = slot2X;
    slot4Y = game.areaY + game.areaHeight + baseHeight * 0.9f - (slotHeight * 0.85f);

    slot5X = slot3X;
    slot5Y = slot4Y;

    slot2FireOffset = (int) (Math.random() * 1000);
    slot3FireOffset = (int) (Math.random() * 1000);
    slot4FireOffset = (int) (Math.random() * 1000);
    slot5FireOffset = (int) (Math.random() * 1000);

    // Gives hitTest() boxes for this layout before the first update().
    updateBounds();

    crosshairDone = false;
    crosshairActive = false;
    crosshairFrame = 0;
  }

  /**
   * (playerX, playerY) is the point the body charges at in phase 14. stateTimer counts updates in the current
   * phase and is incremented last, so a test "20 < stateTimer" holds on the 21st update after the
   * phase was entered.
   */
  public void update(float playerX, float playerY) {
    switch (phase) {
    case 1:
      // Leaves phase 1 once 90% of the base height is inside the area. With areaHeight 600 and
      // baseHeight 280, the base falls 3 per update and baseY must be more than 252 below the top.
      // The check runs before that update's move, so it first passes on the 86th update.
      if (baseY < game.areaY + game.areaHeight - baseHeight + baseHeight * 0.1f) {
        fallSpeed = 0f;

        launched = true;
        ++phase;
        stateTimer = 0;
        sweepCount = 0;
        attackCount = 0;
        game.fireHeld = false;
        // Even odds: Math.random() * 2 truncates to 0 or 1.
        if ((int) (Math.random() * 2) == 0) {
          movingRight = false;
        } else {
          movingRight = true;
        }
      }
      break;
    case 2:
      // The body drops into the area at areaHeight/50 per update. The velocity is set again on
      // each of the 21 updates.
      setVelocity(0f, -(game.areaHeight / 50f));
      if (20 < stateTimer) {
        ++phase;
        stateTimer = 0;
      }
      break;
    case 3:
      // Slows the drop by 2.5% per update. After 31 updates it is about 0.46 of its starting speed
      // (0.975 to the 31st power), and then it is zeroed.
      setVelocity(0f, velocityY * 0.975f);
      if (30 < stateTimer) {
        setVelocity(0f, 0f);
        ++phase;
        stateTimer = 0;
      }
      break;
    case 4:
      if (15 < stateTimer) {
        // A diagonal move with y velocity +areaHeight/100 and x velocity areaWidth/90, toward +x
        // when movingRight and toward -x otherwise.
        if (movingRight) {
          setVelocity(+(game.areaWidth / 90f), game.areaHeight / 100f);
        } else {
          setVelocity(-(game.areaWidth / 90f), game.areaHeight / 100f);
        }

        ++phase;
        stateTimer = 0;
      }
      break;
    case 5:
      // Stops once the body's larger-y edge reaches the area's top edge; the last step can pass it
      // by less than one step.
      if (game.areaY + game.areaHeight <= bodyY + bodyHeight) {
        setVelocity(0f, 0f);
        ++phase;
        stateTimer = 0;
      }
      break;
    case 6:
      // The sweep starts against the diagonal: movingRight gives an x velocity of -areaWidth/150,
      // otherwise +areaWidth/150.
      if (movingRight) {
        if (15 < stateTimer) {
          setVelocity(-(game.areaWidth / 150f), 0f);
          ++phase;
          stateTimer = 0;
        }
      } else if (15 < stateTimer) {
        setVelocity(game.areaWidth / 150f, 0f);
        ++phase;
        stateTimer = 0;
      }
      break;
    case 7:
      // With movingRight the sweep runs -x, +x, -x. The first edge hit goes to phase 8. The second
      // hit on the same edge resets sweepCount and sends the reversed body to phase 9, which heads
      // for the center. Edge tests do not clamp bodyX, so the body can end up as much as one step
      // past an edge.
      if (movingRight) {
        if (bodyX <= game.areaX) {
          setVelocity(-velocityX, 0f);
          stateTimer = 0;
          if (sweepCount == 0) {
            ++sweepCount;
            ++phase;
          } else {
            sweepCount = 0;
            phase = 9;
          }
        }
      } else if (game.areaX + game.areaWidth - bodyWidth <= bodyX) {
        setVelocity(-velocityX, 0f);
        stateTimer = 0;
        if (sweepCount == 0) {
          ++sweepCount;
          ++phase;
        } else {
          sweepCount = 0;
          phase = 9;
        }
      }

      break;
    case 8:
      // Bounces off the far edge and returns to phase 7. Only phase 7 counts edge hits.
      if (movingRight) {
        if (game.areaX + game.areaWidth - bodyWidth <= bodyX) {
          setVelocity(-velocityX, 0f);
          stateTimer = 0;
          phase = 7;
        }
      } else if (bodyX <= game.areaX) {
        setVelocity(-velocityX, 0f);
        stateTimer = 0;
        phase = 7;
      }
      break;
    case 9:
      if (movingRight) {
        // The velocity left by phase 7 already points toward the middle, so this only waits for
        // bodyX to reach the centered position. Resetting elapsedFrames here starts the charge
        // budget checked in phase 17.
        if (game.areaX + game.areaWidth / 2 - bodyWidth / 2 <= bodyX) {
          setVelocity(0f, 0f);
          ++phase;
          stateTimer = 0;
          elapsedFrames = 0;
        }
      } else if (bodyX <= game.areaX + game.areaWidth / 2 - bodyWidth / 2) {
        setVelocity(0f, 0f);
        ++phase;
        stateTimer = 0;
        elapsedFrames = 0;
      }
      break;

    // Phases 10 and 11 wait 6 updates, then move toward -y at areaHeight/200 for 11 updates. Phase
    // 12 then holds still for 401 updates.
    case 10:
      if (5 < stateTimer) {
        setVelocity(0f, -(game.areaHeight / 200f));
        ++phase;
        stateTimer = 0;
      }
      break;
    case 11:
      if (10 < stateTimer) {
        setVelocity(0f, 0f);
        ++phase;
        stateTimer = 0;
      }
      break;
    case 12:
      if (400 < stateTimer) {
        setVelocity(0f, 0f);
        ++phase;
        stateTimer = 0;
      }
      break;
    case 13:
      if (25 < stateTimer) {
        // Phase 20 raises attackCount after each round, so this test sees 0, 1 and 2 and runs
        // three charge rounds. On the fourth visit it sees 3, and the body gets a +y velocity and
        // phase 21 until update() marks it gone.
        if (attackCount < 3) {
          setVelocity(0f, 0f);
          ++phase;
        } else {
          setVelocity(0f, game.areaHeight / 200f);
          phase = 21;
          attackCount = 0;
        }
        stateTimer = 0;
      }
      break;
    case 14:
      if (5 < stateTimer) {
        targetX = playerX;
        // Aims the body center. A player within 1.5 body heights of the area's top edge, or past
        // it, is aimed at directly; a player farther from the edge gets a target bodyHeight beyond
        // them in +y. For example, with the top edge at 600, bodyHeight 100 and playerY 300,
        // targetY is 400.
        if (game.areaY + game.areaHeight - bodyHeight * 1.5f <= playerY) {
          targetY = playerY;
        } else {
          targetY = bodyHeight + playerY;
        }

        centerX = bodyX + bodyWidth / 2;
        centerY = bodyY + bodyHeight / 2;

        ++phase;
        stateTimer = 0;
      }
      ++elapsedFrames;
      break;
    case 15:
      float velocity = game.areaHeight / 50f;
      double dist = Math.sqrt((centerX - targetX) * (centerX - targetX) + (centerY - targetY)
          * (centerY - targetY));
      // A zero distance would divide by zero, so the move is skipped and the machine jumps
      // straight to phase 17.
      if (dist != 0) {
        // This is the unit direction times areaHeight/50. For example, an offset of (30, 40) gives dist
        // 50, and a velocity of 5 gives velocityX 3 and velocityY 4.
        velocityX = -((centerX - targetX) / (float) dist * velocity);
        velocityY = -(velocity * ((centerY - targetY) / (float) dist));
        ++phase;
        stateTimer = 0;
      } else {
        phase += 2;
        stateTimer = 0;
      }
      ++elapsedFrames;
      break;
    case 16:
      float currentCenterX = bodyX + bodyWidth / 2;
      float currentCenterY = bodyY + bodyHeight / 2;
      // Each axis stops once the current center reaches or passes the target in its direction of
      // travel, judged from the sign of the start-to-target offset. The body therefore stops less
      // than one step past the target.
      if (velocityX != 0) {
        if ((centerX - targetX <= 0 && targetX <= currentCenterX) || (0 <= centerX - targetX && currentCenterX <= targetX)) {
          velocityX = 0f;
        }
      }
      if (velocityY != 0) {
        if ((centerY - targetY <= 0 && targetY <= currentCenterY) || (0 <= centerY - targetY && currentCenterY <= targetY)) {
          velocityY = 0f;
        }
      }
      if (velocityX == 0 && velocityY == 0) {
        ++phase;
        // Starting stateTimer at 5 makes phase 17's pause end on its 16th update instead of its
        // 21st.
        stateTimer = 5;
      }
      ++elapsedFrames;
      break;
    case 17:
      if (20 < stateTimer) {
        // Charges repeat until more than maxElapsedFrames (400) updates have been spent in phases
        // 14 to 17 since phase 9. The check runs only between charges, so a charge already under
        // way always finishes.
        if (elapsedFrames <= maxElapsedFrames) {
          phase = 14;
          stateTimer = 0;
        } else {
          ++phase;
          stateTimer = 0;
        }
      }
      ++elapsedFrames;
      break;
    case 18:
      if (5 < stateTimer) {
        // The body returns vertically to the line. movingDown records the direction for phase 19.
        if (bodyY + bodyHeight < game.areaY + game.areaHeight) {
          setVelocity(0f, game.areaHeight / 100f);
          movingDown = false;
        } else {
          setVelocity(0f, -(game.areaHeight / 100f));
          movingDown = true;
        }
        ++phase;
        stateTimer = 0;
      }
      break;
    case 19:
      if (!movingDown) {
        if (game.areaY + game.areaHeight <= bodyY + bodyHeight) {
          setVelocity(0f, 0f);
          ++phase;
          stateTimer = 0;
        }
      } else {
        if (bodyY + bodyHeight <= game.areaY + game.areaHeight) {
          setVelocity(0f, 0f);
          ++phase;
          stateTimer = 0;
        }
      }
      break;
    case 20:
      // A body centered at or past the middle sweeps toward -x with movingRight true, matching
      // phase 6, which also pairs movingRight with a -x start.
      if (game.areaX + game.areaWidth / 2 <= bodyX + bodyWidth / 2) {
        setVelocity(-(game.areaWidth / 150f), 0f);
        phase = 7;
        movingRight = true;
      } else {
        setVelocity(game.areaWidth / 150f, 0f);
        phase = 7;
        movingRight = false;
      }
      // One charge round finished; phase 13 reads this count.
      ++attackCount;
      stateTimer = 0;
      break;
    }
    // Moving after the phase logic means a velocity set during a transition already applies on the
    // same update.
    if (!launched) {
      baseY += fallSpeed;
      slot2Y += fallSpeed;
      slot3Y += fallSpeed;
      slot4Y += fallSpeed;
      slot5Y += fallSpeed;
    } else {
      bodyX += velocityX;
      bodyY += velocityY;
    }
    updateBounds();

    // The body counts as gone once its corner is more than 1.25 body heights past the area's top
    // edge. reset() places it only one body height past that edge, so this does not fire during
    // the descent.
    if (bodyY > game.areaY + game.areaHeight + bodyHeight * 1.25f) {
      bodyAlive = false;

      game.bossGone = true;
    }
    ++stateTimer;
  }

  /**
   * part uses hitTest's codes. Every call adds 10 points. The kill branch runs on any call that
   * leaves health at or below zero, so only live parts should be passed.
   */
  public void takeDamage(int part, int damage) {
    game.addScore(10);
    // Speed given to each debris spawn: areaHeight/125 toward -y.
    float fxSpeed = -(game.areaHeight / 125f);
    switch (part) {
    case 1:
      bodyHit = true;
      bodyHealth -= damage;

      if (bodyHealth <= 0) {
        // Body death: seven explosions at twice the body size and one at three times it, placed
        // around the body corner, then the sound, score, shot clearing and bossGone. The slots
        // keep their alive flags.
        float explWidth = bodyWidth * 2;
        float explHeight = bodyHeight * 2;

        game.spawnExplosion(bodyX - bodyWidth / 2, bodyY - bodyHeight / 3 * 2, explWidth, explHeight, 1, 0);
        game.spawnExplosion(bodyX - bodyWidth, bodyY - bodyHeight / 2, explWidth, explHeight, 2, 2);
        game.spawnExplosion(bodyX, bodyY - bodyHeight / 2, explWidth, explHeight, 2, 4);
        game.spawnExplosion(bodyX - bodyWidth / 2, bodyY - bodyHeight / 2, explWidth, explHeight, 2, 6);
        game.spawnExplosion(bodyX - bodyWidth, bodyY - bodyHeight, explWidth, explHeight, 2, 4);
        game.spawnExplosion(bodyX, bodyY - bodyHeight, explWidth, explHeight, 2, 2);
        game.spawnExplosion(bodyX - bodyWidth / 2, bodyY - bodyHeight, explWidth, explHeight, 2, 6);
        game.spawnExplosion(bodyX - bodyWidth, bodyY - bodyHeight, bodyWidth * 3, bodyHeight * 3, 3, 8);

        game.playExplosionSound();

        game.addScore(1500000);

        game.clearEnemyShots();
        game.bossGone = true;

        // For areaWidth 400 the big explosion square is 160, drawn at 160/1.75 (about 91.4) and
        // offset 160/4.5 (about 35.6) from the body corner.
        float bossExplosionWidth = game.areaWidth / 5 * 2;
        float bossExplosionHeight = bossExplosionWidth;

        game.spawnBossExplosion(bodyX + bossExplosionWidth / 4.5f, bodyY + bossExplosionHeight / 4.5f, bossExplosionWidth / 1.75f, bossExplosionHeight / 1.75f);

        // The collectibles are laid out in five rows at fifths of the height, with 3, 5, 5, 5 and 3
        // positions at quarter steps of the width.
        game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY);

        game.spawnHomingShip(bodyX, bodyY + bodyHeight / 5);
        game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5);
        game.spawnHomingShip(bodyX + bodyWidth, bodyY + bodyHeight / 5);

        game.spawnHomingShip(bodyX, bodyY + bodyHeight / 5 * 2);
        game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5 * 2);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5 * 2);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5 * 2);
        game.spawnHomingShip(bodyX + bodyWidth, bodyY + bodyHeight / 5 * 2);

        game.spawnHomingShip(bodyX, bodyY + bodyHeight / 5 * 3);
        game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5 * 3);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5 * 3);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5 * 3);
        game.spawnHomingShip(bodyX + bodyWidth, bodyY + bodyHeight / 5 * 3);

        game.spawnHomingShip(bodyX + bodyWidth / 4, bodyY + bodyHeight / 5 * 4);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 2, bodyY + bodyHeight / 5 * 4);
        game.spawnHomingShip(bodyX + bodyWidth / 4 * 3, bodyY + bodyHeight / 5 * 4);

        // stateTimer and sweepCount restart, but phase keeps its value.
        bodyAlive = false;
        stateTimer = 0;
        sweepCount = 0;
      }
      break;
    case 2:
      slot2Hit = true;
      slot2Health -= damage;

      // Slot death: one explosion twice the slot size, centered on the slot by the half-slot
      // shift, 10000 points, two debris pieces when the difficulty is 2, and three homing ships in
      // a triangle over the slot.
      if (slot2Health <= 0) {
        float explX = slot2X - slotWidth / 2;
        float explY = slot2Y - slotHeight / 2;
        float explWidth = slotWidth * 2;
        float explHeight = slotHeight * 2;

        game.spawnExplosion(explX, explY, explWidth, explHeight, 1, 0);
        slot2Alive = false;
        game.playExplosionSound();
        game.addScore(10000);
        if (game.getDifficulty() == 2) {
          game.spawnDebris(slot2X, slot2Y, slotWidth, slotHeight, fxSpeed);
          game.spawnDebris(slot2X, slot2Y, slotWidth, slotHeight, fxSpeed);
        }

        game.spawnHomingShip(slot2X + slotWidth / 2, slot2Y);
        game.spawnHomingShip(slot2X + slotWidth / 4, slot2Y + slotHeight / 3);
        game.spawnHomingShip(slot2X + slotWidth / 4 * 3, slot2Y + slotHeight / 3);
      }
      break;
    // Cases 3 to 5 repeat slot 2's handling with their own fields.
    case 3:
      slot3Hit = true;
      slot3Health -= damage;

      if (slot3Health <= 0) {
        float explX = slot3X - slotWidth / 2;
        float explY = slot3Y - slotHeight / 2;
        float explWidth = slotWidth * 2;
        float explHeight = slotHeight * 2;

        game.spawnExplosion(explX, explY, explWidth, explHeight, 1, 0);
        slot3Alive = false;
        game.playExplosionSound();
        game.addScore(10000);
        if (game.getDifficulty() == 2) {
          game.spawnDebris(slot3X, slot3Y, slotWidth, slotHeight, fxSpeed);
          game.spawnDebris(slot3X, slot3Y, slotWidth, slotHeight, fxSpeed);
        }

        game.spawnHomingShip(slot3X + slotWidth / 2, slot3Y);
        game.spawnHomingShip(slot3X + slotWidth / 4, slot3Y + slotHeight / 3);
        game.spawnHomingShip(slot3X + slotWidth / 4 * 3, slot3Y + slotHeight / 3);
      }
      break;
    case 4:
      slot4Hit = true;
      slot4Health -= damage;

      if (slot4Health <= 0) {
        float explX = slot4X - slotWidth / 2;
        float explY = slot4Y - slotHeight / 2;
        float explWidth = slotWidth * 2;
        float explHeight = slotHeight * 2;

        game.spawnExplosion(explX, explY, explWidth, explHeight, 1, 0);
        slot4Alive = false;
        game.playExplosionSound();
        game.addScore(10000);
        if (game.getDifficulty() == 2) {
          game.spawnDebris(slot4X, slot4Y, slotWidth, slotHeight, fxSpeed);
          game.spawnDebris(slot4X, slot4Y, slotWidth, slotHeight, fxSpeed);
        }

        game.spawnHomingShip(slot4X + slotWidth / 2, slot4Y);
        game.spawnHomingShip(slot4X + slotWidth / 4, slot4Y + slotHeight / 3);
        game.spawnHomingShip(slot4X + slotWidth / 4 * 3, slot4Y + slotHeight / 3);
      }
      break;
    case 5:
      slot5Hit = true;
      slot5Health -= damage;

      if (slot5Health <= 0) {
        float explX = slot5X - slotWidth / 2;
        float explY = slot5Y - slotHeight / 2;
        float explWidth = slotWidth * 2;
        float explHeight = slotHeight * 2;

        game.spawnExplosion(explX, explY, explWidth, explHeight, 1, 0);
        slot5Alive = false;
        game.playExplosionSound();
        game.addScore(10000);
        if (game.getDifficulty() == 2) {
          game.spawnDebris(slot5X, slot5Y, slotWidth, slotHeight, fxSpeed);
          game.spawnDebris(slot5X, slot5Y, slotWidth, slotHeight, fxSpeed);
        }

        game.spawnHomingShip(slot5X + slotWidth / 2, slot5Y);
        game.spawnHomingShip(slot5X + slotWidth / 4, slot5Y + slotHeight / 3);
        game.spawnHomingShip(slot5X + slotWidth / 4 * 3, slot5Y + slotHeight / 3);
      }
      break;
    }
  }

  /**
   * Draws the heads, then the body over them, and, while crosshairActive, two growing crosshairs.
   * The blink, frameCount and the crosshair animation advance only when game is not paused. It
   * draws whatever bodyCrop and headCrop draw(gl, playerX, playerY) last chose.
   */
  public void draw(GL10 gl) {
    // 1 << 16 is 1.0 in 16.16 fixed point, so the current color is white with alpha 1.0.
    gl.glColor4x(1 << 16, 1 << 16, 1 << 16, 1 << 16);

    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();
    gl.glTranslatef(0f, 0f, 0f);

    gl.glActiveTexture(GL10.GL_TEXTURE0);
    gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

    gl.glEnable(GL10.GL_TEXTURE_2D);

    float headY;
    float sideHeadY;
    // The heads alternate between two heights bodyHeight/30 apart on each unpaused call; for
    // bodyHeight 120 that is 4. While paused the same height is kept.
    if (blinking) {
      headY = bodyY + bodyHeight / 2;
      sideHeadY = bodyY + bodyHeight / 3.25f;
      if (!game.isPaused()) {
        blinking = false;
      }
    } else {
      headY = bodyY + bodyHeight / 2 - (bodyHeight / 30);
      sideHeadY = bodyY + bodyHeight / 3.25f - (bodyHeight / 30);
      if (!game.isPaused()) {
        blinking = true;
      }
    }
    // All three heads share headCrop. One is centered; the two side heads sit at 1/4.5 and 3.5/4.5
    // of the body width, at bodyHeight/3.25 instead of /2.
    float headWidth = bodyWidth / 4;
    float headHeight = bodyHeight / 2;
    ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, headCrop, 0);
    ((GL11Ext) gl).glDrawTexfOES(bodyX + bodyWidth / 2 - headWidth / 2, headY, 0.0f, headWidth, headHeight);
    ((GL11Ext) gl).glDrawTexfOES(bodyX + bodyWidth / 4.5f - headWidth / 2, sideHeadY, 0.0f, headWidth, headHeight);
    ((GL11Ext) gl).glDrawTexfOES(bodyX + bodyWidth / 4.5f * 3.5f - headWidth / 2, sideHeadY, 0.0f, headWidth, headHeight);

    ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, bodyCrop, 0);
    ((GL11Ext) gl).glDrawTexfOES(bodyX, bodyY, 0.0f, bodyWidth, bodyHeight);

    if (!game.isPaused()) {
      ++frameCount;
    }

    if (crosshairActive) {
      // The crosshair grows by cellSize/8 per unpaused frame from cellSize/2. The last frame (7) is
      // 1.375 * cellSize, and after 8 frames crosshairDone is set.
      float crosshairStep = Main.cellSize / 8f;
      float crosshairWidth = Main.cellSize / 2f + crosshairStep * crosshairFrame;
      float crosshairHeight = crosshairWidth;

      ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crosshairCrop, 0);

      // Both crosshairs stay centered on fixed points of the body as they grow: 1.3/6 and 4.8/6 of
      // its width and 1/4.2 of its height.
      float crosshairY = bodyY + bodyHeight / 4.2f - crosshairHeight / 2;

      float leftCrosshairX = bodyX + bodyWidth / 6f * 1.3f - crosshairWidth / 2;
      ((GL11Ext) gl).glDrawTexfOES(leftCrosshairX, crosshairY, 0.0f, crosshairWidth, crosshairHeight);

      float rightCrosshairX = bodyX + bodyWidth / 6f * 4.8f - crosshairWidth / 2;
      ((GL11Ext) gl).glDrawTexfOES(rightCrosshairX, crosshairY, 0.0f, crosshairWidth, crosshairHeight);

      if (!game.isPaused()) {
        ++crosshairFrame;
      }

      // After 8 frames the animation stops. While paused crosshairFrame does not advance, so the
      // crosshairs keep the same size.
      if (8 <= crosshairFrame) {
        crosshairFrame = 0;
        crosshairActive = false;
        crosshairDone = true;
      }
    }
  }

  /**
   * Draws the base, then each live slot over it, turned toward (playerX, playerY). On unpaused
   * calls it also picks the flash or normal body and head crops for draw(gl) and clears bodyHit.
   */
  public void draw(GL10 gl, float playerX, float playerY) {
    gl.glColor4x(1 << 16, 1 << 16, 1 << 16, 1 << 16);

    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();
    gl.glTranslatef(0f, 0f, 0f);

    gl.glActiveTexture(GL10.GL_TEXTURE0);
    gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

    gl.glEnable(GL10.GL_TEXTURE_2D);

    // A bodyHit set since the last unpaused call shows bodyHitCrops and headCrops[1] until the
    // next unpaused call.
    if (!game.isPaused()) {
      if (bodyHit) {
        bodyCrop = bodyHitCrops[0];
        headCrop = headCrops[1];
      } else {
        bodyCrop = bodyCrops[0];
        headCrop = headCrops[0];
      }
      bodyHit = false;
    }

    ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, baseCrops[0], 0);
    ((GL11Ext) gl).glDrawTexfOES(baseX, baseY, 0.0f, baseWidth, baseHeight);

    if (slot2Alive) {
      if (!game.isPaused()) {
        // The slot picture faces (playerX, playerY). The direction is frozen while paused, but the hit flag
        // below is cleared anyway.
        slot2Direction = angleSector(playerX, playerY, slot2X, slot2Y);
        if (slot2Hit) {
          slot2Crop = slotHitCrops[slot2Direction];
        } else {
          slot2Crop = slotCrops[slot2Direction];
        }
      }
      ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, slot2Crop, 0);
      ((GL11Ext) gl).glDrawTexfOES(slot2X, slot2Y, 0.0f, slotWidth, slotHeight);
      slot2Hit = false;
    }
    // Slots 3 to 5 repeat slot 2's steps with their own fields.
    if (slot3Alive) {
      if (!game.isPaused()) {
        slot3Direction = angleSector(playerX, playerY, slot3X, slot3Y);
        if (slot3Hit) {
          slot3Crop = slotHitCrops[slot3Direction];
        } else {
          slot3Crop = slotCrops[slot3Direction];
        }
      }
      ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, slot3Crop, 0);
      ((GL11Ext) gl).glDrawTexfOES(slot3X, slot3Y, 0.0f, slotWidth, slotHeight);
      slot3Hit = false;
    }
    if (slot4Alive) {
      if (!game.isPaused()) {
        slot4Direction = angleSector(playerX, playerY, slot4X, slot4Y);
        if (slot4Hit) {
          slot4Crop = slotHitCrops[slot4Direction];
        } else {
          slot4Crop = slotCrops[slot4Direction];
        }
      }
      ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, slot4Crop, 0);
      ((GL11Ext) gl).glDrawTexfOES(slot4X, slot4Y, 0.0f, slotWidth, slotHeight);
      slot4Hit = false;
    }
    if (slot5Alive) {
      if (!game.isPaused()) {
        slot5Direction = angleSector(playerX, playerY, slot5X, slot5Y);
        if (slot5Hit) {
          slot5Crop = slotHitCrops[slot5Direction];
        } else {
          slot5Crop = slotCrops[slot5Direction];
        }
      }
      ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, slot5Crop, 0);
      ((GL11Ext) gl).glDrawTexfOES(slot5X, slot5Y, 0.0f, slotWidth, slotHeight);
      slot5Hit = false;
    }
  }

  /**
   * Takes the boss out of play without touching phase, health or positions. reset() leaves
   * launched as it is, and only this method and the constructor clear it. The phase 1 descent
   * moves the base only while launched is false.
   */
  public void deactivate() {
    bodyAlive = false;
    slot2Alive = false;
    slot3Alive = false;
    slot4Alive = false;
    slot5Alive = false;
    stateTimer = 0;
    sweepCount = 0;
    launched = false;
    engaged = false;
  }
}
