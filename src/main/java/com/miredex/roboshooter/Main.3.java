package com.miredex.roboshooter;

public class Main extends GameBase {
	public static int cellSize;

	public int boss3Texture;

	private Bullet[] bullets;
	private Crawler[] crawlers;
	private Beam[] beams;
	private Pickup[] debris;
	private Boss3 bombPickup;

	private Player player;

	public int areaWidth;
	public int speed;
	public int originX2;
	public int originY2;
	public int difficulty;
	public boolean running;

	private int animationFrame;
 
	// Fires the boss's beams, debris, bullets and crawlers for the current frame,
	// then checks the player for contact with the boss.
  	private void fireWeapons() {
		// This is the player's centre point, used as the aim target for the boss's shots.
		float playerCenterX = player.x + (Player.width / 2f);
		float playerCenterY = player.y + (Player.height / 2f);

		// The update runs before any boss field is read below, so all spawns use the state it
		// leaves.
		bombPickup.update(playerCenterX, playerCenterY);

		float boss3BulletDamageFlashFrames = bombPickup.playerY;
		float boss3BulletHeight = bombPickup.playerHeight;
		int bossLaserUpdateInterval = speed;

		// Nothing below runs while the boss is inactive or destroyed, including the contact check.
		if (bombPickup.active && !bombPickup.destroyed) {
			// Masking keeps the frame counter in 0..65535 and never negative, so every modulo test
			// below sees a non-negative value; a stateTimer of 65576 gives frame 40.
			animationFrame = bombPickup.stateTimer & 65535;
			// The crosshair flag is raised every 40th frame, only in phases 5, 19, 34 and 35.
			if ((animationFrame%40) == 0 && (bombPickup.phase == 5 || bombPickup.phase == 34 || bombPickup.phase == 35 || bombPickup.phase == 19)) {
				bombPickup.showingCrosshair = true;
			}

			float verticalVelocityLr = 0;
			float verticalVelocityRl = 0;
			if (bombPickup.finished) {
				if (bombPickup.attackMode == 1) {
					if (bombPickup.phase == 5) {
						float boss3BulletX = (bombPickup.playerX + (bombPickup.playerWidth / 2f)) - (cellSize / 2f);
						float boss3BulletY = bombPickup.leftWheelY - (bombPickup.playerHeight / 10f);
						int bossLaserFreeSlotCount = 0;
						// Phase 5 fans five beams into the first five free slots of the 100-slot
						// pool. At speed 300 the first has horizontal speed 1.2 and vertical speed
						// -3.6.
						for (int laser3Slot = 0; laser3Slot < 100; laser3Slot++) {
							if (!beams[laser3Slot].active) {
								if (bossLaserFreeSlotCount == 0) {
									float boss3BossLaser3Velocity = speed / 250f;
									float boss3LaserVy = -(boss3BossLaser3Velocity * 3);
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, verticalVelocityLr, boss3LaserVy, 5, (int) (cellSize * 1.5f), 60);
									bossLaserFreeSlotCount++;
								} else if (bossLaserFreeSlotCount == 1) {
									float boss3BossLaser3Velocity = speed / 275f;
									verticalVelocityLr = -(boss3BossLaser3Velocity * 2);
									float boss3LaserVy = -(boss3BossLaser3Velocity * 3);
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, verticalVelocityLr, boss3LaserVy, 5, (int) (cellSize * 1.5f), 60);
									bossLaserFreeSlotCount++;
								} else if (bossLaserFreeSlotCount == 2) {
									float boss3BossLaser3Velocity = speed / 275f;
									verticalVelocityLr = boss3BossLaser3Velocity * 2;
									float boss3LaserVy = -(boss3BossLaser3Velocity * 3);
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, verticalVelocityLr, boss3LaserVy, 5, (int) (cellSize * 1.5f), 60);
									bossLaserFreeSlotCount++;
								} else if (bossLaserFreeSlotCount == 3) {
									float boss3BossLaser3Velocity = speed / 300f;
									verticalVelocityLr = -(boss3BossLaser3Velocity * 3);
									float boss3LaserVy = -(boss3BossLaser3Velocity * 3);
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, verticalVelocityLr, boss3LaserVy, 5, (int) (cellSize * 1.5f), 60);
									bossLaserFreeSlotCount++;
								} else {
									float boss3BossLaser3Velocity = speed / 300f;
									float boss3LaserVy = -(boss3BossLaser3Velocity * 3);
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, boss3BossLaser3Velocity * 3, boss3LaserVy, 5, (int) (cellSize * 1.5f), 60);
									// finished is cleared only when the fifth beam is placed. With
									// fewer than five free slots it stays set, and the volley is
									// attempted again on a later frame.
									bombPickup.finished = false;
									break;
								}
							}
						}
					} else if (bombPickup.phase == 19) {
						float boss3BulletY = bombPickup.leftWheelY - (bombPickup.playerHeight / 3.5f);
						float boss3BulletVy = -(speed / 50f);
						int beamFreeSlotCount = 0;
						for (int beamSlot = 0; beamSlot < 10; beamSlot++) {
							if (!debris[beamSlot].active) {
								if (beamFreeSlotCount == 0) {
									float boss3BulletX = (bombPickup.playerX + (bombPickup.playerWidth / 2f)) - cellSize;
									debris[beamSlot].spawn(boss3BulletX, boss3BulletY, boss3BulletVy);
									beamFreeSlotCount++;
								} else if (beamFreeSlotCount == 1) {
									float boss3BulletX = bombPickup.playerX + (bombPickup.playerWidth / 2f);
									debris[beamSlot].spawn(boss3BulletX, boss3BulletY, boss3BulletVy);
									beamFreeSlotCount++;
								} else {
									break;
								}
							}
						}
						// From here on the Y is re-aimed for the beam fan. The debris above used
						// the higher height/3.5 offset.
						boss3BulletY = bombPickup.leftWheelY - (bombPickup.playerHeight / 10f);
						float boss3BulletX = (bombPickup.playerX + (bombPickup.playerWidth / 2f)) - (cellSize / 2f);
						int bossLaserBeamFreeSlotCount = 0;
						for (int laser3Slot = 0; laser3Slot < 100; laser3Slot++) {
							if (!beams[laser3Slot].active) {
								if (bossLaserBeamFreeSlotCount == 0) {
									float boss3BossLaser3Velocity = speed / 300f;
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, boss3BossLaser3Velocity * 2, -(boss3BossLaser3Velocity * 3), 5, (int) (cellSize * 1.5f), 30);
									bossLaserBeamFreeSlotCount++;
								} else if (bossLaserBeamFreeSlotCount == 1) {
									float boss3BossLaser3Velocity = speed / 300f;
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, -(boss3BossLaser3Velocity * 2), -(boss3BossLaser3Velocity * 3), 5, (int) (cellSize * 1.5f), 30);
									bossLaserBeamFreeSlotCount++;
								} else if (bossLaserBeamFreeSlotCount == 2) {
									float boss3BossLaser3Velocity = speed / 400f;
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, -(boss3BossLaser3Velocity * 4), -(boss3BossLaser3Velocity * 3), 5, (int) (cellSize * 1.5f), 30);
									bossLaserBeamFreeSlotCount++;
								} else {
									float boss3BossLaser3Velocity = speed / 400f;
									beams[laser3Slot].spawn(boss3BulletX, boss3BulletY, boss3BossLaser3Velocity, boss3BossLaser3Velocity * 4, -(boss3BossLaser3Velocity * 3), 5, (int) (cellSize * 1.5f), 30);
									// Only this fourth beam clears finished. If the pool runs
									// short, the two debris above are spawned again on the next
									// attempt.
									bombPickup.finished = false;
									break;
								}
							}
						}
					}
				} else {
					if (bombPickup.phase == 34 || bombPickup.phase == 35) {
						float boss3BossLaser3SpawnY = bombPickup.leftWheelY - (bombPickup.wheelHeight / 8f);
						float boss3BossLaser3SpawnX;
						if (bombPickup.phase == 34) {
							boss3BossLaser3SpawnX = bombPickup.leftWheelX + (bombPickup.wheelWidth / 1.5f) - (cellSize / 2f);
						} else {
							boss3BossLaser3SpawnX = bombPickup.rightWheelX + (bombPickup.wheelWidth / 2.8f) - (cellSize / 2f);
						}
						int bossLaserBeamFreeSlotCount = 0;
						for (int boss4BossLaser3Slot = 0; boss4BossLaser3Slot < 100; boss4BossLaser3Slot++) {
							if (!beams[boss4BossLaser3Slot].active) {
								if (bossLaserBeamFreeSlotCount == 0) {
									float boss3BossLaser3Velocity = speed / 225f;
									verticalVelocityRl = -(boss3BossLaser3Velocity * 3);
									// verticalVelocityRl is set only by this first beam and reused
									// by the next two, so all three share the vertical speed of
									// speed/225. The first beam's horizontal argument is still the
									// initial 0.
									beams[boss4BossLaser3Slot].spawn(boss3BossLaser3SpawnX, boss3BossLaser3SpawnY, boss3BossLaser3Velocity, verticalVelocityLr, verticalVelocityRl, 5, (int) (cellSize * 1.5f), 60);
									bossLaserBeamFreeSlotCount++;
								} else if (bossLaserBeamFreeSlotCount == 1) {
									float boss3BossLaser3Velocity = speed / 375f;
									verticalVelocityLr = -(boss3BossLaser3Velocity * 3);
									beams[boss4BossLaser3Slot].spawn(boss3BossLaser3SpawnX, boss3BossLaser3SpawnY, boss3BossLaser3Velocity, verticalVelocityLr, verticalVelocityRl, 5, (int) (cellSize * 1.5f), 60);
									bossLaserBeamFreeSlotCount++;
								} else {
									float boss3BossLaser3Velocity = speed / 375f;
									beams[boss4BossLaser3Slot].spawn(boss3BossLaser3SpawnX, boss3BossLaser3SpawnY, boss3BossLaser3Velocity, boss3BossLaser3Velocity * 3, verticalVelocityRl, 5, (int) (cellSize * 1.5f), 60);
									bombPickup.finished = false;
									break;
								}
							}
						}
					}
				}
			}
			// Later blocks reassign beamSizePixels before their own spawns, so this pair of values
			// reaches only the phase 7–8 spread shot.
			int beamSizePixels;
			float beamSpeed;
			if (difficulty == 2) {
				beamSizePixels = 7;
				beamSpeed = -25;
			} else {
				beamSizePixels = 5;
				beamSpeed = -30;
			}
			float beamSpawnY = -(speed / 75f);
			// Phases 7–8 put out one spread shot every second frame while firing, into the first
			// free bullet slot. If all 100 slots are active, nothing spawns that frame.
			if ((animationFrame%2) == 0 && 7 <= bombPickup.phase && bombPickup.phase <= 8 && bombPickup.firing) {
				float beamCentreY;
				float beamCentreX;
				if (bombPickup.phase == 7) {
					beamCentreY = bombPickup.leftWheelY;
					beamCentreX = (bombPickup.leftWheelX + ((bombPickup.auxWidth / 3f) * 2.4f));
				} else {
					beamCentreY = bombPickup.rightWheelY;
					beamCentreX = (bombPickup.rightWheelX + (bombPickup.auxWidth / 3f));
				}
				int beamSlotIndex = 0;
				while (beamSlotIndex < 100) {
					if (!bullets[beamSlotIndex].active) {
						bullets[beamSlotIndex].spread(beamSizePixels, beamCentreX, beamCentreY, beamSpeed, beamSpawnY);
						break;
					}
					beamSlotIndex++;
				}
			}
			// Every 50th frame in phases 13–14, once stateTimer passes 10, three crawlers are
			// launched from the active wheel. Only phase 14 sets the hull flag.
			if ((animationFrame%50) == 0 && 13 <= bombPickup.phase && bombPickup.phase <= 14 && bombPickup.stateTimer > 10) {
				float mathSin;
				float crawlerSpawnX;
				if (bombPickup.phase == 13) {
					mathSin = bombPickup.leftWheelY;
					crawlerSpawnX = (bombPickup.leftWheelX + ((bombPickup.auxWidth / 3f) * 2.4f));
				} else {
					mathSin = bombPickup.rightWheelY;
					crawlerSpawnX = (bombPickup.rightWheelX + (bombPickup.auxWidth / 3f));
				}
				boolean boss3CrawlerHullSpawnEnabled;
				if (bombPickup.phase == 13) {
					boss3CrawlerHullSpawnEnabled = false;
				} else {
					boss3CrawlerHullSpawnEnabled = true;
				}
				// With areaWidth 800 this interval is 8, and the side crawlers below move at -20
				// and +20.
				float crawlerFireInterval = areaWidth / 100f;
				float crawlerFireDelay;
				if (difficulty == 2) {
					beamSizePixels = 7;
					crawlerFireDelay = 1.25f;
				} else {
					beamSizePixels = 6;
					crawlerFireDelay = 1;
				}
				float crawlerSpeed = -(speed / 100f);
				int boss3CrawlerHorizontalSpeed = 0;
				float velocityLr = 0;
				int crawlerSlotsFired = 0;
				while (boss3CrawlerHorizontalSpeed < 100) {
					if (!crawlers[boss3CrawlerHorizontalSpeed].active) {
						if (crawlerSlotsFired == 0) {
							// The first crawler has no sideways speed. The second and third take
							// -areaWidth/40 and +areaWidth/40.
							crawlers[boss3CrawlerHorizontalSpeed].setup(crawlerSpawnX, mathSin, boss3CrawlerHullSpawnEnabled, beamSizePixels, crawlerFireDelay, crawlerFireInterval, 0, velocityLr, crawlerSpeed, 20);
							crawlerSlotsFired++;
						} else if (crawlerSlotsFired == 1) {
							velocityLr = -(areaWidth / 40f);
							crawlers[boss3CrawlerHorizontalSpeed].setup(crawlerSpawnX, mathSin, boss3CrawlerHullSpawnEnabled, beamSizePixels, crawlerFireDelay, crawlerFireInterval, 0, velocityLr, crawlerSpeed, 20);
							crawlerSlotsFired++;
						} else {
							velocityLr = areaWidth / 40f;
							crawlers[boss3CrawlerHorizontalSpeed].setup(crawlerSpawnX, mathSin, boss3CrawlerHullSpawnEnabled, beamSizePixels, crawlerFireDelay, crawlerFireInterval, 0, velocityLr, crawlerSpeed, 20);
							break;
						}
					}
					boss3CrawlerHorizontalSpeed++;
				}
			}
			// Because the frame equals stateTimer in this window, the aimed shots land on frames
			// 24, 27, 30, 33, 36 and 39, six per window.
			if ((animationFrame%3) == 0 && 22 <= bombPickup.stateTimer && bombPickup.stateTimer <= 40 && (bombPickup.phase == 42 || bombPickup.phase == 43)) {
				float boss3BulletY = bombPickup.leftWheelY - (bombPickup.wheelHeight / 11f);
				float boss3BulletX = bombPickup.phase == 42 ? (bombPickup.leftWheelX + (bombPickup.wheelWidth / 1.5f)) - (cellSize / 2f) : (bombPickup.rightWheelX + (bombPickup.wheelWidth / 2.8f)) - (cellSize / 2f);
				float speedFactor;
				if (difficulty == 2) {
					beamSizePixels = 5;
					speedFactor = -40;
				} else {
					beamSizePixels = 3;
					speedFactor = -50;
				}
				// This overwrites the default vertical speed set above. It is the value the
				// suppression defaults start from when this block has run.
				beamSpawnY = -(speed / 200f);
				for (int boss2Spin7BulletSlot = 0; boss2Spin7BulletSlot < 100; boss2Spin7BulletSlot++) {
					if (!bullets[boss2Spin7BulletSlot].active) {
						bullets[boss2Spin7BulletSlot].aimAt(beamSizePixels, boss3BulletX, boss3BulletY, speedFactor, beamSpawnY, bombPickup.targetX, bombPickup.targetY);
						break;
					}
				}
			}
			float boss3SuppressionFireY = bombPickup.auxLeftY + (bombPickup.auxHeight / 5f);
			float boss3SuppressionCentreY = 0;
			float boss3SuppressionCentreX = 0;
			float boss3SuppressionVelocityLr = beamSpeed;
			float boss3SuppressionVerticalSpeed = beamSpawnY;
			int boss3BulletFireInterval;
			if (5 <= bombPickup.phase && bombPickup.phase <= 10) {
				// This picks a random target inside the area: originX2 plus 0 up to areaWidth, and
				// originY2 plus 0 up to the fire height.
				boss3SuppressionCentreX = originX2 + (int) (Math.random() * areaWidth);
				// The fire height still holds its aux-top-plus-height/5 value here, because only
				// the other branches reassign it.
				boss3SuppressionCentreY = originY2 + (int) (Math.random() * boss3SuppressionFireY);
				boss3SuppressionVerticalSpeed = -(speed / 125f);
				if (7 <= bombPickup.phase && bombPickup.phase <= 8) {
					boss3BulletFireInterval = 20;
					if (difficulty == 2) {
						boss3SuppressionVelocityLr = -35;
						beamSizePixels = 9;
					} else {
						boss3SuppressionVelocityLr = -35;
						beamSizePixels = 7;
					}
				} else {
					boss3BulletFireInterval = 30;
					if (difficulty == 2) {
						boss3SuppressionVelocityLr = -35;
						beamSizePixels = 5;
					} else {
						boss3SuppressionVelocityLr = -30;
						beamSizePixels = 3;
					}
				}
			} else if (16 <= bombPickup.phase && bombPickup.phase <= 23) {
				boss3SuppressionVerticalSpeed = -(speed / 150f);
				boss3SuppressionFireY = bombPickup.auxLeftY + (bombPickup.auxHeight / 2f);
				if (difficulty == 2) {
					boss3BulletFireInterval = 20;
					boss3SuppressionVelocityLr = -45;
					beamSizePixels = 9;
					boss3SuppressionCentreX = playerCenterX;
					boss3SuppressionCentreY = playerCenterY;
				} else {
					boss3BulletFireInterval = 20;
					boss3SuppressionVelocityLr = -60;
					beamSizePixels = 7;
					boss3SuppressionCentreX = playerCenterX;
					boss3SuppressionCentreY = playerCenterY;
				}
			} else if (13 <= bombPickup.phase && bombPickup.phase <= 14) {
				boss3SuppressionVerticalSpeed = -(speed / 125f);
				boss3SuppressionFireY = bombPickup.auxLeftY + (bombPickup.auxHeight / 2f);
				boss3BulletFireInterval = 50;
				boss3SuppressionVelocityLr = 0;
				beamSizePixels = 1;
				boss3SuppressionCentreX = playerCenterX;
				boss3SuppressionCentreY = playerCenterY;
			} else if (11 <= bombPickup.phase && bombPickup.phase <= 12) {
				boss3BulletFireInterval = 3;
			} else {
				boss3SuppressionVerticalSpeed = -(speed / 200f);
				boss3SuppressionFireY = bombPickup.auxLeftY + (bombPickup.auxHeight / 2f);
				if (difficulty == 2) {
					boss3BulletFireInterval = 20;
					boss3SuppressionVelocityLr = -35;
					beamSizePixels = 5;
				} else {
					boss3BulletFireInterval = 20;
					boss3SuppressionVelocityLr = -30;
					beamSizePixels = 3;
				}
				// The float cast leaves the result unchanged, since the frame is at most 65535.
				if (((float)animationFrame % 40) == 0) {
					beamSizePixels--;
					boss3SuppressionCentreX = playerCenterX;
					boss3SuppressionCentreY = playerCenterY;
				} else {
					boss3SuppressionVerticalSpeed = -(speed / 125f);
					boss3SuppressionCentreX = playerCenterX;
					boss3SuppressionCentreY = playerCenterY;
				}
			}
			// The interval is 3, 20, 30 or 50 in every branch above, so this modulo never divides
			// by zero. Phases 11–12 set only the interval and are left out of this test, so they
			// never fire here.
			if ((animationFrame%boss3BulletFireInterval) == 0 && ((5 <= bombPickup.phase && bombPickup.phase <= 10) || (13 <= bombPickup.phase && bombPickup.phase <= 14) || (16 <= bombPickup.phase && bombPickup.phase <= 23))) {
				int bossSuppressionFiredCount = 0;
				int bossFireRate = 0;
				while (bossFireRate < 100) {
					if (!bullets[bossFireRate].active) {
						// Each volley is two bullets, from the left and right aux centres, aimed
						// at the same point. The first goes into the first free slot and the
						// second into the next free one.
						if (bossSuppressionFiredCount == 0) {
							float auxCentreX = (bombPickup.auxLeftX + (bombPickup.auxWidth / 2f)) - (cellSize / 2f);
							bullets[bossFireRate].aimAtWithSpeed(beamSizePixels, auxCentreX, boss3SuppressionFireY, boss3SuppressionVelocityLr, boss3SuppressionVerticalSpeed, boss3SuppressionCentreX, boss3SuppressionCentreY, 0);
							bossSuppressionFiredCount++;
						} else {
							float auxCentreX = (bombPickup.auxRightX + (bombPickup.auxWidth / 2f)) - (cellSize / 2f);
							bullets[bossFireRate].aimAtWithSpeed(beamSizePixels, auxCentreX, boss3SuppressionFireY, boss3SuppressionVelocityLr, boss3SuppressionVerticalSpeed, boss3SuppressionCentreX, boss3SuppressionCentreY, 0);
							break;
						}
					}
					bossFireRate++;
				}
			}
			// Every 40th frame in phases 34–35 fires six bullets at the player from orbit offsets
			// 0 to 5. orbitXs and orbitYs must hold at least six entries.
			if ((animationFrame%40) == 0 && 34 <= bombPickup.phase && bombPickup.phase <= 35) {
				float bossSuppressionFireSlot = -(speed / 100f);
				float boss3SpreadAuxTop = bombPickup.auxLeftY;
				float boss3SpreadAuxHeight = bombPickup.auxHeight;
				float boss3SpreadCentreOffsetX;
				if (difficulty == 2) {
					boss3SpreadCentreOffsetX = -40;
					beamSizePixels = 3;
				} else {
					boss3SpreadCentreOffsetX = -30;
					beamSizePixels = 1;
				}
				int bossSuppressionSpreadStep = 0;
				for (int suppressionProbeSlot = 0; suppressionProbeSlot < 100; suppressionProbeSlot++) {
					// The offset is read before the slot is checked, so the step index, and with
					// it the array index, never passes 5.
					float bossSuppressionCentreX = (bombPickup.auxWidth / 2f) - (cellSize / 2f) + bombPickup.orbitXs[bossSuppressionSpreadStep];
					float boss3SpreadProbeY = (bombPickup.auxHeight / 2f) + bombPickup.orbitYs[bossSuppressionSpreadStep];
					if (!bullets[suppressionProbeSlot].active) {
						if (bossSuppressionSpreadStep == 0) {
							bullets[suppressionProbeSlot].aimAtWithSpeed(beamSizePixels, bossSuppressionCentreX, boss3SpreadProbeY, boss3SpreadCentreOffsetX, bossSuppressionFireSlot, playerCenterX, playerCenterY, 0);
							bossSuppressionSpreadStep++;
						} else if (bossSuppressionSpreadStep == 1) {
							bullets[suppressionProbeSlot].aimAtWithSpeed(beamSizePixels, bossSuppressionCentreX, boss3SpreadProbeY, boss3SpreadCentreOffsetX, bossSuppressionFireSlot, playerCenterX, playerCenterY, 0);
							bossSuppressionSpreadStep++;
						} else if (bossSuppressionSpreadStep == 2) {
							bullets[suppressionProbeSlot].aimAtWithSpeed(beamSizePixels, bossSuppressionCentreX, boss3SpreadProbeY, boss3SpreadCentreOffsetX, bossSuppressionFireSlot, playerCenterX, playerCenterY, 0);
							bossSuppressionSpreadStep++;
						} else if (bossSuppressionSpreadStep == 3) {
							bullets[suppressionProbeSlot].aimAtWithSpeed(beamSizePixels, bossSuppressionCentreX, boss3SpreadProbeY, boss3SpreadCentreOffsetX, bossSuppressionFireSlot, playerCenterX, playerCenterY, 0);
							bossSuppressionSpreadStep++;
						} else if (bossSuppressionSpreadStep == 4) {
							bullets[suppressionProbeSlot].aimAtWithSpeed(beamSizePixels, bossSuppressionCentreX, boss3SpreadProbeY, boss3SpreadCentreOffsetX, bossSuppressionFireSlot, playerCenterX, playerCenterY, 0);
							bossSuppressionSpreadStep++;
						} else {
							bullets[suppressionProbeSlot].aimAtWithSpeed(beamSizePixels, bossSuppressionCentreX, boss3SpreadProbeY, boss3SpreadCentreOffsetX, bossSuppressionFireSlot, playerCenterX, playerCenterY, 0);
							break;
						}
					}
				}
			}
			// The crosshair period is 30 in phase 44, and otherwise 35 on difficulty 2 or 45
			// elsewhere; it applies to phases 42–44.
			int boss3CrawlerDeployed = 30;
			if (44 <= bombPickup.phase) {
				boss3CrawlerDeployed = 30;
			} else if (difficulty == 2) {
				boss3CrawlerDeployed = 35;
			} else {
				boss3CrawlerDeployed = 45;
			}
			if (animationFrame % boss3CrawlerDeployed == 0 && 42 <= bombPickup.phase && bombPickup.phase <= 44) {
				bombPickup.showingCrosshair = true;
			}
			// attackMode 3 places six debris at orbit offsets 0 to 5 in the first ten debris
			// slots. finished stays set until the sixth is placed.
			if (bombPickup.finished && bombPickup.attackMode == 3) {
				float boss3CrawlerClusterOrbitCentreX = -(speed / 50f);
				int crawlerDeployIndex = 0;
				for (int crawlerSlot = 0; crawlerSlot < 10; crawlerSlot++) {
					float boss3CrawlerOrbitSpawnX = (bombPickup.auxWidth / 2f) - (cellSize / 2f) + bombPickup.orbitXs[crawlerDeployIndex];
					float boss3CrawlerOrbitSpawnY = -(bombPickup.auxHeight / 2f) + bombPickup.orbitYs[crawlerDeployIndex];
					if (!debris[crawlerSlot].active) {
						if (crawlerDeployIndex == 0) {
							debris[crawlerSlot].spawn(boss3CrawlerOrbitSpawnX, boss3CrawlerOrbitSpawnY, boss3CrawlerClusterOrbitCentreX);
							crawlerDeployIndex++;
						} else if (crawlerDeployIndex == 1) {
							debris[crawlerSlot].spawn(boss3CrawlerOrbitSpawnX, boss3CrawlerOrbitSpawnY, boss3CrawlerClusterOrbitCentreX);
							crawlerDeployIndex++;
						} else if (crawlerDeployIndex == 2) {
							debris[crawlerSlot].spawn(boss3CrawlerOrbitSpawnX, boss3CrawlerOrbitSpawnY, boss3CrawlerClusterOrbitCentreX);
							crawlerDeployIndex++;
						} else if (crawlerDeployIndex == 3) {
							debris[crawlerSlot].spawn(boss3CrawlerOrbitSpawnX, boss3CrawlerOrbitSpawnY, boss3CrawlerClusterOrbitCentreX);
							crawlerDeployIndex++;
						} else if (crawlerDeployIndex == 4) {
							debris[crawlerSlot].spawn(boss3CrawlerOrbitSpawnX, boss3CrawlerOrbitSpawnY, boss3CrawlerClusterOrbitCentreX);
							crawlerDeployIndex++;
						} else {
							debris[crawlerSlot].spawn(boss3CrawlerOrbitSpawnX, boss3CrawlerOrbitSpawnY, boss3CrawlerClusterOrbitCentreX);
							bombPickup.finished = false;
							break;
						}
					}
				}
			}
			// Contact is checked only while the player is active, alive, not flashing and not
			// firing. A nonzero hitTest result damages the boss by that amount and the player by a
			// fixed 5.
			if (Player.active && !Player.dead && !player.flashing && !player.firing) {
				int boss3BulletDamage = bombPickup.hitTest(player.hitLeft,player.hitTop,player.hitRight,player.hitBottom);
				if (boss3BulletDamage != 0) {
					bombPickup.takeDamage(boss3BulletDamage, 0);
					player.takeDamage(5);
				}
			}
		}
	}

}
