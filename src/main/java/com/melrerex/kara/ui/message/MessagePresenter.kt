/*
 * Message screen presenter with no behaviour of its own beyond BasePresenter.
 */
package com.melrerex.kara.ui.message

import com.melrerex.kara.base.BasePresenter

class MessagePresenter : BasePresenter<MessageContract.View>(), MessageContract.Presenter
