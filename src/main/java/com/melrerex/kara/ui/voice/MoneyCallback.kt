/*
 * Observer for the balance request; on success it converts the returned fcoin with toInt() and
 * passes the result to the presenter's updateBalance.
 */
package com.melrerex.kara.ui.voice

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.MoneyBean
import com.melrerex.kara.net.ApiObserver

class MoneyCallback(private val presenter: SingleVoicePresenter, basePresenter: BasePresenter<*>) : ApiObserver<MoneyBean>(basePresenter) {

    override fun doOnSuccess(data: MoneyBean, msg: String?) {
        presenter.updateBalance(data.fcoin.toInt())
    }
}
