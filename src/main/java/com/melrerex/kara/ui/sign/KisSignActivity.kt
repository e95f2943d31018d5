/*
 * Shows the user's monthly sign-in calendar and lets them sign in for today. On start it asks the
 * presenter for the month's log, and the presenter's observer calls showSignLog, which fills the
 * seven-column grid and the month and streak counters. Tapping today's cell calls signIn.
 * onSignSuccess then marks that cell, adds the gift to the stored coin totals, posts SignEvent and
 * updates the counters in place without reloading the log. signCount and signDays carry the counts
 * between these two callbacks.
 */
package com.melrerex.kara.ui.sign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.event.SignEvent
import com.melrerex.kara.model.SignBean
import com.melrerex.kara.model.SignLogBean
import com.melrerex.kara.widget.imageloader.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import java.util.regex.Pattern

class KisSignActivity : BaseMvpActivity<KisSignContract.Presenter>(), KisSignContract.View {

    /**
     * Number of log entries with is_sign == 1. showSignLog recounts it and onSignSuccess adds one.
     */
    private var signCount = 0
    /**
     * Streak as last loaded from the server. onSignSuccess shows one more but never stores it
     * here.
     */
    private var signDays = 0
    /**
     * Created in initView and read by setListener and the callbacks, so initView has to run first
     * or the lateinit access throws.
     */
    private lateinit var mAdapter: KisSignAdapter
    override val layoutId: Int
        get() = R.layout.activity_sign

    private fun setRewardCoin() {
        // Reads the coin total from UserData at call time, so calling this after rewardCoin
        // changes shows the new value.
        val rewardCoinText = getString(R.string.sign_get_coin_number) + UserData.getInstance().rewardCoin
        findViewById<TextView>(R.id.tv_reward_coin).text = changeNumBigFont(rewardCoinText)

    }

    private fun showContinuousSignView(days: Int) {

        val continuousDaysText = getString(R.string.sign_label_continuous_sign_in) + days + getString(R.string.day)
        findViewById<TextView>(R.id.tvContinueSignDay).text = changeNumBigFont(continuousDaysText)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(FinishOnClickListener(this))
        // Cell position 0 is day 1 of the month, so on the 5th only position 4 reaches the
        // presenter. The tapped position is passed on so the success callback can update that
        // cell.
        mAdapter.setOnItemClickListener { _, _, position ->
            //只有今天可以签到
            if (position + 1 == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                mPresenter?.signIn(position)
            }
        }
    }


    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.me_item_my_sign)
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
    }

    /**
     * Returns a spannable copy of str in which each single ASCII digit gets its own 24dip span,
     * while other characters keep the view's size. For "ab12" the spans cover indices 2 and 3.
     * Each char is matched alone, so the pattern acts as a one-digit test.
     */
    fun changeNumBigFont(str: String): SpannableStringBuilder {
        val chars = str.toCharArray()
        val pattern = Pattern.compile("[0-9]*")
        // 设置字体
        val spannableString = SpannableStringBuilder(str)

        for (i in chars.indices) {
            val digitMatcher = pattern.matcher(chars[i].toString())

            if (digitMatcher.matches()) {
                val textSizeSpan = AbsoluteSizeSpan(24, true)
                spannableString.setSpan(textSizeSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }


    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.viewBarSign))
                .statusBarDarkFont(true)
                .init()
        mAdapter = KisSignAdapter(R.layout.item_sign)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // Seven columns lay the month out as week-long rows. Cell order follows the order of the
        // log list.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 7)
    }

    override fun createPresenter(): KisSignContract.Presenter {
        return SignPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The log arrives later through SignLogObserver and showSignLog. The header fields below
        // are filled from cached UserData meanwhile.
        mPresenter?.loadSignLog()
        ImageLoader.getInstance().load(UserData.getInstance().headUrl).with(this).into(findViewById<CircleImageView>(R.id.civ_header))
        findViewById<TextView>(R.id.tv_user_name).text = UserData.getInstance().name
        setRewardCoin()
    }

    override fun showSignLog(data: SignLogBean) {
        data.log?.let { mAdapter.refresh(it) }
        signDays = data.sign_num
        val log = data.log
        // With a null log the grid and month count stay as they were and signCount keeps its old
        // value, but the streak still shows sign_num.
        if (log != null) {
            signCount = 0
            log.forEach {
                if (it.is_sign == 1) {
                    signCount++
                }
            }
            var monthDaysText = getString(R.string.sign_label_month_days) + signCount + getString(R.string.day)
            findViewById<TextView>(R.id.tv_sign_months_days).text = changeNumBigFont(monthDaysText)
            // A single signed day forces the displayed streak to 1 whatever sign_num said:
            // sign_num 5 with one signed day shows 1.
            if (signCount == 1) {
                signDays = 1
            }
        }
        showContinuousSignView(signDays)
    }


    override fun onSignSuccess(position: Int, data: SignBean) {
        // position comes from the tapped cell via SignObserver, so it indexes the same list the
        // adapter holds.
        mAdapter.data[position].is_sign = 1
        mAdapter.notifyItemChanged(position)
        //更新奖励点
        UserData.getInstance().rewardCoin = UserData.getInstance().rewardCoin + (data.gift?.giftnum ?: 0)
        // fcoin grows by the same gift amount as rewardCoin, and a null gift adds 0 to both.
        UserData.getInstance().fcoin = UserData.getInstance().fcoin + (data.gift?.giftnum ?: 0)
        UserData.getInstance().isSign = true
        Log.e(">>>>>" ,UserData.getInstance().isSign.toString())
        // Subscribers are told of the sign-in only after isSign is already true in UserData.
        RxBus.getInstance().post(SignEvent())
        setRewardCoin()
        // Displays signDays + 1 without writing it back, so a later showSignLog restores the
        // server's value. A loaded streak of 3 displays 4.
        showContinuousSignView(signDays + 1)
        signCount++
        var monthDaysText = getString(R.string.sign_label_month_days) + signCount + getString(R.string.day)
        findViewById<TextView>(R.id.tv_sign_months_days).text = changeNumBigFont(monthDaysText)
    }


    companion object {
        /**
         * No extras are passed, because the screen loads everything itself from the presenter and
         * UserData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, KisSignActivity::class.java))
        }
    }

}
