/*
 * Builds and posts one custom-layout weather notification from cached JSON weather data, or
 * cancels it. updateWidget is the entry point: it caches any new JSON, then either cancels or
 * hands off to showNotification, which builds via buildNotification and posts under
 * notificationId. buildNotification reads the cache back into WeatherData, picks one of two
 * RemoteViews layouts by data age, and wires taps to MainActivity and WidgetBroadcast. The builder
 * and the created channel must use the same id "widget_message". tryOpenNotificationSettings works
 * on its own, opening listener settings when the app is not an enabled notification listener.
 */
package app.weather.widget

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.live.aurora.R
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.notifycation.WeatherData
import com.privovan.tianqi.weather.notifycation.WidgetBroadcast

import app.ui.support.AppContextHolder
import app.ui.support.TimeWindowChecker
import app.ui.util.ViewUtils
import app.config.SecondaryConfig
import app.date.util.DateUtils2
import app.speech.Logger2
import app.date.util.SettingsNavigator
import app.date.util.WeatherResources
import app.storage.CacheStore

import org.json.JSONObject

import kotlin.math.abs

class WeatherWidget {

    /**
     * Holds no mutable state; all shared state lives in CacheStore under prefsName and in the
     * system notification under notificationId.
     */
    companion object WidgetUpdater {

        /**
         * Extra key buildNotification reads a Parcelable WeatherData from when it is given an
         * Intent.
         */
        val weatherDataKey = "key_weather_data"
        val prefsName = "sp_key_weather_data"
        /**
         * Fixed id, so each notify replaces the previous weather notification instead of stacking
         * a new one.
         */
        val notificationId = 1002

        /**
         * 更新天气通知栏
         * @param jsonObject   天气数据(若为 null，则尝试加载缓存)
         */
        fun updateWidget(jsonObject: JSONObject?) {
            //存储数据
            if (jsonObject != null) {
                // Stored as the raw JSON string; buildNotification parses it back, falling back to
                // "{}" when nothing was stored.
                CacheStore.putString(prefsName, jsonObject.toString())
            }
            // 开关关闭且没有新数据时取消通知栏
            val hasCache = isResidentEnabled()
            // Cancels only when the resident switch is off and no new data arrived; new data is
            // still shown even with the switch off.
            if (!hasCache && jsonObject == null) {
                cancelNotification()
                return
            }

            // isNormalChannel returns true, so the notification is built with setOngoing(false).
            val showNormal = isNormalChannel()
            if (showNormal) {
                Logger2.instance.logVerbose("notify_channel", "展示普通通知栏")
            } else {
                Logger2.instance.logVerbose("notify_channel", "展示常驻通知栏")
            }
            // Shows from whatever is in the cache, which at this point includes jsonObject if one
            // was passed.
            showNotification(showNormal)
        }

        /**
         * 展示通知栏
         *
         * @param isNormal true-展示普通通知栏；false-展示常驻通知栏
         */
        private fun showNotification(isNormal: Boolean) {
            // A null result means the data was incomplete or building threw inside runSafely;
            // nothing is posted then and any existing notification stays as it was.
            val notification = buildNotification(null, isNormal)
            if (notification == null) {
                return
            }
            val context = AppContextHolder.instance.context
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from Android 8.0; creating one that already exists is a no-op,
            // so calling this on every update is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建通道 id、名称、重要等级
                val channel =
                    NotificationChannel(
                        "widget_message", "jiguang_weather", NotificationManager.IMPORTANCE_DEFAULT
                    )
                notificationManager.createNotificationChannel(channel)
            }
            // Reposting with the same id updates the existing notification in place.
            notificationManager.notify(notificationId, notification)
        }

