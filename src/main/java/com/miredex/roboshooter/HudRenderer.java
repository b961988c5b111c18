/*
 * Draws the heads-up display with OpenGL ES draw-texture calls: an eight-digit zero-padded score
 * with its label, one icon per remaining life, a health label and gauge, and a pause icon, all
 * cropped from one texture atlas. layout() must run before draw(), because draw reads the cell,
 * scale, baseY and digit positions that layout computes from the screen and field sizes held by
 * game. The shifted flag gives each element a second, mirrored placement, and isPauseIconTouched
 * tests a touch against the pause icon's corner for the same flag.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

//HUDの描画クラスです
public final class HudRenderer
{
	//スコア表示位置の基準座標
	public float baseY;
	//画像間の切り取り座標を定義
	private int[][] digitRegions;
	/**
	 * Each region is an atlas crop rectangle in the OES crop form {u, v, width, height}, passed
	 * whole to glTexParameteriv.
	 */
	private int[][] healthRegions;
	private int[][] pauseIconRegions;
	private int[][] lifeRegions;
	private int[][] healthLabelRegions;
	private int[][] scoreLabelRegions;
	//最大桁数
	private final int digitCount = 8;
	//各桁の表示位置データ
	public float[] digitX = new float[digitCount];
	/**
	 * Same eight slots as digitX, used when shifted is true.
	 */
	public float[] digitXShifted = new float[digitCount];
	private int textureId;
	private int cell;
	private int scale;
	private Main game;
	
	//コンストラクタ
	public HudRenderer(int textureId, final Main game)
	{
		//数字0～9の切り取り座標
		this.digitRegions = new int[][]
		{
		    { 0, 64, 64, -64 }, { 64, 64, 64, -64 }, { 128, 64, 64, -64 }, { 192, 64, 64, -64 },
		    { 0, 128, 64, -64 }, { 64, 128, 64, -64 }, { 128, 128, 64, -64 }, { 192, 128, 64, -64 },
		    { 0, 192, 64, -64 }, { 64, 192, 64, -64 },
		};
		// health must be 0 to 5 to pick one of these six rows.
		this.healthRegions = new int[][]
		{
		    { 512, 640, 256, -128 }, { 768, 640, 256, -128 },
		    { 512, 768, 256, -128 }, { 768, 768, 256, -128 },
		    { 512, 896, 256, -128 }, { 768, 896, 256, -128 },
		};
		this.pauseIconRegions = new int[][] { { 896, 256, 128, -128 } };
		this.lifeRegions = new int[][] { { 896, 384, 128, -128 } };
		this.healthLabelRegions = new int[][] { { 896, 512, 128, -128 } };
		this.scoreLabelRegions = new int[][] { { 512, 1024, 192, -64 } };
		this.game = game;
		this.textureId = textureId;
	}
	
	//レイアウトを設定するメソッド
	public final void layout()
	{
		// scale sizes the life icons, the HP label and the gauge, and is the screen height over
		// 33.6, truncated. A screenHeight of 800 gives 800 / 10.5 / 3.2 = 23.8, so a scale of 23.
		this.scale = (int)(this.game.screenHeight / 10.5f / 3.2f);
		// Integer division. A fieldWidth of 480 gives a cell of 28 for the score label, the digits and
		// the baseY offset.
		this.cell = this.game.fieldWidth / 17;
		// baseY is the bottom of the score row, two cells below the screen's top edge in GL window
		// coordinates, where y grows upward.
		this.baseY = this.game.screenHeight - this.cell * 2.0f;
		for (int counter = 0; counter < digitCount; counter++)
		{
			// Digits sit one cell apart, starting 3.5 cells right of fieldX. With a cell of 28
			// the first is at fieldX + 98.
			this.digitX[counter] = this.game.fieldX + this.cell * counter + this.cell * 3.5f;
		}
		for (int counter = 0; counter < digitCount; counter++)
		{
			// The shifted row starts 9 cells in, to the right of the score label drawn at 5.75 cells.
			this.digitXShifted[counter] = this.game.fieldX + this.cell * counter + this.cell * 9.0f;
		}
	}
	
	//HUDを描画するメソッド(shiftedで左右の配置を入れ替える)
	public final void draw(final GL10 gl, final int points, final int life, final int health, final boolean shifted)
	{
		gl.glPushMatrix();
		// 65536 is 1.0 in the 16.16 fixed point that glColor4x takes, so the atlas is drawn
		// untinted.
		gl.glColor4x(65536, 65536, 65536, 65536);
		gl.glActiveTexture(GL10.GL_TEXTURE0);						//テクスチャ0を使用
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);		//テクスチャを読み込む
        gl.glEnable(GL10.GL_TEXTURE_2D);							//テクスチャリングを有効にする
        //Score label
        int left;
        if(!shifted)
    	{
    		left = (int)(this.game.fieldX + this.cell / 2.25f);
    	}
    	else
    	{
    		left = (int)(this.game.fieldX + this.cell * 5.75f);
    	}
		((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.scoreLabelRegions[0], 0);
		((GL11Ext)gl).glDrawTexfOES(left, this.baseY + this.cell / 10.0f, 0.0f, this.cell * 3.0f, this.cell * 2.0f);
		//Points
		//各桁の数字画像を設定する
		int[][] digits = new int[digitCount][4];
		for(int counter = 0; counter < digitCount; counter++)
		{
			// Takes digit number counter of points, counting from the ones place. For points 1234
			// the loop gives 4, 3, 2, 1, then 0 four times, stored back to front so digits reads
			// 0,0,0,0,1,2,3,4 left to right. Only the low eight digits of a larger score are
			// shown.
			int index = points / ((int)(Math.pow( 10 , counter )))%10;
			//上位の桁は0で埋めて表示される
			digits[digitCount - (counter + 1)] = this.digitRegions[index];
		}
	    if(!shifted)
	    {
	    	//左側に表示
	    	for (int counter = 0; counter < digitCount; counter++)
			{
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, digits[counter], 0);
				((GL11Ext)gl).glDrawTexfOES(this.digitX[counter], this.baseY, 0.0f, this.cell, this.cell * 2);
			}
	    }
	    else
	    {
	    	//右側に表示
	    	for (int counter = 0; counter < digitCount; counter++)
			{
				((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, digits[counter], 0);
				((GL11Ext)gl).glDrawTexfOES(this.digitXShifted[counter], this.baseY, 0.0f, this.cell, this.cell * 2);
			}
	    }
	    //Life
		((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.lifeRegions[0], 0);
		if(!shifted)
		{
			//ライフを表す画像を描画する
		    left = (int)(this.game.fieldX + this.scale * 8.75f);
			// Each icon is moved 2 scale right of the last but is 2.3 scale wide, so neighbours
			// overlap, and left is truncated to int after each step. A life of 0 or less draws
			// nothing.
			for (int counter = 0; counter < life; counter++)
			{
				((GL11Ext)gl).glDrawTexfOES(left, this.game.screenHeight - this.scale * 3.8f, 0.0f, this.scale * 2.3f, this.scale * 2.3f);
				left = (int)(left + this.scale * 2.0f);
			}
		}
		else
		{
			//ライフを表す画像を右から描画する
		    left = (int)(this.game.fieldX + this.game.fieldWidth - this.scale * 11.0f);
			// Mirrors the row: the first icon sits 11 scale left of the field's right edge, and
			// each next one sits 2 scale further left.
			for (int counter = 0; counter < life; counter++)
			{
				((GL11Ext)gl).glDrawTexfOES(left, this.game.screenHeight - this.scale * 3.8f, 0.0f, this.scale * 2.3f, this.scale * 2.3f);
				left = (int)(left - this.scale * 2.0f);
			}
		}
		//ラベルと文字画像を描画する
		if(!shifted)
		{
			// Both layouts draw the health gauge 2 scale right of the HP label and 0.7 scale higher.
			left = (int)(this.game.fieldX + this.scale * 0.35f);
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.healthLabelRegions[0], 0);
			((GL11Ext)gl).glDrawTexfOES(left, this.game.screenHeight - this.scale * 4.2f, 0.0f, this.scale * 2.3f, this.scale * 3.0f);
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.healthRegions[health], 0);
			((GL11Ext)gl).glDrawTexfOES(left + this.scale * 2.0f, this.game.screenHeight - this.scale * 4.9f, 0.0f, this.scale * 6.0f, this.scale * 3.0f);
		}
		else
		{
			left = (int)(this.game.fieldX + this.game.fieldWidth - this.scale * 8.25f);
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.healthLabelRegions[0], 0);
			((GL11Ext)gl).glDrawTexfOES(left, this.game.screenHeight - this.scale * 4.2f, 0.0f, this.scale * 2.3f, this.scale * 3.0f);
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.healthRegions[health], 0);
			((GL11Ext)gl).glDrawTexfOES(left + this.scale * 2.0f, this.game.screenHeight - this.scale * 4.9f, 0.0f, this.scale * 6.0f, this.scale * 3.0f);
		}
		//一時停止中でなければアイコンを描画する
		if(!this.game.isPaused())
		{
			// The drawn icon uses fieldWidth / 5.5, while isPauseIconTouched uses fieldWidth / 6 with a
			// 1.5 icon margin.
			int iconSize = (int)(this.game.fieldWidth / 5.5f);
			// Puts the icon's top 0.03 icon sizes below the top of the field, since the draw
			// origin is the icon's lower left corner.
			float iconY = this.game.fieldHeight - iconSize * 1.03f + this.game.fieldY;
			// Flush with the field's right edge.
			float iconX = this.game.fieldX + this.game.fieldWidth - iconSize * 1.0f;
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, this.pauseIconRegions[0], 0);
			if(!shifted)
			{
				((GL11Ext)gl).glDrawTexfOES(iconX, iconY, 0.0f, iconSize, iconSize);
			}
			else
			{
				// When shifted, the icon moves to the left side, a quarter of an icon in from
				// fieldX.
				iconX = (iconSize * 0.25f) + this.game.fieldX;
				((GL11Ext)gl).glDrawTexfOES(iconX, iconY, 0.0f, iconSize, iconSize);
			}
		}
		gl.glPopMatrix();
	}
	
	//アイコン部分がタッチされたかを判定する
	public final boolean isPauseIconTouched(final float x, final float y, final boolean shifted)
	{
		boolean hit = false;
		// With a fieldWidth of 480 the icon size is 80, so when unshifted the hit area spans x
		// from fieldX + 360 to fieldX + 480 and y up to 120.
		final int iconSize = this.game.fieldWidth / 6;
		if(!shifted)
		{
			final float left = this.game.fieldX + this.game.fieldWidth - iconSize * 1.5f;
			//右上の領域で当たり判定を検出
			if (left <= x && x <= this.game.fieldX + this.game.fieldWidth && y <= iconSize * 1.5f)
			{
				hit = true;
			}
		}
		else
		{
			//左上の領域で判定
			final float right = this.game.fieldX + (iconSize * 1.5f);
			// Both x bounds are inclusive, and y has only an upper bound, so any y up to 1.5 icon
			// sizes, negatives included, counts as a hit in either layout.
			if (x <= right && this.game.fieldX <= x && y <= iconSize * 1.5f)
			{
				hit = true;
			}
		}
		return hit;
	}
}
