package com.live.thirdlibrary.net.bean

/**
 * One status layer: code 0 means OK.
 */
class BaseResponseByCode<T> {
    var code = -1
    var msg = ""
    var data: T? = null
}
