/*
 * Binds each AgeSelectBean to a list row, showing its age in tvAge and styling that text by the
 * bean's isSelect flag so the selected age stands out from the rest.
 */
package com.melrerex.kara.ui.register

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.AgeSelectBean

class AgePickerAdapter(layoutId: Int) : BaseQuickAdapter<AgeSelectBean, BaseViewHolder>(layoutId) {


    override fun convert(helper: BaseViewHolder?, item: AgeSelectBean?) {

        helper?.setText(R.id.tvAge, item?.age.toString())

        if (helper != null) {
            // Both branches set color, size and bold together, because rows are reused and one
            // last drawn as selected would otherwise keep its larger bold red text.
            if (item?.isSelect!!) {
                helper.getView<TextView>(R.id.tvAge).setTextColor(ContextCompat.getColor(mContext, R.color.red_fb8334))
                helper.getView<TextView>(R.id.tvAge).textSize = 18f
                helper.getView<TextView>(R.id.tvAge).paint.isFakeBoldText = true
            } else {
                helper.getView<TextView>(R.id.tvAge).setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999))
                helper.getView<TextView>(R.id.tvAge).textSize = 15f
                helper.getView<TextView>(R.id.tvAge).paint.isFakeBoldText = false
            }
        }
    }
}
