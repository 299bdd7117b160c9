/*
 * Builds Retrofit instances for WeatherApi on an OkHttp client with fixed timeouts and a default
 * Gson converter. getApi builds one Retrofit lazily and reuses it on later calls, while
 * createService builds a new Retrofit on every call.
 */
package app.weather.api

import app.weather.api.converter.JsonConverterFactory
import com.google.gson.GsonBuilder
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitClient {

    /**
     * Stays null until the first getApi call; after that, changes to baseUrl do not reach this
     * cached instance.
     */
    private var retrofit: Retrofit? = null

    var baseUrl = "https://api.weather-service.example"

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(createLoggingInterceptor()))
            .addConverterFactory(
                JsonConverterFactory.create(
                    GsonBuilder()
                        .create()
                )
            )
            .build()
    }

    // The logging interceptor is accepted but not added to the client
    private fun createHttpClient(interceptor: LoggingInterceptor): OkHttpClient {
        // callTimeout limits the whole call, connecting included, to 8 seconds. An
        // AroundCityWeatherView instance runs as an application interceptor on every request from
        // this client.
        return OkHttpClient.Builder()
            .readTimeout(8, TimeUnit.SECONDS)
            .callTimeout(8, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(AroundCityWeatherView())
            .build()
    }

    private fun createLoggingInterceptor(): LoggingInterceptor {
        val interceptor = LoggingInterceptor()
        interceptor.setLevel(LoggingInterceptor.Level.BODY)
        return interceptor
    }

    fun getApi(): WeatherApi {
        if (retrofit == null) {
            retrofit = createRetrofit()
        }
        return retrofit!!.create(WeatherApi::class.java)
    }

    fun <T> createService(service: Class<T>): T {
        // Reads baseUrl at the time of the call, so services created here pick up later changes to
        // it.
        return createRetrofit().create(service)
    }
}
