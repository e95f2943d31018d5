/*
 * Receives the sign log response and hands it to the presenter's current view. If no view is
 * attached, the result is dropped. Only success is handled here.
 */
package com.melrerex.kara.ui.sign

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.SignLogBean
import com.melrerex.kara.net.ApiObserver

class SignLogObserver internal constructor(private val presenter: SignPresenter, basePresenter: BasePresenter<out IBaseView>) : ApiObserver<SignLogBean>(basePresenter) {
    override fun onSuccess(data: SignLogBean, message: String?) {
        presenter.view?.showSignLog(data)
    }
}
