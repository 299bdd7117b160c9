package app.sdk.api.config;

/**
 * Looks at the tracker's requests before they are sent; none is set here.
 */
public interface ConfigResult {
}
