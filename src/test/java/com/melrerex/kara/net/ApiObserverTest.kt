/*
 * Drives ApiObserver with one parsed response under each status-view policy and compares the
 * recorded sequence of view calls. View writes every call into calls in order. run() subscribes
 * the observer, delivers a response whose msg is "m" plus ret, and returns that trace.
 */
package com.melrerex.kara.net

import com.google.gson.Gson
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.base.IBaseView
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiObserverTest {

    private class View : IBaseView {
        val calls = ArrayList<String>()
        override fun shortToast(content: String) { calls += "toast:$content" }
        override fun longToast(content: String) { calls += "long:$content" }
        override fun setLoadingView(isShow: Boolean) { calls += "loading:$isShow" }
        override fun setNoDataView(isShow: Boolean) { calls += "empty:$isShow" }
        override fun setLoadFailedView(isShow: Boolean) { calls += "failed:$isShow" }
        override fun detachView() { calls += "detach" }
    }

    private fun run(ret: Int, policy: Int): List<String> {
        val view = View()
        val presenter = BasePresenter<IBaseView>().apply { attachView(view) }
        val observer = object : ApiObserver<BaseResponse>(presenter, policy) {
            override fun doOnSuccess(data: BaseResponse, msg: String?) { view.calls += "success:$msg" }
        }
        observer.onSubscribe(Disposables.empty())
        observer.onNext(Gson().fromJson("{\"ret\":$ret,\"msg\":\"m$ret\"}", BaseResponse::class.java))
        return view.calls
    }

    @Test
    fun retZeroIsSuccessAndClearsTheStatusViewsThePolicyShows() {
        // With POLICY_LOADING, subscribing shows the loading view and the response hides it before
        // success. POLICY_LOAD_FAILED shows nothing on subscribe and only hides the failed view.
        assertEquals(listOf("loading:true", "loading:false", "success:m0"), run(0, ApiObserver.POLICY_LOADING))
        assertEquals(listOf("failed:false", "success:m0"), run(0, ApiObserver.POLICY_LOAD_FAILED))
    }

    @Test
    fun anOtherRetIsAFailureShownAsToastOrFailedView() {
        // A failure with ret 3 skips doOnSuccess under both policies. Under POLICY_LOADING the msg
        // is toasted after loading ends; under POLICY_LOAD_FAILED the failed view is shown
        // instead.
        assertEquals(listOf("loading:true", "loading:false", "toast:m3"), run(3, ApiObserver.POLICY_LOADING))
        assertEquals(listOf("failed:false", "failed:true"), run(3, ApiObserver.POLICY_LOAD_FAILED))
    }
}
