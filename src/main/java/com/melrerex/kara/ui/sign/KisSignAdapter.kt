/*
 * Binds each day of the month's sign log to a grid cell and picks its look by comparing the cell's
 * day number with today's date. The day number is adapterPosition + 1, compared with currentDay,
 * which is taken once when the adapter is built. Earlier days show as signed or expired, today
 * shows as signed or plain, and later days are always plain. Signed cells also show the gift
 * amount in tvSignDes.
 */
package com.melrerex.kara.ui.sign

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.model.SignLogBean
import java.util.Calendar

class KisSignAdapter(layoutRes: Int) : BaseQuickAdapter<SignLogBean.LogBean, BaseViewHolder>(layoutRes) {

    /**
     * Captured once at construction, so cells are classed against the day the adapter was created.
     */
    private val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)


    override fun convert(helper: BaseViewHolder?, item: SignLogBean.LogBean?) {
        helper?.apply {
            item?.apply {
                setText(R.id.tv_day, (helper.adapterPosition + 1).toString())
                val dayView = helper.getView<TextView>(R.id.tv_day)
                val tvSignDes = helper.getView<TextView>(R.id.tvSignDes)
                // A reused cell loses the reward of the day it showed before.
                tvSignDes.text = ""
                tvSignDes.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666666))
                // On the 10th, position 8 (day 9) takes the first branch, position 9 is today, and
                // position 10 onward fall to else.
                when {
                    helper.adapterPosition + 1 < currentDay -> {
                        if (item.is_sign == 1) {
                            //已签到
                            dayView.setBackgroundResource(R.drawable.bg_current_day_signed)
                            dayView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                            // Shown as "+5" for giftnum 5. Only signed cells fill this text, and
                            // every other branch leaves it cleared.
                            tvSignDes.text = "+${item.giftnum}"
                            tvSignDes.setTextColor(mContext.resources.getColor(R.color.sign_int_color))

                        } else {
                            //过期
                            dayView.setBackgroundResource(R.drawable.bg_circle_disable)
                            dayView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666666))
                        }

                    }
                    helper.adapterPosition + 1 == currentDay -> {
                        //今日
                        if (item.is_sign == 1) {
                            //已签到
                            dayView.setBackgroundResource(R.drawable.bg_current_day_signed)
                            dayView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                            tvSignDes.text = "+${item.giftnum}"
                            tvSignDes.setTextColor(mContext.resources.getColor(R.color.sign_int_color))
                        } else {
                            // Clearing the background keeps a reused cell from showing another
                            // day's signed or disabled circle.
                            dayView.background = null
                            dayView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666666))
                        }
                    }
                    else -> {
                        dayView.background = null
                        dayView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666666))
                    }
                }
            }
        }
    }


    /**
     * Replaces the whole list through BaseQuickAdapter.setNewData. The activity calls this only
     * when the log is not null.
     */
    fun refresh(data: List<SignLogBean.LogBean>) {
        setNewData(data)
    }
}
