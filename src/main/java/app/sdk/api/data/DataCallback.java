package app.sdk.api.data;

/**
 * Hears the data the tracker records; nothing here listens.
 */
public interface DataCallback {
}
