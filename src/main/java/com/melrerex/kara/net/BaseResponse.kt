/*
 * Base reply model: ret starts at -1 and msg at an empty string.
 */
package com.melrerex.kara.net

open class BaseResponse {
    val ret = -1
    val msg: String? = ""
}
