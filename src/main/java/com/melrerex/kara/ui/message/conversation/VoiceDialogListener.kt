package com.melrerex.kara.ui.message.conversation

import android.support.v4.app.DialogFragment
import android.view.View
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.widget.CustomDialog

class VoiceDialogListener(
        private val activity: ConversationActivity
) : CustomDialog.OnClickListener {
    override fun onClick(fragment: DialogFragment, view: View) {
        val targetId = ConversationActivity.getTargetId(activity)
        // With no target id, no voice message is sent. isAuto is always 0 here.
        targetId?.let {
            ConversationActivity.getPresenter(activity)?.sendVoiceMessage(it, SingleVoiceInfo.Type.VOICE.value, 0)
        }
    }
}
