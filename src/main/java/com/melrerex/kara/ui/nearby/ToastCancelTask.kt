package com.melrerex.kara.ui.nearby

import android.widget.Toast

/**
 * Runnable that cancels the captured toast whenever it runs.
 */
internal class ToastCancelTask(private val toast: Toast) : Runnable {
    override fun run() {
        toast.cancel()
    }

}
