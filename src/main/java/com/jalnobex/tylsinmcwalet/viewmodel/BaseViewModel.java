/*
 * Subclasses publish loading state through progress and keep their current Rx subscription in
 * disposable, which is disposed when the ViewModel is cleared; onError turns progress off with
 * postValue, which works from any thread, and logs under the subclass's name.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {
    protected final MutableLiveData<Boolean> progress = new MutableLiveData<>();
    protected Disposable disposable;
    protected Activity activity;

    @Override
    protected void onCleared() {
        if (disposable != null) disposable.dispose();
    }

    protected void onError(Throwable throwable) {
        progress.postValue(false);
        Log.w(getClass().getSimpleName(), throwable);
    }
}
