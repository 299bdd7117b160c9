package app.upgrade.record

import android.content.Context
import app.config.SecondaryConfig
import app.storage.CacheStore

/**
 * When the app last offered an update, read by MainViewModel.checkAppUpdate to space optional
 * offers by remind_days.
 */
object UpdatePrefs {

    /** Records now as the time the update dialog was last shown. */
    fun markShown(context: Context) {
        CacheStore.put(SecondaryConfig.instance.remindTimeKey, System.currentTimeMillis())
    }
}
