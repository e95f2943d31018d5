/*
 * Keeps the paging state for the look-me list and issues each page request. getRefreshData resets
 * pageNo to INITIAL_PAGE and sets isFirst. getLoadMoreData increments pageNo and clears isFirst.
 * Both then call getLookMeData with the same fixed sex, time and city values. start subscribes to
 * BuyVipEvent on the main thread through LookMeRefreshObserver.
 */
package com.melrerex.kara.ui.lookme

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers

class LookMePersonPresenter : BasePresenter<LookMePersonContract.View>(), LookMePersonContract.Presenter {
    private var mQueryCity: String? = null
    private val mSex: Int
    private val mTime: Int
    internal var pageNo: Int = 0
    internal var isFirst: Boolean = true
    init {
        mSex = 0
        mTime = 1
        pageNo = 1
        // The city is read once when the presenter is built, so later changes in UserData are not
        // sent.
        mQueryCity = UserData.getInstance().city
        isFirst = true
    }

    override fun start() {
        RxBus.getInstance()
            .toObservable(BuyVipEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LookMeRefreshObserver(this, this))
    }

    /**
     * Returns 3 for the first page and 0 for load-more. The value is passed to LookMeDataCallback.
     */
    fun showStatusViewPolicy(): Int {
        // The flag set by the latest refresh or load-more picks the value, so each callback is
        // built with the policy of the request that created it.
        return if (isFirst) 3 else 0
    }

    override fun getRefreshData() {
        pageNo = LookMePersonPresenter.INITIAL_PAGE
        isFirst = true
        getLookMeData()
    }

    override fun getLoadMoreData() {
        // The page number is advanced before the request. For example, after a refresh, two
        // load-mores ask for page 2 and then page 3.
        pageNo++
        isFirst = false
        getLookMeData()
    }
    private fun getLookMeData() {
        DataManager.getService()
            .getLocalPersons(pageNo, mQueryCity, mSex, mTime, 2)
            .subscribe(LookMeDataCallback(this, this, showStatusViewPolicy()))
    }

    companion object {
        const val INITIAL_PAGE = 1
    }
}
