package com.melrerex.kara.ui.voice

import android.view.View

/** Declines the incoming call (the invitation is refused) and closes the screen. */
internal class RefuseClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.presenter?.hangUp()
    }
}
