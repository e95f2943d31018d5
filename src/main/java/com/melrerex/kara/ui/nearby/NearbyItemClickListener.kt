package com.melrerex.kara.ui.nearby

import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.ui.user.detail.UserDetailActivity
import com.melrerex.kara.widget.recycleView.OnItemClickListener

/**
 * Opens the user detail screen for the tapped person's user_id, using the fragment's activity; a
 * null bean is ignored.
 */
internal class NearbyItemClickListener<T>(private val mFragment: NearbyFragment) : OnItemClickListener<LocalPersonBean.PersonsBean> {
    override fun onItemClick(bean: LocalPersonBean.PersonsBean?, position: Int) {
        if (bean != null) {
            UserDetailActivity.start(mFragment.mActivity, bean.user_id)
        }
    }
}
