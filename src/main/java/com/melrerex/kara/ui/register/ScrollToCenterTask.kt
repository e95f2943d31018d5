/*
 * Stores the width of the first visible age item as itemWidth, then scrolls five items right. It
 * does nothing while no child is laid out.
 */
package com.melrerex.kara.ui.register

import kotlinx.android.synthetic.main.activity_register.*

class ScrollToCenterTask(private val activity: KisRegisterActivity) : Runnable {
    override fun run() {
        val view = activity.layoutManager.findViewByPosition(activity.layoutManager.findFirstVisibleItemPosition())
        view?.let {
            activity.itemWidth = it.width
            activity.rvAge.smoothScrollBy(it.width * 5, 0)
        }
    }
}
