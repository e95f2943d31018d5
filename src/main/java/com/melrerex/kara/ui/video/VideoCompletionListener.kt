/*
 * Closes the video call activity as soon as media playback reaches its end.
 */
package com.melrerex.kara.ui.video

import android.media.MediaPlayer

internal class VideoCompletionListener(private val activity: VideoCallActivity) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        activity.finish()
    }
}
