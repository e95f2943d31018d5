package com.melrerex.kara.ui.voice

import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import com.melrerex.kara.R

internal class GiftButtonClickListener(private val f: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // With an empty gift list, status 1 goes to the presenter instead of opening the gift
        // dialog.
        if (f.getGiftList().size > 0) {
            val mGiftDlg = f.addStatusView()
            // addStatusView() must not return null here, or the !! throws.
            if (mGiftDlg?.b()!!) {
                f.addStatusView()?.a()
            } else {
                f.addStatusView()?.apply {
                    a(f.getPresenter()?.getCallDuration().toString())
                    b(f.findViewById<ConstraintLayout>(R.id.cl_voice), Gravity.BOTTOM, 0, 0)
                }

            }
        } else {
            f.getPresenter()?.setStatus(1)
        }
    }
}
