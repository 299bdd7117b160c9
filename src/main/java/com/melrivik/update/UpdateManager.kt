/*
 * Decides whether to prompt for an app update, and sends the user to the Vivo or Oppo app store.
 * init must run first. It sets up storage and logging and reports a completed update. On Vivo or
 * Oppo devices it fetches a remote config and then asks the vendor store for version information.
 * The store's answer arrives in checkVersionCallback, which sets hasNewVersion and newVersionCode
 * and notifies callback. showUpdateDialog then reads this shared state, and showDialog applies
 * rate limits kept in SpUtils before it shows a dialog.
 */
package com.melrivik.update

import android.app.Activity
import android.app.Application
import android.view.View

import com.melrivik.update.request.ConfigBean
import com.melrivik.update.request.OppoUpdateManager
import com.melrivik.update.request.UpdateConfigManager
import com.melrivik.update.request.UplogManager
import com.melrivik.update.request.VivoUpdateManager
import com.melrivik.update.utils.OSUtils
import com.melrivik.update.utils.SpUtils

/**
 * 提示更新或者跳转应用市场
 */
object UpdateManager {
    /**
     * Filled in by the store's version callback. showDialog converts it with toInt(), so by then
     * it has to hold only digits.
     */
    var newVersionCode: String? = ""
    var hasNewVersion = false
    var SP_KEY_LAST_TIP_TIME = "sp_key_last_tip_time"
    var SP_KEY_TIP_TIMES = "sp_key_tip_times"
    var SP_KEY_LAST_VERSION = "sp_key_last_version"
    /**
     * UpdateDialog writes this key and the click-type key. init reads both.
     */
    var SP_KEY_UPDATE_CLICK = "sp_key_update_click"
    var SP_KEY_UPDATE_CLICK_TYPE = "sp_key_update_click_type"
    var callback: ICheckCallback? = null
    var configBean: ConfigBean? = null
    var versionCode = 0
    var dialog: UpdateDialog? = null

    /**
     * The names are qualified with UpdateManager because the method and its parameter have the
     * same names as fields of this object.
     */
    var checkVersionCallback: ICheckVersionCallback = object : ICheckVersionCallback {
        override fun hasNewVersion(hasNew: Boolean, versionCode: String) {
            UpdateManager.hasNewVersion = hasNew
            UpdateManager.newVersionCode = versionCode
            callback?.finish()
        }
    }

