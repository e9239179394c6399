/*
 * Contract of the dashboard polling repository. The setters return RemoteCoinsRepo, so a caller
 * can chain setUserModel and setToken before starting the poll with setCoinDashboardListner.
 */
package com.jalnobex.tylsinmcwalet.repo.remoteRepo;

import android.app.Activity;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;

import java.util.ArrayList;

public interface RemoteServices {
    RemoteCoinsRepo setContext(Activity context);
    ArrayList<CoinDashBoardModel> getDashBoardCoins();
    void pushData();
    void disposeObservers();
    /**
     * Invoked with the interval counter on each timer tick.
     */
    void onDataAddedListner(Long tick);
    void  onError(Throwable throwable);
    RemoteCoinsRepo setUserModel(UserModel userModel);
    RemoteCoinsRepo setToken(String token);
    void setCoinDashboardListner(CoinDashBoardListner coinDashBoardListner, String currencySymbol);
}
