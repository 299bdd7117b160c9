package app.sdk.core;

/**
 * Device details the tracker adds to reports; a result type of the tracker contract only.
 */
public interface DeviceInfo {
}
