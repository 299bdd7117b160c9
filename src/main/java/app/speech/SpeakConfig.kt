/*
 * Holds the speech and background-music settings; BackgroundMusicPlayer and CloudSpeechEngine read
 * these same field names from TtsManager.getConfig(). Builder collects values through chaining
 * methods or plain setter and getter pairs, and build() copies them into a new SpeakConfig. Both
 * classes share the same defaults: speaker x3_yezi, speed 50, bgmResId -1, volume 0.3, music off.
 * Nothing is checked here; BackgroundMusicPlayer clamps the volume and replaces -1 with its
 * default track.
 */
package app.speech

/**
 * 语音播放配置类
 * 统一支持云端语音朗读各项配置参数
 * 
 * @property enabled 是否开启背景音乐
 * @property speakerName 发言人(默认 x3_yezi)
 * @property speed 语速
 * @property bgmResId 背景音乐资源ID
 * @property volume 背景音乐音量(0-1)
 */
class SpeakConfig() {
    var enabled = false
    var speakerName: String = "x3_yezi"
    var speed = 50
    /**
     * -1 means no track is selected, and BackgroundMusicPlayer then plays R.raw.default_bgm.
     */
    var bgmResId: Int = -1
    /**
     * Out-of-range values are kept as set; BackgroundMusicPlayer maps 0 or less to 0.3 and
     * anything above 1 to 1.
     */
    var volume = 0.3f
    /**
     * SpeakConfig 的构建者
     */
    class Builder {
        private var enabled = false
        private var speakerName: String = "x3_yezi"
        private var speed = 50
        private var bgmResId: Int = -1
        private var volume = 0.3f

        /**
         * 设置发言人名称
         * @param speakerName 语音合成发言人
         */
        fun speaker(speakerName: String) :Builder {this.speakerName = speakerName;return this }
        /**
         * These set-methods return Unit, unlike speaker() and the other fluent methods, so they
         * cannot be chained.
         */
        fun setSpeakerName(name: String) {this.speakerName = name;}

        fun getSpeakerName(): String {return speakerName}

        /**
         * 设置是否开启背景音乐
         */
        fun enabled(backgroundMusic: Boolean):Builder { this.enabled = backgroundMusic;return this}
        fun setEnabled(enabled: Boolean){this.enabled = enabled; }
        fun isEnabled(): Boolean{return enabled}

        /**
         * 设置语速
         */
        fun speed(speed: Int):Builder { this.speed = speed; return this}
        fun setSpeed(speed: Int) { this.speed = speed;}
        fun getSpeed(): Int { return speed }

        /**
         * 设置背景音乐资源ID
         */
        fun bgmResId(resId: Int):Builder { this.bgmResId = resId; return this}
        fun setBgmResId(resId: Int) { this.bgmResId = resId}
        fun getBgmResId(): Int { return bgmResId }

        /**
         * 设置背景音乐音量
         */
        fun volume(volume: Float):Builder { this.volume = volume; return this}
        fun setVolume(volume: Float) { this.volume = volume }
        fun getVolume(): Float { return volume }

        /**
         * 创建 SpeakConfig 实例
         */
        fun build(): SpeakConfig {
            // Each build() returns a new object, so changing the builder afterwards does not alter
            // configs already built.
            val speakConfig = SpeakConfig()
            speakConfig.speakerName = speakerName
            speakConfig.speed = speed
            speakConfig.enabled = enabled
            speakConfig.bgmResId = bgmResId
            speakConfig.volume = volume
            return speakConfig
        }
    }
}
