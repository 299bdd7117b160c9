package app.events.bus;

/**
 * What a Dispatcher dispatches into.
 */
public class Container {
}
