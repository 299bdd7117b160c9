package app.dispatch;

/**
 * The type every Dispatcher also is.
 */
public interface Handler {
}
