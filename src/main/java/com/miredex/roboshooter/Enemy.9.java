/*
 * Moves one enemy each update with phase-driven state machines: each public method branches on
 * pattern, then on phase, and changes velocity or position directly before calling update(). phase
 * and timer are shared by all four methods. A phase advances by incrementing phase and resetting
 * timer to 0. Phases that wait on timer end only once timer grows, and none of these methods
 * increments it. Lengths come from game: areaWidth is used as the horizontal extent from originX2,
 * and game.speed as the vertical extent from originY2.
 */
package com.miredex.roboshooter;

public final class Enemy {
	public int type;
	public float posX;
	public float posY;
	public float velX;
	public float velY;
	public float width;
	public float height;
	public int mode;
	/**
	 * Per-call angle step for swing's orbit: it is set to 1 in phase 1, multiplied by 0.9 each
	 * call in phase 2, and set to 0 when the orbit stops.
	 */
	private float alpha;
	/**
	 * radiusA and radiusB hold the dash target X and Y in updateTargeted, taken from its dashSpeed
	 * and dashDistance arguments. radiusB is shifted down by height unless the argument already
	 * lies at or below originY2 + speed - 1.5 × height.
	 */
	private float radiusA;
	private float radiusB;
	/**
	 * blendTime and centerY store the enemy's centre when a dash is planned. Together with radiusA
	 * and radiusB they give the dash direction and the overshoot test in phase 14.
	 */
	private float blendTime;
	private float centerY;
	public final int[][] frameIndexes;
	public final int[][] frameTableD;
	public final int[][] jumpTextures;
	public final int[][] mapLava;
	public final int[][] colorTable2;
	public final int[][] fireTextures;
	public final int[][] frameTableL;
	public int phase;
	public int pattern;
	private float angle;
	public int timer;
	/**
	 * Current distance from the play-area centre in orbit; only phases 1 to 3 change it.
	 */
	private float radius;
	public int angleOffset;
	public boolean reversed;
	/**
	 * Counts swing's zigzag repeats; phase 6 leaves the loop when this reaches 2.
	 */
	private int bounceCount;
	public boolean isInvincible;
	private int bombCount;
	private int bulletType;
	/**
	 * In updateTargeted this counts calls spent in phases 13 to 15. It is reset at the end of
	 * phase 1 and in phase 16, and phase 15 compares it with bulletCount.
	 */
	private int bulletSpeed;
	private int bulletCount;
	/**
	 * Records which way phase 17 sent the enemy, so phase 18 knows which side of stopY ends the
	 * move.
	 */
	private boolean descending;
	/**
	 * Chosen at random in phase 2. When true, the enemy dives right, sweeps left to originX2 and
	 * returns right to the centre; false mirrors this. Phases 19 and 20 reuse it, and there true
	 * means moving left.
	 */
	private boolean horizontal;
	public float dashSpeed;
	public float dashDistance;
	public int effectVariant;
	private Main game;

