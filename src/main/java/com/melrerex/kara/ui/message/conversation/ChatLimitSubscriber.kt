/*
 * Clears the conversation's messages on the view whenever a chat-limit event arrives, without
 * reading anything from the event itself.
 */
package com.melrerex.kara.ui.message.conversation

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.ChatLimitEvent
import com.melrerex.kara.event.EventObserver

class ChatLimitSubscriber(private val presenter: ConversationPresenter,basePresenter: BasePresenter<*>)
    : EventObserver<ChatLimitEvent>(basePresenter) {

    override fun onNext(t: ChatLimitEvent) {
        presenter.view?.clearMessages()
    }
}
