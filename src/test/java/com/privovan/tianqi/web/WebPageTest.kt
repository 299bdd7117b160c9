/*
 * Runs WebActivity against a page served by the JDK's HttpServer on the loopback address, started
 * before each test and stopped after it. Setup also leaves a single stored city with code 440100,
 * from which the location answer is expected to be derived. The first test checks the loaded URL
 * and title, then calls the registered LocationJsBridge itself off the main thread, as the served
 * script would. It parses the JSON sent back through a javascript: URL. The second test drives the
 * WebViewClient's error and finish callbacks to show and hide the retry panel.
 */
package com.privovan.tianqi.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.date.util.WeatherResources
import callback.LocationJsBridge
import com.live.aurora.WebActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import kotlin.concurrent.thread

/** The web page: a page served on this machine, its script's location request, and a failed load. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    private lateinit var server: HttpServer
    private lateinit var url: String

    @Before
    fun servePage() {
        // Port 0 lets the system pick a free port, which is read back from server.address below. A
        // backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/location.html") { exchange ->
            val body = PAGE.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            // The declared length is the byte count of the UTF-8 body, not its character count, so
            // it matches what is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        url = "http://${server.address.address.hostAddress}:${server.address.port}/location.html"
        // The stored city list is cleared first, so the inserted city is the only one stored.
        WeatherResources.getWeatherList().clear()
        WeatherResources.insertWeatherFirst(WeatherBean().apply {
            regioncode = "440100"
            regionname = "广州"
        })
    }

    @After
    fun stopServing() {
        server.stop(0)
    }

    private fun open(vararg extras: Pair<String, String>): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
        // Each pair becomes a string extra; with no pairs, the intent carries none.
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun pageAskingForTheLocationGetsItBack() {
        val page = open("url" to url, "title" to "天气地图")
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("天气地图", page.findViewById<View>(R.id.title).findViewById<TextView>(R.id.tv_title).text.toString())

        // What the page's script does: it calls the bridge, on the WebView's bridge thread.
        assertTrue(URL(url).readText().contains("tyWeather.requestLocation()"))
        val bridge = shadowOf(web).getJavascriptInterface("tyWeather") as LocationJsBridge
        // join waits until the call returns on its own thread, so only the reply the bridge posts
        // remains to wait for.
        thread { bridge.requestLocation() }.join()

        waitUntil("the location to reach the page") {
            shadowOf(web).lastLoadedUrl.startsWith("javascript:postLocation(")
        }
        val reply = shadowOf(web).lastLoadedUrl
        // Takes the text between the first (' and the last ') of the javascript: URL and parses it
        // as JSON. For example, javascript:postLocation('{...}') yields {...}.
        val location = JSONObject(reply.substringAfter("('").substringBeforeLast("')").trim())
        // The city has no stored position, so it comes from the city database by its code.
        assertEquals("23.125178", location.getString("lat"))
        assertEquals("113.280637", location.getString("lng"))
    }

    @Test
    fun networkErrorShowsTheRetryPanel() {
        val page = open("url" to url)
        val web = page.findViewById<WebView>(R.id.web_view)
        val panel = page.findViewById<View>(R.id.llc_net_error)
        assertFalse(panel.isShown)

        val client: WebViewClient = shadowOf(web).webViewClient
        // This older onReceivedError overload takes an error code, a description and the failing
        // URL.
        @Suppress("DEPRECATION")
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url)
        assertTrue(panel.isShown)

        page.findViewById<View>(R.id.sv_retry).performClick()
        // Retry is expected to reload the same URL. The panel stays visible until onPageFinished
        // is delivered for it.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        client.onPageFinished(web, url)
        assertFalse(panel.isShown)
    }

    private companion object {
        const val PAGE = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>location</title></head>
<body><p id="where"></p>
<script>
function postLocation(text) { document.getElementById('where').textContent = text; }
tyWeather.requestLocation();
</script>
</body></html>"""
    }
}
