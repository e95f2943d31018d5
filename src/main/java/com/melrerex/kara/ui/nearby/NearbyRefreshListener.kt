package com.melrerex.kara.ui.nearby

import com.scwang.smartrefresh.layout.a.l_2
import com.scwang.smartrefresh.layout.e.d_2

internal class NearbyRefreshListener(private val mFragment: NearbyFragment) : d_2 {
    override fun a(refreshlayout: l_2) {
        // Restarts paging from the first page.
        mFragment.mPresenter?.getRefreshData()
    }
}
