/*
 * Callback that receives a private key entered as a string.
 */
package com.jalnobex.tylsinmcwalet.ui.widget;

public interface OnImportPrivateKeyListener {
    void onPrivateKey(String key);
}
