/*
 * Holds two callback contracts: connection state with its errors, and a purchase's outcome, whose
 * success carries the order JSON and its signature.
 */
package com.melrerex.kara.ui.pay.billing

import com.android.billingclient.api.BillingResult

/**
 * Listeners of the Google in-app billing flow that BillingCallbacks drives.
 */
class GoogleInBillings {
    interface BillingConnectionListener {
        fun onDisconnected()
        fun onConnected()
        fun onBillingError(result: BillingResult?)
    }

    interface BillingPurchaseListener {
        fun onPurchaseError(result: BillingResult?)
        fun onPurchaseSuccess(orderJson: String, signature: String)
        fun onPurchaseCancelled()
    }
}
