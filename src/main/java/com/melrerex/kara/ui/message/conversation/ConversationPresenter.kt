/*
 * Drives the one-to-one conversation screen. It keeps the peer's id, sex and age, subscribes to
 * five bus events in start() and forwards each one to the view through a small subscriber class.
 * It sends server requests whose observer classes push the results back to the view or into this
 * presenter's fields. setTargetId must run before getLastMessage, sendGiftRongImMessage and
 * callUser, since each reads targetId. A voice call runs from sendVoiceMessage to
 * TalkBeanCallback, then either to callUser or to a toast.
 */
package com.melrerex.kara.ui.message.conversation

import android.content.Context
import android.text.TextUtils
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BitmapLoadedEvent
import com.melrerex.kara.event.CallInviteEvent
import com.melrerex.kara.event.ChatLimitEvent
import com.melrerex.kara.event.ConversationTitleEvent
import com.melrerex.kara.event.MessageExtraEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.im.policy.MessageExtra
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject

class ConversationPresenter : BasePresenter<ConversationContract.View>(), ConversationContract.Presenter {

    /**
     * Peer's id. MessageExtraSubscriber and ResetTitleSubscriber drop events whose targetId
     * differs from it, and drop all events while it is null.
     */
    internal var targetId: String? = null
    /**
     * Filled by UserInfoCallback after getUserInfo returns. Until then callUser copies the
     * defaults, sex 0 and age 22, into the call card.
     */
    internal var sex: Int = 0
    internal var age: Int = 22

    /**
     * Values matched against MessageExtra.extraType in setStatusByExtra.
     */
    companion object {
        const val SAY_HELLO = "sayhello"
        const val REPLAY_HELLO = "replayhello"
        const val HELLO_GIFT = "hello_gift"
        const val AGREE_REPLY = "agreereply"
        const val ADD_REPLY = "addreply"
        const val ADD_GIFT_REPLY_DATE = "add_gift_reply_date"
        const val INVITE_DATE = "invitedate"
        const val INVITE_THEME = "invitetheme"
        const val RESPONSE_INVITE_THEME = "response_invitetheme"
    }

    override fun setTargetId(targetId: String?) {
        this.targetId = targetId
    }

    /**
     * Requests just one latest message; MessageListCallback passes it to MessageUtil.manageExtra.
     * A null or empty targetId returns before any request is made.
     */
    override fun getLastMessage() {
        if (TextUtils.isEmpty(targetId)) {
            return
        }
        RongIMUtils.getLatestMsg(targetId, 1, MessageListCallback())
    }

    /**
     * Each listener observes on the Android main thread, so its subscriber can update the view
     * directly.
     */
    override fun start() {
        registerResetTitleEvent()
        registerMessageExtraEvent()
        registerOverChatLimitEvent()
        registerCallVoiceBackEvent()
        registerBitmapLoadedEvent()
    }

