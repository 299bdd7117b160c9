// Stand-in for the vivo and OPPO app stores' developer APIs (vivo's online-version query; OPPO's token and self-update version query): an in-process HTTP server on this machine.
package com.privovan.tianqi.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Stands in for the app stores, which can't be had (no store is signed into here). The stores
 * hold one release of the app: the build this source tree makes (the manifest's package and
 * versionCode), so an installed app of that build is told there is no newer version, and an
 * older build is told about this one. Requests are checked as the stores would (required fields,
 * grant type, the token OPPO issued); signatures are not, as the stand-in holds no secrets.
 *
 * [start] binds the loopback address on a free port and points the app's store calls at it
 * through the system property `weather.store` (read by com.melrivik.update.request.StoreHost).
 */
class StoreServer(manifest: File = File("src/main/AndroidManifest.xml")) {

    private val releases: Map<String, Int> by lazy {
        val text = manifest.readText()
        val pkg = Regex("package=\"([^\"]+)\"").find(text)?.groupValues?.get(1).orEmpty()
        val code = Regex("android:versionCode=\"(\\d+)\"").find(text)?.groupValues?.get(1)?.toInt() ?: 0
        mapOf(pkg to code)
    }
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val gson = Gson()
    private var http: HttpServer? = null

    @Synchronized
    fun start(): String {
        val server = http ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { server ->
            server.executor = Executors.newCachedThreadPool { Thread(it, "store-server").apply { isDaemon = true } }
            server.createContext("/") { handle(it) }
            server.start()
            http = server
        }
        val url = "http://${server.address.address.hostAddress}:${server.address.port}"
        System.setProperty(PROPERTY, url)
        return url
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val query = HashMap<String, String>()
            exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                query[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val body = when (exchange.requestURI.path) {
                "/gateway/developer/app/publish/v1/get-online-version" ->
                    vivoVersion(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                "/oauth2/v1/token" -> oppoToken(query)
                "/selfupdate/query/version" -> oppoVersion(exchange.requestHeaders.getFirst("Authorization").orEmpty(), query["pkg"].orEmpty())
                else -> null
            }
            if (body == null) reply(exchange, 404, "not found".toByteArray())
            else reply(exchange, 200, gson.toJson(body).toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            reply(exchange, 500, e.toString().toByteArray(Charsets.UTF_8))
        } finally {
            exchange.close()
        }
    }

    /** vivo: `{account, timestamp, sign, bizParam: {packageName}}` → `{code, msg, data: {packageName, versionCode}}`. */
    private fun vivoVersion(text: String): Map<String, Any?> {
        val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
            ?: return mapOf("code" to 10001, "msg" to "bad request body")
        if (request.string("account").isEmpty() || request.string("timestamp").isEmpty()) {
            return mapOf("code" to 10002, "msg" to "missing account or timestamp")
        }
        val pkg = request.getAsJsonObject("bizParam")?.string("packageName").orEmpty()
        val code = releases[pkg] ?: return mapOf("code" to 10003, "msg" to "app not found: $pkg")
        return mapOf("code" to 0, "msg" to "success", "data" to mapOf("packageName" to pkg, "versionCode" to code.toString()))
    }

    /** OPPO: client credentials → `{code, msg, data: {access_token, expire_in}}`. */
    private fun oppoToken(query: Map<String, String>): Map<String, Any?> {
        if (query["client_id"].isNullOrEmpty() || query["client_secret"].isNullOrEmpty()) {
            return mapOf("code" to 1, "msg" to "missing client_id or client_secret")
        }
        if (query["grant_type"] != "client_credentials") return mapOf("code" to 2, "msg" to "unsupported grant_type")
        val token = UUID.randomUUID().toString()
        tokens += token
        return mapOf("code" to 0, "msg" to "success", "data" to mapOf("access_token" to token, "expire_in" to 3600))
    }

    /** OPPO: with an issued token, `?pkg=` → `{status, result: {pkg, fullVersionCode}}`. */
    private fun oppoVersion(token: String, pkg: String): Map<String, Any?> {
        if (token !in tokens) return mapOf("status" to "401", "message" to "invalid access_token")
        val code = releases[pkg] ?: return mapOf("status" to "404", "message" to "app not found: $pkg")
        return mapOf("status" to "200", "result" to mapOf("pkg" to pkg, "fullVersionCode" to code.toString()))
    }

    private fun JsonObject.string(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        /** The system property naming the base URL the store calls go to. */
        const val PROPERTY = "weather.store"

        private var shared: StoreServer? = null

        /** The stores this JVM's app talks to: started on first use; each call points weather.store at it again. */
        @Synchronized
        fun shared(): StoreServer {
            val server = shared ?: StoreServer().also { shared = it }
            server.start()
            return server
        }
    }
}
