/*
 * Plays audio assets through a single MediaPlayer held by one shared instance, so starting a new
 * sound first stops and releases the one already playing.
 */
package com.melrerex.kara.util

import android.content.Context
import android.media.MediaPlayer
import java.io.IOException

class MediaUtil private constructor() {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * A second call, or one before any start, does nothing because the field is cleared.
     */
    fun stopMediaPlayer() {
        if (null != mediaPlayer) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    fun startMediaPlayer(context: Context, audioAssetPath: String, isLoop: Boolean, listener: MediaPlayer.OnCompletionListener?) {
        stopMediaPlayer()
        try {
            mediaPlayer = MediaPlayer()
            val fileDescriptor = context.assets.openFd(audioAssetPath)
            // openFd works only on assets stored uncompressed; otherwise it throws an IOException,
            // caught below, and nothing plays.
            mediaPlayer!!.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
            mediaPlayer!!.isLooping = isLoop
            mediaPlayer!!.setOnCompletionListener(listener)
            // prepare() is synchronous, loading the asset on the calling thread before start().
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    companion object {
        @JvmStatic
        val instance = SingleInstance.mediaUtil

        /** The same shared player, as SingleVoiceActivity reads it. */
        @JvmStatic
        fun getShared() = instance
    }

    private object SingleInstance {
        val mediaUtil = MediaUtil()
    }
}
