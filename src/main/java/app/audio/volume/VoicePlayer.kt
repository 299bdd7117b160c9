package app.audio.volume

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import app.speech.Logger2
import app.ui.ext.runOnMain
import app.ui.ext.toast
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Streams PCM voice chunks to an [AudioTrack] and replays finished clips cached by code.
 */
object VoicePlayer {

    /**
     * Set by stopAfterDelay and cleared only by clearStopPending. The delayed callback runs only
     * if it is still set when the timer fires.
     */
    private var stopPending = false
    /**
     * Keeps the streaming loop in startFlu alive. Only ResetPlayerTask sets it back to false.
     */
    private var running = false
    /**
     * True while a clip is being streamed. When saveCode clears it, the loop can reset the player
     * once the queue has drained.
     */
    private var playStarted = false
    /**
     * "-1" means no clip has claimed the stream. ResetPlayerTask restores it.
     */
    private var currentCode = "-1"
    private var stateCallback: (Boolean) -> Unit = {}

    /**
     * A null value counts as absent for hasCache. removeCache stores null instead of removing the
     * key.
     */
    private val cache = HashMap<String, ByteArray?>()
    /**
     * Each += copies the whole array, so the cost of appending grows with the length of the clip.
     */
    private var accumulated = byteArrayOf()
    private var tempData: ByteArray? = byteArrayOf()
    private const val sampleRate = 16000
    private val minBufferSize = AudioTrack.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
    )

    /**
     * Created once and shared by the streaming path and the cached path. reset only pauses and
     * flushes it, so it is never released.
     */
    private var track: AudioTrack? = null
    /**
     * appendChunk adds to this queue from the caller's thread, and the loop in startFlu takes from
     * it on a background coroutine.
     */
    private val chunkQueue = LinkedBlockingQueue<ByteArray>()

    fun registerStateCallback(func: (Boolean) -> Unit) {
        stateCallback = func
    }

    /**
     * Acts as a toggle: if the track is playing, this call stops playback. Otherwise the callback
     * reports true even when the code has no cached clip, and then nothing plays.
     */
    fun play(context: Context, code: String) {
        if (isTrackPlaying()) {
            reset()
        } else {
            stateCallback(true)
            cache[code]?.let { playMp3(context, it, code) }
        }
    }

    fun pause() {
        track?.pause()
    }

    fun resume(){
        track?.play()
    }

    /**
     * Chunks for any other code, and null chunks, are dropped silently. Only the first kept chunk
     * starts the loop, because playStarted stays true after that.
     */
    fun appendChunk(byteArray: ByteArray?, code: String) {
        // The first call claims the code. Its bytes are then queued and accumulated like any
        // later chunk of the same clip.
        if (currentCode == "-1") {
            currentCode = code
        }
        if (currentCode == code && byteArray != null) {
            chunkQueue.offer(byteArray)
            accumulated += byteArray
            if (!playStarted) {
                startFlu()
            }
        }
    }

    /**
     * Call this when a clip is complete. A matching code with bytes stores the clip. A matching
     * code with nothing accumulated does nothing. Any other code drops the current clip's cache
     * and resets.
     */
    fun saveCode(code: String) {
        if (code == currentCode) {
            if (accumulated.isNotEmpty()) {
                cache[code] = accumulated
                playStarted = false
                accumulated = byteArrayOf()
            }
        } else {
            removeCache(currentCode)
            reset()
        }
    }

    /**
     * Example: with timeOut 3000, if a chunk arrives at 1000 ms then playStarted is true at 3000
     * ms and func is skipped.
     */
    fun stopAfterDelay(timeOut: Long, func: () -> Unit) {
        stopPending = true
        GlobalScope.launch {
            delay(timeOut)
            withContext(Dispatchers.Main) {
                if (!(playStarted || running)) {
                    if (stopPending) {
                        func()
                    }
                }
            }
        }
    }

    private fun startFlu() {
        Logger2.instance.logVerbose("VoicePlay", "playFlu called")
        running = true
        stateCallback(true)
        playStarted = true
        if (track == null) {
            track = AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * 10,
                AudioTrack.MODE_STREAM,
            )
        }

        GlobalScope.launch {
            try {
                // poll does not block. An empty queue sleeps 20 ms. Once saveCode has cleared
                // playStarted, the loop waits 800 more ms and then posts a reset, which ends the
                // loop.
                while (running) {
                    tempData = chunkQueue.poll()
                    if (tempData == null) {
                        Logger2.instance.logVerbose("VoicePlay", "playFlu tempData null")
                        delay(20)
                        if (!playStarted) {
                            delay(800)
                            withContext(Dispatchers.Main) {
                                Logger2.instance.logVerbose("VoicePlay", "playFlu stop called")
                                reset()
                            }
                        }
                    } else {
                        // After pause(), the track is no longer playing, so the next chunk written
                        // restarts playback.
                        if (track!!.playState != AudioTrack.PLAYSTATE_PLAYING) {
                            Logger2.instance.logVerbose("VoicePlay", "playFlu play called")
                            track!!.play()
                        }
                        // In stream mode, write blocks until the bytes fit into the track buffer,
                        // which paces the loop to playback speed.
                        track!!.write(tempData!!, 0, tempData!!.size)
                        Logger2.instance.logVerbose("VoicePlay", "playFlu write called")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    "播放错误，请重试".toast()
                    reset()
                }
            }
        }
    }

    private fun playMp3(context: Context, byteArray: ByteArray, code: String) {
        Logger2.instance.logVerbose("VoicePlay", "playMp3 called")
        GlobalScope.launch {
            try {
                if (track == null) {
                    track = AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize * 10,
                        AudioTrack.MODE_STREAM,
                    )
                }
                Logger2.instance.logVerbose("VoicePlay", "playMp3 play called")
                track?.play()
                // The whole clip is written in one call. The 800 ms wait before reset lets the
                // buffered tail finish playing.
                track?.write(byteArray, 0, byteArray.size)
                Logger2.instance.logVerbose("VoicePlay", "playMp3 write called")
                withContext(Dispatchers.Main) {
                    delay(800)
                    Logger2.instance.logVerbose("VoicePlay", "playMp3 stop called")
                    reset()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    removeCache(code)
                    reset()
                    "播放失败".toast()
                }
            }
        }
    }

    /**
     * Clears all streaming state but leaves the cache untouched. Pause plus flush discards audio
     * still buffered in the track.
     */
    private object ResetPlayerTask : () -> Unit {
        override fun invoke() {
            stateCallback(false)
            running = false
            playStarted = false
            currentCode = "-1"
            chunkQueue.clear()
            tempData = byteArrayOf()
            accumulated = byteArrayOf()
            track?.pause()
            track?.flush()
        }
    }

    fun reset() {
        runOnMain(ResetPlayerTask)
    }

    fun hasCache(code: String) = cache[code] != null

    fun removeCache(code: String) {
        // Clears the bytes of whichever clip is streaming, whatever code is passed in.
        accumulated = byteArrayOf()
        if (cache[code] != null) {
            cache[code] = null
        }
    }

    /**
     * False before a track exists, and also while paused. So play() after pause() starts the
     * cached clip instead of resetting.
     */
    fun isTrackPlaying() = track?.playState == AudioTrack.PLAYSTATE_PLAYING
    fun clearStopPending() {
        stopPending = false
    }
}
