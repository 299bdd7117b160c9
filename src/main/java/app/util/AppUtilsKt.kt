/*
 * Top-level helpers shared across the app: checks that decide whether modules, ads, the info
 * stream or the install-list request may run; event reporting to Umeng and XMLogManager; text
 * shortening; and small view, activity and service helpers. Most checks combine three sources:
 * channel config read through ChannelHelper, values kept in CacheStore under keys from
 * SecondaryConfig (install time, server time, slot counter), and the server polling
 * ConfigCollection held in App.appViewModel. getConfigCollection fills that LiveData from the
 * cache on first use, so later calls read it from memory. launchWithCallback runs network requests
 * off the main thread and turns failures into error codes on the callback. Several functions carry
 * @JvmName so that overloads and property getters keep distinct names when called from Java.
 */
@file:JvmName("AppUtilsKt")

package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.live.thirdlibrary.utils.StatusBarUtil
import com.live.thirdlibrary.widget.shapview.ShapeView
import com.umeng.analytics.MobclickAgent
import com.xm.xmlog.XMLogManager
import com.xm.xmlog.bean.XMActivityBean
import com.privovan.tianqi.weather.app.App
import com.privovan.tianqi.weather.model.AppViewModel
import com.privovan.tianqi.weather.net.bean.BaseResponse1
import com.privovan.tianqi.weather.net.bean.ControlBean
import com.privovan.tianqi.weather.net.bean.ReBootTimesBean
import com.privovan.tianqi.weather.net.bean.ServerPollingBean
import com.privovan.tianqi.weather.net.bean.WeatherBean

import app.ad.util.AdUtils
import app.storage.CacheStore
import app.channel.ChannelHelper
import app.ui.support.AppContextHolder
import app.ui.support.DeviceInfo
import app.ui.support.ScreenUtils
import app.device.identity.DeviceIdentity
import app.config.SecondaryConfig
import app.date.util.DateUtils2
import app.date.util.Logger2
import app.date.util.WeatherResources
import com.melrivik.update.utils.ReCodeUtils
import app.weather.api.RetrofitClient
import app.weather.api.WeatherApi
import app.ui.callback.impl.EmptyResultCallback
import app.date.util.logInfo
import app.ui.ext.nN
import app.ui.ext.parseIntOr
import app.ui.ext.parseLongOr
import app.ui.ext.printLog
import app.ui.ext.runOnMain
import app.ui.ext.safeGet
import app.ui.ext.valueOrDefault
import net.gardanex.ApiException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

import org.json.JSONException
import retrofit2.HttpException

/**
 * 核心业务工具类
 */

/**
 * 判断Activity是否存活
 */
fun Activity?.isActivityAlive(): Boolean {
    // A null receiver counts as not alive, so callers can pass a possibly missing activity
    // straight in.
    if (this == null) {
        return false
    }
    this?.let {
        // A FragmentActivity also counts as dead once its fragment manager is destroyed, even if
        // the activity flags are not yet set.
        if (it is FragmentActivity){
            it.supportFragmentManager?.let {
                if (it.isDestroyed){
                    return false
                }
            }
            if (it.isFinishing || it.isDestroyed){
                return false
            }
        }else{
            if (isFinishing||isDestroyed) {
                return false
            }
        }
    }
    return true
}

/**
 * 查找外部传来的上下文中包含的Activity
 */
