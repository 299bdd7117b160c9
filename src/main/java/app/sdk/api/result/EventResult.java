package app.sdk.api.result;

/**
 * Hears how a sent request ended; nothing here listens.
 */
public interface EventResult {
}
