package com.melrerex.kara.ui.voice

import io.reactivex.functions.Consumer

internal class CallDurationConsumer(private val p: SingleVoicePresenter) : Consumer<String> {

    override fun accept(time: String) {
        p.view?.showChannelInfo(time, p.talkSeconds)

        // the remaining time is only shown during the last minute
        val timeLeft = p.maxTalkSeconds - p.talkSeconds
        // With max 600 and 550 talked, 50 is shown. Beyond max, the negative value hides it.
        if (timeLeft in 0..59) {
            p.view?.showTimeLeft(true, timeLeft)
        } else {
            p.view?.showTimeLeft(false, null)
        }
    }
}
