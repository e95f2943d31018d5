/*
 * Binds each VIP product to a row with its msg as the label and its symbol joined to the price on
 * a buy button registered for child clicks.
 */
package com.melrerex.kara.ui.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.VipPriceConfigBean

/**
 * One row per VIP product: its label and its price on the buy button.
 */
class KisVipAdapter(layoutResId: Int) :
    BaseQuickAdapter<VipPriceConfigBean.PayTagBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: VipPriceConfigBean.PayTagBean?) {
        if (helper == null || item == null) return
        // For example, symbol "$" and price 9.99 give "$9.99", with no space between them.
        helper.setText(R.id.tv_vip_label, item.msg)
            .setText(R.id.tv_vip_buy, item.moneysymbol + item.price)
            .addOnClickListener(R.id.tv_vip_buy)
    }

    fun refresh(data: List<VipPriceConfigBean.PayTagBean>) {
        setNewData(data)
    }
}
