package com.melrerex.kara.ui.voice

import android.view.View

/** Toggles the speakerphone; the button shows selected while hands-free. */
internal class HandsFreeClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        activity.presenter?.setSpeakerOn(v.isSelected)
    }
}
