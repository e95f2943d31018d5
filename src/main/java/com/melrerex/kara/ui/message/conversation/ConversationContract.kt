package com.melrerex.kara.ui.message.conversation

import android.content.Context
import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.message.im.policy.MessageExtra
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.model.SendGiftBean

interface ConversationContract {
    interface View : IBaseView {
        fun showMessageExtra(extra: MessageExtra)
        fun showVoiceCall(info: SingleVoiceInfo, user: CallUserInfo)
        fun showCallUser(user: CallUserInfo)
        fun showGift(gift: GiftBean)
        fun showSendGift(gift: SendGiftBean)
        /**
         * The message may be null.
         */
        fun showError(msg: String?)
        fun clearMessages()
        fun refreshList()
    }

    interface Presenter : IBasePresenter {
        fun getGift(status: Int)
        fun sendGift(targetId: String, content: String?, type: Int)
        fun sendVoiceMessage(targetId: String, type: Int, duration: Int)
        /**
         * All three arguments are nullable, so implementations must accept missing values.
         */
        fun sendGift(targetId: String?, giftId: Long?, count: Int?)
        fun getLastMessage()
        fun setTargetId(targetId: String?)
        fun getUserInfo(messageId: Long)
        /**
         * Push text and content are passed separately, along with the img and voc integers.
         */
        fun sendGiftRongImMessage(context: Context, targetId: String, type: Int, pushContent: String, content: String, img: Int, voc: Int)
    }
}
