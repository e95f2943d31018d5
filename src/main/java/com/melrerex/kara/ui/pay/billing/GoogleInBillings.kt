package com.melrerex.kara.ui.pay.billing

import com.android.billingclient.api.BillingResult

/**
 * Listeners of the Google in-app billing flow that BillingCallbacks drives.
 */
class GoogleInBillings {
    interface BillingConnectionListener {
        fun onDisconnected()
        fun onConnected()
        fun onBillingError(responseCode: BillingResult?)
    }

    interface BillingPurchaseListener {
        fun onPurchaseError(responseCode: BillingResult?)
        fun onPurchaseSuccess(orderJson: String, signature: String)
        fun onPurchaseCancelled()
    }
}
