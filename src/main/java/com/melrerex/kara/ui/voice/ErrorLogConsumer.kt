/*
 * Stream error handler that prints the stack trace of each throwable.
 */
package com.melrerex.kara.ui.voice

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
