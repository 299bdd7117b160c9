package app.sdk.gromore.core.listener

/** A pop-up splash ad's progress. */
interface AdStateListener {
    fun onStart()
    fun onFinish()
    fun onSkip()
    fun onComplete()
    fun onFail(code: Int, msg: String)
    fun onReady()
}
