/*
 * Callback that receives a keystore string together with its password.
 */
package com.jalnobex.tylsinmcwalet.ui.widget;

public interface OnImportKeystoreListener {
    void onKeystore(String store, String password);
}