    /**
     * Sends the gift as a private text message with the body "[gift]". The gift's fields travel as
     * a JSON string in extra. Context, imageUrl and describe are used only by SendMessageCallback,
     * which shows a toast after a successful send.
     */
    override fun sendGiftRongImMessage(context: Context, describe: String, id: Int, name: String, imageUrl: String, type: Int, price: Int) {
        val textMessage = TextMessage.obtain("[gift]")
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage)
        val extra = JSONObject()
                .put("extratype", "chat_gift")
                .put("presentId", id)
                .put("presentName", name)
                .put("presentSrc", imageUrl)
                .put("presentType", type)
                .put("presentPrice", price)
                .toString()
        textMessage.extra = extra
        message.content = textMessage
        RongIM.getInstance().sendMessage(message, null, null, SendMessageCallback(context, imageUrl, describe))
    }

    private fun registerCallVoiceBackEvent() {
        RxBus.getDefault().toObservable(CallInviteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallUserInfoSubscriber(this, this))
    }

    private fun registerResetTitleEvent() {
        RxBus.getDefault().toObservable(ConversationTitleEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetTitleSubscriber(this, this))
    }

    private fun registerOverChatLimitEvent() {
        RxBus.getDefault().toObservable(ChatLimitEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatLimitSubscriber(this, this))
    }

    private fun registerMessageExtraEvent() {
        RxBus.getDefault().toObservable(MessageExtraEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageExtraSubscriber(this, this))
    }

    private fun registerBitmapLoadedEvent() {
        RxBus.getDefault().toObservable(BitmapLoadedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendGiftRefreshSubscriber(this, this))
    }

    /**
     * targetId.toLong() throws NumberFormatException when the id is not numeric. The result goes
     * to SendGiftCallback, which passes it to the view.
     */
    override fun sendGift(targetId: String, agoraChannel: String?, giftId: Int) {
        DataManager.getService()
                .sendGift(targetId.toLong(), agoraChannel, giftId)
                .subscribe(SendGiftCallback(this, this, 1))
    }

    override fun getGift(type: Int) {
        DataManager.getService()
                .getGiftList(type)
                .subscribe(GiftCallback(this, this, 1))
    }

    /**
     * Returning on a null extra or a null type also lets the when below read extra.extraType
     * without a null check.
     */
    internal fun setStatusByExtra(extra: MessageExtra?) {
        if (extra?.extraType == null) {
            return
        }
        // only a greeting with reply options is shown; the other types need no handling here
        when (extra.extraType) {
            // A greeting whose replayContent is null or empty is dropped, so the view only
            // receives greetings with at least one reply option.
            SAY_HELLO -> if (extra.replayContent != null
                    && extra.replayContent.size > 0) {
                view?.showMessageExtra(extra)
            }
            REPLAY_HELLO -> {
            }
            HELLO_GIFT -> {
            }
            AGREE_REPLY -> {
            }
            ADD_REPLY -> {
            }
            ADD_GIFT_REPLY_DATE -> {
            }
            INVITE_DATE -> {
            }
            INVITE_THEME -> {
            }
            RESPONSE_INVITE_THEME -> {
            }
        }
    }

    /**
     * Its result goes to SayHelloCallback, whose success handler does nothing.
     */
    override fun refuseSayHello(targetId: String?, optionId: Long?, strategyType: Int?) {
        DataManager.getService()
                .refuseSayHello(targetId, optionId, strategyType)
                .subscribe(SayHelloCallback(this, this, 0))
    }

    /**
     * Asks the server for call details. TalkBeanCallback then starts the call or shows a toast. A
     * non-numeric targetId throws in toLong().
     */
    override fun sendVoiceMessage(targetId: String, talkType: Int, isAuto: Int) {
        DataManager.getService()
                .getTalkInfo(targetId.toLong(), talkType, isAuto)
                .subscribe(TalkBeanCallback(this, this))
    }

    /**
     * Builds the callee card from the IM library's cached user info for targetId, this presenter's
     * sex and age, and the current user's city. It builds the outgoing voice-call details from the
     * channel and accounts in the TalkBean. With no cached user info, it shows the busy toast
     * instead of a call.
     */
    internal fun callUser(t: TalkBean) {
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId)
        if (userInfo != null) {
            val info = CallUserInfo()
            // toLong() throws if the cached userId is not numeric.
            info.id = userInfo.userId.toLong()
            info.name = userInfo.name
            info.headerUrl = userInfo.portraitUri?.toString()
            info.sex = sex
            info.age = age
            info.city = UserData.instance.city
            val voiceInfo = SingleVoiceInfo()
            voiceInfo.activeCallAccount = t.agora_user_account
            voiceInfo.calledAccount = t.agora_person_account
            voiceInfo.channelID = t.agora_channel
            voiceInfo.direction = SingleVoiceInfo.Direction.CALL_OUT.value
            voiceInfo.talkType = SingleVoiceInfo.Type.VOICE.value
            view?.showVoiceCall(voiceInfo, info)
        } else {
            view?.shortToast(MyApplication.context.getString(R.string.social_action_tips_other_is_busy))
        }
    }

    /**
     * Reports a call state to the server. TalkBeanCallback calls it with (2, 4, now, 0, 0) when
     * the call request fails.
     */
    internal fun submitAgoraState(opType: Int, agoraState: Int, agoraTimestamp: Long, agoraDuration: Int, isAuto: Int) {
        DataManager.getService().submitAgoraState(opType, agoraState, agoraTimestamp, agoraDuration, isAuto).subscribe(AgoraStateObserver(this, this))
    }

    /**
     * The reply fills age and sex through UserInfoCallback.
     */
    override fun getUserInfo(targetId: Long) {
        DataManager.getService().getUserInfo(targetId)
                .subscribe(UserInfoCallback(this, this, 0))
    }
}
