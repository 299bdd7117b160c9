/*
 * Asks the control server whether an update prompt is configured and turns the answer into a
 * ConfigBean. requestPolling adds the device brand to the common parameters, encodes them into a
 * form body and posts it asynchronously. On a 2xx reply the listener gets the parsed config, or a
 * config with the switch off when the code is not "0" or the body cannot be read. HTTP errors and
 * network failures produce no callback.
 */
package com.melrivik.update.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrivik.update.utils.OSUtils;
import com.melrivik.update.utils.ReCodeUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateConfigManager {
    /**
     * The URL is used as given; Retrofit throws IllegalArgumentException for a base URL whose path
     * does not end with "/".
     */
    public static Retrofit getRequest(String url) {
        OkHttpClient build = new OkHttpClient.Builder().build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(build)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void requestPolling(String url, Map<String, String> commonParams,
                                      IConfigNeedUpdate iConfigService) throws UnsupportedEncodingException {
        Retrofit request = getRequest(url);
        ApiService apiService = request.create(ApiService.class);
        JsonObject jsonObject1 = new JsonObject();
        String market = OSUtils.getBrandName();
        // Writes into the caller's map, so the map must be mutable and it keeps the brand for
        // later calls.
        commonParams.put("app_market",market);
        jsonObject1.addProperty("pub", ReCodeUtils.encode(new Gson().toJson(commonParams), -1));
        JsonObject jsonObject = new JsonObject();
        // Client time is sent in seconds here, while the ts form field below is in milliseconds.
        jsonObject.addProperty("cust_client_time", System.currentTimeMillis() / 1000);
        jsonObject1.add("params", jsonObject);

        // The JSON holding pub and params is encoded again as the data field; ts and sign each
        // read the clock separately, so they can differ by a millisecond.
        Call<ResponseBody> call = apiService.getPolling(new FormBody.Builder()
                .add("ts", System.currentTimeMillis() + "")
                .add("data", ReCodeUtils.httpParmsEncode(jsonObject1.toString()))
                .add("sign", System.currentTimeMillis() + "")
                .add("service", "App.XYAppControl.UpgradePolling")
                .build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean b = false;
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String data = jsonObject.optJSONObject("data").optString("code");
                        if ("0".equals(data)) {
                            // once the code is "0", no fallback config is sent, even if parsing fails below
                            b = true;
                            // A missing data or info object makes these opt calls return null, and
                            // the resulting NullPointerException is caught below.
                            JSONObject data1 = jsonObject.optJSONObject("data").optJSONObject("data");
                            String sw = data1.optString("sw");
                            ConfigBean configBean = new ConfigBean();
                            JSONObject info = data1.optJSONObject("info");
                            // Only the exact string "on" enables the switch; "ON", "1" or a
                            // missing value all give false.
                            configBean.sw = ("on".equals(sw));
                            configBean.update_type = info.optString("update_type");
                            configBean.update_desc = info.optString("update_desc");
                            configBean.interval = info.optString("interval");
                            configBean.show_num = info.optString("show_num");
                            configBean.upgrade_version = info.optString("upgrade_version");
                            iConfigService.onConfigSuccess(configBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached for any code other than "0" or when the body or its data object
                    // cannot be read. The fallback's string fields stay null, so listeners should
                    // check sw before reading them.
                    if (!b) {
                        ConfigBean configBean = new ConfigBean();
                        configBean.sw = false;
                        iConfigService.onConfigSuccess(configBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
            }
        });
    }

    /**
     * Receives the polling result on Retrofit's callback thread, which is the main thread by
     * default on Android.
     */
    public interface IConfigNeedUpdate {
        void onConfigSuccess(ConfigBean configBean);
    }
}
