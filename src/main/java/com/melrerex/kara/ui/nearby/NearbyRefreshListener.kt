package com.melrerex.kara.ui.nearby

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * On pull-to-refresh asks the fragment's presenter to reload from the first page; a null presenter
 * means nothing happens.
 */
internal class NearbyRefreshListener(private val mFragment: NearbyFragment) : OnRefreshListener {
    override fun onRefresh(refreshlayout: RefreshLayout) {
        mFragment.mPresenter?.getRefreshData()
    }
}
