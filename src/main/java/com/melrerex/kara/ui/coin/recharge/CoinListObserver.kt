/*
 * Handles the coin-list response by marking only the first pay tag as selected, then passing the
 * whole CoinBean to the presenter's view, or doing nothing when no view is attached.
 */
package com.melrerex.kara.ui.coin.recharge

import com.melrerex.kara.base.BasePresenter
import com.melrerex.kara.model.CoinBean
import com.melrerex.kara.net.ApiObserver

class CoinListObserver (private val presenter: KisRechargeCoinPresenter, basePresenter: BasePresenter<*>)
    : ApiObserver<CoinBean>(basePresenter) {

    override fun onSuccess(data: CoinBean, msg: String?) {
        data.apply {
            // For example, three tags become true, false, false. An empty list leaves nothing
            // selected.
            pay_tag.forEachIndexed { index, payTagBean -> payTagBean.isSelect = index==0 }
            presenter.view?.showCoinList(this)
        }
    }
}
