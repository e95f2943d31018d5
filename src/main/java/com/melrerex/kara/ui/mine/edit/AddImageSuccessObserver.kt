/*
 * Forwards each AddImageSuccessEvent, to which KisEditUserPresenter.start subscribes on the main
 * thread, to the edit view's showAddedImages.
 */
package com.melrerex.kara.ui.mine.edit

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.AddImageSuccessEvent
import com.melrerex.kara.event.EventObserver

// 获取个人信息
internal class AddImageSuccessObserver(private val presenter: KisEditUserPresenter, basePresenter: BasePresenter<*>)
    : EventObserver<AddImageSuccessEvent>(basePresenter) {
    /**
     * Does nothing once the view is gone.
     */
    override fun onNext(event: AddImageSuccessEvent) {
        presenter.view?.showAddedImages(event)
    }
}
