/*
 * Gives Retrofit Gson-based converters for request and response bodies; create builds the factory
 * around a caller's Gson or a default one, and each converter gets that Gson's adapter for the
 * declared type.
 */
package app.weather.api.converter

import app.network.json.GsonRequestBodyConverter
import app.network.json.GsonResponseBodyConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes the API's JSON bodies with Gson.
 */
class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * Both methods accept every type and never return null, so a converter factory added to
     * Retrofit after this one is never consulted.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> =
        GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> =
        GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    companion object {
        fun create(gson: Gson = Gson()): JsonConverterFactory = JsonConverterFactory(gson)
    }
}
