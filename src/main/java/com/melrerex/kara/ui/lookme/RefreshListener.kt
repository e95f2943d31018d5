/*
 * Pull-to-refresh handler that makes the fragment fetch page 1 again through its refresh method.
 */
package com.melrerex.kara.ui.lookme

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 下拉刷新监听器
 *
 */
class RefreshListener internal constructor(private val fragment: LookMePersonFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refresh()
    }
}
