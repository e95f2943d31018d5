/*
 * Runnable that leaves the RTC channel whenever a voice manager is present.
 */
package com.melrerex.kara.ui.voice

internal class LeaveChannelTask(private val owner: VoiceCallbackHandler) : Runnable {

    override fun run() {
        owner.presenter.voiceManager?.leaveChannelRtc()
    }
}
