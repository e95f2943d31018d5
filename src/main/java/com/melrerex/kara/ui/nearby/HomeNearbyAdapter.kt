/*
 * Binds a nearby person to a list row: avatar, name, distance, age, sex icon and the action button
 * ivLike. The ivLike icon is picked from login and Agora state with the same conditions
 * LikeClickListener uses, so the icon shown matches the action a tap sends. Click handlers are
 * built per bind and report back through this adapter's listener fields.
 */
package com.melrerex.kara.ui.nearby

import android.content.Context
import android.view.View
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.widget.imageloader.ImageLoader
import com.melrerex.kara.widget.recycleView.CommonAdapter
import com.melrerex.kara.widget.recycleView.ViewHolder

/**
 * 添加子View的点击事件
 */
class HomeNearbyAdapter(context: Context?, layoutId: Int) : CommonAdapter<LocalPersonBean.PersonsBean>(context, layoutId) {
    override fun bindData(holder: ViewHolder?, bean: LocalPersonBean.PersonsBean?, position: Int) {
        if (bean == null || holder == null) {
            return
        }
        ImageLoader.getInstance()
                .load(bean.head_url_source)
                .placeholder(R.drawable.yh_icon_default_pic_middle)
                .error(R.drawable.yh_icon_default_pic_middle)
                .with(context)
                .into(holder.getView(R.id.ivNearby))
        holder.setText(R.id.tvNearbyDes, bean.name.toString())
        // distance / 100 is integer division if distance is an integer; rint then /10 gives one
        // decimal, e.g. 2350 gives 23, then 2.3km.
        holder.setText(R.id.tvUserDistance, StringBuilder().append(Math.rint((bean.distance / 100).toDouble()) / 10).append("km"))
        holder.setText(R.id.tvUserAge, bean.age.toString())
        holder.setText(R.id.tvUserName, bean.name)
        val sex = bean.sex
        // Only 0 gets the woman icon; any other value, unknown ones included, gets the man icon.
        if (sex == 0) {
            holder.setImageResource(R.id.ivSex, R.drawable.general_icon_woman)
        } else {
            holder.setImageResource(R.id.ivSex, R.drawable.general_icon_man)
        }
        val status = bean.hello_status//当前用户是否打过招呼
        if (status == 1) {
            holder.setImageResource(R.id.ivLike, R.drawable.near_btn_like_nor)
        } else {
            holder.setImageResource(R.id.ivLike, R.drawable.near_btn_like_pre)
        }

        // && binds tighter than ||, so the second branch means logged in with exactly one of
        // isOpenAgora and isOnline true; logged-out users always fall to the greeting icon.
        if (UserData.isLoggedIn && FeatureSwitch.isAgoraOpen() && AgoraUtil.isOnline()) {
            //此时聊天功能已开启
            holder.setImageResource(R.id.ivLike, R.drawable.near_btn_call)
        } else if (!AgoraUtil.isOpenAgora() && UserData.isLoggedIn && AgoraUtil.isOnline()
                || AgoraUtil.isOpenAgora() && UserData.isLoggedIn && !AgoraUtil.isOnline()) {
            holder.setImageResource(R.id.ivLike, R.drawable.near_btn_chat)
        }else{
            val state = bean.hello_status//当前用户是否打过招呼
            //warning ivLike、打招呼
            if (state == 1) {
                holder.setImageResource(R.id.ivLike, R.drawable.near_btn_like_nor)
            } else {
                holder.setImageResource(R.id.ivLike, R.drawable.near_btn_like_pre)
            }
        }
        // New listeners each bind capture this row's bean and position, so a recycled view never
        // reports the person it showed before.
        holder.getView<View>(R.id.ivLike).setOnClickListener(LikeClickListener(this, bean, position))
        holder.setOnItemClickListener(ItemClickListener(this, bean, position))
    }

}
