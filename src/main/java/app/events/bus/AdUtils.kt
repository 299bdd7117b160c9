package app.events.bus

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus.
 */
object AdUtils {
    val eventBus: EventBus = EventBus.getDefault()
}
