/*
 * Checks the vivo developer API for the app's online version and opens the vivo store page.
 * getVersionInfo signs the account, a timestamp and a bizParam holding the package name through
 * getSign, which joins them with getUrlParamsFromMap and hashes the result with HmacSHA256. It
 * then posts the same values as JSON. hasNewVersion fires only when the returned versionCode
 * exceeds the local one; every other outcome ends without a callback.
 */
package com.melrivik.update.request;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.melrivik.update.UpdateManager;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VivoUpdateManager {

    /**
     * Returns the lowercase hex HMAC-SHA256 of data keyed by key, or null after logging if key
     * setup or the MAC call throws.
     */
    public static String  HmacSHA256(String data, String key) {
        try {
            byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] bytes = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return byteArr2HexStr(bytes);
        } catch (Exception e) {
            Log.e( "HmacSHA256异常，data={}", data, e);
        }
        return null;
    }

    /**
     * Adding 256 maps a negative byte into 0..255, so -1 becomes "ff", and values under 16 get a
     * leading zero, so 5 becomes "05".
     */
    private static String byteArr2HexStr(byte[] bytes) {
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(len * 2);
        for (byte aByte : bytes) {
            int num = aByte;
            while (num < 0) {
                num += 256;
            }
            if (num < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(num, 16));
        }
        return sb.toString();
    }

    /**
     * Copies each entry as a string value; an entry that put rejects is logged and left out rather
     * than failing the whole object.
     */
    public static JSONObject createJSONObject(Map<String, String> data) {
        JSONObject result = new JSONObject();

        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                result.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    /**
     * Returns a new mutable map holding only packageName, which Gson writes as
     * {"packageName":"..."} when it is signed.
     */
    public static Map<String, String> getBizParam(String packageName) {
        Map<String, String> bizParam = new HashMap<>();
        bizParam.put("packageName", packageName);
        return bizParam;
    }
    private static Retrofit getRequest() {
        OkHttpClient build = new OkHttpClient.Builder().build();
        return new Retrofit.Builder()
                .baseUrl(StoreHost.of("https://developer-api.vivo.com.cn"))
                .client(build)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Example: account "a", package "p" and timestamp 5 give
     * account=a&bizParam={"packageName":"p"}&timestamp=5 before hashing with secret.
     */
    public static String getSign(long timestamp, String packageName, String accessKey, String secret) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("account", accessKey);
        requestMap.put("timestamp", timestamp);
        requestMap.put("bizParam", getBizParam(packageName));
        String sign = HmacSHA256(getUrlParamsFromMap(requestMap), secret);
        return sign;
    }

    /**
     * Keys are sorted, sign and null values are skipped, bizParam is written as Gson
     * JSON, and the trailing "&" is dropped. For example, account=a and
     * timestamp=5 give account=a&bizParam=<json>&timestamp=5. An empty map gives an empty string.
     */
    public static String getUrlParamsFromMap(Map<String, Object> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder buffer = new StringBuilder();
        for (String key : keys) {
            if ("sign".equals(key)) {
                continue;
            }
            Object valueObj = params.get(key);
            if (valueObj == null) {
                continue;
            }
            buffer.append(key).append("=");
            if ("bizParam".equals(key)) {
                buffer.append(new Gson().toJson(valueObj)).append("&");
            } else {
                buffer.append(valueObj).append("&");
            }

        }
        int bufferLength = buffer.length();
        if (bufferLength > 0) {
            buffer.deleteCharAt(bufferLength - 1);
        }

        return buffer.toString();
    }



    /**
     * Builds the body directly instead of from the signing map, so apart from sign its keys and
     * values must match what getSign hashed. Any exception while filling it is swallowed, and a
     * partly filled body is still sent.
     */
    public static void getVersionInfo(Application context,
                                      UpdateManager.ICheckVersionCallback versionCallback,
                                      String account,
                                      String secret) {
        Retrofit request = getRequest();
        ApiService apiService = request.create(ApiService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // Read once so the signed timestamp and the one sent in the body are identical.
            Long timestamp = System.currentTimeMillis();
            jsonObject.put("account", account);
            jsonObject.put("timestamp", timestamp + "");
            String sign = getSign(timestamp,context.getApplicationContext().getPackageName(),account,secret);
            jsonObject.put("sign", sign);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("packageName", context.getApplicationContext().getPackageName());
            jsonObject.put("bizParam", jsonObject1);
        } catch (Exception ignored) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<ResponseBody> versionInfo = apiService.getVivoVersion(body);
        versionInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String ret = jsonObject.optString("code");
                        if ("0".equals(ret)) {
                            String versionCode = jsonObject.optJSONObject("data").optString("versionCode");
                            // Example: a local code of 41 and a versionCode of "42" fire
                            // hasNewVersion(true, "42"). Equal, lower, empty or non-numeric values
                            // fire nothing; a non-numeric value is caught as
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(versionCode) && UpdateManager.INSTANCE.getVersionCode() < Integer.parseInt(versionCode)) {
                                versionCallback.hasNewVersion(true,versionCode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure is dropped without notifying versionCallback.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
            }
        });
    }

    /**
     * Targets the vivo store package directly. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * such as the Application start it, and if that store is not installed, startActivity throws
     * ActivityNotFoundException.
     */
    public static void jumpToAppStoreDetailUpdate(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("vivomarket://details?id=" + context.getPackageName() + "&th_name=self_update"));
        intent.setPackage("com.bbk.appstore");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
