package app.date.util

// 不输出日志
fun logDebug(tag: String?, msg: String) {
}

// 不输出日志
fun logInfo(tag: String?, msg: String) {
}
