package app.sdk.core;

/**
 * The tracker's current session; a type of the tracker contract only.
 */
public interface SessionInfo {
}
