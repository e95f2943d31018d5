/*
 * Binds one person row in the look-me list. Each bind loads the avatar with Glide and fills in the
 * name, sex icon, age and a distance line. Every value is read from the bean and from
 * UserData/FeatureSwitch at bind time, so a rebind after a change in VIP status shows the new
 * state. A click on the avatar is routed through PersonClickListener to the adapter's item click
 * listener.
 */
package com.melrerex.kara.ui.lookme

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

class LookMePersonAdapter(context: Context?, layoutId: Int) : CommonAdapter<LocalPersonBean.PersonsBean>(context, layoutId) {
    override fun bindData(holder: ViewHolder?, bean: LocalPersonBean.PersonsBean?, position: Int) {
        if (bean == null) return
        // Three cases: a VIP user, or a non-VIP user with the VIP entrance hidden, gets the plain
        // avatar. Only a non-VIP user with the entrance shown gets the BlurTransformation with
        // 25f.
        if (!UserData.isVip) {
            if (FeatureSwitch.isHideVipEntrance) {
                Glide.with(context)
                    .load(bean.head_url)
                    .into(holder?.getView<View>(R.id.ivUserHead) as ImageView)
            } else {
                // Non-VIP users only see a blurred avatar
                val bitmapTransform = RequestOptions().transform(BlurTransformation(context,
                    25f))
                Glide.with(context)
                    .load(bean.head_url)
                    .apply(bitmapTransform)
                    .into(holder?.getView<View>(R.id.ivUserHead) as ImageView)
            }
        } else {
            Glide.with(context)
                .load(bean.head_url)
                .into(holder?.getView<View>(R.id.ivUserHead) as ImageView)
        }
        holder!!.setText(R.id.tvLokMeNickName, bean.name)
        // Only sex 0 selects the woman icon; any other value, including unexpected ones, shows the
        // man icon.
        if (bean.sex == 0) {
            holder.setImageResource(R.id.ivLookMeUserSex, R.drawable.general_icon_woman)
        } else {
            holder.setImageResource(R.id.ivLookMeUserSex, R.drawable.general_icon_man)
        }
        holder.setText(R.id.tvLookMeUserAge, bean.age.toString())
        val leaveYou = context.getString(R.string.leave_you)
        // The result is divided by 100, rounded with rint, then divided by 10, giving one decimal
        // place. For example, a distance of 1234 becomes 12, then 1.2, and the text shown is
        // leave_you followed by "1.2km".
        holder.setText(R.id.tvLookMePosition, leaveYou + Math.rint((bean.distance / 100).toDouble()) / 10 + "km")
        (holder.getView<View>(R.id.ivUserHead) as ImageView).setOnClickListener(PersonClickListener(this, holder, bean, position))
        val ivClock = holder.getView<View>(R.id.ivClock)
        // The clock icon shows only for non-VIP users.
        ivClock.visibility = if (!UserData.isVip) View.VISIBLE else View.GONE
        // Hiding the VIP entrance overrides the line above: both the clock and the dark overlay
        // are hidden for every user.
        if (FeatureSwitch.isHideVipEntrance) {
            val ivBlackTrans = holder.getView<View>(R.id.ivBlackTrans)
            ivBlackTrans.visibility = View.GONE
            holder.getView<View>(R.id.ivClock).visibility = View.GONE
        }
    }
}
