/*
 * Defines the love-me list's presenter, which loads a fresh first page or the next page, and its
 * view, which shows replaced or appended rows, an empty state or VIP payment success.
 */
package com.melrerex.kara.ui.loveme

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.LocalPersonBean

interface LoveMePersonContract {
    interface Presenter : IBasePresenter{
        fun getRefreshData()
        fun getLoadMoreData()
    }

    interface View : IBaseView{
        fun getLoadMoreDataSuccess(data:List<LocalPersonBean.PersonsBean>)
        fun showEmptyView()
        fun getRefreshDataSuccess(data:List<LocalPersonBean.PersonsBean>)
        fun payVipSuccess()
    }
}
