/*
 * Callback contract for an update event whose payload arrives as an untyped object array.
 */
package com.jalnobex.tylsinmcwalet.eventListners.childEventListners;

public interface ChildonUpdateListner {
    void onChildUpdated(Object[] objects);
}
