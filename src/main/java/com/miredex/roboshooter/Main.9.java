package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;

// 게임 메인 클래스
public class Main extends GameBase{
	public int stringSet1Texture;
	public int explosionTexture;
	public int whiteTexture;
	public int playerSetTexture;
	public int myBulletTexture;
	public int enemyBulletTexture;
	public int warningTexture;
	public int enemySet1Texture;
	public int enemySet3Texture;
	public int enemySet4Texture;
	public int boss1Texture;
	public int boss2Texture;
	public int boss3Texture;
	public int boss4Texture;
	public int boss5Texture;
	public int doctorTexture;
	public int brightStarTexture;
	public int scoreboardTexture;
	public int imageSetTexture;
	private Sprite backdropNear;
	private Sprite starSprite;
	public float sideShotVelocity;
	private int spawnCount;
	private NumberRenderer numberRenderer;
	private Sprite FullScreenView;
	private LabelSheet headerSheet;
	private LabelSheet labelSheet;
	private float evenRowOffset;
	private float oddRowOffset;
	private float panelY;
	private float bannerY;
	private Actor[] aroba;
	private Actor[] tama2;
	public float rowHeight;
	public int frameCount;
	public int screenHeight;
	public int viewWidth;
	public int viewHeight;
	public int originX;
	public int originY;
	public int playWidth;
	public int playHeight;
	public int playLeft;
	public int titleTexture;
	public int titlePlayerTexture;
	public int titleBackTexture;
	public int seaTexture;
	public int skyTexture;
	public int back4Texture;
	public int starTexture;
	public float baseScale;
	private int gameMode;
	public int difficulty;
	private int menuSelection;
	private int pauseSelection;
	private int score;
	private int totalScore;
	private int clearBonusCount;
	public long blinkCounter;
	public boolean running;
	private int bonusCount;
	public int easyPartCount;
	public int hardPartCount;
	public int selectedPart;
	private boolean selectionLocked;

	// 空きスロットを探して種別3で1つ生成
	private void spawnBullet(float x, float y, float velocityX, int deltaTick) {
		// A pool of 35 tama2 slots, against 30 for aroba. When every slot is active nothing spawns
		// and spawnCount does not change.
		for (int i = 0; i < 35; i++)
		{
			if(false==tama2[i].active) {
				tama2[i].spawn(x, y, 0.0f, velocityX, deltaTick, 3, false);
				spawnCount++;
				break;
			}
		}
	}

	// 空きスロットを探して種別24で1つ生成
	private void spawnInvincibleBullet(float x, float y, float velocityX, int deltaTick, boolean invincible) {
		for (int i = 0; i < 35; i++)
		{
			if(false==tama2[i].active) {
				tama2[i].spawn(x, y, 0.0f, velocityX, deltaTick, 24, invincible);
				spawnCount++;
				break;
			}
		}
	}

	// 画面左右両端から種別31で1つ生成
	private void spawnSideBullet(float y, int deltaTick) {
		float BulletX;
		// Odd deltaTick 1, 3 and 5 start on the right edge and even 2, 4 and 6 on the left. Either
		// way a tenth of Actor.width hangs outside the play area. For example, with playLeft 0,
		// playWidth 480 and width 40, x is 444 or -4.
		switch(deltaTick)
		{
			case 1:
			case 3:
			case 5:
				// 画面右端のライン
				BulletX =playLeft + playWidth - Actor.width * 0.9f;
				break;
			case 2:
			case 4:
			case 6:
				// 画面左端のライン
				BulletX =playLeft - Actor.width * 0.1f;
				break;
			// Any other deltaTick gives an absolute x of 0, not playLeft.
			default:
				BulletX = 0;
				break;
		}

		for (int i = 0; i < 35; i++)
		{
			if(false==tama2[i].active) {
				tama2[i].spawn(BulletX, y, 0.0f, sideShotVelocity,deltaTick, 31, false);
				spawnCount++;
				break;
			}
		}
	}

