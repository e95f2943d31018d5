/*
 * Reacts to the billing client's connection events for the pay activity. Once connected, it sets
 * the clicked channel as the product and queries SKU details for it. Disconnects and errors are
 * reported through the presenter's checkOrderState with code "2", which differs from the "3" that
 * purchase errors use.
 */
package com.melrerex.kara.ui.pay

import com.android.billingclient.api.BillingResult
import com.melrerex.kara.ui.pay.billing.GoogleInBillings

class BillingConnectionHandler(private val mActivity: PayActivity) :
    GoogleInBillings.BillingConnectionListener {

    override fun onDisconnected() {
        mActivity.presenter?.checkOrderState(
            "2",
            mActivity.googleGoodsId,
            "GoogleInBillings---onDisConnect: Google InBilling断开连接"
        )
    }

    override fun onConnected() {
        // The same clickChannel value is used both as the product id and as the only SKU in the
        // query list.
        mActivity.googleInBillings.setProductId(mActivity.clickChannel)
        val goods: ArrayList<String> = ArrayList()
        goods.add(mActivity.clickChannel)
        mActivity.googleInBillings.querySkuDetails(goods, null)
    }

    override fun onBillingError(result: BillingResult?) {
        mActivity.presenter?.checkOrderState(
            "2",
            mActivity.googleGoodsId,
            "${result?.debugMessage}---GoogleInBillings---onError"
        )
    }

}