fun findActivity(context: Context?): Activity? {
    // Walks the ContextWrapper chain through baseContext until it reaches an Activity. Any other
    // context type ends the search with null.
    return when (context) {
        null -> null
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

/**
 * 检查渠道是否在指定渠道列表，已有srcQid时直接返回false
 */
private fun isChannelInList(): Boolean {
    // If a source id or channel is already known, the market-channel checks are skipped and this
    // returns false.
    if (!TextUtils.isEmpty(DeviceIdentity.getSrcQidOrChannel())) {
        return false
    }
    val channel = ChannelHelper.readChannelConfig(
        AppContextHolder.instance.context,
        "testtq01"
    )
    // The channel read from config is matched against this fixed list with
    // AdUtils.containsChannel. Only a match makes the gates below apply their time rules.
    val channelList = "hwstore1,honrstore1,vivostore1,xmstore1,oppostore1,yybstore1,bdstore1".split(",")
        .toTypedArray()
    return channelList.isNotEmpty() && AdUtils.containsChannel(channelList, channel)
}

/**
 * 上报友盟事件（带参数）
 */
fun reportUmengEventWithMap(eventName: String, map: MutableMap<String, String>) {
    // On the install day the event name gets a "_new" suffix, so Umeng records it as a separate
    // event; for example "open" is sent as "open_new".
    val installedToday = if (isInstalledToday()) "_new" else ""
    Logger2.logError(
        "um_event",
        "eventName is $eventName$installedToday , map is ${Gson().toJson(map)}"
    )
    MobclickAgent.onEvent(AppContextHolder.instance.context, eventName + installedToday, map)
}

// --- Base64编码扩展 ---
fun String.Base64(): String {
    return ReCodeUtils.encode(this, -1)
}

/**
 * 检查应用是否在今天安装
 */
fun isInstalledToday(): Boolean {
    val installTime = getInstallTime()
    // An install time of 0, meaning none is stored, is treated as installed today.
    if (installTime == 0L) return true

    val nowTime = System.currentTimeMillis()
    val installCal = Calendar.getInstance().apply { timeInMillis = installTime }
    val nowCal = Calendar.getInstance().apply { timeInMillis = nowTime }

    // Compares year, month and day of month in the device's default time zone, so the result can
    // change at local midnight rather than 24 hours after install.
    return installCal[Calendar.YEAR] == nowCal[Calendar.YEAR] &&
            installCal[Calendar.MONTH] == nowCal[Calendar.MONTH] &&
            installCal[Calendar.DATE] == nowCal[Calendar.DATE]
}

/**
 * 以新任务方式启动Activity
 */
fun launchActivity(cls: Class<*>, block: Intent.() -> Unit = {}) {
    val context = AppContextHolder.instance.context
    context.startActivity(Intent(AppContextHolder.instance.context, cls).apply {
        // The flag is set before block runs, so block can add extras or further flags to the
        // intent.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        block()
    })
}

/**
 * 是否是新用户
 */
fun isWithinNewUserDays(): Boolean {
    val currentTime = System.currentTimeMillis()
    val installTime = DeviceInfo.getFirstInstallTime()
    val gapDays = DateUtils2.absDaysBetween(currentTime, installTime)
    // The threshold comes from the first new_old_days entry of the server config. If its value
    // does not parse, 3 is used; for example, a gap of 2 days against 3 gives true.
    val newUserDaysBean = getConfigCollection().new_old_days.safeGet<ControlBean.NewUserDaysBean>(0)
    val newUserDays = newUserDaysBean.value.parseIntOr(3)
    return gapDays <= newUserDays
}

/**
 * 吞异常
 */
fun tryOrFallback(msg: String, func: () -> Unit, doSome: () -> Unit = {}) {
    // Any Exception from func runs doSome instead and is not rethrown. Errors that are not
    // Exceptions still propagate.
    try {
        func()
    } catch (e: Exception) {
        doSome()
    }
}

/**
 * 场景广告是否开启
 */
fun isAdSceneEnabled(): Boolean {
    var enabled = false
    try {
        val sceneAdConfig = ChannelHelper.readConfig(
            AppContextHolder.instance.context,
            "scene_ad"
        ).valueOrDefault("1")
        // Only the config value "2" turns scene ads on. A missing value defaults to "1", and a
        // read failure leaves false.
        enabled = sceneAdConfig == "2"
    } catch (e: Exception) {
    }
    return enabled
}

/**
 * 获取打包apk时间
 */
fun getBuildTime(): Long {
    val configBuildTime = ChannelHelper.readConfig(
        AppContextHolder.instance.context,
        "buildTime"
    ).parseLongOr(0)
    // A positive "buildTime" from channel config wins. Otherwise the fixed timestamp written here
    // is parsed and used.
    return if (configBuildTime.toLong() > 0) configBuildTime.toLong() else DateUtils2.parseToMillis(
        "2025-03-10 09:27:50",
        "yyyy-MM-dd HH:mm:ss"
    )
}

/**
 * 天气功能是否开启
 * @return true 开启 false 关闭
 */
fun isWeatherSwitchOn(): Boolean =
    CacheStore.getBoolean(SecondaryConfig.getInstance().weatherSwitchKey(), true)

/**
 * 根据定位权限插入地址
 * @param provin 地址
 * @param isLocation 是否有定位权限
 */
fun formatLocation(
    provin: String,
    isLocation: Boolean
): String = if (isLocation) {
    // Uses the first weather entry: its district, or its city when valueOrDefault falls back,
    // shortened to 4 characters, then the street shortened to 6, joined by a space.
    val location = WeatherResources.getWeatherList().safeGet<WeatherBean>(0).location.nN()
    "${location.district.valueOrDefault(location.city).ellipsis(4)} ${WeatherResources.getWeatherList().safeGet<WeatherBean>(0).location.nN().street.ellipsis(6)}"
} else provin

/**
 * 服务器请求时间
 */
fun getServerTime(): Long = CacheStore.getLong(SecondaryConfig.getInstance().serverTimeKey(), -1L)

/**
 * 检查是否过了节点时间
 */
fun isCheckTimeValid(): Boolean {
    val context = AppContextHolder.instance.context
    Log.e("hpc", "report checkTime is ${ChannelHelper.readConfig(context, "checkTime")}")
    Log.e("hpc", "report lastServerTime is ${getServerTime()}")
    Log.e("hpc", "report getBuildTime is ${getBuildTime()}")
    val checkTimeHour = ChannelHelper.readConfig(context, "checkTime").parseIntOr(0)
    // Passes while the server time is within checkTime hours of the build time. For example,
    // checkTime 48 allows 172,800,000 ms. A missing or zero checkTime always gives false.
    return checkTimeHour > 0 && getServerTime() - getBuildTime() <= checkTimeHour * 60 * 60 * 1000
}

/**
 * 获取重启次数配置
 */
fun getRebootTimes(): Int =
    CacheStore.getBean(SecondaryConfig.getInstance().rebootTimesKey(), ReBootTimesBean::class.java).nN().times

/**
 * 获取网络请求api
 */
val networkConfig: WeatherApi
    /**
     * The JvmName keeps this getter's Java name apart from getNetworkConfig() below, which would
     * otherwise have the same JVM signature.
     */
    @JvmName("networkConfigValue") get() = RetrofitClient.getApi()

fun getNetworkConfig(): WeatherApi = networkConfig

fun weatherApi(): WeatherApi = networkConfig

/**
 * 上报点击
 */
fun reportClick(
    actentryid: String,
    materialid: String = "null",
    subactid: String = "null",
    entrytype: String = "ENTRY_TYPE_ENTRY"
) {
    // The literal string "null" fills the actid field, and also any of the other fields the caller
    // leaves at its default.
    reportActivityLog2(actentryid, entrytype, "null", subactid, materialid, "TYPE_CLICK")
}

/**
 * 动态壁纸是否开启
 */
fun isWallpaperEnabled(): Boolean =
    ChannelHelper.readConfig(AppContextHolder.instance.context, "wallpaper").valueOrDefault("1") == "1"

/**
 * 网络请求
 */
fun <M> launchWithCallback(func: suspend () -> M, callBack: EmptyResultCallback<M>? = null) {
    // Starts on Main and switches to IO only for func. onSuccess runs back on Main, so callbacks
    // may touch views.
    GlobalScope.launch(Dispatchers.Main) {
        try {
            withContext(Dispatchers.IO) {
                val res = func()
                withContext(Dispatchers.Main) {
                    // onSuccess is inside the try, so an exception thrown by the callback itself
                    // also ends up in onError.
                    callBack?.onSuccess(res)
                }
            }
        } catch (e: Exception) {
            val exception = e.toString()
            printLog("数据异常：$exception  ${e.printStackTrace()}")
            // The when branches are checked in order. Network, IO and HTTP failures report 500,
            // ApiException reports 500 with its message, JSON errors report 500, and anything else
            // reports -1.
            when (e) {
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is IOException,
                is HttpException,
                -> {
                    callBack?.onError(500)
                }

                is ApiException -> {
                    printLog("自定义异常：${e.code}  ${e.msg}")
                    callBack?.onError(500, e.msg)
                }

                is JSONException -> {
                    callBack?.onError(500)
                }

                else -> {
                    callBack?.onError(-1)
                }
            }
        }
    }
}

fun dpToPx(dp: Float): Int = ScreenUtils.dpToPx(dp)

/**
 * 取字符串前几位
 */
fun String.ellipsis(size: Int): String {
    var result = this
    try {
        if (result.length > size) {
            // Keeps the first size-2 characters and the last character, with "..." between them.
            // For example, "abcdefgh".ellipsis(4) gives start 8-(8-4+2)=2 and end 7, so the result
            // is "ab...h", which is size+2 characters long. A size below 2 gives a negative start,
            // the call throws, and the catch returns the text unchanged.
            result = result.replaceRange(result.length - (result.length - size + 2), result.length - 1, "...")
        }
    } catch (e: Exception) {
    }
    return result
}

/**
 * 超出长度时省略显示文本
 */
fun TextView.ellipsis(size: Int, text: String) {
    try {
        if (text.length > size) {
            // Shortens the text the same way as String.ellipsis. If shortening throws, the full
            // text is shown.
            setText(text.replaceRange(text.length - (text.length - size + 2), text.length - 1, "..."))
        } else {
            setText(text)
        }
    } catch (e: Exception) {
        setText(text)
    }
}

/**
 * 超出长度时省略显示文本
 */
fun ShapeView.ellipsis(size: Int, text: String) {
    try {
        if (text.length > size) {
            // Same shortening as the TextView version, applied through ShapeView.setText.
            setText(text.replaceRange(text.length - (text.length - size + 2), text.length - 1, "..."))
        } else {
            setText(text)
        }
    } catch (e: Exception) {
        setText(text)
    }
}

/**
 * 上报关闭
 */
fun reportActivityClose(
    actentryid: String,
    materialid: String = "null",
    subactid: String = "null",
    entrytype: String = "ENTRY_TYPE_ENTRY"
) {
    reportActivityLog2(actentryid, entrytype, "null", subactid, materialid, "TYPE_CLOSE")
}

/**
 * 模块控制，检测是否超过安装后的指定时间
 * 默认无需国内指定市场控制直接出
 */
fun isPeriodElapsed(time: Long = 7 * 24 * 60 * 60 * 1000): Boolean {
    // Channels outside the market list pass at once. Channels on the list must wait until the
    // server time is at least `time` after install, 604,800,000 ms (7 days) by default.
    val controlFlag = isChannelInList()
    if (!controlFlag){
        return true
    }else{
        val installTime = getInstallTime()
        val serverTime = getServerTime()
        return if (installTime > 0 && serverTime > 0) {
            serverTime - installTime >= time
        } else {
            // If either timestamp is unknown, the module stays hidden for listed channels.
            Logger2.logError("isModuleControlShow", "installTime <= 0 || serverTime <= 0")
            false
        }
    }
}

/**
 * 模块控制，检测是否在安装后一天内
 * 默认无需国内指定市场控制直接不出
 */
fun isWithinOneDay(): Boolean {
    // The reverse default of isPeriodElapsed: unlisted channels get false. Listed channels get
    // true within 86,400,000 ms of install, and also when either timestamp is unknown.
    val controlFlag = isChannelInList()
    if (!controlFlag){
        return false
    }else{
        val installTime = getInstallTime()
        val serverTime = getServerTime()
        return if (installTime > 0 && serverTime > 0) {
            serverTime - installTime < 24 * 60 * 60 * 1000
        } else {
            true
        }
    }
}

/**
 * 获取安装时间
 */
fun getInstallTime(): Long = CacheStore.getLong(SecondaryConfig.getInstance().installTimeKey())

/**
 * 上报页面展示
 */
fun reportShow(
    actentryid: String,
    materialid: String = "null",
    subactid: String = "null",
    entrytype: String = "ENTRY_TYPE_ENTRY"
) {
    reportActivityLog2(actentryid, entrytype, "null", subactid, materialid, "TYPE_SHOW")
}

/**
 * 广告检测
 */
fun isAdCheckValid(): Boolean {
    val context = AppContextHolder.instance.context
    Log.e("hpc", "ad checkTime is ${ChannelHelper.readConfig(context, "checkTime")}")
    Log.e("hpc", "ad lastServerTime is ${getServerTime()}")
    Log.e("hpc", "ad getBuildTime is ${getBuildTime()}")
    val checkTimeHour = ChannelHelper.readConfig(context, "checkTime").parseIntOr(0)
    // Uses the same rule as isCheckTimeValid: server time minus build time must fall within
    // checkTime hours.
    return checkTimeHour > 0 && getServerTime() - getBuildTime() <= checkTimeHour * 60 * 60 * 1000
}

/**
 * 上报页面活跃
 */
fun reportActivity(
    actentryid: String,
    entrytype: String,
    actid: String,
    subactid: String,
    materialid: String,
    type: String
) {
    reportActivityLog2(
        actentryid = actentryid,
        entrytype = entrytype,
        actid = actid,
        subactid = subactid,
        materialid = materialid,
        type = type
    )
}

// --- 模块控制逻辑相关 ---

fun tryAcquireModuleSlot(time: Long = 7 * 24 * 60 * 60 * 1000): Boolean {
    val store = CacheStore
    val config = SecondaryConfig.getInstance()
    val moduleControlShowTimes = store.getInt(config.moduleSlotKey(), 0)
    // Grants the slot at most once: the counter is stored, so after one successful call every
    // later call returns false.
    if (moduleControlShowTimes >= 1) return false // 次数达到1直接返回false

    val installTime = getInstallTime()
    val serverTime = getServerTime()

    return if (installTime > 0 && serverTime > 0) {
        // The counter is increased only when the time condition holds. Early calls that fail do
        // not use up the slot.
        if (serverTime - installTime >= time) {
            // 控制时间大于指定时间，累加使用次数
            store.putInt(config.moduleSlotKey(), moduleControlShowTimes + 1)
            true
        } else {
            false
        }
    } else {
        Logger2.logError("isModuleControlShow", "installTime <= 0 || serverTime <= 0")
        false
    }
}

fun TextView.LocationEllipsis(provin: String, isLocation: Boolean) {
    // Without location access, an empty provin leaves the current text unchanged instead of
    // clearing it.
    if (!isLocation) {
        if (provin.isNotEmpty()) {
            this.text = provin.valueOrDefault("")
        }
    } else {
        val location = WeatherResources.getWeatherList().safeGet<WeatherBean>(0).location.nN()
        this.text = "${location.district.valueOrDefault(location.city).ellipsis(4)} ${location.street.ellipsis(6)}"
    }
}

/**
 * Whether ads are kept from loading in advance: not while the app is under review.
 */
fun isPreloadDisabled(): Boolean = isReviewMode()

/**
 * 获取渠道名
 */
fun getChannel(): String {
    val qidOrChannel = DeviceIdentity.getSrcQidOrChannel()
    // A known source id or channel comes first. Otherwise the packaged channel config is used, and
    // a null or empty value gives "".
    if (!TextUtils.isEmpty(qidOrChannel)) {
        return qidOrChannel.orEmpty()
    } else {
        val readChannelConfig = ChannelHelper.readChannelConfig(
            AppContextHolder.instance.context,
            "testtq01"
        )
        if (readChannelConfig != null && "".equals(readChannelConfig, true)) {
            return ""
        }
        return readChannelConfig.orEmpty()
    }
}

/**
 * 读取缓存的时间
 */
fun getCachedTime(): Long = CacheStore.getLong(SecondaryConfig.getInstance().cachedTimeKey(), 0L)

/**
 * 读取渠道信息，结果恒为false
 */
fun isChannelLimited(): Boolean {
    if (!TextUtils.isEmpty(DeviceIdentity.getSrcQidOrChannel())) {
        return false
    }
    val channel = ChannelHelper.readChannelConfig(
        AppContextHolder.instance.context,
        "testtq01"
    )
    // The list is built here but not used in the result.
    val channelList = "hwstore1,honrstore1,vivostore1,xmstore1,oppostore1,yybstore1,bdstore1".split(",")
        .toTypedArray()
    return false
}

/**
 * 服务器下发市场是否有效
 * @return true 有效
 */
fun isEnabledByDefault(): Boolean {
    return true // 恒为true
}

/**
 * 是否审核模式
 * @return true 审核模式
 */
fun isReviewMode(): Boolean {
    return false
}

/**
 * 获取AppViewModel
 */
fun getAppViewModel(): AppViewModel = App.appViewModel

val appViewModel: AppViewModel
    /**
     * The JvmName keeps this getter apart from getAppViewModel() for Java callers.
     */
    @JvmName("appViewModelValue") get() = App.appViewModel

fun appViewModel(): AppViewModel = App.appViewModel

/**
 * 获取ConfigCollection
 */
fun getConfigCollection(): ServerPollingBean.ConfigCollection {
    // Prefers the config already held in the LiveData. On the first call it is loaded from the
    // cached polling response and written into the LiveData, so later calls skip the cache read.
    return if (getAppViewModel().control.value != null) {
        getAppViewModel().control.value.nN()
    } else {
        val items = CacheStore.getBean(SecondaryConfig.getInstance().serverPollingKey(), ServerPollingBean::class.java)?.data?.data?.items
        if (items != null) {
            (getAppViewModel().control as MutableLiveData<ServerPollingBean.ConfigCollection>).value = items
        }
        items.nN()
    }
}

/**
 * 控制相关的都用这个方法判断
 * @param control 控制字段
 */
fun isControlAllowed(control: String): Boolean {
    // Review mode blocks every control. As written, isReviewMode returns false.
    if (isReviewMode()) {
        return false
    }
    return try {
        // "1" shows, "2" hides, "3" shows only to new users, "4" shows only to older users.
        // Unknown codes, and any exception from the new-user check, allow it.
        when (control) {
            "1" -> true
            "2" -> false
            "3" -> isWithinNewUserDays()
            "4" -> !isWithinNewUserDays()
            else -> true
        }
    } catch (e: Exception) {
        true
    }
}

/**
 * 设置View点击事件，并进行上报
 */
fun View.setClickReport(
    actentryid: String,
    subactid: String = "null",
    entrytype: String = "ENTRY_TYPE_ENTRY",
    onClick: () -> Unit
) {
    this.setOnClickListener {
        // The view stays unclickable for 1000 ms after a tap, so quick repeat taps neither report
        // twice nor run onClick twice.
        it.isClickable = false
        reportActivityLog2(
            actentryid,
            entrytype,
            "null",
            subactid,
            "null",
            "TYPE_CLICK"
        )
        // The click is reported before onClick runs, so it is logged even if onClick throws.
        onClick()
        it.postDelayed({ it.isClickable = true }, 1000)
    }
}

/**
 * 上报日志2
 */
fun reportActivityLog2(
    actentryid: String,
    entrytype: String,
    actid: String,
    subactid: String,
    materialid: String,
    type: String
) {
    val activityBean = XMActivityBean.Builder()
        .setActentryid(actentryid)
        .setEntrytype(entrytype)
        .setActid(actid)
        .setSubactid(subactid)
        .setMaterialid(materialid)
        .setType(type)
        .build()
    // Builds one XMActivityBean from the six fields and hands it to XMLogManager. All the
    // reportShow, reportClick and reportClose helpers end here.
    XMLogManager.getInstance().reportActivityLog(activityBean)
}

/**
 * 上传友盟事件
 */
fun reportUmengEvent(
    eventName: String
) {
    val newString = if (isInstalledToday()) "_new" else ""
    Logger2.logError("um_event", "eventName is $eventName$newString")
    MobclickAgent.onEvent(AppContextHolder.instance.context, eventName + newString)
}

/**
 * 传递url打开新页面
 */
fun openWebActivity(url: String, title: String = "", postUrl: String = "") {
    // Opens the route "/main/WebActivity" with the url, title and postUrl extras. title and
    // postUrl default to empty strings.
    ARouter.getInstance().build("/main/WebActivity").withString("title", title)
        .withString("postUrl", postUrl).withString("url", url).navigation()
}

/**
 * 设置状态栏高度的顶部外边距
 */
fun View.setStatusPadding() {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).run {
            // Sets the top margin (not padding) to the status bar height and resets the other
            // three margins to 0. Views whose layoutParams are not MarginLayoutParams, such as
            // those without params yet, are left as they are.
            setMargins(0, StatusBarUtil.getStatusBarHeight(AppContextHolder.instance.context), 0, 0)
            this@setStatusPadding.requestLayout()
        }
    }
}

