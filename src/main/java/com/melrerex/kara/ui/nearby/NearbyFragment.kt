/*
 * The nearby-people list: initView builds HomeNearbyAdapter and hands this fragment to the item,
 * type, refresh and load-more listeners. The presenter answers with showNearbyPersons for a fresh
 * page, appendNearbyPersons for later pages and showEmpty, and each closes the matching refresh or
 * load-more spinner. A greeting runs through a confirm dialog, then confirmSayHello, then
 * showSayHelloResult, which redraws the row, sends the greet policy message and shows a short
 * toast. A call passes a balance check before the presenter fetches the call data that
 * showCallView opens.
 */
package com.melrerex.kara.ui.nearby

import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.format.DateUtils
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseFragment
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.im.policy.IMPolicy
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.ui.voice.SingleVoiceActivity
import com.melrerex.kara.util.DialogFactory
import com.melrerex.kara.widget.CustomDialog
import com.melrerex.kara.widget.GreetToast
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.fragment_nearby.*

/**
 * Tab 0: people nearby, page by page; a row opens the profile, its button calls, chats or greets.
 */
class NearbyFragment : BaseFragment<NearbyContract.Presenter>(), NearbyContract.View {
    private var mAdapter: HomeNearbyAdapter? = null
    // The no-argument Handler binds to the looper of the thread that creates the fragment; it is
    // used only to post the delayed toast task.
    private val handler = Handler()
    // A getter, so it returns whatever mContext holds at the moment it is read.
    val mActivity: Context get() = mContext

    override val layoutId: Int
        get() = R.layout.fragment_nearby

    override fun createPresenter(): NearbyContract.Presenter = NearbyPresenter()

    override fun initView() {
        tv_title.setText(R.string.nav_nearby)
        mAdapter = HomeNearbyAdapter(mContext, R.layout.item_nearby)
        mAdapter?.setOnItemClickListener(NearbyItemClickListener<Any>(this))
        mAdapter?.setOnTypeClickListener(NearbyTypeClickListener<Any>(this))
        rvNearby.layoutManager = LinearLayoutManager(mContext)
        rvNearby.adapter = mAdapter
        nearbyRefreshLayout.setOnRefreshListener(NearbyRefreshListener(this))
        nearbyRefreshLayout.setOnLoadMoreListener(NearbyLoadMoreListener(this))
    }

    override fun initData() {
        // initData, getRefreshData and onClickLoadFailedView all go through refresh, so a first
        // load, a reload request and a retry behave the same.
        refresh()
    }

    fun refresh() {
        mPresenter?.getRefreshData()
    }

    override fun getRefreshData() = refresh()

    override fun onClickLoadFailedView() = refresh()

    override fun showNearbyPersons(persons: List<LocalPersonBean.PersonsBean>) {
        nearbyRefreshLayout.finishRefresh()
        // A copy is passed, so later changes to the presenter's list do not reach the adapter.
        mAdapter?.setData(ArrayList(persons))
    }

    override fun appendNearbyPersons(persons: List<LocalPersonBean.PersonsBean>) {
        // Shares finishLoadMore with the presenter's own stop path, so the spinner is closed in
        // one place.
        finishLoadMore()
        mAdapter?.setLoadMoreData(ArrayList(persons))
    }

    override fun finishLoadMore() {
        nearbyRefreshLayout.finishLoadMore()
    }

    override fun showEmpty() {
        nearbyRefreshLayout.finishRefresh()
        // Closes only the refresh spinner; a running load-more spinner is left as it is.
        showNoData(true)
    }

    override fun showCallTime(countDown: Long) {
        // formatElapsedTime takes seconds: 75 shows as "01:15".
        shortToast(DateUtils.formatElapsedTime(countDown))
    }

    // A call costs coins: with enough balance it is confirmed first, otherwise recharge is offered.
    fun callUser(bean: LocalPersonBean.PersonsBean) {
        // Same rule as the chat screen's call button: equal balance and price is enough.
        if (UserData.getInstance().fcoin >= AgoraUtil.getAudioTalkPayFcoin()) {
            DialogFactory.showVoiceCallConfirmDialog(childFragmentManager, CustomDialog.OnClickListener { _, _ ->
                mPresenter?.getPhoneCallData(bean, SingleVoiceInfo.Type.VOICE.value, 0)
            })
        } else {
            DialogFactory.showRechargeDialog(childFragmentManager, RechargeDialogListener(this))
        }
    }

    override fun showCallView(voiceInfo: SingleVoiceInfo, userInfo: CallUserInfo) {
        SingleVoiceActivity.start(mActivity, voiceInfo, userInfo, 0)
    }

    fun chatUser(bean: LocalPersonBean.PersonsBean?) {
        bean?.let {
            // The user id becomes the IM target id, and a null name is sent as an empty title.
            RongIMUtils.startConversation(mActivity, Conversation.ConversationType.PRIVATE, it.user_id.toString(), it.name ?: "")
        }
    }

    fun sayHelloTo(bean: LocalPersonBean.PersonsBean?, position: Int) {
        // The confirm button's listener gets this fragment and the bean; the cancel button gets no
        // listener.
        CustomDialog().setContent(getString(R.string.nearby_say_hello_confirm, bean?.name))
                .setPositiveButton(getString(R.string.social_action_say_hello), SayHelloConfirmListener(this, bean))
                .setNegativeButton(getString(R.string.user_add_vip_wait), null)
                .show(childFragmentManager, "sayHelloDialog")
    }

    fun confirmSayHello(bean: LocalPersonBean.PersonsBean?) {
        // The row index is found again by indexOf, so it matches the list after load-more; it is
        // -1 when the bean is absent or the adapter or its list is null.
        mPresenter?.sayHello(bean, mAdapter?.getListData()?.indexOf(bean) ?: -1)
    }

    override fun showSayHelloResult(position: Int, result: SayHelloBean, personId: Long) {
        mAdapter?.notifyItemChanged(position)
        IMPolicy.sendGreetPolicyMsg(personId.toString(), result)
        // ToastCancelTask gets what GreetToast.show returned and runs 1000 ms later on the
        // handler's thread.
        handler.postDelayed(ToastCancelTask(GreetToast.show(mActivity)), 1000)
    }
}
