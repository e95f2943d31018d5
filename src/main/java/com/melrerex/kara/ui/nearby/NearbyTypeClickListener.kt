package com.melrerex.kara.ui.nearby

import com.melrerex.kara.app.AppConstants
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.widget.recycleView.OnTypeClickListener

/**
 * Routes the action type string sent by LikeClickListener to the fragment: a VIP call, only for a
 * non-null bean; a private chat; or a greeting with its row position. The unselect greeting type
 * and any unmatched type do nothing. Types are compared by string equality.
 */
internal class NearbyTypeClickListener<T>(private val mFragment: NearbyFragment) : OnTypeClickListener<LocalPersonBean.PersonsBean> {
    override fun onTypeClick(bean: LocalPersonBean.PersonsBean?, position: Int, type: String?) {
        if (type == AppConstants.getVipCallType()) {
            if (bean != null) {
                mFragment.callUser(bean)
            }
        } else if (type == AppConstants.getPrivateChatType()) {
            mFragment.chatUser(bean)
        } else if (type == AppConstants.getSayHelloSelectType()) {
            mFragment.sayHelloTo(bean, position)
        } else if (type == AppConstants.getSayHelloUnSelectType()) {
            // already greeted: nothing to do
        }
    }
}
