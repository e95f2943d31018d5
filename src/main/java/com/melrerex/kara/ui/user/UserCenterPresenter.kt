/*
 * Presenter for the user-center screen, driving the paged local-user list and the actions on a
 * shown user: loading the profile, greeting, checking local chat and voice calls. Each request
 * goes through DataManager to a dedicated callback, which reads or writes the presenter's pageNo,
 * isFirst or userInfo and then calls the view. getUserInfo must store userInfo before callUser can
 * build a call, and pageNo is shared by the paging methods and LocalPersonCallback.
 */
package com.melrerex.kara.ui.user

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.net.DataManager

/**
 * 用户个人列表页Presenter
 */
class UserCenterPresenter : BasePresenter<UserCenterContract.View>(), UserCenterContract.Presenter {

    /**
     * 当前页码
     */
    internal var pageNo = DEFAULT_PAGE

    /**
     * 用户信息
     */
    internal var userInfo: ViewUserInfoBean? = null

    /**
     * 查询城市
     */
    private var mQueryCity = UserData.getInstance().city

    /**
     * 性别
     */
    private var mSex = 2

    /**
     * 时间
     */
    private var mTime = 0

    /**
     * 是否首次加载
     */
    internal var isFirst = true

    /**
     * 加载下一页
     */
    override fun loadMore() {
        // Incremented before the request; if that page comes back empty, LocalPersonCallback calls
        // refresh and the list restarts at page 0.
        pageNo++
        getLocalUserList()
    }

    override fun refresh() {
        pageNo = DEFAULT_PAGE
        getLocalUserList()
    }

    override fun getLocalUserList() {
        // The filters keep their initial values, with city from UserData, sex 2 and time 0,
        // because this class never reassigns them; the final -1 is passed as given.
        DataManager.getService().getLocalPersons(pageNo, mQueryCity, mSex, mTime, -1).subscribe(LocalPersonCallback(this, this, showStatusViewPolicy()))
    }

    /**
     * 首次加载时显示加载动画
     */
    fun showStatusViewPolicy(): Int {
        // Returns 3 until LocalPersonCallback clears isFirst and 0 afterwards; the value becomes
        // the ApiObserver policy.
        return if (isFirst) 3 else 0
    }

    /**
     * 检查用户信息本地是否有聊天记录
     */
    override fun checkLocalMessage(userId: Long) {
        // Looks up the latest local messages with this user through RongIMUtils, and
        // RongMessageCallback turns them into the bottom-button state.
        RongIMUtils.getLatestMsg(userId.toString(), 2, RongMessageCallback(this))
    }

    /**
     * 拉取用户信息
     */
    override fun getUserInfo(userId: Long) {
        // UserInfoCallback stores the response in userInfo, which callUser needs later.
        DataManager.getService().getUserInfo(userId).subscribe(UserInfoCallback(this, this))
    }

    /**
     * 打招呼
     */
    override fun greet(userId: Long, sex: Int, helloStep: Int) {
        DataManager.getService().sayHello(userId.toString(), sex.toString(), helloStep).subscribe(SayHelloStatusCallback(this, this))
    }

    override fun getTalkInfo(targetId: String, talkType: Int, isAuto: Int) {
        // targetId is parsed with toLong, so a non-numeric id throws NumberFormatException before
        // any request is sent.
        DataManager.getService().getTalkInfo(targetId.toLong(), talkType, isAuto).subscribe(TalkCallback(this, this))
    }

    /**
     * 发起语音通话
     */
    internal fun callUser(bean: TalkBean) {
        // Does nothing until getUserInfo has stored a user; the call target comes from that cached
        // profile, and the Agora accounts and channel come from the TalkBean.
        userInfo?.user?.let {
            val user = CallUserInfo()
            user.id = it.user_id
            user.name = it.name
            user.headerUrl = it.head_url
            user.sex = it.sex
            user.age = it.age
            user.city = it.city

            val singleVoiceInfo = SingleVoiceInfo()
            singleVoiceInfo.activeCallAccount = bean.agora_user_account
            singleVoiceInfo.calledAccount = bean.agora_person_account
            singleVoiceInfo.channelID = bean.agora_channel
            // Marked as an outgoing voice call, the same VOICE type that CallVoiceDialogListener
            // requests.
            singleVoiceInfo.direction = SingleVoiceInfo.Direction.CALL_OUT.value
            singleVoiceInfo.talkType = SingleVoiceInfo.Type.VOICE.value

            view?.callVoice(singleVoiceInfo, user)
        }
    }

    /**
     * 上报agora语音通话状态
     */
    internal fun submitAgoraState(opType: Int, agoraState: Int, agoraTimestamp: Long, agoraDuration: Int, isAuto: Int) {
        DataManager.getService().submitAgoraState(opType, agoraState, agoraTimestamp, agoraDuration, isAuto).subscribe(AgoraStateCallback(this, this))
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
