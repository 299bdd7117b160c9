package app.sdk.core;

import app.sdk.api.AppLogApi;

/**
 * The trackers by app id. No tracker is created in this build (AppLog.getInstance() is null), so
 * there is none under any id.
 */
public final class InstanceRegistry {
    private InstanceRegistry() {
    }

    public static AppLogApi getInstance(String appId) {
        return null;
    }
}
