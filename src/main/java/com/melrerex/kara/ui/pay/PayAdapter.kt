/*
 * List adapter for pay ways. Each row shows the channel name and an icon loaded from the item's
 * image URL through ImageLoader with the adapter's context. A badge is also shown only for a
 * flagged Vip entry.
 */
package com.melrerex.kara.ui.pay

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.PayWayListBean
import com.melrerex.kara.widget.imageloader.ImageLoader

class PayAdapter(layoutRes: Int) :
    BaseQuickAdapter<PayWayListBean.DataEntity, BaseViewHolder>(layoutRes) {

    override fun convert(helper: BaseViewHolder?, item: PayWayListBean.DataEntity?) {
        helper?.setText(R.id.tv_channel_name, item?.payWayName);
        val ivPayDes = helper?.getView<ImageView>(R.id.iv_pay_des)
        // The badge shows only when bastFlag is 1 and payType equals "Vip" exactly. A null item
        // hides it and also skips the icon load below.
        if (item != null && item.bastFlag == 1 && TextUtils.equals(item.payType, "Vip")) {
            ivPayDes?.visibility = View.VISIBLE;
        } else {
            ivPayDes?.visibility = View.GONE;
        }
        if (item != null) {
            ImageLoader.getInstance()
                .load(item.payWayImg)
                .with(mContext)
                .into(helper?.getView<ImageView>(R.id.iv_channel_icon));
        }
    }

    /**
     * setNewData replaces the whole list instead of appending to it.
     */
    fun refresh(data: List<PayWayListBean.DataEntity>) {
        setNewData(data)
    }

}
