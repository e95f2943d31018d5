/*
 * What presenter observers call on a screen: toasts, status views, detach.
 */
package com.melrerex.kara.base

interface IBaseView {
    fun shortToast(content: String)
    fun longToast(content: String)
    fun setLoadingView(isShow: Boolean)
    fun setNoDataView(isShow: Boolean)
    fun setLoadFailedView(isShow: Boolean)
    fun detachView()
}
