/*
 * Moves one enemy ship through a phase sequence on each update. After spawnAt it drops in, slows
 * to a halt, waits, then climbs while speeding up, and once it is within two thirds of the area
 * width of the given point it steers at that point at full speed. Phase 3 skips straight to
 * chasing when the game's phase is 98 or more. update keeps the box bounds in step with the
 * position and clears alive once the ship is 1.5 of its size outside the area, and collideWith
 * also clears alive on overlap.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

//フェーズごとに移動し、プレイヤーを追尾する機体のクラス
public final class PlayerShip
{
	//座標、速度
	public float x;
	public float y;
	public float velX;
	public float velY;

	//画像のサイズ
	public float width;
	public float height;

	//当たり判定の境界線
	public float left;
	public float right;
	public float top;
	public float bottom;

	//寿命
	public int age;
	//シップの存否
	public boolean alive;
	//移動フェーズ
	public int phase;
	//フェーズのタイマー
	public int phaseTicks;
	private int textureId;
	//画像間の切り取り座標を定義
	public final int[][] frameRegion = { { 896, 128, 128, -128 } };
	//テクスチャのバインド済みフラグ
	public static boolean textureBound = false;
	private Main game;
	
	
	//コンストラクタ
	public PlayerShip(final int textureId, final Main game)
	{
		this.alive = true;
		this.phase = 0;
		this.phaseTicks = 0;
		this.game = game;
		this.textureId = textureId;
		this.alive = false;
	}
	
	//速度を設定する
	private void setVelocity(final float vx, final float vy)
	{
		this.velX = vx;
		this.velY = vy;
	}
	
	//プレイヤーの座標を受け取り、フェーズに応じて移動させる
	public final void update(final float playerX, final float playerY)
	{
		// Top speed is a thirtieth of the area height per update, and phases 4 and 5 cap against
		// it.
		final float maxSpeed = game.areaHeight / 30.0f;
		switch (this.phase)
		{
			//Appear
			case 1:
				this.velX = 0.0f;
				this.velY = game.areaHeight / 75.0f;
	            this.setVelocity(this.velX, this.velY);
	            this.phase++;
	            this.phaseTicks = 0;
	            break;
	            
			//Stop
			case 2:
				// phaseTicks is 1 on the first call here, so velY shrinks by 5% for 15 updates and
				// is zeroed on the update where phaseTicks reaches 16.
				this.setVelocity(this.velX, this.velY * 0.95f);
				if (15 < this.phaseTicks)
				{
					this.setVelocity(0.0f, 0.0f);
	                this.phase++;
	                this.phaseTicks = 0;
				}
	            break;
	            
			//Ready
			case 3:
				if (5 <= this.phaseTicks)
				{
					this.velY = -(game.areaHeight / 200.0f);
					this.setVelocity(this.velX, this.velY);
					//ゲーム側のフェーズが98以上なら接近フェーズを飛ばす
					if (98 <= game.phase)
		            {
		                this.phase += 2;
		            }
		            else
		            {
		                this.phase++;
		            }
		            this.phaseTicks = 0;
				}
	            break;
	            
			//Approach
			case 4:
				// The check comes before the multiply, so speed can end up to 10% over maxSpeed.
				// Starting from areaHeight / 200, it passes areaHeight / 30 in about 20 updates,
				// since 1.1 to the 20th power is 6.73.
				if (-this.velY < maxSpeed)
				{
					this.setVelocity(this.velX, this.velY * 1.1f);
				}
				//プレイヤーに一定距離まで近づいたら次のフェーズへ
				if (Math.sqrt((this.x - playerX) * (this.x - playerX) + (this.y - playerY) * (this.y - playerY)) <= game.areaWidth / 3.0f * 2.0f)
	            {
	                this.phase++;
	                this.phaseTicks = 0;
	            }
	            break;
	            
			//Chase
			case 5:
				if (Player.active && !Player.dead)
				{
					//プレイヤーの方向へ最大速度で向かう
					final float centerX = this.x + this.width / 2.0f;
	                // Aims from the ship's horizontal centre but its plain y, then scales the unit
	                // direction to maxSpeed, so the ship moves at top speed throughout the chase.
	                final double distance = Math.sqrt((centerX - playerX) * (centerX - playerX) + (this.y - playerY) * (this.y - playerY));
	                this.velX = -((centerX - playerX) / (float)distance * maxSpeed);
	                this.velY = -(maxSpeed * ((this.y - playerY) / (float)distance));
				}
				else
				{
					// With no live target the ship keeps its heading and speeds up by 5% per
					// update until it reaches maxSpeed.
					if (-this.velY < maxSpeed)
					{
						this.setVelocity(this.velX, this.velY * 1.05f);
					}
				}
	            break;
		}
		this.x += this.velX;
		this.y += this.velY;
		this.left = this.x;
		this.top = this.y;
		this.right = this.left + this.width;
		this.bottom = this.top + this.height;
		this.age++;
		if (this.x > game.areaX + game.areaWidth + width * 1.5f ||
				this.x < game.areaX - width * 1.5f)
		{
			this.alive = false;
		}
		if (this.y > game.areaY + game.areaHeight + height * 1.5f ||
				this.y < game.areaY - height * 1.5f)
		{
			this.alive = false;
		}
		this.phaseTicks++;
	}
	
	//指定座標に指定の大きさで出現させる
	public final void spawnAt(final float spawnX, final float spawnY, final int width, final int height)
	{
		// Centres the ship on spawnX. phaseTicks is left as it is, because phase 1 resets it.
		this.x = spawnX - width / 2.0f;
		this.y = spawnY;
		this.velX = 0.0f;
		this.velY = 0.0f;
		this.width = width;
		this.height = height;
		this.left = this.x;
		this.top = this.y;
		this.right = this.left + this.width;
		this.bottom = this.top + this.height;
		this.alive = true;
		this.age = 0;
		this.phase = 1;
	}
	
	//描画メソッド
	public final void draw(final GL10 gl)
	{
		if (!PlayerShip.textureBound)
		{
			gl.glColor4x(65536, 65536, 65536, 65536);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glTranslatef(0, 0, 0);
			gl.glActiveTexture(GL10.GL_TEXTURE0);						//テクスチャ0を使用
			gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);		//テクスチャを読み込む
			gl.glEnable(GL10.GL_TEXTURE_2D);
			PlayerShip.textureBound = true;
		}
		((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.frameRegion[0], 0);
		((GL11Ext)gl).glDrawTexfOES(this.x, this.y, 0.0f, this.width, this.height);
	}
	
	//矩形との当たり判定を行い、当たった場合は消滅させる
	public final boolean collideWith(final float left, final float top, final float right, final float bottom)
	{
		boolean collide;
		// The comparisons are strict, so boxes that only touch at an edge don't collide.
		if (this.left < right && this.right > left && this.top < bottom && this.bottom > top)
		{
			collide = true;
			this.alive = false;
		}
		else
		{
			collide = false;
		}
		return collide;
	}
}
