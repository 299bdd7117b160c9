package com.live.thirdlibrary.net.bean

/**
 * Two status layers: ret (200 = OK) and msg here, then code (0 = OK) and msg inside data.
 */
class BaseResponse<T> {
    var ret = 0
    var msg = ""
    var data: DataBean<T>? = null

    class DataBean<T> {
        var code = -1
        var msg = ""
        var data: T? = null
    }
}
