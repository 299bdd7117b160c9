/*
 * Static helpers that read, set and bound the media (music stream) volume, each fetching the
 * AudioManager through the context held by AppContextHolder on every call.
 */
package app.main.base.feature.device.audio;

import android.content.Context;
import android.media.AudioManager;

import app.ui.support.AppContextHolder;

public class VolumeUtils {

    public static int getVolume() {
        Context context= AppContextHolder.instance.getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 当前媒体音量
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags 0 changes the level without showing the system volume UI; callers keep volume between
     * 0 and getMaxVolume().
     */
    public static void setVolume(int volume) {
        Context context= AppContextHolder.instance.getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 设置媒体音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
    public static int getMaxVolume() {
        Context context= AppContextHolder.instance.getContext();
        AudioManager audioManager= (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
