/*
 * Callback for address-book entries delivered as a raw object array.
 */
package com.jalnobex.tylsinmcwalet.eventListners.contactServiceHandler;

public interface ContactSearchListner {
    void addressBookChildAdded(Object[] objects);
}
