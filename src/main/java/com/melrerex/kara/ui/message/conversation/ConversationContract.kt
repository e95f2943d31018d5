/*
 * Declares the conversation screen's contract: presenter calls for gifts, voice messages, greeting
 * replies, the last message and user info, and view callbacks that show message extras, calls,
 * gifts and the title, or clear and refresh the list.
 */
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
         * The title may be null.
         */
        fun showTitle(title: String?)
        fun clearMessages()
        fun refreshList()
    }

    interface Presenter : IBasePresenter {
        fun getGift(status: Int)
        fun sendGift(targetId: String, agoraChannel: String?, giftId: Int)
        /**
         * VoiceDialogListener passes SingleVoiceInfo.Type.VOICE.value as talkType and 0 as isAuto,
         * and calls this only with a non-null target id.
         */
        fun sendVoiceMessage(targetId: String, talkType: Int, isAuto: Int)
        /**
         * All three arguments are nullable; QuestionOptionClickListener passes the target id, the
         * chosen option id and the extra's strategy type.
         */
        fun refuseSayHello(targetId: String?, optionId: Long?, strategyType: Int?)
        fun getLastMessage()
        fun setTargetId(targetId: String?)
        fun getUserInfo(targetId: Long)
        /**
         * describe is the toast text; the gift's id, name, image url, type and price go into the extra.
         */
        fun sendGiftRongImMessage(context: Context, describe: String, id: Int, name: String, imageUrl: String, type: Int, price: Int)
    }
}
