/*
 * Binds each stamp package to one buy button and registers that button for item-child clicks, so
 * the screen's child-click listener handles the purchase.
 */
package com.melrerex.kara.ui.stamp.recharge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.StampBean

/**
 * One buy button per stamp package, showing the stamps and their price.
 */
class RechargeStampAdapter(layoutResId: Int) :
    BaseQuickAdapter<StampBean.StampCfListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: StampBean.StampCfListBean?) {
        if (helper == null || item == null) return
        // The label is the stamp count, the localized buy label, a dash, then the currency symbol
        // and the rmb amount.
        helper.setText(R.id.tv_buy, "${item.stamp} ${mContext.getString(R.string.buy_stamp_label)} - ${item.moneysymbol}${item.rmb}")
            .addOnClickListener(R.id.tv_buy)
    }

    fun refresh(data: List<StampBean.StampCfListBean>) {
        setNewData(data)
    }
}
