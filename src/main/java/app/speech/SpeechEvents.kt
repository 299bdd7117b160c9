package app.speech

/**
 * Lifecycle callbacks for synthesis and playback; onError covers synthesis failures.
 */
interface SpeechEvents {

	/**
	 * 初始化
	 */
	fun onInit()

	/**
	 * 合成播放结束
	 */
	fun onDone()

	/**
	 * 停止播放
	 */
	fun onStop()

	/**
	 * 开始合成
	 */
	fun onStart()

	/**
	 * 合成错误
	 */
	fun onError()


}
