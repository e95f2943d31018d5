package com.melrerex.kara.ui.lookme

import com.scwang.smartrefresh.layout.a.l_2
import com.scwang.smartrefresh.layout.e.d_2

/**
 * 下拉刷新监听器
 *
 */
class RefreshListener internal constructor(private val fragment: LookMePersonFragment) : d_2 {
    /**
     * Pull-down goes through fragment.refresh, so the list restarts from the first page.
     */
    override fun a(refreshLayout: l_2) {
        fragment.refresh()
    }
}
