package ad.gromore.config

import android.content.Context
import app.channel.ChannelHelper

/**
 * The app's flag among the apps sharing one ad account, from the channel settings (meta-data
 * "APP_FLAG"); "0" when the build names none.
 */
object AppFlagStore {
    fun readAppFlag(context: Context?): String = ChannelHelper.readConfig(context, "APP_FLAG") ?: "0"
}
