/*
 * Receives the gift list requested by getGift and shows it on the view; the policy value is passed
 * unchanged to ApiObserver.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.net.ApiObserver

class GiftCallback(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>, policy: Int)
    : ApiObserver<GiftBean>(basePresenter, policy) {
    override fun doOnSuccess(t: GiftBean, message: String?) {
        presenter.view?.showGift(t)
    }
}
