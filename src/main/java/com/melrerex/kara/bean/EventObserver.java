package com.melrerex.kara.bean;

import com.melrerex.kara.base.BasePresenter;

import g.b.J;
import g.b.c.c_2;

/**
 * Hands each subscription to the given presenter through addDisposable.
 */
public abstract class EventObserver<T> implements J<T> {
    private BasePresenter callback;

    public EventObserver(BasePresenter callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(c_2 d) {
        // With a null presenter, the subscription is registered nowhere.
        if (callback != null)
            callback.addDisposable(d);
    }
}
