package com.melrerex.kara.bean;

import f.e.a.c_2;
import f.e.a.d_2;

import g.b.C;

public class RxBus {
    /**
     * volatile is what lets the double-checked lock below publish a fully built RxBus to other
     * threads.
     */
    private static volatile RxBus instance;

    private final d_2<Object> bus;

    private RxBus () {
        bus = c_2.c().b();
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

    public boolean hasObservers() {
        return bus.a();
    }

    public C<Object> toObservable() {
        return bus;
    }

    /**
     * Everything goes onto one shared bus, and subscribers pick events by class through
     * toObservableOfType.
     */
    public void post(Object o) {
        bus.accept(o);
    }

    public <T> C<T> toObservableOfType(final Class<T> eventType) {
        return bus.ofType(eventType);
    }

}
