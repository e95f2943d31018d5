/*
 * Click handler for the VIP gate during a video call. It either ends the call or opens the
 * purchase screen, and records analytics only on the purchase path.
 */
package com.melrerex.kara.ui.video

import android.text.TextUtils
import android.view.View
import com.melrerex.kara.app.UserData
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.ui.vip.VipActivity

internal class VipGateClickListener(private val activity: VideoCallActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        //已是会员则结束本次通话，否则进入开通会员界面
        if (UserData.isVip) {
            // Members end the call with both flags false, unlike the hang-up button, which passes
            // true for both.
            VideoCallActivity.endVideoCall(activity, false, false)
            return
        }
        AnalyticsHelper.trackOpenVipClick()
        // Same video condition as the hang-up listener: call type 2 and a non-empty local video
        // path.
        if (VideoCallActivity.getCallType(activity) == 2 && !TextUtils.isEmpty(VideoCallActivity.getLocalVideoPath(activity))) {
            AnalyticsHelper.trackOpenVipVideoClick()
        }
        VipActivity.start(activity)
    }
}
