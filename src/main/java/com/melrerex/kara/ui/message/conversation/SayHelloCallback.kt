/*
 * Observes the refuse-greeting request; a successful reply changes nothing, and other outcomes are
 * left to ApiObserver with the given policy.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.net.ApiObserver

class SayHelloCallback(private val presenter: ConversationPresenter, basePresenter: BasePresenter<*>, policy: Int)
    : ApiObserver<SayHelloBean>(basePresenter, policy) {

    override fun doOnSuccess(t: SayHelloBean, message: String?) {

    }
}
