/*
 * Shared transformer that subscribes upstream on the RxJava IO scheduler and delivers emissions on
 * the Android main thread.
 */
package com.melrerex.kara.net

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainTransformer : ObservableTransformer<Any, Any> {

    companion object {
        val instance: IoMainTransformer =
            IoMainTransformer()
    }

    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
