/*
 * Moves one enemy through a set of scripted movement routines, each a per-call state machine keyed
 * on phase and varied by pattern. Every routine reads the play-area metrics originX2, originY2,
 * areaWidth and speed from game, where originY2 + speed bounds posY the way originX2 + areaWidth
 * bounds posX. Each routine steers by calling setVelocity or by writing posX/posY directly, and
 * always ends by calling update(). Waits compare timer against thresholds; these methods only
 * reset timer to 0 on a phase change and never increment it, so every wait depends on timer
 * advancing between calls. Phases start at 1, and a phase value with no matching case only reaches
 * update(), which is how each routine finishes.
 */
package com.miredex.roboshooter;

public final class Enemy {
	public float posX, posY;//左の座標
	public float velX, velY;//移動量
	public float width, height;//敵のサイズ
	/**
	 * Frame index tables, one per animation state; none of the movement methods below read them.
	 */
	public final int [][] frameIndexes;
	public final int [][] idleFrames;
	public final int [][] moveFrames;
	public final int [][] attackFrames;
	public final int [][] hitFrames;
	public final int [][] deathFrames;
	public final int [][] chargeFrames;
	public final int [][] turnFrames;
	public final int [][] fireFrames;
	public final int [][] flashFrames;
	public final int [][] spawnFrames;
	public final int [][] exitFrames;
	public final int [][] extraFrames;
	public int timer;//敵の行動を時間で制御する変数
	public int phase;//行動の段階
	/**
	 * Selects a variant inside a movement method; a value a method has no case for leaves that
	 * method's thresholds at 0.
	 */
	public int pattern;
	public boolean isFacingLeft;
	public boolean isInvincible;
	public boolean flashOn;
	/**
	 * Counts the extra invincible cycles in updateShooting; it is reset in phase 1, and the 3-6
	 * cycle repeats while it is at most 1, so it runs twice more.
	 */
	private int bombCount;
	/**
	 * Chosen as 1, 2 or 3 by pattern just before each invincible window in updateShooting.
	 */
	public int effectVariant;
	/**
	 * Orbit angle in degrees for moveOrbit patterns 3-6; nothing here resets it, so a new orbit
	 * continues from its last value.
	 */
	private float angle;
	/**
	 * Degrees added to or taken from angle per call while an orbit is being positioned.
	 */
	private float angleStep2;
	/**
	 * Sine phase in degrees for the sway in moveOrbit patterns 1 and 2; reset in phase 1.
	 */
	private float arcAngle;
	/**
	 * Pause count in updateBouncing before a diagonal run starts.
	 */
	private int bounceCount2;
	/**
	 * Number of completed loops in moveZigzag; the exit happens when it equals the loop limit for
	 * the pattern.
	 */
	private int comboTimer;
	/**
	 * Number of bounce rounds finished in updateBouncing; five rounds end the bouncing.
	 */
	private int roundCount;
	/**
	 * Number of repeated side-to-side cycles in updateSweep.
	 */
	private int enemyTotal;
	/**
	 * Number of repeated dash loops in updateStrafe.
	 */
	private int loopCount;
	/**
	 * Supplies the area metrics and difficulty read by every movement method.
	 */
	private Main game;

