package app.sdk.api;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A callback for retrieving a string value.
 */
public interface StringResultCallback {
    /**
     * Called when the result is ready.
     *
     * @param result The result.
     */
    @AnyThread
    void onValueReady(@NonNull Result result);

    /**
     * The result of retrieving a string value.
     */
    final class Result {
        /**
         * A null value is a valid result, so readers must check it before use.
         */
        @Nullable
        public final String value;

        /**
         * Create a new result.
         *
         * @param value The string value, or null.
         */
        public Result(@Nullable String value) {
            // Stored exactly as given, with no validation.
            this.value = value;
        }
    }
}
