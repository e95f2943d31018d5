/*
 * Each tick formats talkSeconds and then increments it, so 5 is shown and 6 is stored.
 */
package com.melrerex.kara.ui.voice

import io.reactivex.functions.Function

internal class TalkTimeMapper(private val presenter: SingleVoicePresenter) : Function<Long, String> {

    override fun apply(tick: Long): String {
        return presenter.formatTime(presenter.talkSeconds++.toLong())
    }
}
