/*
 * Starts process-wide services when the app process is created and gives other code a static way
 * to reach them. onCreate records the instance, lets Dagger fill the injector fields, initializes
 * Realm, creates one socket service, seeds jsonData from the stored session's user id, and
 * registers a process-lifecycle observer. Later code reads these through the() and the getters.
 * activityInjector hands Dagger's activity injector to activities.
 */
package com.jalnobex.tylsinmcwalet;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.di.DaggerAppComponent;
import com.jalnobex.tylsinmcwalet.utils.AppLifeCycleObserver;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.nhancv.webrtcpeer.rtc_comm.ws.DefaultSocketService;
import com.nhancv.webrtcpeer.rtc_comm.ws.SocketService;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import io.realm.Realm;

public class App extends Application implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    private static App instance;

    private String jsonData;

    private SocketService socketService;

    /**
     * Returns null until onCreate has assigned the instance, so callers must run after the
     * application has been created.
     */
    public static App the() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup step, so code reached during injection or initialization
        // can already call the() and get this object rather than null.
        instance = this;
        DaggerAppComponent.builder().application(this).build().inject(this);
        Realm.init(this);
        socketService = new DefaultSocketService();
        // jsonData starts as whatever the session stores under its user-id key; setJsonData can
        // replace it later for the rest of the process.
        jsonData = new SessionManager(this).getKeyUserId();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycleObserver(this));
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public SocketService getSocketService() {
        return socketService;
    }

    /**
     * Builds a new SessionManager on every call rather than reusing one, so each call reads the
     * session as it is stored at that moment.
     */
    public UserModel getUserModel() {
        return HelperMethods.getUserModel(new SessionManager(this));
    }
}
