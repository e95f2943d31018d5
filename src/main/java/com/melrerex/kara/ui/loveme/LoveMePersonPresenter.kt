/*
 * Loads the love-me person list page by page from getLocalPersons with queryType 1, and shares
 * pageNo and isFirst with the response observer. getRefreshData resets to the first page, and
 * getLoadMoreData advances one page. Both set isFirst before the request, because
 * showStatusViewPolicy reads it when the observer is built. start subscribes to BuyVipEvent on the
 * main thread and forwards each event to the view.
 */
package com.melrerex.kara.ui.loveme

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.EventObserver
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.net.ApiObserver
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers

class LoveMePersonPresenter : BasePresenter<LoveMePersonContract.View>(),LoveMePersonContract.Presenter {


    /**
     * 性别
     */
    private var mSex: Int = 0

    /**
     * 时间
     */
    private var mTime: Int = 1

    /**
     * 城市
     */
    private var mQueryCity: String? = UserData.getInstance().city

    /**
     * getRefreshData resets this to INITIAL_PAGE, and getLoadMoreData increments it before
     * requesting.
     */
    internal var pageNo = INITIAL_PAGE

    /**
     * True until a response succeeds or a load-more starts; while it is true, a failed request
     * leaves pageNo unchanged.
     */
    internal var isFirst = true

    private fun getLoveMeData() {
        // Sends pageNo as timeMark. Sex, time and city are fixed, with the city taken from
        // UserData when the presenter is created.
        DataManager.getService().getLocalPersons(
                timeMark = pageNo, queryCity = mQueryCity, time = mTime, sex = mSex, queryType = 1).subscribe(
                object : ApiObserver<LocalPersonBean>(this@LoveMePersonPresenter, showStatusViewPolicy()) {
                    override fun doOnSuccess(data: LocalPersonBean, msg: String?) {
                        isFirst = false
                        val dataList = data.persons
                        if (dataList != null && dataList.isNotEmpty()) {
                            // After a refresh pageNo is 1, so the rows replace the list; after one
                            // load-more it is 2, so the rows are appended. An empty page 2 or
                            // later does nothing.
                            if (pageNo <= INITIAL_PAGE) {
                                mView?.getRefreshDataSuccess(dataList)
                            } else {
                                mView?.getLoadMoreDataSuccess(dataList)
                            }
                        } else if (pageNo == INITIAL_PAGE) {
                            mView?.showEmptyView()
                        }
                    }

                    // A failed load-more asks for the same page again on the next pull.
                    override fun onError(e: Throwable) {
                        // If a load-more from page 2 to 3 fails, pageNo returns to 2, so the next
                        // pull requests 3 again.
                        if (!isFirst) pageNo--
                        super.onError(e)
                    }
                }
        )
    }

    override fun getLoadMoreData() {
        // Incremented before the request so getLoveMeData asks for the next page.
        pageNo++
        isFirst = false
        getLoveMeData()
    }

    override fun start() {
        RxBus.getDefault().toObservable(BuyVipEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : EventObserver<BuyVipEvent>(this) {
                    override fun onNext(t: BuyVipEvent) {
                        mView?.payVipSuccess()
                    }
                })
    }

    fun showStatusViewPolicy(): Int {
        // Gives load mode 3 for a first-page load and 0 otherwise.
        return if (isFirst) 3 else 0
    }

    override fun getRefreshData() {
        pageNo = INITIAL_PAGE
        // Set before getLoveMeData because the observer reads isFirst when it is built.
        isFirst = true
        getLoveMeData()
    }


    companion object {
        const val INITIAL_PAGE = 1
    }

}
