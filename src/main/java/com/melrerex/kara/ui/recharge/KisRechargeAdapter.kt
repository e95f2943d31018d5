/*
 * Binds each coin package to a price button labelled with text2, then the currency symbol and the
 * price, and registers that button for item-child clicks.
 */
package com.melrerex.kara.ui.recharge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.PayTagConfigBean

/**
 * One price button per coin package; BuyClickListener handles its click.
 */
class KisRechargeAdapter(layoutResId: Int) :
    BaseQuickAdapter<PayTagConfigBean.PayTagBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: PayTagConfigBean.PayTagBean?) {
        if (helper == null || item == null) return
        // For example, text2 "100 coins", symbol "$" and price 0.99 give "100 coins - $0.99".
        helper.setText(R.id.tv_buy_price, "${item.text2} - ${item.moneysymbol}${item.price}")
            .addOnClickListener(R.id.tv_buy_price)
    }

    fun setPayTagList(data: List<PayTagConfigBean.PayTagBean>) {
        setNewData(data)
    }
}