/**
 * 从BaseResponse1中提取数据
 * @return 提取的数据
 * @throws ApiException 请求失败时抛出异常
 */
inline fun <reified T> BaseResponse1<T>.dataConvert(): T {
    // Two levels are checked: the outer ret must be 200, then the inner code must be 0. A failure
    // at either level throws ApiException with that level's code and message, which
    // launchWithCallback reports as onError(500, msg).
    if (ret != 200) {
        throw ApiException(ret, msg)
    }
    if (data.nN().code != 0) {
        throw ApiException(data.nN().code, data.nN().msg)
    }
    return data.nN().data.nN()
}

/**
 * 获取服务器下发的弹窗配置
 */
fun getPopNewConfig(): ServerPollingBean.PopNew? {
    val popNew = CacheStore.getBean(
        SecondaryConfig.getInstance().serverPollingKey(),
        ServerPollingBean::class.java
    )
        ?.data?.data?.pop_new
    // Null when no cached polling response or no pop_new list exists. Otherwise the first entry is
    // taken through safeGet.
    popNew?.let {
        return it.safeGet<ServerPollingBean.PopNew>(0)
    }
    return null
}

/**
 * 判断是否目标sdk大于26
 */
fun isTargetSdkAboveO(context: Context?): Boolean {
    // A null context counts as above 26. Target 26 gives false and 27 gives true.
    return context?.applicationInfo?.targetSdkVersion?.let { it > 26 }?:true
}

