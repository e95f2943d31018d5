/*
 * Forwards a click on one adapter row, with the bean and position captured at bind time, to the
 * adapter's item-click listener.
 */
package com.melrerex.kara.ui.loveme

import android.view.View
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.widget.recycleView.OnItemClickListener
import com.melrerex.kara.widget.recycleView.ViewHolder

internal class PersonClickListener(val adapter: LoveMeRecycleViewAdapter,
                          val holder: ViewHolder,
                          val bean: LocalPersonBean.PersonsBean,
                          val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Looked up on each click, so a listener set after binding still works; with none set the
        // click does nothing.
        val listener: OnItemClickListener<LocalPersonBean.PersonsBean>? = adapter.onItemClickListener
        listener?.onItemClick(bean, position)
    }

}
