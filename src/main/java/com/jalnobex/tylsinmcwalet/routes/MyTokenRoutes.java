/*
 * Opens the my-tokens screen and passes the Wallet under the key "wallet". Passing an object this
 * way requires Wallet to be Parcelable or Serializable.
 */
package com.jalnobex.tylsinmcwalet.routes;

import android.content.Context;
import android.content.Intent;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.ui.activities.MyTokensActivity;

public class MyTokenRoutes
{
	public static void open(Context context,Wallet wallet)
	{
		Intent intent = new Intent(context,MyTokensActivity.class);
		intent.putExtra("wallet",wallet);
		context.startActivity(intent);
	}
}
