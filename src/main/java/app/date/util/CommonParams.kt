package app.date.util

import app.device.identity.DeviceIdentity
import app.ui.support.AppContextHolder
import eQQWq.eQWWQqqW.EWEQwQWeW.EWEQwQWeW.QwqWWEWe_2

object CommonParams {
    fun commonParams(): Map<String, String> {
        val map = HashMap<String, String>()
        try {
            map["apptypeid"] = "100097"
            map["appcqid"] = QwqWWEWe_2.QWqWe(
                AppContextHolder.getContext(), "testtq01"
            ) ?: "testtq01"
            map["srcqid"] = DeviceIdentity.getSrcQidOrChannel() ?: ""
            map["appver"] = DeviceIdentity.getVersionName() ?: ""
            map["os"] = "android"
            map["lng"] = LocationInfo.getLocation().lng
            map["lat"] = LocationInfo.getLocation().lat

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

}
