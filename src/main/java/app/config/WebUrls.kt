package app.config

/**
 * The app's web page and the store key of its widget code.
 */
object WebUrls {
    val webUrl: String get() = ServerConfig.h5Url
    const val fxwKey = "key_fxw_widget_code"
}
