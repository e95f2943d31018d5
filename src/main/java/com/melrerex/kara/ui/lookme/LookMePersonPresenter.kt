package com.melrerex.kara.ui.lookme

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.DataManager
import g.b.a.b.b_2

class LookMePersonPresenter : BasePresenter<LookMePersonContract.View>(), LookMePersonContract.Presenter {
    private var mQueryCity: String? = null
    private val mSex: Int
    private val mTime: Int
    private var pageNo: Int = 0
    private var isFirst: Boolean = true
    init {
        // Sex 0 and time 1 are fixed for every request.
        mSex = 0
        mTime = 1
        pageNo = 1
        // The city is read once, when the presenter is built, so a later change to the user's city
        // does not reach the queries.
        mQueryCity = UserData.helper.peekInstance().city
        isFirst = true
    }

    override fun start() {
        RxBus.getInstance()
            .toObservable(BuyVipEvent::class.java)
            .observeOn(b_2.a())
            .subscribe(object : RxSubscriber<BuyVipEvent>(this) {
                // Any BuyVipEvent makes the view reload its list.
                override fun onNext(buyVipEvent: BuyVipEvent?) {
                    mView?.payVipSuccess()
                }

                // Errors from the event stream are dropped here.
                override fun onError(t: Throwable?) {
                }

            })
    }

    /**
     * Returns 3 for the first page and 0 for load-more. The value is passed to BaseDataCallback.
     */
    fun showStatusViewPolicy(): Int {
        return if (isFirst) 3 else 0
    }

    override fun getRefreshData() {
        // A refresh always restarts at page 1 and marks the result as first-page data.
        pageNo = LookMePersonPresenter.INITIAL_PAGE
        isFirst = true
        getLookMeData()
    }

    override fun getLoadModeData() {
        // The page number advances before the request is sent.
        pageNo++
        isFirst = false
        getLookMeData()
    }
    private fun getLookMeData() {
        DataManager.getService()
            .getLookMeData(pageNo, mQueryCity, mTime, mSex, 2)
            .subscribe(object : BaseDataCallback<LocalPersonBean>(this, showStatusViewPolicy()) {
                override fun onSuccess(data: LocalPersonBean) {
                    // isFirst picks which view callback runs. When hasData() is false neither
                    // runs, so an empty response leaves the list unchanged.
                    if (isFirst) {
                        if (data.hasData()) {
                            mView?.getRefreshDataSuccess(data.persons)
                        }
                    } else {
                        if (data.hasData()) {
                            mView?.getLoadModeDataSuccess(data.persons)
                        }
                    }
                }
            })
    }

    companion object {
        const val INITIAL_PAGE = 1
    }
}
