/*
 * The Messages tab screen: it embeds the IM library's ConversationListFragment in
 * fl_conversation_list and wires two text views to listeners that each get this fragment. Its
 * presenter is a MessagePresenter built by createPresenter.
 */
package com.melrerex.kara.ui.message

import com.melrerex.kara.R
import com.melrerex.kara.base.BaseFragment
import io.rong.imkit.fragment.ConversationListFragment
import kotlinx.android.synthetic.main.fragment_message.*

/**
 * The Messages tab: the IM conversation list and the link to report a user.
 */
class MessageFragment : BaseFragment<MessageContract.Presenter>(), MessageContract.View {

    override val layoutId: Int
        get() = R.layout.fragment_message

    override fun createPresenter(): MessageContract.Presenter = MessagePresenter()

    override fun initView() {
        // Uses childFragmentManager because the list lives inside this fragment; replace rather
        // than add keeps a single list in the container if initView runs again.
        childFragmentManager.beginTransaction().replace(R.id.fl_conversation_list, ConversationListFragment()).commit()
    }

    override fun setListener() {
        tv_report_number.setOnClickListener(ReportNumberLinkListener(this))
        tv_service.setOnClickListener(ReportNumberClickListener(this))
    }
}
