package com.melrerex.kara.ui.voice

import android.content.Context
import com.boblive.host.utils.AgoraRtmlEngineManager
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.message.voice.AgoraRtmClientManager
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.message.voice.AgoraVoiceManager
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.SendGiftBean
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.BaseResponse
import com.melrerex.kara.net.DataManager
import com.melrerex.kara.util.BaseObserver
import com.melrerex.kara.util.MediaUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * One voice call: the caller asks /talk for a channel and invites the callee over RTM; the callee
 * accepts or refuses; both then join the RTC channel, and the talk time runs against the coin
 * balance (the price per time unit from the user config).
 */
class SingleVoicePresenter : BasePresenter<SingleVoiceContract.View>(), SingleVoiceContract.Presenter, AgoraRtmlEngineManager.CallListener {

    var voiceInfo = SingleVoiceInfo()
    var voiceManager: AgoraVoiceManager? = null
    /** 1 once the other side is in the channel. */
    var isConnected = 0
    var talkSeconds = 0
    var maxTalkSeconds = Int.MAX_VALUE
    private var callUserInfo: CallUserInfo? = null
    var isAuto = 0
    /** An invitation of ours that the callee has not answered yet. */
    private var invited = false
    private var countdown: Disposable? = null
    private var callTimer: Disposable? = null

    override fun start() {
        AgoraRtmlEngineManager.getInstance().setCallListener(this)
    }

    override fun handleVoiceInfo(voiceInfo: SingleVoiceInfo) {
        this.voiceInfo = voiceInfo
    }

    override fun setCallType(callType: Int) {
        isAuto = callType
    }

    override fun initAgora(context: Context) {
        if (voiceManager == null) voiceManager = AgoraVoiceManager.newInstance().initVoiceCall(context, VoiceCallbackHandler(this))
    }

    /** An outgoing call without a channel asks the backend for it and the accounts first (TalkCallback). */
    override fun sendCallRequest(callUserInfo: CallUserInfo): Any {
        this.callUserInfo = callUserInfo
        if (voiceInfo.direction == SingleVoiceInfo.Direction.CALL_OUT.value) {
            if (voiceInfo.channelID.isNullOrEmpty()) requestTalk() else view?.showCalling()
        }
        return Unit
    }

    private fun requestTalk() {
        val user = callUserInfo ?: return
        DataManager.getService().getTalkInfo(user.id, SingleVoiceInfo.Type.VOICE.value, isAuto).subscribe(TalkCallback(this, this, 0))
    }

