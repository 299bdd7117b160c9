package app.sdk.core;

/**
 * Options for the tracker's configuration; an argument of the tracker contract only.
 */
public interface ConfigOptions {
}
