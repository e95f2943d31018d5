/*
 * Contract between the nearby screen and its presenter: the presenter fetches pages of people,
 * greets and requests call data, and the view shows or appends people, the empty state, the
 * greeting result and the call screen.
 */
package com.melrerex.kara.ui.nearby

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.message.voice.SingleVoiceInfo
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.SayHelloBean

class NearbyContract {
    interface View : IBaseView {
        fun showNearbyPersons(persons: List<LocalPersonBean.PersonsBean>)
        fun appendNearbyPersons(persons: List<LocalPersonBean.PersonsBean>)
        fun showCallTime(countDown: Long)
        fun finishLoadMore()
        fun getRefreshData()
        fun showEmpty()
        /**
         * Position and personId let the view update the exact row that was greeted.
         */
        fun showSayHelloResult(position: Int, result: SayHelloBean, personId: Long)
        fun showCallView(voiceInfo: SingleVoiceInfo, userInfo: CallUserInfo)
    }

    /**
     * getRefreshData restarts from the first page; getLoadMoreData requests the next one.
     */
    interface Presenter : IBasePresenter {
        fun getRefreshData()
        fun getLoadMoreData()
        fun sayHello(bean: LocalPersonBean.PersonsBean?, position: Int)
        /**
         * talkType and isAuto are passed unchanged to getTalkInfo by NearbyPresenter.
         */
        fun getPhoneCallData(person: LocalPersonBean.PersonsBean, talkType: Int, isAuto: Int)
    }
}
