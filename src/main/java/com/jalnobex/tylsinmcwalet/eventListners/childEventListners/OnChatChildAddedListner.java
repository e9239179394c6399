/*
 * Callback contract for chat events: added items, completion, connect, connect error and
 * disconnect, each with raw object arrays.
 */
package com.jalnobex.tylsinmcwalet.eventListners.childEventListners;

public interface OnChatChildAddedListner {
void onChildAdded(Object[] objects);
void onChildCompletion(Object[] objects);
void onConnectError(Object[] objects);
void onConnect(Object[] objects);
void onDisconnect(Object[] objects);
}
