/*
 * Declares the suspend endpoints that Retrofit turns into HTTP calls for weather, air quality,
 * rain, typhoon, city search, logging and control data. Most methods POST a form body to a
 * relative path made only of a service query, which resolves against the client's base URL. Every
 * method except the two GET ones tags its request with a domain header. getAdSpark and getUrlData
 * instead GET a full URL given by the caller, and postUrl posts a field map to one. The converter
 * on the Retrofit instance parses responses into BaseResponse, BaseResponseByCode, ControlBean or
 * a raw Gson JsonObject.
 */
package app.weather.api

import com.google.gson.JsonObject
import com.live.thirdlibrary.net.bean.AdSparkBean
import com.live.thirdlibrary.net.bean.BaseResponse
import com.live.thirdlibrary.net.bean.BaseResponseByCode
import com.privovan.tianqi.weather.net.bean.AirBean
import com.privovan.tianqi.weather.net.bean.AirPositionBean
import com.privovan.tianqi.weather.net.bean.AirRankBean
import com.privovan.tianqi.weather.net.bean.CityWeatherSearchBean
import com.privovan.tianqi.weather.net.bean.ControlBean
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.net.bean.IpLocation
import com.privovan.tianqi.weather.net.bean.MapCityWeatherBean
import com.privovan.tianqi.weather.net.bean.ServerTimeBean
import com.privovan.tianqi.weather.net.bean.TtsTokenBean
import com.privovan.tianqi.weather.net.bean.TyphoonBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherForecastBean
import com.privovan.tianqi.weather.net.bean.WeatherRainBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Because these are suspend functions with plain body return types, Retrofit throws HttpException
 * on a non-2xx status and IOException on network failures, timeouts included, instead of returning
 * a value.
 */
interface WeatherApi {

    //获取空气质量预测
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.AirQuality")
    suspend fun getAirQuality(
        @Field("regioncode") regioncode: String,
        @Field("predictionhour") predictionhour: String = "1",
        @Field("predictionday") predictionday: String = "5"
    ): BaseResponse<AirBean>

    /**
     * Retrofit rejects a form-encoded method that has no field, so a single field named none is
     * sent, carrying whatever value the caller passes.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Tools.GetSpec")
    suspend fun getServerTime(@Field("none") type: String = ""): BaseResponse<ServerTimeBean>

    @GET
    suspend fun getAdSpark(
        @Url url: String
    ): BaseResponseByCode<AdSparkBean>

    /**
     * Uses the same single none field as getServerTime, so it can be called with no arguments.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Tools.IpLocation")
    suspend fun getIpLocation(
        @Field("none") type: String = "",
    ): BaseResponse<IpLocation>


    /**
     * Posts to a plugin path under the widget domain header rather than to a service query. The
     * result comes back as an unwrapped JsonObject.
     */
    @FormUrlEncoded
    @Headers("domain:widget")
    @POST("app-weather-plugin/data/city-fall-remind")
    suspend fun fetchCityFallRemind(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("provinceCn") provinceCn: String,
        @Field("cityCn") cityCn: String,
        @Field("countryCn") countryCn: String,
        @Field("originType") originType: String
    ): JsonObject


    /**
     * Like getAdSpark, it takes a caller-given URL and sets no domain header, but it parses the
     * body into BaseResponse holding a JsonObject.
     */
    @GET
    suspend fun getUrlData(
        @Url url: String
    ): BaseResponse<JsonObject>

    /**
     * 空气时分图
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.GetAirQualitySmogMap")
    suspend fun getAirSmogMap(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
    ): BaseResponse<JsonObject>


    /**
     * Each map entry becomes one form field. A relative url resolves against the base URL, while
     * an absolute one replaces it.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST
    suspend fun postUrl(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): JsonObject

    /**
     * Uses the control domain header and a path of its own, sends a single field named a, and
     * parses straight into ControlBean with no wrapper.
     */
    @FormUrlEncoded
    @Headers("domain:control")
    @POST("app-control/polling.config")
    suspend fun getControlConfig(@Field("a") type: String = ""): ControlBean

    /**
     * regioncode has a default, so this can be called with no arguments; the wrapper holds a list
     * of AirPositionBean.Postion.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.AirQualityMap")
    suspend fun getAirQualityMap(
        @Field("regioncode") regioncode: String = ""
    ): BaseResponse<List<AirPositionBean.Postion>>

    //获取降水分钟级数据
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.FallRsInfos")
    suspend fun getFallRainInfos(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("regionname") regionname: String,
    ): BaseResponse<WeatherRainBean>


    /**
     * Only this method uses the special domain header, and the result is an unwrapped JsonObject.
     */
    @FormUrlEncoded
    @Headers("domain:special")
    @POST("?service=App.Tools.GetAppRule")
    suspend fun getAppRule(@Field("appuid") appuid: String): JsonObject

