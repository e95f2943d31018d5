/*
 * Shows a one-to-one voice call screen that both places outgoing calls and answers incoming ones,
 * acting as the view for the presenter made in createPresenter. The launch intent carries the call
 * info, the other user's info and an auto-connect flag. initData reads them, hands the call info
 * and user to the presenter, picks the outgoing or incoming layout, and requests microphone and
 * storage permissions. The rest of the call arrives through the SingleVoiceContract view
 * callbacks, such as showCalling, onInviteAccepted, showCountdown, showChannelInfo and
 * showTimeLeft, while the gift popup calls back into the gift handlers. The vibrator started for
 * incoming calls is stopped by finishCall, stopMediaRing and onDestroy.
 */
package com.melrerex.kara.ui.voice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ExtraJsonBuilder
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.gift.GiftPopupWindow
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.model.SendGiftBean
import com.melrerex.kara.ui.coin.recharge.KisRechargeCoinActivity
import com.melrerex.kara.ui.nearby.CoinCallDialog
import com.melrerex.kara.util.DialogFactory
import com.melrerex.kara.util.MediaUtil
import com.melrerex.kara.widget.imageloader.ImageLoader

import kotlinx.android.synthetic.main.activity_single_voice.*

class SingleVoiceActivity : BaseMvpActivity<SingleVoiceContract.Presenter>(), SingleVoiceContract.View, GiftPopupWindow.GiftClickListener {

    // Obtained in initView. stopVibrator sets it to null after cancelling, so once stopped,
    // startVibrator does nothing for the rest of this activity's life.
    private var vibrator: Vibrator? = null

    private var voiceInfo: SingleVoiceInfo? = null

    private var userInfo: CallUserInfo? = null

    // Only 0 and 1 have meaning here: they pick which call-in and connected analytics events are
    // logged, and any other value logs none of them. It is also handed to the presenter as the
    // call type.
    private var isAuto: Int = 0

    // The gift last picked in onSendGiftListener; showSentGift reads it to build the gift message.
    private var giftBean: GiftBean.PresentListBean? = null

    // Built in showGift and null until then, so onResume's balance refresh does nothing before the
    // first gift list arrives.
    var giftPop: GiftPopupWindow? = null

    // Shared with the gift popup through setData; the isSelector flags on its items mark the
    // chosen gift.
    var giftList: ArrayList<GiftBean.PresentListBean> = arrayListOf()

