/*
 * Base RxJava Observer that passes each subscription's Disposable to the given presenter, prints
 * errors and ignores completion, so a subclass need only write onNext.
 */
package com.melrerex.kara.event;

import com.melrerex.kara.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class EventObserver<T> implements Observer<T> {
    private BasePresenter presenter;

    public EventObserver(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // A null presenter is allowed, and then no one holds the Disposable.
        if (presenter != null)
            presenter.addDisposable(d);
    }
}
