/*
 * Defines the view and presenter contract for a one-to-one voice call. The presenter drives call
 * setup, gifts, balance, muting, the speaker and the timers. The view receives results only
 * through its display methods, which include tips, the countdown, elapsed time and finishing the
 * call. The helper classes in this package call these view methods through the presenter.
 */
package com.melrerex.kara.ui.voice

import android.content.Context
import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.model.SendGiftBean

interface SingleVoiceContract {

    interface View : IBaseView {
        fun showGift(giftBean: GiftBean)
        fun showSentGift(sendGiftBean: SendGiftBean)
        /**
         * Receives the formatted elapsed time together with the raw talkSeconds count.
         */
        fun showChannelInfo(channelInfo: String, talkSeconds: Int)
        /**
         * timeLeft is null whenever showTimeLeft is false; CallDurationConsumer passes a value
         * only when 0 to 59 seconds remain.
         */
        fun showTimeLeft(showTimeLeft: Boolean, timeLeft: Int?)
        fun showTip(message: String)
        fun setButtonsEnabled(enabled: Boolean)
        fun finishCall()
        fun showCalling()
        /**
         * Receives each remaining-seconds value, which TickConsumer forwards.
         */
        fun showCountdown(countdown: Long)
        fun onInviteAccepted(channelID: String)
    }

    interface Presenter : IBasePresenter {
        fun initAgora(context: Context)
        fun loadGiftList(type: Int)
        fun sendGiftMessage(context: Context, sentText: String, giftId: Int, giftName: String, giftImage: String, giftType: Int, giftPrice: Int)
        fun sendGift(userId: String, callerAccount: String?, giftId: Int)
        fun sendCallMessage(code: String, callType: Int, callFrom: Int)
        fun sendCallRequest(callUserInfo: CallUserInfo): Any
        fun joinChannel(channelID: String, message: String)
        fun setSpeakerOn(toggle: Boolean)
        fun setMuted(mute: Boolean)
        fun sendInvitation(calleeAccount: String, channelId: String, extra: String)
        fun setCallType(callType: Int)
        fun updateBalance(fcoin: Int)
        fun showMessage(message: String)
        fun handleMessage(message: String)
        fun onCallConnected()
        fun hangUp()
        fun reset()
        fun stopTimer()
        /**
         * The gift button reads this value to fill in the popup's balance text.
         */
        val coinBalance: Int
        fun release()
        fun handleVoiceInfo(voiceInfo: SingleVoiceInfo)
    }
}
