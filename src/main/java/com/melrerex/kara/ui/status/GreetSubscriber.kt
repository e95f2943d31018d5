/*
 * Handles a successful greeting request from the feed by passing the response and its row position
 * to the view.
 */
package com.melrerex.kara.ui.status

import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.net.ApiObserver

class GreetSubscriber(private val presenter: StatusPresenter, private val position: Int) : ApiObserver<SayHelloBean>(presenter) {

    override fun onSuccess(t: SayHelloBean, msg: String?) {
        presenter.view?.showSayHello(position, t)
    }
}
