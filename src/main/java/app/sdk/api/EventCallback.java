/*
 * Receives the outcome of each event, keyed by a numeric id and name: tracked or failed with
 * optional JSON data, or skipped with no data.
 */
package app.sdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {

    void onEventTracked(long eventId, @NonNull String eventName, @Nullable JSONObject data);

    void onEventFailed(long eventId, @NonNull String eventName, @Nullable JSONObject data);

    void onEventSkipped(long eventId, @NonNull String eventName);
}
