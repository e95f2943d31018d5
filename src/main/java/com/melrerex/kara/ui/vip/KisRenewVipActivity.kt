/*
 * Shows a list of renewal products supplied by the caller and listens for a VIP purchase event.
 * start packs the product list into the intent as a Serializable extra. initData reads it back
 * into the adapter that initView created, then subscribes to BuyVipEvent on the main thread
 * through RenewFinishSubscriber. Item child clicks in the list go to RenewBuyClickListener.
 */
package com.melrerex.kara.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseActivity
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.VipPriceConfigBean
import io.reactivex.android.schedulers.AndroidSchedulers

class KisRenewVipActivity : BaseActivity() {

    /**
     * Assigned in initView, so setListener and initData depend on initView having run first;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mVipAdapter: KisVipAdapter

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.renew_vip_title)
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        // A view keeps only one click listener, so whichever of setTitle and setListener runs
        // later decides whether iv_back gets the close or the back listener.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(RenewCloseClickListener(this))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(RenewBackClickListener(this))
        mVipAdapter.setOnItemChildClickListener(RenewBuyClickListener(this))
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBarRenew))
            .statusBarDarkFont(true)
            .init()

        mVipAdapter = KisVipAdapter(R.layout.item_vip_product)
        findViewById<RecyclerView>(R.id.rv_vip_product).apply {
            adapter = mVipAdapter
        }
        findViewById<RecyclerView>(R.id.rv_vip_product).layoutManager = LinearLayoutManager(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // If the extra is missing, the cast of null to a non-null list throws, so the screen has
        // to be opened through start.
        val products = intent.getSerializableExtra(EXTRA_PRODUCTS) as ArrayList<VipPriceConfigBean.PayTagBean>
        mVipAdapter.refresh(products)
        // Subscribing only after the list is filled means a purchase event is handled once the
        // products are shown.
        registerBuyVipSuccessEvent()

    }

    private fun registerBuyVipSuccessEvent() {
        // There is no subscribeOn, so only delivery is moved to the main thread, where
        // RenewFinishSubscriber runs.
        RxBus.getDefault().toObservable(BuyVipEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            RenewFinishSubscriber(this)
        )
    }

    override val layoutId: Int
        get() = R.layout.activity_renew_vip

    companion object {
        const val EXTRA_PRODUCTS = "products"

        fun start(context: Context, products: ArrayList<VipPriceConfigBean.PayTagBean>) {
            val intent = Intent(context, KisRenewVipActivity::class.java)
            // An ArrayList is Serializable, so it travels through the Serializable putExtra
            // overload that initData reads back.
            intent.putExtra(EXTRA_PRODUCTS, products)
            context.startActivity(intent)
        }
    }

}
