package app.sdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Implementations may return null, so callers must check the result before use.
 */
public interface HeaderProvider {
    /**
     * Returns headers for the given device context.
     *
     * @param deviceContext the device context.
     * @return the headers, or null.
     */
    @Nullable
    HashMap<String, String> getHeaders(@NonNull DeviceContext deviceContext);
}
