/*
 * Callback contract for a dialog's outcomes: cancel, confirm, entered code and dismiss.
 */
package app.audio.volume

interface ResultCallback {
    fun onCancel()
    fun onConfirm()
    fun onCodeEntered(code: String)
    fun onDismiss()
}
