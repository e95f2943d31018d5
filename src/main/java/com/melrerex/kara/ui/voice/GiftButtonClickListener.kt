/*
 * Toggles the gift popup on click, hiding it when it is showing and otherwise showing it at the
 * bottom of the call layout with the current coin balance.
 */
package com.melrerex.kara.ui.voice

import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import com.melrerex.kara.R

internal class GiftButtonClickListener(private val activity: SingleVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.giftList.size > 0) {
            // giftPop must not be null here, or the !! throws.
            if (activity.giftPop?.isShowing!!) {
                activity.giftPop?.dismiss()
            } else {
                activity.giftPop?.apply {
                    // The presenter is nullable, so the balance text becomes "null" when no
                    // presenter is attached.
                    setBalance(activity.presenter?.coinBalance.toString())
                    showAtLocation(activity.findViewById<ConstraintLayout>(R.id.cl_voice), Gravity.BOTTOM, 0, 0)
                }

            }
        } else {
            // With no gifts loaded, the click only requests the list with type 1, and the popup
            // stays closed.
            activity.presenter?.loadGiftList(1)
        }
    }
}
