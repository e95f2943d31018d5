/*
 * Message screen contracts that add no members to the base view and presenter interfaces.
 */
package com.melrerex.kara.ui.message

import com.melrerex.kara.base.IBasePresenter
import com.melrerex.kara.base.IBaseView

interface MessageContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter
}
