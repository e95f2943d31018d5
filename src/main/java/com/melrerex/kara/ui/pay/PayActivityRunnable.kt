/*
 * Runnable that shows the pay activity's confirm-payment-status dialog when run.
 */
package com.melrerex.kara.ui.pay

internal class PayActivityRunnable(private val activity: PayActivity) : Runnable {
    override fun run() {
        activity.showConfirmPayStatusDialog()
    }

}
