package com.melrivik.update.request

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrivik.update.utils.ReCodeUtils
import okhttp3.FormBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the update events (update_show, update_click, update_success…) to the log service
 * (App.Tools.UpLogV2) in the polling's form: ts, data (the encoded common parameters and the
 * event), sign and service. Events are sent and forgotten; a failure is not retried. Before init,
 * or with an unusable address, nothing is sent.
 */
object UplogManager {

    private const val SERVICE = "App.Tools.UpLogV2"

    private var apiService: ApiService? = null
    private var commonParams: Map<String, String> = emptyMap()
    private var apptypeid = ""

    @JvmStatic
    fun init(url: String, commonParams: Map<String, String>, apptypeid: String) {
        this.commonParams = HashMap(commonParams)
        this.apptypeid = apptypeid
        apiService = try {
            UpdateConfigManager.getRequest(url).create(ApiService::class.java)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun uploadLog(event: String) {
        val service = apiService ?: return
        val params = JsonObject()
        params.addProperty("event", event)
        params.addProperty("apptypeid", apptypeid)
        params.addProperty("cust_client_time", System.currentTimeMillis() / 1000)
        val data = JsonObject()
        data.addProperty("pub", ReCodeUtils.encode(Gson().toJson(commonParams), -1))
        data.add("params", params)
        val ts = System.currentTimeMillis().toString()
        val body = FormBody.Builder()
            .add("ts", ts)
            .add("data", ReCodeUtils.httpParmsEncode(data.toString()))
            .add("sign", ts)
            .add("service", SERVICE)
            .build()
        service.uplog(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.close()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}
