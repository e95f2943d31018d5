/*
 * Runnable that shows the other-party-hung-up message through the presenter for hang-up types 0
 * and 1 only; any other type does nothing.
 */
package com.melrerex.kara.ui.voice

import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication

internal class HangUpMessageTask(private val owner: VoiceCallbackHandler, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0 || type == 1) {
            owner.presenter.showMessage(MyApplication.context.getString(R.string.chat_single_call_other_hang_up_over_call))
        }
    }
}
