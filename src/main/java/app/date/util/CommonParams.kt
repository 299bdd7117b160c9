/*
 * Builds a map of fixed and device-derived parameters: app type, channel, source id, version, OS
 * and coordinates. An exception stops filling, and the partial map is still returned.
 */
package app.date.util

import app.device.identity.DeviceIdentity
import app.ui.support.AppContextHolder
import app.channel.ChannelHelper
import app.date.util.LocationManager2

object CommonParams {
    fun commonParams(): Map<String, String> {
        val map = HashMap<String, String>()
        try {
            map["apptypeid"] = "100097"
            // "testtq01" is both the default passed to getChannel and the fallback when it returns
            // null.
            map["appcqid"] = ChannelHelper.getChannel(
                AppContextHolder.getContext(), "testtq01"
            ) ?: "testtq01"
            map["srcqid"] = DeviceIdentity.getSrcQidOrChannel() ?: ""
            map["appver"] = DeviceIdentity.getVersionName() ?: ""
            map["os"] = "android"
            // getLocation is called separately for each coordinate.
            map["lng"] = LocationManager2.getLocation().lng
            map["lat"] = LocationManager2.getLocation().lat

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

}
