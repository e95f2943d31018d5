package com.melrerex.kara.ui.voice

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.MoneyBean
import com.melrerex.kara.net.ApiObserver

class MoneyCallback(private val p: SingleVoicePresenter, mPresenter: BasePresenter<*>) : ApiObserver<MoneyBean>(mPresenter) {

    override fun doOnSuccess(data: MoneyBean, msg: String?) {
        // Unlike the other callbacks, this one uses ApiObserver's constructor without a policy.
        p.updateBalance(data.fcoin.toInt())
    }
}
