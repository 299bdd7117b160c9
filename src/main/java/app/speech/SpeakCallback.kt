package app.speech

/**
 * 语音播放回调
 */
interface SpeakCallback {
    /**
     * 初始化回调
     */
    fun onInit()

    /**
     * 播放完成回调
     */
    fun onComplete()

    /**
     * 播放出错回调
     */
    fun onError()

    /**
     * 播放未就绪回调
     */
    fun onNotReady()

    /**
     * 播放开始回调
     */
    fun onBegin()

    /**
     * 播放暂停回调
     */
    fun onPause()

    /**
     * 播放恢复回调
     */
    fun onResume()
}
