/*
 * Keeps the main screen's bottom tabs, their titles and one fragment per tab, each built lazily on
 * first read and replaced together by updateTabs. It also decides whether to show the app-update
 * dialog, a popup and a widget guide. Each of those checks compares the current time with
 * timestamps and counters that CacheStore holds under keys from SecondaryConfig. Once per calendar
 * day it also checks location and calendar permissions and reports any denial as an event.
 */
package com.privovan.tianqi.weather.model

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import androidx.fragment.app.Fragment
import app.ui.util.ViewUtils
import app.device.identity.DeviceIdentity
import app.ui.support.AppContextHolder
import app.base.common.support.FragmentReleaser
import app.config.ImageResourceKeys
import app.config.SecondaryConfig
import app.util.reportUmengEvent as reportEvent
import tab.BottomTabItem
import tab.TabRegistry
import app.date.util.DateUtils2
import app.date.util.PermissionManager
import app.weather.widget.update.WidgetLauncher
import app.storage.CacheStore
import app.upgrade.record.UpdatePrefs
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.dialog.AppUpDateDialog
import com.privovan.tianqi.weather.net.bean.ControlBean

class MainViewModel : BaseViewModel() {
    val pageLimit = 48

    private var tabNameList: Array<String>? = null

    private var fragmentList: ArrayList<Fragment>? = null

    private var tabItems: List<BottomTabItem>? = null

    /**
     * Loads from TabRegistry on first read and then returns the cached list until updateTabs
     * assigns a new one.
     */
    val tabs: List<BottomTabItem>
        get() = tabItems ?: run {
            loadTabs()
            tabItems!!
        }

    private fun loadTabs() {
        tabItems = TabRegistry.instance.loadTabs()
    }

    /**
     * Stamps the current time as the last popup and stores the count plus one, so a count of 1
     * becomes 2.
     */
    private fun recordPopupShown(numberOfPopups: Int) {
        SecondaryConfig.instance.run {
            CacheStore.put(
                lastPopupKey,
                System.currentTimeMillis()
            )
            CacheStore.put("numberOfPopups", numberOfPopups + 1)
        }
    }

    private fun buildTabNames() {
        // Titles follow the order of tabs, so index i names tab i; a null command becomes an empty
        // string.
        tabNameList = tabs.map { it.command ?: String::class.java.newInstance() }.toTypedArray()
    }

    val tabNames: Array<String>
        get() = tabNameList ?: run {
            buildTabNames()
            tabNameList!!
        }

    /**
     * Built once with one fragment per tab in tab order, so fragments[i] belongs to tabs[i] and
     * tabNames[i].
     */
    val fragments: ArrayList<Fragment>
        get() = fragmentList ?: run {
            fragmentList = arrayListOf()
            tabs.forEach { tab ->
                fragmentList?.add(tab.createFragment())
            }
            fragmentList!!
        }

    // 检查app更新
    fun checkAppUpdate(context: Activity, androidSoftwareUpdate: ControlBean.AndroidSoftwareUpdateBean?) {
        val cacheStore = CacheStore
        val secondaryConfig = SecondaryConfig.instance
        androidSoftwareUpdate ?: return
        // An empty remote version or update_type 3 skips the check completely.
        if (androidSoftwareUpdate.update2v.isNotEmpty() && ViewUtils.toIntValue(androidSoftwareUpdate.update_type) != 3) {
            // Versions are compared as integers after removing the dots, e.g. "2.1.0" gives 210
            // against an installed "2.0.5" giving 205, so the dialog is offered.
            val remoteUpdateVersion = androidSoftwareUpdate.update2v.replace(".", "").toInt()
            val appVersion = (DeviceIdentity.getVersionName() ?: String::class.java.newInstance()).replace(".", "").toInt()
            if (remoteUpdateVersion <= appVersion) {
                return
            }

            // Both dialogs are created and shown on the main thread.
            ViewUtils.runOnMain {
                // Type 2 shows the mandatory dialog on every call and ignores the remind interval.
                if (ViewUtils.toIntValue(androidSoftwareUpdate.update_type) == 2) {
                    UpdatePrefs.markShown(AppContextHolder.instance.context)
                    AppUpDateDialog(context, androidSoftwareUpdate).showMandatory()
                } else {
                    // This method only reads the last remind time and never writes it.
                    val lastRemindTimeMs = cacheStore.getLongValue(secondaryConfig.remindTimeKey)
                    // remind_days defaults to 1; with 3 days this is 3*24*60*60*1000 = 259,200,000
                    // ms.
                    val intervalMs = ViewUtils.intOrDefault(androidSoftwareUpdate.remind_days, 1) * 24 * 60 * 60 * 1000L
                    //离上次提醒大于设定天数时弹出弹窗
                    val shouldUpdate = System.currentTimeMillis() - lastRemindTimeMs > intervalMs
                    if (shouldUpdate) {
                        UpdatePrefs.markShown(AppContextHolder.instance.context)
                        AppUpDateDialog(
                            context,
                            androidSoftwareUpdate,
                        ).showOptional()
                    }
                }
            }
        }
    }

