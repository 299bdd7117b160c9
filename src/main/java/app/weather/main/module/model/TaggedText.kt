/*
 * Holds a text with an optional list of labels, null until assigned.
 */
package app.weather.main.module.model

class TaggedText {
    var text: String = ""
    var labels: MutableList<String>? = null
}
