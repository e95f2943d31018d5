/*
 * Keeps the attached view and a CompositeDisposable; subscriptions added through addDisposable, as
 * ApiObserver does in onSubscribe, are all disposed in detachView, which also nulls the view.
 */
package com.melrerex.kara.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 通过CompositeDisposable管理所有的订阅
 * 在view解绑定时释放所有订阅
 */
open class BasePresenter<T : IBaseView> : IBasePresenter {

    var mView: T? = null

    val view: T? get() = mView

    private val mDisposables: CompositeDisposable = CompositeDisposable()

    private fun clearDisposables() {
        // dispose() is final: a Disposable added afterwards is disposed at once.
        mDisposables.dispose()
    }

    override fun attachView(view: IBaseView) {
        this.mView = view as T
    }

    fun addDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    override fun detachView() {
        mView = null
        clearDisposables()
    }

    override fun start() {

    }
}
