package app.sdk.gromore.core.listener

/** The end of a load: success, finished, or an error. */
interface LoadCallback {
    fun onSuccess()
    fun onEnd()
    fun onError(code: Int, msg: String)
}
