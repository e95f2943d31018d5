package com.melrerex.kara.ui.nearby

import com.scwang.smartrefresh.layout.a.l_2
import com.scwang.smartrefresh.layout.e.b_2

internal class NearbyLoadMoreListener(private val mFragment: NearbyFragment) : b_2 {
    override fun b(refreshlayout: l_2) {
        // Requests the next page.
        mFragment.mPresenter?.getLoadModeData()
    }
}
