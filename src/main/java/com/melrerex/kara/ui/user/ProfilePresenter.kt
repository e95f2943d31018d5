/*
 * Presenter for another user's profile: each call sends a DataManager request whose callback
 * forwards the response to the OtherUserCenterContract view.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.net.DataManager

/**
 * 其他用户个人信息页Presenter
 */
class ProfilePresenter : BasePresenter<OtherUserCenterContract.View>(), OtherUserCenterContract.Presenter {
    /**
     * 给用户发打招呼消息
     */
    override fun greetUser(userId: Long, sex: Int, helloStep: Int) {
        // The user id and sex go out as strings; SayHelloCallback reports the reply through
        // onGreetSuccess.
        DataManager.getService().sayHello(userId.toString(), sex.toString(), helloStep).subscribe(SayHelloCallback(this, this))
    }

    /**
     * 加载用户信息
     */
    override fun loadUserInfo(userId: Long) {
        DataManager.getService().getUserInfo(userId).subscribe(ProfileInfoCallback(this, this))
    }
}