    companion object {

        const val RING_FILE = "video_call.mp3"
        const val REFUSE_RING_FILE = "video_call_refuse.mp3"

        // Keys written by start and read back in initData.
        const val EXTRA_VOICE_INFO = "singleVoiceInfo"
        const val EXTRA_CALL_USER_INFO = "callUserInfo"
        const val EXTRA_IS_AUTO = "isAuto"

        /**
         * 倒计时预留的时间
         */
        const val COUNTDOWN_SECONDS = 30

        /**
         * 语音通话界面的入口
         *
         * @param isAuto           是否是自动接通的
         */
        @JvmStatic
        fun start(context: Context, voiceInfo: SingleVoiceInfo, userInfo: CallUserInfo, isAuto: Int) {
            // NEW_TASK lets start be called from a non-activity context; CLEAR_TOP brings back a
            // running instance of this screen in the task rather than stacking a second one.
            val intent = Intent(context, SingleVoiceActivity::class.java)
            intent.putExtra(EXTRA_VOICE_INFO, voiceInfo)
            intent.putExtra(EXTRA_CALL_USER_INFO, userInfo)
            intent.putExtra(EXTRA_IS_AUTO, isAuto)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    // The back key is ignored, so it never closes the call screen.
    override fun onBackPressed() {}

    override val isImmersionBarEnabled: Boolean
        get() = true

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init()

    }

    override fun createPresenter(): SingleVoiceContract.Presenter {
        return SingleVoicePresenter()
    }

    override val layoutId: Int
        get() = R.layout.activity_single_voice

    // Each click listener is given this activity. The countdown warning text that showTimeLeft
    // reveals is a tap target too.
    override fun setListener() {
        layout_accept.setOnClickListener(AcceptClickListener(this))

        layout_refuse.setOnClickListener(RefuseClickListener(this))

        layout_mute.setOnClickListener(MuteClickListener(this))

        layout_hang_up.setOnClickListener(HangUpClickListener(this))
        layout_hands_free.setOnClickListener(HandsFreeClickListener(this))
        tv_voice_count_down.setOnClickListener(RechargePromptClickListener(this))


        iv_gift.setOnClickListener(GiftButtonClickListener(this))
    }

    override fun initView() {
        super.initView()
        // Keeps the display awake for as long as the call screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        tv_marquee.isSelected = true

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The parcelable extras may be null, and both objects are checked before use; isAuto
        // defaults to 0.
        voiceInfo = intent.getParcelableExtra(EXTRA_VOICE_INFO)
        userInfo = intent.getParcelableExtra(EXTRA_CALL_USER_INFO)
        isAuto = intent.getIntExtra(EXTRA_IS_AUTO, 0)
        if (voiceInfo != null) {
            mPresenter?.handleVoiceInfo(voiceInfo!!)
            val direction = voiceInfo!!.direction
            // Outgoing calls start with mute and hands-free hidden and hang-up disabled. Incoming
            // calls show the answer/decline layout and start vibrating. Any other direction leaves
            // the layout as inflated.
            if (direction == SingleVoiceInfo.Direction.CALL_OUT.value) {
                AnalyticsHelper.logCallOut()
                setCallOutViewStatus()
            } else if (direction == SingleVoiceInfo.Direction.CALL_IN.value) {
                if (isAuto == 0) {
                    AnalyticsHelper.logCallIn()
                } else if (isAuto == 1) {
                    AnalyticsHelper.logCallInAuto()
                }
                startVibrator()
                tv_talk_status.text = getString(R.string.chat_single_call_inviting_voice_call)
                layout_call_in.visibility = View.VISIBLE
                layout_call_out_or_accept.visibility = View.GONE
            }
        }
        if (userInfo != null) {
            // Sent whenever user info is present, whatever the direction.
            mPresenter?.sendCallRequest(userInfo!!)
            ImageLoader.getInstance().load(userInfo!!.headerUrl)
                    .with(this)
                    .error(R.drawable.login_avatar_default)
                    .placeholder(R.drawable.login_avatar_default)
                    .into(civ_header)
            tv_user_name.text = userInfo!!.name
        }
        mPresenter?.setCallType(isAuto)
        // The outcome goes to PermissionCallback, which holds this activity.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), PermissionCallback(this))
    }

    private fun setGiftViewStatus() {
        val userInfo = this.userInfo
        // The gift button shows only when the other user is not a system id and both the log and
        // gift switches are on. With no userInfo the id string checked is "null". INVISIBLE keeps
        // the button's space in the layout.
        if (!RongIMUtils.isSystemId(userInfo?.id.toString()) && UserData.isOpenLog() && FeatureSwitch.isOpenGift()) {
            iv_gift.visibility = View.VISIBLE
        } else {
            iv_gift.visibility = View.INVISIBLE
        }
    }

    private fun setCallOutViewStatus() {
        layout_call_in.visibility = View.GONE
        layout_call_out_or_accept.visibility = View.VISIBLE
        layout_mute.visibility = View.GONE
        layout_hands_free.visibility = View.GONE
        // Hang-up stays disabled until onInviteAccepted or showCountdown enables it.
        setButtonsEnabled(false)
        mPresenter?.reset()
    }

    fun setAcceptViewStatus() {
        layout_call_in.visibility = View.GONE
        layout_call_out_or_accept.visibility = View.VISIBLE
        layout_mute.visibility = View.VISIBLE
        layout_hands_free.visibility = View.VISIBLE
        setButtonsEnabled(true)
    }

    // Only the hang-up control is toggled; the other controls keep their state.
    override fun setButtonsEnabled(enabled: Boolean) {
        layout_hang_up.isEnabled = enabled
    }

    // Loops until cancel. The pattern waits 1000 ms, vibrates 750 ms, waits 1500 ms and vibrates
    // 750 ms, and repeat index 0 restarts it from the first entry. Both branches make the same
    // call; the version branch only adds the hasVibrator check.
    private fun startVibrator() {
        vibrator?.let {
            if (Build.VERSION.SDK_INT >= 11) {
                //判断是否有震动器
                if (it.hasVibrator()) {
                    // 循环震动，除非调用cancel
                    val pattern = longArrayOf(1000, 750, 1500, 750)
                    it.vibrate(pattern, 0)   // 0 从pattern[]的第一个元素开始循环
                }
            } else {
                val pattern = longArrayOf(1000, 750, 1500, 750)
                it.vibrate(pattern, 0)
            }
        }
    }

    override fun finishCall() {
        stopVibrator()
        finish()
    }

    private fun stopMediaRing() {
        MediaUtil.getShared().stopMediaPlayer()
        stopVibrator()
    }

    // Repeat calls are harmless: after the first one the field is null, so later calls from
    // finishCall, stopMediaRing or onDestroy do nothing.
    fun stopVibrator() {
        vibrator?.let {
            it.cancel()
            vibrator = null
        }
    }

    private fun startRechargeCoinActivity() {
        // Expects the presenter to exist, because the balance it passes is asserted non-null.
        KisRechargeCoinActivity.startWithCoin(this, mPresenter?.coinBalance!!)
    }

    /** The low-balance line: a prompt (not enough coins for the call) whose confirm opens the recharge. */
    fun showRechargePrompt() {
        val dialog = CoinCallDialog(this, 1)
        dialog.setOnDialogClickListener(object : CoinCallDialog.CoinCallDialogListener {
            // Dismissing does nothing; confirming opens the recharge screen.
            override fun onExitClick() {}
            override fun onStayClick() = startRechargeCoinActivity()
        })
        dialog.show()
    }

    override fun showTip(message: String) {
        tv_talk_status.visibility = View.VISIBLE
        tv_talk_status.text = message
    }

    override fun onInviteAccepted(channelID: String) {
        // Acceptances for any other channel are ignored. On a match it stops the ring, tells the
        // presenter the call is connected, enables hang-up, and shows the in-call controls and,
        // where allowed, the gift button.
        if (TextUtils.equals(channelID, voiceInfo!!.channelID)) {
            if (isAuto == 0) {
                AnalyticsHelper.logCallOutConnected()
            } else if (isAuto == 1) {
                AnalyticsHelper.logCallInConnected()
            }
            MediaUtil.getShared().stopMediaPlayer()
            shortToast(getString(R.string.chat_single_call_other_connect_call))
            mPresenter?.onCallConnected()
            setButtonsEnabled(enabled = true)
            tv_talk_status.visibility = View.GONE
            layout_mute.visibility = View.VISIBLE
            layout_hands_free.visibility = View.VISIBLE
            setGiftViewStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ring and vibrator are stopped again here, so a screen destroyed without finishCall
        // still goes quiet.
        mPresenter?.showMessage("")
        MediaUtil.getShared().stopMediaPlayer()
        stopVibrator()
    }

    override fun showCalling() {
        // Nothing is sent unless both info objects were received. The payload combines the
        // signed-in user's profile, the other user's profile and a 1/0 gift flag, and is sent to
        // the called account on this call's channel.
        if (voiceInfo != null && userInfo != null) {
            val talkType = voiceInfo!!.talkType
            val selfUid = UserData.getInstance().userId
            val selfName = UserData.getInstance().name
            val selfSex = UserData.getInstance().sex
            val selfAge = UserData.getInstance().age
            val selfHeaderURL = UserData.getInstance().headUrl
            val selfCity = UserData.getInstance().city

            val otherUid = userInfo!!.id
            val otherName = userInfo!!.name
            val otherSex = userInfo!!.sex
            val otherAge = userInfo!!.age
            val otherHeaderURL = userInfo!!.headerUrl
            val otherCity = userInfo!!.city
            val canSendGift = if (FeatureSwitch.isOpenGift()) 1 else 0
            val extra = ExtraJsonBuilder.buildCallInfoJson(talkType, selfUid, selfName, selfSex, selfAge, selfHeaderURL, selfCity,
                    otherUid, otherName, otherSex, otherAge, otherHeaderURL, otherCity, canSendGift)
            mPresenter?.sendInvitation(voiceInfo!!.calledAccount, voiceInfo!!.channelID, extra)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the popup balance when the screen comes back, for example after returning from
        // the recharge screen.
        giftPop?.setBalance(mPresenter?.coinBalance.toString())
    }

    override fun onGiftItemClickListener(position: Int, adapter: BaseQuickAdapter<*, *>?) {
        // Single selection: only the tapped position stays flagged. For example, tapping 2 in a
        // list of 4 clears items 0, 1 and 3.
        for (i in 0 until giftList.size) {
            giftList[i].isSelector = i == position
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onSendGiftListener() {
        // For each flagged gift, giftBean is set first. If the balance is below the gift price,
        // the recharge dialog opens; otherwise sendGift gets the other user's id, the active call
        // account and the gift id. With single selection only one gift matches.
        for (gift in giftList) {
            if (gift.isSelector) {
                giftBean = gift
                if (mPresenter?.coinBalance!! < gift.f_coin) {
                    //去支付
                    DialogFactory.showRechargeDialog(supportFragmentManager, RechargeDialogListener(this))
                } else {
                    mPresenter?.sendGift(userInfo?.id.toString(), voiceInfo?.activeCallAccount.toString(), gift.id)
                }
            }
        }
    }

    override fun onReturnRecharge() {
        startRechargeCoinActivity()
    }

    override fun showGift(data: GiftBean) {
        // Replaces the list and preselects the first gift to keep the single-selection rule. A new
        // popup is built on every call.
        giftList.clear()
        giftList.addAll(data.present_list)
        if (giftList.size > 0) {
            giftList[0].isSelector = true
        }
        giftPop = GiftPopupWindow.Builder(this)
                .setLayoutId(R.layout.gift_layout)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.BottomDialog_AnimationStyle)
                .build()
        giftPop?.let {
            it.setListener(this)
            it.setData(giftList)
            it.showAtLocation(cl_voice, Gravity.BOTTOM, 0, 0)
            it.setBalance(mPresenter?.coinBalance.toString())
        }
    }

    override fun showSentGift(data: SendGiftBean) {
        // Stores the coin count returned by the send on UserData. The presenter's balance is then
        // read, passed back to updateBalance and shown in the popup.
        UserData.getInstance().fcoin = data.user_fcoin.toDouble()
        mPresenter?.let {
            val currentCoin = it.coinBalance
            mPresenter?.updateBalance(currentCoin)
            giftPop?.setBalance(currentCoin.toString())
        }
        // Uses the gift remembered in onSendGiftListener to post the gift message.
        giftBean?.let {
            mPresenter?.sendGiftMessage(this@SingleVoiceActivity, getString(R.string.conversation_item_you_send), it.id, it.name, it.img_url, it.type, it.f_coin)
        }
    }

    override fun showCountdown(time: Long) {
        // Above 20, hang-up is locked and the text shows 10 - (30 - time): time 29 gives 9 and
        // time 21 gives 1. At 20 or less, hang-up is enabled and a connecting text is shown. At
        // exactly 0 the call ends.
        if (time > 20) {
            layout_hang_up.isEnabled = false
            val secondsTohandUp = 10 - (COUNTDOWN_SECONDS - time)
            tv_talk_status.text = String.format(getString(R.string.chat_single_call_beauty_connect_countdown), secondsTohandUp)
        } else {
            layout_hang_up.isEnabled = true
            tv_talk_status.text = getString(R.string.chat_single_call_beauty_connecting)
        }
        if (time == 0L) {
            finishCall()
        }
    }

    override fun showChannelInfo(time: String, callTime: Int) {
        // The marquee hides once callTime reaches 120, so 119 shows it and 120 hides it. The time
        // string is shown as given.
        if (callTime >= 120) {
            tv_marquee.visibility = View.GONE
        } else {
            tv_marquee.visibility = View.VISIBLE
        }
        tv_call_time.text = time
    }

    override fun showTimeLeft(isShow: Boolean, remindingTime: Int?) {
        // If isShow is false, the warning hides. If it is true with a null count, nothing changes.
        // A positive count is formatted into the HTML hint, using the mode flag only on API 24 and
        // later. Zero or less opens recharge and ends the call.
        if (isShow) {
            if (remindingTime != null) {
                tv_voice_count_down.visibility = View.VISIBLE
                if (remindingTime > 0) {
                    val hint = getString(R.string.chat_single_call_over_call_for_no_balance)
                    if (Build.VERSION.SDK_INT >= 24) {
                        tv_voice_count_down.text = Html.fromHtml(String.format(hint, remindingTime), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        tv_voice_count_down.text = Html.fromHtml(String.format(hint, remindingTime))
                    }
                } else {
                    startRechargeCoinActivity()
                    finishCall()
                }
            }
        } else {
            tv_voice_count_down.visibility = View.GONE
        }
    }
}
