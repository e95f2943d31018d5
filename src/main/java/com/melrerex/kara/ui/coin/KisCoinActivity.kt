/*
 * Screen showing the user's coin balance, with a back button, a recharge button and a title-bar
 * text button that opens KisSignActivity. The balance is read from UserData when data is
 * initialized and again whenever the presenter's event observer calls refreshMoney.
 */
package com.melrerex.kara.ui.coin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_coin.*

class KisCoinActivity:BaseMvpActivity<KisCoinContract.Presenter>(), KisCoinContract.View{

    override fun setListener() {
        iv_back.setOnClickListener(CloseClickListener(this))
        tv_recharge_coin.setOnClickListener(RechargeClickListener(this))
    }

    override fun setTitle() {
        tv_title.text = getString(R.string.silver_coin_title)
        iv_back.visibility = View.VISIBLE
        (findViewById<ViewStub>(R.id.vs_bar_right_text).inflate() as TextView).apply {
            setOnClickListener(SignClickListener(this@KisCoinActivity))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // If fcoin holds a fraction, toInt() truncates it, so 12.9 shows as 12.
        tv_coin_count.text = UserData.getInstance().fcoin.toInt().toString()
    }

    override fun refreshMoney() {
        tv_coin_count.text = UserData.getInstance().fcoin.toInt().toString()
    }

    override fun initView() {
        //        设置沉浸式主体颜色
        ImmersionBar.with(this).statusBarView(viewBarCoin).statusBarDarkFont(true).init()
    }

    override val layoutId: Int
        get() = R.layout.activity_coin

    override fun createPresenter(): KisCoinContract.Presenter = KisCoinPresenter()


    companion object {

        fun  start(context : Context) {
            context.startActivity(Intent(context,KisCoinActivity::class.java))
        }
    }

}