	private void spawnRandomEffect(int deltaTick) {
		for(int i=0;i<35;i++)
		{
			if(false==tama2[i].active) {
				tama2[i].spawn(0, 0, 0.0f, 0,deltaTick, 9, false);
				// hit is set after spawn() so spawn cannot overwrite it. Math.random() is below
				// 1.0, so the truncated value lies in 0..999.
				tama2[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}

	private void drawPrompt(GL10 gl)
	{
		// rowHeight is cut to an int before dividing. A rowHeight of 30.6 gives a height of 3 * 30
		// / 4 = 22.5.
		labelSheet.draw(gl, labelSheet.promptFrames, viewWidth / 2.55F + (float)originX, rowHeight, viewWidth / 4.0F * 3.0F, 3.0F * ((int) rowHeight / 4.0F));
	}

	// 空きスロットを探して種別6で1つ生成
	private void spawnParticle(float x, float y, float velocityX, int deltaTick) {
		for (int i = 0; i < 30; i++) {
			if (false == aroba[i].active) {
				aroba[i].spawn(x, y, 0.0f, velocityX,deltaTick, 6, false);
				spawnCount++;
				break;
			}
		}
	}

	// 全オブジェクトの更新
	private void updateAll(int deltaTick) {
		// Every slot is updated, active or not; both loops must match the pool sizes used by the
		// spawn methods.
		for (int i = 0; i < 30; i++) {
			aroba[i].update(deltaTick);
		}
		for (int i = 0; i < 35; i++) {
			tama2[i].update(deltaTick);
		}
	}

	private void animate(GL10 gl)
	{
		// The three stars use 1, 2/3 and 1/2 of viewWidth/4. A viewWidth of 480 gives 120, 80 and
		// 60.
		float starSize=viewWidth/4.0f;
		starSprite.draw(gl,false,65536, 0, viewWidth/8.0f*5.5f+(float)originX, viewHeight/8.0f*6.5f+(float)originY, 128, 128, starSize, starSize);
		starSprite.draw(gl,false,65536, 0, originX+viewWidth/8.0f*4.0f, originY+viewHeight/8.0f*5.5f, 128, 128, starSize/1.5f, starSize/1.5f);
		starSprite.draw(gl,false,65536, 0, viewWidth/4.0f+(float)originX, viewHeight/8.0f+(float)originY, 128, 128, starSize/2.0f, starSize/2.0f);

		// 上半分
		backdropNear.draw(gl,false,65536, 0, originX, originY, 512, 512, viewWidth, viewHeight);
		// 下半分
		backdropNear.draw(gl,false,65536, 0, originX, 0.0f, 512, (int)((screenHeight-viewHeight)/1.5f), viewWidth, screenHeight-viewHeight);
		headerSheet.draw(gl, headerSheet.panelFrames, originX, panelY, viewWidth, rowHeight);
		if(gameMode==25 && menuSelection==32)
		{
			// A locked selection shows normalFrames and pins the counter at 10, so the blink does
			// not resume on a later frame.
			if(selectionLocked)
			{
				labelSheet.draw(gl, labelSheet.normalFrames, originX, bannerY, viewWidth, rowHeight);
				// 点滅を止める
				blinkCounter=10L;
			}
			else
			{
				// blinkCounter is shared with the part blink below and with drawPauseMenu, so
				// whichever screen advances it also uses up the others' blink. Below 10 the banner
				// alternates each frame; from 10 on it stays on hurtFrames.
				if(blinkCounter<10L)
				{
					// カウントが10未満の間は点滅
					if(blinkCounter%2L==0L)
					{
						labelSheet.draw(gl, labelSheet.hurtFrames, originX, bannerY, viewWidth, rowHeight);
					}
					else
					{
						labelSheet.draw(gl, labelSheet.normalFrames, originX, bannerY, viewWidth, rowHeight);
					}
					blinkCounter+=1L;
				}
				else
				{
					labelSheet.draw(gl, labelSheet.hurtFrames, originX, bannerY, viewWidth, rowHeight);
				}
			}
		}
		else
		{
			// 通常表示
			labelSheet.draw(gl, labelSheet.normalFrames, originX, bannerY, viewWidth, rowHeight);
		}
		float BaseY=rowHeight*9.5f+originY;
		// Only difficulty 1 shows the easy label; every other value shows hard.
		if(difficulty==1)
		{
			labelSheet.draw(gl, labelSheet.easyFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
		}
		else {
			labelSheet.draw(gl, labelSheet.hardFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
		}

		BaseY=rowHeight*8.5f+originY;
		// This array is rebuilt every frame, so a part swapped in for the blink never carries over
		// into the next frame.
		int[][] Parts_draw = new int[5][];
		Parts_draw[0]=labelSheet.armFrames;
		Parts_draw[1]=labelSheet.legFrames;
		Parts_draw[2]=labelSheet.headFrames;
		Parts_draw[3]=labelSheet.bodyFrames;
		Parts_draw[4]=labelSheet.tailFrames;

		if(gameMode==25 && menuSelection==6)
		{
			// The highlighted part shows on even counts while the count is under 10, then stays
			// highlighted. The counter keeps rising every frame here; as a long it will not wrap
			// in practice.
			if( (blinkCounter<10L && blinkCounter%2L==0L) || 10L<=blinkCounter )
			{
				// 選択中のパーツを差し替え
				switch(selectedPart)
				{
					case 1: Parts_draw[0]=labelSheet.armFrames2; break;
					case 2: Parts_draw[1]=labelSheet.legFrames2; break;
					case 3: Parts_draw[2]=labelSheet.headFrames2; break;
					case 4: Parts_draw[3]=labelSheet.bodyFrames2; break;
					// default covers selectedPart 5 and any value outside 1..4, so an out-of-range
					// selection highlights the tail.
					default:Parts_draw[4]=labelSheet.tailFrames2; break;
				}
			}
			blinkCounter+=1L;
		}
		// 難易度ごとの表示数
		int ContinueCount=difficulty==1 ? easyPartCount : hardPartCount;
		for(int k=0;k<ContinueCount;k++) {
			// 偶数行と奇数行で横位置を変える
			float offset=k%2==0 ? evenRowOffset : oddRowOffset;
			labelSheet.draw(gl, Parts_draw[k], originX+offset, BaseY, viewWidth, rowHeight);
			BaseY-=rowHeight*1.5f;
		}
	}

	// 空きスロットを探して種別8で1つ生成
	private void spawnEnemyShot(float x, float y, float velocityX, int deltaTick) {
		for(int i=0;i<30;i++)
		{
			if(false==aroba[i].active) {
				aroba[i].spawn(x, y, 0.0f, velocityX,deltaTick, 8, false);
				aroba[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}

	private void drawPauseMenu(GL10 gl)
	{
		drawBackground(gl);
		// 画面全体を半透明で塗りつぶし
		FullScreenView.draw(gl, false, 43690, 0, originX, 0.0f, 128, 128, viewWidth, screenHeight);
		float BaseY=rowHeight*7.0f+originY;
		labelSheet.draw(gl, labelSheet.topFrames, originX+evenRowOffset, BaseY, viewWidth, rowHeight);
		BaseY=rowHeight*4.0f+originY;
		// pauseSelection 3 blinks toward gunFramesCold and 9 toward gunFramesHot. Every other
		// value shows plain gunFrames.
		if(3==pauseSelection)
		{
			if(blinkCounter < 10L) {
				if (blinkCounter % 2L == 0L) {
					labelSheet.draw(gl, labelSheet.gunFramesCold, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
				} else {
					labelSheet.draw(gl, labelSheet.gunFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
				}
				blinkCounter+=1L;
			}
			else
			{
				labelSheet.draw(gl, labelSheet.gunFramesCold, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
			}
		}
		else {
			if(9==pauseSelection)
			{
				// Locking selection 9 shows gunFrames and pins the counter at 10, so the hot blink
				// stops.
				if(selectionLocked)
				{
					labelSheet.draw(gl, labelSheet.gunFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
					blinkCounter=10L;
				}
				else
				{
					if(blinkCounter<10L)
					{
						if(blinkCounter%2L==0L)
						{
							labelSheet.draw(gl, labelSheet.gunFramesHot, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
						}
						else
						{
							labelSheet.draw(gl, labelSheet.gunFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
						}
						blinkCounter+=1L;
					}
					else
					{
						labelSheet.draw(gl, labelSheet.gunFramesHot, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
					}
				}
			}
			else
			{
				labelSheet.draw(gl, labelSheet.gunFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
			}
		}
	}

	// 空きスロットを探して種別10で1つ生成
	private void spawnSpecialBullet(float x, float y, float velocityX, int deltaTick) {
		for (int i = 0; i < 35; i++)
		{
			if(false==tama2[i].active) {
				// This spawn always passes true for the last spawn flag, unlike spawnBullet.
				tama2[i].spawn(x, y, 0.0f, velocityX, deltaTick, 10, true);
				tama2[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}

	private void drawScoreScreen(GL10 gl)
	{
		headerSheet.draw(gl, headerSheet.headerFrames, originX, panelY, viewWidth, rowHeight);
		float BaseY=rowHeight*8.5f+originY;
		headerSheet.draw(gl, headerSheet.scoreHeaderFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
		BaseY=rowHeight*7.5f+originY;
		// score and totalScore are only displayed here; this method does not add the bonuses into
		// totalScore.
		numberRenderer.draw(gl, score, BaseY, originX+evenRowOffset, false, 0);
		BaseY=rowHeight*6.0f+originY;
		labelSheet.draw(gl, labelSheet.firstBonusFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
		labelSheet.draw(gl, labelSheet.multiplyFrames, viewWidth/2.8f+(oddRowOffset+originX), BaseY, rowHeight, rowHeight);
		// Each bonus is worth 1000, so 3 bonuses show 3000.
		numberRenderer.draw(gl, bonusCount*1000, BaseY, oddRowOffset+originX, true, bonusCount);
		BaseY=rowHeight*4.5f+originY;
		labelSheet.draw(gl, labelSheet.secondBonusFrames, originX+evenRowOffset, BaseY, viewWidth, rowHeight);
		labelSheet.draw(gl, labelSheet.multiplyFrames, viewWidth/2.8f+(oddRowOffset+originX), BaseY, rowHeight, rowHeight);
		// Only difficulty 2 pays 100000 per clear; every other value pays 50000. Two clears give
		// 200000 or 100000. The product is an int, so more than 21474 clears on difficulty 2 would
		// wrap.
		if(difficulty==2)
		{
			numberRenderer.draw(gl, clearBonusCount*100000, BaseY, evenRowOffset+originX, true, clearBonusCount);
		}
		else
		{
			numberRenderer.draw(gl, clearBonusCount*50000, BaseY, evenRowOffset+originX, true, clearBonusCount);
		}
		BaseY=rowHeight*3.0f+originY;
		labelSheet.draw(gl, labelSheet.totalFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
		BaseY=rowHeight*2.0f+originY;
		numberRenderer.draw(gl, totalScore, BaseY, originX+evenRowOffset, false, 0);
	}

	// 空きスロットを探して種別13で1つ生成
	private void spawnEnemy2(float x, float y, float velocityX, int deltaTick) {
		for(int i=0;i<30;i++)
		{
			if(false==aroba[i].active) {
				aroba[i].spawn(x, y, 0.0f, velocityX,deltaTick, 13, false);
				aroba[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}

	private void drawResultScreen(GL10 gl)
	{
		float starSize=viewWidth/4.0f;
		starSprite.draw(gl,false,65536, 0, viewWidth/8.0f*5.5f+(float)originX, viewHeight/8.0f*6.5f+(float)originY, 128, 128, starSize, starSize);
		starSprite.draw(gl,false,65536, 0, originX+viewWidth/8.0f*4.0f, originY+viewHeight/8.0f*5.5f, 128, 128, starSize/1.5f, starSize/1.5f);
		starSprite.draw(gl,false,65536, 0, viewWidth/4.0f+(float)originX, viewHeight/8.0f+(float)originY, 128, 128, starSize/2.0f, starSize/2.0f);
		backdropNear.draw(gl,false,65536, 0, originX, originY, 512, 512, viewWidth, viewHeight);
		backdropNear.draw(gl,false,65536, 0, originX, 0.0f, 512, (int)((screenHeight-viewHeight)/1.5f), viewWidth, screenHeight-viewHeight);
		float BaseY=rowHeight*10.0f+originY;
		labelSheet.draw(gl, labelSheet.resultTitleFrames, originX+evenRowOffset, BaseY, viewWidth, rowHeight);
		BaseY=rowHeight*7.5f+originY;
		labelSheet.draw(gl, labelSheet.totalFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
		BaseY=rowHeight*6.5f+originY;
		numberRenderer.draw(gl, totalScore, BaseY, originX+evenRowOffset, false, 0);
		// The marker is drawn only in gameMode 15.
		if(gameMode==15)
		{
			labelSheet.drawMarker(gl, rowHeight*2.0f, rowHeight*2.0f);
		}
		BaseY=rowHeight*1.0f+originY;
		labelSheet.draw(gl, labelSheet.resultFooterFrames, originX+oddRowOffset, BaseY, viewWidth, rowHeight);
	}

	// 空きスロットを探して種別15で1つ生成
	private void spawnSmoke(float x, float y, float velocityX, int deltaTick) {
		for (int i = 0; i < 30; i++) {
			if (false == aroba[i].active) {
				aroba[i].spawn(x, y, 0.0f, velocityX,deltaTick, 15, false);
				aroba[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}

	// テクスチャのロード処理
	private void loadTextures(GL10 gl)
	{
		stringSet1Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.stringset1);
		titleTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.title);
		titlePlayerTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.titleplayer);
		starTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.star);
		titleBackTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.titleback);
		seaTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.sea);
		skyTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.sky);
		back4Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.back4);
		playerSetTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.playerset);
		myBulletTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.mybullet);
		enemyBulletTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.enemybullet);
		explosionTexture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.explosion);
		warningTexture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.warning);
		enemySet1Texture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.enemyset1);
		enemySet3Texture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.enemyset3);
		enemySet4Texture= TextureLoader.load(gl,this, com.miredex.roboshooter.R.drawable.enemyset4);
		boss1Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss1);
		boss2Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss2);
		boss3Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss3);
		boss4Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss4);
		boss5Texture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.boss5);
		doctorTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.doctor);
		// This loads the same drawable as starTexture a second time.
		brightStarTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.star);
		whiteTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.white);
		scoreboardTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.scoreboard);
		imageSetTexture= TextureLoader.load(gl,this,com.miredex.roboshooter.R.drawable.imageset);
	}

	// 空きスロットを探して種別18で1つ生成
	private void spawnDebris(float x, float y, float velocityX, int deltaTick) {
		for (int i = 0; i < 30; i++) {
			if (false == aroba[i].active) {
				aroba[i].spawn(x, y, 0.0f, velocityX,deltaTick, 18, false);
				aroba[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}

	// 空きスロットを探して種別23で1つ生成
	private void spawnFlash(float x, float y, float velocityX, int deltaTick) {
		for (int i = 0; i < 30; i++) {
			if (false == aroba[i].active) {
				aroba[i].spawn(x, y, 0.0f, velocityX,deltaTick, 23, false);
				aroba[i].hit=(int)(Math.random()*1000.0);
				spawnCount++;
				break;
			}
		}
	}
}
