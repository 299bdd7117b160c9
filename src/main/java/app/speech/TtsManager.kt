/*
 * Holds the process-wide speech settings that TtsEngine reads, plus the debug flag and the
 * application context. Each getter and setter builds the default SpeakConfig on first use, so they
 * work before init.
 */
package app.speech

import android.annotation.SuppressLint
import android.content.Context

/**
 * Silences the lint check for a static Context field; only the application context is stored
 * there.
 */
@SuppressLint("StaticFieldLeak")
object TtsManager {
    private var config: SpeakConfig? = null
    var initialized = false
    var debugMode = false
    var appContext: Context? = null

    // 获取当前配置
    fun getConfig(): SpeakConfig {
        if (config == null) {
            config = createConfig()
        }
        return config!!
    }

    // 设置语速
    fun setSpeed(speed: Int) {
        if (config == null) {
            config = createConfig()
        }
        config!!.speed = speed
    }

    // 设置音量
    fun setVolume(volume: Float) {
        if (config == null) {
            config = createConfig()
        }
        config!!.volume = volume
    }

    // 设置播音员
    fun setSpeaker(speaker: String) {
        if (config == null) {
            config = createConfig()
        }
        config!!.speakerName = speaker
    }

    // 设置音乐模式
    fun setMusicMode(music: Boolean) {
        if (config == null) {
            config = createConfig()
        }
        config!!.enabled = music
    }

    // 设置语音资源ID
    fun setVoiceResId(resId: Int) {
        if (config == null) {
            config = createConfig()
        }
        config!!.bgmResId = resId
    }

    /**
     * A non-null config replaces the current one and discards changes made through the setters;
     * null keeps it. The debug flag is also passed to Logger2.
     */
    fun init(context: Context, isDebug: Boolean, config: SpeakConfig?) {
        this.debugMode = isDebug
        this.initialized = true
        this.appContext = context.applicationContext
        Logger2.setDebug(isDebug)
        if (config != null) {
            this.config = config
        }
    }

    // 创建配置对象
    private fun createConfig(): SpeakConfig {
        // The defaults are speaker x3_yezi, speed 50 (rate 1.0 in TtsEngine) and enabled false.
        return SpeakConfig.Builder()
            .speaker("x3_yezi")
            .speed(50)
            .enabled(false)
            .build()
    }

}
