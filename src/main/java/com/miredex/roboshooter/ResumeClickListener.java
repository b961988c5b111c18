package com.miredex.roboshooter;

import android.content.DialogInterface;

final class ResumeClickListener implements DialogInterface.OnClickListener 
{
	final Main game;
	
	ResumeClickListener(Main var_game) 
	{
		this.game = var_game;
	}

    @Override
    public final void onClick(final DialogInterface dialog, final int id) 
    {
		// Cancel the Dialog
		dialog.cancel();
		// running is cleared before the scene resumes. Resuming only happens when not paused and a
		// scene manager exists.
		game.running = false;
		
		// Resume the scene if the game is not paused.
		if (!game.isPaused()) 
		{		
			if (game.sceneManager != null) 
			{
				// Skipped when sceneManager is null, so the dialog can be closed before a scene
				// exists.
				game.sceneManager.resume();
			}
		}
    }
};
