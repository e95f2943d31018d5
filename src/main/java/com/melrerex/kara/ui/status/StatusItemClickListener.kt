/*
 * Opens the detail screen for the tapped row's dynamic_id. context!! throws if the fragment is
 * detached, and position must index the adapter's current data.
 */
package com.melrerex.kara.ui.status

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.ui.status.detail.StatusDetailActivity

internal class StatusItemClickListener(private val fragment: StatusFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val bean = fragment.adapter.data[position]
        StatusDetailActivity.start(fragment.context!!, bean.dynamic_id)
    }
}
