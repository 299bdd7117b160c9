package app.sdk.api.callback;

/**
 * Hears the tracker's network state; nothing here listens.
 */
public interface NetworkListener {
}
