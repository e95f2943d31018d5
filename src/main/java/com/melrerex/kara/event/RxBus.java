/*
 * Process-wide event bus in which post pushes any object into one serialized PublishRelay, and
 * subscribers filter that stream by class through toObservable or toObservableOfType. A
 * PublishRelay keeps no past events, so a subscriber sees only posts made after it subscribes, and
 * a relay never ends the stream on error.
 */
package com.melrerex.kara.event;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class RxBus {
    public static volatile RxBus instance = new RxBus();

    private final Relay<Object> bus;

    private RxBus () {
        // toSerialized lets post be called from several threads at once without breaking the
        // observer contract.
        bus = PublishRelay.create().toSerialized();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() { return getInstance(); }

    public <T> Observable<T> toObservable(Class<T> eventType) { return toObservableOfType(eventType); }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public void post(Object o) {
        bus.accept(o);
    }

    public <T> Observable<T> toObservableOfType(final Class<T> eventType) {
        return bus.ofType(eventType);
    }

}
