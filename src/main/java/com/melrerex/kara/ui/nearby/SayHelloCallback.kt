/*
 * After a successful hello request, marks the listed person as greeted and hands the result to the
 * view.
 */
package com.melrerex.kara.ui.nearby

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.net.ApiObserver

class SayHelloCallback(
    private val greetedPerson: LocalPersonBean.PersonsBean,
    basePresenter: BasePresenter<*>,
    private val presenter: NearbyPresenter,
    private val listedPerson: LocalPersonBean.PersonsBean,
    private val position: Int
) : ApiObserver<SayHelloBean>(basePresenter) {

    override fun onSuccess(data: SayHelloBean, message: String?) {
        // The flag goes on listedPerson, while the view receives greetedPerson's user_id and the
        // row index position.
        listedPerson.hello_status = 1
        presenter.view?.showSayHelloResult(position, data, greetedPerson.user_id)
    }
}
