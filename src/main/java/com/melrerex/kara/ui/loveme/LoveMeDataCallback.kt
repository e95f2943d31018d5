/*
 * Handles a successful love-me person page for LoveMePersonPresenter, clearing its first-load flag
 * and then showing the empty view, replacing the list or appending to it, depending on pageNo.
 */
package com.melrerex.kara.ui.loveme

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.ApiObserver

/**
 * 恋我数据回调
 */
class LoveMeDataCallback internal constructor(private val owner: LoveMePersonPresenter,
                         presenter: BasePresenter<*>,
                         policy: Int) :
        ApiObserver<LocalPersonBean>(presenter, policy) {


    override fun doOnSuccess(data: LocalPersonBean, msg: String?) {
        owner.isFirst = false
        val persons = data.persons
        // An empty or null page shows the empty view only on page 1; later empty pages change
        // nothing.
        if (persons.isNullOrEmpty()) {
            if (owner.pageNo == 1) {
                owner.view?.showEmptyView()
            }

        } else {
            if (owner.pageNo <= 1) {
                owner.view?.getRefreshDataSuccess(persons)
            } else {
                owner.view?.getLoadMoreDataSuccess(persons)
            }
        }
    }


}
