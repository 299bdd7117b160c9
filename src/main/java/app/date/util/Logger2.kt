/*
 * Four level-named logging methods that take a nullable tag and a message; every body is empty.
 */
package app.date.util

object Logger2 {

    fun logVerbose(tag: String?, msg: String) {}

    fun logDebug(tag: String?, msg: String) {}

    fun logInfo(tag: String?, msg: String) {}

    fun logError(tag: String?, msg: String) {}
}
