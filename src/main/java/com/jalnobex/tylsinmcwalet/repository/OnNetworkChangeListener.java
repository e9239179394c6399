/*
 * Callback that receives the newly chosen network after the default changes.
 */
package com.jalnobex.tylsinmcwalet.repository;

import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;

public interface OnNetworkChangeListener {
    void onNetworkChanged(NetworkInfo networkInfo);
}
