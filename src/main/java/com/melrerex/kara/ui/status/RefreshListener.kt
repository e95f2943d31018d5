package com.melrerex.kara.ui.status

import com.scwang.smartrefresh.layout.a.l_2
import com.scwang.smartrefresh.layout.e.d_2

private class RefreshListener(private val fragment: StatusFragment) : d_2 {
    /**
     * Delegates to the fragment's refreshData and keeps no state of its own.
     */
    override fun a(refreshLayout: l_2) {
        fragment.refreshData()
    }

}