        /**
         * 取消通知栏
         */
        private fun cancelNotification() {
            val context = AppContextHolder.instance.context
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 创建通道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        "widget_message", "jiguang_weather", NotificationManager.IMPORTANCE_DEFAULT
                    )
                // After the per-id cancel, cancelAll also removes every other notification this
                // app has posted.
                notificationManager.createNotificationChannel(channel)
            }
            // 清除本通知
            notificationManager.cancel(notificationId)
            // 清除这个APP所有channel通知
            notificationManager.cancelAll()
        }

        /**
         * 读取常驻通知栏开关(默认开启)
         */
        private fun isResidentEnabled(): Boolean {
            // A missing key reads as true, so the notification counts as enabled until the user
            // turns the switch off.
            return CacheStore.getBoolean(
                SecondaryConfig.instance.residentSwitchKey(), true
            )
        }

        /**
         * 是否展示普通通知栏
         */
        private fun isNormalChannel(): Boolean {
            return true
        }

        /**
         * Returns null unless every step inside runSafely completes; notification is only assigned
         * at the end of the block.
         */
        private fun buildNotification(intent: Intent?, isNormal: Boolean): Notification? {
            var notification: Notification? = null
            ViewUtils.runSafely {
                val holder = AppContextHolder.instance
                val context = holder.context
                // The two-argument builder sets the channel on 8.0+, matching the channel created
                // in showNotification and cancelNotification.
                val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channel ID 需要保持和创建时的一致
                    NotificationCompat.Builder(context, "widget_message")
                } else {
                    NotificationCompat.Builder(context)
                }
                // 从Intent中读取天气数据，没有则读取缓存
                var weatherData: WeatherData? = null
                // Intent data takes priority; the cache is read only when there is no Intent or it
                // carries no WeatherData.
                if (intent != null) {
                    weatherData = intent.getParcelableExtra(weatherDataKey)
                }
                if (weatherData == null) {
                    // With nothing cached this parses "{}", which leaves the region, temperature
                    // and weather id empty so the check below returns.
                    weatherData = WeatherData(JSONObject(CacheStore.getString(prefsName, "{}")), null)
                }
                val tc = weatherData.tc
                val wt = weatherData.wt
                val weatherPic = weatherData.wtPic
                val weatherId = weatherData.wtid
                val tcr = weatherData.tcr
                val aqi = weatherData.aqi
                var aqiDesc = weatherData.aqiLevel
                val fct = weatherData.fct
                val regionname = weatherData.regionname
                val dataStatus = weatherData.dataStatus

                // 数据不完整
                if (TextUtils.isEmpty(regionname) || "null" == regionname || TextUtils.isEmpty(tc) || "null" == tc || TextUtils.isEmpty(
                        weatherId
                    ) || "null" == weatherId
                ) {
                    // Leaves the lambda with notification still null, so no notification is
                    // posted.
                    return@runSafely
                }

                // fct is expected as "yyyy-MM-dd HH:mm:ss"; the same format is split later to get
                // the time of day.
                val lastTime = DateUtils2.parseToMillis(fct, "yyyy-MM-dd HH:mm:ss")
                // abs treats a forecast time in the future the same as one in the past.
                val diff = abs(System.currentTimeMillis() - lastTime)
                val ONE_DAY: Long = 24 * 60 * 60 * 1000
                // 数据状态
                val dataState: Int
                // One day is 86,400,000 ms. A forecast 30 hours old gives 108,000,000, which is at
                // least one day but under two, so state 1; 50 hours old gives state 2.
                dataState = when {
                    diff >= ONE_DAY * 2 -> {
                        2
                    }

                    diff >= ONE_DAY -> {
                        1
                    }

                    else -> {
                        0
                    }
                }
                val remoteViews: RemoteViews
                // Data two or more days old gets the empty layout, which has only a tap target to
                // open MainActivity.
                if (dataState == 2) {
                    remoteViews = RemoteViews(
                        context.packageName,
                        R.layout.layout_simple_weather_empty_notification
                    )
                    val pendingIntent = PendingIntent.getActivity(
                        context, 0, Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    remoteViews.setOnClickPendingIntent(R.id.ll_root_layout, pendingIntent)
                } else {
                    remoteViews =
                        RemoteViews(holder.context.packageName, R.layout.layout_simple_weather_notification)
                    // 特定机型去除内边距
                    if (TimeWindowChecker.isDecoratedStyleDevice() || TimeWindowChecker.isOreoFifRestrictedDevice() || TimeWindowChecker.isDecoratedStyleModel()) {
                        // Strips the root padding on devices where the notification is drawn in
                        // the decorated style, which is applied further down.
                        remoteViews.setViewPadding(R.id.rl_root_layout, 0, 0, 0, 0)
                    }

                    // 特定情况及部分机型的 8.0-9.0 系统隐藏 fif 入口
                    if (TimeWindowChecker.isFifHidden() || (TimeWindowChecker.isOreoFifRestrictedDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)) {
                        // Hides the fif entry when the checker says so, or on restricted devices
                        // running API 26 to 28.
                        remoteViews.setViewVisibility(R.id.ll_fif, View.GONE)
                    } else {
                        remoteViews.setViewVisibility(R.id.ll_fif, View.VISIBLE)
                    }
                    // 设置天气图标
                    val resourceId: Int =
                        context.getResources().getIdentifier(weatherPic, null, null)

                    // getIdentifier returns 0 when weatherPic names no resource, so the small push
                    // icon is used instead.
                    remoteViews.setImageViewResource(
                        R.id.iv_weather_icon,
                        if (resourceId == 0) (R.mipmap.st_push_small) else (resourceId)
                    )

                    remoteViews.setViewVisibility(R.id.tv_weather_desc, View.VISIBLE)
                    // 温度
                    remoteViews.setTextViewText(R.id.tv_temperature, "$tc°")
                    //天气描述
                    remoteViews.setTextViewText(R.id.tv_weather_desc, wt.toString())
                    //今日最高/最低气温
                    remoteViews.setTextViewText(R.id.tv_weather_day_temp, tcr.toString())
                    // 空气质量
                    if (TextUtils.isEmpty(aqiDesc) || "null" == aqiDesc) {
                        // Falls back to a level derived from the numeric aqi when no level text
                        // was supplied.
                        aqiDesc = WeatherResources.getAirQualityLevel(aqi)
                    }
                    remoteViews.setTextViewText(R.id.tv_weather_quality_level, aqiDesc)
                    // The label is hidden when there is no aqi value, even if aqiDesc has text.
                    if (TextUtils.isEmpty(aqi) || "null" == aqi) {
                        remoteViews.setViewVisibility(R.id.tv_weather_quality_level, View.GONE)
                    } else {
                        remoteViews.setViewVisibility(R.id.tv_weather_quality_level, View.VISIBLE)
                        // Only the first entry of the returned array is used, as the label
                        // background.
                        val idRes = WeatherResources.getAirLevelBgDrawable(aqiDesc)
                        remoteViews.setTextColor(R.id.tv_weather_quality_level, Color.parseColor("#ffffff"))
                        remoteViews.setInt(
                            R.id.tv_weather_quality_level, "setBackgroundResource", idRes[0]
                        )
                    }
                    remoteViews.setTextViewText(R.id.tv_weather_location, regionname)
                    // INVISIBLE rather than GONE keeps the row's space when there is no time.
                    if (TextUtils.isEmpty(fct) || "null" == fct) {
                        remoteViews.setViewVisibility(R.id.tv_weather_time, View.INVISIBLE)
                    } else {
                        remoteViews.setViewVisibility(R.id.tv_weather_time, View.VISIBLE)
                        var str = ""
                        try {
                            if (dataState == 0) {
                                // For "yyyy-MM-dd 08:30:00" the part after the space is
                                // "08:30:00", the first five characters give "08:30", and the
                                // label reads "08:30发布". A malformed fct throws, the catch
                                // swallows it, and the label keeps its layout text.
                                str = fct.split(" ".toRegex()).toTypedArray()[1].substring(0, 5)
                                str += "发布"
                            } else if (dataState == 1) {
                                str = "1天前发布"
                            }
                            remoteViews.setTextViewText(R.id.tv_weather_time, str)
                        } catch (ignore: Exception) {
                        }
                    }

                    // Request code 0 and the same MainActivity component as the content intent
                    // below mean both calls resolve to the same PendingIntent, and
                    // FLAG_UPDATE_CURRENT lets the later call's "from" extra replace these extras.
                    val pendingIntent = PendingIntent.getActivity(
                        context, 0, Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    remoteViews.setOnClickPendingIntent(R.id.rl_root_layout, pendingIntent)
                } // end else

                //使用自定义布局
                val pendingIntent = Intent(context, MainActivity::class.java)
                // Marks launches from the notification body so MainActivity can tell them apart.
                pendingIntent.putExtra("from", "resident")
                // setContent supplies the collapsed custom view; setAutoCancel(false) keeps the
                // notification after a tap.
                builder.setContentIntent(
                    PendingIntent.getActivity(context, 0, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                ).setContent(remoteViews).setWhen(System.currentTimeMillis()).setOngoing(!isNormal)
                    .setAutoCancel(false)
                    .setShowWhen(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)

                // The expanded view uses the same RemoteViews, so collapsed and expanded look
                // alike.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setCustomBigContentView(remoteViews)
                }

                // DecoratedCustomViewStyle wraps the custom layout in system chrome on these
                // devices, matching the padding removal above.
                if (TimeWindowChecker.isDecoratedStyleDevice() || TimeWindowChecker.isDecoratedStyleModel()) {
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }
                //设置小图标
                builder.setSmallIcon(R.mipmap.st_push_small)

                //播报
                bindSpeakClick(context, remoteViews)
                //绑定 fif 入口的点击事件
                bindFifClick(context, remoteViews)

                // Click bindings must be set before this build, since the built notification
                // carries the RemoteViews as they stand now.
                notification = builder.build()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notification?.priority = Notification.PRIORITY_MAX
                }
                // Sets contentView again directly on the built notification, so this RemoteViews
                // is used for the collapsed view.
                notification?.contentView = remoteViews
            }
            return notification
        }

        /**
         * Taps on the speak area send a "speak" broadcast to WidgetBroadcast.
         */
        private fun bindSpeakClick(context: Context, remoteViews: RemoteViews) {
            val intent = Intent(context, WidgetBroadcast::class.java)
            intent.action = "speak"
            intent.putExtra("from", "notify")
            // Request code 5 and the "speak" action keep this PendingIntent apart from the fif
            // one.
            val pendingIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.ll_speak, pendingIntent)
        }

        /**
         * Same pattern as bindSpeakClick, but the action is "fif_weather" on request code 6, bound
         * to the open-fif text.
         */
        private fun bindFifClick(context: Context, remoteViews: RemoteViews) {
            val intent = Intent(context, WidgetBroadcast::class.java)
            intent.action = "fif_weather"
            intent.putExtra("from", "notify")
            val pendingIntent = PendingIntent.getBroadcast(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.tv_open_fif, pendingIntent)
        }

        /**
         * 判断通知使用权是否打开
         */
        private fun isListenerEnabled(): Boolean {
            // Any error while querying the enabled listeners is treated as not enabled.
            return try {
                val holder = AppContextHolder.instance
                val packageNames = NotificationManagerCompat.getEnabledListenerPackages(holder.context)
                packageNames.contains(holder.context.packageName)
            } catch (e: Throwable) {
                false
            }
        }

        /**
         * 尝试引导用户开启通知使用权
         *
         * @return true 成功打开系统通知权限设置界面，否则反之
         */
        fun tryOpenNotificationSettings(activity: Activity): Boolean {
            // A finishing or destroyed activity cannot start the settings screen, so the method
            // returns false without trying.
            if (activity.isFinishing || activity.isDestroyed) {
                return false
            }
            try {
                // true means a settings launch was attempted; false means permission is already
                // granted or the launch threw.
                return if (!isListenerEnabled()) { // 没有通知使用权时打开设置界面
                    SettingsNavigator.NotificationSettings.openListenerSettings(activity)
                    true
                } else {
                    false
                }
            } catch (ignore: Throwable) {
            }
            // Reached only when opening settings threw an error.
            return false
        }

    }
}
