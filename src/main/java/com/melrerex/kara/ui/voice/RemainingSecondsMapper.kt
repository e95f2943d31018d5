/*
 * Maps each elapsed tick to the seconds remaining; for example, tick 3 gives COUNTDOWN_SECONDS
 * minus 3.
 */
package com.melrerex.kara.ui.voice

import io.reactivex.functions.Function

internal object RemainingSecondsMapper : Function<Long, Long> {

    override fun apply(tick: Long): Long = SingleVoiceActivity.COUNTDOWN_SECONDS - tick
}
