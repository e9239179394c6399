/*
 * Opens the same send screen as SendRouter in token mode. It sets SENDING_TOKENS to true and
 * passes the contract address, symbol and decimals under the keys ConfirmationRouter also uses.
 */
package com.jalnobex.tylsinmcwalet.routes;

import android.content.Context;
import android.content.Intent;

import com.jalnobex.tylsinmcwalet.ui.activities.SendETHActivity;

public class SendTokenRouter
{
	public static void open(Context context, String contractAddress, String symbol, int decimals) {
		Intent intent = new Intent(context, SendETHActivity.class);
		intent.putExtra("SENDING_TOKENS", true);
		intent.putExtra("CONTRACT_ADDRESS", contractAddress);
		intent.putExtra("SYMBOL", symbol);
		intent.putExtra("DECIMALS", decimals);
		context.startActivity(intent);
	}
}
