/*
 * Observes BaseResponse streams and drives the presenter's view during a request. A policy picks
 * whether loading and failed views are toggled; onSubscribe shows loading and registers the
 * disposable with the presenter, so detachView cancels it. onNext hides the status views, then
 * sends ret 0 to doOnSuccess, which forwards to onSuccess by default, and other codes to
 * doOnFailure, except -100, which calls the view's detachView. The view is copied once in the
 * constructor, so a presenter with no view attached yet leaves this observer without one.
 */
package com.melrerex.kara.net

import com.melrerex.kara.R
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.base.IBaseView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 订阅者,对返回录结果进行解析
 * 做默认的错误处理（网络连接异常、后台返回失败码等)
 */
abstract class ApiObserver<T : BaseResponse> : Observer<T> {
    companion object {
        /**
         * Read as bits: 1 means loading, 2 means failed, and 3 = 1 | 2 turns on both.
         */
        const val POLICY_NONE = 0
        const val POLICY_LOADING = 1
        const val POLICY_LOAD_FAILED = 2
        const val POLICY_LOADING_AND_FAILED = 3
    }

    private var mPresenter: BasePresenter<*>?
    private var mView: IBaseView?

    //控制页面等待框显示
    private var isShowLoadingView: Boolean = false
    //控制页面加载错误页面显示
    private var isShowLoadFailedView: Boolean = false

    constructor(presenter: BasePresenter<*>?) {
        // The view is copied here and never refreshed; it is null if the presenter is null or has
        // no view attached.
        mView = presenter?.mView
        mPresenter = presenter
        setShowLoadStatusViewPolicy(POLICY_LOADING)
    }

    constructor(presenter: BasePresenter<*>?, statusViewPolicy: Int) : this(presenter) {
        // The primary constructor has already applied POLICY_LOADING; a value that matches no
        // branch, such as 5, leaves that in place.
        setShowLoadStatusViewPolicy(statusViewPolicy)
    }

    private fun setShowLoadStatusViewPolicy(showLoadStatusViewPolicy: Int) {
        when(showLoadStatusViewPolicy){
            POLICY_NONE -> {
                isShowLoadingView = false
                isShowLoadFailedView = false
            }
            POLICY_LOADING -> {
                isShowLoadingView = true
                isShowLoadFailedView = false
            }
            POLICY_LOAD_FAILED -> {
                isShowLoadingView = false
                isShowLoadFailedView = true
            }
            POLICY_LOADING_AND_FAILED -> {
                isShowLoadingView = true
                isShowLoadFailedView = true
            }
        }
    }

    private fun handleFailureResult(errorCode:Int, errorMsg:String?) {
        // 错误码-100交由视图的detachView处理
        if(errorCode != -100){
            // For -100 neither a toast nor the failed view appears.
            doOnFailure(errorCode, errorMsg)
        }else
            mView?.detachView()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // Stream errors skip doOnFailure, so its overrides see only non-zero ret codes.
        if(isShowLoadingView)
            mView?.setLoadingView(false)
        if(isShowLoadFailedView)
            mView?.setLoadFailedView(true)
        else
            mView?.shortToast(MyApplication.context.getString(R.string.tips_connected_error))
    }

    override fun onSubscribe(d: Disposable) {
        if(isShowLoadingView)
            mView?.setLoadingView(true)
        mPresenter?.addDisposable(d)
    }

    override fun onNext(t: T) {
        // Both views are hidden before ret is checked; with POLICY_LOADING_AND_FAILED and ret 5,
        // loading and failed are hidden, then doOnFailure shows failed again.
        if(isShowLoadingView)
            mView?.setLoadingView(false)
        if(isShowLoadFailedView)
            mView?.setLoadFailedView(false)
        if (t.ret != 0) {
            handleFailureResult(t.ret, t.msg)
        } else {
            doOnSuccess(t, t.msg)
        }
    }

    /**
     * Completion changes nothing; only onNext or onError hide the loading view.
     */
    override fun onComplete() {

    }

    protected open fun doOnFailure(errorCode: Int, errorMsg:String?){
        if(isShowLoadFailedView)
            mView?.setLoadFailedView(true)
        else
            mView?.shortToast(errorMsg ?: MyApplication.context.getString(R.string.tips_connected_error))
    }

    /**
     * Subclasses can override either this or onSuccess; overriding this one bypasses onSuccess.
     */
    protected open fun doOnSuccess(data: T, msg: String?) = onSuccess(data, msg)

    /** The name some observers override instead of doOnSuccess. */
    protected open fun onSuccess(data: T, msg: String?) {}
}
