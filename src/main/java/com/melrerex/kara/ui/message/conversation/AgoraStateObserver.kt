/*
 * Handles an AgoraStateBean API response through ApiObserver, built with a ConversationPresenter
 * and a BasePresenter that goes to the base class.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.AgoraStateBean
import com.melrerex.kara.net.ApiObserver

class AgoraStateObserver(
    private val conversationPresenter: ConversationPresenter,
    presenter: BasePresenter<*>
) : ApiObserver<AgoraStateBean>(presenter) {

    override fun doOnSuccess(data: AgoraStateBean, message: String?) {
    }
}
