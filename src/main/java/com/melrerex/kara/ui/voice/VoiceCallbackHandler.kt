/*
 * Receives the voice engine's call events and moves most of them onto the main looper through one
 * Handler, so presenter state and UI are touched there. The join event takes an RxJava main-thread
 * hop instead. Tasks posted to the Handler run in the order they were posted.
 */
package com.melrerex.kara.ui.voice

import android.os.Handler
import android.os.Looper
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.message.voice.VoiceCallback
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The audio engine's events for one call, handed to the presenter on the main thread.
 */
class VoiceCallbackHandler(val presenter: SingleVoicePresenter) : VoiceCallback {

    private val handler = Handler(Looper.getMainLooper())

    override fun onJoinChannelSuccess(channelID: String) {
        Observable.just(channelID).observeOn(AndroidSchedulers.mainThread()).subscribe(ChannelJoinSubscriber(this))
    }

    override fun onUserJoined() {
        // Marks the other side as present, set on the main thread like the other presenter
        // updates.
        handler.post { presenter.isConnected = 1 }
    }

    override fun onUserOffline(reason: Int) {
        // Both tasks go to the same main-looper queue, so the hang-up message task always runs
        // before the leave task.
        handler.post(HangUpMessageTask(this, reason))
        handler.post(LeaveChannelIfConnectedTask(this, reason))
    }

    override fun onLeaveChannel(totalDuration: Int) {
        // updateCallState runs right here on the callback's thread without being posted, and
        // before EndCallTask is queued.
        presenter.updateCallState(2, 4, System.currentTimeMillis(), totalDuration, presenter.isAuto)
        handler.post(EndCallTask(this))
    }

    override fun onConnectLost() {
        handler.post(ConnectionUnstableTask(this))
    }

    override fun onConnectionInterrupted() {
        handler.post { presenter.showMessage(MyApplication.context.getString(R.string.tips_connection_not_stable)) }
    }

    override fun onHeartBeating(heartNumber: Int) {
        Logger.d("voice call users in channel: $heartNumber")
    }

    override fun onError(err: Int) {
        Logger.e("voice call error $err")
        handler.post(LeaveChannelTask(this))
    }

    override fun onRejoinedSuccess(channelId: String) {
        Logger.d("voice call rejoined $channelId")
    }
}
