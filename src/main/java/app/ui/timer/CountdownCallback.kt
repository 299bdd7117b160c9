/*
 * Callback receiving each countdown tick as a number of seconds.
 */
package app.ui.timer

/**
 * CountDownTimer回调
 */
interface CountdownCallback {
    fun onTick(second: Long)
}
