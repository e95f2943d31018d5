/*
 * Builds every fragment's view as a FrameLayout that holds the subclass layout with a status view
 * over it, then runs the hooks and the presenter in a fixed order. mContext is set in onAttach and
 * the holder in onCreateView, so both lateinit fields are ready before onViewCreated. The loading,
 * empty and failed states all go through the same LoadStatusViewHolder. A new presenter is created
 * and attached each time the view is created, and it is detached when the view is destroyed.
 */
package com.melrerex.kara.base

import com.melrerex.kara.app.SessionManager
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.melrerex.kara.R
import com.melrerex.kara.widget.loadingview.LoadStatusViewHolder

/**
 * 具有loading状态、空数据状态、加载失败状态的Fragment基类 (the status view sits below the title bar)
 */
abstract class BaseFragment<P : IBasePresenter> : Fragment(), IBaseView {

    var mPresenter: P? = null

    val presenter: P? get() = mPresenter

    lateinit var mContext: Context

    val activityContext: Context get() = mContext

    val hostContext: Context get() = mContext

    /** The fragment's view; support 28 has no requireView. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    private lateinit var mHolder: LoadStatusViewHolder

    protected abstract val layoutId: Int

    protected open val titleBarHeight: Float
        get() = 0f

    protected abstract fun createPresenter(): P

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(mContext)
        inflater.inflate(layoutId, root, true)
        mHolder = LoadStatusViewHolder(requireActivity())
        val statusView = mHolder.get()
        // Because it is added after the inflated layout, the status view draws above it, and its
        // top margin leaves the title bar uncovered; for example, a titleBarHeight of 48.5f gives
        // a 48 px margin.
        statusView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { topMargin = titleBarHeight.toInt() }
        root.addView(statusView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setTitle()
        setListener()
        // The presenter is made and attached before initData so that initData can use it, and
        // start runs last.
        mPresenter = createPresenter()
        mPresenter?.attachView(this)
        initData()
        mPresenter?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.detachView()
    }

    protected open fun initView() {}

    protected open fun setTitle() {}

    protected open fun setListener() {}

    protected open fun initData() {}

    open fun onClickLoadFailedView() {}

    /**
     * showEmpty and showNoData both do exactly what setNoDataView does.
     */
    fun showEmpty(isShow: Boolean) = setNoDataView(isShow)

    fun showNoData(isShow: Boolean) = setNoDataView(isShow)

    override fun setLoadingView(isShow: Boolean) {
        if (isShow) mHolder.showLoadingView() else mHolder.hideLoadingView()
    }

    override fun setNoDataView(isShow: Boolean) {
        if (isShow) mHolder.showEmptyPlaceView() else mHolder.hideEmptyPlaceView()
    }

    override fun setLoadFailedView(isShow: Boolean) {
        if (isShow) {
            // The failed state reuses the empty-place view, putting the no-network icon and the
            // load-fail text into it.
            val failedView = mHolder.showEmptyPlaceView()
            failedView.findViewById<ImageView>(R.id.iv_empty_icon).setImageResource(R.drawable.ic_no_net)
            failedView.findViewById<TextView>(R.id.tv_empty_tips).text = getString(R.string.tips_load_fail)
            failedView.setOnClickListener(FragmentClickListener(this))
        } else {
            mHolder.hideEmptyPlaceView()
        }
    }

    /** ApiObserver calls this on ret -100: the fragment drops its presenter and its pending requests. */
    override fun detachView() {
        mPresenter?.detachView()
        // After the presenter is detached, the session is logged out through SessionManager.
        SessionManager.logout()
    }

    override fun shortToast(content: String) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show()
    }

    override fun longToast(content: String) {
        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show()
    }
}
