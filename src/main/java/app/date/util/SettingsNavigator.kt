package app.date.util

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system settings pages the app sends the user to.
 */
object SettingsNavigator {

    object NotificationSettings {
        /** The notification access page (which apps may read notifications). */
        fun openListenerSettings(activity: Activity) {
            activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
    }
}
