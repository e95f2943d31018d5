package com.melrerex.kara.ui.nearby

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * On a load-more gesture asks the fragment's presenter for the next page; a null presenter means
 * nothing happens.
 */
internal class NearbyLoadMoreListener(private val mFragment: NearbyFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        mFragment.mPresenter?.getLoadMoreData()
    }
}
