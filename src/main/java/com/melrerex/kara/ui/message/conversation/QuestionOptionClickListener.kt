/*
 * Reacts to a tapped question option by tracking it, sending its text as a reply with the extra's
 * reply data, updating the VIP hint and, for some extras, reporting the choice.
 */
package com.melrerex.kara.ui.message.conversation

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.message.im.policy.MessageExtra
import com.melrerex.kara.message.im.policy.QuestionOption

class QuestionOptionClickListener(
        private val activity: ConversationActivity,
        private val adapter: ReplyAdapter,
        private val extra: MessageExtra
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, v: View, position: Int) {
        AnalyticsHelper.trackOptionClick()
        // The item comes from the ReplyAdapter given to the constructor, not the adapter passed
        // in, and must be a QuestionOption or the cast throws.
        val item = adapter.data[position] as QuestionOption
        ConversationActivity.sendQuestionReply(activity, item.optionContent, extra.replayExtra)
        // The hint flag is true only when UserData.isOpenLog() and FeatureSwitch.isFreeChat for
        // the target are both false; for example, a free-chat target gives false.
        ConversationActivity
                .showVipHint(activity,
                        !(UserData.isOpenLog() || FeatureSwitch.isFreeChat(ConversationActivity.getTargetId(activity))),
                        false, ProfileDataUtil.getVipText())
        // The reply is reported only when isrbt is 1, using the option id and the strategy type.
        if (extra.isrbt == 1) {
            ConversationActivity.getPresenter(activity)?.refuseSayHello(
                    ConversationActivity.getTargetId(activity),
                    item.optionId, extra.strategyType)
        }
    }
}
