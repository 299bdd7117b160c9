/*
 * Callbacks for a splash ad; SplashAdLoader.load calls only onError, with NO_FILL.
 */
package app.sdk.gromore.core.listener

/** A splash ad's progress. */
interface AdCallback {
    fun onLoaded()
    fun onReady()
    fun onError(code: Int, msg: String)
    fun onAdClicked()
    fun onAdDismiss()
    fun onAdPresent()
    fun onAdSkip()
}
