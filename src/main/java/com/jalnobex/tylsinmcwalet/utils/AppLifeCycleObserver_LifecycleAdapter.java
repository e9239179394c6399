/*
 * Routes lifecycle events to an AppLifeCycleObserver: only ON_START is acted on, by calling
 * onEnterForeground, and calls made for the any-event pass return without doing anything.
 */
package com.jalnobex.tylsinmcwalet.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final AppLifeCycleObserver mReceiver;

  AppLifeCycleObserver_LifecycleAdapter(AppLifeCycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the method is called directly; with one, approveCall decides whether
      // onEnterForeground may run for this event, so the same method is not run twice for one
      // dispatch.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        mReceiver.onEnterForeground();
      }
      return;
    }
  }
}
