package com.melrerex.kara.ui.lookme

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * 上拉加载监听器
 *
 */
class LoadMoreListener internal constructor(private val fragment: LookMePersonFragment) : OnLoadMoreListener {
    /**
     * This is registered as the load-more handler in initRefresh, and it requests the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.mPresenter?.getLoadMoreData()
    }
}
