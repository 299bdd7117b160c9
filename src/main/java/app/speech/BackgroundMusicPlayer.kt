/*
 * Plays looping background music while the config from TtsManager has it enabled. play() releases
 * any current player and, after a 100 ms coroutine delay, doPlayBgm() builds a new MediaPlayer
 * from the configured track and volume. pause() and resume() act on whichever player exists, and
 * release() clears it to null. release() and doPlayBgm() are synchronized on this object, so
 * creating and tearing down the shared player field cannot interleave.
 */
package app.speech

import android.media.MediaPlayer
import com.velnofen.ttsservice.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 背景音乐播放器
 * 负责播放和管理背景音乐
 *
 * @property player 背景音乐播放器
 */
object BackgroundMusicPlayer {
    
    private var player: MediaPlayer? = null
    
    /**
     * 开始播放背景音乐
     */
    fun play() {
        // When music is disabled nothing happens, and any player that already exists keeps its
        // state.
        if (TtsManager.getConfig().enabled) {
            release()
            GlobalScope.launch {
                delay(100)
                doPlayBgm()
            }
        }
    }
    
    /**
     * 暂停播放
     */
    fun pause() {
        player?.pause()
    }
    
    /**
     * 恢复播放
     */
    fun resume() {
        if (TtsManager.getConfig().enabled) {
            player?.start()
        }
    }
    
    /**
     * 释放资源
     */
    @Synchronized
    fun release() {
        player?.run {
            reset()
            stop()
            release()
            player = null
        }
    }
    
    /**
     * 执行播放背景音乐
     */
    @Synchronized
    private fun doPlayBgm() {
        release()
        val config = TtsManager.getConfig()
        // A value of -1 means no track was chosen, so the bundled default track is used.
        val resId = config.bgmResId.takeIf { it != -1 } ?: R.raw.default_bgm
        var volume = config.volume
        if (volume > 1) volume = 1f
        // Volume is clamped here: 1.5 becomes 1, while 0 or any negative value becomes 0.3; values
        // in (0, 1] pass unchanged.
        if (volume <= 0) volume = 0.3f // 默认30%

        // MediaPlayer.create returns null when it fails, and the run block below is then skipped.
        player = MediaPlayer.create(TtsManager.appContext, resId)
        player?.run {
            isLooping = true
            setVolume(volume, volume)
            start()
            Logger2.instance.debug("LocalSpeakManage", "BackgroundMusicPlayer start")
        }
    }
}
