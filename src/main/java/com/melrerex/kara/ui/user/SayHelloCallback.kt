/*
 * Forwards a successful greeting response from ProfilePresenter.greetUser to the profile view's
 * onGreetSuccess; failure handling is not overridden here.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.net.ApiObserver

/**
 * 发送打招呼消息回调
 */
class SayHelloCallback(private val presenter: ProfilePresenter, basePresenter: BasePresenter<*>) : ApiObserver<SayHelloBean>(basePresenter) {

    override fun doOnSuccess(data: SayHelloBean, msg: String?) {
        presenter.view?.onGreetSuccess(data)
    }
}
