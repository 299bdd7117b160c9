package app.sdk.api;

/**
 * Chooses the events a data callback hears; an argument of the tracker contract only.
 */
public interface EventFilter {
}
