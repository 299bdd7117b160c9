package app.config

/**
 * The weather pages' location permissions and speech token key.
 */
object WeatherConfig {
    val locationPermissions: Array<String> get() = SecondaryConfig.locationPermissions
    val ttsTokenKey: String get() = SecondaryConfig.ttsTokenKey()
}
