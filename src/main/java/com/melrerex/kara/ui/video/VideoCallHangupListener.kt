/*
 * Handles the hang-up button. It always records a hang-up click, adds a video-specific click only
 * for call type 2 with a non-empty local video path, then ends the call.
 */
package com.melrerex.kara.ui.video

import android.text.TextUtils
import android.view.View
import com.melrerex.kara.analytics.AnalyticsHelper

internal class VideoCallHangupListener(private val activity: VideoCallActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsHelper.trackHangUpClick()
        if (VideoCallActivity.getCallType(activity) == 2 && !TextUtils.isEmpty(VideoCallActivity.getLocalVideoPath(activity))) {
            AnalyticsHelper.trackHangUpVideoClick()
        }
        // Both flags are true here, while VipGateClickListener ends the call with both set to
        // false.
        VideoCallActivity.endVideoCall(activity, true, true)
    }
}
