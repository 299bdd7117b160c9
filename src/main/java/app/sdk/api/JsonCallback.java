/*
 * Receives optional JSON payloads at three points of an operation: success, error and finish.
 */
package app.sdk.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(@Nullable JSONObject eventData);

    void onError(@Nullable JSONObject errorData);

    void onFinish(@Nullable JSONObject resultData);
}
