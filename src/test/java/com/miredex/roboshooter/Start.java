package com.miredex.roboshooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import device.DeviceGL;

/**
 * The start: launches Main as a device would. Robolectric creates the activity, the GL stand-in
 * gives it a 480x800 surface and GameBase's frame callbacks run at the game's pace for a few
 * seconds; each game state passed and the dialog on screen at the end are printed.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		GL10 gl = DeviceGL.create();
		main.onSurfaceCreated(gl, null);
		main.onSurfaceChanged(gl, 480, 800);
		Field state = Main.class.getDeclaredField("gameState");
		state.setAccessible(true);
		int last = state.getInt(main);
		System.out.println("game state " + last);
		long end = SystemClock.uptimeMillis() + 4000;
		while (SystemClock.uptimeMillis() < end) {
			main.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
			int now = state.getInt(main);
			if (now != last) {
				System.out.println("game state " + now);
				last = now;
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			StringBuilder buttons = new StringBuilder();
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
				Button button = dialog.getButton(which);
				if (button != null && button.getText().length() > 0) {
					buttons.append(" [").append(button.getText()).append(']');
				}
			}
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage() + buttons);
		} else {
			System.out.println("no dialog");
		}
	}
}
