package app.sdk.api;

/**
 * The settings a tracker starts with; an argument of the tracker contract only.
 */
public interface AppSettings {
}
