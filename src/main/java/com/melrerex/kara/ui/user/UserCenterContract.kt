/*
 * Declares the contract between the user-center screen and UserCenterPresenter: the presenter
 * requests profiles, greetings, call info and pages of local users, and the view receives each
 * result through its own callback.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.ViewUserInfoBean

/**
 * 用户个人信息页Contract(约定View和Presenter行为)
 */
class UserCenterContract {
    interface Presenter : IBasePresenter {
        /**
         * 获取用户信息
         */
        fun getUserInfo(userId: Long)

        /**
         * 向用户发打招呼消息
         */
        fun greet(userId: Long, sex: Int, helloStep: Int)

        /**
         * 获取语音通话信息
         */
        fun getTalkInfo(targetId: String, talkType: Int, isAuto: Int)

        /**
         * 查询本地消息
         */
        fun checkLocalMessage(userId: Long)

        /**
         * In UserCenterPresenter, loadMore advances pageNo, refresh resets it to 0, and
         * getLocalUserList fetches whichever page is current.
         */
        fun loadMore()
        fun refresh()
        fun getLocalUserList()
    }

    interface View : IBaseView {
        /**
         * 获取到语音通话信息后发起语音通话
         */
        fun callVoice(singleVoiceInfo: SingleVoiceInfo, callUser: CallUserInfo)
        /**
         * LocalPersonCallback calls the empty state when page 0 has no rows, the replacing list
         * for page 0, and appended rows for later pages.
         */
        fun showEmptyLocalPersons()
        fun showLocalPersons(bean: LocalPersonBean)
        fun showMoreLocalPersons(bean: LocalPersonBean)
        fun showUserInfo(userInfo: ViewUserInfoBean)
        fun onGreetSuccess(bean: SayHelloBean)
        /**
         * RongMessageCallback passes false only when the sole local message is the user's own
         * greeting.
         */
        fun refreshBottomButtonStatus(canChat: Boolean)
    }
}
