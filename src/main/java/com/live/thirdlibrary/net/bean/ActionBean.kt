package com.live.thirdlibrary.net.bean

/**
 * Loading state posted by a ViewModel: 0 done, 666 custom panel, anything else an error with msg.
 */
class ActionBean {
    var code = 0
    var msg = ""
}
