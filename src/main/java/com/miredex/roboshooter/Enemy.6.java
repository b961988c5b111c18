/*
 * Drives one enemy: each call of move or shoot advances a state machine chosen by pattern and
 * stepped by phase, changing position, velocity and the facing value mode, then calls update.
 * Whenever phase changes, timer is reset to 0, so every wait is measured from the start of the
 * current step. Distances and speeds come from game's originX, originY, areaWidth and areaHeight,
 * so they scale with the play area. shoot also runs a firing cycle that records aim and fire
 * positions, overlaps tests the hit box, and flash removes the enemy and, on a hit, scores it and
 * spawns an explosion.
 */
package com.miredex.roboshooter;

/**
 * 敵クラス
 */
public final class Enemy {
	public float posX;
	public float posY;

	// 当たり判定
	public float hitLeft;
	public float hitTop;

	// 敵
	public float width;
	public float height;
	public float hitBottom;
	public float hitRight;
	public float velX;
	public float velY;
	/**
	 * Step within the current pattern; move and shoot start at 1 and increment it, and shoot's
	 * patterns 1 to 7 jump back to 3 once to repeat a loop.
	 */
	public int phase;

	public int pattern;
	public int timer;
	/**
	 * Horizontal facing set by the patterns: 1 while heading left, 2 while heading right, 0 when
	 * neither, such as near the ends of a sine swing.
	 */
	public int mode;
	/**
	 * 0 when idle; shoot sets 1 or 2 when a shot starts and clears it once fireTimer reaches 7.
	 */
	public int fireState;

	/**
	 * Enemy position and target captured when a shot starts, so later movement does not shift that
	 * shot.
	 */
	public float fireX;
	public float fireY;
	public float aimX;
	public float aimY;
	private int fireTimer;
	public int tick;

	private int level;
	private int animFrame;
	/**
	 * Accumulated degrees along the circular arcs of patterns 8, 9 and 14 to 19, kept between
	 * calls.
	 */
	private float angle;
	/**
	 * Sine phase in degrees for patterns 0 to 2, 10 and 11, reset to 0 on spawn.
	 */
	private float arcAngle;

	public final int[][] frameIndexes;
	public final int[][] frameTable;
	public final int[][] altFrameTable;
	public final int[][] layerFrameTable;

	private Main game;
	public int health;
	public boolean flashing;
	public boolean active;

	/**
	 * Comparisons are strict, so boxes that only share an edge, such as hitRight equal to left, do
	 * not overlap.
	 */
	public final boolean overlaps(float left, float top, float right, float bottom) {
		return (hitLeft < right) && (hitRight > left) && (hitTop < bottom) && (hitBottom > top);
	}

	public final void flash(boolean hit) {
		active = false;
		if (hit) {
			health = 0;
			flashing = true;
			game.addScore(10);
			// The rectangle is twice the enemy's size with the same centre: an enemy at (100, 200)
			// sized 40x40 gives (80, 180) sized 80x80, both centred on (120, 220).
			game.spawnExplosion(posX - width / 2.0F, posY - height / 2.0F, width * 2.0F, height * 2.0F, 1, 0);
			game.showMenu();
		}
	}

