package com.miredex.roboshooter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * BACK on the game's dialogs, which are not cancelable: it answers the dialog's negative button,
 * "No" on the quit dialog and "Quit" on the licence dialog. Other keys go on as usual.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener
{
	final Main game;

	BackKeyListener(Main game)
	{
		this.game = game;
	}

	@Override
	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
		{
			return false;
		}
		// One press arrives as DOWN and UP; only the UP acts, and not once the game is ending.
		if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && !game.isFinishing())
		{
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		}
		return true;
	}
};
