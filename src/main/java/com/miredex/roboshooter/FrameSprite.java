package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A sheet of labels (stringset1, stringset2, warning): each label is a crop rectangle drawn
 * stretched over the given box. Every table names one cell of a grid of 256 x 32 texels, four
 * cells to a row.
 */
public final class FrameSprite {

	// Menu, option, pause and header labels.
	public final int[] tapToStartFrames = cell(0);
	public final int[] startFrames = cell(1);
	public final int[] startSelectedFrames = cell(2);
	public final int[] scoreBoardFrames = cell(3);
	public final int[] scoreBoardSelectedFrames = cell(4);
	public final int[] optionsFrames = cell(5);
	public final int[] optionsSelectedFrames = cell(6);
	public final int[] soundFrames = cell(7);
	public final int[] onFrames = cell(8);
	public final int[] offFrames = cell(9);
	public final int[] backFrames = cell(10);
	public final int[] hudSideFrames = cell(11);
	public final int[] leftFrames = cell(12);
	public final int[] resumeFrames = cell(13);
	public final int[] quitFrames = cell(14);
	public final int[] backSelectedFrames = cell(15);
	public final int[] okSelectedFrames = cell(16);
	public final int[] resumeSelectedFrames = cell(17);
	public final int[] quitSelectedFrames = cell(18);
	public final int[] rightFrames = cell(19);
	public final int[] screenSizeFrames = cell(20);
	public final int[] largeFrames = cell(21);
	public final int[] mediumFrames = cell(22);
	public final int[] smallFrames = cell(23);
	public final int[] gameOverFrames = cell(24);
	public final int[] scoreBoardTitleFrames = cell(25);
	public final int[] optionsTitleFrames = cell(26);
	public final int[] okFrames = cell(27);
	public final int[] difficultyTitleFrames = cell(28);
	public final int[] stageSelectTitleFrames = cell(29);
	public final int[] stageClearTitleFrames = cell(30);
	public final int[] stageScoreFrames = cell(31);
	// Difficulty and selection labels, stage titles, stage slots and result labels.
	public final int[] scoreBoardNormalFrames = cell(32);
	public final int[] scoreBoardHardFrames = cell(33);
	public final int[] normalArrowFrames = cell(34);
	public final int[] hardArrowFrames = cell(35);
	public final int[] normalFrames = cell(36);
	public final int[] normalSelectedFrames = cell(37);
	public final int[] hardFrames = cell(38);
	public final int[] hardSelectedFrames = cell(39);
	public final int[] stage1TitleFrames = cell(40);
	public final int[] stage2TitleFrames = cell(41);
	public final int[] stage3TitleFrames = cell(42);
	public final int[] stage4TitleFrames = cell(43);
	public final int[] stage5TitleFrames = cell(44);
	public final int[] pleaseWaitFrames = cell(45);
	public final int[] stageSelectBackFrames = cell(46);
	public final int[] stageSelectBackSelectedFrames = cell(47);
	public final int[] stageSelectNormalFrames = cell(48);
	public final int[] stageSelectHardFrames = cell(49);
	public final int[] stage1Frames = cell(50);
	public final int[] stage2Frames = cell(51);
	public final int[] stage3Frames = cell(52);
	public final int[] stage4Frames = cell(53);
	public final int[] stage5Frames = cell(54);
	public final int[] stage1SelectedFrames = cell(55);
	public final int[] stage2SelectedFrames = cell(56);
	public final int[] stage3SelectedFrames = cell(57);
	public final int[] stage4SelectedFrames = cell(58);
	public final int[] stage5SelectedFrames = cell(59);
	public final int[] returnToTitleFrames = cell(60);
	public final int[] yesNoFrames = cell(61);
	public final int[] yesSelectedFrames = cell(62);
	public final int[] noSelectedFrames = cell(63);
	public final int[] starsFrames = cell(64);
	public final int[] multiplyFrames = cell(65);
	public final int[] livesFrames = cell(66);
	public final int[] totalFrames = cell(67);
	public final int[] allStagesClearFrames = cell(68);
	public final int[] theEndFrames = cell(69);
	// The banner animation, one strip per frame.
	public final int[][] warningFrames = { cell(70), cell(71), cell(72), cell(73), cell(74), cell(75) };
	// The marker that runs across the result screen.
	private final int[] markerFrames = cell(76);

	private final int textureId;
	private final Main game;
	// Position and step of the running marker, set by start().
	private float markerX;
	private float markerY;
	private float markerSpeed;

	public FrameSprite(int textureId, Main game) {
		this.textureId = textureId;
		this.game = game;
	}

	// The crop {x, y, w, -h} of grid cell n.
	private static int[] cell(int n) {
		return new int[] { (n % 4) * 256, (n / 4) * 32 + 32, 256, -32 };
	}

	public final void drawFrame(GL10 gl, int[] crop, float x, float y, float w, float h) {
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
		((GL11Ext) gl).glDrawTexfOES(x, y, 0.0f, w, h);
	}

	public final void draw(GL10 gl, int[] crop, float x, float y, float w, float h) {
		drawFrame(gl, crop, x, y, w, h);
	}

	/**
	 * Starts the marker at the left edge of the field, at height y, moving right by speed on each
	 * unpaused draw.
	 */
	public final void start(float y, float speed) {
		markerX = game.fieldX;
		markerY = y;
		markerSpeed = speed;
	}

	/**
	 * Draws the marker (w x h) and moves it on. Once it has left the field on the right it comes
	 * back in from the left.
	 */
	public final void drawMarker(GL10 gl, float w, float h) {
		drawFrame(gl, markerFrames, markerX, markerY, w, h);
		if (!game.isPaused()) {
			markerX += markerSpeed;
			if (markerX > game.fieldX + game.fieldWidth) {
				markerX = game.fieldX - w;
			}
		}
	}
}
