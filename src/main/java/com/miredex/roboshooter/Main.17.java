package com.miredex.roboshooter;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.microedition.khronos.opengles.GL10;

public class Main extends GameBase {
public static boolean soundMode = false;
public static boolean playerControlMode = false;
public int scrollX;
public int scrollY;
public int comboCount;
public int hitCount;
public int enemyCount;
public int bulletCount;
public int ammoCount;
public int enemyBulletTexture;
public int itemCount;
public int bossPhase;
public int boss1Texture;
public int boss2Texture;
public int boss3Texture;
public int hitCount2;
public int boss5Texture;
public int animatedTexture;
public int brightStarTexture;
public int fontSheetTexture;
public int imageSetTexture;
private Sprite backdropFar;
private Sprite backdropMid;
private Sprite backdropNear;
private Sprite overlayTop;
private Sprite overlayBottom;
private Sprite overlayMenu;
private Sprite backgroundRing;
private SpreadShots[] bullets;
private ParticleRing[] arcBullets;
private OrbitRing[] crawlers;
private RadialShot[] explosions;
private SeekerTrail[] beams;
private Pickup[] debris;
private Boss audioPlayer;
private BossEnemy hud;
private Boss2 backdrop;
private Robot hud2;
private BossController bombPickup;
private AnimatedSprite gameState;
private GameRenderer scoreBoard;
private Sprite fadeSprite;
private Sprite menuSheet;
private Sprite fontSheet;
private FrameSprite panelSprite;
private FrameSprite bossFrames;
private FrameSprite hudFrames;
private HudRenderer backgroundLayer;
private float leftOffset;
private float offsetB;
private float lowerRowY;
private float iconY;
private Player player;
private Shot[] bullets2;
private Enemy[] enemies;
private Enemy[] enemies2;
private Serpent[] bosses;
private Particle[] particlePool;
private Robot2[] powerUps;
private PlayerShip[] bullets3;
private EnemySprite[] bullets4;
private EnemySprite[] brightStars;
private Bullet[] missiles;
private BackgroundSprite[] backgroundPool;
public float cellHeight;
public int screenWidth;
public int screenHeight;
public int cellWidth;
public int bottomY;
public int originX;
public int originY;
public int areaWidth;
public int speed;
public int leftBound;
public int midColumn;
public int hitCount3;
public int bossPhase2;
public int comboCount2;
public int ammo;
public int accel;
public float scale;
private int levelId;
public int stage;
public int difficulty;
private int comboCode;
private int cooldownB;
private int cooldownE;
public long animTick2;
public boolean running;
SoundManager sceneManager;
public int settingLevel;
public int levelIndex;
public int playerSelection;
private int exitTimer;
public boolean paused;
public boolean transitioning;
public int selectedItem;
ProgressDialog progressDialog;
private boolean backPressed;
private int animTick;

@Override
public final void draw(GL10 gl) {
	//loading
	if (!paused){
	// Nothing at all is drawn while paused, not even the clear. A transition takes two frames: the
	// first only clears to black and the second does the loading, so one blank frame is shown
	// before the load holds up the render thread.
	if (transitioning) {
		switch (selectedItem) {
		case 0:
			gl.glClearColor(0.0f, 0.0f,0.0f, 1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
			selectedItem ++;
			break;
		case 1:
			// These two handles are loaded again along with the rest, the same pair that scene 0
			// loads.
			scrollY = TextureLoader.loadTexture (gl, this, R.drawable.stringset2); //=次のシーン描画用に新しい素材をロード
			hitCount = TextureLoader.loadTexture(gl, this, R.drawable.black);
			loadTextures (gl); 
			selectedItem = 0;
			transitioning = false;
				if (progressDialog != null) {
							progressDialog.dismiss();
				}
			// Music restarts only once the sound manager exists, which scene 1 ensures, and only
			// if the activity is not paused.
			if (sceneManager != null && !isPaused()) {
				sceneManager.playMusic();
			}
			break;
		default: break;
		}
	} else {
	
	// reset the per-frame flags of each sprite class
	EnemySprite.textureReady = false;
	EnemySprite.altTextureReady = false;
	Enemy.paused = false;
	Serpent.textureReady = false;
	Particle.textureReady = false;
	BackgroundSprite.textureReady = false;
	ParticleRing.textureReady = false;
	OrbitRing.textureReady = false;
	RadialShot.textureReady = false;
	SeekerTrail.textureReady = false;
	Bullet.textureReady = false;
	Pickup.textureReady = false;
	Shot.textureReady = false;
	SpreadShots.textureReady = false;
	Robot2.textureReady = false;
	PlayerShip.textureReady = false;
	
	//clear color by scene
	switch (levelId) {
	case 0: case 1: case 35: case 36:
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); //黒背景にする
		break;
	case 8: case 9: case 10: case 11:
	case 26: case 27: case 28:
		switch (stage) { //stage
		case 1: gl.glClearColor(0.0f, 0.5f, 1.0f, 1.0f); break;//水色背景にする
		case 2: gl.glClearColor(0.0f, 0.7f, 1.0f, 1.0f); break; //薄い空
		case 3: gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); break; //黒背景にする
		default: gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); break; //黒背景にする
		}
		break;
       default: gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); break; //黒背景にする
		}
	gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
	
