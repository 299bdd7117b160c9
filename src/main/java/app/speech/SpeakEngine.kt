package app.speech

/**
 *  语音处理接口
 */
public interface SpeakEngine {
    /**
     * 是否初始化完毕，引擎是否可用
     * @return Boolean
     */
    fun isReady():Boolean

    /**
     * 开始语音合成
     * @param text 待合成的文本
     */
    fun speak(text: String)

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 恢复播放
     */
    fun resume()

    /**
     * 停止播放
     */
    fun stopSpeak()
}
