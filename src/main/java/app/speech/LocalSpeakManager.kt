/*
 * Plays text through one speech engine at a time, either the system engine or a cloud engine.
 * Immediate text starts right away. Queued text is collected in a buffer that a main-looper
 * handler flushes 500 ms after the last queued call. Text that arrives while something is playing
 * waits in pendingText until the engine reports init or completion. The public calls and the
 * engine callbacks, which post their work to the main dispatcher, all read and write the same
 * fields: speaking, current text and type, buffer, pending text and listeners. Background music
 * and audio focus follow the engine's begin, pause, resume, error and complete events.
 */
package app.speech

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocalSpeakManager {

    const val TAG = "LocalSpeakManage"
    const val ENGINE_AUTO = 0
    const val ENGINE_SYSTEM = 1
    const val ENGINE_THIRD_PARTY = 2
    const val TYPE_QUEUED = 1
    const val TYPE_IMMEDIATE = 2
    const val PRIORITY_NORMAL = 1
    /**
     * Created lazily by the first speak call, then replaced by startSpeak on every playback.
     */
    private var currentEngine: SpeakEngine? = null

    var currentType = -1
    var currentPage = ""
    var currentText: String? = null
    var ttsListener: SpeechEvents? = null
    /**
     * Overwritten by each queueSpeak call; onError switches ENGINE_AUTO to ENGINE_SYSTEM, and
     * pause/resume do nothing while it is ENGINE_SYSTEM.
     */
    private var engineType = ENGINE_AUTO

    // 正在播报
    var speaking = false

    // 缓冲内容收集定时任务
    var mHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Message 1 is the only message posted, so repeated queued calls under 500 ms apart
        // produce a single flush.
        if (it.what == 1) {
            flushBufferedText()
        }
        true
    })

    // 缓冲的播放内容
    var bufferedText = ""

    // 待播的内容
    var pendingText = ""
    /**
     * -1 means no pending text type.
     */
    var pendingType = -1
    var pendingListener: SpeechEvents? = null
    var audioManager: AudioManager? = null

    /**
     * 创建播报引擎
     */
    private fun createEngine(context: Context, engineType: Int): SpeakEngine {
        // The AudioManager is looked up once and reused; if the lookup fails it stays null, and
        // the focus calls become no-ops through their safe calls.
        if (audioManager == null) {
            try {
                audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any value other than ENGINE_SYSTEM, including ENGINE_AUTO, selects the cloud engine;
        // both engines report to the same engineCallback.
        return if (engineType == ENGINE_SYSTEM) {
            Logger2.debug(TAG, "使用系统tts引擎")
            TtsEngine.get(context, engineCallback)
        } else {
            Logger2.debug(TAG, "使用讯飞tts引擎")
            CloudSpeechEngine.getInstance(context, engineCallback)
        }
    }

    /**
     * 缓存播报内容
     */
    @Synchronized
    fun speak(
        text: String, type: Int,
        page: String, ttsListener: SpeechEvents? = null,
        engineType: Int
    ) {
        Logger2.debug(TAG, "收到待播报文案：$text")
        // Text is dropped, not buffered, until TtsManager reports initialized; appContext is then
        // assumed non-null.
        if (!TtsManager.initialized) {
            Logger2.debug(TAG, "还未初始化SDK，无法播报")
            return
        }
        if (currentEngine == null) {
            val context = TtsManager.appContext!!
            currentEngine = createEngine(context, engineType)
        }
        queueSpeak(text, type, page, engineType, ttsListener)
    }

    /**
     * 缓存播报内容
     */
    private fun queueSpeak(
        text: String, type: Int, page: String,
        engineType: Int, ttsListener: SpeechEvents?
    ) {
        // 停止播报定时任务
        mHandler.removeMessages(1)
        // Example: while immediate "A" plays, immediate "A" again stops playback and returns,
        // while immediate "B" stops "A" and then plays "B".
        if (speaking) {
            if (currentType == TYPE_IMMEDIATE && type == TYPE_IMMEDIATE) {
                if (text == currentText) {
                    // 若两次点击的是相同文本，则停止播报
                    stopAll()
                    Logger2.debug(TAG, "两次点击相同文本，停止播报")
                    return
                }
            }
            // Only a queued text arriving during queued playback leaves the current speech
            // running.
            if (currentType != TYPE_QUEUED || type != TYPE_QUEUED) {
                // 除当前与新的均为队列内容外，停止当前播报
                stopAll()
                currentText = null
                currentType = -1
                speaking = false
            }
        }
        currentPage = page
        this.engineType = engineType
        // Example: queued "a" then "b" within 500 ms leaves bufferedText "ab", which is flushed
        // once.
        if (type != TYPE_IMMEDIATE) {
            // 当要播报的类型是队列消息，则等待500毫秒，然后收集数据播报
            bufferedText += text
            // Only the most recent listener is kept for the whole buffered batch.
            pendingListener = ttsListener
            mHandler.sendEmptyMessageDelayed(1, 500)
        } else {
            // 当要播报的类型是立即播报的消息，则直接播报
            startSpeak(text, type, ttsListener)
        }
    }

    /**
     * 收集缓存的文案播放
     */
    private fun flushBufferedText() {
        if (!TextUtils.isEmpty(bufferedText)) {
            // While speaking, the buffer moves into pendingText for speakBuffered to play on
            // completion; otherwise it plays right away.
            if (speaking) {
                //正在播报
                if (currentType == TYPE_QUEUED) {
                    //播报的是类似消息队列形式的文案，播放完成后进行播放
                    //本次要播报的也是队列类型的文案
                    if (!(!TextUtils.isEmpty(pendingText) && pendingType == TYPE_QUEUED)) {
                        //暂存区没有要播报的文案，将要播的文案暂存
                        pendingText = bufferedText
                        pendingType = TYPE_QUEUED
                    } else {
                        //追加文案
                        pendingText += bufferedText
                    }
                } else {
                    //将要播的文案暂存
                    pendingText = bufferedText
                    pendingType = TYPE_QUEUED
                }
                bufferedText = ""
            } else {
                //当前没有在播，直接播报
                pendingText = bufferedText
                pendingType = TYPE_QUEUED
                // startSpeak always returns true, so the pending fields are always cleared here.
                if (startSpeak(pendingText, pendingType, pendingListener)) {
                    pendingText = ""
                    pendingListener = null
                }
                bufferedText = ""
            }
        }
    }

    /**
     * 播放缓存的文案
     */
    private fun speakBuffered() {
        // Runs on the main dispatcher from onInit and onComplete, after the engine is ready or
        // idle.
        if (!TextUtils.isEmpty(pendingText)) {
            if (startSpeak(pendingText, pendingType, pendingListener)) {
                pendingText = ""
                pendingType = -1
                pendingListener = null
            }
        }
    }

    /**
     * 发起播报
     */
    private fun startSpeak(text: String, type: Int, ttsListener: SpeechEvents?): Boolean {
        // The engine is stopped and taken again from createEngine, so an engineType changed by
        // onError applies to this playback.
        currentEngine?.stopSpeak()
        currentEngine = createEngine(TtsManager.appContext!!, engineType)
        // Pending is cleared before speaking so the same text is not replayed by speakBuffered.
        pendingText = ""
        pendingType = -1
        this.ttsListener = ttsListener
        // speaking is set before the engine's onBegin, so calls arriving in between already see
        // playback in progress.
        speaking = true
        currentText = text
        currentType = type
        Logger2.debug(TAG, "向三方发起播放申请：$text")
        currentEngine?.speak(text)
        return true
    }

    /**
     * 获取音频焦点，以便和其它播报混音
     */
    private fun requestAudioFocus() {
        // Focus is requested only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(audioFocusListener)
                .setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .build()
            audioManager?.requestAudioFocus(request)
        }
    }

    /**
     * 监听音频焦点变化
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { it ->
    }

    /**
     * 播报引擎状态回调
     */
    private val engineCallback = object : SpeakCallback {
        // Plays any text saved by onNotReady once the engine finishes initializing.
        override fun onInit() {
            Logger2.debug(TAG, "播报引擎初始化成功")
            GlobalScope.launch(Dispatchers.Main) {
                speakBuffered()
            }
        }

        override fun onBegin() {
            Logger2.debug(TAG, "开始播报")
            speaking = true
            GlobalScope.launch(Dispatchers.Main) {
                BackgroundMusicPlayer.play()
                ttsListener?.onStart()
                requestAudioFocus()
            }
        }

        override fun onPause() {
            Logger2.debug(TAG, "播报暂停")
            GlobalScope.launch(Dispatchers.Main) {
                ttsListener?.onInit()
                releaseAudioFocus()
            }
            // speaking is cleared immediately, before the posted main-thread work runs.
            speaking = false
        }

        override fun onResume() {
            Logger2.debug(TAG, "恢复播报")
            speaking = true
            GlobalScope.launch(Dispatchers.Main) {
                BackgroundMusicPlayer.resume()
                ttsListener?.onStart()
                requestAudioFocus()
            }
        }

        override fun onError() {
            Logger2.debug(TAG, "播报失败")
            speaking = false
            GlobalScope.launch(Dispatchers.Main) {
                releaseAudioFocus()
                // Falls back at most once: after the switch engineType is ENGINE_SYSTEM, so a
                // further error reaches the else branch.
                if (engineType == ENGINE_AUTO) {
                    // 转用系统tts引擎进行播报
                    Logger2.debug(TAG, "转用系统tts引擎进行播报")
                    engineType = ENGINE_SYSTEM
                    startSpeak(currentText.toString(), currentType, ttsListener)
                } else {
                    BackgroundMusicPlayer.release()
                    ttsListener?.onError()
                }
            }
        }

        // The current text, type and listener are copied to pending so that onInit replays them.
        override fun onNotReady() {
            // 还没准备好，等待后自动播报
            Logger2.debug(TAG, "播报引擎还没初始化完成，等待...")
            pendingListener = ttsListener
            pendingText = currentText.toString()
            pendingType = currentType
            speaking = false
        }

        // Completion notifies the listener, releases focus, then starts any pending text.
        override fun onComplete() {
            Logger2.debug(TAG, "播报完成")
            speaking = false
            GlobalScope.launch(Dispatchers.Main) {
                BackgroundMusicPlayer.release()
                ttsListener?.onDone()
                ttsListener?.onStop()
                //播报完成，释放音频焦点
                releaseAudioFocus()
                // 播放待播的内容
                speakBuffered()
            }
        }
    }

    /**
     * 释放音频焦点
     */
    private fun releaseAudioFocus() {
        // The same listener passed to requestAudioFocus identifies the focus to abandon.
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    /**
     * 停止播报
     */
    fun stop() {
        // Clears buffer and pending as well; stopAll alone, as used by queueSpeak, keeps them.
        clearQueued()
        stopAll()
    }

    /**
     * 清除缓冲和待播的内容
     */
    private fun clearQueued() {
        mHandler.removeMessages(1)
        bufferedText = ""
        pendingText = ""
        pendingType = -1
        pendingListener = null
    }

    /**
     * 暂停播报
     */
    fun pauseSpeak() {
        // Pause and resume apply only to non-system engines.
        if (engineType != ENGINE_SYSTEM) {
            currentEngine?.pause()
            releaseAudioFocus()
            BackgroundMusicPlayer.pause()
        }
    }

    /**
     * 恢复播报
     */
    fun resumeSpeak() {
        if (engineType != ENGINE_SYSTEM) {
            currentEngine?.resume()
            requestAudioFocus()
            BackgroundMusicPlayer.resume()
        }
    }

    /**
     * 全部停止
     */
    private fun stopAll() {
        currentEngine?.stopSpeak()
        // The listener gets onDone on every stop, not only on completion.
        ttsListener?.onDone()
        currentText = null
        currentType = -1
        speaking = false
        releaseAudioFocus()
        BackgroundMusicPlayer.release()
    }

    /**
     * 按页面停止
     */
    fun stopByPage(page: String) {
        // Matches only the page of the most recent speak call.
        if (page == currentPage) {
            clearQueued()
            stopAll()
        }
    }

    /**
     * 按类型停止
     */
    fun stopByType(type: Int) {
        // Buffered and pending text survive this stop and may still play later.
        if (currentType == type) {
            stopAll()
        }
    }

    /**
     * 使用默认引擎播报
     */
    @Synchronized
    fun speakDefault(
        text: String,
        type: Int,
        page: String,
        ttsListener: SpeechEvents? = null
    ) {
        // ENGINE_AUTO starts with the cloud engine and falls back to the system engine on error.
        speak(text, type, page, ttsListener, ENGINE_AUTO)
    }
}
