/*
 * Contract for the remote coin dashboard: register a listener with a currency id, receive timer
 * ticks and errors, push the current coin list, set the token and user model by chaining, and stop
 * the timers.
 */
package com.jalnobex.tylsinmcwalet.repository.remoteRepo;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;

import java.util.ArrayList;

public interface RemoteServices
{
	ArrayList<CoinDashBoardModel> getDashBoardCoins();

	void pushData();

	void setCoinDashboardListner(CoinDashBoardListner coinDashBoardListner,int currencyId);
	void onDataAddedListner(Long tick);

	void disposeObservers();
	void onError(Throwable error);

	RemoteCoinsRepo setUserModel(UserModel userModel);

	RemoteCoinsRepo setToken(String token);
}
