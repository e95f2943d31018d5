/*
 * Maps taps on a row's greet and like views to presenter calls, passing the row position so the
 * results can be applied to that row.
 */
package com.melrerex.kara.ui.status

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R

internal class StatusChildClickListener(private val fragment: StatusFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        // The position indexes the adapter's current data.
        val bean = fragment.adapter.data[position]
        val id = view?.id
        // Any other child view, including the content text, is ignored here.
        if (id != null && id == R.id.tv_greet) {
            fragment.presenter?.sayHello(position, bean.user.user_id, bean.user.sex, 1)
        } else if (id != null && id == R.id.iv_zan) {
            fragment.presenter?.zan(position, bean.dynamic_id)
        }
    }

}
