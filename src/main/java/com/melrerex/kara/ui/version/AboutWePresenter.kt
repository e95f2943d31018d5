/*
 * Sends feedback text through DataManager's service and relays a successful response to the
 * attached view via FeedbackObserver.
 */
package com.melrerex.kara.ui.version

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

/**
 * 关于我们 意见反馈
 */
class AboutWePresenter: BasePresenter<AboutWeContract.View>(), AboutWeContract.Presenter {

    override fun submitFeedback(content: String) {
        DataManager.getService().feedback(content)
            .subscribe(FeedbackObserver(this, this))
    }

}
