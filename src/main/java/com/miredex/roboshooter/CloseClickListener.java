/*
 * Dialog button handler that closes the game by calling finish on the Main it was given.
 */
package com.miredex.roboshooter;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener 
{
	final Main game;
	
	CloseClickListener(Main game) 
	{
		this.game = game;
	}
	
    @Override
    public final void onClick(final DialogInterface dialog, final int id) 
    {
		game.finish();
    }
};
