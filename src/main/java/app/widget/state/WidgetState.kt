/*
 * Mutable holder of a loading flag, a widgetType starting at TYPE_0, a message and a type starting
 * at -1.
 */
package app.widget.state

class WidgetState {
    var isLoading = false
    var widgetType = TYPE_0
    var message: String? = ""
    var type = -1

    companion object {
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
    }
}
