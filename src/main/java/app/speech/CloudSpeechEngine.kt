/*
 * Puts the iFlytek cloud synthesizer behind SpeakEngine as one lazily created instance. The
 * constructor registers the app ID and creates the synthesizer, whose init listener later sets
 * initialized or initFailed and reports onInit or onError. speak() reapplies parameters from
 * TtsManager's current config, starts synthesis and arms a 3-second watchdog. Unless onSpeakBegin
 * fires first, the watchdog stops synthesis and reports onError. Every getInstance call replaces
 * the stored callback, so only the latest caller receives events.
 */
package app.speech

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 讯飞云端语音合成引擎
 * 负责创建、播放、停止讯飞云TTS任务
 *
 * @property instance 单例实例
 * @property synthesizer 讯飞云语音合成器
 * @property appId 讯飞应用ID
 * @property callback 语音播放回调
 * @property initialized 标识是否已初始化
 * @property timeoutJob 超时任务
 */
class CloudSpeechEngine private constructor(context: Context) : SpeakEngine {
    companion object {
        private var instance: CloudSpeechEngine? = null
        private const val appId: String = "YOUR_APP_ID"
        /**
         * The context is used only by the call that creates the instance; later calls ignore it
         * and only swap the callback.
         */
        fun getInstance(context: Context, callback: SpeakCallback): CloudSpeechEngine {
            if (instance == null) {
                synchronized(TtsEngine::class.java) {
                    if (instance == null) {
                        instance = CloudSpeechEngine(context)
                    }
                }
            }
            // The callback is set only after the constructor returns, so an init result delivered
            // before this assignment finds a null callback.
            return instance!!.apply { this.callback = callback }
        }

        fun initSdk(context: Context) {
            SpeechUtility.createUtility(context, "appid=$appId")
        }

    }

    private var synthesizer: SpeechSynthesizer?
    private var callback: SpeakCallback? = null
    /**
     * Only the init listener sets this, and nothing resets it; isReady() returns it directly.
     */
    private var initialized = false
    /**
     * Set when the SDK reported a failed init. It never retries, so speak() then reports onError
     * (the caller's cue to use another engine) instead of waiting for an onInit that won't come.
     */
    private var initFailed = false
    /**
     * Holds only the watchdog of the most recent speak() call.
     */
    private var timeoutJob: Job? = null

    init {
        initSdk(context)
        synthesizer = SpeechSynthesizer.createSynthesizer(context, InitListener { code ->
            if (code == ErrorCode.SUCCESS) {
                initialized = true
                callback?.onInit()
            } else {
                initFailed = true
                callback?.onError()
            }
        })
    }

    private fun applyParameters() {
        val config = TtsManager.getConfig()
        synthesizer?.run {
            setParameter(SpeechConstant.PARAMS, null)
            setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            setParameter(SpeechConstant.VOICE_NAME, config.speakerName)   // 设置发音人
            // The config speed, 50 by default, is passed to the SDK as text.
            setParameter(SpeechConstant.SPEED, config.speed.toString())   // 设置合成语速
            setParameter(SpeechConstant.PITCH, (50).toString())   // 设置合成的音调
            setParameter(SpeechConstant.VOLUME, (100).toString()) // 设置合成音量
            setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC.toString()) // 设置播放器音频流类型
            setParameter("request_audio_focus", false.toString())// 设置播放合成音频不打断音乐播放
            setParameter("params", "rdn=3")// 设置数字发音方式
        }
    }

    override fun isReady() = initialized

    override fun speak(text: String) {
        if (!isReady()) {
            // If init failed, the caller gets onError. If init is still pending, the caller gets
            // onNotReady. In both cases the text is dropped, not queued.
            if (initFailed) callback?.onError() else callback?.onNotReady()
            return
        }
        applyParameters()
        // Records whether audio began. The listener sets it, and this call's watchdog reads it.
        var flag = false
        synthesizer?.startSpeaking(text, object : SynthesizerListener {
            override fun onSpeakBegin() {
                flag = true
                // Cancelling here means a started utterance is never reported as a timeout.
                cancelTimeout()
                callback?.onBegin()
            }

            override fun onSpeakPaused() = callback?.onPause() ?: Unit

            override fun onSpeakResumed() = callback?.onResume() ?: Unit
            override fun onBufferProgress(p0: Int, p1: Int, p2: Int, p3: String?) {}
            override fun onSpeakProgress(p0: Int, p1: Int, p2: Int) {}

            // An error reports onError, and otherwise onComplete. Both paths first cancel the
            // watchdog.
            override fun onCompleted(error: SpeechError?) {
                cancelTimeout()
                if (error != null) {
                    Logger2.instance.debug(
                        "LocalSpeakManage",
                        "onCompleted SpeechError = " + error.errorCode + " , desc= " +
                                error.errorDescription
                    )
                    callback?.onError()
                } else
                    callback?.onComplete()
            }

            override fun onEvent(eventType: Int, p1: Int, p2: Int, obj: Bundle?) {
                Logger2.instance.debug(
                    "LocalSpeakManage",
                    "onEvent eventType = $eventType , obj= $obj"
                )
                // 会话 ID 事件
                if (eventType == 20001) {
                    val sid = obj?.getString("session_id")
                    Logger2.instance.debug("LocalSpeakManage", "sessionId = $sid")
                }
            }
        })

        // An older watchdog whose utterance never began would otherwise stop the new utterance and
        // report a false error.
        cancelTimeout()
        // The watchdog waits 3000 ms and acts only if this call's flag is still false.
        timeoutJob = GlobalScope.launch {
            delay(3000)
            if (!flag) {
                Logger2.instance.debug("LocalSpeakManage", "讯飞播报引擎启用超时")
                stopSynthesizer()
                callback?.onError()
            }
        }
    }

    override fun pause() {
        synthesizer?.pauseSpeaking()
    }

    override fun resume() {
        synthesizer?.resumeSpeaking()
    }

    private fun stopSynthesizer() {
        synthesizer?.stopSpeaking()
    }

    /**
     * Cancelling the watchdog keeps a deliberate stop from being reported later as onError.
     */
    override fun stopSpeak() {
        stopSynthesizer()
        cancelTimeout()
    }

    private fun cancelTimeout() {
        // Failures while cancelling are only printed, so stopping always completes.
        try {
            timeoutJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
