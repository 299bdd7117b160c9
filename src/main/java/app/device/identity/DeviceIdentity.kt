/*
 * Collects the app's identity fields from preferences, the package manager, channel helpers and ID
 * caches, and turns missing values into empty strings. initialize() must run first, because it
 * loads the stored install date and the cached source qid and platform into the object's fields.
 * getQid() then appends that date to the qid. getQid() also refreshes the clean qid that
 * getCleanQid() returns, so the result of getCleanQid() depends on call order. setSrcQid() writes
 * the source qid back to the same JSON preference entry that initialize() reads.
 */
package app.device.identity

import android.os.Build
import android.text.TextUtils
import app.channel.ChannelHelper as ChannelConfig
import app.channel.ChannelHelper
import app.ui.support.AppContextHolder
import java.text.SimpleDateFormat
import org.json.JSONObject

/**
 * 设备身份聚合工具类。
 *
 * 提供 qid、渠道、OAID、AAID 与来源平台等身份字段的读取与缓存。
 */
object DeviceIdentity {

    /**
     * Stays empty until initialize() runs. After that it holds the first-run date, so every later
     * launch reuses the stored value instead of today's date.
     */
    private var installDate: String = ""
    /**
     * Nullable because it is assigned straight from the channel lookup in getQid().
     */
    private var cleanQid: String? = ""
    private var srcQid: String = ""
    private var srcPlat: String = ""

    /**
     * 初始化安装时间。
     *
     * 该值会参与后续 qid 拼装，用于标识首次安装日期。
     */
    private fun initInstallDate() {
        installDate = CommonPrefs.getInstance().getString3("key_install_date", "")
        if (TextUtils.isEmpty(installDate)) {
            // Six digits (two-digit year, then month and day), computed only when no date was
            // stored yet. It is saved synchronously so this first value is kept for good.
            installDate = SimpleDateFormat("yyMMdd").format(System.currentTimeMillis())
            CommonPrefs.getInstance().putStringSync("key_install_date", installDate)
        }
    }

    /**
     * Reads the JSON cache with keys srcqid and srcplat. A missing key gives an empty string, and
     * a parse failure leaves both fields at their previous values.
     */
    private fun loadSrcQid() {
        val jsonStr = CommonPrefs.getInstance().getString3("key_src_qid_cache", "")
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                val jsonObject = JSONObject(jsonStr)
                srcQid = jsonObject.optString("srcqid", "")
                srcPlat = jsonObject.optString("srcplat", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 初始化安装日期与缓存的来源信息。
     */
    fun initialize() {
        initInstallDate()
        loadSrcQid()
    }

    /**
     * 获取设备唯一标识。
     *
     * 委托给 `DeviceIds` 获取，为空时返回空串。
     */
    fun getDeviceId(): String {
        val deviceId = DeviceIds.getStableDeviceId(AppContextHolder.getContext())
        if (TextUtils.isEmpty(deviceId)) {
            return ""
        }
        return deviceId
    }

    /**
     * 获取当前应用版本名。
     */
    fun getVersionName(): String? {
        return try {
            val context = AppContextHolder.getContext()
            // versionName can itself be null, which is why the return type is nullable. Any
            // failure returns an empty string instead.
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取渠道码。
     */
    private fun getChannelCode(): String {
        val channelCode = ChannelConfig.getChannelCode(AppContextHolder.getContext())
        if (channelCode != null && channelCode.isNotEmpty()) {
            return channelCode
        }
        return ""
    }

    /**
     * 获取最终上报使用的 qid。
     *
     * 优先读取本地缓存的 qid，为空时通过 `ChannelHelper` 获取并写入缓存；
     * 非空时在末尾拼接安装日期。
     */
    fun getQid(): String {
        val prefs = CommonPrefs.getInstance()
        // The preference is read again on every call and overwrites the field, so getCleanQid()
        // shows whatever the latest getQid() saw.
        cleanQid = prefs.getString3("key_clean_qid", "")
        if (TextUtils.isEmpty(cleanQid)) {
            // Looked up only when nothing is cached, then stored so later calls skip the channel
            // lookup.
            cleanQid = ChannelHelper.getChannel(AppContextHolder.getContext(), "testtq01")
            CommonPrefs.getInstance().putStringSync("key_clean_qid", cleanQid)
        }
        if (!TextUtils.isEmpty(cleanQid)) {
            // The result is the clean qid followed by the six-digit install date. If initialize()
            // has not run, installDate is empty and no suffix is added.
            return cleanQid + installDate
        }
        return ""
    }

    /**
     * 获取缓存的 qid（不含安装日期）。
     */
    fun getCleanQid(): String {
        // Returns the field without reading preferences, so it is empty until getQid() has run in
        // this process.
        val qid = cleanQid
        if (qid.isNullOrEmpty()) {
            return ""
        }
        return qid
    }

    /**
     * 获取 OAID。
     */
    fun getOaid(): String {
        val oaid = IdCache.getOaid()
        if (TextUtils.isEmpty(oaid)) {
            return ""
        }
        return oaid
    }

    /**
     * 获取 AAID。
     */
    fun getAaid(): String {
        val aaid = IdCache.getAaid()
        if (TextUtils.isEmpty(aaid)) {
            return ""
        }
        return aaid
    }

    fun setSrcQid(srcQid: String) {
        val jsonStr = CommonPrefs.getInstance().getString3("key_src_qid_cache", "")
        // An empty argument is ignored, leaving both the field and the cache unchanged.
        if (!TextUtils.isEmpty(srcQid)) {
            this.srcQid = srcQid
            var jsonObject: JSONObject? = null
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = JSONObject(jsonStr)
            }
            val newJsonObject = JSONObject()
            newJsonObject.put("srcqid", srcQid)
            // Carries over the stored platform so only the qid changes in the cache. The in-memory
            // srcPlat is not updated here.
            newJsonObject.put("srcplat", if (jsonObject == null) "" else jsonObject.optString("srcplat", ""))
            CommonPrefs.getInstance().putStringSync("key_src_qid_cache", newJsonObject.toString())
        }
    }

    /**
     * 获取当前来源平台。
     */
    fun getSrcPlat(): String {
        return srcPlat
    }

    /**
     * 获取来源标识。
     *
     * 渠道码不为空时返回渠道码，否则返回缓存的来源 qid。
     */
    fun getSrcQidOrChannel(): String {
        // The channel code wins whenever it is non-empty. srcQid, set by initialize() or
        // setSrcQid(), is used only as the fallback.
        return if (getChannelCode().isNotEmpty()) getChannelCode() else srcQid
    }

    /**
     * 获取设备型号。
     */
    fun getModel(): String {
        return Build.MODEL
    }
}