fun startServiceCompat(context: Context?,intent: Intent){
    // Runs through runOnMain. On Android O and later the service is started as a foreground
    // service, so it must call startForeground soon after. A null context does nothing.
    runOnMain {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(intent)
        } else {
            context?.startService(intent)
        }
    }
}

/**
 * 检查是否允许获取应用列表
 */
fun shouldRequestInstallList():Boolean{
    val controlFlag = isChannelInList()
    // Unlisted channels may always request the list. Listed channels must wait more than 24 hours
    // of device uptime after the first call.
    if (!controlFlag){
        logInfo("非应用市场渠道，允许获取应用列表", "install_list")
        return true
    }else{
        val cacheStore = CacheStore
        val firstBootTime = cacheStore.getLong("first_boot_time", 0L)
        if (firstBootTime <= 0) {
            // The first call only records the uptime and returns false. For example, a stored
            // 1,000,000 ms and a later uptime of 90,000,000 ms give a gap of 89,000,000, which
            // exceeds 86,400,000, so the request is allowed.
            cacheStore.putLong("first_boot_time", SystemClock.elapsedRealtime())
            logInfo("应用市场渠道，记录首次系统启动时间", "install_list")
            return false
        } else {
            val curTimeDiff = SystemClock.elapsedRealtime() - firstBootTime
            if (curTimeDiff > 0 && curTimeDiff > 24 * 60 * 60 * 1000) {
                logInfo("应用市场渠道，超过指定时间，允许获取应用列表，时间差为 $curTimeDiff", "install_list")
                return true
            }
            // elapsedRealtime restarts at reboot, which makes the gap negative. The stored value
            // is then cleared, so the next call records a fresh start.
            if (curTimeDiff < 0) {
                cacheStore.putLong("first_boot_time", 0L)
                logInfo("应用市场渠道，清空之前存的首次系统启动时间，时间差为 $curTimeDiff", "install_list")
            }
            logInfo("应用市场渠道，不允许获取应用列表", "install_list")
            return false
        }
    }
}