    /**
     * The type field defaults to "ali" unless the caller passes another value.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Tools.GetTtsToken")
    suspend fun getTtsToken(@Field("type") type: String = "ali"): BaseResponse<TtsTokenBean>

    // 获取指数数据
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.IndexData")
    suspend fun getIndexData(
        @Field("regioncode") regioncode: String,
        @Field("regionname") regionname: String,
        @Field("predictionhour") predictionhour: String = "24",
        @Field("predictionday") predictionday: String = "15",
        @Field("citycode") cityCode: String,
    ): BaseResponse<WeatherBean>

    /**
     * The wrapper is typed as Any, so the content of the reply is not modelled.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Tools.UpCommonLog")
    suspend fun uploadCommonLog(
        @Field("logType") logType: String,
        @Field("logContent") logContent: String,
    ): BaseResponse<Any>

    /**
     * reqType has a default but sits between required parameters. A caller that skips it must name
     * every argument after it, for example provinceCn = ... . reqSource defaults to "1".
     */
    @FormUrlEncoded
    @Headers("domain:widget")
    @POST("app-weather-plugin/data/cityCardWeather.data")
    suspend fun getCityCardWeather(
        @Field("regioncode") regioncode: String,
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("reqType") reqType: String = "2",
        @Field("provinceCn") provinceCn: String,
        @Field("cityCn") cityCn: String,
        @Field("countryCn") countryCn: String,
        @Field("originType") originType: String,
        @Field("reqSource") reqSource: String = "1",
    ): JsonObject

    /**
     * Defaults regioncode so it can be called with no arguments, the same way as getAirQualityMap.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.AirQualityRank")
    suspend fun getAirQualityRank(
        @Field("regioncode") regioncode: String = ""
    ): BaseResponse<AirRankBean>


    /**
     * Differs from getIndexData: it adds coordinates plus province, city, country and originType
     * fields, and drops the prediction hour and day fields. citycode is still sent last, under the
     * form name citycode.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.IndexDataExt")
    suspend fun getIndexDataExt(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("regioncode") regioncode: String,
        @Field("regionname") regionname: String,
        @Field("provinceCn") provinceCn: String,
        @Field("cityCn") cityCn: String,
        @Field("countryCn") countryCn: String,
        @Field("originType") originType: String,
        @Field("citycode") cityCode: String,
    ): BaseResponse<WeatherBean>

    /**
     * Sends only the none field and returns the raw JsonObject.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Tools.LogClientV2")
    suspend fun uploadClientLog(@Field("none") type: String = ""): JsonObject

    /**
     * Both type and log are required here, unlike uploadCommonLog, which uses logType and
     * logContent.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Tools.Uplog")
    suspend fun uploadLog(
        @Field("type") type: String,
        @Field("log") log: String
    ): BaseResponse<Any>

    /**
     * Looks up the forecast by region code and name only. getMorePredictionExt returns the same
     * FortyWeatherBean from coordinates plus region names, and its lan parameter is sent under the
     * form name lat.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.GetMorePrediction")
    suspend fun getMorePrediction(
        @Field("regioncode") regioncode: String,
        @Field("regionname") regionname: String,
    ): BaseResponse<FortyWeatherBean>

    /**
     * Sends only the two coordinates and parses the wrapper into MapCityWeatherBean.
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.CityMapData")
    suspend fun getCityMapData(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
    ): BaseResponse<MapCityWeatherBean>

    // 雷达图
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.FallRsMaps")
    suspend fun getFallRainMaps(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("level") level: String = "2",
    ): BaseResponse<JsonObject>


    // 获取台风数据
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.GetTyphoonInfo")
    suspend fun getTyphoonInfo(
        @Field("lng") lng: String,
        @Field("lat") lat: String,
    ): BaseResponse<List<TyphoonBean>>

    /**
     * Uses the server domain header and a single none field; the Kotlin parameter is called
     * params, but the form name is none.
     */
    @FormUrlEncoded
    @Headers("domain:server")
    @POST("?service=App.XYAppControl.Polling")
    suspend fun pollingServer(@Field("none") params: String = ""): JsonObject


    // 城市天气概览
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.GetCityWeatherOV")
    suspend fun getCityWeatherOverview(
        @Field("region") region: String = "",
        @Field("sts") sts: String = "",
        @Field("lng") lng: String = "",
        @Field("lat") lat: String = "",
        @Field("type") type: String = ""
    ): BaseResponse<WeatherForecastBean>

    /**
     * 搜索城市
     */
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.CityData")
    suspend fun getCitySearch(
        @Field("sts") sts: String
    ): BaseResponse<List<CityWeatherSearchBean>>

    // 按经纬度及行政区获取多日预报
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.GetMorePredictionEXt")
    suspend fun getMorePredictionExt(
        @Field("lng") lng: String,
        @Field("lat") lan: String,
        @Field("provinceCn") provinceCn: String,
        @Field("cityCn") cityCn: String,
        @Field("countryCn") countryCn: String,
        @Field("originType") originType: String,
        @Field("regioncode") regioncode: String,
        @Field("regionname") regionname: String,
    ): BaseResponse<FortyWeatherBean>


    // 按经纬度获取空气质量
    @FormUrlEncoded
    @Headers("domain:native")
    @POST("?service=App.Weather.AirQualityExt")
    suspend fun getAirQualityExt(
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("regionname") regionname: String,
    ): BaseResponse<AirBean>

}
