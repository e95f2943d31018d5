/*
 * Runnable that leaves the RTC channel and then reports the unstable-connection text twice, as a
 * toast on the view and through the presenter's showMessage.
 */
package com.melrerex.kara.ui.voice

import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication

internal class ConnectionUnstableTask(private val owner: VoiceCallbackHandler) : Runnable {

    override fun run() {
        owner.presenter.voiceManager?.leaveChannelRtc()
        owner.presenter.view?.shortToast(MyApplication.context.getString(R.string.tips_connection_not_stable))
        owner.presenter.showMessage(MyApplication.context.getString(R.string.tips_connection_not_stable))
    }
}
