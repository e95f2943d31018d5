/*
 * Stream error handler that prints the stack trace of each throwable it receives.
 */
package com.melrerex.kara.ui.voice

import io.reactivex.functions.Consumer

internal object StackTraceErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
