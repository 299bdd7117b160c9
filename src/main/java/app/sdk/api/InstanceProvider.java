/*
 * Returns the AppLogApi that InstanceRegistry holds for an app id, returning null at once when
 * StringUtils.isEmpty reports the id empty.
 */
package app.sdk.api;

import androidx.annotation.Nullable;

import app.sdk.core.InstanceRegistry;
import app.sdk.core.StringUtils;

public final class InstanceProvider {

    @Nullable
    public static AppLogApi get(String appId) {
        if (StringUtils.isEmpty(appId)) {
            return null;
        }
        return InstanceRegistry.getInstance(appId);
    }
}
