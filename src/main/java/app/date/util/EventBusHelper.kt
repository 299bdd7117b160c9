/*
 * Wraps the shared AdUtils event bus; register and unregister check isRegistered first, so
 * repeated or unmatched calls do nothing.
 */
package app.date.util

import app.events.bus.AdUtils

object EventBusHelper {
    fun register(any: Any) {
        if (!AdUtils.eventBus.isRegistered(any)) {
            AdUtils.eventBus.register(any)
        }
    }

    fun unregister(any: Any) {
        if (AdUtils.eventBus.isRegistered(any)) {
            AdUtils.eventBus.unregister(any)
        }
    }

    fun post(event: Any) {
        AdUtils.eventBus.post(event)
    }
}
