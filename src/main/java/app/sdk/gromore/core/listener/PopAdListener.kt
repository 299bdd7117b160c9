package app.sdk.gromore.core.listener

/** What an interstitial ad reports once shown. */
interface PopAdListener {
    fun onAdShow() {}
    fun onAdClose() {}
}
