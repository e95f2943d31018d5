package com.melrerex.kara.ui.voice

import android.Manifest
import com.melrerex.kara.util.PermissionHelper

/** With the microphone granted the audio engine starts; without it the call cannot go on. */
internal class PermissionCallback(private val activity: SingleVoiceActivity) : PermissionHelper.PermissionCallback {

    override fun onAllGranted() {
        activity.presenter?.initAgora(activity)
    }

    override fun onDenied(deniedPermissions: MutableList<String>?) = onRefused(deniedPermissions)

    override fun onNeverAskAgain(permissions: MutableList<String>?) = onRefused(permissions)

    private fun onRefused(permissions: List<String>?) {
        if (permissions?.contains(Manifest.permission.RECORD_AUDIO) == true) activity.presenter?.hangUp() else onAllGranted()
    }
}
