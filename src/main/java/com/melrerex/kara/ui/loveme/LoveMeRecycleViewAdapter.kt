/*
 * Binds each PersonsBean into an item_love_me row: the avatar through Glide, plus the nickname,
 * sex icon, age and distance. A click on the avatar goes to onItemClickListener with the bean and
 * its position. How much is hidden from non-VIP users depends on UserData.isVip and
 * FeatureSwitch.isHideVipEntrance, both read at bind time.
 */
package com.melrerex.kara.ui.loveme

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.widget.BlurTransformation
import com.melrerex.kara.widget.recycleView.CommonAdapter
import com.melrerex.kara.widget.recycleView.ViewHolder

class LoveMeRecycleViewAdapter(context: Context?, layoutId: Int) : CommonAdapter<LocalPersonBean.PersonsBean>(context, layoutId) {

    override fun bindData(vh: ViewHolder?, bean: LocalPersonBean.PersonsBean?, position: Int) {
        bean?.let {
            // Only a non-VIP user with the VIP entrance shown gets a blurred avatar, through
            // BlurTransformation at 25f; every other case loads the avatar plain.
            if (!UserData.isVip) {
                if (FeatureSwitch.isHideVipEntrance()) {
                    Glide.with(context).load(bean.head_url).into(vh?.getView<View>(R.id.ivUserHeadLoveMe) as ImageView)
                } else {
                    Glide.with(context).load(bean.head_url).apply(RequestOptions().transform(BlurTransformation(context, 25f))).into(vh?.getView<View>(R.id.ivUserHeadLoveMe) as ImageView)
                }
            } else {
                Glide.with(context).load(bean.head_url).into(vh?.getView<View>(R.id.ivUserHeadLoveMe) as ImageView)
            }
            vh?.run {
                setText(R.id.tvLoveMeNickName, bean.name)
                // Sex 0 shows the woman icon; any other value shows the man icon.
                if (bean.sex == 0) {
                    setImageResource(R.id.ivLoveMeUserSex, R.drawable.general_icon_woman)
                } else {
                    setImageResource(R.id.ivLoveMeUserSex, R.drawable.general_icon_man)
                }
                setText(R.id.tvLoveMeUserAge, bean.age.toString())
                // Rounds to one decimal: a distance of 1234.0 gives 12.34, rint gives 12.0, and
                // dividing by 10 gives 1.2, shown as 1.2km.
                setText(R.id.tvLoveMePosition, context.getString(R.string.leave_you) + Math.rint(bean.distance / 100) / 10 + "km")
                getView<ImageView>(R.id.ivUserHeadLoveMe).setOnClickListener {
                    onItemClickListener?.onItemClick(bean, position)
                }
                getView<View>(R.id.ivClock).visibility = if (!UserData.isVip) View.VISIBLE else View.GONE
                // Hiding the VIP entrance removes the overlay and the lock for every user, which
                // overrides the lock visibility set above.
                if (FeatureSwitch.isHideVipEntrance()) {// 隐藏VIP入口时去掉黑色遮罩和锁
                    getView<View>(R.id.ivBlackTransLoveMe).visibility = View.GONE
                    getView<View>(R.id.ivClock).visibility = View.GONE
                }
            }

        }

    }
}
