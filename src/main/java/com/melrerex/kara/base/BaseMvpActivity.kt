/*
 * Lays a loading, empty-data and load-failed status layer over the activity's content and ties a
 * presenter to the activity's life. initView adds the layer, initData creates, attaches and starts
 * the presenter, and onDestroy detaches it. Each IBaseView show call asks the LoadStatusViewHolder
 * for a view and passes it to an open hook, so subclasses restyle it. These calls read the
 * lateinit mHolder, which only addStatusView sets, so calling them before initView has run throws
 * UninitializedPropertyAccessException.
 */
package com.melrerex.kara.base

import com.melrerex.kara.app.SessionManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.melrerex.kara.R
import com.melrerex.kara.widget.loadingview.IStatusView
import com.melrerex.kara.widget.loadingview.LoadStatusViewHolder

/**
 * 具有loading状态、空数据状态、加载失败状态的Activity基类
 */
abstract class BaseMvpActivity<T : IBasePresenter> : BaseActivity(), IBaseView {

    /**
     * Presenter 实现类
     */
    protected var mPresenter: T? = null

    /** The presenter as the screen's listeners and callbacks read it. */
    val presenter: T?
        get() = mPresenter

    /**
     * loading view 、noData view、加载失败 view持有者
     * see [com.melrerex.kara.widget.loadingview.LoadStatusViewHolder]
     */
    private lateinit var mHolder: LoadStatusViewHolder

    override fun initView() {
        super.initView()
        addStatusView()
    }

    private fun addStatusView() {
        // The status view becomes the last child of this FrameLayout, so it draws above the
        // children added earlier.
        val contentView = findViewById<FrameLayout>(android.R.id.content)
        mHolder = LoadStatusViewHolder(this)
        // With the default null here, the holder is left with its own status view.
        customLoadStatusView?.let {
            mHolder.setCustomStatusView(it)
        }
        val statusView = mHolder.get()
        // 状态视图顶部留出状态栏高度
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { topMargin = statusBarHeight.toInt() }
        statusView.layoutParams = lp
        contentView.addView(statusView)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 初始化presenter
        mPresenter = createPresenter()
        mPresenter?.attachView(this)
        mPresenter?.start()
    }

    override fun onDestroy() {
        // With BasePresenter, detaching nulls its view and disposes every subscription it
        // registered.
        super.onDestroy()
        // 解绑定presenter
        mPresenter?.detachView()
    }

    /**
     * 子类创建自己的presenter
     */
    protected abstract fun createPresenter(): T

    /**
     * 子类可重写该方法实现自定义Loading状态视图的功能
     */
    protected open fun setLoadingView(loadingView: View) {}

    /**
     * 子类可重写该方法实现自定义空数据状态视图的功能
     */
    protected open fun setNoDataView(emptyView: View) {}

    /**
     * 子类可重写该方法实现自定义加载失败状态视图的功能
     */
    protected open fun setLoadFailedView(failedView: View) {
        // The failed state reuses the empty-data view, so only its icon and tip text are changed
        // here.
        val ivEmptyIcon = failedView.findViewById<ImageView>(R.id.iv_empty_icon)
        ivEmptyIcon.setImageResource(R.drawable.ic_no_net)
        val tvEmptyTips = failedView.findViewById<TextView>(R.id.tv_empty_tips)
        tvEmptyTips.text = getString(R.string.tips_load_fail)
    }

    /**
     * 子类可重写该方法实现自定义 [LoadStatusViewHolder] 显示
     */
    override val customLoadStatusView: IStatusView?
        get() = null

    /**
     * 子类可重写该方法处理加载失败状态视图的点击处理
     */
    protected open fun onClickLoadFailedView() {}

    /********************* 实现IBaseView接口的方法 *************************/

    override fun setLoadingView(isShow: Boolean) {
        if (isShow) {
            // The hook gets the view each time it is shown; hiding calls no hook.
            setLoadingView(mHolder.showLoadingView())
        } else {
            mHolder.hideLoadingView()
        }
    }

    override fun setNoDataView(isShow: Boolean) {
        if (isShow) {
            // No-data and load-failed both use showEmptyPlaceView, so they share one view, and
            // hiding either one hides that shared view.
            setNoDataView(mHolder.showEmptyPlaceView())
        } else {
            mHolder.hideEmptyPlaceView()
        }
    }

    override fun setLoadFailedView(isShow: Boolean) {
        if (isShow) {
            val failedView = mHolder.showEmptyPlaceView()
            setLoadFailedView(failedView)
            // A new listener replaces the old one on each show, so a click calls
            // onClickLoadFailedView once.
            failedView.setOnClickListener { onClickLoadFailedView() }
        } else {
            mHolder.hideEmptyPlaceView()
        }
    }

    /** ApiObserver calls this on ret -100: the screen drops its presenter and its pending requests. */
    override fun detachView() {
        mPresenter?.detachView()
        // After detaching, the session is also ended through SessionManager.logout(). mPresenter
        // stays set, so onDestroy detaches it a second time.
        SessionManager.logout()
    }

    override fun shortToast(content: String) {
        // The activity is the Toast context.
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    override fun longToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show()
    }
}
