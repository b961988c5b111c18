package com.miredex.roboshooter;

public class Main extends GameBase {
	public static int BC_SIZE;

    public int enemies_img2;
    public int enemies_img3;
    public int boss_img1;
    public int boss_img2;

    private Bullet[] bullets;
    private OrbitRing[] endWorld;
    private Beam[] startWorld;
    private Pellet[] endWorldMv;
    private Boss bg;
    private Gunship hb2;
    private int inner_count;
    private Player player;

    private Enemy[] enemies;
    private Enemy[] enemies2;

    public int mainWidth;
    public int ymotion;
    public int originX2;
    public int originY2;
    public int difficulty;
    public boolean boss_close_pause;

    private int animationFrame;
    private boolean stateFlag;

    // spawnMines
    // ============================================================================ 
    /**
     * Update the mine enemies (type 42)
     */
    private void spawnMines() { 
    	// Walks a fixed 30 slots of enemies, so the array must hold at least 30 entries. Only
    	// slots that are active and of type 42 are updated.
    	for (int i = 0; i < 30; i++) { 
            if (enemies[i].active && enemies[i].type == 42)     // Enemy type check
            {
            	// move the mine and damage the player on contact
            	enemies[i].orbit();
                // Contact only counts while the player is active, alive, not flashing and not
                // firing. In any of those states a mine passes through without effect.
                if (Player.active && !Player.dead && !player.flashing && !player.firing &&
  						enemies[i].overlaps(player.hitLeft_sq, player.hitTop_sq, player.hitRight_sq, player.hitBottom_sq)) {
                	// offs is 0 or 1, so each flash's boolean flag is picked at random with even
                	// odds.
                	int offs = (int)(Math.random()*2);	
                	// The flash size scales with screen width: a mainWidth of 1000 gives 8.
                	float l_size = mainWidth/125f;
               	 	if (offs == 0) {
                    	 spawnFlash(enemies[i].posX+0, enemies[i].posY, enemies[i].width, enemies[i].height, false, l_size);
                    } else {
                    	 spawnFlash(enemies[i].posX+0, enemies[i].posY, enemies[i].width, enemies[i].height, true, l_size);
                    }
                    // The explosion box is twice the enemy's size and is shifted by half its width
                    // and height, so it stays centred on the enemy.
                    spawnExplosion(enemies[i].posX-enemies[i].width/2, enemies[i].posY-enemies[i].height/2, enemies[i].width*2, enemies[i].height*2, 1, 0);
                    // A mine is removed on contact, so it can damage the player only once.
                    enemies[i].active = false; 
                    player.takeDamage(5);
                }
            }
        }
    }
    
    // spawnTurrets2
    // ============================================================================ 
    /**
     * Update the turret enemies (type 41); in phase 2 or 3 they fire rings
     */
    private void spawnTurrets2() {
        // Walks a fixed 35 slots of enemies2, so the array must hold at least 35 entries.
        for (int i = 0; i < 35; i++) {
            if (enemies2[i].active && enemies2[i].type == 41) { 
                enemies2[i].updateDescent();
                if (Player.active && !Player.dead && !player.flashing && !player.firing &&
  						enemies2[i].overlaps(player.hitLeft_sq, player.hitTop_sq, player.hitRight_sq, player.hitBottom_sq)) {
                	spawnExplosion(enemies2[i].posX-enemies2[i].width/2, enemies2[i].posY-enemies2[i].height/2, enemies2[i].width*2, enemies2[i].height*2, 1, 0);
                	enemies2[i].active = false; 
	                player.takeDamage(5);   
                }
                // Active is checked again because a contact above may have removed this turret
                // during the same frame.
                if (enemies2[i].active && (enemies2[i].phase == 2 || enemies2[i].phase == 3)) {
                	float cx = enemies2[i].posX + enemies2[i].width/2;
                	float cy = enemies2[i].posY + enemies2[i].height/2;
                	int count = 0;
                	float scale;
                	float speed1 = mainWidth/175f;
                	// With a mainWidth of 1000, speed1 is about 5.71 and speed2 is 125.
                	float speed2 = mainWidth/8f; 
                	if (difficulty == 2) {
                        count = 12;
                        scale = 1.25f;
                    } else {
                    	count = 10;
                    	scale = 1f;
                    }
                	// Masking to the low 16 bits keeps the value non-negative, so the modulo below
                	// never goes negative.
                	animationFrame = enemies2[i].tick & 0xffff;
                	
                	if ((animationFrame % 50) == 0) {
                                // alternate the flag on every ring
                                boolean isDead = false;
                                // The ring is built with the flag's old value while the field is
                                // flipped. Successive rings therefore alternate false and true.
                                if (!enemies2[i].isDead) {
                                	enemies2[i].isDead = true;
                                } else {
                                	isDead = true;
                                	enemies2[i].isDead = false;
                                }
                                // The ring takes the first free slot of 100. If every slot is
                                // busy, no ring is fired this time.
                                for (int j = 0; j < 100; j++) {
                                        if (!endWorld[j].active) {
                                        	endWorld[j].setup(cx, cy, isDead, count, scale, speed1, speed2, 0, 0, 0);
                                        	break;
                                        }
                                }   
                            }
                        
                }
            }
        }
    }

