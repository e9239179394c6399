/*
 * Callback through which the dashboard poller delivers each refreshed coin list or an error
 * message.
 */
package com.jalnobex.tylsinmcwalet.repo.remoteRepo;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;

import java.util.ArrayList;

public interface CoinDashBoardListner {
    void onCoinDashBoardAdded(ArrayList<CoinDashBoardModel> list);
    void onError(String error);

}