    /**

     * @param activity 触发升级的页面
     * @param layoutResId 自定义升级对话框layout
     * @param customDialog 自定义升级对话框
     * @param userCheck true：用户手动触发，false：自动触发升级
     */
    fun showUpdateDialog(activity: Activity, layoutResId:Int = 0, customDialog: UpdateDialog? = null, userCheck: Boolean = false) {
        // Does nothing on an activity that is finishing or already destroyed.
        if (activity.isDestroyed||activity.isFinishing)return
        // configBean stays null until init has received the remote config, which happens only on
        // Vivo or Oppo devices.
        configBean?:return
        if (!configBean!!.sw) {
            return
        }
        if (!hasNewVersion) {
            return
        }
        val newVersion = configBean!!.upgrade_version
        val updateDesc = configBean!!.update_desc
        // The listener opens the store page that matches the vendor. Oppo's call also passes the
        // version code reported by its store.
        showDialog(activity, layoutResId, customDialog, newVersion, updateDesc, userCheck, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (OSUtils.isVivo()) {
                    VivoUpdateManager.jumpToAppStoreDetailUpdate(activity)
                } else if (OSUtils.isOppo()) {
                    OppoUpdateManager.jumpShop(activity, newVersionCode)
                }
            }
        })
    }

    fun init(iUpdateBean:IUpdateBean, app: Application){
        SpUtils.init(app)
        //记录和回传日志
        UplogManager.init(iUpdateBean.uplogUrl(), iUpdateBean.pollingCommonParams(), iUpdateBean.apptypeid())
        // A match means the user pressed update for the version that is now installed. For
        // example, a stored 12 and a versionCode of 12 log success, and resetting the value to 0
        // keeps the log from repeating.
        if (SpUtils.getInt(SP_KEY_UPDATE_CLICK, 0) == iUpdateBean.versionCode()){
            SpUtils.putInt(SP_KEY_UPDATE_CLICK, 0)
            if (SpUtils.getBoolean(SP_KEY_UPDATE_CLICK_TYPE, false)){
                UplogManager.uploadLog("forceupdate_success")
            }else{
                UplogManager.uploadLog("update_success")
            }
        }

        // On other devices no config is requested, so configBean stays null and no dialog can
        // show.
        if (!(OSUtils.isVivo() || OSUtils.isOppo())) {
            return
        }
        versionCode = iUpdateBean.versionCode()
        UpdateConfigManager.requestPolling( iUpdateBean.controlUrl(), iUpdateBean.pollingCommonParams(),
            object : UpdateConfigManager.IConfigNeedUpdate {
                override fun onConfigSuccess(bean: ConfigBean?) {
                    val lastVersion = SpUtils.getString(SP_KEY_LAST_VERSION, "")
                    // When a different upgrade version is published, the tip count starts again at
                    // zero, so the new version gets its full show_num prompts.
                    if (!lastVersion.equals(bean!!.upgrade_version)) {
                        //新的升级版本
                        SpUtils.putString(SP_KEY_LAST_VERSION, bean.upgrade_version)
                        //重置提示次数
                        SpUtils.putInt(SP_KEY_TIP_TIMES, 0)
                    }
                    configBean = bean
                    if (OSUtils.isVivo()) {
                        VivoUpdateManager.getVersionInfo(app, checkVersionCallback, iUpdateBean.vivoAccount(), iUpdateBean.vivoSecret())
                    } else if (OSUtils.isOppo()) {
                        OppoUpdateManager.getAccessToken(app, checkVersionCallback, iUpdateBean.oppoAccount(), iUpdateBean.oppoSecret())
                    }
                }
            })
    }

    fun isForceUpdate(): Boolean {
        // An update_type of "2" marks a forced update. A missing config counts as not forced.
        return configBean?.update_type == "2"
    }

    fun isNeedUpdate(): Boolean {
        if (configBean == null) {
            return false
        }
        if (!configBean!!.sw) {
            return false
        }
        return hasNewVersion
    }

    fun setCheckListener(iCheckCallback: ICheckCallback) {
        callback = iCheckCallback
    }

    interface ICheckVersionCallback {
        fun hasNewVersion(hasNew: Boolean, versionCode: String)
    }


    interface ICheckCallback {
        fun finish()
    }

    /**
     * 在弹窗之前判断:
     * 1、当前升级版本与上一次版本的对比，不同则记录更新版本信息，且更新提示次数$tip_times置零；
     * 2、判断当前时间与上次提示时间差值是否大于间隔时间$interval，若小于则不提示，大于则更新上次提示时间
     * ；
     * 3、若更新提示次数$tip_times大于或等于$show_num则不提示，反之记录并更新
     *  提示次数$tip_times 。
     */
    fun showDialog(context: Activity, layoutClientId: Int, customDialog: UpdateDialog?, newVersion: String, updateDesc: String, userCheck: Boolean, listener: View.OnClickListener) {
        // Keeps a second dialog from opening over one that is already showing.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                return
            }
        }
        // Forced updates and checks the user starts skip both limits and do not add to the count.
        if (!isForceUpdate()){
            if (!userCheck) {
                val lastTipTime = SpUtils.getLong(SP_KEY_LAST_TIP_TIME, 0)
                // interval is in seconds. For example, with an interval of 3600 and a last tip 30
                // minutes ago, 1,800,000 ms is less than 3,600,000, so no dialog shows.
                if (System.currentTimeMillis() - lastTipTime < configBean!!.interval.toLong() * 1000) {
                    return
                }
                val tipTimes = SpUtils.getInt(SP_KEY_TIP_TIMES, 0)
                // For example, with show_num 3 and tipTimes already at 3, the prompt is blocked.
                if (tipTimes >= configBean!!.show_num.toInt()) {
                    return
                }
                // The time and the count are saved only after both checks have passed.
                SpUtils.putLong(SP_KEY_LAST_TIP_TIME, System.currentTimeMillis())
                SpUtils.putInt(SP_KEY_TIP_TIMES, tipTimes + 1)
            }
        }
        if (!isForceUpdate()) {
            UplogManager.uploadLog("update_show")
        }else{
            UplogManager.uploadLog("forceupdate_show")
        }
        val defalayout = R.layout.layout_update
        val layout = if (layoutClientId == 0) defalayout else layoutClientId
        val defaultDialog = UpdateDialog(context, layout)
        // A custom dialog is used as given, and the fields below overwrite its values.
        dialog = customDialog ?: defaultDialog
        dialog?.newVersion = newVersion
        dialog?.newVersionCode = newVersionCode!!.toInt()
        dialog?.updateDesc = updateDesc
        dialog?.isForce = isForceUpdate()
        dialog?.listener = listener
        dialog?.show()
    }
}
