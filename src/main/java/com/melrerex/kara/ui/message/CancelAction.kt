/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.melrerex.kara.ui.message

internal object CancelAction : () -> Unit {
    override fun invoke() = Unit
}
