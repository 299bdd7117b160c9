/*
 * Functional interface with a single no-argument method, so a lambda can signal readiness.
 */
package callback

fun interface Callback2 {
    fun onReady()
}
