/*
 * Binds each pay tag to a grid cell: the coin label, the price with its currency symbol, and a
 * colour and background that depend on isSelect. The pay area is registered as a child click
 * target, so taps reach the activity's item-child listener. refresh swaps in a whole new list.
 */
package com.melrerex.kara.ui.coin.recharge

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.CoinBean

class KisRechargeCoinAdapter(layoutResId: Int) : BaseQuickAdapter<CoinBean.PayTagBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: CoinBean.PayTagBean?) {
        // A row with a null holder or a null item is left unbound.
        helper?.let {
            item?.let { data ->
                val tvCoinLabel = it.getView<TextView>(R.id.tv_coin_label)
                val tvBuy = it.getView<TextView>(R.id.tv_buy)
                val llToPay = it.getView<LinearLayout>(R.id.llToPay)

                it.setText(R.id.tv_coin_label, data.text2 + " " + mContext.getString(R.string.recharge_coin_label))
                        .setText(R.id.tv_buy,data.moneysymbol+ data.price)
                        .addOnClickListener(R.id.llToPay)


                // Selected tags get the highlight colour and the select background, and every
                // other tag is reset to grey. Both branches are needed because recycled holders
                // keep the previous row's styling.
                if(data.isSelect){
                    tvCoinLabel.setTextColor(mContext.resources.getColor(R.color.color_32c5ff))
                    tvBuy.setTextColor(mContext.resources.getColor(R.color.color_32c5ff))
                    llToPay.setBackgroundResource(R.drawable.bg_pay_coin_select)
                } else {
                    tvCoinLabel.setTextColor(mContext.resources.getColor(R.color.gray_666666))
                    tvBuy.setTextColor(mContext.resources.getColor(R.color.gray_666666))
                    llToPay.setBackgroundResource(R.drawable.bg_pay_coin_unselect)
                }

            }
        }
    }

    fun refresh(data: List<CoinBean.PayTagBean>) {
        this.setNewData(data)
    }

}
