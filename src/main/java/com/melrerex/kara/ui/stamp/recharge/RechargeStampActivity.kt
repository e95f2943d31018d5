/*
 * Lists the stamp packages a user can buy and sends a chosen package to the payment screen.
 * initData shows the stamp count from UserData and asks the presenter to load packages, which
 * arrive later in showStampList and replace the adapter's rows. mAdapter is lateinit and set only
 * in initView, so initView must run before showStampList or setListener use it. A tap on a row's
 * buy button opens PayActivity with that row's data, and a buy event relayed by the presenter
 * finishes this screen.
 */
package com.melrerex.kara.ui.stamp.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.model.StampBean
import com.melrerex.kara.ui.pay.PayActivity
import com.melrerex.kara.ui.pay.ProductInfo
import kotlinx.android.synthetic.main.activity_recharge_stamp.*

class RechargeStampActivity : BaseMvpActivity<RechargeStampContract.RechargeStampPresenter>(),
        RechargeStampContract.RechargeStampView {
    private lateinit var mAdapter: RechargeStampAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeStampActivity::class.java))
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_recharge_stamp

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        AnalyticsHelper.onRechargeStampPageShown()
        // The count is read once here, so later loads or purchases do not change it on this
        // screen.
        tv_stamp_count1.text = UserData.getInstance().stamp.toString()
        mPresenter?.loadStamps()
    }

    override fun showStampList(data: StampBean) {
        mAdapter.refresh(data.stamp_cf_list)
    }

    override fun onReceiveBuyStampEvent() {
        finish()
    }

    override fun createPresenter(): RechargeStampContract.RechargeStampPresenter =
            RechargeStampPresenterImpl()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
                .statusBarView(viewRechargeStampBar)
                .statusBarDarkFont(true)
                .init()
        mAdapter = RechargeStampAdapter(R.layout.item_recharge_stamp)
        recycler_view.adapter = mAdapter
        recycler_view.layoutManager = LinearLayoutManager(this)
    }

    override fun setTitle() {
        tv_title.text = getString(R.string.buy_stamp_title)
        iv_back.visibility = View.VISIBLE
        // setListener sets another back listener, which replaces this one if it runs later.
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun setListener() {
        iv_back.setOnClickListener {
            finish()
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mAdapter.data[position] as StampBean.StampCfListBean
            if (view.id == R.id.tv_buy) {
                // The description joins the stamp count and a label, so stamp 50 gives "50 "
                // followed by the buy_stamp_label text.
                PayActivity.start(this@RechargeStampActivity,
                        ProductInfo("Stamp",
                                bean.id,
                                bean.rmb.toString(),
                                bean.moneysymbol,
                                "${bean.stamp} ${getString(R.string.buy_stamp_label)}",
                                0,
                                bean.aft_tax_price,
                                bean.company))
            }
        }
    }


}
