/*
 * Turns a tap on a row's price view in the recharge list into a payment screen. The row's pay-tag
 * entry is read from the activity's adapter by position, and its fields are passed to PayActivity
 * as a ProductInfo.
 */
package com.melrerex.kara.ui.recharge

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.ui.pay.PayActivity
import com.melrerex.kara.ui.pay.ProductInfo

class BuyClickListener(private val activity: KisRechargeActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val payTagBean = activity.mAdapter.data[position]
        when (view?.id) {
            R.id.tv_buy_price -> {
                // The string templates turn a null field into the text "null" rather than failing.
                PayActivity.start(activity, ProductInfo(
                        "Coin",
                        payTagBean.id,
                        "${payTagBean.price}",
                        "${payTagBean.moneysymbol}",
                        "${payTagBean.text2}",
                        0,
                        "",
                        ""
                ))
            }
        }
    }
}
