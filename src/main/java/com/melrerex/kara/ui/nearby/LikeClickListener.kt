/*
 * Handles taps on a nearby row's action button by sending the adapter's type listener one action
 * type: VIP call, private chat, or a greeting type chosen by hello_status. The conditions mirror
 * the ones HomeNearbyAdapter uses to pick the button icon, so icon and action stay in step.
 */
package com.melrerex.kara.ui.nearby

import android.view.View
import com.melrerex.kara.app.AppConstants
import com.melrerex.kara.app.UserData
import com.melrerex.kara.config.FeatureSwitch
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.model.LocalPersonBean

internal class LikeClickListener(private val adapter: HomeNearbyAdapter,
                        private val bean: LocalPersonBean.PersonsBean,
                        private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a type listener the tap is ignored entirely.
        if (adapter.onTypeClickListener != null) {
            if (UserData.isLoggedIn && FeatureSwitch.isAgoraOpen() && AgoraUtil.isOnline()) {
                //此时聊天功能已开启
                adapter.onTypeClickListener.onTypeClick(bean, position, AppConstants.getVipCallType())
            } else if (!AgoraUtil.isOpenAgora() && UserData.isLoggedIn && AgoraUtil.isOnline()
                    || AgoraUtil.isOpenAgora() && UserData.isLoggedIn && !AgoraUtil.isOnline()) {
                adapter.onTypeClickListener.onTypeClick(bean, position, AppConstants.getPrivateChatType())
            }else{
                // hello_status 1 sends the unselect type; any other value sends the select type.
                if (bean.hello_status == 1) {
                    adapter.onTypeClickListener.onTypeClick(bean, position, AppConstants.getSayHelloUnSelectType())
                } else {
                    adapter.onTypeClickListener.onTypeClick(bean, position, AppConstants.getSayHelloSelectType())
                }
            }
        }
    }
}
