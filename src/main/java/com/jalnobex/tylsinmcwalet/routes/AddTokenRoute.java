/*
 * Starts the add-token screen from the given context; the intent carries no extras.
 */
package com.jalnobex.tylsinmcwalet.routes;

import android.content.Context;
import android.content.Intent;

import com.jalnobex.tylsinmcwalet.ui.activities.AddTokenActivity;

public class AddTokenRoute
{
	public static void open(Context context)
	{
		Intent intent = new Intent(context, AddTokenActivity.class);
		context.startActivity(intent);
	}
}
