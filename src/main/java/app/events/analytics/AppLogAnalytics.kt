/*
 * Static helpers that forward events to AppLog.onEventV3, with or without a JSON parameter object;
 * empty event ids are dropped before the call.
 */
package app.events.analytics

import android.text.TextUtils
import com.bytedance.applog.AppLog
import org.json.JSONObject

class AppLogAnalytics {
    companion object {
        fun trackEvent(eventId: String) {
            if (TextUtils.isEmpty(eventId)) return
            AppLog.onEventV3(eventId)
        }

        fun trackEventWithParams(eventId: String, jsonObject: JSONObject) {
            if (TextUtils.isEmpty(eventId)) return
            AppLog.onEventV3(eventId, jsonObject)
        }
    }
}
