/*
 * Presenter lifecycle: BaseMvpActivity attaches the view, starts, later detaches.
 */
package com.melrerex.kara.base

interface IBasePresenter {
    fun attachView(view: IBaseView)
    fun detachView()
    fun start()
}
