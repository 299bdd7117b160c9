package app.unlock.model

/**
 * A weather broadcast ready to be spoken: text is what the engine reads (with the engine's pause
 * marks), labels are the same parts as plain lines for the screen. Some callers name them content
 * and textList.
 */
class UnlockState {
    var text: String = ""
    var labels: List<String> = emptyList()

    var content: String
        get() = text
        set(value) {
            text = value
        }

    var textList: List<String>
        get() = labels
        set(value) {
            labels = value
        }
}
