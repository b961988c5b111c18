package com.miredex.roboshooter;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.licensing.LicenseCheckerCallback;

/**
 * The licence checker's answer. Start-up waits in state 35 until it comes.
 */
final class LicenseCallback implements LicenseCheckerCallback
{
	final Main game;

	LicenseCallback(Main var_game)
	{
		this.game = var_game;
	}

	@Override
	public final void allow()
	{
		// Licensed: state 1 loads everything and goes on to the title.
		game.setGameState(1);
	}

	@Override
	public final void dontAllow()
	{
		if (game.isFinishing())
		{
			return;
		}
		// The answer may come from another thread, or at once inside checkAccess (as on Retry, whose
		// dialog dismisses itself after its click): the dialog is shown later on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				// Dialog 1: Buy / Retry / Quit.
				game.showDialog(1);
			}
		});
	}
};
