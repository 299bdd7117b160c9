package app.events.bus;

/**
 * An event a Dispatcher hands to a listener.
 */
public class Event {
}
