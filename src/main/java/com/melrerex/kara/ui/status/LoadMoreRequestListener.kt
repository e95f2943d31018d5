package com.melrerex.kara.ui.status

import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrerex.kara.R

internal class LoadMoreRequestListener(val fragment: StatusFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // The request is deferred 100 ms on the list view. view!! throws if the fragment has
        // no view at that moment.
        fragment.view!!.findViewById<RecyclerView>(R.id.rvDynamic).postDelayed(LoadMoreTask(this), 100)
    }

}
