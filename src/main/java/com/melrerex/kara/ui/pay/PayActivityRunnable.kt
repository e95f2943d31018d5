package com.melrerex.kara.ui.pay

/**
 * Shows the confirm-pay dialog for the given activity when run.
 */
internal class PayActivityRunnable(private val mA: PayActivity) : Runnable {
    override fun run() {
        mA.showConfirmPayStatusDialog()
    }

}