/**
 * 权限被拒绝
 */
fun Activity.isPermissionDenied(): Boolean {
    // True only when the rationale should be shown for both storage permissions.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    ) && ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}

/**
 * 获取服务器下发的闪屏配置
 */
fun getSplashNewConfig(): ServerPollingBean.SplashNew? {
    val splashConfig = CacheStore.getBean(
        SecondaryConfig.getInstance().serverPollingKey(),
        ServerPollingBean::class.java
    )?.data?.data?.splash_new
    splashConfig?.let {
        // Same lookup as getPopNewConfig, for the splash_new list.
        return it.safeGet<ServerPollingBean.SplashNew>(0)
    }
    return null
}

/**
 * 视频时间是否在有效期内
 */
fun isVideoTimeValid(): Boolean {
    var valid = false
    try {
        val context = AppContextHolder.instance.context
        val videoTimeHour = ChannelHelper.readConfig(context, "videoTime").parseIntOr(0)
        // Unlike the checkTime rules, this compares the device clock, not the server time, with
        // the build time. A missing videoTime, or any exception, gives false.
        if (videoTimeHour > 0 && System.currentTimeMillis() - getBuildTime() <= videoTimeHour * 60 * 60 * 1000) {
            valid = true
        }
    } catch (e: Exception) {
    }
    return valid
}

/**
 * Without this JvmName, the extension and reportUmengEvent(String) would compile to the same Java
 * method signature.
 */
@JvmName("reportUmengEventOf")
fun String.reportUmengEvent() = reportUmengEvent(this)

/**
 * Renamed for Java for the same reason: it would clash with formatLocation(String, boolean).
 */
@JvmName("formatLocationOf")
fun String.formatLocation(isLocation: Boolean): String = formatLocation(this, isLocation)

/**
 * Renamed for Java because the extension isActivityAlive already compiles to
 * isActivityAlive(Activity).
 */
@JvmName("isActivityAliveOf")
fun isActivityAlive(activity: Activity?): Boolean = activity.isActivityAlive()

/**
 * Whether the calendar shows the day's 宜/忌 (not in review mode).
 */
fun shouldShowYiji(): Boolean = !isReviewMode()

/**
 * Whether the info stream may show: the server's first infostream switch, as isControlAllowed
 * reads it.
 */
fun isInfoStreamVisible(): Boolean =
    isControlAllowed(getConfigCollection().swtich_all.safeGet<ControlBean.SwtichAllBean>(0).infostream)

/**
 * 上报错误事件：事件名与错误值（如错误码）
 */
fun reportError(eventName: String, value: String) {
    // The value is sent under the single key "error" and gets the same "_new" suffix rule as other
    // Umeng events.
    reportUmengEventWithMap(eventName, mutableMapOf("error" to value))
}
