package com.melrerex.kara.ui.user

import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.ui.PeopleTestSupport.signInAs
import com.melrerex.kara.ui.PeopleTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCenterPresenterTest {

    /** Records what the presenter hands to the feed. */
    private class FeedView : UserCenterContract.View, IBaseView by (java.lang.reflect.Proxy.newProxyInstance(
            IBaseView::class.java.classLoader, arrayOf(IBaseView::class.java)) { _, _, _ -> null } as IBaseView) {
        var persons: LocalPersonBean? = null
        var shown: ViewUserInfoBean? = null
        var greeted: SayHelloBean? = null
        override fun callVoice(singleVoiceInfo: SingleVoiceInfo, callUser: CallUserInfo) {}
        override fun showEmptyLocalPersons() {}
        override fun showLocalPersons(bean: LocalPersonBean) { persons = bean }
        override fun showMoreLocalPersons(bean: LocalPersonBean) { persons = bean }
        override fun showUserInfo(userInfo: ViewUserInfoBean) { shown = userInfo }
        override fun onGreetSuccess(bean: SayHelloBean) { greeted = bean }
        override fun refreshBottomButtonStatus(hideCallVoiceButton: Boolean) {}
    }

    @Test
    fun feedListsPeopleShowsOneAndLikesIt() {
        val server = signInAs(10001)
        val view = FeedView()
        val presenter = UserCenterPresenter()
        presenter.attachView(view)

        presenter.refresh()
        waitUntil { view.persons != null }
        val first = view.persons!!.persons[0]
        assertTrue(view.persons!!.persons.none { it.user_id == 10001L })

        presenter.getUserInfo(first.user_id)
        waitUntil { view.shown != null }
        assertEquals(first.name, view.shown!!.user.name)

        presenter.greet(first.user_id, first.sex, 1)
        waitUntil { view.greeted != null }
        assertTrue(server.store().greeted(10001, first.user_id))
    }
}
