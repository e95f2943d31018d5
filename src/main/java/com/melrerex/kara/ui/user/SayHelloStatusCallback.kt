/*
 * Forwards the greeting response requested by UserCenterPresenter.greet to the user-center view's
 * onGreetSuccess, as SayHelloCallback does for ProfilePresenter.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.net.ApiObserver

/**
 * 打招呼消息请求回调
 */
class SayHelloStatusCallback(private val presenter: UserCenterPresenter, basePresenter: BasePresenter<*>) : ApiObserver<SayHelloBean>(basePresenter) {

    override fun doOnSuccess(data: SayHelloBean, msg: String?) {
        presenter.view?.onGreetSuccess(data)
    }
}
