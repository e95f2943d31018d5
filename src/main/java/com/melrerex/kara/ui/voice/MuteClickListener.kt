package com.melrerex.kara.ui.voice

import android.view.View

/** Toggles the microphone; the button shows selected while muted. */
internal class MuteClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        activity.presenter?.setMuted(v.isSelected)
    }
}
