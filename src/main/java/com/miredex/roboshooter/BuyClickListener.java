package com.miredex.roboshooter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the game's page in the store and ends the activity, which cannot go on
 * unlicensed.
 */
final class BuyClickListener implements DialogInterface.OnClickListener
{
	final Main game;

	BuyClickListener(Main var_game)
	{
		this.game = var_game;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id)
	{
		game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.getPackageName())));
		game.finish();
	}
};
