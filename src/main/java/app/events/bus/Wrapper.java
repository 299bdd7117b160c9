package app.events.bus;

/**
 * What Dispatcher.wrap makes of a name.
 */
public class Wrapper {
}
