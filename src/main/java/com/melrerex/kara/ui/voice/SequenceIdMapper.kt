package com.melrerex.kara.ui.voice

import io.reactivex.functions.Function

internal class SequenceIdMapper(private val p: SingleVoicePresenter) : Function<Long, String> {

    override fun apply(aLong: Long): String {
        // Post-increment: the first tick formats 0, then talkSeconds becomes 1.
        return p.formatTime(p.talkSeconds++.toLong())
    }
}
