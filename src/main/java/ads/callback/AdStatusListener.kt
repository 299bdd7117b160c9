/*
 * Callback interface through which an ad reports loading, closing and showing.
 */
package ads.callback

interface AdStatusListener {
    /**
     * 成功加载
     */
    fun onAdLoaded()

    fun onAdClosed()

    fun onAdShow()


}
