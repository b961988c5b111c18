/*
 * Decodes a drawable at its file's pixel size and uploads it as a new GL texture with linear
 * filtering and clamped edges, then returns the texture name; loadTexture is a second name for
 * load. It calls GL, so it has to run on the thread that holds the GL context.
 */
package com.miredex.roboshooter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/** Turns a drawable into a GL texture name, at the image's own pixel size. */
public final class TextureLoader {

	private TextureLoader() {
	}

	public static int load(GL10 gl, Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this, density scaling could resize the image, and the texel crop rectangles used
		// for drawing would no longer match the file's pixels.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already uploaded the pixels to GL, so the bitmap's memory is released at
		// once.
		bitmap.recycle();
		return names[0];
	}

	public static int loadTexture(GL10 gl, Context context, int resId) {
		return load(gl, context, resId);
	}
}