	// 敵の行動パターンを更新する
	public final void updatePath() {
		// 停止位置または旋回半径
		float base = 0;
		// 角度の基準値
		int offset = 0;
		// 左側から登場するか
		boolean leftStart = true;
		// 旋回中心のX座標
		float posX = 0;
		// 旋回中心のY座標
		float posY = 0;
		// 行動パターン
		switch (pattern) {
		// 横から登場し、一時停止後に上昇
		case 1:
		// Patterns 1 to 3 enter moving left and stop once posX is left of originX2 + base, at 10%,
		// 25% or 40% of areaWidth. Patterns 4 to 6 enter moving right and stop once posX passes
		// 90%, 75% or 60% minus width. For example, with areaWidth 480 and pattern 2, base is 120
		// and the entry velocity is -9.6.
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			// パターンごとの停止位置(X軸方向)
			if (pattern == 1)
				base = this.game.areaWidth / 10f * 1;
			else if (pattern == 2)
				base = this.game.areaWidth / 10f * 2.5f;
			else if (pattern == 3)
				base = this.game.areaWidth / 10f * 4;
			else if (pattern == 4)
				base = this.game.areaWidth / 10f * 9 - this.width;
			else if (pattern == 5)
				base = this.game.areaWidth / 10f * 7.5f - this.width;
			else if (pattern == 6)
				base = this.game.areaWidth / 10f * 6 - this.width;
			switch (phase) {
			// 登場
			case 1:
				// 向き：右
				if (4 <= pattern && pattern <= 6)
					setVelocity(this.game.areaWidth / 50f, 0);
				// 向き：左
				else
					setVelocity(-(this.game.areaWidth / 50f), 0);
				// Phase 1 only sets the velocity, so it lasts a single call.
				phase++;
				timer = 0;
				break;
			case 2:
				// 向き：右
				if (4 <= pattern && pattern <= 6) {
					// 指定距離侵入済
					if (this.game.originX2 + base < this.posX) {
						phase++;
						timer = 0;
					}
				}
				// 向き：左
				else {
					// 指定距離侵入済
					if (this.posX < this.game.originX2 + base) {
						phase++;
						timer = 0;
					}
				}
				break;
			// 一定距離前進後、一時停止
			case 3:
				// velX is multiplied by 0.8 on every call until timer passes 10, and is then
				// forced to 0.
				setVelocity(velX * 0.8f, 0);
				// 10フレーム以上更新済
				if (10 < timer) {
					setVelocity(0, 0);
					phase++;
					timer = 0;
				}
				break;
			// 移動開始(Y軸方向)
			case 4:
				// 5フレーム以上更新済
				if (5 < timer) {
					// A negative velY of speed/100 moves the enemy toward originY2.
					setVelocity(0, -(this.game.speed / 100f));
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向移動
			case 5:
				// 5フレーム以上更新済
				if (5 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向に加速
			case 6:
				// Over 21 steps, velY grows by 1.08^21, about 5 times.
				velY *= 1.08f;
				setVelocity(velX, velY);
				// 20フレーム以上更新済
				if (20 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向のみ移動
			case 8:
				// Phase 6 advances to 7, which matches no case, so the velocity from phase 6 is
				// kept. Phase 8 keeps only the vertical part.
				velX = 0;
				setVelocity(velX, velY);
				break;
			}
			break;
		// 縦移動
		case 7:
			switch (phase) {
			// 登場
			case 1:
				// Y座標が指定位置に達した
				if (this.posY < this.game.originY2 + this.game.speed / 7f * 6) {
					phase++;
					timer = 0;
				}
				break;
			// 減速
			case 2:
				// The enemy slows by 0.95 per call, then speeds up by 1.08 per call in phase 3.
				// Phase 5 onward matches no case.
				velY *= 0.95f;
				setVelocity(velX, velY);
				// 10フレーム以上更新済
				if (10 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// 加速
			case 3:
				velY *= 1.08f;
				setVelocity(velX, velY);
				// 20フレーム以上更新済
				if (20 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向のみ移動
			case 4:
				velX = 0;
				setVelocity(velX, velY);
				break;
			}
			break;
		// 円軌道移動
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			// 円の中心座標と半径
			posY = this.game.originY2 + this.game.speed + this.height * 0.5f;
			// base is reused as the circle radius, equal to areaWidth. At angle 0 the enemy sits
			// areaWidth to the right of the centre (offset 0) or to the left (offset 180).
			// Patterns 9, 10, 12 and 13 move the centre lower and adjust its X offset.
			base = this.game.areaWidth;
			// 左側から登場
			if (8 <= pattern && pattern <= 10) {
				if (pattern == 8)
					posX = this.game.originX2 - (this.width * 2.25f);
				else if (pattern == 9) {
					posY = (this.game.originY2 + this.game.speed) + (this.height * 1.4f);
					posX = this.game.originX2 - (this.width * 2.75f);
				} else {
					posY = (this.game.originY2 + this.game.speed) + (this.height * 1.75f);
					posX = this.game.originX2 - (this.width * 1.75f);
				}
				// mode is written on every call, so it always reflects the entry side.
				mode = 1;
				leftStart = true;
				offset = 0;
			}
			// 右側から登場
			else {
				if (pattern == 11)
					posX = this.game.originX2 + this.game.areaWidth + (this.width * 2.25f);
				else if (pattern == 12) {
					posY = (this.game.originY2 + this.game.speed) + (this.height * 1.4f);
					posX = this.game.originX2 + this.game.areaWidth + (this.width * 2.75f);
				} else {
					posY = (this.game.originY2 + this.game.speed) + (this.height * 1.75f);
					posX = this.game.originX2 + this.game.areaWidth + (this.width * 1.75f);
				}
				mode = 2;
				leftStart = false;
				offset = 180;
			}
			// 左側から登場
			if (leftStart)
				this.angle -= 1.5f;
			// 右側から登場
			else
				this.angle += 1.5f;
			// ラジアン変換値を取得
			double radian = (this.angle + offset) * (Math.PI / 180);
			// X座標を更新
			this.posX = posX + (float) Math.cos(radian) * base - this.width / 2;
			// Y座標を更新
			this.posY = posY + (float) Math.sin(radian) * base - this.height / 2;
			// angle is a field and is not reset here, so the arc continues from its current value.
			// Left entries reduce it by 1.5 and right entries increase it by 1.5. In both cases
			// sin(angle+offset) turns negative from 0, so posY decreases.
			break;
		// 停止後に上昇し、左右に離脱
		case 14:
		case 15:
			// 強制停止までのフレーム数
			int stopTime = 0;
			// 行動パターンに応じた減速開始位置
			switch (pattern) {
			case 14:
				stopTime = 30;
				// base is the Y line, measured from originY2, below which vertical slowing starts.
				// For example, with speed 400 it is 360, plus height for pattern 14.
				base = this.height + this.game.speed / 40f * 36;
				break;
			case 15:
				stopTime = 30;
				base = this.game.speed / 40f * 36;
				break;
			}
			// 当たり判定の中心座標が画面の中央よりも左にあるか
			boolean leftSide = false;
			// leftSide is computed from the centre on every call before the phase switch, so phase
			// 4 leaves toward the side the enemy is on.
			if (this.posX + this.width / 2 < this.game.originX2 + this.game.areaWidth / 2f)
				leftSide = true;
			switch (phase) {
			// 登場
			case 1:
				// 強制停止
				if (stopTime < timer) {
					// Phase 1 ends after 30 frames of timer whatever the position. Before that,
					// velY is scaled by 0.95 only on calls where posY is above base + originY2.
					setVelocity(0, 0);
					phase++;
					timer = 0;
				}
				// Y軸方向低速
				else if (this.posY < base + this.game.originY2) {
					setVelocity(velX, velY * 0.95f);
				}
				break;
			// 停止後、上昇開始
			case 2:
				// 10フレーム以上更新済
				if (10 < timer) {
					setVelocity(0, -(this.game.speed / 75f));
					phase++;
					timer = 0;
				}
				break;
			// 加速(Y軸方向)
			case 3:
				// Y軸速度の絶対値を加速
				setVelocity(velX, velY * 1.05f);
				// 15フレーム以上更新済
				if (15 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// 左右への移動開始
			case 4:
				// 画面中央より左
				if (leftSide) {
					// 左へ移動
					velX = -(this.game.areaWidth / 200f);
					// 向き：左
					this.mode = 1;
				} else {
					// 右へ移動
					velX = this.game.areaWidth / 200f;
					// 向き：右
					this.mode = 2;
				}
				// 次フェーズへ移行
				phase++;
				// Phase 4 writes velX without setVelocity. Phase 5 then applies it, growing by
				// 1.05 per call while velY decays by 0.98.
				timer = 0;
				break;
			// 加速(X軸方向)・減速(Y軸方向)
			case 5:
				setVelocity(velX * 1.05f, velY * 0.98f);
				// 15フレーム以上更新済
				if (15 < timer) {
					phase++;
					timer = 0;
				}
				break;
			}
		}
		// update() runs after every branch, including pattern or phase values that match no case.
		update();
	}

	// 目標座標へ突進する行動パターンを更新する
	public final void updateTargeted(float dashSpeed, float dashDistance) {
		// The dashSpeed and dashDistance arguments are the dash target X and Y and are read on
		// every call. They shadow the fields of the same names, which are written only in phases 1
		// and 20.
		float stopY;
		float slowY;
		switch (phase) {
		case 1:
			bombCount = 0;
			isInvincible = false;
			bulletType = 0;
			stopY = this.game.originY2 + this.game.speed / 7f * 3.75f;
			slowY = this.game.originY2 + this.game.speed / 7f * 5;
			// Example with speed 700: stopY is originY2 + 375 and slowY is originY2 + 500. The
			// enemy slows by 0.975 per call between the two lines and stops above stopY, or after
			// 130 frames.
			if (this.posY < stopY || 130 < timer) {
				setVelocity(0, 0);
				phase++;
				timer = 0;
				bulletSpeed = 0;
				this.dashSpeed = dashSpeed;
				this.dashDistance = dashDistance;
			} else if (this.posY < slowY) {
				velY *= 0.975f;
				setVelocity(velX, velY);
			}
			break;
		case 2:
			if (15 < timer) {
				// bulletType counts loops completed through phase 20. At 4 the enemy leaves
				// downward at speed/150 via phase 21, which matches no case, so that velocity is
				// kept.
				if (4 <= bulletType) {
					setVelocity(0, this.game.speed / 150f);
					bulletType = 0;
					phase = 21;
					timer = 0;
				} else {
					phase++;
					timer = 0;
					// (int)(Math.random() * 2) yields 0 or 1, picking the dive direction with
					// equal odds.
					if ((int) (Math.random() * 2) == 0) {
						horizontal = false;
					} else {
						horizontal = true;
					}
				}
			}
			break;
		case 3:
			if (15 < timer) {
				effectVariant = 1;
				if (horizontal) {
					setVelocity(this.game.areaWidth / 90f, this.game.speed / 100f);
				} else {
					setVelocity(-(this.game.areaWidth / 90f), this.game.speed / 100f);
				}
				phase++;
				timer = 0;
			}
			break;
		case 4:
			// The dive ends when the bottom edge reaches originY2 + speed.
			if (this.game.originY2 + this.game.speed <= this.posY + this.height) {
				setVelocity(0, 0);
				phase++;
				timer = 0;
			}
			break;
		case 5:
			if (horizontal == true) {
				if (90 < timer) {
					setVelocity(-(this.game.areaWidth / 75f), 0);
					phase++;
					timer = 0;
				}
			} else {
				if (90 < timer) {
					setVelocity(this.game.areaWidth / 75f, 0);
					phase++;
					timer = 0;
				}
			}
			break;
		case 6:
			// From timer 25 velX decays by 0.95 per call, but the phase still ends only at the
			// wall.
			if (25 <= timer) {
				setVelocity(velX * 0.95f, 0);
			}
			if (horizontal) {
				if (this.posX <= this.game.originX2) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			} else {
				if (this.game.originX2 + this.game.areaWidth - this.width <= this.posX) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			}
			break;
		case 7:
			if (90 <= timer) {
				setVelocity(velX * 0.95f, 0);
				phase++;
				timer = 0;
			}
			break;
		case 8:
			if (horizontal) {
				setVelocity(this.game.areaWidth / 90f, -(this.game.speed / 100f));
			} else {
				setVelocity(-(this.game.areaWidth / 90f), -(this.game.speed / 100f));
			}
			phase++;
			timer = 0;
			break;
		case 9:
			if (horizontal) {
				// The return stops when the enemy's centre reaches the horizontal centre of the
				// area.
				if (this.game.originX2 + this.game.areaWidth / 2f - this.width / 2 <= this.posX) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			} else {
				if (this.posX <= this.game.originX2 + this.game.areaWidth / 2f - this.width / 2) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			}

			break;
		case 10:
			if (25 <= timer) {
				// Between timer 25 and 75 the enemy drifts down at speed/300. effectVariant
				// becomes 2 when it stops.
				setVelocity(0, this.game.speed / 300f);
				if (75 <= timer) {
					effectVariant = 2;
					setVelocity(0, 0);
					phase++;
					timer = 0;
				}
			}
			break;
		case 11:
			if (120 <= timer) {
				// Phase 11 waits 120 frames before the first capture. Phase 12 is re-entered from
				// phases 13 and 15 and waits only 25.
				radiusA = dashSpeed;
				if (this.game.originY2 + this.game.speed - this.height * 1.5f <= dashDistance) {
					radiusB = dashDistance;
				} else {
					radiusB = this.height + dashDistance;
				}
				blendTime = this.posX + this.width / 2;
				centerY = this.posY + this.height / 2;
				phase++;
				timer = 0;
			}
			break;
		case 12:
			if (25 <= timer) {
				radiusA = dashSpeed;
				if (this.game.originY2 + this.game.speed - this.height * 1.5f <= dashDistance) {
					radiusB = dashDistance;
				} else {
					radiusB = this.height + dashDistance;
				}
				blendTime = this.posX + this.width / 2;
				centerY = this.posY + this.height / 2;
				phase++;
				timer = 0;
			}
			break;
		case 13:
			// 目標座標へ向かう速度を求める
			float vel = this.game.speed / 50f;
			// Example: start centre (100, 100), target (130, 140), speed 500. dis is 50 and vel is
			// 10, giving velX 6 and velY 8 toward the target.
			double dis = Math.sqrt((blendTime - radiusA) * (blendTime - radiusA) + (centerY - radiusB) * (centerY - radiusB));
			if (dis != 0) {
				velX = (-((blendTime - radiusA) / (float) dis * vel));
				velY = (-(vel * ((centerY - radiusB) / (float) dis)));
				phase++;
				timer = 0;
			} else {
				// When the start equals the target the direction is undefined, so the enemy
				// returns to phase 12 to capture again.
				phase = 12;
				timer = 0;
			}
			bulletSpeed++;
			break;
		case 14:
			// 目標座標を通り過ぎた軸の移動を止める
			float midX = this.posX + this.width / 2;
			float midY = this.posY + this.height / 2;
			// Each axis stops once the centre reaches or passes the target on the side it was
			// heading. For example, with start X 100 and target X 130, blendTime - radiusA is -30,
			// so velX stops once midX is at least 130.
			if (velX != 0 && ((blendTime - radiusA <= 0 && radiusA <= midX) || (0 <= blendTime - radiusA && midX <= radiusA))) {
				velX = 0;
			}
			if (velY != 0 && ((centerY - radiusB <= 0 && radiusB <= midY) || (0 <= centerY - radiusB && midY <= radiusB))) {
				velY = 0;
			}
			if (velX == 0 && velY == 0) {
				effectVariant = 3;
				phase++;
				timer = 0;
			}
			bulletSpeed++;
			break;
		case 15:
			if (35 < timer) {
				// While the call count has not passed bulletCount, the enemy plans another dash
				// from phase 12.
				if (bulletSpeed <= bulletCount) {
					phase = 12;
					timer = 0;
				} else {
					phase++;
					timer = 0;
				}
			}
			bulletSpeed++;
			break;
		case 16:
			if (20 < timer) {
				bulletSpeed = 0;
				phase++;
				timer = 0;
			}
			break;
		case 17:
			if (5 < timer) {
				stopY = this.game.originY2 + this.game.speed / 7f * 3.75f;
				if (this.posY < stopY) {
					setVelocity(0, this.game.speed / 100f);
					descending = false;
					phase++;
				} else if (stopY < this.posY) {
					setVelocity(0, -(this.game.speed / 100f));
					descending = true;
					phase++;
				} else {
					setVelocity(0, 0);
					// When the enemy sits exactly on stopY, no vertical move is needed, so phase
					// 18 is skipped.
					phase = phase + 2;
				}
				timer = 0;
			}
			break;
		case 18:
			stopY = this.game.originY2 + this.game.speed / 7f * 3.75f;
			if (!descending) {
				if (stopY <= this.posY) {
					setVelocity(0, 0);
					phase++;
					timer = 0;
					break;
				}
			} else {
				if (this.posY <= stopY) {
					setVelocity(0, 0);
					phase++;
					timer = 0;
					break;
				}
			}

			break;
		case 19:
			// Phase 19 heads toward the horizontal centre at areaWidth/150; horizontal set to true
			// here means moving left.
			if (this.game.originX2 + this.game.areaWidth / 2f <= this.posX + this.width / 2) {
				setVelocity(-(this.game.areaWidth / 150f), 0);
				phase++;
				horizontal = true;
			} else {
				setVelocity(this.game.areaWidth / 150f, 0);
				phase++;
				horizontal = false;
			}
			timer = 0;
			break;
		case 20:
			if (horizontal == false) {
				float dashTargetX = this.game.originX2 + this.game.areaWidth / 2f;
				if (dashTargetX <= this.posX + this.width / 2) {
					setVelocity(0, 0);
					// Reaching the centre counts one loop in bulletType and restarts at phase 2.
					phase = 2;
					timer = 0;
					bulletType++;
					this.dashSpeed = dashSpeed;
					this.dashDistance = dashDistance;
				}
			} else {
				if (this.posX + this.width / 2 <= this.game.originX2 + this.game.areaWidth / 2f) {
					setVelocity(0, 0);
					phase = 2;
					timer = 0;
					bulletType++;
					this.dashSpeed = dashSpeed;
					this.dashDistance = dashDistance;
				}
			}
			break;
		}
		update();
	}

	// 画面中央を中心に回転する行動パターンを更新する
	public final void orbit() {
		// 最小半径
		float minRadius = 0;
		// 半径拡大開始までのフレーム数
		int waitTime = 150;
		// 種類42なら待機時間を延長
		if (this.type == 42)
			waitTime = 250;
		// 行動パターンに応じた最小半径
		if (this.pattern == 2) {
			// Any other pattern keeps minRadius 0. With areaWidth 460 it is 200 for pattern 2 and
			// about 262.9 for pattern 3.
			minRadius = this.game.areaWidth / 2.3f;
		} else if (this.pattern == 3) {
			minRadius = this.game.areaWidth / 1.75f;
		}
		// 処理を進行状態に合わせて分岐
		switch (phase) {
		// 移動開始
		case 1:
			// 半径指定
			radius = this.game.speed / 3f * 2;
			// Phase 1 runs once and sets radius to 2/3 of speed.
			phase++;
			timer = 0;
			break;
		// 半径を縮める
		case 2:
			// 半径を減少
			radius -= this.game.areaWidth / 200f;
			// 最小半径に達した
			if (radius <= minRadius) {
				// Example: speed 600 and areaWidth 400 give a start radius of 400 and a step of 2.
				// Pattern 2 (minRadius about 173.9) reaches its minimum after 114 calls.
				phase++;
				timer = 0;
			}
			break;
		// 遠ざかる
		case 3:
			// 半径を拡大
			if (this.pattern == 1) {
				// Pattern 1 grows again at once. Other patterns grow only once timer reaches
				// waitTime: 150, or 250 for type 42.
				radius += this.game.areaWidth / 200f;
			} else {
				if (waitTime <= timer)
					radius += this.game.areaWidth / 200f;
			}
			break;
		}
		// 回転の中心座標
		float originX = this.game.originX2;
		// The rotation centre is the middle of the play area.
		float midX = originX + this.game.areaWidth / 2f;
		float originY = this.game.originY2;
		float midY = originY + this.game.speed / 2f;
		// 種類に応じた角速度
		float angleStep = 2.5f;
		if (this.type == 7)
			angleStep = 3;
		// 回転方向
		if (!this.reversed) {
			// angle moves 2.5 degrees per call, or 3 for type 7. reversed picks the direction and
			// angleOffset sets the starting bearing.
			this.angle += angleStep;
		} else {
			this.angle -= angleStep;
		}
		// ラジアン変換値を取得
		double radian = (this.angle + this.angleOffset) * (Math.PI / 180);
		// X座標を更新
		this.posX = midX + radius * (float) Math.cos(radian) - this.width / 2;
		// Y座標を更新
		this.posY = midY + radius * (float) Math.sin(radian) - this.height / 2;
		update();

	}

	// 移動方向が一定しない行動パターンを更新する
	public final void swing() {
		// 旋回半径
		float orbitRadius = 0;
		// 角度の基準値
		int offset = 0;
		// 左側から登場するか
		boolean leftStart = false;
		// 旋回中心のX座標
		float posX = 0;
		// 旋回中心のY座標
		float posY = 0;
		// 行動パターン
		switch (pattern) {
		case 1:
		case 2:
		case 3:
		case 4:
			// 旋回半径
			orbitRadius = this.game.areaWidth + this.width;
			if (pattern <= 2)
				posY = this.game.originY2 + this.game.speed + this.height * 1.75f;
			else
				posY = this.game.originY2 + this.game.speed + this.height * 0.75f;
			if (pattern == 1 || pattern == 3) {
				posX = this.game.originX2 - this.width;
				// mode is set only when timer is 0. Left starts always use offset 0 and right
				// starts always use offset 180.
				if (timer == 0) {
					this.mode = 1;
					leftStart = true;
					offset = 0;
				} else {
					leftStart = true;
				}
			} else {
				posX = this.game.originX2 + this.game.areaWidth + this.width;
				if (timer == 0) {
					this.mode = 2;
					leftStart = false;
					offset = 180;
				} else {
					leftStart = false;
					offset = 180;
				}
			}
			break;
		}
		// 当たり判定の中心座標が画面の中央よりも左にあるか
		boolean leftSide = false;
		if (this.posX + this.width / 2 < this.game.originX2 + this.game.areaWidth / 2f)
			leftSide = true;
		// 処理を進行状態に合わせて分岐
		switch (phase) {
		// 登場
		case 1:
			// With alpha 1 the orbit advances one degree per call.
			this.alpha = 1;
			if (25 < timer) {
				phase++;
				timer = 0;
				bounceCount = 0;
			}
			break;
		case 2:
			// alpha shrinks to about 0.12 after 20 calls and is then set to 0, so the orbit slows
			// to a halt.
			this.alpha *= 0.9f;
			if (20 < timer) {
				phase++;
				timer = 0;
				this.alpha = 0;
				if (leftSide) {
					// The zigzag starts toward the side the enemy is on, drifting down at
					// speed/1000.
					setVelocity(-(this.game.areaWidth / 1000f), this.game.speed / 1000f);
				} else {
					setVelocity(this.game.areaWidth / 1000f, this.game.speed / 1000f);

				}
			} else {
				if (5 == timer)
					this.mode = 0;
			}
			break;
		case 3:
			if (13 < timer) {
				// Phases 3 to 6 reverse velX every 14 frames, alternating level, rising and
				// falling moves.
				setVelocity(-velX, 0);
				phase++;
				timer = 0;
			}
			break;
		case 4:
			if (13 < timer) {
				setVelocity(-velX, -(this.game.speed / 1000f));
				phase++;
				timer = 0;
			}
			break;
		case 5:
			if (13 < timer) {
				setVelocity(-velX, 0);
				phase++;
				timer = 0;
			}
			break;
		case 6:
			if (13 < timer) {
				// bounceCount goes 0, then 1, then 2, so phases 3 to 6 run three times before the
				// enemy starts to climb.
				if (this.bounceCount == 2) {
					setVelocity(0, -(this.game.speed / 100f));
					phase++;
				} else {
					setVelocity(-velX, this.game.speed / 1000f);
					this.bounceCount++;
					phase = 3;
				}
				timer = 0;
			}
			break;
		case 7:
			// The climb speeds up by 1.05 per call.
			setVelocity(velX, velY * 1.05f);
			if (15 < timer) {
				phase++;
				timer = 0;
			}
			break;
		case 8:
			// The exit follows the same pattern as updatePath phase 4.
			if (leftSide) {
				velX = -(this.game.areaWidth / 200f);
				this.mode = 1;
			} else {
				velX = this.game.areaWidth / 200f;
				this.mode = 2;
			}
			phase++;
			timer = 0;
			break;
		case 9:
			setVelocity(velX * 1.05f, velY * 0.98f);
			if (15 < timer) {
				phase++;
				timer = 0;
			}
			break;
		}
		// 円軌道での移動中
		if (phase <= 2) {
			// 回転方向
			if (leftStart)
				this.angle -= this.alpha;
			else
				this.angle += this.alpha;
			// ラジアン変換値を取得
			double radian = (this.angle + offset) * (Math.PI / 180);
			// X座標を更新
			this.posX = posX + (float) Math.cos(radian) * orbitRadius - this.width / 2;
			// Y座標を更新
			this.posY = posY + (float) Math.sin(radian) * orbitRadius - this.height / 2;
		}
		// The orbit formula repositions the enemy only while phase is at most 2. From phase 3
		// onward only the velocities set above change.
		update();
	}
}
