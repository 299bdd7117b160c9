package app.base.common.support

import app.device.identity.DeviceIdentity

/**
 * The app's version name.
 */
object AdUtils {
    fun getAppVersion(): String? = DeviceIdentity.getVersionName()
}
