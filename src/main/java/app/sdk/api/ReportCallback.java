/*
 * Reports results back to the caller as flags, JSON objects and strings across five methods.
 */
package app.sdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReportCallback {

    void onResult(boolean isSuccess, @NonNull JSONObject result);

    void onEvent(@NonNull String category, @NonNull String tag);

    void onTrack(@NonNull String data, @NonNull String extra, @NonNull String rawStack);

    void onStatus(boolean isSuccess, @Nullable JSONObject data);

    /**
     * Only this method declares JSONException, so implementations may throw it while building JSON
     * and callers must handle it.
     */
    void onSend(boolean isSuccess, @Nullable String event, @NonNull String tag, @NonNull String label, @NonNull String category, @NonNull String stack, @NonNull String rawStack) throws JSONException;
}
