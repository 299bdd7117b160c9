/*
 * Header customization hook that chains to the previously registered callback, then adds
 * app_unique_id_source and app_unique_id from UniqueIdProvider to the header JSON.
 */
package app.convert.core;

import app.sdk.api.AppLogApi;
import app.sdk.api.UserInfoProvider;

import app.sdk.ads.convert.model.UniqueIds;
import app.sdk.ads.convert.util.UniqueIdProvider;

import org.json.JSONObject;

public class HeaderCallback implements UserInfoProvider {
    public final ConvertBridge bridge;
    public final UserInfoProvider delegate;
    public final AppLogApi listener;

    public HeaderCallback(ConvertBridge bridge, UserInfoProvider delegate, AppLogApi appLog) {
        this.bridge = bridge;
        this.delegate = delegate;
        this.listener = appLog;
    }

    @Override
    public void onHeaderCustom(JSONObject userInfo) {
        UserInfoProvider param = this.delegate;
        if (param != null) {
            param.onHeaderCustom(userInfo);
        }

        // The delegate runs first even for a null header, so values put here overwrite same-named
        // keys it set. Any failure fetching or putting the ids is swallowed so header building
        // continues.
        if (userInfo != null) {
            try {
                UniqueIds.Pair<String, String> appUniqueIds = UniqueIdProvider.getUniqueIds(ConvertBridge.getAppContext(this.bridge), this.listener);
                userInfo.put("app_unique_id_source", appUniqueIds.first());
                userInfo.put("app_unique_id", appUniqueIds.second());
            } catch (Exception e) {
            }

        }
    }

}
