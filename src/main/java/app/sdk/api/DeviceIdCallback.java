package app.sdk.api;

/**
 * Hears the device ids the tracker resolves; nothing here listens.
 */
public interface DeviceIdCallback {
}
