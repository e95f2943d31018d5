package com.melrerex.kara.ui.lookme

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.LocalPersonBean

/**
 * The presenter fetches pages. The view gets first-page results through getRefreshDataSuccess and
 * later pages through getLoadMoreDataSuccess.
 */
interface LookMePersonContract {
    interface View : IBaseView {
        fun getLoadMoreDataSuccess(loadMoreData: List<LocalPersonBean.PersonsBean>)
        fun getRefreshDataSuccess(refreshData: List<LocalPersonBean.PersonsBean>)
        fun payVipSuccess()
        fun showEmptyView()

    }

    interface Presenter : IBasePresenter {
        fun getRefreshData()
        fun getLoadMoreData()
    }
}
