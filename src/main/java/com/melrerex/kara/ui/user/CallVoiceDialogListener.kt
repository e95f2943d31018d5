/*
 * Confirm handler for the voice-call dialog: a click asks the fragment's presenter for voice-call
 * info about the user currently shown.
 */
package com.melrerex.kara.ui.user

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.widget.CustomDialog

/**
 * 拨号确认弹窗监听器
 */
internal class CallVoiceDialogListener(private val fragment: UserCenterFragment) : CustomDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment?, view: View?) {
        // Nothing is requested when no user is loaded or no presenter is attached; the user id is
        // sent as a string, with 0 as isAuto.
        fragment.currentUser?.let { fragment.presenter?.getTalkInfo(it.user_id.toString(), SingleVoiceInfo.Type.VOICE.value, 0) }
    }
}