    /**
     * Reuses the existing fragment of any incoming tab whose command matches an old tab, so that
     * page keeps its state. Tabs with no match get a new fragment.
     */
    fun updateTabs(list: List<BottomTabItem>) {
        val newPagerItems = arrayListOf<Fragment>()
        list.forEach { item ->
            val index = tabItems?.indexOfLast { TextUtils.equals(it.command, item.command) } ?: -1
            // Matched entries are removed from the old lists, so they are neither matched again
            // nor released below.
            if (index != -1) {
                (tabItems as? ArrayList)?.removeAt(index)
                // When no fragment list was built yet, a new fragment is created instead.
                val fragmentItem = fragmentList?.removeAt(index) ?: item.createFragment()
                newPagerItems.add(fragmentItem)
            } else {
                newPagerItems.add(item.createFragment())
            }
        }
        // Only fragments left unmatched remain here, and they are released before the list is
        // replaced.
        fragmentList?.forEach {
            FragmentReleaser.releaseFragment(it)
        }
        // Titles are cleared and then rebuilt from the new list, so tabNames matches the new tabs.
        tabNameList = null
        fragmentList = newPagerItems
        tabItems = list
        buildTabNames()
    }

    fun shouldShowPopup(isLocation: Boolean): Boolean {
        val secondaryConfig = SecondaryConfig.instance
        val cacheStore = CacheStore

        // A stored value of zero blocks the popup. Any other value is treated as a timestamp, and
        // the first popup waits 3 days from it.
        val url = cacheStore.getLongValue(secondaryConfig.configServeUrlKey)
        if (url == 0L) {
            return false
        }
        // 获得弹窗的存储key 最后一次弹窗和弹窗数目 两个变量
        val secondaryConfig1 = secondaryConfig
        val cacheStore1 = cacheStore
        val lastPopupTime = cacheStore1.getLong(secondaryConfig1.lastPopupKey, 0)
        val currentTime = System.currentTimeMillis()
        // Allows at most one popup per calendar day, whatever path is taken.
        if (DateUtils2.isSameDay(lastPopupTime, currentTime)){
            // 同一天已经弹出过，直接停止弹窗
            return false
        }
        // The location path shows the popup at once and clears the counter, which restarts the
        // 3-day and 10-day rules below.
        if (isLocation) {
            cacheStore1.put(secondaryConfig1.lastPopupKey,
                System.currentTimeMillis())
            cacheStore1.remove("numberOfPopups")
            return true
        }
        // The count decides the rule. At 0 it waits 3 days from the stored value, at 1 or 2 it
        // waits 10 days from the last popup, and from 3 on it never shows. E.g. a count of 1 with
        // the last popup 12 days ago shows the popup, and the count becomes 2.
        val numberOfPopups = cacheStore1.getInt("numberOfPopups", 0)
        // 弹窗数目过大，不允许弹出
        if (numberOfPopups >= 3) {
            return false
        }
        // 已经弹出过一次了
        if (numberOfPopups != 0) {
            // 和最近一次弹出相隔10天才行
            if (DateUtils2.absDaysBetween(currentTime, lastPopupTime) >= 10) {
                recordPopupShown(numberOfPopups)
                return true
            }
        } else {
            if (DateUtils2.absDaysBetween(currentTime, url) >= 3) {
                recordPopupShown(numberOfPopups)
                return true
            }
        }
        return false
    }

    fun getTabName(position: Int): String? {
        // Reads only the cached titles, so it returns null before tabNames is first built or when
        // the position is out of range.
        return if (tabNameList != null && position >= 0 && position < tabNameList?.size!!) tabNameList?.get(position) else null
    }

    fun isTabListChanged(newList: List<BottomTabItem>?): Boolean {
        if (tabItems == null || newList == null) {
            // Both null means no change, a new list with no old one means a change, and a null new
            // list never counts as a change.
            return tabItems != newList && newList != null
        }
        if (ViewUtils.safeList(tabItems).size != newList.size) {
            return true
        }
        // Order matters: the same commands in a different order count as a change.
        for (i in ViewUtils.safeList(tabItems).indices) {
            if (!TextUtils.equals(ViewUtils.safeList(tabItems)[i].command, newList[i].command)) {
                return true
            }
        }
        return false
    }


