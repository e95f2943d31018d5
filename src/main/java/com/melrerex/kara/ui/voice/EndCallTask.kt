/*
 * Runnable that re-enables the view's buttons and then asks the view to finish the call.
 */
package com.melrerex.kara.ui.voice

internal class EndCallTask(private val owner: VoiceCallbackHandler) : Runnable {

    override fun run() {
        owner.presenter.view?.setButtonsEnabled(true)
        owner.presenter.view?.finishCall()
    }
}
