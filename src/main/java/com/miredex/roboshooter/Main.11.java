package com.miredex.roboshooter;

public class Main extends GameBase {
	//
	// *** GLOBALS & VARS ***
	//
	public int sw;
	public int sh;
	public int currentMs;
	public boolean gameOver;
	public long phaseTicks;				// ticks spent in the current phase
	public boolean isLoading;
	private Hud hud;
	private GameState gameState;
	private int phaseStep;				// sub phase
	public int areaWidth;
	public int speed;
	public int originX2;				// origins
	public int originY2;
	public float scale;
	private int levelId;
	public int phase;					// main phase
	public boolean running;
	SceneManager sceneManager;
	private boolean started;
	private boolean scrolling;
	/**
	 * Gates the edge volleys of phases 3 and 5. Phases 1, 3 and 5 clear it when they exit.
	 */
	private boolean bossActive;
	
	//
	// *** PHASE UPDATE ***
	//
	// Steps the scripted stage: each phase spawns by timer and sub phase,
	// then resets both and moves on to the next phase.
	private void updatePhase()
	{
		// update phases...
		switch (phase) 
		{
			case 1:
			{
				// The stage script stays here until started is set. Its exit clears bossActive, so
				// phase 3 begins with no boss spawns.
				if (started)
				{
					phaseStep = 0; 
					// phaseTicks is reset to 0 here, but the increment after the switch makes it 1
					// before the next phase first runs. So a "phaseTicks % 5 == 0" test in the new
					// phase first passes at tick 5, not on entry.
					phaseTicks = 0;
					phase++;
					bossActive = false;
				}
				break;
			}
			case 2:
			{
				if (phaseTicks % 5 == 0 && phaseStep < 12) 
				{						
					if (phaseStep == 0) 
					{
						float y = originY2 + speed - (Metrics.scaleFactor * 2);
						// originX2 + areaWidth is the right edge. originX2 - scaleFactor below is
						// one scaleFactor left of the area, so the two pairs come in from opposite
						// sides.
						float x = originX2 + areaWidth;
						
						spawnParticle(x, y, 0, 1);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 1);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 4);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 4);
					} 
					else if (phaseStep == 4) 
					{
						float y = originY2 + speed - (Metrics.scaleFactor * 2.5f);
						float x = originX2 + areaWidth;
						
						spawnParticle(x, y, 0, 2);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 2);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 5);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 5);
					} 
					else if (phaseStep == 8) 
					{
						float y = originY2 + speed - (Metrics.scaleFactor * 4.0f);
						float x = originX2 + areaWidth;
						
						spawnParticle(x, y, 0, 3);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 3);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 6);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 6);
					}
				}
					
				// The exit needs both conditions: sub phase 12 or later and more than 50 ticks in
				// this phase.
				if (phaseStep >= 12 && phaseTicks > 50) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 3:
			{
				if (phaseStep == 0)
					spawnEnemyShot(originX2 + areaWidth / 10.0f, originY2 + speed + Metrics.maxSpeed, -(speed / 100.0f), 2);
					
				// The float divisor keeps the fraction: speed 150 gives a velY of -2.0. speed 100
				// gives -1.33, where integer division would give -1.
				float velY = -(speed / 75.0f);
				float x, y;
					
				// Seven eighths across the area, pulled back by one scaleFactor. With areaWidth
				// 800 and scaleFactor 20 this gives originX2 + 680.
				x = originX2 + ((areaWidth / 8.0f) * 7 - Metrics.scaleFactor);
				y = originY2 + speed + Metrics.scaleFactor;
					
				if (phaseTicks % 7 == 0 && phaseTicks >= 100 && phaseStep > 0 && phaseStep < 6) 						
					spawnRandomParticle(x, y, velY, 6);
					
				// bossActive is set before the edge-spawn test below, so the right-edge volley can
				// start on the same tick it turns on. It is triggered either by 250 ticks or by a
				// clear field at sub phase 6.
				if (phaseTicks >= 250 || (!hasEnemies() && 6 == phaseStep))
					bossActive = true;
					
				// right edge
				if (phaseTicks % 5 == 0 && bossActive && 6 <= phaseStep && phaseStep < 12) 
				{						
					float xx = originX2 + areaWidth;
										
					if (phaseStep == 6) 
					{
						spawnParticle(xx, originY2 + speed - (Metrics.scaleFactor * 2), 0, 1);
						spawnParticle(xx, originY2 + speed - (Metrics.scaleFactor * 3), 0, 1);								
					} 
					else if (phaseStep == 8) 
					{
						spawnParticle(xx, originY2 + speed - (Metrics.scaleFactor * 2.5f), 0, 2);
						spawnParticle(xx, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 2);
					} 
					else if (phaseStep == 10) 
					{
						spawnParticle(xx, originY2 + speed - (Metrics.scaleFactor * 2), 0, 3);
						spawnParticle(xx, originY2 + speed - (Metrics.scaleFactor * 3), 0, 3);	
					}
				}
				
				if (phaseStep >= 12) 
				{					
					// Volleys only come while no enemy is alive, so a surviving enemy pauses the
					// pattern but not the timer. Past 450 ticks the phase ends whether or not the
					// pattern finished.
					if (!hasEnemies() && phaseTicks < 425)
					{
						if (phaseTicks % 5 == 0)
						{
							// Sub phases 12, 18..20 and 24..26 spawn types 8..10, and 15..17 and
							// 21..23 spawn types 11..13. Sub phases 13 and 14 spawn nothing.
							if (phaseStep == 12 || (18 <= phaseStep && phaseStep < 21) || (24 <= phaseStep && phaseStep < 27)) 
							{							
								spawnParticle(0, 0, 0, 8);
								spawnParticle(0, 0, 0, 9);
								spawnParticle(0, 0, 0, 10);
							} 
							else if ((15 <= phaseStep && phaseStep < 18) || (21 <= phaseStep && phaseStep < 24)) 
							{	
								spawnParticle(0, 0, 0, 11);
								spawnParticle(0, 0, 0, 12);
								spawnParticle(0, 0, 0, 13);	
							} 
						}
						
						if (27 <= phaseStep && !hasEnemies())
							phaseTicks += 425;
					}
					
					// next phase ...
					if (phaseTicks > 450) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						bossActive = false;
						phase++;
					}
				}
				break;
			}
			case 4:
			{
				if (phaseTicks % 10 == 0 && phaseStep < 18) 
				{						
					float x = originX2 + areaWidth;
					float y = originY2 + speed - Metrics.gravity;
						
					spawnRandomParticle(x, y, 0, 11);
					spawnRandomParticle(originX2 - Metrics.gravity, y, 0, 12);						
				}
					
				if (phaseStep == 10) 
				{
					spawnRandomEffect(3);
					spawnRandomEffect(4);
				}
					
				if (phaseStep >= 18 && phaseTicks > 200) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 5:
			{
				if (phaseStep == 0)
					spawnEnemyShot(originX2 + areaWidth / 10.0f * 9 - Metrics.maxSpeed, originY2 + speed + Metrics.maxSpeed, -(speed / 100.0f), 3);
				
				float velY = -(speed / 75.0f);
				float x, y;
					
				x = originX2 + (areaWidth / 8.0f);
				y = originY2 + speed + Metrics.scaleFactor;
					
				if (phaseTicks % 7 == 0 && phaseTicks >= 100 && phaseStep > 0 && phaseStep < 6) 								
					spawnRandomParticle(x, y, velY, 5);
				
				if (phaseTicks >= 250 || (!hasEnemies() && 6 == phaseStep))
					bossActive = true;
					
				// left edge
				if (phaseTicks % 5 == 0 && bossActive && 6 <= phaseStep && phaseStep < 12) 
				{
					x = originX2 - Metrics.scaleFactor;
										
					if (phaseStep == 6) 
					{
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 2), 0, 4);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 4);							
					} 
					else if (phaseStep == 8) 
					{
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 2.5f), 0, 5);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 5);										
					} 
					else if (phaseStep == 10) 
					{
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 2), 0, 6);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 6);							
					}
				}
				
				if (phaseStep >= 12) 
				{					
					if (!hasEnemies() && phaseTicks < 425)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 12 || (18 <= phaseStep && phaseStep < 21) || (24 <= phaseStep && phaseStep < 27)) 
							{							
								spawnParticle(0, 0, 0, 8);
								spawnParticle(0, 0, 0, 9);
								spawnParticle(0, 0, 0, 10);
							} 
							else if ((15 <= phaseStep && phaseStep < 18) || (21 <= phaseStep && phaseStep < 24)) 
							{	
								spawnParticle(0, 0, 0, 11);
								spawnParticle(0, 0, 0, 12);
								spawnParticle(0, 0, 0, 13);	
							} 
						}
						
						if (27 <= phaseStep && !hasEnemies())
							phaseTicks += 425;
					}
					
					// next phase ...
					if (phaseTicks > 450) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						bossActive = false;
						phase++;
					}
				}
				break;
			}
			case 6:
			{
				float velY, x, y;
				
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{						
					y = originY2 + speed - Metrics.gravity;
					
					spawnRandomParticle(originX2 - Metrics.gravity, y, 0, 12);
				}
					
				velY = -(speed / 75.0f);
				x = originX2 + ((areaWidth / 8.0f) * 7 - Metrics.scaleFactor);	
				y = originY2 + speed + Metrics.scaleFactor;
					
				if (phaseTicks % 7 == 0 && phaseStep < 9)									
					spawnRandomParticle(x, y, velY, 26);
					
				if (phaseStep == 7)
					spawnRandomEffect(4);
					
				if (phaseStep >= 12 && phaseTicks > 175) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 7:
			{
				float velY, x, y;
				
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{
					x = originX2 + areaWidth;
					y = originY2 + speed - Metrics.gravity;						
						
					spawnRandomParticle(x, y, 0, 11);
				}
					
				velY = -(speed / 75.0f);
				x = originX2 + (areaWidth / 8.0f);
				y = originY2 + speed + Metrics.scaleFactor;
									
				if (phaseTicks % 7 == 0 && phaseStep < 9)																	
					spawnRandomParticle(x, y, velY, 25);
					
				if (phaseStep == 7)
					spawnRandomEffect(3);
					
				if (phaseStep >= 12 && phaseTicks > 175) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 8:
			{
				if (phaseStep == 0)				
					spawnEnemyShot(originX2 + areaWidth / 2.0f - Metrics.sizeHuge / 2.0f, originY2 + speed + 10, -(speed / 100.0f), 1);
				else if (phaseStep == 1 && phaseTicks > 125) 
				{
					spawnRandomEffect(1);
					spawnRandomEffect(2);
				}
				else if (phaseTicks % 5 == 0 && phaseTicks > 350 && (3 <= phaseStep && phaseStep < 15))
				{
					float x, y;
					
					if (phaseStep == 3)
					{
						y = originY2 + speed - (Metrics.scaleFactor * 2);
						x = originX2 + areaWidth;
						spawnParticle(x, y, 0, 1);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 1);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 4);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 4);														
					}
					else if (phaseStep == 7)
					{
						y = originY2 + speed - (Metrics.scaleFactor * 2.5f);
						x = originX2 + areaWidth;
						spawnParticle(x, y, 0, 2);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 2);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 5);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 5);
					}
				}
									
				if (phaseStep >= 11) 
				{					
					// Unlike phases 3 and 5, there is no jump ahead of the timer here. This phase
					// always runs until phaseTicks passes 500.
					if (!hasEnemies() && phaseTicks < 475)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 11 || (17 <= phaseStep && phaseStep < 20) || (23 <= phaseStep && phaseStep < 26)) 
							{							
								spawnParticle(0, 0, 0, 8);
								spawnParticle(0, 0, 0, 9);
								spawnParticle(0, 0, 0, 10);
							} 
							else if ((14 <= phaseStep && phaseStep < 17) || (20 <= phaseStep && phaseStep < 23) || (26 <= phaseStep && phaseStep < 29)) 
							{	
								spawnParticle(0, 0, 0, 11);
								spawnParticle(0, 0, 0, 12);
								spawnParticle(0, 0, 0, 13);	
							} 
						}
					}
										
					// next phase ...
					if (phaseTicks > 500) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}
				}
				break;
			}
			case 9:
			{
				if (phaseStep == 0)								
				{
					fireShot();
					// Clearing isLoading after fireShot means a true value left over, or one set
					// during the call, cannot end this phase through the check below in the same
					// call. The phase only moves on once isLoading becomes true again.
					isLoading = false;
				}
				
				if (phaseTicks >= 20 && phaseStep > 0 && phaseStep < 13 && phaseTicks % 8 == 0) 
				{
					// the left side	
					float velY = -(speed / 80.0f);
					float x = originX2 + areaWidth / 15.0f;	
					float y = originY2 + speed + Metrics.scaleFactor;
					
					spawnRandomParticle(x, y, velY, 1);
									
					// and the right one...				
					x = originX2 + areaWidth / 15.0f * 14 - Metrics.scaleFactor;
					spawnRandomParticle(x, y, velY, 2);					
				}
				
				if (isLoading) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 10:
			{
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{
					int ww = 0;
					// Makes 12 calls with ww = 0, 30, 60 ... 330.
					for (int i = 0; i < 12; i++) 
					{
						setEnemiesActive(ww, true);
						ww += 30;
					}
				} 
				else
					if (phaseTicks % 10 == 0 && (12 <= phaseStep && phaseStep < 24) && phaseTicks > 100) 
					{
						int ww = 0;
						for (int i = 0; i < 12; i++) 
						{
							setEnemiesActive(ww, false);
							ww += 30;
						}
					}
					
				if (phaseStep >= 24 && (!hasEnemies() || phaseTicks > 300)) 
				{ 
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}									
				break;
			}
			case 11:
			{
				if (phaseTicks % 5 == 0) 
				{						
					if (phaseStep == 0) 
					{
						spawnParticle(0, 0, 0, 8);
						spawnParticle(0, 0, 0, 9);
						spawnParticle(0, 0, 0, 10);
					}
					else if (phaseTicks > 25 && 3 <= phaseStep && phaseStep < 6) 
					{
						spawnParticle(0, 0, 0, 11);
						spawnParticle(0, 0, 0, 12);
						spawnParticle(0, 0, 0, 13);						
					}
					else if (phaseTicks > 50 && 6 <= phaseStep && phaseStep < 9) 
					{
						spawnParticle(0, 0, 0, 8);
						spawnParticle(0, 0, 0, 9);
						spawnParticle(0, 0, 0, 10);						
					}
					else if (phaseTicks > 75 && 9 <= phaseStep && phaseStep < 12) 
					{
						spawnParticle(0, 0, 0, 11);
						spawnParticle(0, 0, 0, 12);
						spawnParticle(0, 0, 0, 13);						
					}
				}
					
				if (phaseStep >= 12 && phaseTicks > 100) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}																		
				break;
			}
			case 12:
			{
				if (phaseStep == 0)
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 1, false);
				else if (phaseTicks % 8 == 0 && phaseStep > 0 && phaseStep < 6 && phaseTicks >= 30) 
				{ 
					float velY = -(speed / 80.0f);
					float x = originX2 + areaWidth / 8.0f * 7 - Metrics.scaleFactor;
					float y = originY2 + speed + Metrics.scaleFactor;
						
					spawnRandomParticle(x, y, velY, 20);							
				} 
				else if (phaseStep == 6 && phaseTicks >= 70) 
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 2, false);
				else if (phaseTicks % 8 == 0 && 7 <= phaseStep && phaseStep < 12 && phaseTicks >= 100) 
				{ 
					float velY = -(speed / 80.0f);
					float x = originX2 + areaWidth / 8.0f;
					float y = originY2 + speed + Metrics.scaleFactor;
						
					spawnRandomParticle(x, y, velY, 19);							
				} 
				else if (phaseStep == 12 && phaseTicks >= 140) 
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 1, false);
				else if (phaseTicks % 10 == 0 && 13 <= phaseStep && phaseStep < 18 && phaseTicks >= 170) 
				{
					float x = originX2 + areaWidth;
					float y = originY2 + speed - Metrics.gravity;
						
					spawnRandomParticle(x, y, 0, 11);
				} 
				else if (phaseStep == 18 && phaseTicks >= 210) 
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 2, false);
				else if (phaseTicks % 10 == 0 && 19 <= phaseStep && phaseStep < 24 && phaseTicks >= 240) 
					spawnRandomParticle(originX2 - Metrics.gravity, originY2 + speed - Metrics.gravity, 0, 12);
					
				if (phaseStep >= 24 && phaseTicks > 300) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 13:
			{
				if (phaseStep == 0)				
					spawnEnemyShot(originX2 + areaWidth / 2.0f - Metrics.sizeHuge / 2.0f, originY2 + speed + 10, -(speed / 100.0f), 1);
				else if (phaseStep == 1 && phaseTicks > 100) 
				{
					spawnWave(0, 0, 3, false);
					spawnWave(0, 0, 4, false);					
				}
					
				if (phaseStep >= 3) 
				{					
					// Volleys alternate columns at 10%, 30%, 70% and 90% of areaWidth and then
					// come back. Each one is a type-15 spawn flanked by two type-14 spawns a
					// quarter column to each side.
					if (!hasEnemies() && phaseTicks < 500)
					{
						if (phaseTicks % 10 == 0)
						{
							if ((3 <= phaseStep && phaseStep < 6) ||  (21 <= phaseStep && phaseStep < 24)) 
							{
								float velY = -(speed / 50.0f);
								float x = originX2 + areaWidth / 10.0f;
								float y = originY2 + speed + Metrics.scaleFactor;
								
								spawnParticle(x, y, velY, 15);
								
								x = originX2 + areaWidth / 10.0f * 0.25f;
								y = originY2 + speed + (Metrics.scaleFactor * 2);
								spawnParticle(x, y, velY, 14);
								
								x = originX2 + areaWidth / 10.0f * 1.75f;
								spawnParticle(x, y, velY, 14);
							} 
							else if ((6 <= phaseStep && phaseStep < 9) ||  (18 <= phaseStep && phaseStep < 21)) 
							{
								float velY = -(speed / 50.0f);
								float x = originX2 + areaWidth / 10.0f * 3.0f;
								float y = originY2 + speed + Metrics.scaleFactor;
								
								spawnParticle(x, y, velY, 15);
								
								x = originX2 + areaWidth / 10.0f * 2.25f;
								y = originY2 + speed + (Metrics.scaleFactor * 2);
								spawnParticle(x, y, velY, 14);
								
								x = originX2 + areaWidth / 10.0f * 3.75f;
								spawnParticle(x, y, velY, 14);
							} 
							else if ((9 <= phaseStep && phaseStep < 12) ||  (15 <= phaseStep && phaseStep < 18)) 
							{
								float velY = -(speed / 50.0f);
								float x = originX2 + areaWidth / 10.0f * 7.0f - Metrics.scaleFactor;
								float y = originY2 + speed + Metrics.scaleFactor;
								
								spawnParticle(x, y, velY, 15);
								
								x = originX2 + areaWidth / 10.0f * 6.25f - Metrics.scaleFactor;
								y = originY2 + speed + (Metrics.scaleFactor * 2);
								spawnParticle(x, y, velY, 14);
								
								x = originX2 + areaWidth / 10.0f * 7.75f - Metrics.scaleFactor;
								spawnParticle(x, y, velY, 14);
							}
							else if (12 <= phaseStep && phaseStep < 15) 
							{
								float velY = -(speed / 50.0f);
								float x = originX2 + areaWidth / 10.0f * 9.0f - Metrics.scaleFactor;
								float y = originY2 + speed + Metrics.scaleFactor;
								
								spawnParticle(x, y, velY, 15);
								
								x = originX2 + areaWidth / 10.0f * 8.25f - Metrics.scaleFactor;
								y = originY2 + speed + (Metrics.scaleFactor * 2);
								spawnParticle(x, y, velY, 14);
								
								x = originX2 + areaWidth / 10.0f * 9.75f - Metrics.scaleFactor;
								spawnParticle(x, y, velY, 14);
							}
						}
					}
					
					// next phase ...
					if (phaseTicks > 525) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}					
				}
					
				break;
			}
			case 14:
			{
				if (phaseStep == 0) 
				{					
					// Waves 5 and 6 start together on entry. Waves 3 and 4 follow at sub phase 2
					// once 100 ticks have passed.
					spawnWave(0, 0, 5, true);
					spawnWave(0, 0, 6, false);
				} 
				else if (phaseStep == 2 && phaseTicks > 100) 
				{
					spawnWave(0, 0, 3, false);
					spawnWave(0, 0, 4, false);						
				}
					
				if (phaseStep >= 4) 
				{					
					if (!hasEnemies() && phaseTicks < 280)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 4 || (10 <= phaseStep && phaseStep < 13) || (16 <= phaseStep && phaseStep < 19)) 
							{							
								spawnParticle(0, 0, 0, 8);
								spawnParticle(0, 0, 0, 9);
								spawnParticle(0, 0, 0, 10);
							} 
							else if ((7 <= phaseStep && phaseStep < 10) || (13 <= phaseStep && phaseStep < 16)) 
							{	
								spawnParticle(0, 0, 0, 11);
								spawnParticle(0, 0, 0, 12);
								spawnParticle(0, 0, 0, 13);	
							} 
						}
					}
					
					// next phase ...
					if (phaseTicks > 300) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}
				}					
					
				break;
			}
			case 15:
			{
				
				if (phaseTicks % 5 == 0 && phaseStep < 12) 
				{						
					if (phaseStep == 0) 
					{
						float y = originY2 + speed - (Metrics.scaleFactor * 2);
						float x = originX2 + areaWidth;
						
						spawnParticle(x, y, 0, 1);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 1);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 4);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 4);
					} 
					else if (phaseStep == 4) 
					{
						float y = originY2 + speed - (Metrics.scaleFactor * 2.5f);
						float x = originX2 + areaWidth;
						
						spawnParticle(x, y, 0, 2);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 2);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 5);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3.5f), 0, 5);
					} 
					else if (phaseStep == 8) 
					{
						float y = originY2 + speed - (Metrics.scaleFactor * 2);
						float x = originX2 + areaWidth;
						
						spawnParticle(x, y, 0, 3);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 3);
						
						x = originX2 - Metrics.scaleFactor;
						spawnParticle(x, y, 0, 6);
						spawnParticle(x, originY2 + speed - (Metrics.scaleFactor * 3), 0, 6);
					}
				}
				
				if (phaseStep >= 12 && phaseTicks > 75) 
				{
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 16:
			{
				if (phaseStep == 0)
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 1, false);
				else if (phaseStep == 1 && phaseTicks >= 45)
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 1, false);
				else if (phaseStep == 2 && phaseTicks >= 90) 
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 1, true);
				else if (phaseStep == 3 && phaseTicks >= 135)
					spawnWave(originX2 + areaWidth / 2.0f - Metrics.jumpForce / 2.0f, originY2 + speed + Metrics.jumpForce, 1, false);
				
				if (phaseStep >= 4 && phaseTicks > 200) 
				{ 
					phaseStep = 0; 
					phaseTicks = 0;
					phase++;
				}				
				break;
			}				
			case 17:
			{
				if (phaseTicks % 10 == 0 && phaseStep < 12) 
				{
					int ww = 0;
					for (int i = 0; i < 12; i++) 
					{
						setEnemiesActive(ww, true);
						ww += 30;
					}
				} 
				else if (phaseTicks % 10 == 0 && (12 <= phaseStep && phaseStep < 24)) 
				{
					if (phaseTicks > 100)
					{
						int ww = 0;
						for (int i = 0; i < 12; i++) 
						{
							setEnemiesActive(ww, false);
							ww += 30;
						}
					}
				}
				else if (phaseTicks % 10 == 0 && (24 <= phaseStep && phaseStep < 36)) 
				{
					if (phaseTicks > 200)
					{
						int ww = 0;
						for (int i = 0; i < 12; i++) 
						{
							setEnemiesActive(ww, true);
							ww += 30;
						}
					}
				}
				else if (phaseTicks % 10 == 0 && (24 <= phaseStep && phaseStep < 48) && phaseTicks > 300) 
				{
					int ww = 0;
					for (int i = 0; i < 12; i++) 
					{
						setEnemiesActive(ww, false);
						ww += 30;
					}
				}
					
				if (phaseStep >= 48) 
				{
					// The sub phases here are offset by 48: 48, 54..56 and 60..62 spawn types
					// 8..10, and 51..53, 57..59 and 63..65 spawn types 11..13.
					if (!hasEnemies() && phaseTicks < 620)
					{
						if (phaseTicks % 5 == 0)
						{
							if (phaseStep == 48 || (54 <= phaseStep && phaseStep < 57) || (60 <= phaseStep && phaseStep < 63)) 
							{							
								spawnParticle(0, 0, 0, 8);
								spawnParticle(0, 0, 0, 9);
								spawnParticle(0, 0, 0, 10);
							} 
							else if ((51 <= phaseStep && phaseStep < 54) || (57 <= phaseStep && phaseStep < 60) || (63 <= phaseStep && phaseStep < 66)) 
							{	
								spawnParticle(0, 0, 0, 11);
								spawnParticle(0, 0, 0, 12);
								spawnParticle(0, 0, 0, 13);	
							} 
						}
					}
					
					// next phase ...
					if (phaseTicks > 650) 
					{
						phaseStep = 0; 
						phaseTicks = 0;
						phase++;
					}
				}
								
				break;
			}						
			case 18:
			{
				// This runs on every tick of phase 18, so fadeOutMusic is called repeatedly, about
				// 116 times, before the phase moves on.
				sceneManager.fadeOutMusic();
				scrolling = true;
				gameOver = true;
				
				// next phase ...
				if (phaseTicks > 115) 
				{
					// Only the timer is reset. phaseStep keeps its value into phase 19, whose
					// setup block needs phaseStep == 0.
					phaseTicks = 0;
					phase++;
				}
				break;
			}
			case 19:
			{
				if (phaseStep == 0) 
				{
					scrolling = false;
					
					// Levels 12 and 13 keep their current music and skip loading track 6.
					if (levelId != 12 && levelId != 13) 
					{
						sceneManager.loadMusic(this, 6);
						sceneManager.playMusic();
					}
										
					hud.reset();
					isLoading = false;
					phaseStep++;
				}
				
				if (isLoading) 
				{
					phaseStep = 0;
					phaseTicks = 0;
					// Jumps straight to 98 and skips 20..97. Those values fall to the default
					// case.
					phase = 98;
					gameOver = true;
				}
				break;
			}
			case 98:
			{
				// The last phase only waits for gameState.alive to turn false.
				if (!gameState.alive) 
				{
					phaseTicks = 0;
					phase = 99;
				}
				break;
			}
			case 99: 
			{
				sceneManager.fadeOutMusic();
				
				if (phaseTicks > 60) 
				{
					phaseTicks = 0;
					
					if (levelId != 12 && levelId != 13)
						setGameState(29);					
				}
				break;
			}
			// Phases with no case, such as 0 or 20..97, run no script, but the timer and the
			// updates below still run every call.
			default:
				break;
		}
				
		// advance the phase timer, then update
		phaseTicks++;
		// These updates run after the switch on every call, whatever the phase. That includes
		// phases 18 and later and any phase that just ended.
		updateEntities();
		fireWeapons2();
		updateEffects();

	}
	
}
