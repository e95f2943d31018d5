package com.melrerex.kara.ui.nearby

import android.view.View
import com.melrerex.kara.model.LocalPersonBean

/**
 * Forwards a row click to the adapter's item listener with the bound person and position; nothing
 * happens when no listener is set.
 */
internal class ItemClickListener(private val adapter: HomeNearbyAdapter,
                        private val bean: LocalPersonBean.PersonsBean,
                        private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClickListener?.onItemClick(bean, position)
    }

}
