/*
 * Recharge screen showing the user's coin balance above a list of purchase options. initView
 * builds the adapter and shows the cached balance from UserData, then asks ConfigRepository to
 * refresh the balance. The presenter from createPresenter fills the list through showRechargeList
 * and redraws the balance through refreshMoney. setListener reads mAdapter, so it must run after
 * initView has assigned it.
 */
package com.melrerex.kara.ui.recharge

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.model.PayTagConfigBean

class KisRechargeActivity : BaseMvpActivity<KisRechargeContract.Presenter>(), KisRechargeContract.View {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, KisRechargeActivity::class.java))
        }
    }

    /**
     * Reading this lateinit field before initView assigns it throws. It is internal so that
     * BuyClickListener can read row data by position.
     */
    internal lateinit var mAdapter: KisRechargeAdapter

    override val layoutId: Int
        get() = R.layout.activity_recharge

    override fun setListener() {
        mAdapter.setOnItemChildClickListener(BuyClickListener(this))
    }

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.recharge_title)
    }

    override fun refreshMoney() {
        findViewById<TextView>(R.id.tv_money).text = "${UserData.getInstance().fcoin.toInt()}"
    }

    override fun initView() {
        super.initView()
        mAdapter = KisRechargeAdapter(R.layout.item_recharge)
        findViewById<RecyclerView>(R.id.rv_recharge).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_recharge).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.tv_money).text = "${UserData.getInstance().fcoin.toInt()}"
        ConfigRepository.getInstance().refreshMoney()
    }

    override fun createPresenter(): KisRechargeContract.Presenter {
        return RechargePresenter()
    }

    override fun showRechargeList(data: PayTagConfigBean) {
        mAdapter.setPayTagList(data.pay_tag)
    }
}