	switch (levelId) { //depend on the current scene render
		case 0:
			scrollY = TextureLoader.loadTexture (gl, this, R.drawable.stringset2);
			hitCount = TextureLoader.loadTexture(gl, this, R.drawable.black);
			bossFrames = new FrameSprite(scrollY, this);
			fadeSprite = new Sprite (hitCount, this);
			// The menu and HUD layout uses twelve rows over the play area, e.g. bottomY 960 gives
			// cellHeight 80.
			cellHeight = bottomY / 12.0f;
			drawHudIcon(gl);
			// Every later frame goes through scene 35, which only draws the HUD icon.
			setGameState(35);
			break;
		// All object pools are created once, here, with fixed sizes. Every enemy shot kind shares
		// enemyBulletTexture. The pools must exist before initGameObjects runs and before scene 2
		// draws.
		case 1: //create game objects
			loadTextures (gl);
			panelSprite = new FrameSprite(scrollX, this);
			backdropFar = new Sprite (leftBound, this); //furthur background
			backdropMid = new Sprite (midColumn, this); //far background
			backdropNear = new Sprite (hitCount3, this); //near background
			backgroundRing = new Sprite (accel, this);
			overlayTop = new Sprite (bossPhase2, this);
			overlayBottom = new Sprite (comboCount2, this);
			overlayMenu = new Sprite (ammo, this);
			menuSheet = new Sprite (enemyCount, this);
			player = new Player (bulletCount, this);
			bullets2 = new Shot[50];
			for (int i = 0; i < 50; i++) {
				bullets2[i] = new Shot (ammoCount, this);
			}
			missiles = new Bullet[100];
			backgroundPool = new BackgroundSprite[100];
			bullets = new SpreadShots[100];
			arcBullets = new ParticleRing[100];
			crawlers = new OrbitRing[100];
			explosions = new RadialShot[100];
			beams = new SeekerTrail[100];
			for (int i = 0; i < 100 ; i++) {
				missiles[i] = new Bullet (enemyBulletTexture, this);
				backgroundPool[i] = new BackgroundSprite (enemyBulletTexture, this);
				bullets[i] = new SpreadShots (enemyBulletTexture, this);
				arcBullets[i] = new ParticleRing (enemyBulletTexture, this);
				crawlers[i] = new OrbitRing (enemyBulletTexture, this);
				explosions[i] = new RadialShot (enemyBulletTexture, this);
				beams[i] = new SeekerTrail (enemyBulletTexture, this);
			}
			debris = new Pickup[10];
			for (int i = 0; i < 10; i++) {
				debris[i] = new Pickup (enemyBulletTexture, this);
			}
			particlePool = new Particle [21];
			for (int i = 0; i < 21; i++) {
				particlePool[i] = new Particle (comboCount, this);
			}
			backgroundLayer = new HudRenderer (imageSetTexture, this);
			scoreBoard = new GameRenderer (this, imageSetTexture);
			hudFrames = new FrameSprite(itemCount, this);
			powerUps = new Robot2[10];
			for (int i = 0; i < 10; i++) {
				powerUps[i] = new Robot2(imageSetTexture, this);
			}
			bullets3 = new PlayerShip[75];
			for (int i = 0; i < 75; i++) {
				bullets3[i] = new PlayerShip(imageSetTexture, this);
			}
			enemies = new Enemy[30];
			for (int i = 0; i < 30; i++) {
				enemies[i] = new Enemy(bossPhase, this);
			}
			enemies2 = new Enemy[35];
			for (int i = 0; i < 35; i++) {
				enemies2[i] = new Enemy(bossPhase, this);
			}
			bosses = new Serpent[2];
			for (int i = 0; i < 2; i++) {
				bosses[i] = new Serpent (bossPhase, this);
			}
			audioPlayer = new Boss (boss1Texture, this);
			hud = new BossEnemy (boss2Texture, this);
			backdrop = new Boss2 (boss3Texture, this);
			hud2 = new Robot(hitCount2, this);
			bombPickup = new BossController(boss5Texture, this);
			gameState = new AnimatedSprite (animatedTexture, this);
			bullets4 = new EnemySprite[35];
			for (int i = 0; i < 35; i++) {
				bullets4[i] = new EnemySprite(imageSetTexture, this);
			}
			brightStars = new EnemySprite[5];
			for (int i = 0; i < 5; i++) {
				brightStars[i] = new EnemySprite(brightStarTexture, this);
			}
			fontSheet = new Sprite (fontSheetTexture, this);
			sceneManager = new SoundManager (this);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Without a stored value, sound defaults to on and the control mode to off.
			soundMode = prefs.getBoolean("soundMode", true);
			playerControlMode = prefs.getBoolean("playerControlMode", false);
			initGameObjects();
			setGameState(2);
			break;
		case 2:
			// The three rings are drawn at d, d/1.5 and d/2. For example, cellWidth 480 gives 120,
			// 80 and 60.
			float d = cellWidth / 4.0f;
			backgroundRing.draw (gl, false, 65536, 0, originX + (5.5f * (cellWidth / 8.0f)), originY + (6.5f * (bottomY / 8.0f)), 128, 128, d, d);
			backgroundRing.draw (gl, false, 65536, 0, originX + (4.0f * (cellWidth / 8.0f)), originY + (5.5f * (bottomY / 8.0f)), 128, 128, d/1.5f, d/1.5f);
			backgroundRing.draw (gl, false, 65536, 0, originX + (cellWidth / 4.0f), originY + (bottomY / 8.0f), 128, 128, d / 2.0f, d/ 2.0f); //描画
			//↓遠方↓
			backdropNear.draw (gl, false, 65536, 0, originX, originY, 512, 512, cellWidth, bottomY);
			// Only the bottom part of the 512-row texture is used, stretched over the strip under
			// the play area. For example, 1280 - 960 = 320 gives 213 source rows.
			float i2 = (screenHeight - bottomY) / 1.5f;
			backdropNear.draw (gl, false, 65536, 0, originX, 0, 512, (int)i2, cellWidth, screenHeight - bottomY);
			backdropMid.draw (gl, false, 65536, 0, originX, 1.5f * (screenHeight / 7.0f), 512, 512, cellWidth, cellWidth);
			backdropFar.draw (gl, false, 65536, 0, originX, 4.5f * (screenHeight / 7.0f), 512, 256, cellWidth, cellWidth / 2);
			// The message shows while animTick % 28 is 0-14 and animTick > 14. It first appears at
			// tick 28, then stays on for 15 frames and off for 13.
			if (((animTick % 28) <= 14) && (14 < animTick)) { //メッセージの点滅
				float j = (screenHeight / 3.5f) + cellHeight;
				panelSprite.drawFrame (gl, panelSprite.resumeFrames, originX, j , cellWidth, cellHeight);
			}
			// At tick 0 the full-screen black is drawn opaque and alpha is set to 65536, full
			// strength on this scale. Later frames draw it with a -8192 step until alpha is no
			// longer positive.
			if (animTick == 0) {
				fadeSprite.draw(gl, false, 65536, 0, originX, 0, 128, 128, cellWidth, screenHeight);  //desplay fadeSprite
				fadeSprite.alpha = 65536;
			} else if (fadeSprite.alpha > 0) {
				fadeSprite.draw(gl, true, 0, -8192, originX, 0, 128, 128, cellWidth, screenHeight);  //display & fade out
			}
			animTick++;
			// The counter wraps to 0 after 65535, which brings back the opaque black frame above.
			animTick = 0xFFFF & animTick; //keep in 0-65535
			break;
		case 3: case 4: case 5:
			d = cellWidth / 4.0f;
			backgroundRing.draw (gl, false, 65536, 0, originX + (5.5f * (cellWidth / 8.0f)), originY + (6.5f * (bottomY / 8.0f)), 128, 128, d, d);
			backgroundRing.draw (gl, false, 65536, 0, originX + (4.0f * (cellWidth / 8.0f)), originY + (5.5f * (bottomY / 8.0f)), 128, 128, d/1.5f, d/1.5f);
			backgroundRing.draw (gl, false, 65536, 0, originX + (cellWidth / 4.0f), originY + (bottomY / 8.0f), 128, 128, d / 2.0f, d/ 2.0f); //描画
			//↓遠方↓
			backdropNear.draw (gl, false, 65536, 0, originX, originY, 512, 512, cellWidth, bottomY);
			i2 = (screenHeight - bottomY) / 1.5f;
			backdropNear.draw (gl, false, 65536, 0, originX, 0, 512, (int)i2, cellWidth, screenHeight - bottomY);
			backdropMid.draw (gl, false, 65536, 0, originX, 1.5f * (screenHeight / 7.0f), 512, 512, cellWidth, cellWidth);
			backdropFar.draw (gl, false, 65536, 0, originX, 4.5f * (screenHeight / 7.0f), 512, 256, cellWidth, cellWidth / 2);
			// Options sit at 4.5, 2.5 and 0.5 cells above menuTop. With screenHeight 1280 and
			// cellHeight 80 that is 25.6, giving 385.6, 225.6 and 65.6.
			float menuTop = screenHeight / 50.0f;
			//選択された項目は10フレームの間点滅する
			float firstY = (cellHeight * 4.5f) + menuTop;
			// comboCode 32, 17 and 20 mark options one, two and three. The chosen one alternates
			// for 10 frames and then stays selected. animTick2 is shared by every blinking item,
			// and only the branch that blinks advances it. Nothing in this method sets it back to
			// 0.
			if (comboCode == 32) {
				if (animTick2 < 10) {
					if ((animTick2 % 2) == 0) {
						panelSprite.drawFrame (gl, panelSprite.optionOneSelectedFrames, originX + leftOffset, firstY, cellWidth, cellHeight);
					} else {
						panelSprite.drawFrame (gl, panelSprite.optionOneFrames, originX + leftOffset, firstY, cellWidth, cellHeight);
					}
					animTick2++;
				} else {
					panelSprite.drawFrame (gl, panelSprite.optionOneSelectedFrames, originX + leftOffset, firstY, cellWidth, cellHeight);
				}
			} else {
				panelSprite.drawFrame (gl, panelSprite.optionOneFrames, originX + leftOffset, firstY, cellWidth, cellHeight);
			}
			float secondY = (cellHeight * 2.5f) + menuTop;
			if (comboCode == 17) {
				if (animTick2 < 10) {
					if ((animTick2 % 2) == 0) {
						panelSprite.drawFrame (gl, panelSprite.optionTwoSelectedFrames, originX + offsetB, secondY, cellWidth, cellHeight);
					} else {
						panelSprite.drawFrame (gl, panelSprite.optionTwoFrames, originX + offsetB, secondY, cellWidth, cellHeight);
					}
					animTick2++;
				} else {
					panelSprite.drawFrame (gl, panelSprite.optionTwoSelectedFrames, originX + offsetB, secondY, cellWidth, cellHeight);
				}
			} else {
				panelSprite.drawFrame (gl, panelSprite.optionTwoFrames, originX + offsetB, secondY, cellWidth, cellHeight);
			}
			float thirdY = (cellHeight * 0.5f) + menuTop;
			if (comboCode == 20) {
				if (animTick2 < 10) {
					if ((animTick2 % 2) == 0) {
						panelSprite.drawFrame (gl, panelSprite.optionThreeSelectedFrames, originX + leftOffset, thirdY, cellWidth, cellHeight);
					} else {
						panelSprite.drawFrame (gl, panelSprite.optionThreeFrames, originX + leftOffset, thirdY, cellWidth, cellHeight);
					}
					animTick2++;
				} else {
					panelSprite.drawFrame (gl, panelSprite.optionThreeSelectedFrames, originX + leftOffset, thirdY, cellWidth, cellHeight);
				}
			} else {
				panelSprite.drawFrame (gl, panelSprite.optionThreeFrames, originX + leftOffset, thirdY, cellWidth, cellHeight);
			}
			break;
		case 6: case 7:
			// After one blank frame, these scenes move straight on to scene 8.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT); //描画
			setGameState(8); //次のguiへ
			break;
		case 8:
			drawPlayfield(gl);
			break;
		case 9: case 10: case 11:
			drawPlayfield(gl);
			// The black sprite at 43690 (about 2/3 of 65536) dims the playfield under the labels.
			fadeSprite.draw(gl, false, 43690, 0, originX, 0, 128, 128, cellWidth, screenHeight);
			float markerY = originY + cellHeight * 7.0f;
			// Back pressed forces animTick2 to 10, which skips any blinking left. While back is
			// held, frame G is shown; once the blink ends, frame N is shown.
			if (7 == cooldownB) {
				if (backPressed) {
					panelSprite.drawFrame (gl, panelSprite.labelFramesG, originX + leftOffset, markerY, cellWidth, cellHeight);
					animTick2 = 10;
				} else 
					if (animTick2 < 10) {
						if ((animTick2 % 2) == 0) {
							panelSprite.drawFrame (gl, panelSprite.labelFramesN, originX + leftOffset, markerY, cellWidth, cellHeight);
						} else {
							panelSprite.drawFrame (gl, panelSprite.labelFramesG, originX + leftOffset, markerY, cellWidth, cellHeight);
						}
						animTick2++;
					} else {
						//完全に点滅を止める
					panelSprite.drawFrame (gl, panelSprite.labelFramesN, originX + leftOffset, markerY, cellWidth, cellHeight);
				}
			} else 
				{
				panelSprite.drawFrame (gl, panelSprite.labelFramesG, originX + leftOffset, markerY, cellWidth, cellHeight);
			}
			float k = originY + (cellHeight * 4.0f);
			// Unlike the item above, this one has no back-pressed shortcut.
			if (26 == cooldownB) {
				if (animTick2 < 10) {
					if ((animTick2 % 2) == 0) {
						panelSprite.drawFrame (gl, panelSprite.labelFramesO, originX + offsetB, k, cellWidth, cellHeight);
					} else {
						panelSprite.drawFrame (gl, panelSprite.labelFramesH, originX + offsetB, k, cellWidth, cellHeight);
					}
					animTick2++;
				} else { //完全に点滅を止める
					panelSprite.drawFrame (gl, panelSprite.labelFramesO, originX + offsetB, k, cellWidth, cellHeight);
				}
			} else 
				{
				panelSprite.drawFrame (gl, panelSprite.labelFramesH, originX + offsetB, k, cellWidth, cellHeight);
			}
			break;
		case 12: case 13:
			drawPlayfield(gl); 
			switch (levelId) {
			// Scene 12 clears the fade. Scene 13 starts darkening only once exitTimer passes 100,
			// at a step of 0x222 (546).
			case 12: fadeSprite.alpha = 0; break;
			default: //fade out
				if (100 < exitTimer) {
					fadeSprite.draw(gl, true, 65536, 0x222, originX, 0, 128, 128, cellWidth, screenHeight); 
				} 
				break;
			}
			// The label row sits one cell below the middle of the play area. For example, bottomY
			// 960 and cellHeight 80 give originY + 400.
			float l = bottomY / 2.0f; 
			l -= cellHeight;
			l+= originY;  
			panelSprite.drawFrame (gl, panelSprite.playFrames, originX, l, cellWidth, cellHeight); 
			break; 
		case 14:
		case 15:
		case 16:
			drawMenu(gl);
			break;
		case 17:
		case 18:
		case 19:
			d = cellWidth / 4.0f;
			backgroundRing.draw (gl, false, 65536, 0, originX + (5.5f * (cellWidth / 8.0f)), originY + (6.5f * (bottomY / 8.0f)), 128, 128, d, d);
			backgroundRing.draw (gl, false, 65536, 0, originX + (4.0f * (cellWidth / 8.0f)), originY + (5.5f * (bottomY / 8.0f)), 128, 128, d/1.5f, d/1.5f);
			backgroundRing.draw (gl, false, 65536, 0, originX + (cellWidth / 4.0f), originY + (bottomY / 8.0f), 128, 128, d / 2.0f, d/ 2.0f);//描画
			//↓遠方↓
			backdropNear.draw (gl, false, 65536, 0, originX, originY, 512, 512, cellWidth, bottomY);
			i2 = (screenHeight - bottomY) / 1.5f;
			backdropNear.draw (gl, false, 65536, 0, originX, 0, 512, (int)i2, cellWidth, screenHeight - bottomY);
			panelSprite.drawFrame (gl, panelSprite.titleFrames, originX, lowerRowY, cellWidth, cellHeight);
			float y3 = originY + (cellHeight * 9.5f);
			if (difficulty == 1) {
				bossFrames.drawFrame (gl, bossFrames.bossIdleA, originX + offsetB, y3, cellWidth, cellHeight);
			} else {
				bossFrames.drawFrame (gl, bossFrames.bossIdleB, originX + offsetB, y3, cellWidth, cellHeight);				
			}
			if (scoreBoard.isActive()) {
				// animTick advances only in scene 18 with an active score board. It drives the
				// same 15-on, 13-off blink as scene 2.
				if (levelId == 18) {
					if ((animTick % 28) <= 14) {		            			
						float y4 = originY + (cellHeight * 5.5f);
						if (difficulty == 1) {
							float drawX3 = originX + offsetB;
							// With difficulty 1 the half-width marker goes in the right half of
							// the column.
							bossFrames.drawFrame (gl, bossFrames.bossSideB, drawX3 + (cellWidth / 2.0f), y4, cellWidth / 2.0f , cellHeight);
						} else {
							bossFrames.drawFrame (gl, bossFrames.bossSideA, originX + offsetB, y4, cellWidth / 2.0f, cellHeight);				
						}
					}
					animTick++; 					
					animTick = 0xFFFF & animTick; 
				}
			}
			if (levelId == 19) {
				if (backPressed) {
					panelSprite.drawFrame (gl, panelSprite.labelFramesD, originX, iconY, cellWidth, cellHeight);
					animTick2 = 10;
				} else 
					if (animTick2 < 10) {
						if ((animTick2 % 2) == 0) {
							panelSprite.drawFrame (gl, panelSprite.labelFramesL, originX, iconY, cellWidth, cellHeight);
						} else {
							panelSprite.drawFrame (gl, panelSprite.labelFramesD, originX, iconY, cellWidth, cellHeight);
						}
						animTick2++;
					} else {
						//完全に点滅を止める
					panelSprite.drawFrame (gl, panelSprite.labelFramesL, originX, iconY, cellWidth, cellHeight);
				}
			} else 
				{
				panelSprite.drawFrame (gl, panelSprite.labelFramesD, originX, iconY, cellWidth, cellHeight);
			}
			// The score board gets both column x positions, the left one first.
			scoreBoard.draw (gl, originX + leftOffset, originX + offsetB);
			break; 
		case 20:
		case 21:
		case 22:
			d = cellWidth / 4.0f;
			backgroundRing.draw (gl, false, 65536, 0, originX + (5.5f * (cellWidth / 8.0f)), originY + (6.5f * (bottomY / 8.0f)), 128, 128, d, d);
			backgroundRing.draw (gl, false, 65536, 0, originX + (4.0f * (cellWidth / 8.0f)), originY + (5.5f * (bottomY / 8.0f)), 128, 128, d/1.5f, d/1.5f);
			backgroundRing.draw (gl, false, 65536, 0, originX + (cellWidth / 4.0f), originY + (bottomY / 8.0f), 128, 128, d / 2.0f, d/ 2.0f);//描画
			//↓遠方↓
			backdropNear.draw (gl, false, 65536, 0, originX, originY, 512, 512, cellWidth, bottomY);
			i2 = (screenHeight - bottomY) / 1.5f;
			backdropNear.draw (gl, false, 65536, 0, originX, 0, 512, (int)i2, cellWidth, screenHeight - bottomY);
			panelSprite.drawFrame (gl, panelSprite.pauseFrames, originX, lowerRowY, cellWidth, cellHeight);
			if (levelId == 22) {
				if (backPressed) {
					panelSprite.drawFrame (gl, panelSprite.pauseAltFrames, originX, iconY, cellWidth, cellHeight);
					animTick2 = 10;
				} else 
					if (animTick2 < 10) {
						if ((animTick2 % 2) == 0) {
							panelSprite.drawFrame (gl, panelSprite.labelFramesM, originX, iconY, cellWidth, cellHeight);
						} else {
							panelSprite.drawFrame (gl, panelSprite.pauseAltFrames, originX, iconY, cellWidth, cellHeight);
						}
						animTick2++;
					} else {
						//完全に点滅を止める
					panelSprite.drawFrame (gl, panelSprite.labelFramesM, originX, iconY, cellWidth, cellHeight);
				}
			} else 
				{
				panelSprite.drawFrame (gl, panelSprite.pauseAltFrames, originX, iconY, cellWidth, cellHeight);
			}
			y3 = originY + (cellHeight * 8.5f);
			panelSprite.drawFrame (gl, panelSprite.labelFramesA, originX + leftOffset, y3, cellWidth, cellHeight);
			float ba = originY + (cellHeight * 7.5f);
			if (soundMode) {
				panelSprite.drawFrame (gl, panelSprite.labelFramesB, originX + offsetB, ba, cellWidth, cellHeight);
			} else {
				panelSprite.drawFrame (gl, panelSprite.labelFramesC, originX + offsetB, ba, cellWidth, cellHeight);

			}
			float y5 = originY + (cellHeight * 6.0f);
			panelSprite.drawFrame (gl, panelSprite.labelFramesS, originX + leftOffset, y5, cellWidth, cellHeight);
			float m = originY + (cellHeight * 5.0f);
			// Any value other than 0 or 1 shows the third frame.
			switch (settingLevel) {
			case 0:
				panelSprite.drawFrame (gl, panelSprite.labelFramesT, originX + offsetB, m, cellWidth, cellHeight);
				break;
			case 1: 				      
				panelSprite.drawFrame (gl, panelSprite.labelFramesU, originX + offsetB, m, cellWidth, cellHeight);
				break;
			default: //case 2
				panelSprite.drawFrame (gl, panelSprite.labelFramesV, originX + offsetB, m, cellWidth, cellHeight);
				break;
			}
			float y6 = originY + (cellHeight * 3.5f);
			panelSprite.drawFrame (gl, panelSprite.labelFramesE, originX + leftOffset, y6, cellWidth, cellHeight);
			float y7 = originY + (cellHeight * 2.5f);
			if (playerControlMode) {
				panelSprite.drawFrame (gl, panelSprite.labelFramesF, originX + offsetB, y7, cellWidth, cellHeight);
			} else {
				panelSprite.drawFrame (gl, panelSprite.labelFramesP, originX + offsetB, y7, cellWidth, cellHeight);
			}
			break;
		case 23: case 24: case 25:
			drawGameScene(gl);
			break;
		case 26: case 27: case 28:
			drawBackgroundLayers(gl);
			break;
		case 29: case 30: case 31:
			drawStatusBar(gl);
			break;
		case 32: case 33: case 34:
			d = cellWidth / 4.0f;
			backgroundRing.draw (gl, false, 65536, 0, originX + (5.5f * (cellWidth / 8.0f)), originY + (6.5f * (bottomY / 8.0f)), 128, 128, d, d);
			backgroundRing.draw (gl, false, 65536, 0, originX + (4.0f * (cellWidth / 8.0f)), originY + (5.5f * (bottomY / 8.0f)), 128, 128, d/1.5f, d/1.5f);
			backgroundRing.draw (gl, false, 65536, 0, originX + (cellWidth / 4.0f), originY + (bottomY / 8.0f), 128, 128, d / 2.0f, d/ 2.0f);//描画
			backdropNear.draw (gl, false, 65536, 0, originX, originY, 512, 512, cellWidth, bottomY);
			i2 = (screenHeight - bottomY) / 1.5f;
			backdropNear.draw (gl, false, 65536, 0, originX, 0, 512, (int)i2, cellWidth, screenHeight - bottomY); 
			panelSprite.drawFrame (gl, panelSprite.introFrames, originX, lowerRowY, cellWidth, cellHeight);
			// The blink runs only when cooldownE is 3. In every other case frame D is shown
			// steadily.
			if (levelId == 34 && cooldownE == 3) {
				if (backPressed) {
					panelSprite.drawFrame (gl, panelSprite.labelFramesD, originX, iconY, cellWidth, cellHeight);
					animTick2 = 10;
				} else 
					if (animTick2 < 10) {
						if ((animTick2 % 2) == 0) {
							panelSprite.drawFrame (gl, panelSprite.labelFramesL, originX, iconY, cellWidth, cellHeight);
						} else {
							panelSprite.drawFrame (gl, panelSprite.labelFramesD, originX, iconY, cellWidth, cellHeight);
						}
						animTick2++;
					} else {
						//完全に点滅を止める
					panelSprite.drawFrame (gl, panelSprite.labelFramesL, originX, iconY, cellWidth, cellHeight);
				}
			} else 
				{
				panelSprite.drawFrame (gl, panelSprite.labelFramesD, originX, iconY, cellWidth, cellHeight);
			}
		
		float g = originY + (cellHeight * 7.5f); 
		int[][] l2 = new int[2][4];
		l2[0] = bossFrames.bossWalkA; 
		l2[1] = bossFrames.bossWalkC; 
		// Here animTick2 is advanced on every frame with no upper check. The highlight shows on
		// even ticks below 10 and then stays on. playerSelection 1 highlights the first row; any
		// other value highlights the second.
		if (levelId == 34 && cooldownE == 23) { 
			if ((animTick2 < 10 && (animTick2 % 2) == 0) || 10 <= animTick2) {
				switch (playerSelection) {
				case 1: 
					l2[0] = bossFrames.bossWalkB;
					break;
				default: 
					l2[1] = bossFrames.bossWalkD; 
					break;
				}
			}
			animTick2++; 
		}
		// There are two rows. The first is at g in the left column; the second is 2.5 cells lower
		// in the right column.
		for (int i = 0; i < 2; i++) {
			float drawX = originX; //基準点
			if (i % 2 == 0) {
				drawX += leftOffset;
			} else {
				drawX += offsetB;
			}
			bossFrames.drawFrame (gl, l2[i], drawX, g, cellWidth, cellHeight);
			g -= cellHeight * 2.5f; 
		}
		break;
	case 35:
	drawHudIcon(gl);
	break;
	default:
	break;
	}
	// When the play area is narrower than the screen, the black sprite covers the margin of width
	// originX on both sides. Scene 8 is the only one left without this.
	if ((levelId != 8) && (originX != 0)) { //fill the side margins
		fadeSprite.draw(gl, false, 65536, 0, 0, 0, 128, 128, originX, screenHeight); // left side
		fadeSprite.draw(gl, false, 65536, 0, screenWidth - originX, 0, 128, 128, originX, screenHeight); // right side
	}
	}
	}
}
}
