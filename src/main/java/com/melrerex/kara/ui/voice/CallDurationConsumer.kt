/*
 * Takes each formatted elapsed-time string and refreshes the call info and time-left indicator
 * from the presenter's talkSeconds and maxTalkSeconds.
 */
package com.melrerex.kara.ui.voice

import io.reactivex.functions.Consumer

internal class CallDurationConsumer(private val presenter: SingleVoicePresenter) : Consumer<String> {

    override fun accept(time: String) {
        presenter.view?.showChannelInfo(time, presenter.talkSeconds)

        // the remaining time is only shown during the last minute
        val timeLeft = presenter.maxTalkSeconds - presenter.talkSeconds
        // Example: max 600 and 545 talked gives 55, shown; 530 talked gives 70, hidden.
        if (timeLeft in 0..59) {
            presenter.view?.showTimeLeft(true, timeLeft)
        } else {
            presenter.view?.showTimeLeft(false, null)
        }
    }
}
