/*
 * Runs a deferred load-more. It fetches the next page when statusBean reports one, and otherwise
 * ends loading on the adapter, which includes a null statusBean.
 */
package com.melrerex.kara.ui.status

import com.orhanobut.logger.Logger

internal class LoadMoreTask(private val owner: LoadMoreRequestListener) :Runnable{
    override fun run() {
        Logger.i("onLoadMore")
        if (owner.fragment.statusBean != null && owner.fragment.statusBean!!.isHas_next) {
            owner.fragment.presenter?.loadMore()
        } else {
            owner.fragment.adapter.loadMoreEnd(true)
        }
    }

}
