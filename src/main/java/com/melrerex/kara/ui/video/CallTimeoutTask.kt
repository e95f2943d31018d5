/*
 * Delayed runnable that ends the call as a timeout hung up by this side.
 */
package com.melrerex.kara.ui.video

internal class CallTimeoutTask(private val activity: VideoCallActivity) : Runnable {

    override fun run() {
        //到点挂断
        VideoCallActivity.endVideoCall(activity, false, true)
    }


}
