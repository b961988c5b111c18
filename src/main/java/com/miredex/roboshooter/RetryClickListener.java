/*
 * Dialog button handler that, on any click, sets the game's state to the fixed value 35.
 */
package com.miredex.roboshooter;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener 
{
	final Main game;
	
	RetryClickListener(Main var_game) 
	{
		game = var_game;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int id) 
	{
		game.setGameState(35);
	}
};
