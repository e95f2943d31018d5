/*
 * Receives a person-list response for a LookMePersonPresenter and drives that presenter's view. A
 * non-empty first page replaces the list, and a non-empty later page is appended. An empty first
 * page shows the empty view, while an empty later page changes nothing on screen.
 */
package com.melrerex.kara.ui.lookme

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.ApiObserver

class LookMeDataCallback(private val owner: LookMePersonPresenter, presenter: BasePresenter<*>, loadMode: Int) : ApiObserver<LocalPersonBean>(presenter, loadMode){
        override fun doOnSuccess(data: LocalPersonBean, msg: String?) {
            owner.isFirst = false
            val dataList = data.persons
            if (dataList != null && dataList.isNotEmpty()) {
                if (owner.pageNo <= 1) {
                    owner.mView?.getRefreshDataSuccess(dataList)
                } else {
                    owner.mView?.getLoadMoreDataSuccess(dataList)
                }
            } else if(owner.pageNo == 1){
                owner.mView?.showEmptyView()
            }

        }

        // A failed load-more asks for the same page again on the next pull.
        override fun onError(e: Throwable) {
            if (!owner.isFirst) owner.pageNo--
            super.onError(e)
        }
    }
