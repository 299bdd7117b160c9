/*
 * Handler contract for delivering an Event to a listener within a Container and for wrapping a
 * name.
 */
package app.dispatch;

import app.events.bus.Container;
import app.events.bus.Event;
import app.events.bus.Wrapper;

public interface Dispatcher extends Handler {
    void dispatch(Container container, Object listener, Event event);
    Wrapper wrap(Object name);
}
