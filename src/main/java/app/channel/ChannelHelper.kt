package app.channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * The channel the app was packaged for and that channel's settings, read from the manifest's
 * meta-data (CHANNEL for the channel, any other name for a setting). An unpackaged build has
 * none, so callers get their defaults.
 */
object ChannelHelper {

    private const val CHANNEL_KEY = "CHANNEL"

    @JvmStatic
    fun getChannel(context: Context?, def: String): String = readConfig(context, CHANNEL_KEY) ?: def

    fun readChannelConfig(context: Context?, def: String): String = getChannel(context, def)

    fun getChannelCode(context: Context?): String? = readConfig(context, CHANNEL_KEY)

    /** The setting the channel gives a tab, by the tab's id. */
    fun getChannelKey(context: Context?, id: String): String? = readConfig(context, id)

    fun readConfig(context: Context?, key: String): String? {
        context ?: return null
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: Exception) {
            null
        }
    }
}
