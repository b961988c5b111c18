/*
 * Dialog button handler that calls finish on the given Main, whichever dialog or button fired it.
 */
package com.miredex.roboshooter;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener 
{
	final Main game;
	
	ExitClickListener(Main game) 
	{
		this.game = game;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int id) 
	{
		game.finish();
	}
};
