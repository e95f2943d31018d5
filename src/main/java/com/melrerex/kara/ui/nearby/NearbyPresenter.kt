/*
 * Presenter for the nearby people list. Paging state lives in pageNo and isFirst: refresh resets
 * to START_PAGE, load-more increments, and both then call getNearbyData, which sends page, city,
 * sex and time filters and a status-view mode. start subscribes to bus events for VIP purchases
 * and list changes. Calling runs getPhoneCallData, then CallTalkCallback, then callUserFor, which
 * builds call info for the view; greeting runs sayHello, then SayHelloCallback.
 */
package com.melrerex.kara.ui.nearby

import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.event.BuyVipEvent
import com.melrerex.kara.event.ListEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.net.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers

class NearbyPresenter : BasePresenter<NearbyContract.View>(), NearbyContract.Presenter {
    private val mTime = 1//数据状态
    private var mSex = 0//性别
    /**
     * Read once when the presenter is created, so later changes to the user's city are not picked
     * up by this presenter.
     */
    private var mQueryCity: String? = UserData.getInstance().city
    internal var pageNo = 1
    internal var isFirst = true
    /**
     * Reads pageNo and isFirst, so both must be set first, as getRefreshData and getLoadMoreData
     * do.
     */
    private fun getNearbyData() {
        DataManager.getService()
                .getLocalPersons(pageNo, mQueryCity, mSex, mTime,-1)
                .subscribe(NearbyPersonsCallback(this, this, showStatusViewPolicy()))

    }

    // mode handed to the list callback: 3 on a fresh load, 0 when paging
    fun showStatusViewPolicy(): Int {
        return if (isFirst) {
            3
        } else {
            0
        }
    }

    override fun start() {
        // VIP events are observed on the main thread; list events have no observeOn, so
        // PersonsObserver runs on whatever thread posts them.
        RxBus.getInstance()
                .toObservable(BuyVipEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshObserver(this, this))
        RxBus.getInstance()
                .toObservable(ListEvent::class.java)
                .subscribe(PersonsObserver(this, this))
    }

    override fun getLoadMoreData() {
        // Incremented before the request, e.g. after a refresh at page 1 this asks for page 2.
        pageNo++
        isFirst = false
        getNearbyData()
    }

    override fun getRefreshData() {
        pageNo = START_PAGE
        isFirst = true
        getNearbyData()
    }

    override fun getPhoneCallData(user: LocalPersonBean.PersonsBean, talkType: Int, isAuto: Int) {
        DataManager.getService()
                .getTalkInfo(user.user_id, talkType, isAuto)
                .subscribe(CallTalkCallback(this, user, this))
    }

    /**
     * Combines the person's profile with the Agora accounts and channel from the talk response
     * into an outgoing voice call for the view.
     */
    internal fun callUserFor(data: TalkBean, user: LocalPersonBean.PersonsBean) {
        //拨打电话
        val userInfo = CallUserInfo()
        userInfo.id = user.user_id
        userInfo.name = user.name
        userInfo.headerUrl = user.head_url
        userInfo.sex = user.sex
        userInfo.age = user.age
        // The city comes from the logged-in user's data, not from the called person.
        userInfo.city = UserData.getInstance().city

        val voiceInfo = SingleVoiceInfo()
        voiceInfo.activeCallAccount = data.agora_user_account
        voiceInfo.calledAccount = data.agora_person_account
        voiceInfo.channelID = data.agora_channel
        voiceInfo.direction = SingleVoiceInfo.Direction.CALL_OUT.value
        voiceInfo.talkType = SingleVoiceInfo.Type.VOICE.value//语音
        // If no view is attached, the call screen is not shown.
        view?.showCallView(voiceInfo, userInfo)
    }

    internal fun submitAgoraStateFor(opType: Int, agoraState: Int, agoraTimestamp: Long, agoraDuration: Int, isAuto: Int) {
        //提交当前的通话状态
        DataManager.getService().submitAgoraState(opType, agoraState, agoraTimestamp, agoraDuration, isAuto).subscribe(AgoraStateCallback(this, this))
    }
    override fun sayHello(person: LocalPersonBean.PersonsBean?,position:Int) {
        // A null person sends no request.
        if (person == null) {
            return
        }
        val sayUid = person.user_id.toString()
        val sayUserSex = person.sex.toString()
        // Position is passed so the result can be mapped back to the tapped row.
        DataManager.getService().sayHello(sayUid, sayUserSex, 1).subscribe(SayHelloCallback(person, this, this, person,position))
    }

    companion object {
        const val START_PAGE = 1//页面开始数
    }
}
