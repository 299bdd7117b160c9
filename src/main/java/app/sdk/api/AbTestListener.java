package app.sdk.api;

/**
 * Hears A/B test settings from the tracker; nothing here listens.
 */
public interface AbTestListener {
}
