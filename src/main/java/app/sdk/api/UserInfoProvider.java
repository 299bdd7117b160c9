package app.sdk.api;

import org.json.JSONObject;

/**
 * Adds the app's own fields to the header the tracker sends with each report.
 */
public interface UserInfoProvider {
    void onHeaderCustom(JSONObject header);
}
