package com.melrerex.kara.ui.message.conversation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.message.im.policy.QuestionOption

/**
 * The answer options of a greeting's question, one row each.
 */
class ReplyAdapter : BaseQuickAdapter<QuestionOption, BaseViewHolder>(R.layout.item_reply) {
    override fun convert(helper: BaseViewHolder, item: QuestionOption) {
        helper.setText(R.id.tv_option, item.optionContent)
    }
}
