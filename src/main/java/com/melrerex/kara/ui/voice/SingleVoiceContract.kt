package com.melrerex.kara.ui.voice

import android.content.Context
import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.model.SendGiftBean

/**
 * Contract for the one-to-one voice call screen. The View renders call state and prompts. The
 * Presenter drives signalling, timers, gifts and balance.
 */
interface SingleVoiceContract {

    interface View : IBaseView {
        fun showGift(giftBean: GiftBean)
        fun showSentGift(sendGiftBean: SendGiftBean)
        /**
         * channelInfo is the formatted elapsed time and talkSeconds the raw count, as sent by
         * CallDurationConsumer.
         */
        fun showChannelInfo(channelInfo: String, talkSeconds: Int)
        /**
         * timeLeft is only set when showTimeLeft is true, and is null otherwise.
         */
        fun showTimeLeft(showTimeLeft: Boolean, timeLeft: Int?)
        fun showTip(message: String)
        fun setButtonsEnabled(enabled: Boolean)
        fun finishCall()
        fun showCalling()
        fun showCountdown(countdown: Long)
        fun onInviteAccepted(channelID: String)
    }

    interface Presenter : IBasePresenter {
        fun initAgora(context: Context)
        fun setStatus(status: Int)
        fun startCall(context: Context, agoraUserAccount: String, tag: Int, agoraAppId: String, userSig: String, avChatType: Int, callFrom: Int)
        fun notifyCall(agoraUserAccount: String, userSig: String?, avChatType: Int)
        fun sendCallMessage(code: String, callType: Int, callFrom: Int)
        fun sendCallRequest(callUserInfo: CallUserInfo): Any
        fun joinChannel(channelID: String, message: String)
        fun setSpeakerOn(toggle: Boolean)
        fun setAudioEnabled(mute: Boolean)
        fun sendGiftToUser(agoraPersonAccount: String, id: String, imgUrl: String)
        fun setCallType(callType: Int)
        fun updateBalance(fcoin: Int)
        fun showMessage(message: String)
        fun handleMessage(message: String)
        fun onCallConnected()
        fun hangUp()
        fun reset()
        fun stopTimer()
        val callDuration: Int
        fun release()
        fun handleVoiceInfo(voiceInfo: SingleVoiceInfo)
    }
}
