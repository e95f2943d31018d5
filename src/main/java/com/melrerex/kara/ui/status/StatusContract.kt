package com.melrerex.kara.ui.status

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.StatusBean

/**
 * Position arguments index the adapter list, so the view can update a single row.
 */
interface StatusContract {
    interface StatusView : IBaseView {
        fun showStatus(statusBean: StatusBean)
        fun showMoreStatus(statusBean: StatusBean)
        fun showError()
        fun showSayHello(position: Int, sayHelloBean: SayHelloBean)
        fun showZanResult(position:Int)
        /**
         * Event callbacks carry a user id or a dynamic id, not a position, so the view must find
         * the matching rows itself.
         */
        fun onReceiveSayHelloEvent(userId:Long)
        fun onReceiveZanEvent(dynamicId: Long)
    }

    interface StatusPresenter : IBasePresenter {
        fun refresh()
        fun loadMore()
        fun sayHello(position: Int, userId: Long, sex: Int, helloStep: Int)
        fun zan(position: Int, dynamicId:Long)
    }
}
