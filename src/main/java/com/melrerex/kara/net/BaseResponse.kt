package com.melrerex.kara.net

class BaseResponse {
    val ret = -1
    val msg: String? = ""
}
