package com.melrerex.kara.ui.voice

import android.view.View

/** Takes the incoming call: stops the vibration, shows the in-call buttons and connects. */
internal class AcceptClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.stopVibrator()
        activity.setAcceptViewStatus()
        activity.presenter?.onCallConnected()
    }
}
