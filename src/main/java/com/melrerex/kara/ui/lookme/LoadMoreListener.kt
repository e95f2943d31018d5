package com.melrerex.kara.ui.lookme

import com.scwang.smartrefresh.layout.a.l_2
import com.scwang.smartrefresh.layout.e.b_2

/**
 * 上拉加载监听器
 *
 */
class LoadMoreListener internal constructor(private val fragment: LookMePersonFragment) : b_2 {
    /**
     * This is registered as the load-more handler in initRefresh, and it calls fragment.refresh.
     */
    override fun b(refreshLayout: l_2) {
        fragment.refresh()
    }
}
