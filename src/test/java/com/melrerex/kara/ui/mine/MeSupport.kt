/*
 * Shared setup for the Me screen tests: login registers a user and copies the session into
 * UserData, and the other helpers read that user back or drain the main looper. login must run
 * first, because it installs the trampoline schedulers that let userInfo read its answer
 * synchronously.
 */
package com.melrerex.kara.ui.mine

import android.os.Looper
import com.melrerex.kara.app.UserData
import com.melrerex.kara.model.LoginBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.DataManager
import com.melrerex.kara.ui.UiKit
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** For the Me tests: requests answered in place, and a freshly registered user. */
object MeSupport {
    /** Registers through /regist and keeps the session in UserData (SessionManager.login's part that the screens read). */
    fun login(name: String, sex: Int = 0): LoginBean {
        // Evaluated only for the side effect of accessing the property; the value is discarded.
        UiKit.backend
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        var bean: LoginBean? = null
        // With both schedulers on the trampoline, the subscription delivers before subscribe
        // returns, so bean is already set on the next line; otherwise bean!! would throw.
        DataManager.getService().oneKeyRegister(name, sex, "25").subscribe { bean = it }
        UserData.getInstance().apply {
            token = bean!!.token
            userId = bean!!.user.user_id
            this.name = bean!!.user.name
            this.sex = bean!!.user.sex
        }
        return bean!!
    }

    fun userInfo(): ViewUserInfoBean {
        var info: ViewUserInfoBean? = null
        DataManager.getService().getUserInfo(UserData.getInstance().userId).subscribe { info = it }
        return info!!
    }

    fun user() = UiKit.backend.store().userById(UserData.getInstance().userId)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
}
