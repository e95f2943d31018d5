/*
 * Groups the video call screen's interfaces: the view reacts to VIP purchase events, and the
 * presenter submits reject feedback.
 */
package com.melrerex.kara.ui.video

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView

class VideoCallContract {
    interface VideoCallView : IBaseView {
        fun onReceiveBuyVipEvent()
    }

    interface VideoCallPresenter : IBasePresenter {
        fun submitRejectFeedback(targetId: String)
    }
}
