/*
 * Callback contract for a chat box event stream: added items, completion, connect, connect error
 * and disconnect, each carrying a raw object array.
 */
package com.jalnobex.tylsinmcwalet.eventListners.childEventListners;

public interface OnChatBoxChildAddedListner {
    void onChildAdded(Object[] objects);
    void onChildCompletion(Object[] objects);
    void onConnectError(Object[] objects);
    void onConnect(Object[] objects);
    void onDisconnect(Object[] objects);
}
