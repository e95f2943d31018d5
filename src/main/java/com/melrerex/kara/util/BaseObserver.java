package com.melrerex.kara.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer whose subclasses only handle onNext; errors are printed. */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /** A subclass that adds nothing (LoginSubscriber) drops the value. */
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
