package com.miredex.roboshooter;

import android.content.DialogInterface;

final class ResumeClickListener implements DialogInterface.OnClickListener 
{
	final Main game;
	
	ResumeClickListener(Main game) 
	{
		this.game = game;
	}

    @Override
    public final void onClick(final DialogInterface dialog, final int id) 
    {
		// Cancel the Dialog
		dialog.cancel();
		// dialogOpen is cleared before the music resumes. Resuming only happens when not paused and
		// a sound manager exists.
		game.dialogOpen = false;
		
		// Resume the music if the game is not paused.
		if (!game.isPaused()) 
		{		
			if (game.soundManager != null) 
			{
				// Skipped when soundManager is null, so the dialog can be closed before the sound
				// manager exists.
				game.soundManager.playMusic();
			}
		}
    }
};
