package com.melrerex.kara.ui.voice

import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import com.melrerex.kara.R

internal class GiftButtonClickListener(private val f: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // With an empty gift list, status 1 goes to the presenter instead of opening the gift
        // dialog.
        if (f.giftList.size > 0) {
            val mGiftDlg = f.giftPop
            // giftPop must not be null here, or the !! throws.
            if (mGiftDlg?.isShowing!!) {
                f.giftPop?.dismiss()
            } else {
                f.giftPop?.apply {
                    setBalance(f.presenter?.coinBalance.toString())
                    showAtLocation(f.findViewById<ConstraintLayout>(R.id.cl_voice), Gravity.BOTTOM, 0, 0)
                }

            }
        } else {
            f.presenter?.loadGiftList(1)
        }
    }
}
