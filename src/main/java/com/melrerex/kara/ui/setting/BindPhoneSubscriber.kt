/*
 * Reacts to each BindPhoneEvent that reaches it by asking the settings view, if attached, to run
 * its phone-binding callback.
 */
package com.melrerex.kara.ui.setting

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BindPhoneEvent
import com.melrerex.kara.event.EventObserver

/** 绑定手机号 订阅观察者*/
class BindPhoneSubscriber(private val presenter: SettingPresenter,
                          base: BasePresenter<KisSettingContract.View>) : EventObserver<BindPhoneEvent>(base) {
    override fun onNext(t: BindPhoneEvent) {
        presenter.view?.onBindPhone()
    }
}