    // bossSpawn
    // ============================================================================ 
    /**
     * Spawn a boss enemy (type 40) near the horizontal centre
     */
    private void bossSpawn() {
    	float y = originY2 + ymotion;
        // The spawn point is the screen's horizontal centre minus two thirds of Enemy.lay_spacing.
        float x = originX2 + mainWidth/2f - Enemy.lay_spacing/3f*2f;
        // A ymotion of 500 gives a vertical speed of -5.
        float yv = -(ymotion/100f); 
        for (int i = 0; i < 35; i++) {
            if (!enemies2[i].active) {
	            	enemies2[i].spawn(x, y, 0, yv, 0, 40, true); 
				    // inner_count grows only when a free slot was found.
				    inner_count++;
	            break;
            }
        }
    }
   
    // boss checks
    // ============================================================================
    /**
     * Update the boss enemies (type 40) and their attack patterns
     */
    private void updateBosses() {
        for (int i = 0; i < 35; i++) {
            if (enemies2[i].active && enemies2[i].type == 40) {
            	
            	// The boss tracks the centre of the player, not its corner.
            	float qx = player.x+Player.width/2f;
            	float qy = player.y+Player.height/2f;
            	
            	enemies2[i].updateTargeted(qx, qy);
                
                if (Player.active && !Player.dead && !player.flashing && !player.firing &&
  						enemies2[i].overlaps(player.hitLeft_sq, player.hitTop_sq, player.hitRight_sq, player.hitBottom_sq)) {
                	// Unlike mines and turrets, the boss survives contact; both sides take 5
                	// damage.
                	enemies2[i].applyDamage(5);
	                player.takeDamage(5);   
	            }
                   
            	// Active is checked again because applyDamage may have ended the boss.
            	if (enemies2[i].active) {
                	animationFrame = enemies2[i].timer & 0xffff;
                	int attack = 25;
                	switch(enemies2[i].phase) {
	           		 case 15: attack = 5; break;
	           		 case 5: case 7: attack = 25; break;
	           		 case 11: attack = 50; break;
	           	}
                	// Sets collided every 5 frames in phase 15, every 25 in phases 5 and 7, and
                	// every 50 in phase 11. Other phases never set it here.
                	if (animationFrame % attack == 0 && (enemies2[i].phase == 5 || enemies2[i].phase == 7 || enemies2[i].phase == 11 || enemies2[i].phase == 15)) {
                		enemies2[i].collided = true;
                	}
                	// effectDone is consumed and reset below even if no slot was free. In phases
                	// outside 5, 7, 11 and 12–16 it is left set.
                	if (enemies2[i].effectDone) {
	                	
	                	if (enemies2[i].phase >= 12 && enemies2[i].phase <= 16) {
	                		float tmp = enemies2[i].posY+(enemies2[i].height/5);
	                		float tmp2 = enemies2[i].posX+enemies2[i].width/5*2.1f-BC_SIZE/2f;
	                    	float tmp4 = enemies2[i].posX+enemies2[i].width/5*2.95f-BC_SIZE/2f;
	                    	// A ymotion of 500 gives a pellet speed of -10.
	                    	float yt = -(ymotion/50f);
	                    	boolean next = false;
	                    	// Up to two pellets go into the first two free slots of 10. If only
	                    	// one slot is free, only the left pellet appears.
	                    	for (int j = 0; j < 10; j++) {
		                    	if (!endWorldMv[j].active) {
		                    		if (!next) {
			                            endWorldMv[j].spawn(tmp2, tmp, yt);
			                        	next = true;
		                    		} else {
		                    			endWorldMv[j].spawn(tmp4, tmp, yt);
	                    				break;
		                    		}
		                        }
		                        
		                    }
	                    	enemies2[i].effectDone = false;
	                	} else if (enemies2[i].phase == 5 || enemies2[i].phase == 7 || enemies2[i].phase == 11) {
		                	float tmp = enemies2[i].posX+enemies2[i].width/6.3f-BC_SIZE/2f;
		                	float tmp3 = enemies2[i].posY-enemies2[i].height/3;
		                	float spd = ymotion/200f;
		                	// A ymotion of 400 gives an spd of 2 and a boolstarg of -10.
		                	float boolstarg = -(2.5f * spd);
		                	boolean next = false;
		                	for (int j = 0; j < 100; j++) {
	                        	if (!startWorld[j].active) {
	                    			if (!next) {
	                    				if (enemies2[i].effectVariant == 1) {
	                    					// fire from the side facing away from the screen centre
	                    					if (originX2 + mainWidth/2f <= enemies2[i].posX+enemies2[i].width/2) {
	                    						tmp = enemies2[i].posX+enemies2[i].width/6*4.9f-BC_SIZE/2f;
	                    					} else {
	                    						tmp = enemies2[i].posX+enemies2[i].width/6.3f-BC_SIZE/2f;
	                    					}
	                    					startWorld[j].spawn(tmp, tmp3, spd, 0, boolstarg, 5, (int) (BC_SIZE*1.5f), 60);
	                    				} else if (enemies2[i].effectVariant == 2) {
	                    					tmp = enemies2[i].posX+enemies2[i].width/6.3f-BC_SIZE/2f;
	                    				}
	                    				startWorld[j].spawn(tmp, tmp3, spd, 0, boolstarg, 5, (int) (BC_SIZE*1.5f), 60);
	                    				next = true;
			                        } else {
			                        	// Only variant 2 adds a second, right-hand beam. The loop
			                        	// stops after the second free slot either way.
			                        	if (enemies2[i].effectVariant == 2) {
			                        		tmp = enemies2[i].posX+enemies2[i].width/6*4.9f-BC_SIZE/2f;
			                        		startWorld[j].spawn(tmp, tmp3, spd, -0.0f, boolstarg, 5, (int) (BC_SIZE*1.5f), 60);
			                        	}
			                        	break;
			                        }
	                        	}
		                        
		                    }
		                	enemies2[i].effectDone = false;
	                	}
	                }
	            	
                	float ym = 0;
                	int attack_spawn;
	                // Phase 2 uses its own speed and spawn values, and these also depend on
	                // difficulty.
	                if (enemies2[i].phase == 2) {
	                	if (difficulty == 2) {
	                		ym = -25;
	                		attack_spawn = 7;
	                    } else {
	                    	ym = -30;
	                    	attack_spawn = 5;
	                    }
	                } else {
	                	if (difficulty == 2) {
	                    	ym = -30;
	                    	attack_spawn = 5;
	                    } else {
	                    	ym = -35;
	                    	attack_spawn = 3;
	                    }
	                }
	           		 // attack is reassigned here to set the firing cadence, which differs from the
	           		 // collided cadence above.
	           		 switch(enemies2[i].phase) {
	           		 case 5: case 7: attack = 20; break;
	           		 case 10: case 11: attack = 20; break;
	           		 case 2: attack = 5; break;
	           		 case 15: attack = 10; break;
	           		 default: attack = difficulty == 2 ? 25 : 30; break;
	           		 }
	           		 
	           		// Bullets fire in phases 2 to 15 except phases 6, 12, 13 and 14.
	           		if (enemies2[i].phase >= 2 && enemies2[i].phase <= 15 && enemies2[i].phase != 6 && enemies2[i].phase != 12 && enemies2[i].phase != 13 && enemies2[i].phase != 14) { 
	           			if (animationFrame % attack == 0) {
		            		float vX = 0, vY = 0;
		            		float bull_tmp = enemies2[i].posX+(enemies2[i].width/6*1.75f)-BC_SIZE/2f;
		            		float bull_tmp2 = enemies2[i].posX+(enemies2[i].width/6*4.25f)-BC_SIZE/2f;
		            		float bull_tmp3 = enemies2[i].posY+(enemies2[i].height/3.75f);
		            		if (enemies2[i].phase == 2) {
		                		// In phase 2 the target passed is the boss's dashSpeed and
		                		// dashDistance rather than the player's centre.
		                		vX = enemies2[i].dashSpeed;
		                		vY = enemies2[i].dashDistance;
		                	} else {
			                	vX = player.x+Player.width/2f;
			                	vY = player.y+Player.height/2f;
		                	}
		            		// A ymotion of 500 gives -1. Phases 5, 7 and 15 override it to
		            		// -(ymotion/100), and the second bullet keeps that override.
		            		float boolrarg = -(ymotion/500f);
		            		boolean next = false;
		            		// The left and right bullets take the first two free slots of 100. If
		            		// only one slot is free, only the left bullet fires.
		            		for (int j = 0; j < 100; j++) {
		            			if (!bullets[j].active) {
		            				if (!next) {
		                				if (enemies2[i].phase == 15 || enemies2[i].phase == 7 || enemies2[i].phase == 5) { 
		                					boolrarg = -(ymotion/100f);
		                					bullets[j].aimAtWithSpeed(attack_spawn, bull_tmp, bull_tmp3, ym, boolrarg, vX, vY, 0);
		                					next = true;
		                				} else {
		                					bullets[j].aimAt(attack_spawn, bull_tmp, bull_tmp3, ym, boolrarg, vX, vY);
		                					next = true;
		                				}
			                    	} else {
			                        	if (enemies2[i].phase == 15 || enemies2[i].phase == 7 || enemies2[i].phase == 5) { 
		            						bullets[j].aimAtWithSpeed(attack_spawn, bull_tmp2, bull_tmp3, ym, boolrarg, vX, vY, 0);
			            					break;
			            				} else {
		            						bullets[j].aimAt(attack_spawn, bull_tmp2, bull_tmp3, ym, boolrarg, vX, vY);
		            						break;
			            				}
			                        }
		            			}
		                    }
		            	}
	           		}
                }
            }
        }
    }

}
