package com.melrerex.kara.ui.voice

import android.view.View

/** Ends the call: leaves the channel, or cancels the invitation while it is still ringing. */
internal class HangUpClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.presenter?.hangUp()
    }
}
