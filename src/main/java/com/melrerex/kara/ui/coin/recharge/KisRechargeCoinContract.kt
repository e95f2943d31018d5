/*
 * Declares the two calls the recharge presenter makes on its view, showing the list and refreshing
 * the balance, and the presenter call that loads the list.
 */
package com.melrerex.kara.ui.coin.recharge

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView
import com.melrerex.kara.model.CoinBean

class KisRechargeCoinContract{
    interface View : IBaseView {

        fun showCoinList(data:CoinBean)
        fun refreshMoney()
    }

    interface Presenter : IBasePresenter{
        fun loadCoinList()
    }
}
