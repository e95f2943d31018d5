/*
 * Turns a pull-to-refresh gesture into a call to the fragment's refreshData.
 */
package com.melrerex.kara.ui.status

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class RefreshListener(private val fragment: StatusFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshData()
    }

}
