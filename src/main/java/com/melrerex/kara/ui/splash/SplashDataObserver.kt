/*
 * Passes a successful device-activation response to the splash view, and does nothing extra on
 * failure beyond what ApiObserver does.
 */
package com.melrerex.kara.ui.splash

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse

internal class SplashDataObserver(private val presenter: SplashPresenterImpl, basePresenter: BasePresenter<*>?, policy: Int) : ApiObserver<BaseResponse>(basePresenter, policy) {
    override fun onSuccess(data: BaseResponse, msg: String?) {
        // The safe call means the response is dropped when the presenter has no view attached.
        presenter.view?.showData(data)
    }

    override fun doOnFailure(code: Int, msg: String?) {}
}