    /** Sends the call invitation (extra: the caller's profile), rings and counts down the wait. */
    override fun sendInvitation(calleeAccount: String, channelId: String, extra: String) {
        if (!AgoraUtil.isOnline()) {
            view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_call_error))
            view?.finishCall()
            return
        }
        AgoraRtmClientManager.getInstance().createLocalInvitation(calleeAccount, channelId, extra)
        AgoraRtmClientManager.getInstance().sendLocalInvitation()
        invited = true
        MediaUtil.instance.startMediaPlayer(MyApplication.context, SingleVoiceActivity.RING_FILE, true, null)
        countdown = Observable.intervalRange(0, SingleVoiceActivity.COUNTDOWN_SECONDS + 1L, 0, 1, TimeUnit.SECONDS)
                .map(RemainingSecondsMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TickConsumer(this), StackTraceErrorConsumer)
        addDisposable(countdown!!)
        updateCallState(2, 1, System.currentTimeMillis(), 0, isAuto)
    }

    override fun onLocalInvitationAccepted(channelId: String) {
        if (channelId != voiceInfo.channelID) return
        invited = false
        view?.onInviteAccepted(channelId)
    }

    override fun onLocalInvitationRefused(channelId: String, response: String?) {
        if (channelId != voiceInfo.channelID) return
        invited = false
        val busy = response != null && response.contains("isBusy")
        endUnanswered(if (busy) R.string.social_action_tips_other_is_busy else R.string.chat_single_call_other_hang_up_over_call)
    }

    override fun onLocalInvitationFailure(channelId: String, errorCode: Int) {
        if (channelId != voiceInfo.channelID) return
        invited = false
        endUnanswered(R.string.social_action_tips_call_error)
    }

    override fun onRemoteInvitationCanceled(channelId: String) {
        if (channelId == voiceInfo.channelID && isConnected == 0) endUnanswered(R.string.chat_single_call_other_hang_up_over_call)
    }

    override fun onMessageReceived(peerId: String, type: Int, text: String) {
        if (peerId == otherAccount()) handleMessage(text)
    }

    private fun endUnanswered(tip: Int) {
        view?.shortToast(MyApplication.context.getString(tip))
        view?.finishCall()
    }

    /** This side takes the call: a callee accepts the invitation (or, for an automatic call, calls back); then the channel is joined. */
    override fun onCallConnected() {
        MediaUtil.instance.stopMediaPlayer()
        countdown?.dispose()
        if (voiceInfo.channelID.isNullOrEmpty()) {
            requestTalk()
            return
        }
        val invitation = AgoraRtmClientManager.getInstance().getRemoteInvitation()
        if (voiceInfo.direction == SingleVoiceInfo.Direction.CALL_IN.value && invitation?.channelId == voiceInfo.channelID) {
            AgoraRtmClientManager.getInstance().acceptRemoteInvitation(invitation)
            AgoraRtmClientManager.getInstance().setRemoteInvitation(null)
        }
        joinChannel(voiceInfo.channelID, "")
    }

    override fun joinChannel(channelID: String, message: String) {
        voiceManager?.joinChannel(channelID)
        showMessage(message)
    }

    /** Called on joining the channel: the talk timer, and the balance that bounds it. */
    fun startCallTimers() {
        callTimer?.dispose()
        updateBalance(coinBalance)
        DataManager.getService().refreshMoney().subscribe(MoneyCallback(this, this))
        callTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(TalkTimeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallDurationConsumer(this), ErrorLogConsumer)
        addDisposable(callTimer!!)
    }

    /** The talk time of the call that the balance pays for, at the configured price per time unit. */
    override fun updateBalance(fcoin: Int) {
        val price = AgoraUtil.getAudioTalkPayFcoin()
        val unit = AgoraUtil.getAudioTalkPayTimeUnit()
        maxTalkSeconds = if (price > 0 && unit > 0) fcoin / price * unit else Int.MAX_VALUE
    }

    /** The coin balance. */
    override val coinBalance: Int
        get() = UserData.getInstance().fcoin.toInt()

    fun formatTime(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    fun updateCallState(opType: Int, agoraState: Int, timestamp: Long, duration: Int, isAuto: Int) {
        DataManager.getService().submitAgoraState(opType, agoraState, timestamp, duration, isAuto).subscribe(object : BaseObserver<Any>() {})
    }

    /** In the channel: leave it (the engine's leave ends the screen); otherwise cancel or refuse the invitation. */
    override fun hangUp() {
        if (callTimer != null) {
            voiceManager?.leaveChannelRtc()
            return
        }
        val rtm = AgoraRtmClientManager.getInstance()
        if (invited) {
            rtm.cancelLocalInvitation()
            invited = false
        } else if (voiceInfo.direction == SingleVoiceInfo.Direction.CALL_IN.value && rtm.getRemoteInvitation()?.channelId == voiceInfo.channelID) {
            rtm.refuseRemoteInvitation(rtm.getRemoteInvitation())
            rtm.setRemoteInvitation(null)
        }
        view?.finishCall()
    }

    override fun loadGiftList(type: Int) {
        DataManager.getService().getGiftList(type).subscribe(GiftCallback(this, this, 0))
    }

    /** Sends a gift (by id) to the other user during the call. */
    override fun sendGift(userId: String, callerAccount: String?, giftId: Int) {
        DataManager.getService().sendGift(userId.toLong(), voiceInfo.channelID, giftId)
                .subscribe(object : ApiObserver<SendGiftBean>(this@SingleVoicePresenter, 0) {
                    override fun doOnSuccess(data: SendGiftBean, msg: String?) {
                        view?.showSentGift(data)
                    }
                })
    }

    /** Puts the sent gift into the chat with the other user, as the chat's gift messages are. */
    override fun sendGiftMessage(context: Context, sentText: String, giftId: Int, giftName: String, giftImage: String, giftType: Int, giftPrice: Int) {
        val user = callUserInfo ?: return
        val textMessage = TextMessage.obtain("[gift]")
        textMessage.extra = JSONObject().put("extratype", "chat_gift").put("presentId", giftId).put("presentName", giftName)
                .put("presentSrc", giftImage).put("presentType", giftType).put("presentPrice", giftPrice).toString()
        RongIM.getInstance().sendMessage(Message.obtain(user.id.toString(), Conversation.ConversationType.PRIVATE, textMessage), null, null, null)
        view?.shortToast("$sentText $giftName")
    }

    override fun sendCallMessage(code: String, callType: Int, callFrom: Int) {
        val peer = otherAccount() ?: return
        AgoraRtmClientManager.getInstance().sendMessageToPeer(peer, JSONObject().put("type", code)
                .put("callType", callType).put("callFrom", callFrom).toString())
    }

    private fun otherAccount(): String? =
            if (voiceInfo.direction == SingleVoiceInfo.Direction.CALL_OUT.value) voiceInfo.calledAccount else voiceInfo.activeCallAccount

    /** A peer message during the call: its content is shown. */
    override fun handleMessage(message: String) {
        showMessage(runCatching { JSONObject(message).optString("content") }.getOrDefault(""))
    }

    override fun showMessage(message: String) {
        if (message.isNotEmpty()) view?.showTip(message)
    }

    override fun setSpeakerOn(toggle: Boolean) {
        voiceManager?.setHandsFree(toggle)
    }

    override fun setMuted(mute: Boolean) {
        voiceManager?.setMute(mute)
    }

    override fun reset() {
        stopTimer()
        talkSeconds = 0
        maxTalkSeconds = Int.MAX_VALUE
        isConnected = 0
    }

    override fun stopTimer() {
        countdown?.dispose()
        callTimer?.dispose()
    }

    /** Ends whatever is left of the call when the screen goes: invitation, channel, engine, ring. */
    override fun release() {
        stopTimer()
        if (invited) AgoraRtmClientManager.getInstance().cancelLocalInvitation()
        invited = false
        voiceManager?.leaveChannelRtc()
        voiceManager?.destroy()
        voiceManager = null
        MediaUtil.instance.stopMediaPlayer()
        AgoraRtmlEngineManager.getInstance().setCallListener(null)
    }

    override fun detachView() {
        release()
        super.detachView()
    }
}