    /**
     * Any exception thrown during the checks makes the guide not show.
     */
    fun canShowWidgetGuide(activity: Activity): Boolean {
        try {
            if (!WidgetLauncher.isSupported()) {
                return false
            }
            val secondaryConfig = SecondaryConfig.instance
            val cacheStore = CacheStore

            val customWidgetSwitch = cacheStore.getBoolean(secondaryConfig.customWidgetSwitch, false)
            if (customWidgetSwitch) return false
            if (WidgetLauncher.canShowOn(activity).not()) return false

            // Used below as a 60-second minimum gap, a 2-day wait after install, 1 show per day
            // and 5 shows in total; a value of 0 would turn off that limit.
            val widgetGuideSwitch = "60"
            val widgetGuideInitDay = "2"
            val widgetGuideDay = "1"
            val widgetGuideLong = "5"

            if (widgetGuideSwitch.isNotEmpty() && widgetGuideInitDay.isNotEmpty() && widgetGuideDay.isNotEmpty() && widgetGuideLong.isNotEmpty()) {

                val initDay = ViewUtils.intOrDefault(widgetGuideInitDay, 0)
                val frequency = ViewUtils.intOrDefault(widgetGuideDay, 0)
                val duration = ViewUtils.intOrDefault(widgetGuideSwitch, 0)
                val everyDuration = ViewUtils.intOrDefault(widgetGuideLong, 0)

                val lastShowDataTime =
                    cacheStore.getLong(secondaryConfig.widgetGuideDate, 0)
                // The daily count and date reset when the last show was not today. The local
                // lastShowDataTime keeps the old value for the gap check below.
                if (DateUtils.isToday(lastShowDataTime).not()) {
                    cacheStore.put(secondaryConfig.widgetGuideDate, 0L)
                    cacheStore.put(secondaryConfig.widgetGuideCount, 0L)
                }
                // This method only reads and resets the show counters and never increments them.
                val todayShowCount =
                    cacheStore.getLong(secondaryConfig.widgetGuideCount, 0)
                if (frequency != 0 && todayShowCount >= frequency) {
                    Log.e("widget_guide", "每日展示次数到达上限")
                    return false
                }

                val allShowCount =
                    cacheStore.getLong(secondaryConfig.widgetGuideAllCount, 0)
                if (everyDuration != 0 && allShowCount >= everyDuration) {
                    Log.e("widget_guide", "累计弹出次数到达上限")
                    return false
                }

                // The gap check uses abs, so a clock set backwards still needs the full gap. With
                // 60, the last show must be at least 60,000 ms ago.
                if (duration != 0 && Math.abs(System.currentTimeMillis() - lastShowDataTime) < duration * 1000L) {
                    Log.e("widget_guide", "未满足展示间隔条件")
                    return false
                }
                // 安装未满N天时不弹出
                val firstInstallTime = AppContextHolder.instance.context.packageManager.getPackageInfo(
                    AppContextHolder.instance.context.packageName,
                    0
                )?.firstInstallTime
                // With initDay 2 this is 172,800,000 ms. A missing or zero install time skips this
                // check.
                val intervalMs = initDay * 24 * 60 * 60 * 1000L
                if(null != firstInstallTime && firstInstallTime > 0 && initDay!=0 && System.currentTimeMillis() - firstInstallTime < intervalMs){
                    Log.e("widget_guide", "不满足安装N天后展示")
                    return false
                }
            } else {
                Log.e("widget_guide", "配置数据异常，禁止弹出")
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun findTabByCmd(cmd: String?): BottomTabItem? {
        // Searches only the tabs already loaded, so it returns null before the first read of tabs.
        return tabItems.orEmpty().find { cmd == it.command }
    }

    /**
     * Runs at most once per calendar day, keyed on the last request time.
     */
    fun requestWidgets(context: Context) {
        val cacheStore = CacheStore
        val widgetRequestStore = SecondaryConfig.instance
        val currentTime = System.currentTimeMillis()
        val previousRequestTime = cacheStore.getLong(widgetRequestStore.widgetRequestTime, 0)
        // 不是同一天才展示并检查
        if (DateUtils2.isSameDay(
                currentTime,
                previousRequestTime
            ).not()
        ) {
            // The time is stored before the permission checks, so that day is used up whatever
            // they return.
            cacheStore.put(
                widgetRequestStore.widgetRequestTime,
                System.currentTimeMillis()
            )
            PermissionManager.checkAllPermissions(
                context,
                widgetRequestStore.locationPermissions
            ) {
                // The callback's false result is reported as a location denial event.
                if(!it){
                    reportEvent(ImageResourceKeys.WidgetEvents.Keys.locationDeniedEvent)
                }
            }
            PermissionManager.checkAllPermissions(
                context,
                widgetRequestStore.calendarPermissions
            ) {
                // A false result is likewise reported as a calendar denial event.
                if(!it){
                    reportEvent(ImageResourceKeys.WidgetEvents.Keys.calendarDeniedEvent)
                }
            }
        }

    }
}
