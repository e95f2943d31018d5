/*
 * Handles billing purchase outcomes. A success passes the order JSON and signature to the
 * presenter for server verification. An error reports code "3" through checkOrderState and then
 * shows a failure toast.
 */
package com.melrerex.kara.ui.pay

import com.android.billingclient.api.BillingResult
import com.melrerex.kara.R
import com.melrerex.kara.ui.pay.billing.GoogleInBillings

class BillingPurchaseHandler(private val mActivity: PayActivity) :
    GoogleInBillings.BillingPurchaseListener {


    override fun onPurchaseError(result: BillingResult?) {
        mActivity.presenter?.checkOrderState(
            "3",
            mActivity.googleGoodsId,
            "${result?.debugMessage}---GoogleInBillings---onBillingError"
        )
        mActivity.shortToast(mActivity.getString(R.string.pay_tips_pay_fail))
    }

    override fun onPurchaseSuccess(orderJson: String, signature: String) {
        mActivity.presenter?.verifyOrder(mActivity.googleGoodsId, orderJson, signature)
    }

    /**
     * A cancel only shows a toast and reports nothing to the server, unlike an error.
     */
    override fun onPurchaseCancelled() {
        mActivity.shortToast(mActivity.getString(R.string.pay_tips_pay_cancel))
    }

}
