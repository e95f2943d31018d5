/*
 * Starts the status detail, like and hello requests through the shared DataManager service, and
 * subscribes a new observer for each call. Each observer receives this presenter twice: once as
 * the target whose view shows the result, and once as the BasePresenter that ApiObserver is built
 * with.
 */
package com.melrerex.kara.ui.status.detail

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

internal class StatusDetailPresenter : BasePresenter<StatusDetailContract.View>(), StatusDetailContract.Presenter {

    override fun loadStatusDetail(statusId: Long) {
        DataManager.getService().getDynamicDetail(statusId).subscribe(StatusDetailObserver(this, this))
    }

    override fun zanStatus(statusId: Long) {
        // The second argument is a literal 0. On success, StatusZanObserver only calls
        // showZanSuccess.
        DataManager.getService().dynamicLike(statusId, 0)
                .subscribe(StatusZanObserver(this, this))
    }

    override fun sayHello(userId: Long, sex: Int, helloStep: Int) {
        // The service takes userId and sex as strings, while helloStep stays an Int.
        DataManager.getService().sayHello(userId.toString(), sex.toString(), helloStep)
                .subscribe(SayHelloObserver(this, this))
    }
}
