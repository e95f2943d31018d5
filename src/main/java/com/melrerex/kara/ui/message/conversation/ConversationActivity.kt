/*
 * A single private chat screen. initView reads targetId and title from the launching URI's query,
 * records targetId in MyApplication.openConversationTargetId and embeds MyConversationFragment;
 * initData then hands targetId to the presenter and asks for the last message and, when targetId
 * parses as a Long, the user's info. The presenter answers through the View methods:
 * showMessageExtra fills the answer options, showGift opens the gift popup, showSendGift posts the
 * gift message after the server reply, and showVoiceCall starts the call screen. giftList is
 * shared by the popup and this activity, and its isSelector flags mark the chosen gift.
 */
package com.melrerex.kara.ui.message.conversation

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.gift.GiftPopupWindow
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.im.policy.MessageExtra
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.model.SendGiftBean
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.ui.voice.SingleVoiceActivity
import com.melrerex.kara.util.DialogFactory
import com.melrerex.kara.widget.CustomDialog
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.activity_conversation.*

/**
 * One chat, opened through the rong://<package>/conversation/<type>?targetId=&title= filter: the
 * IM conversation, greeting answer options, gifts and a voice call.
 */
class ConversationActivity : BaseMvpActivity<ConversationContract.Presenter>(), ConversationContract.View,
        GiftPopupWindow.GiftClickListener {

    // Null when the URI has no targetId parameter; then getUserInfo is skipped, sending a gift
    // does nothing and the presenter receives null.
    private var targetId: String? = null
    private var title: String? = null
    // Built once per activity; refreshList reaches into its view, which is null until the fragment
    // has created it, so that call is then a no-op.
    private val fragment = MyConversationFragment()
    private val replyAdapter = ReplyAdapter()
    // Filled by showGift and handed to the popup by reference, so the popup and the two gift
    // callbacks read the same isSelector flags.
    private val giftList = arrayListOf<GiftBean.PresentListBean>()
    private var giftPop: GiftPopupWindow? = null

    override val layoutId: Int
        get() = R.layout.activity_conversation

    override fun createPresenter(): ConversationContract.Presenter = ConversationPresenter()

    override fun initView() {
        super.initView()
        targetId = intent.data?.getQueryParameter("targetId")
        // Shared app-wide as the chat that is open, and set before the conversation fragment is
        // added.
        MyApplication.openConversationTargetId = targetId
        title = intent.data?.getQueryParameter("title")
        tv_title.text = title
        rv_reply.layoutManager = LinearLayoutManager(this)
        rv_reply.adapter = replyAdapter
        supportFragmentManager.beginTransaction().replace(R.id.fl_conversation, fragment).commit()
    }

    override fun setListener() {
        iv_back.setOnClickListener(CloseClickListener(this))
        tv_call.setOnClickListener { showVoiceCallDialog() }
        // The reply arrives in showGift, which builds a fresh popup each time.
        tv_gift.setOnClickListener { mPresenter?.getGift(0) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mPresenter?.setTargetId(targetId)
        mPresenter?.getLastMessage()
        // A targetId that is not numeric, such as "abc", gives null from toLongOrNull, so no user
        // info is requested.
        targetId?.toLongOrNull()?.let { mPresenter?.getUserInfo(it) }
    }

    /** A call needs a balance of at least one call's price; otherwise the user is sent to recharge. */
    private fun showVoiceCallDialog() {
        // Example: a balance of 10 against a price of 10 shows the confirm dialog; a balance of 9
        // shows the recharge dialog.
        if (UserData.getInstance().fcoin >= AgoraUtil.getAudioTalkPayFcoin()) {
            DialogFactory.showVoiceCallConfirmDialog(supportFragmentManager, VoiceDialogListener(this))
        } else {
            DialogFactory.showRechargeDialog(supportFragmentManager, CoinDialogListener(this))
        }
    }

    override fun showMessageExtra(extra: MessageExtra) {
        // A later extra replaces both the rows and the click listener, so taps always answer the
        // latest greeting's options.
        replyAdapter.setNewData(extra.replayContent)
        replyAdapter.setOnItemClickListener(QuestionOptionClickListener(this, replyAdapter, extra))
        rv_reply.visibility = View.VISIBLE
    }

    override fun showVoiceCall(info: SingleVoiceInfo, user: CallUserInfo) {
        SingleVoiceActivity.start(this, info, user, 0)
    }

    /** A voice invite card was tapped: call its sender back. */
    override fun showCallUser(user: CallUserInfo) {
        // Goes through the same balance check as the call button, so a low balance leads to
        // recharge instead of a call.
        showVoiceCallDialog()
    }

    override fun showGift(gift: GiftBean) {
        // Cleared first so that repeated taps on the gift button do not stack the lists.
        giftList.clear()
        giftList.addAll(gift.present_list)
        if (giftList.size > 0) {
            // The first gift is preselected so sending works without a tap; an empty list leaves
            // nothing marked and onSendGiftListener returns early.
            giftList[0].isSelector = true
        }
        // A new popup is built on every reply; the field keeps only the latest one, which
        // showSendGift dismisses.
        giftPop = GiftPopupWindow.Builder(this)
                .setLayoutId(R.layout.gift_layout)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
        giftPop?.let {
            it.setListener(this)
            it.setData(giftList)
            // toInt truncates, so a balance of 12.9 is shown as "12".
            it.setBalance(UserData.getInstance().fcoin.toInt().toString())
            it.showAtLocation(fl_conversation, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun onGiftItemClickListener(position: Int, adapter: BaseQuickAdapter<*, *>?) {
        for (i in giftList.indices) {
            // Marks only the tapped index: tapping position 2 of 4 gives false, false, true,
            // false.
            giftList[i].isSelector = i == position
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onSendGiftListener() {
        // Nothing is sent while no gift is marked.
        val gift = giftList.firstOrNull { it.isSelector } ?: return
        // Skipped without a targetId; the server's answer comes back through showSendGift.
        targetId?.let { mPresenter?.sendGift(it, null, gift.id) }
    }

    override fun onReturnRecharge() {
        KisRechargeCoinActivity.start(this)
    }

    /** The server took the coins: send the gift message into the chat. */
    override fun showSendGift(gift: SendGiftBean) {
        // The balance is taken from the server's reply rather than reduced locally, so later call
        // checks use the server's figure.
        UserData.getInstance().fcoin = gift.user_fcoin.toDouble()
        giftPop?.dismiss()
        // Read again from giftList, so the chat message names the gift that is still marked when
        // the reply arrives.
        val sent = giftList.firstOrNull { it.isSelector } ?: return
        mPresenter?.sendGiftRongImMessage(this, getString(R.string.conversation_item_you_send), sent.id, sent.name,
                sent.img_url, sent.type, sent.f_coin)
    }

    /** Shows the title the event carries ("typing…"), or the chat's own title when it carries none. */
    override fun showTitle(title: String?) {
        tv_title.text = title ?: this.title
    }

    override fun clearMessages() {
        // Reached from ChatLimitSubscriber through the view; the conversation type here is always
        // PRIVATE.
        RongIMUtils.clearConversationMessages(Conversation.ConversationType.PRIVATE, targetId, null)
    }

    // Redraws the visible rows only when the fragment's root is a ViewGroup whose first child is a
    // ListView; any other layout makes this a no-op.
    override fun refreshList() {
        ((fragment.view as? ViewGroup)?.getChildAt(0) as? ListView)?.invalidateViews()
    }

    // Static entry points for code that holds only an Activity; each returns null or does nothing
    // when the activity is not a ConversationActivity.
    companion object {
        @JvmStatic
        fun getTargetId(activity: Activity): String? = (activity as? ConversationActivity)?.targetId

        @JvmStatic
        fun getPresenter(activity: Activity): ConversationContract.Presenter? = (activity as? ConversationActivity)?.presenter

        /** Sends the chosen answer with the greeting's reply extra and hides the options. */
        @JvmStatic
        fun sendQuestionReply(activity: Activity, content: String?, replayExtra: String?) {
            val act = activity as? ConversationActivity ?: return
            RongIMUtils.sendTextMessage(act.targetId, content, replayExtra, null)
            // The options stay hidden until the next showMessageExtra makes them visible again.
            act.rv_reply.visibility = View.GONE
        }

        /** When show is set, offers the VIP text with a way on (stamps when stamp is set, else coins). */
        @JvmStatic
        fun showVipHint(activity: Activity, show: Boolean, stamp: Boolean, text: String) {
            // A non-matching activity returns before the show flag is even looked at.
            val act = activity as? ConversationActivity ?: return
            if (!show) return
            CustomDialog()
                    .setContent(text)
                    .setPositiveButton(act.getString(R.string.btn_confirm),
                            if (stamp) StampDialogListener(act) else RechargeDialogListener(act))
                    .setNegativeButton(act.getString(R.string.btn_cancel), null)
                    .show(act.supportFragmentManager, "vip_hint")
        }
    }
}
