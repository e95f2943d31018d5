/*
 * Observer for the gift-list request; on success it passes the received GiftBean to the
 * presenter's view, if one is attached.
 */
package com.melrerex.kara.ui.voice

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.net.ApiObserver

class GiftCallback(private val presenter: SingleVoicePresenter, basePresenter: BasePresenter<*>, policy: Int) : ApiObserver<GiftBean>(basePresenter, policy) {

    override fun doOnSuccess(data: GiftBean, msg: String?) {
        presenter.view?.showGift(data)
    }
}
