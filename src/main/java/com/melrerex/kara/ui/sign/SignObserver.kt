/*
 * Carries the tapped grid position through the sign-in request, so that on success the view can
 * mark that exact cell and apply the returned gift.
 */
package com.melrerex.kara.ui.sign

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.SignBean
import com.melrerex.kara.net.ApiObserver

class SignObserver internal constructor(private val presenter: SignPresenter, private val position: Int, basePresenter: BasePresenter<out IBaseView>) : ApiObserver<SignBean>(basePresenter) {
    override fun onSuccess(data: SignBean, message: String?) {
        presenter.view?.onSignSuccess(position, data)
    }

}