	/**
	 * 敵の移動を処理します。
	 */
	public final void move() {
		float offsetX = 0;
		float fallSpeed = 0;
		float angleStep = 0;
		//半径
		float r = 0;

		// With originX 0, areaWidth 600 and width 40, pattern 0 gives offsetX 150 - 20 = 130 and r
		// 100, so x swings between 30 and 230; fallSpeed covers areaHeight in 150 calls. Other
		// patterns leave these at 0 and ignore them.
		switch (pattern) {
			case 0: // L
				offsetX = game.originX + game.areaWidth / 4.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				// A negative angleStep makes the sine start toward smaller x, so pattern 0 swings
				// left first and patterns 1 and 2 swing right first.
				angleStep = -5.0F;
				r = game.areaWidth / 6.0F;
				break;
			case 1: // 右寄り
				offsetX = game.originX + game.areaWidth / 4.0F * 3.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = 5.0F;
				r = game.areaWidth / 6.0F;
				break;
			case 2: // ミドルくらい
				offsetX = game.originX + game.areaWidth / 2.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = 5.0F;
				r = game.areaWidth / 6.0F;
				break;
			case 10: // サイン1
				offsetX = game.originX + game.areaWidth / 2.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = 3.0F;
				r = game.areaWidth / 3.0F;
				break;
			case 11: // サイン2
				offsetX = game.originX + game.areaWidth / 2.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = -3.0F;
				r = game.areaWidth / 3.0F;
				break;
		}

		switch (pattern) {
			// 左右に揺れながら移動して行くタイプ
			case 0:
			case 1:
			case 2:
			case 10:
			case 11:
				switch (phase) {
					// 出現位置へ配置
					case 1:
						arcAngle = 0;
						posX = game.originX;
						posY = game.originY + game.areaHeight;
						timer = 0;
						phase++;
						break;
					// サインカーブを描きながら下に移動
					case 2:
						arcAngle += angleStep;

						double targetX = Math.sin(arcAngle * Math.PI / 180) * r + offsetX;
						posY -= fallSpeed;

						// posX still holds the previous x here, so the sign gives the direction.
						// Within r/3 of either extreme mode is 0; otherwise 2 when moving right, 1
						// when moving left. Example: offsetX 130, r 100, targetX 210 gives 230 -
						// 210 = 20 < 33.3, so mode 0.
						if (posX - targetX < 0) {
							if (((offsetX + r - targetX < r / 3.0F) || (targetX - (offsetX - r) < r / 3.0F))) {
								mode = 0;
							} else {
								mode = 2;
							}
						} else {
							if (((offsetX + r - targetX < r / 3.0F) || (targetX - (offsetX - r) < r / 3.0F))) {
								mode = 0;
							} else {
								mode = 1;
							}
						}

						posX = (float) targetX;
						break;
				}
				break;

			// 待機した後に横へ出ていくタイプ
			case 3:
			case 4:
				switch (phase) {
					// 待機
					case 1:
						// Leaves the step once timer exceeds 50.
						if (50 < timer) {
							phase++;
							timer = 0;
						}
						break;
					// 向きを決める
					case 2:
						if (pattern == 4) {
							velX = game.areaWidth / 100.0F;
							mode = 2;
						} else {
							velX = -(game.areaWidth / 100.0F);
							mode = 1;
						}
						phase++;
						timer = 0;
						break;
					// 加速
					case 3:
						// About 16 calls at 1.05 each raise velX to roughly 2.18 times its start,
						// while velY decays by 5% per call.
						setVelocity(velX * 1.05F, velY * 0.95F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;
					// 縦の速度を落としてから反転
					case 4:
						setVelocity(velX, velY * 0.85F);
						if (15 < timer) {
							// Negating velY after damping reverses the vertical direction once the
							// enemy is moving slowly.
							setVelocity(velX, -velY);
							phase++;
							timer = 0;
						}
						break;
				}
				break;

			// 一度ストップしてから近い方の端へ去っていくタイプ
			case 5:
			case 6:
			case 7:
				// 最大時間(停止時間)
				int maxTime = 0;
				// 停止する高さ
				float speed = 0;
				switch (pattern) {
					case 5:
						maxTime = 30;
						speed = game.areaHeight / 40.0F * 39.0F;
						break;
					case 6:
						maxTime = 30;
						speed = game.areaHeight / 40.0F * 36.0F;
						break;
					case 7:
						maxTime = 30;
						speed = game.areaHeight / 40.0F * 33.0F;
						break;
				}

				// 左側または右側にいるか判定
				// trueは左側です
				boolean place = posX + width / 2.0F < game.originX + game.areaWidth / 2.0F;
				switch (phase) {
					// 高さまで落下
					case 1:
						// タイムアップ
						if (maxTime < timer) {
							setVelocity(0, 0);
							phase++;
							timer = 0;
							break;
						}

						// Below the stop height velY decays 5% per call, slowing the enemy as it
						// nears that height.
						if (posY < speed + game.originY) {
							setVelocity(velX, velY * 0.95F);
						}
						break;

					// 待機
					case 2:
						if (30 < timer) {
							setVelocity(0, -(game.areaHeight / 100.0F));
							phase++;
							timer = 0;
						}
						break;

					// 加速
					case 3:
						setVelocity(velX, velY * 1.05F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;

					// 近い方の端へ向かう
					case 4:
						if (place) {
							velX = -(game.areaWidth / 200.0F);
							mode = 1;
						} else {
							velX = (game.areaWidth / 200.0F);
							mode = 2;
						}

						phase++;
						timer = 0;
						break;

					// 去っていく
					case 5:
						setVelocity(velX * 1.05F, velY * 0.98F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;
				}
				break;
			case 8:
			case 9:
				// Patterns 8 and 9 follow a circle of radius areaWidth, centred beside the area's
				// left or right edge. At 1.1 degrees per call a quarter turn takes about 82 calls;
				// from angle 0, pattern 8 starts near the right of the area and moves left.
				float originY = game.originY + game.areaHeight + height * 2.0F;
				float radius = game.areaWidth;

				float originX;
				boolean decreasing = true;
				int angleOffset = 0;
				if (pattern == 8) {
					originX = game.originX - width;
					mode = 1;
				} else {
					originX = game.originX + game.areaWidth;
					originX += width;
					mode = 2;
					decreasing = false;
					angleOffset = 180;
				}

				if (!decreasing) {
					angle += 1.1F;
				} else {
					angle -= 1.1F;
				}

				// The sin and cos calls take radians.
				double d = Math.PI / 180 * (angle + angleOffset);

				posX = originX + (float) Math.cos(d) * radius - width / 2.0F;
				posY = (float) Math.sin(d) * radius + originY - height / 2.0F;
				break;
			case 12:
				mode = 1;
				// Only velY changes, losing 2% per call; velX keeps its value and mode stays
				// fixed.
				setVelocity(velX, velY * 0.98F);
				break;
			case 13:
				mode = 2;
				setVelocity(velX, velY * 0.98F);
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// These locals were declared under case 8 and share the switch's scope, so they
				// are assigned here rather than declared.
				originY = game.originY + game.areaHeight + height * 0.5F;
				radius = game.areaWidth;
				decreasing = true;
				angleOffset = 0;

				// Patterns 14 to 16 circle around centres left of the area; 17 to 19 mirror them
				// with offset 180 and a rising angle. At 1.5 degrees per call a quarter turn takes
				// 60 calls, and the differing centres stagger the arcs.
				if (14 <= pattern && pattern <= 16) {
					if (pattern == 14) {
						originX = game.originX - width * 2.25F;
					} else if (pattern == 15) {
						originY = game.originY + game.areaHeight + height * 1.4F;
						originX = game.originX - width * 2.75F;
					} else {
						originY = (game.originY + game.areaHeight) + height * 1.75F;
						originX = game.originX - width * 1.75F;
					}
					mode = 1;
				} else {
					if (pattern == 17) {
						originX = game.originX + game.areaWidth + width * 2.25F;
					} else if (pattern == 18) {
						originY = game.originY + game.areaHeight + height * 1.4F;
						originX = game.originX + game.areaWidth + width * 2.75F;
					} else {
						originY = (game.originY + game.areaHeight) + height * 1.75F;
						originX = (game.originX + game.areaWidth) + width * 1.75F;
					}
					mode = 2;
					decreasing = false;
					angleOffset = 180;
				}
				if (!decreasing) {
					angle += 1.5F;
				} else {
					angle -= 1.5F;
				}

				d = Math.PI / 180 * (angle + angleOffset);

				posX = originX + (float) Math.cos(d) * radius - width / 2.0F;
				posY = originY + (float) Math.sin(d) * radius - height / 2.0F;
				break;
		}
		// Runs after every pattern, including values that match no case.
		update();
	}

	/**
	 * 敵の弾を生成し、目標に向けます。
	 */
	public final void shoot(float aimX, float aimY) {
		// These defaults are used only in phase 1, where the switch below overrides them per
		// pattern.
		int maxTime = 30;
		float speed = 0;
		// 出現時の設定
		if (phase == 1) {
			mode = 0;
			// Patterns 4 and 5 face left and 6 and 7 face right, staying for 25 or 35 calls.
			switch (pattern) {
				case 1:
					maxTime = 30;
					// With areaHeight 700 patterns 1, 2 and 3 stop near 650, 600 and 550 above
					// originY.
					speed = (game.areaHeight / 7.0F * 6.5F);
					break;
				case 2:
					maxTime = 30;
					speed = (game.areaHeight / 7.0F * 6.0F);
					break;
				case 3:
					maxTime = 30;
					speed = (game.areaHeight / 7.0F * 5.5F);
					break;
				case 4:
					maxTime = 25;
					mode = 1;
					break;
				case 5:
					maxTime = 35;
					mode = 1;
					break;
				case 6:
					maxTime = 25;
					mode = 2;
					break;
				case 7:
					maxTime = 35;
					mode = 2;
					break;
			}
		}

		boolean place = posX + width / 2.0F < game.originX + game.areaWidth / 2.0F;

		switch (pattern) {
			// 降りてきて左右に往復した後に去っていくタイプ
			case 1:
			case 2:
			case 3:
				switch (phase) {
					case 1:
						if (maxTime < timer) {
							setVelocity(0, 0);
							phase++;
							timer = 0;
							// animFrame is reset here because phase 6 uses it to count passes
							// through the loop.
							animFrame = 0;
							break;
						}

						if (posY < speed + game.originY) {
							setVelocity(velX, velY * 0.95F);
						}
						break;
					case 2:
						if (5 < timer) {
							// Drifts toward the nearer edge at areaWidth/500 per call, with velY
							// areaHeight/1000.
							if (place) {
								setVelocity(-(game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							} else {
								setVelocity((game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							}
							phase++;
							timer = 0;
						}
						break;
					case 3:
						if (50 < timer) {
							// Phases 3 to 6 each last until timer exceeds 50 and flip velX, giving
							// velY 0, then -areaHeight/1000, then 0, then areaHeight/1000, so the
							// enemy zigzags.
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;
					case 4:
						if (50 < timer) {
							setVelocity(-velX, -(game.areaHeight / 1000.0F));
							phase++;
							timer = 0;
						}
						break;
					case 5:
						if (50 < timer) {
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;

					case 6:
						if (50 < timer) {
							// On the first pass animFrame is 0, so phase returns to 3 and
							// animFrame becomes 1; on the second pass the enemy leaves with velY
							// -areaHeight/100.
							if (animFrame == 1) {
								setVelocity(0, -(game.areaHeight / 100.0F));
								phase++;
							} else {
								setVelocity(-velX, game.areaHeight / 1000.0F);
								phase = 3;
								animFrame++;
							}
							timer = 0;
						}
						break;
					case 7:
						setVelocity(velX, velY * 1.05F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;

					// 近い方の端へ向かう
					case 8:
						if (place) {
							velX = -(game.areaWidth / 200.0F);
							mode = 1;
						} else {
							velX = (game.areaWidth / 200.0F);
							mode = 2;
						}

						phase++;
						timer = 0;
						break;

					// 去っていく
					case 9:
						setVelocity(velX * 1.05F, velY * 0.98F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;
				}
				break;

			// 横から出てきて往復した後に去っていくタイプ
			case 4:
			case 5:
			case 6:
			case 7:
				switch (phase) {
					case 1:
						if (maxTime < timer) {
							mode = 0;
							setVelocity(0, 0);
							phase++;
							timer = 0;
							animFrame = 0;
							break;
						}

						// Damping covers the last third of maxTime: with 25, 25 / 3 * 2 is about
						// 16.7, so timer 17 to 25 slows velX and timer 26 stops the enemy.
						if (maxTime / 3.0F * 2.0F < timer) {
							setVelocity(velX * 0.95F, velY);
							mode = 0;
						}
						break;
					case 2:
						if (5 < timer) {
							if (place) {
								setVelocity(-(game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							} else {
								setVelocity((game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							}
							phase++;
							timer = 0;
						}
						break;
					case 3:
						if (50 < timer) {
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;
					case 4:
						if (50 < timer) {
							setVelocity(-velX, -(game.areaHeight / 1000.0F));
							phase++;
							timer = 0;
						}
						break;
					case 5:
						if (50 < timer) {
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;

					case 6:
						if (50 < timer) {
							if (animFrame == 1) {
								setVelocity(0, -(game.areaHeight / 100.0F));
								phase++;
							} else {
								setVelocity(-velX, (game.areaHeight / 1000.0F));
								phase = 3;
								animFrame++;
							}
							timer = 0;
						}
						break;
					case 7:
						// Leaves toward the nearer edge at areaWidth/150, faster than the
						// areaWidth/200 used by patterns 1 to 3, with no vertical motion.
						if (place) {
							velX = -(game.areaWidth / 150.0F);
							mode = 1;
						} else {
							velX = (game.areaWidth / 150.0F);
							mode = 2;
						}
						setVelocity(velX, 0);
						phase++;
						timer = 0;
						break;
					case 8:
						// Last step: velX grows 5% per call with no later phase.
						setVelocity(velX * 1.05F, 0);
						break;
				}
				break;
		}

		// A shot can start only when idle and tick is a multiple of 50: tick 100 gives fireState
		// 1, tick 150 gives 2.
		if (fireState == 0 && tick % 50 == 0) {
			fireState = tick % 100 == 0 ? 1 : 2;

			this.aimX = aimX;
			this.aimY = aimY;
			fireX = posX;
			fireY = posY;
		} else if (fireState != 0) {
			// fireState stays non-zero until fireTimer has counted up to 7, then both reset so the
			// next multiple of 50 can fire.
			if (7 <= fireTimer) {
				fireState = 0;
				fireTimer = 0;
			}
			fireTimer++;
		}

		update();
	}

	public final void setLevel(int level) {
		this.level = level;
	}
}
