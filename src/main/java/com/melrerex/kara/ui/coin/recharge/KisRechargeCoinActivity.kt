/*
 * Shows the coin recharge screen: the current balance, a recharge limit and a two-column grid of
 * pay tags supplied by the presenter. initView creates the adapter that setListener and
 * showCoinList later use. initData then asks the presenter for the list, which comes back through
 * showCoinList. Tapping a tag's pay area highlights only that tag and opens PayActivity with its
 * product details. The balance text comes from UserData, from an optional extra, or from a call to
 * refreshMoney.
 */
package com.melrerex.kara.ui.coin.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ConfigRepository
import com.melrerex.kara.model.CoinBean
import com.melrerex.kara.ui.pay.PayActivity
import com.melrerex.kara.ui.pay.ProductInfo

class KisRechargeCoinActivity :BaseMvpActivity<KisRechargeCoinContract.Presenter>(),KisRechargeCoinContract.View{

    companion object {
        /**
         * Intent key for a balance to show at once. start leaves it out, so initData reads the
         * default 0.
         */
        const val EXTRA_CURRENT_COIN = "current_coin"

        fun start(context: Context){
            val intent = Intent(context,KisRechargeCoinActivity :: class.java)
            context.startActivity(intent)
        }

        fun startWithCoin(context: Context, coin: Int) {
            val intent = Intent(context, KisRechargeCoinActivity::class.java)
            intent.putExtra(EXTRA_CURRENT_COIN, coin)
            context.startActivity(intent)
        }

    }

    private lateinit var mAdapter: KisRechargeCoinAdapter

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Needs mAdapter already assigned in initView, because it is lateinit and reading it
        // earlier throws. Clicks reach this listener because the adapter registers llToPay as a
        // child click target.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.getData()[position]
            when {
                view.id == R.id.llToPay -> {
                    //点击充值
                    val size = mAdapter.getData().size
                    // Sets isSelect to true only at the tapped position, so tapping position 2 of
                    // 4 gives false, false, true, false, and the adapter draws one highlighted
                    // tag.
                    for (i in 0 until size) {
                        mAdapter.getData()[i].isSelect = (i == position)
                    }
                    // Redraws every row, so the old highlight is cleared as the new one is drawn.
                    mAdapter.notifyDataSetChanged()

                    // The label sent to payment is the same text2 plus localized suffix that the
                    // adapter shows on the tag.
                    PayActivity.start(this,ProductInfo("Coin", data.id,data.price.toString(),data.moneysymbol,data.text2 + " " + getString(R.string.recharge_coin_label),
                            0,data.aft_tax_price,data.company))
                }
            }
        }
    }

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.me_item_coin)
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
    }

   /**
    * Called by CoinCountObserver on each MoneyChangedEvent and re-reads the balance from UserData.
    */
   override fun refreshMoney() {
       findViewById<TextView>(R.id.tv_coin_count).text = UserData.getInstance().fcoin.toInt().toString()
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.viewBarRechargeCoin))
                .statusBarDarkFont(true)
                .init()
        mAdapter = KisRechargeCoinAdapter(R.layout.item_recharge_coin)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
    }

    override fun createPresenter(): KisRechargeCoinContract.Presenter {
        return KisRechargeCoinPresenter()
    }

    override val layoutId: Int
        get() = R.layout.activity_recharge_coin

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mPresenter?.apply {
            loadCoinList()
        }

        // Shows the stored balance first. A positive extra overwrites it just below.
        findViewById<TextView>(R.id.tv_coin_count).text = UserData.getInstance().fcoin.toInt().toString()

        val currentCoin = intent.getIntExtra(EXTRA_CURRENT_COIN,0)
        // Only a positive extra is shown directly, so startWithCoin(context, 120) shows 120. Zero,
        // which is the default when start is used, or a negative value keeps the UserData text and
        // calls ConfigRepository.refreshMoney instead.
        if(currentCoin>=0&&currentCoin!=0){
            findViewById<TextView>(R.id.tv_coin_count).text = currentCoin.toString()
        } else {
            ConfigRepository.getInstance().refreshMoney()
        }
    }

   override fun showCoinList(data: CoinBean) {
       // rechargemoney_limit is inserted into the recharge_coin_limit_money format string.
       findViewById<TextView>(R.id.tv_recharge_limit).text = String.format(getString(R.string.recharge_coin_limit_money),data.rechargemoney_limit)
       // Replaces the adapter's rows with the pay tags, whose first item CoinListObserver has
       // already marked as selected.
       mAdapter.refresh(data.pay_tag)
    }

}
