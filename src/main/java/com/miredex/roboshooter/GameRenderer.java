package com.miredex.roboshooter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * The score board: the best scores of each difficulty (1 Normal, any other Hard), kept in the
 * default SharedPreferences under scoreNormal0..4 and scoreHard0..4, best first. It also draws
 * the numbers of the stage clear and result screens.
 */
public final class GameRenderer {

	private static final int ENTRIES = 5;
	private static final int DIGITS = 8;

	// Digits 0 to 9 in the imageset texture, as HudRenderer draws them.
	private final int[][] digitRegions = new int[][] {
		{ 0, 64, 64, -64 }, { 64, 64, 64, -64 }, { 128, 64, 64, -64 }, { 192, 64, 64, -64 },
		{ 0, 128, 64, -64 }, { 64, 128, 64, -64 }, { 128, 128, 64, -64 }, { 192, 128, 64, -64 },
		{ 0, 192, 64, -64 }, { 64, 192, 64, -64 },
	};

	private final Main game;
	private final int textureId;
	// The table shown, and how many of its rows are drawn (0 once cleared).
	private int[] scores = new int[ENTRIES];
	private int rows;
	// How far the rows still have to slide in; taps are ignored until it is 0.
	private float slide;

	public GameRenderer(Main game, int textureId) {
		this.game = game;
		this.textureId = textureId;
	}

	private String key() {
		return game.difficulty == 1 ? "scoreNormal" : "scoreHard";
	}

	// Loads the table of the current difficulty and slides it in.
	public final void reload() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		int[] table = new int[ENTRIES];
		for (int i = 0; i < ENTRIES; i++) {
			table[i] = prefs.getInt(key() + i, 0);
		}
		scores = table;
		rows = ENTRIES;
		slide = game.fieldWidth;
	}

	// Enters a score in the table of the current difficulty, saves it and shows the table.
	public final void addScore(int score) {
		reload();
		int[] table = scores;
		for (int i = 0; i < ENTRIES; i++) {
			if (score > table[i]) {
				for (int j = ENTRIES - 1; j > i; j--) {
					table[j] = table[j - 1];
				}
				table[i] = score;
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(game).edit();
				for (int j = i; j < ENTRIES; j++) {
					editor.putInt(key() + j, table[j]);
				}
				editor.commit();
				break;
			}
		}
	}

	// Empties the board when it is left; the stored scores stay.
	public final void clear() {
		rows = 0;
		slide = 0.0f;
	}

	public final boolean isIdle() {
		return slide <= 0.0f;
	}

	// True while a table is shown and at rest.
	public final boolean isActive() {
		return rows > 0 && isIdle();
	}

	/**
	 * Draws the table. Rows go 1.5 cells apart from 8 cells above fieldY down, the even ones in
	 * the left column and the odd ones in the right, each sliding in from its own side.
	 */
	public final void draw(GL10 gl, float leftX, float rightX) {
		if (slide > 0.0f && !game.isPaused()) {
			slide -= game.fieldWidth / 10.0f;
			if (slide < 0.0f) {
				slide = 0.0f;
			}
		}
		int[] table = scores;
		float y = game.fieldY + game.rowHeight * 8.0f;
		for (int i = 0; i < rows; i++) {
			float x = i % 2 == 0 ? leftX - slide : rightX + slide;
			draw(gl, table[i], y, x, true, i + 1);
			y -= game.rowHeight * 1.5f;
		}
	}

	/**
	 * Draws value as eight digits ending at the right edge of the row that starts at x. With
	 * showCount the count follows, in two digits, the x sign (rowHeight square) that the callers
	 * draw fieldWidth / 2.8 into the row. rowHeight is fieldWidth / 8, so the two never overlap.
	 */
	public final void draw(GL10 gl, int value, float y, float x, boolean showCount, int count) {
		float w = game.rowHeight * 0.4f;
		float h = game.rowHeight;
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		drawDigits(gl, value, DIGITS, x + game.fieldWidth - w * DIGITS, y, w, h);
		if (showCount) {
			drawDigits(gl, count, 2, x + game.fieldWidth / 2.8f + h, y, w, h);
		}
	}

	// Draws the last n digits of a value that is not negative, zero-padded, from x rightwards.
	private void drawDigits(GL10 gl, int value, int n, float x, float y, float w, float h) {
		int divisor = 1;
		for (int i = 1; i < n; i++) {
			divisor *= 10;
		}
		for (int i = 0; i < n; i++) {
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, digitRegions[value / divisor % 10], 0);
			((GL11Ext) gl).glDrawTexfOES(x + w * i, y, 0.0f, w, h);
			divisor /= 10;
		}
	}
}
