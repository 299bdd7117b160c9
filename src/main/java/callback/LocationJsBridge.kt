/*
 * Connects a WebView page to native code: the page reports clicks and shows, asks for the current
 * city's coordinates, and has HTTP posts made on its behalf. JavaScript-callable methods run off
 * the main thread, so each one moves to the main thread before it touches the WebView. Coordinates
 * go back through the page's postLocation function. Request results go back through a function
 * name that the page supplies. The constructor's init block stores the WebView and a weak
 * reference to the activity.
 */
package callback

import android.app.Activity
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.privovan.tianqi.weather.db.AppDatabase

import app.ui.ext.orEmptyList
import app.ui.ext.safeRun

import app.city.data.City2 as InnerJoinResult
import app.date.util.WeatherResources
import app.util.getNetworkConfig
import app.util.reportClick
import app.util.reportShow

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class LocationJsBridge constructor(activity: Activity, webview: WebView) {
    private var webView: WebView? = null
    /**
     * The weak reference lets the activity be garbage-collected even while the bridge is alive.
     */
    private var activityRef: WeakReference<Activity?>?
    private var callback: Callback2? = null
    private var source: String = ""
    fun setCallback(callback: Callback2?) {
        this.callback = callback
    }

    /**
     * Also generates a one-argument Java overload. The default subactid is the literal text
     * "null", not a null reference.
     */
    @JvmOverloads
    @JavascriptInterface
    fun onEventClick(actentryid: String, subactid: String = "null") {
        reportClick(actentryid, subactid = subactid)
    }

    @JvmOverloads
    @JavascriptInterface
    fun onEventShow(actentryid: String, subactid: String = "null") {
        reportShow(actentryid, subactid = subactid)
    }

    fun setSource(from: String) {
        this.source = from
    }

    /**
     * Posts the current city's coordinates to the page; without stored
     * coordinates they are looked up by the city's region code.
     */
    @JavascriptInterface
    fun requestLocation() {
        safeRun {
            val city = WeatherResources.toCityBean()
            val jsonObject = JSONObject()
            // Stored coordinates count only when latlng exists and its latitude is nonzero; a
            // latitude of exactly 0.0 falls through to the region-code lookup.
            if (city.latlng != null && city.latlng?.latitude != 0.0) {
                jsonObject.put("lat", city.latlng?.latitude)
                jsonObject.put("lng", city.latlng?.longitude)
                // Called on the JavaBridge thread: the WebView is reached on its own thread.
                webView?.post {
                    // The JSON is wrapped in single quotes with a space on each side, so
                    // postLocation receives a string such as ' {"lat":1.5,"lng":2.5} ' and must
                    // parse it.
                    webView?.loadUrl("javascript:postLocation(' " + jsonObject.toString() + " ')")
                }
            } else {
                // The city lookup by region code runs on the IO dispatcher.
                GlobalScope.launch(Dispatchers.IO) {
                    val cityList =
                        AppDatabase.cityDao().findByCode(city.regionCode)
                    // an empty result object is used when no row matches
                    var cityEntity: InnerJoinResult
                    cityEntity = if (!cityList.orEmptyList().isEmpty() && cityList.orEmptyList().size - 1 >= 0) {
                        cityList.orEmptyList()[0]
                    } else {
                        // When no row matches, lat and lng come from a newly constructed
                        // instance's default field values.
                        InnerJoinResult::class.java.newInstance()
                    }
                    jsonObject.put("lat", cityEntity.lat)
                    jsonObject.put("lng", cityEntity.lng)
                    // Switches to the main thread before loading the script into the WebView.
                    withContext(
                        Dispatchers.Main
                    ) {
                        webView?.loadUrl("javascript:postLocation(' " + jsonObject.toString() + " ')")

                    }
                }
            }
        }
    }

    /**
     * 没有返回值，需要callback返回数据
     */
    @JavascriptInterface
    fun requestUrl(jsonStr: String?) {
        // Null or empty input is ignored. Malformed JSON is caught below and dropped without any
        // reply to the page.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                val jsonSrc = JSONObject(jsonStr)
                val url = jsonSrc.optString("url", "")
                if (!TextUtils.isEmpty(url)) {
                    // Only a non-empty url starts a request. Without callbackMethod the request
                    // still runs, but no result reaches the page.
                    val callbackMethod = jsonSrc.optString("callbackMethod", "")
                    val params: MutableMap<String, String> =
                        LinkedHashMap()
                    val jsonParams = jsonSrc.optJSONObject("params")
                    if (jsonParams != null) {
                        // Every parameter value is flattened to a string with optString. The
                        // LinkedHashMap keeps the keys in the order they are iterated.
                        val it = jsonParams.keys()
                        while (it.hasNext()) {
                            val key = it.next()
                            val value = jsonParams.optString(key, "")
                            params[key] = value
                        }
                    }
                    requestRemote(url, params, callbackMethod)
                }
            } catch (e: Exception) {
            }
        }
    }

    // Performs the request off the main thread and hands the response, or an error, to the page's callback.
    private fun requestRemote(
        url: String,
        params: Map<String, String>,
        callbackMehtod: String
    ) {
        // Runs in GlobalScope, so the request is not cancelled when the activity goes away. The
        // returned Deferred is discarded.
        GlobalScope.async(
            Dispatchers.Main
        ) {
            try {
                withContext(
                    Dispatchers.IO
                ) {
                    val `object` = getNetworkConfig()
                        .postUrl(url, params)
                    withContext(
                        Dispatchers.Main
                    ) {
                        if (webView != null && !TextUtils.isEmpty(callbackMehtod)) {
                            // quote makes the padded response a single JavaScript string literal;
                            // a response {"a":1} becomes cb(" {\"a\":1} ").
                            webView?.evaluateJavascript(callbackMehtod + "(" + JSONObject.quote(" " + `object`.toString() + " ") + ")", null)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures from postUrl or from the callback call land here. The page then gets a
                // fixed object with ret -1, passed as a single-quoted string.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    if (webView != null && !TextUtils.isEmpty(callbackMehtod)) {
                        webView?.loadUrl("javascript:" + callbackMehtod + "(' {\"ret\":-1, \"msg\":\"请求失败\"} ')")
                    }
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in source order, so this assignment comes after
     * the webView = null initializer.
     */
    init {
        activityRef = WeakReference(activity)
        this.webView = webview
    }
}
