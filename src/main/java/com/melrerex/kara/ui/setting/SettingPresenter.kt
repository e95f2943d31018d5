/*
 * Runs the settings screen's cache work and phone-binding updates with RxJava. Each cache call
 * wraps the file in a one-item Observable, maps it through a mapper object and delivers the result
 * to a subscriber that updates the view.
 */
package com.melrerex.kara.ui.setting

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BindPhoneEvent
import com.melrerex.kara.event.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class SettingPresenter : BasePresenter<KisSettingContract.View>(), KisSettingContract.Presenter {

    override fun loadCacheSize(file: File?) {
        if (file != null) {
            // The mapper's disk work runs on the io scheduler; observeOn moves the result to the
            // main thread before the subscriber touches the view.
            Observable.just(file)
                    .map (CacheSizeMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CacheSizeSubscriber(this, file))
        }
    }

    override fun clearCache(file: File?) {
        if (file != null) {
            Observable.just(file)
                    .map (ClearCacheMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ClearCacheSubscriber(this, file))
        }
    }

    override fun start() {
        RxBus.getInstance().toObservable(BindPhoneEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindPhoneSubscriber(this, this))
    }

}
