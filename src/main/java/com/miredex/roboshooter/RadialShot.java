/*
 * Fires a ring of six equally spaced bullets from one point, then moves, culls and draws them. All
 * instances share the static slotUse table: acquireSlot hands out one of five slots, and each
 * spawn on a slot turns the ring one radian further than the last, so repeated volleys from that
 * slot rotate. update moves every live bullet and clears active once none are left, and draw
 * renders the live ones with a single crop rectangle.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

//放射状に6方向へ弾を発射するクラス
public final class RadialShot extends BulletPool
{
	//[i][0]は角度のオフセット、[i][1]は使用中フラグ
	public static int[][] slotUse = new int[5][2];
	public static boolean textureBound = false;
	
	//コンストラクタ
	public RadialShot(final int textureId, final Main game)
	{
		super();
		this.game = game;
		this.texture = textureId;
		this.active = false;
	}
	
	//空きスロットを確保して番号を返す(空きがなければ-1)
	public static int acquireSlot()
	{
		// Returns the first free slot with its rotation reset to zero, or -1 when all five are
		// taken.
		for (int i = 0; i < RadialShot.slotUse.length; ++i)
		{
			if (RadialShot.slotUse[i][1] == 0)
			{
				RadialShot.slotUse[i][0] = 0;
				RadialShot.slotUse[i][1] = 1;
				return i;
			}
		}
		return -1;
	}
	
	//全てのスロットを開放する
	public static void releaseAllSlots()
	{
		for (int i = 0; i < RadialShot.slotUse.length; ++i)
		{
			RadialShot.slotUse[i][0] = 0;
			RadialShot.slotUse[i][1] = 0;
		}
	}
	
	//弾を移動させ、画面外に出た弾を消す
	public final void update()
	{
		if (this.active)
		{
			boolean dead = true;
			for (int i = 0; i < this.count; ++i)
			{
				if (this.alive[i])
				{
					this.xPositions[i] += this.xVelocities[i] ;
					this.yPositions[i] += this.yVelocities[i];
					this.lefts[i] = this.xPositions[i];
					this.tops[i] = this.yPositions[i];
					this.rights[i] = this.xPositions[i] + this.width;
					this.bottoms[i] = this.yPositions[i] + this.height;
					// Culls a bullet once it is more than one bullet size outside the area.
					if (this.xPositions[i] > game.areaX + game.areaWidth + width ||
							this.xPositions[i] < game.areaX - width)
					{
						this.alive[i] = false;
					}
					if (this.yPositions[i] > game.areaY + game.areaHeight + height ||
							this.yPositions[i] < game.areaY - height)
					{
						this.alive[i] = false;
					}
					// A bullet culled this update still counts as live, so active turns off
					// one update later.
					dead = false;
				}
			}
			if (dead)
			{
				this.active = false;
			}
		}
	}
	
	//指定座標から6方向に弾を発射する
	public final void spawn(final float x, final float y, final float bulletSpeed, final int slotIndex, final float yVelocityOffset)
	{
		// Each spawn allocates new arrays, so the bullets of any earlier volley on this instance
		// are dropped.
		this.count = 6;
		this.xPositions = new float[this.count];
		this.yPositions = new float[this.count];
		this.lefts = new float[this.count];
		this.tops = new float[this.count];
		this.rights = new float[this.count];
		this.bottoms = new float[this.count];
		this.xVelocities = new float[this.count];
		this.yVelocities = new float[this.count];
		this.alive = new boolean[this.count];
		// Truncated to int, so a bulletSpeed of 3.7 moves bullets 3 units per update.
		this.speed = (int)bulletSpeed;
		//弾の初期化と設定を行う
		for (int i = 0; i < this.count; ++i)
		{
			this.xPositions[i] = x;
			this.yPositions[i] = y;
			this.lefts[i] = this.xPositions[i];
			this.tops[i] = this.yPositions[i];
			// width and height are set only after this loop. The loop below recomputes these
			// bounds.
			this.rights[i] = this.xPositions[i] + this.width;
			this.bottoms[i] = this.yPositions[i] + this.height;
			this.alive[i] = true;
		}
		// width is the bullet's drawn width and its hit width. height, the drawn height, equals it, so
		// bullets are square.
		this.width = Main.cellSize;
		this.height = this.width;
		double angle = 0.0;
		for (int i = 0; i < this.count; ++i)
		{
			//スロットの角度オフセットを加えて60度ずつ発射方向を決める
			this.xVelocities[i] = (float)Math.cos(RadialShot.slotUse[slotIndex][0] + angle) * this.speed;
			this.yVelocities[i] = (float)Math.sin(RadialShot.slotUse[slotIndex][0] + angle) * this.speed;
			// yVelocityOffset is added to vertical speed only, which skews the whole ring.
			this.yVelocities[i] += yVelocityOffset;
			// pi / 3, so six steps go once around the circle.
			angle += 1.0471975511965976;
		}
		for (int i = 0; i < this.count; ++i)
		{
			// Starts each bullet ten updates along its path. At speed 3 with no offset, this puts
			// the ring 30 units from the centre.
			this.xPositions[i] += this.xVelocities[i] * 10;
			this.yPositions[i] += this.yVelocities[i] * 10;
			this.lefts[i] = this.xPositions[i];
			this.tops[i] = this.yPositions[i];
			this.rights[i] = this.xPositions[i] + this.width;
			this.bottoms[i] = this.yPositions[i] + this.height;
		}
		this.active = true;
		RadialShot.slotUse[slotIndex][0] += 1;
	}
	
	//生存している弾を描画する
	public final void draw(final GL10 gl)
	{
		gl.glPushMatrix();
		if (!RadialShot.textureBound)
		{
			gl.glColor4x(65536, 65536, 65536, 65536);
			gl.glActiveTexture(GL10.GL_TEXTURE0);						//テクスチャ0を使用
			gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture);		//テクスチャを読み込む
			gl.glEnable(GL10.GL_TEXTURE_2D);							//テクスチャリングを有効にする
			RadialShot.textureBound = true;
		}
		((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.textureCoords, 0);
		for (int i = 0; i < this.count; ++i)
		{
			if (this.alive[i])
			{
				((GL11Ext)gl).glDrawTexfOES(this.xPositions[i], this.yPositions[i], 0.0f, this.width, this.height);
			}
		}
		gl.glPopMatrix();
	}
}
