@file:JvmName("LogUtil")

package app.date.util

// 不输出日志
fun logDebug(tag: String?, msg: String) {
}

// 不输出日志
fun logInfo(tag: String?, msg: String) {
}

// Messages without a tag go to the app's logger, which drops them unless debug is on.
fun logInfo(msg: String) {
    app.speech.Logger2.info("Weather", msg)
}

fun logError(msg: String) {
    app.speech.Logger2.error("Weather", msg)
}
