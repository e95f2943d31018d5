/*
 * Forwards each countdown value to the presenter's view for display, if a view is attached.
 */
package com.melrerex.kara.ui.voice

import io.reactivex.functions.Consumer

internal class TickConsumer(private val presenter: SingleVoicePresenter) : Consumer<Long> {

    override fun accept(second: Long) {
        presenter.view?.showCountdown(second)
    }
}
