package app.sdk.core;

/**
 * The tracker's configuration; a result type of the tracker contract only.
 */
public interface CoreConfig {
}
