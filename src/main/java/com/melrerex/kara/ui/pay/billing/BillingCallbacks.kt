/*
 * A single shared wrapper around the Play Billing client. The expected order is connect, which
 * builds the client with this object as its purchase listener and reports setup through the
 * connection listener; then querySkuDetails, which caches each returned SkuDetails by SKU; then
 * setPurchaseListener and purchase, which launches the flow for a cached SKU. Client, activity,
 * SKU type and cache all live on the one instance, so a later connect replaces the client and
 * activity for every caller of getInstance.
 */
package com.melrerex.kara.ui.pay.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Google in-app billing: connect, query the SKUs, then purchase one; results go to the listeners.
 */
class BillingCallbacks private constructor() : PurchasesUpdatedListener {

    /**
     * Applied to each later SKU query, so setType must run before querySkuDetails to take effect.
     */
    private var type = BillingClient.SkuType.INAPP
    private var productId: String? = null
    private var activity: Activity? = null
    private var client: BillingClient? = null
    private var purchaseListener: GoogleInBillings.BillingPurchaseListener? = null
    /**
     * Filled only by querySkuDetails and read by purchase, so a SKU must be queried first; a
     * repeated SKU overwrites its entry.
     */
    private val skuDetails = HashMap<String, SkuDetails>()

    fun setType(type: String): BillingCallbacks {
        this.type = type
        return this
    }

    fun setProductId(productId: String) {
        this.productId = productId
    }

    fun connect(activity: Activity, listener: GoogleInBillings.BillingConnectionListener): BillingCallbacks {
        this.activity = activity
        client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
        client?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Only OK counts as connected; any other code reaches onBillingError with the
                // whole result.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) listener.onConnected()
                else listener.onBillingError(result)
            }

            override fun onBillingServiceDisconnected() {
                listener.onDisconnected()
            }
        })
        return this
    }

    fun querySkuDetails(skus: ArrayList<String>, listener: SkuDetailsResponseListener?) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
        // Without a prior connect the client is null and neither the cache nor the listener is
        // touched.
        client?.querySkuDetailsAsync(params) { result, details ->
            details?.forEach { skuDetails[it.sku] = it }
            listener?.onSkuDetailsResponse(result, details)
        }
    }

    /**
     * Starts the flow for a queried SKU; the listener set on the result hears how it ended.
     */
    fun purchase(sku: String): BillingCallbacks {
        val details = skuDetails[sku]
        val host = activity
        if (details != null && host != null) {
            client?.launchBillingFlow(host, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        } else {
            // An unqueried SKU reports an error with a null result on the UI thread; with no
            // activity set nothing is reported at all.
            host?.runOnUiThread { purchaseListener?.onPurchaseError(null) }
        }
        return this
    }

    fun setPurchaseListener(listener: GoogleInBillings.BillingPurchaseListener): BillingCallbacks {
        purchaseListener = listener
        return this
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            // OK with a null list falls to the error branch; each purchase in a list is reported
            // separately.
            result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null ->
                purchases.forEach { purchaseListener?.onPurchaseSuccess(it.originalJson, it.signature) }
            result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED ->
                purchaseListener?.onPurchaseCancelled()
            else -> purchaseListener?.onPurchaseError(result)
        }
    }

    companion object {
        /**
         * Created with the companion object, so every caller shares one state.
         */
        private val instance = BillingCallbacks()

        @JvmStatic
        fun getInstance(): BillingCallbacks = instance
    }
}
