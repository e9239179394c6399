/*
 * An RxJava CompletableOperator for Completable.lift. The observer it returns sits between the
 * source and the downstream observer, passing on subscription and errors unchanged but reporting a
 * normal completion as the stored error.
 */
package com.jalnobex.tylsinmcwalet.interact.rx.operator;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOperator;
import io.reactivex.disposables.Disposable;

/**
 * Turns completion into the given error; an error of its own passes through.
 */
public class CompletableErrorProxyOperator implements CompletableOperator {
    private final Throwable error;

    public CompletableErrorProxyOperator(Throwable error) {
        this.error = error;
    }

    @Override
    public CompletableObserver apply(CompletableObserver observer) {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Forwarding the same Disposable lets disposal downstream reach the source.
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                observer.onError(error);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        };
    }
}
