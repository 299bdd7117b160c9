package app.weather.widget.update

/**
 * The app's widget types and their providers: 2 is the 4x1 widget, 3 the 4x2, 4 the 4x3.
 */
object WidgetRouter {

    private val widgets: Map<Int, Class<out BaseWeatherWidget>> = linkedMapOf(
        2 to WeatherWidget4x1::class.java,
        3 to WeatherWidget4x2::class.java,
        4 to WeatherWidget4x3::class.java,
    )

    /** Every routed type, smallest widget first. */
    val types: Set<Int> get() = widgets.keys

    /** The provider of a widget type, or null for a type the app has no widget for. */
    fun getWidgetClass(type: Int): Class<out BaseWeatherWidget>? = widgets[type]

    /** The size name of a widget type ("4x2"), or "" for an unknown type. */
    fun getWidgetName(type: Int): String = getWidgetClass(type)?.newInstance()?.getWidgetName().orEmpty()
}
