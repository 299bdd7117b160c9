/*
 * Plays 16 kHz mono 16-bit PCM through one streaming AudioTrack, either chunk by chunk as audio
 * arrives or as a whole buffer cached per code. appendAudio queues chunks for the streaming loop
 * in startFluPlayback and also collects them in pendingAudio. addVoice then moves that collected
 * buffer, with its spoken text, into the caches shared by every instance. playVoice and
 * finishPendingVoice replay a cached buffer through playMp3, or requeue the pending buffer for a
 * resumed stream. The flags, writtenBytes and playbackGeneration coordinate the background
 * coroutines with pause and stop, and the listener for currentCode hears onCancel when sound
 * starts, onCodeEntered and onDismiss when it ends, and onConfirm on errors.
 */
package app.audio.volume

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import app.speech.Logger2
import app.ui.ext.runOnMain
import app.ui.ext.showToast
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoicePlayer2() {

    /**
     * Each lookup uses currentCode, so only the listener registered for the code now playing is
     * notified; registering again for a code replaces the earlier listener.
     */
    private var listeners: MutableMap<String, ResultCallback> = mutableMapOf()

    /**
     * Minimum driver buffer for this format; each track is created with ten times this size.
     */
    private val bufferSize = AudioTrack.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )
    private var audioTrack: AudioTrack? = null
    private var isPreparing = false
    private var isPlaying = false
    /**
     * Bytes of the current buffer already handed to the track; playMp3 and the first chunk of a
     * resumed stream start writing at this offset. stopPlayback resets it to 0, and so does
     * playVoice when the code changes.
     */
    private var writtenBytes = 0
    /**
     * Bumped by each new streaming loop and by finishPendingVoice; a loop keeps running only while
     * its captured value still matches.
     */
    @Volatile private var playbackGeneration = 0
    private var isStopped = false
    private var isPaused = false
    private var currentCode = "-1"
    /**
     * Every chunk appended since the last addVoice, concatenated; it becomes the cache entry or
     * the source of a resumed stream.
     */
    private var pendingAudio = byteArrayOf()

    private var tempData: ByteArray? = byteArrayOf()
    private val audioQueue = LinkedBlockingQueue<ByteArray>()

    companion object {
        private const val sampleRate = 16000

        // Companion fields, so every instance shares them: whole audio buffers by code, and in
        // speakCache the text list each buffer was made for.
        private val audioCache = HashMap<String, ByteArray>()
        private val speakCache = HashMap<String, List<String>>()

        fun removeVoiceCache(code: String) {
            audioCache.remove(code)
            speakCache.remove(code)
        }

        // Example: ("A", true) gives "A!@true#1".
        fun buildCacheKey(regionname: String, today: Boolean): String {
            return "$regionname!@${today}#1"
        }
    }

    fun isAudioPlaying(): Boolean {
        // Reads the track's own state rather than isPlaying, so it is false while paused and
        // before any track exists.
        return audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING
    }

    /**
     * 音频流播放入口（按需播放）
     * @param resume 是否是恢复播放
     */
    private fun startFluPlayback(resume: Boolean, code: String) {
        if (isAudioPlaying()) return
        Logger2.instance.logVerbose("VoicePlay", "playFlu called")
        isPlaying = true
        isPreparing = true
        // This loop keeps running only while this generation stays the newest.
        val generation = ++playbackGeneration
        if (audioTrack == null) {
            audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize * 10,
                AudioTrack.MODE_STREAM
            )
        }
        GlobalScope.launch {
            try {
                var firstResumeChunk = resume
                // Runs until isPlaying is cleared by a pause, a stop or the end of the stream, or a newer loop starts.
                while (isPlaying && generation == playbackGeneration) {
                    // A pause ends the loop; finishPendingVoice starts a new one to resume.
                    if (isPaused) {
                        isPreparing = false
                        isPlaying = false
                        break
                    }
                    tempData = audioQueue.poll()
                    // 说明预加载音频流已经全部播放完毕
                    if (tempData == null) {
                        Logger2.instance.logVerbose("VoicePlay", "playFlu tempData null")
                        // While isPreparing is true more chunks are expected, so the loop keeps
                        // polling every 20 ms; once addVoice clears it, the loop waits 800 ms,
                        // then stops and reports the end.
                        delay(20)
                        if (!isPreparing) {
                            delay(800)
                            // If a newer loop or finishPendingVoice took over during the wait,
                            // this loop ends without stopping or notifying.
                            if (generation != playbackGeneration) break
                            withContext(Dispatchers.Main) {
                                Logger2.instance.logVerbose("VoicePlay", "playFlu stop called")
                                stopPlayback()
                                listeners[currentCode]?.onCodeEntered(code)
                                listeners[currentCode]?.onDismiss()
                                Logger2.instance.logVerbose("VoicePlay", "playFlu playFinish called")
                            }
                        }
                        continue
                    }
                    // Starts the track on the first chunk, or again after a pause, and tells the
                    // listener through onCancel that sound has begun.
                    if (audioTrack!!.playState != AudioTrack.PLAYSTATE_PLAYING) {
                        Logger2.instance.logVerbose("VoicePlay", "playFlu play called")
                        audioTrack!!.play()
                        withContext(Dispatchers.Main) {
                            listeners[currentCode]?.onCancel()
                        }
                        isStopped = false
                    }
                    // 如果是恢复播放，需要调整起始位置为当前已写入字节数
                    val startOffset = if (firstResumeChunk) writtenBytes else 0
                    firstResumeChunk = false
                    val written = audioTrack!!.write(
                        tempData!!,
                        startOffset,
                        tempData!!.size - startOffset
                    )
                    // A negative return is an error code and is not counted.
                    if (written > 0) writtenBytes += written
                    Logger2.instance.logVerbose("VoicePlay", "playFlu write called")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showToast("播放错误，请重试")
                    stopPlayback()
                    listeners[currentCode]?.onConfirm()
                }
            }
        }
    }


    /**
     * The write offset is kept, so a later resume or replay starts from writtenBytes.
     */
    fun pausePlayback() {
        runOnMain {
            isPaused = true
            audioTrack?.pause()
            audioTrack?.flush()
        }
    }

    /**
     * Resets on the main thread: clears the flags, empties the queue and pending buffer and sets
     * the offset back to 0; the track is paused and flushed but kept for reuse.
     */
    fun stopPlayback() {
        runOnMain {
            isStopped = true
            isPlaying = false
            isPreparing = false
            writtenBytes = 0
            isPaused = false
            audioQueue.clear()
            tempData = byteArrayOf()
            pendingAudio = byteArrayOf()
            audioTrack?.pause()
            audioTrack?.flush()
        }
    }


    /**
     * Plays a whole cached buffer in one write from writtenBytes, then on the main thread waits
     * 800 ms, resets and sends onCodeEntered; onDismiss follows only if the write reached the end
     * of the buffer.
     */
    private fun playMp3(bytes: ByteArray, code: String) {
        if (isAudioPlaying()) return
        Logger2.instance.logVerbose("VoicePlay", "playMp3 called$code")
        GlobalScope.launch {
            try {
                if (audioTrack == null) {
                    audioTrack = AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize * 10,
                        AudioTrack.MODE_STREAM
                    )
                }
                Logger2.instance.logVerbose("VoicePlay", "playMp3 play called$code")
                audioTrack?.play()
                withContext(Dispatchers.Main) {
                    listeners[currentCode]?.onCancel()
                }
                isStopped = false
                // Example: a 32000-byte buffer with writtenBytes 12000 writes the last 20000
                // bytes.
                val written = audioTrack?.write(bytes, writtenBytes, bytes.size - writtenBytes)
                // If a stop came during the write, the offset is not advanced.
                if (!isStopped && written != null && written > 0) writtenBytes += written
                Logger2.instance.logVerbose("VoicePlay", "playProgress $writtenBytes size ${bytes.size}$code")
                val playFinish = writtenBytes == bytes.size
                Logger2.instance.logVerbose("VoicePlay", "playMp3 write called $written")
                // While paused, no end callbacks fire and the offset is kept for a later
                // playVoice.
                if (!isPaused) {
                    withContext(Dispatchers.Main) {
                        if (isStopped) return@withContext
                        delay(800)
                        Logger2.instance.logVerbose("VoicePlay", "playMp3 stop called$code")
                        stopPlayback()
                        listeners[currentCode]?.onCodeEntered(code)
                        if (playFinish) {
                            listeners[currentCode]?.onDismiss()
                            Logger2.instance.logVerbose("VoicePlay", "playMp3 playFinish called")
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // A buffer that failed to play is removed from both caches so it is not
                    // replayed.
                    removeVoiceCache(code)
                    stopPlayback()
                    showToast("播放失败")
                    listeners[currentCode]?.onConfirm()
                }
            }
        }
    }

    /**
     * 添加音频转音频流后的二进制数组到队列，缓存数组
     */
    fun appendAudio(byteArray: ByteArray?, code: String, isCache: Boolean = false) {
        // Each call switches currentCode, so listener lookups follow the latest code.
        currentCode = code
        byteArray?.let {
            // 添加到播放队列
            if (!isCache) audioQueue.offer(it)
            // 缓存
            pendingAudio = pendingAudio.plus(it)
            // 满足条件开始流式播放
            if (!isPreparing && !isPaused && !isCache) {
                // Streaming starts on the first queued chunk; isPreparing then stays true, so
                // later chunks only join the queue the running loop polls. Chunks marked isCache
                // are collected for the cache but never queued.
                Logger2.instance.logVerbose("VoicePlay", "prepare playFlu called")
                startFluPlayback(false, code)
            }
        }
    }

    /**
     * 缓存音频二进制数组，缓存说话内容
     */
    fun addVoice(code: String, speak: List<String>) {
        Logger2.instance.logVerbose("VoicePlay", "addVoice called")
        // Only non-empty pending audio is cached; clearing isPreparing tells the streaming loop no
        // more chunks will come, so it ends once the queue drains.
        if (pendingAudio.isNotEmpty()) {
            Logger2.instance.logVerbose("VoicePlay", "addVoice cache success")
            audioCache[code] = pendingAudio
            speakCache[code] = speak.toMutableList()
            isPreparing = false
            pendingAudio = byteArrayOf()
        }
    }

    /**
     * 从最新缓存中播放音频
     */
    fun finishPendingVoice() {
        GlobalScope.launch {
            // Ends any running streaming loop before replaying.
            playbackGeneration++
            if (isAudioPlaying()) {
                audioTrack?.stop()
            }

            // A cached buffer is replayed by playMp3 from writtenBytes; otherwise the whole
            // pending buffer is requeued and streamed with resume set, so its first write skips
            // the bytes already written.
            if (hasCachedVoice(currentCode)) {
                val cachedBytes = audioCache[currentCode]
                if (cachedBytes != null) {
                    isPaused = false
                    playMp3(cachedBytes, currentCode)
                }
            } else {
                audioQueue.clear()
                val byteArray = pendingAudio.clone()
                audioQueue.offer(byteArray)
                isPaused = false
                startFluPlayback(true, currentCode)
            }
        }
    }

    /**
     *  读取缓存
     */
    fun hasCachedVoice(code: String): Boolean {
        return audioCache[code] != null
    }

    fun addPlaybackListener(code: String, listener: ResultCallback) {
        listeners[code] = listener
    }

    fun playVoice(context: Context, code: String) {
        // A different code restarts from the beginning; the same code continues from the last
        // offset, for example after a pause.
        if (code != currentCode) writtenBytes = 0
        currentCode = code
        isPaused = false
        // Nothing plays when no buffer is cached for this code.
        audioCache[code]?.let {
            playMp3(it, code)
        }
    }

    fun isSameSpeakContent(code: String, speak: List<String>): Boolean {
        if (hasCachedVoice(code)) {
            val lastSpeak = speakCache[code]
            Logger2.instance.logVerbose("VoicePlay", "lastSpeak is ${lastSpeak?.joinToString()}")
            Logger2.instance.logVerbose("VoicePlay", "speak is ${speak.joinToString()}")
            // Texts are compared as their default ", "-joined strings; a cached entry with no
            // stored text also counts as the same.
            if (lastSpeak == null || lastSpeak.joinToString() == speak.joinToString()) return true
            // A changed text drops the cached buffer, so the caller gets false and a new buffer
            // has to be built.
            removeVoiceCache(code)
        }
        return false
    }
}
