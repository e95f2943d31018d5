package com.melrerex.kara.net

typealias BaseBean = BaseResponse

open class BaseResponse {
    val ret = -1
    val msg: String? = ""
}
