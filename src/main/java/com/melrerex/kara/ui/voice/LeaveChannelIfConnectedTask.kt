/*
 * Runnable that leaves the RTC channel only when more than 10 talk seconds have passed and state
 * is not 2.
 */
package com.melrerex.kara.ui.voice

internal class LeaveChannelIfConnectedTask(private val owner: VoiceCallbackHandler, private val state: Int) : Runnable {

    override fun run() {
        if (owner.presenter.talkSeconds > 10 && state != 2) {
            owner.presenter.voiceManager?.leaveChannelRtc()
        }
    }

}
