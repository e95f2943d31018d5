/*
 * Posts the feedback text through the service's feedback call and subscribes
 * KisSuggestResultSubscriber, passing itself both for typed view access and as the observer's base
 * presenter.
 */
package com.melrerex.kara.ui.feedback

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

class KisSuggestPresenterImpl : BasePresenter<KisSuggestContract.KisSuggestView>(),
    KisSuggestContract.Presenter {

    override fun submitFeedback(content: String) {
        DataManager
            .getService()
            .feedback(content)
            .subscribe(
                KisSuggestResultSubscriber(
                    this,
                    this
                )
            )
    }
}
