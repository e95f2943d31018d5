package com.melrerex.kara.ui.pay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

internal class PayItemClickListener(private val mInstance: PayActivity) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The chosen channel decides how the order is rechecked when the pay screen returns.
        mInstance.orderNo = mInstance.mAdapter.data[position].payWayCode
        // pay way 4 goes through Google in-app billing, the others load a pay url
        if (mInstance.mAdapter.data[position].payWay == 4) {
            // Google orders carry the product quantity instead of a price.
            mInstance.requestPay("google_in_app", mInstance.productInfo.quantity)
        } else {

            // The price is converted with toInt() before sending; date type and recharge are
            // always 0 from here.
            mInstance.presenter?.loadPayUrl(
                0,
                mInstance.productInfo.price.toInt(),
                0,
                mInstance.payType,
                mInstance.mAdapter.data[position].payWay
            )
        }
    }

}
