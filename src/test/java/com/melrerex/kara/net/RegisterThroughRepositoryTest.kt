package com.melrerex.kara.net

import backend.BackendServer
import com.melrerex.kara.app.SessionManager
import com.melrerex.kara.model.LoginBean
import com.melrerex.kara.model.SignBean
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterThroughRepositoryTest {

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theRegisteredAccountsTokenCarriesTheNextCall() {
        val backend = BackendServer.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }

        var login: LoginBean? = null
        DataManager.getService().akeyRegister("Ravi", 1, "1998-01-01").subscribe { login = it }
        val account = backend.store().userByToken(login!!.token)
        assertEquals(login!!.user.user_id, account.get("user_id").asLong)
        assertEquals("Ravi", account.get("name").asString)
        assertEquals(1, account.get("sex").asInt)

        SessionManager.login(login!!)
        var sign: SignBean? = null
        DataManager.getService().sign().subscribe { sign = it }
        assertEquals(0, sign!!.ret)
        // The sign-in reward went to the registered account, found by the token the request carried.
        assertEquals(sign!!.gift.giftnum.toDouble(), account.get("fcoin").asDouble, 0.0)
    }
}
