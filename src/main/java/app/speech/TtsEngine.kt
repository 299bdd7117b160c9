/*
 * Wraps Android's TextToSpeech as one shared SpeakEngine. get creates the instance once under a
 * class lock. Construction starts the platform engine asynchronously, and speak refuses with
 * onNotReady until the init callback sets ready. Each speak reapplies the rate from TtsManager's
 * config, strips markup and flushes the queue. A failed enqueue shuts the engine down and builds a
 * new one.
 */
package app.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

class TtsEngine private constructor(context: Context, listener: SpeakCallback) : SpeakEngine {

    companion object {
        private var instance: TtsEngine? = null

        /** iFlytek's pause tags ([p300]) and SSML tags, which the system engine would read aloud. */
        private val MARKUP = Regex("\\[p\\d+]|<[^>]*>")

        fun get(context: Context, callback: SpeakCallback): TtsEngine {
            if (instance == null) {
                synchronized(TtsEngine::class.java) {
                    if (instance == null) {
                        instance = TtsEngine(context, callback)
                    }
                }
            }
            // Runs on every call, so the newest callback replaces the previous one even when the
            // instance already exists; the context argument is ignored after the first call.
            instance!!.listener = callback
            return instance!!
        }
    }

    private var tts: TextToSpeech? = null
    private var ready = false
    private var listener: SpeakCallback? = null
    private var appContext: Context? = null

    init {
        this.listener = listener
        this.appContext = context.applicationContext
        initTts(context)
    }

    private fun initTts(context: Context?) {
        // With a null context, tts stays null and ready stays false, so speak only reports
        // onNotReady.
        context ?: return
        tts = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                ready = true
                listener?.onInit()
            } else {
                listener?.onError()
            }
        }.apply {
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    listener?.onBegin()
                }

                override fun onDone(utteranceId: String?) {
                    listener?.onComplete()
                }

                override fun onError(utteranceId: String?) {
                    listener?.onError()
                }
            })
        }
    }

    //设置音调、语速和语言
    private fun applySpeechSettings() {
        val config = TtsManager.getConfig()
        tts?.setPitch(1.0f)
        // A speed of 50 gives a rate of 1.0, and 100 gives 2.0.
        tts?.setSpeechRate(config.speed / 50.0f)
        tts?.language = Locale.CHINA
    }

    override fun isReady(): Boolean {
        return ready
    }

    override fun pause() {
        //暂停
    }

    override fun resume() {
        //恢复
    }

    override fun stopSpeak() {
        tts?.stop()
    }

    override fun speak(text: String) {
        if (isReady().not()) {
            listener?.onNotReady()
            return
        }

        applySpeechSettings()

        // Text such as "[p300]hi<b>" is sent as " hi ". QUEUE_FLUSH drops any utterance still
        // queued.
        val ret = tts?.speak(
            text.replace(MARKUP, " "), TextToSpeech.QUEUE_FLUSH, null, System.currentTimeMillis().toString()
        )
        // A null tts also lands here, since null is not SUCCESS. Setting ready to false means
        // calls made before the new init callback report onNotReady.
        if (ret != TextToSpeech.SUCCESS) {
            listener?.onNotReady()
            ready = false
            stopSpeak()
            tts?.shutdown()
            initTts(appContext)
        }
    }
}
