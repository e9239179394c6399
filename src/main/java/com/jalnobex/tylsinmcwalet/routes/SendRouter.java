/*
 * Opens the send screen with no extras, so it lacks the token flag, contract, symbol and decimals
 * that SendTokenRouter supplies.
 */
package com.jalnobex.tylsinmcwalet.routes;

import android.content.Context;
import android.content.Intent;

import com.jalnobex.tylsinmcwalet.ui.activities.SendETHActivity;

public class SendRouter
{
	public static void open(Context context)
	{
		Intent intent = new Intent(context, SendETHActivity.class);
		context.startActivity(intent);
	}
}
