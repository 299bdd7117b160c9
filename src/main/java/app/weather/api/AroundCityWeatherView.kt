package app.weather.api

import app.config.ServerConfig
import app.date.util.CommonParams
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each WeatherApi call to the server its "domain" header names (native, widget, control,
 * special, server), and adds the app's common parameters to its form. The system property
 * weather.server (a base URL such as http://127.0.0.1:8080) points every one of those servers at
 * that address.
 */
class AroundCityWeatherView : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = request.header(ServerConfig.domainKey) ?: return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(ServerConfig.domainKey)
        hostOf(domain)?.let { host -> builder.url(request.url.onHost(host)) }
        val body = request.body
        if (body is FormBody) {
            val form = FormBody.Builder()
            val names = HashSet<String>()
            for (i in 0 until body.size) {
                form.addEncoded(body.encodedName(i), body.encodedValue(i))
                names.add(body.name(i))
            }
            CommonParams.commonParams().forEach { (name, value) ->
                if (name !in names) form.add(name, value)
            }
            builder.method(request.method, form.build())
        }
        return chain.proceed(builder.build())
    }

    private fun hostOf(domain: String): HttpUrl? {
        val override = System.getProperty("weather.server")
        val base = if (!override.isNullOrEmpty()) override else when (domain) {
            ServerConfig.nativeChannel -> ServerConfig.hytqApiUrl
            ServerConfig.widgetKey -> ServerConfig.xwApiUrl
            ServerConfig.controlKey -> ServerConfig.pollingUrl
            ServerConfig.specialChannel -> ServerConfig.consoleSdkApiSecureUrl
            "server" -> ServerConfig.permanentUrl
            else -> null
        }
        return base?.toHttpUrlOrNull()
    }

    private fun HttpUrl.onHost(host: HttpUrl): HttpUrl =
        newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
}
