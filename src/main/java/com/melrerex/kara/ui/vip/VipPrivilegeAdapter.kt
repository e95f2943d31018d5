/*
 * Shows each privilege string in its own text row; refresh replaces the entire list through
 * setNewData.
 */
package com.melrerex.kara.ui.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R

class VipPrivilegeAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    /**
     * Binding is skipped when the holder is null.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_vip_privilege, item)
    }

    fun refresh(data: List<String>) {
        setNewData(data)
    }
}
