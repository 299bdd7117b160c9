package app.sdk.api;

/**
 * The device a tracker reports for; an argument of the tracker contract only.
 */
public interface DeviceContext {
}
