/*
 * Login observer that adds nothing to how BaseObserver handles a BaseResponse.
 */
package com.melrerex.kara.ui.splash

import com.melrerex.kara.net.BaseResponse
import com.melrerex.kara.util.BaseObserver

class LoginSubscriber : BaseObserver<BaseResponse>()
