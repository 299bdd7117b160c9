/*
 * Checks the OPPO store for a newer build of this app and opens the store page for it.
 * getAccessToken fetches a client-credentials token, getInfo builds signed headers from it, and
 * getVersion queries the version for the app's package. Each step starts only when the previous
 * response reports success, and hasNewVersion fires only when the store's code exceeds the local
 * one. Failures at any step are logged or dropped without calling the callback.
 */
package com.melrivik.update.request;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.melrivik.update.UpdateManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OppoUpdateManager {
    /**
     * Hex-encodes two digits per byte: masking with 0xff turns a negative byte such as -1 into
     * 255, giving "ff", and the zero pad turns 10 into "0a".
     */
    private static String byteArr2HexStr(byte[] bytes) {
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(len * 2);
        for (byte aByte : bytes) {
            String s = Integer.toHexString(0xff & aByte);
            sb.append(s.length() == 1 ? "0" + s : s);
        }
        return sb.toString();
    }

    /**
     * clientSecret is passed along to getInfo, which uses it as the HMAC key when signing the
     * version request.
     */
    public static void getAccessToken(Application context,
                                      UpdateManager.ICheckVersionCallback versionCallback,
                                      String clientId,
                                      String clientSecret) {
        // Builds a new Retrofit and OkHttp client on every call; the same ApiService instance is
        // then handed on for the version request.
        Retrofit request = getRequest();
        ApiService apiService = request.create(ApiService.class);
        Call<ResponseBody> versionInfo
                = apiService.getOppoToken(clientId, clientSecret, "client_credentials");

        versionInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String ret = jsonObject.optString("code");
                        // Only code "0" proceeds; any other code, a non-2xx status or a missing
                        // data object (whose NullPointerException is caught below) ends the check
                        // silently.
                        if ("0".equals(ret)) {
                            String access_token = jsonObject.optJSONObject("data").optString("access_token");
                            getInfo(apiService,access_token, context, versionCallback, clientSecret);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are ignored, so the callback never learns that the check did not
            // finish.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

            }
        });


    }

    /**
     * Builds the headers for the version query: the raw token as Authorization, the current
     * millisecond time, a random nonce from 0 to 19999, and an HMAC signature over those three
     * values.
     */
    public static void getInfo(ApiService apiService,
                               String access_token,
                               Application context,
                               UpdateManager.ICheckVersionCallback versionCallback,
                               String clientSecret) {
        Map<String,String> map = new HashMap<>();
        map.put("Content-Type","application/json");
        map.put("Authorization",access_token);
        String time = String.valueOf(System.currentTimeMillis());
        map.put("X-Client-Send-Utc-Ms",time);
        int nonce = new Random().nextInt(20000);
        map.put("X-Nonce",String.valueOf(nonce));
        // The map stays empty, so the signed string holds only the token, timestamp and nonce.
        Map<String, Object> params = new HashMap<>();
       // The time and nonce signed here are the same strings placed in the headers, so the
       // signature covers exactly what is transmitted.
       String sign = sign( access_token,  time,  String.valueOf(nonce),  clientSecret,params);
       map.put("X-Api-Sign",sign);
        getVersion(apiService,map, context, versionCallback);
    }

    /**
     * Returns the lowercase hex HMAC-SHA256 of data under key, 64 characters long, or null if key
     * setup or the MAC call throws.
     */
    public static String hmacSHA256(String data, String key) {
        try {
            byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] bytes = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return byteArr2HexStr(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The base string is access_token=…&timestamp=…&nonce=… followed by the sorted non-null
     * key=value pairs. For example, token t, time 1 and nonce 5 give
     * access_token=t&timestamp=1&nonce=5.
     */
    private static String sign(String accessToken,
                               String timestamp,
                               String nonce,
                               String apiSecret,
                               Map<String, Object> requestMap) {
        List<String> bizParamList = new ArrayList<>();
        List<String> keyList = new ArrayList<>(requestMap.keySet());
        Collections.sort(keyList);
        for (String key : keyList) {
            Object value = requestMap.get(key);
            if (value == null) {
                continue;
            }
            bizParamList.add(key + "=" + value);
        }
        String baseString = "access_token=" + accessToken
                + "&timestamp=" + timestamp
                + "&nonce=" + nonce;
        if (!bizParamList.isEmpty()) {
            baseString = baseString + "&" + String.join("&", bizParamList);
        }
        return hmacSHA256(baseString, apiSecret);
    }


    /**
     * Creates a fresh OkHttp client with default settings on each call, aimed at the OPPO open API
     * host as passed through StoreHost.of.
     */
    public static Retrofit getRequest() {
        OkHttpClient build = new OkHttpClient.Builder().build();
        return new Retrofit.Builder()
                .baseUrl(StoreHost.of("https://openapi.heytapmobi.com"))
                .client(build)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    /**
     * sign is the full header map from getInfo, not only the signature.
     */
    private static void getVersion(ApiService apiService,
                                   Map<String, String> sign,
                                   Application context,
                                   UpdateManager.ICheckVersionCallback versionCallback) {
        Call<ResponseBody> versionInfo = apiService.getOppoVersion(sign,context.getPackageName());
        versionInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String ret = jsonObject.optString("status");
                        if ("200".equals(ret)) {
                            String versionCode = jsonObject.optJSONObject("result").optString("fullVersionCode");
                            // Example: a local code of 41 and a fullVersionCode of "42" fire
                            // hasNewVersion(true, "42"). A value of "41" or an empty string fires
                            // nothing, and a non-numeric value throws NumberFormatException, which
                            // is caught below.
                            if (!TextUtils.isEmpty(versionCode) && UpdateManager.INSTANCE.getVersionCode() < Integer.parseInt(versionCode)) {
                                versionCallback.hasNewVersion(true,versionCode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
            }
        });
    }

    /**
     * 跳转商店
     */
    public static void jumpShop(Activity context,String versionCode) {
        Uri uri = Uri.parse("market://details?id=" + context.getApplication().getPackageName()
                + "&caller=" + context.getApplication().getPackageName()
                + "&v_code=" + versionCode
                + "&atd=true");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        // getPackageInfo throws when a package is absent, so the second store is tried only if the
        // first is not installed. If the first is installed but disabled, the intent keeps no
        // package and any market handler may open it.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.oppo.market", 0);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null && applicationInfo.enabled) {
                    intent.setPackage("com.oppo.market");
                }
            }
        } catch (Throwable ignored) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.heytap.market", 0);
                if (packageInfo != null) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (applicationInfo != null && applicationInfo.enabled) {
                        intent.setPackage("com.heytap.market");
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        // The result returns to the activity's onActivityResult with request code 10086; if no app
        // handles the intent, the call throws ActivityNotFoundException.
        context.startActivityForResult(intent, 10086);
    }
}
