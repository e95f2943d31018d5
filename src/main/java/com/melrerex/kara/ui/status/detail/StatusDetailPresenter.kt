package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

/**
 * Each observer gets this presenter twice: typed, to reach the view, and as the BasePresenter that
 * ApiObserver takes.
 */
internal class StatusDetailPresenter : BasePresenter<StatusDetailContract.View>(), StatusDetailContract.Presenter {

    override fun loadStatusDetail(statusId: Long) {
        DataManager.service.getDynamicDetail(statusId).subscribe(StatusDetailObserver(this, this))
    }

    override fun zanStatus(statusId: Long) {
        // The second argument is always 0 from this screen.
        DataManager.service.dynamicLike(statusId, 0)
                .subscribe(StatusDeleteObserver(this, this))
    }

    override fun replyToStatus(statusId: Long, type: Int, replyId: Int) {
        // The service takes statusId and type as strings, while replyId stays an Int.
        DataManager.service.sayHello(statusId.toString(), type.toString(), replyId)
                .subscribe(SayHelloObserver(this, this))
    }
}
