/*
 * When the channel join emits, this starts the presenter's call timers and then records a call
 * state stamped with the current time.
 */
package com.melrerex.kara.ui.voice

import com.melrerex.kara.util.BaseObserver

class ChannelJoinSubscriber(private val owner: VoiceCallbackHandler) : BaseObserver<String>() {

    override fun onNext(channelID: String) {
        owner.presenter.startCallTimers()
        owner.presenter.updateCallState(2,
                2, System.currentTimeMillis(), 0, owner.presenter.isConnected)
    }
}
