/*
 * A Runnable that hides the register screen's loading state when it runs later.
 */
package com.melrerex.kara.ui.register

class HideLoadingTask(private val activity: KisRegisterActivity) : Runnable {
    override fun run() {
        activity.showLoading(false)
    }
}
