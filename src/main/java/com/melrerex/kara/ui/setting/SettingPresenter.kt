package com.melrerex.kara.ui.setting

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BindPhoneEvent
import com.melrerex.kara.event.RxBus
import g.b.C
import java.io.File

class SettingPresenter : BasePresenter<KisSettingContract.View>(), KisSettingContract.Presenter {

    override fun loadCacheSize(file: File?) {
        // With a null directory no stream is built and the view gets no size.
        if (file != null) {
            C.just(file)
                    .map (CacheSizeMapper)
                    .subscribeOn(g.b.m.b_2.b())
                    .observeOn(g.b.a.b.b_2.a())
                    .subscribe(CacheSizeSubscriber(this, file))
        }
    }

    override fun clearCache(file: File?) {
        if (file != null) {
            C.just(file)
                    .map (ClearCacheMapper)
                    .subscribeOn(g.b.m.b_2.b())
                    .observeOn(g.b.a.b.b_2.a())
                    .subscribe(ClearCacheSubscriber(this, file))
        }
    }

    /**
     * Each call adds another bus subscription, so repeated calls deliver each event more than
     * once.
     */
    override fun start() {
        RxBus.getInstance().toObservable(BindPhoneEvent::class.java)
                .observeOn(g.b.a.b.b_2.a())
                .subscribe(BindPhoneSubscriber(this, this))
    }

}
