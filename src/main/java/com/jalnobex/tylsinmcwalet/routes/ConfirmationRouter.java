/*
 * Opens the transaction confirmation screen with the recipient, amount, token contract, decimals,
 * symbol and a flag for sending tokens. The receiving screen must read these extras under the same
 * string keys.
 */
package com.jalnobex.tylsinmcwalet.routes;

import android.content.Context;
import android.content.Intent;

import com.jalnobex.tylsinmcwalet.ui.activities.ConfirmationTranscationActivity;

import java.math.BigInteger;

public class ConfirmationRouter
{
	public void open(Context context, String toAddress, BigInteger amount, String contractAddress,
	                 int decimals, String symbol, boolean sendingTokens)
	{
		Intent intent = new Intent(context, ConfirmationTranscationActivity.class);
		intent.putExtra("TO_ADDRESS", toAddress);
		// BigInteger is not a supported extra type, so the amount travels as its decimal string.
		intent.putExtra("AMOUNT", amount.toString());
		intent.putExtra("CONTRACT_ADDRESS", contractAddress);
		intent.putExtra("DECIMALS", decimals);
		intent.putExtra("SYMBOL", symbol);
		intent.putExtra("SENDING_TOKENS", sendingTokens);
		context.startActivity(intent);
	}
}
