/*
 * Reconnects the shared chat handler on every ON_START of whatever lifecycle this observer is
 * registered with, and shows a long toast through the stored context when the connection address
 * cannot be parsed.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.net.URISyntaxException;

public class AppLifeCycleObserver implements LifecycleObserver {
    private Context mContext;

    public AppLifeCycleObserver(Context context){
        this.mContext = context;
    }

    /**
     * The annotation ties this method to ON_START, so a connect is attempted again each time the
     * owner starts, not just once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        try {
            ChatEventHandler.getInstance().connect();
        } catch (URISyntaxException e) {
            FancyToast.makeText(mContext, "Failed to connect to the chat server.", FancyToast.LENGTH_LONG,FancyToast.CONFUSING, false).show();
            e.printStackTrace();
        }
    }

}
