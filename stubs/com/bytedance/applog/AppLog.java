// Stand-in for the ByteDance AppLog analytics SDK's AppLog (closed SDK): records nothing and has no tracker instance.
package com.bytedance.applog;

import app.sdk.api.AppLogApi;
import app.sdk.api.UserInfoProvider;

import org.json.JSONObject;

/**
 * Events are dropped. The header callback is only kept, so getHeaderCustomCallback hands back the
 * one registered last (null before any).
 */
public final class AppLog {
    private static volatile UserInfoProvider headerCustomCallback;

    private AppLog() {
    }

    /**
     * No tracker runs, so there is no instance: always null.
     */
    public static AppLogApi getInstance() {
        return null;
    }

    public static void onEventV3(String event) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    public static void registerHeaderCustomCallback(UserInfoProvider callback) {
        headerCustomCallback = callback;
    }

    public static UserInfoProvider getHeaderCustomCallback() {
        return headerCustomCallback;
    }
}
