/*
 * An activity that builds a GLSurfaceView with itself as the renderer and drives the game loop
 * that subclasses fill in through update() and draw(gl). The activity's pause and resume are
 * passed on to the surface, so the render thread stops while the activity is paused.
 * onSurfaceCreated sets blending and flat drawing. onSurfaceChanged maps one unit to one pixel
 * with the origin at the bottom left. onDrawFrame holds each frame to the fixed interval before it
 * runs the subclass.
 */
package com.miredex.roboshooter;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that owns the GL surface and is its renderer. Every frame runs on the render
 * thread at the game's pace: update() once, then draw(gl).
 */
public abstract class GameBase extends Activity implements GLSurfaceView.Renderer {

	private final boolean fullScreen;
	// Milliseconds a frame lasts at the game's frame rate.
	private final long frameInterval;
	private long lastFrame;
	private GLSurfaceView surfaceView;

	public GameBase(float frameRate, boolean fullScreen) {
		// The division is truncated to whole milliseconds: 30 frames a second gives 1000 / 30 =
		// 33.3, stored as 33, so frames come slightly faster than asked.
		this.frameInterval = (long) (1000.0F / frameRate);
		this.fullScreen = fullScreen;
	}

	public abstract void update();

	public abstract void draw(GL10 gl);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (fullScreen) {
			// Android requires the window feature to be requested before setContentView, so it
			// comes before the surface is set as the content.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		surfaceView = new GLSurfaceView(this);
		surfaceView.setRenderer(this);
		setContentView(surfaceView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		surfaceView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		surfaceView.onResume();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0.0F, width, 0.0F, height, -1.0F, 1.0F);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// The wait counts from the start of the previous frame. With a 33 ms interval, a last
		// frame at 1000 and now 1020, it sleeps 13 ms. A frame that overran leaves a negative
		// wait: there is no sleep and no catch-up. The very first frame, with lastFrame still 0,
		// runs at once.
		long wait = lastFrame + frameInterval - SystemClock.uptimeMillis();
		if (wait > 0) {
			SystemClock.sleep(wait);
		}
		// The time is taken after the sleep and before the work, so the time spent in update() and
		// draw() counts toward the next interval.
		lastFrame = SystemClock.uptimeMillis();
		update();
		draw(gl);
	}
}
