package app.ui.support

import app.device.identity.IdCache

/**
 * Whether the device gives a usable advertising id (OAID): one is stored and it is not all zeros.
 */
object DeviceCompat {
    fun isSupported(): Boolean = IdCache.getOaid().any { it != '0' && it != '-' }
}