	/**
	 * Rises, slows and stops, then traces repeated rectangular loops by flipping velX each leg,
	 * and leaves on a pattern-specific exit.
	 */
	public final void moveZigzag() {
		int i;
		float f1;
		float f2;
		// f1 is the line where slowing begins and f2, nearer originY2, the line where the enemy
		// stops; with originY2 = 0 and speed = 700, pattern 1 gives f1 = 475 and f2 = 350.
		switch (this.pattern) {
			case 1:
				f1 = this.game.originY2 + this.game.speed / 7.0F * 4.75F;
				f2 = this.game.originY2 + this.game.speed / 7.0F * 3.5F;
				// i is the number of loops before exit: pattern 1 gives 5, or 2 when isFacingLeft,
				// which phase 8 sets when it hands pattern 2 or 3 over to pattern 1.
				i = this.isFacingLeft ? 2 : 5;
				break;
			case 2:
			case 3:
				f1 = this.game.originY2 + this.game.speed / 7.0F * 5.75F;
				f2 = this.game.originY2 + this.game.speed / 7.0F * 4.5F;
				i = 2;
				break;
			default:
				i = 0;
				f1 = f2 = 0.0F;
				break;
		} 
		
		switch (this.phase) {
			case 1:
				// posY falls toward originY2 here: below f1 velY decays 2.5% per call, and below
				// f2 the enemy stops.
				if (this.posY < f2) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} else if (this.posY < f1) {
					this.velY *= 0.975F;//移動速度を減速させる
					setVelocity(this.velX, this.velY);//移動させる
				}
				// Cleared on every phase 1 call, so a fresh pattern 1 enemy uses the 5-loop limit.
				this.isFacingLeft = false;
				break;
			case 2:
				// Starts the first diagonal leg, with velX = -areaWidth/1000 and velY =
				// speed/1000, and resets the loop count.
				if (5 < this.timer) {
					setVelocity(-this.game.areaWidth / 1000.0F, 
							this.game.speed / 1000.0F);
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
					this.comboTimer = 0;
				} 
				break;
			case 3:
				// The leg lasts 10 calls on the first loop and on the exit loop and 20 otherwise;
				// each leg end reverses velX and zeroes velY.
				if (((this.comboTimer == 0 || this.comboTimer == i) ? 10 : 20) < this.timer) {
					setVelocity(-this.velX, 0.0F);
					// When the loop count reaches the limit, the exit velocity replaces the
					// reversed one and phase 7 takes over.
					if (this.comboTimer == i) {
						if (this.pattern == 1) {
							setVelocity(0.0F, -(this.game.speed / 100.0F));
						} else if (this.pattern == 2) {
							setVelocity(this.game.areaWidth / 200.0F, -(this.game.speed / 250.0F));
						} else if (this.pattern == 3) {
							setVelocity(-(this.game.areaWidth / 200.0F), -(this.game.speed / 250.0F));
						} 
						this.phase = 7;
					} else {
						this.phase++;
					} 
					this.timer = 0;//待機タイマーを０にする
				} 				
				break;
			// Phases 4, 5 and 6 each reverse velX after 20 calls, with 4 adding velY = -speed/1000
			// and 6 adding +speed/1000, so a loop returns to its starting height.
			case 4:
				if (20 < this.timer) {
					setVelocity(-this.velX, 
							-(this.game.speed / 1000.0F));
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 5:
				if (20 < this.timer) {
					setVelocity(-this.velX, 0.0F);
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 6:
				if (20 < this.timer) {
					setVelocity(-this.velX, this.game.speed / 1000.0F);
					// Counts the loop just finished before phase 3 decides whether to exit.
					this.comboTimer++;
					this.phase = 3;
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 7:
				// Pattern 1 speeds its exit 2% per call and stops at phase 99, which no case
				// handles; other patterns speed velX 1% per call for 40 calls.
				if (this.pattern == 1) {
					setVelocity(this.velX, this.velY * 1.02F);
					if (15 < this.timer) {
						this.phase = 99;
						this.timer = 0;//待機タイマーを０にする
					} 
				} else {
					setVelocity(this.velX * 1.01F, this.velY);
					if (40 < this.timer) {
						this.phase++;//phsaeをふやす
						this.timer = 0;//待機タイマーを０にする
					} 
				} 
				break;
			case 8:
				// Damps both velocities 5% per call, then restarts the loop as pattern 1 facing
				// left, so it exits after 2 more loops.
				setVelocity(this.velX * 0.95F, this.velY * 0.95F);
				if (20 < this.timer) {
					this.phase = 2;
					this.timer = 0;//待機タイマーを０にする
					setVelocity(0.0F, 0.0F);
					this.pattern = 1;
					this.isFacingLeft = true;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Either sways side to side while rising (patterns 1-2) or swings along a large circle around
	 * a pivot outside the area (patterns 3-6), then flies off.
	 */
	public final void moveOrbit() {
		float f1;
		float f2;
		float f3;
		float f4;
		float f5;
		float f6;
		// f4 centers the enemy horizontally, f5 is the rise per call, f6 the sway step in degrees,
		// and f3 the sway amplitude, whose sign makes pattern 2 start toward the opposite side.
		switch (this.pattern) {
			case 1:
				f4 = this.game.originX2 + this.game.areaWidth / 2.0F - this.width / 2.0F;//画面の中心座標
				f5 = this.game.speed / 125.0F;
				f6 = 4.0F;
				f3 = this.game.areaWidth / 3.0F;
				break;
			case 2:
				f4 = this.game.originX2 + this.game.areaWidth / 2.0F - this.width / 2.0F;
				f5 = this.game.speed / 125.0F;
				f6 = 4.0F;
				f3 = -(this.game.areaWidth / 3.0F);
				break;
			default:
				f4 = f5 = f6 = f3 = 0.0F;
				break;
		} 
		switch (this.pattern) {
			case 1:
			case 2:
				switch (this.phase) {
					case 1:
						this.arcAngle = 0.0F;
						// Places the enemy at originX2 and at the originY2 + speed edge before
						// swaying begins.
						this.posX = this.game.originX2;
						this.posY = this.game.originY2 + this.game.speed;
						this.phase++;
						this.timer = 0;
						update();
						return;
					case 2:
						// At 4 degrees per call one full sway takes 90 calls; posX is set
						// directly, so velX plays no part here.
						this.arcAngle += f6;
						f1 = (float)(Math.sin(this.arcAngle * 3.141592653589793D / 180.0D) * f3 + f4);
						this.posY += -f5;
						this.posX = f1;
						update();
						return;
          }
        update();
				return;
			case 3:
			case 4:
			case 5:
			case 6:
				// The pivot lies one enemy height beyond the originY2 + speed edge; the radius f1
				// is areaWidth plus width for patterns 5-6 and minus width otherwise.
				f2 = this.game.originY2 + this.game.speed + this.height;
				f1 = (this.pattern == 5 || this.pattern == 6) ? (
						this.game.areaWidth + this.width) : (
						this.game.areaWidth - this.width);
				int i = 0;//0なら角度を増やし、それ以外なら減らす
				int j = 0;
				// Patterns 4 and 6 pivot left of the area and turn the angle down; 3 and 5 pivot
				// right, add 180 degrees and turn it up, mirroring the same arc.
				if (this.pattern == 4 || this.pattern == 6) {
					f3 = this.game.originX2 - this.width;
					i = 1;
				} else if (this.pattern == 3 || this.pattern == 5) {
					f3 = this.game.originX2 + this.game.areaWidth + this.width;
					j = 180;
				} 
				switch (this.phase) {
					case 1:
						// Turns 1.25 degrees per call for 30 calls (20 for patterns 5-6).
						this.angleStep2 = 1.25F;
						if (((this.pattern == 5 || this.pattern == 6) ? 20 : 30) < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 2:
						// The step shrinks 10% per call, easing the swing to a halt over 20 calls.
						this.angleStep2 *= 0.9F;
						if (20 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 3:
						// A zero step keeps the position block from moving the enemy, so it hovers
						// for 150 calls before taking off.
						this.angleStep2 = 0.0F;
						if (150 < this.timer) {
							setVelocity(0.0F, -(this.game.speed / 100.0F));
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 4:
						setVelocity(this.velX, this.velY * 1.05F);
						if (5 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 5:
						// Pushes the enemy away from the area's center, toward whichever side its
						// center is on.
						if (this.posX + this.width / 2.0F < this.game.originX2 + this.game.areaWidth / 2.0F) {
							this.velX = -(this.game.areaWidth / 200.0F);
						} else {
							this.velX = this.game.areaWidth / 200.0F;
						} 
						this.phase++;
						this.timer = 0;
						break;
					case 6:
						setVelocity(this.velX * 1.05F, this.velY * 0.975F);
						if (15 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
				} 
				// Position is computed from the angle only up to phase 3; afterwards velocity
				// alone moves the enemy, and on the call that enters phase 4 this block is already
				// skipped.
				if (this.phase <= 3) {
					if (i == 0) {
						this.angle += this.angleStep2;
					} else {
						this.angle -= this.angleStep2;
					} 
					double d = 0.017453292519943295D * (j + this.angle);//ラジアン
					this.posX = (float)Math.cos(d) * f1 + f3 - this.width / 2.0F;
					this.posY = f1 * (float)Math.sin(d) + f2 - this.height / 2.0F;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Pauses in a rhythm, then bounces diagonally inside the area for 300 calls, repeating until
	 * five rounds end in the central region, then leaves.
	 */
	public final void updateBouncing() {
		int b;
		float f;
		// Difficulty 2 raises the bounce speed from speed/100 to speed/90.
		if (this.game.getDifficulty() == 2) {
			f = this.game.speed / 90.0F;
		} else {
			f = this.game.speed / 100.0F;
		} 
		switch (this.phase) {
			case 1:
				// Waits 150 calls, stops and clears both counters before the first round.
				if (150 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
					this.roundCount = 0;
					this.bounceCount2 = 0;
				} 
				break;
			case 2:
				if (12 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 3:
				// Phases 2 and 3 alternate 12- and 10-call waits; after four repeats phase 3
				// launches at once on its next call.
				if (10 < this.timer && this.bounceCount2 < 4) {
					this.bounceCount2++;
					this.phase = 2;
					this.timer = 0;
					break;
				} 
				if (4 <= this.bounceCount2) {
					// b is 0-9: 0, 2 and 4 give (-f, +f); 6 and 8 give (+f, +f); 1 and 3 give (+f,
					// -f); 5, 7 and 9 give (-f, -f).
					b = (int)(Math.random() * 10.0D);
					if (b % 2 == 0) {
						if (b < 5) {
							this.velX = -f;
							this.velY = f;
						} else {
							this.velX = f;
							this.velY = f;
						} 
					} else if (b < 5) {
						this.velX = f;
						this.velY = -f;
					} else {
						this.velX = -f;
						this.velY = -f;
					} 
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				// A velocity component reverses whenever the box lies past the matching area edge.
				if (this.posX > this.game.areaWidth + this.game.originX2 - this.width || this.posX < this.game.originX2)
					this.velX = -this.velX; 
				if (this.posY > this.game.originY2 + this.game.speed - this.height || this.posY < this.game.originY2)
					this.velY = -this.velY; 
				if (300 < this.timer) {
					// A round ends only with the box fully inside the middle band; with originY2 =
					// 0 and speed = 1000 that needs posY at least 500 and posY + height at most
					// 900, plus 10%-90% of the width. Otherwise bouncing continues.
					if (this.roundCount < 5) {
						if (this.game.originY2 + this.game.speed / 2.0F <= this.posY && this.posY + this.height <= this.game.originY2 + 
									this.game.speed / 10.0F * 9.0F && this.game.originX2 + 
									this.game.areaWidth / 10.0F <= this.posX && this.posX + this.width <= this.game.originX2 + 
									this.game.areaWidth / 10.0F * 9.0F) {
							this.timer = 0;
							setVelocity(0.0F, 0.0F);
							this.phase = 2;
							this.roundCount++;
							this.bounceCount2 = 0;
						} 
						break;
					} 
					// After five rounds the enemy only needs to be at least halfway down before
					// stopping.
					if (this.game.originY2 + this.game.speed / 2.0F <= this.posY) {
						this.timer = 0;
						this.phase++;
					} 
				} 
				break;
			case 5:
				setVelocity(0.0F, 0.0F);
				if (60 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 6:
				// Sets the leaving velocity once and moves to phase 7, which has no case.
				setVelocity(0.0F, this.game.speed / 100.0F);
				this.phase++;
				break;
		} 
		
		update();
	}

	/**
	 * Only advances phases for pattern 1, waiting for a height line and then 10 calls; it never
	 * changes velocity itself.
	 */
	public final void updateApproach() {
		switch (this.pattern) {
			case 1:
				switch (this.phase) {
					case 1:
						// The threshold is six-sevenths of originY2 + speed, with originY2 inside
						// the sum.
						if (this.posY < (this.game.originY2 + this.game.speed) / 7.0F * 6.0F) {
							this.phase++;
							this.timer = 0;
						} 
						update();
						return;
					case 2:
						if (10 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						update();
						return;
          }
        update();
				return;
		} 
		update();
	}

	/**
	 * Glides to a stop, then alternates 15-call gaps with 35-call invincible windows six times,
	 * and leaves.
	 */
	public final void updateShooting() {
		float f1;
		float f2;
		switch (this.phase) {
			case 1:
				// Cleared on every phase 1 call, so the counter and flag start fresh for the
				// cycle.
				this.bombCount = 0;
				this.isInvincible = false;
				int i = 0;
				switch (this.pattern) {
					case 1:
					case 3:
						f1 = this.game.originY2 + this.game.speed / 7.0F * 4.75F;
						f2 = this.game.originY2 + this.game.speed / 7.0F * 6.0F;
						i = 130;
						break;
					case 2:
					case 4:
					case 5:
						f1 = this.game.originY2 + this.game.speed / 7.0F * 4.25F;
						f2 = this.game.originY2 + this.game.speed / 7.0F * 5.5F;
						i = 130;
						break;
					default:
						f2 = f1 = 0.0F;
            break;
        }
				// The enemy stops on reaching f1 or after 130 calls; an unhandled pattern leaves
				// f1, f2 and i at 0, so it stops once timer exceeds 0.
				if (this.posY < f1 || i < this.timer) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} else if (this.posY < f2) {
					this.velY *= 0.975F;//速度を減速させる
					setVelocity(this.velX, this.velY);
				}
				
				break;
			case 2:
				if (15 < this.timer) {
					this.isInvincible = true;
					// Patterns 1-2 use variant 2 in these windows and 1 in phase 4's; 3-4 swap
					// that order; any other pattern uses 3 for both.
					this.effectVariant = (this.pattern == 1 || this.pattern == 2) ? 2 : (
							(this.pattern == 3 || this.pattern == 4) ? 1 : 3);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 3:
				if (35 < this.timer) {
					this.isInvincible = false;
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 4:
				if (15 < this.timer) {
					this.isInvincible = true;
					this.effectVariant = (this.pattern == 1 || this.pattern == 2) ? 1 : (
							(this.pattern == 3 || this.pattern == 4) ? 2 : 3);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 5:
				if (35 < this.timer) {
					this.isInvincible = false;
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 6:
				// Returning to phase 3 while the count is 0 or 1 adds two more cycles, for six
				// invincible windows in all.
				if (this.bombCount <= 1) {
					if (15 < this.timer) {
						this.isInvincible = true;
						this.effectVariant = (this.pattern == 1 || this.pattern == 2) ? 2 : (
								(this.pattern == 3 || this.pattern == 4) ? 1 : 3);
						this.phase = 3;
						this.timer = 0;
						this.bombCount++;
					} 
					break;
				} 
				this.isInvincible = false;
				this.phase++;
				this.timer = 0;
				break;
			case 7:
				if (15 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 8:
				// Leaves at speed/150 toward originY2 and ends at phase 9, which no case handles.
				setVelocity(0.0F, -(this.game.speed / 150.0F));
				this.phase++;
				this.timer = 0;
				break;
		} 
		
		update();
	}

	/**
	 * Rises and settles, then runs four loops of six flash-then-dash moves across the area, and
	 * leaves.
	 */
	public final void updateStrafe() {
		// i is the length of each flash-and-aim wait: 25 calls on difficulty 2, 20 otherwise.
		int i = (this.game.getDifficulty() == 2) ? 25 : 20;

		switch (this.phase) {
			case 1:
				setVelocity(0.0F, -(this.game.speed / 50.0F));
				this.phase++;
				this.timer = 0;
				this.loopCount = 0;
				this.flashOn = false;
				break;
			case 2:
				// Decays the initial -speed/50 rise 2% per call for 80 calls.
				setVelocity(0.0F, this.velY * 0.98F);
				if (80 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
					this.loopCount = 0;
				} 
				break;
			case 3:
				if (60 < this.timer) {
					// A short slide left at areaWidth/80, mirrored by phase 17's slide right.
					setVelocity(-(this.game.areaWidth / 80.0F), 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (21 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 5:
				// flashOn is true from i/4 up to 3i/4; with i = 20 that is timer 5 through 14, and
				// off from 15 until the dash.
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					// Each dash starts at areaWidth/50 and decays 2% per call for 28 calls, to
					// about 57% of its start; dashes alternate direction so a loop ends near its
					// start column.
					setVelocity(this.game.areaWidth / 50.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 6:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 7:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					setVelocity(-(this.game.areaWidth / 50.0F), 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 8:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 9:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					// This dash adds -speed/200, which phase 10 keeps, and phase 15 adds
					// +speed/200, so the two vertical drifts cancel within a loop.
					setVelocity(this.game.areaWidth / 50.0F, -(this.game.speed / 200.0F));
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 10:
				setVelocity(this.velX * 0.98F, this.velY);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 11:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					setVelocity(-(this.game.areaWidth / 50.0F), 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 12:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 13:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					setVelocity(this.game.areaWidth / 50.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 14:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 15:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					setVelocity(-(this.game.areaWidth / 50.0F), this.game.speed / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 16:
				setVelocity(this.velX * 0.98F, this.velY);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.timer = 0;
					// Going back to phase 5 while the count is below 3 gives four loops in all.
					if (this.loopCount < 3) {
						this.phase = 5;
						this.loopCount++;
						break;
					} 
					this.phase++;
					this.loopCount = 0;
				} 
				break;
			case 17:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					setVelocity(this.game.areaWidth / 80.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 18:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (21 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 19:
				if (i / 4.0F <= this.timer && this.timer < i / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (i / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (i < this.timer) {
					// The last flash ends in a vertical exit at speed/200, and phase 20 has no
					// case.
					setVelocity(0.0F, this.game.speed / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Rises to the middle line, then sweeps edge to edge in a zigzag six times, returns to the
	 * center and leaves.
	 */
	public final void updateSweep() {
		switch (this.phase) {
			case 1:
				setVelocity(0.0F, -(this.game.speed / 200.0F));
				this.phase++;
				this.timer = 0;
				this.enemyTotal = 0;
				break;
			case 2:
				// Stops once halfway between originY2 and originY2 + speed.
				if (this.posY < this.game.originY2 + this.game.speed / 2.0F) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
					this.enemyTotal = 0;
				} 
				break;
			case 3:
				if (60 < this.timer) {
					setVelocity(-(this.game.areaWidth / 100.0F), 
							-(this.game.speed / 200.0F));
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				// Phases 4-7 turn at the left edge (posX below originX2) and the right edge (posX
				// past areaWidth minus width); rightward legs are level and leftward legs
				// alternate -speed/200 and +speed/200.
				if (this.posX < this.game.originX2) {
					setVelocity(this.game.areaWidth / 100.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 5:
				if (this.posX > this.game.areaWidth + this.game.originX2 - this.width) {
					setVelocity(-(this.game.areaWidth / 100.0F), 
							this.game.speed / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 6:
				if (this.posX < this.game.originX2) {
					setVelocity(this.game.areaWidth / 100.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 7:
				if (this.posX > this.game.areaWidth + this.game.originX2 - this.width) {
					setVelocity(-(this.game.areaWidth / 100.0F), 
							-(this.game.speed / 200.0F));
					this.timer = 0;
					// Returning to phase 4 while the count is below 5 runs phases 4-7 six times in
					// all.
					if (this.enemyTotal < 5) {
						this.enemyTotal++;
						this.phase = 4;
						break;
					} 
					this.phase++;
				} 
				break;
			case 8:
				// Keeps the last leftward velocity until the enemy passes the horizontal center,
				// then stops.
				if (this.posX < this.game.originX2 + this.game.areaWidth / 2.0F - this.width / 2.0F) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 9:
				if (60 < this.timer) {
					setVelocity(0.0F, this.game.speed / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Slows as it nears a stop line, holds for 360 calls, then leaves with growing speed.
	 */
	public final void updateDescent() {
		float f1;
		int i;
		// i is the time limit for phase 1 and f1 the slowing line as a fraction of speed; an
		// unhandled pattern leaves both at 0, so it stops once timer exceeds 0.
		switch (this.pattern) {
			case 1:
				i = 40;
				f1 = this.game.speed / 10.0F * 9.0F;
				break;
			case 2:
				i = 35;
				f1 = this.game.speed / 10.0F * 9.5F;
				break;
			case 3:
				i = 45;
				f1 = this.game.speed / 10.0F * 8.75F;
				break;
			default:
				f1 = 0.0F;
				i = 0;
				break;
		} 
		
		switch (this.phase) {
			case 1:
				// The time limit stops the enemy even if it never reaches the slowing line.
				if (i < this.timer) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;
					this.timer = 0;
					break;
				} 
				// For pattern 1 with speed = 1000, velY decays 5% per call once posY is below
				// originY2 + 900.
				if (this.posY < f1 + this.game.originY2)
					setVelocity(this.velX, this.velY * 0.95F);
				break;
			case 2:
				// Passes straight through, resetting timer for the 360-call hold.
				this.phase++;
				this.timer = 0;
				break;
			case 3:
				if (360 < this.timer) {
					setVelocity(0.0F, this.game.speed / 100.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				// The exit velocity grows 5% per call for 10 calls, then phase 5 has no case.
				setVelocity(this.velX, this.velY * 1.05F);
				if (10 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
		} 
		
		update();
	}
	
}
