/*
 * Click listener that asks the activity to show its recharge prompt, whichever view was clicked.
 */
package com.melrerex.kara.ui.voice

import android.view.View

internal class RechargePromptClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showRechargePrompt()
    }
}
