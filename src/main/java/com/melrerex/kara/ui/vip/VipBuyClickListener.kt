package com.melrerex.kara.ui.vip

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrerex.kara.model.VipPriceConfigBean
import com.melrerex.kara.ui.pay.PayActivity
import com.melrerex.kara.ui.pay.ProductInfo

/**
 * The buy button of a VIP product opens the pay screen for it, as a subscription (quantity 1).
 */
open class VipBuyClickListener(private val activity: Activity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = adapter?.data?.get(position) as? VipPriceConfigBean.PayTagBean ?: return
        PayActivity.start(
            activity,
            ProductInfo(PayActivity.VIP_TYPE, bean.id, bean.price, bean.moneysymbol, bean.msg, 1, bean.aft_tax_price, bean.company)
        )
    }
}
