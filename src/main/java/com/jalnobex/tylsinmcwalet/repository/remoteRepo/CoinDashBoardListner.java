/*
 * Callback that receives the updated coin dashboard list, or an error message as plain text.
 */
package com.jalnobex.tylsinmcwalet.repository.remoteRepo;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;

import java.util.ArrayList;

public interface CoinDashBoardListner
{
	void onCoinDashBoardAdded(ArrayList<CoinDashBoardModel> coinDashBoardModels);

	void onError(String msg);
}
