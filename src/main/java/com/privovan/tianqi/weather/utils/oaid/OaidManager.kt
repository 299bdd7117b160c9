/*
 * Reads the device's OAID and AAID and manages install attribution requests. requestAttribution
 * checks flags stored in CacheStore and a 24-hour stamp. It then either sends one request or
 * starts a one-second Timer that requests on a fixed schedule. AttributionCallback handles each
 * result: it forwards the result to the listener saved by startAttribution, stops the timer, or
 * blocks future requests. startAttribution and fetchOaid get identifiers from OaidLoader and cache
 * them in IdCache and CacheStore. The timer, counter and guard flag are shared between callers and
 * the Timer thread, while the stored flags carry the schedule across launches.
 */
package com.privovan.tianqi.weather.utils.oaid

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import app.ui.support.AppContextHolder
import app.ui.support.DeviceCompat
import app.device.identity.IdCache
import app.speech.Logger2
import app.oaid.loader.OaidLoader
import app.storage.CacheStore
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.umeng.analytics.MobclickAgent
import com.xm.xmcommon.interfaces.IAttributionInfoCallback
import com.xm.xmcommon.interfaces.IAttributionInfoListener
import com.xm.xmlog.XMLogManager
import com.xm.xmlog.bean.XMCustomInstallParamBean
import com.privovan.tianqi.weather.model.SplashViewModel
import java.util.Timer
import java.util.TimerTask

object OaidManager {

    const val SDK_VERSION = 1055129

    //归因获取成功的sp key
    const val SRC_SUCCESS_KEY = "src_success"

    //不再请求归因接口的sp key
    const val SRC_REQUEST_ALLOW_KEY = "src_request_allow"

    //当日归因请求全部失败的sp key
    const val SRC_ALL_FAILED_KEY = "src_all_failed"

    //Oaid使用到的sp key
    const val SP_OAID_KEY = "sp_oaid_key"

    //是否已经上报模糊归因的sp key
    private const val SP_VAGUE_ASCRIBE_KEY = "sp_vague_ascribe"
    /**
     * Set by startAttribution and read in AttributionCallback.onSuccess; while it is null, a
     * successful result reaches no one.
     */
    private var listener: IAttributionInfoListener? = null

    //避免24小时内重复请求归因接口的时间戳sp key
    private const val SP_REQ_ASCRIBE_STAMP_KEY = "sp_req_ascribe_stamp"
    /**
     * One shared instance is passed to every request, from both the timer and the single
     * second-day request.
     */
    private var callback = AttributionCallback()

    //归因请求定时器
    private var timer: Timer? = null

    //记录定时器执行的次数（秒）
    @Volatile
    private var attemptCount = 0

    //用于统计耗时的开始时间
    var requestStartTime = 0L

    //多次调用采用的标志位
    @Volatile
    private var requesting = false

    //前8秒每秒请求一次接口，之后在第12、30、60秒各请求一次，如果获取成功立即停止
    fun requestAttribution(deviceId: String?) {
        // Blocks overlapping calls; the flag stays true while the timer runs and is cleared only
        // by stopRequest or by the early exits below.
        if (requesting) {
            return
        }
        requesting = true

        //前两天都未获取到归因时不再请求归因接口
        val sp = CacheStore
        // AttributionCallback.onFail writes this flag once the all-failed flag exists, so a true
        // value ends attribution requests permanently.
        if (sp.getBoolean(SRC_REQUEST_ALLOW_KEY, false)) {
            Logger2.instance.logVerbose(
                "src_qid",
                "第一天和第二天请求归因全部未获取到归因数据，以后不再请求归因接口"
            )
            requesting = false
            return
        }

        //请求成功就不用再请求
        if (sp.getBoolean(SRC_SUCCESS_KEY)) {
            Logger2.instance.logVerbose(
                "src_qid",
                "归因获取成功，不再请求归因接口"
            )
            requesting = false
            return
        }

        // The timer task captures this one instance, so every scheduled request goes through it.
        val splashViewModel = SplashViewModel()
        //避免一天内重复调用归因
        if (System.currentTimeMillis() - sp.getLong(SP_REQ_ASCRIBE_STAMP_KEY, 0) <= 24 * 3600 * 1000
        ) {
            // Reached when the stored stamp is at most 86,400,000 ms old; a missing stamp reads as
            // 0, so a first call passes this check.
            Logger2.instance.logVerbose(
                "src_qid",
                "24小时内不重复请求接口，不再请求归因接口"
            )
            requesting = false
            return
        }
        //24小时调用前做标记
        sp.put(SP_REQ_ASCRIBE_STAMP_KEY, System.currentTimeMillis())

        //第一天没有拿到结果，第二天只请求一次
        if (sp.getBoolean(SRC_ALL_FAILED_KEY, false)) {
            // The stamp was refreshed just above, so this single request also blocks further calls
            // for the next 24 hours.
            Logger2.instance.logVerbose(
                "src_qid",
                "第一天归因请求全部失败或未归因成功，第二天只请求1次归因接口"
            )
            // No timer runs on this path; a failure here reaches onFail, which turns the
            // all-failed flag into the permanent stop flag.
            splashViewModel.requestAttributionInfo(deviceId, callback)//请求归因信息
            requesting = false
            return
        }

        Logger2.instance.logVerbose("src_qid", "开始定时获取归因")

        // Runs at once and then every 1000 ms on the Timer's own thread, which is why attemptCount
        // and requesting are volatile.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val sp = CacheStore
                // The first tick makes the count 1, so counts 1 to 8 each send a request; counts 9
                // to 11, 13 to 29 and 31 to 59 take the else branch and return without one.
                attemptCount++
                if (attemptCount > 8) when (attemptCount) {
                    // At 12, 30 and 60 this branch only logs, then falls through to the request
                    // below.
                    12, 30, 60 ->
                        Logger2.instance.logVerbose(
                            "src_qid",
                            "定时请求推广归因接口,请求时间点为 ${attemptCount}秒"
                        )

                    else -> {
                        // First true at count 61: if no success is stored, the all-failed flag is
                        // set, which limits the next day to one request; the timer stops in either
                        // case.
                        if (attemptCount > 60) {
                            if (!sp.getBoolean(SRC_SUCCESS_KEY)) {
                                Logger2.instance.logVerbose(
                                    "src_qid",
                                    "定时请求推广归因接口,已经超过1分钟未请求成功,当日不再请求，第二日也只请求一次"
                                )
                                sp.put(SRC_ALL_FAILED_KEY, true)
                            }
                            stopRequest()
                        }
                        return
                    }
                }
                //首次获取到结果不再请求
                if (!sp.getBoolean(SRC_SUCCESS_KEY)) {
                    splashViewModel.requestAttributionInfo(deviceId, callback)//请求归因信息
                    Logger2.instance.logVerbose(
                        "src_qid",
                        "定时请求推广归因接口,请求时间点为 ${attemptCount}秒"
                    )
                } else {
                    Logger2.instance.logVerbose(
                        "src_qid",
                        "获取归因接口,请求时间点为 ${attemptCount}秒"
                    )
                    // Success is read from storage on each tick, so the timer stops on the first
                    // tick after SRC_SUCCESS_KEY becomes true.
                    stopRequest()
                }
            }
        }, 0, 1000)
    }

    /**
     * Cancels and drops the timer and clears the guard so requestAttribution can run again; when
     * there is no timer, only the guard changes.
     */
    fun stopRequest() {
        timer?.cancel()
        timer = null
        requesting = false
    }

    //oaid为空或只由0和-组成时视为无效
    fun isInvalidOaid(oaid: String?): Boolean {
        if (oaid.isNullOrEmpty()) {
            return true
        }
        // For example, "0-0" gives true, while "a0" returns false at its first character.
        for (c in oaid) {
            if (c != '0' && c != '-') {
                return false
            }
        }
        return true
    }

    //反射调用系统的OAID权限检查，失败时返回-2
    fun checkOaidPermission(context: Context?): Int {
        // The result stays -2 if the class or method is not found, the call throws, or its return
        // value does not cast to Int.
        var result = -2
        try {
            val clazz = Class.forName("com.android.id.impl.IdProviderImpl")
            val method = clazz.getDeclaredMethod("checkSelfOAIDPermission", Context::class.java)
            result = method.invoke(null, context) as Int
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

    //反射调用系统接口申请OAID权限
    fun requestOaidPermission(activity: Activity?, requestCode: Int) {
        try {
            val clazz = Class.forName("com.android.id.impl.IdProviderImpl")
            val method = clazz.getDeclaredMethod(
                "requestOAIDPermission",
                Activity::class.java,
                Int::class.javaPrimitiveType
            )
            // A static call with a null receiver; any failure, including a missing class, is
            // ignored without logging.
            method.invoke(null, activity, requestCode)
        } catch (e: Throwable) {

        }
    }

    //统计归因获取耗时
    fun reportElapsedTime() {
        val elapsed = (System.currentTimeMillis() - requestStartTime)
        // Rounds up to a multiple of 500 with a minimum of 500: 300 gives "500", 1000 gives
        // "1000", and 1230 gives 1000 + 500 = "1500".
        val mes = if (elapsed <= 500) "500" else
            if (elapsed % 500L == 0L) "${elapsed / 500L * 500L}" else "${elapsed / 500L * 500L + 500L}"
        Logger2.instance.logVerbose("src_qid", "归因获取成功，耗时${mes}ms")
        // The rounded string is sent as the analytics event value.
        MobclickAgent.onEvent(AppContextHolder.instance.context, "src_time", mes)
    }

    /**
     * Android 10及以上获取OAID，归因信息通过listener回调
     * @param app applicationContext
     * @param attributionInfoListener 归因信息回调
     */
    fun startAttribution(app: Application, attributionInfoListener: IAttributionInfoListener) {
        listener = attributionInfoListener //先缓存起来，等归因信息返回
        // The listener is stored on every Android version, but below Android 10 no OAID is fetched
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fetchOaid(app) { newOaid, aaid ->
                if (aaid.isNotEmpty()) {
                    IdCache.saveAaid(aaid)
                }
                // IdCache keeps the first non-empty OAID and this code never replaces it, while
                // the AAID is saved on every non-empty result.
                if (newOaid.isNotEmpty() && IdCache.getOaid().isEmpty()) {//缓存oaid
                    IdCache.saveOaid(newOaid)
                }
                //本地未缓存有效oaid时缓存
                if (!isInvalidOaid(newOaid) && isInvalidOaid(
                        CacheStore.getString(SP_OAID_KEY, "")
                    )
                ) {
                    CacheStore.put(SP_OAID_KEY, newOaid)
                }
                // When DeviceCompat reports no support, the one-time vague install report is sent.
                if (!DeviceCompat.isSupported()) {
                    reportVagueInstall()
                }
            }
        }
    }

    //通过SDK获取oaid和aaid，结果回调给func
    fun fetchOaid(app: Application,  func: (oaid: String, aaid: String) -> Unit) {
        // func is called only from onSupport, never directly by fetchOaid.
        val loader = OaidLoader()
        loader.initSdk(app, object : IIdentifierListener {
            override fun onSupport(idSupplier: IdSupplier?) {
                try {
                    if (idSupplier != null) {
                        val newOaid: String = idSupplier.oaid
                        val newAaid: String = idSupplier.aaid
                        // A valid OAID is written under SP_OAID_KEY before func runs, replacing
                        // any earlier value.
                        if (!isInvalidOaid(newOaid)) {
                            CacheStore.put(SP_OAID_KEY, newOaid)
                        }
                        func(newOaid, newAaid)
                    } else {
                        // With no supplier, or when reading it throws, func still gets two empty
                        // strings, so each onSupport yields exactly one call to func.
                        func.invoke("", "")
                    }
                } catch (e: Throwable) {
                    func.invoke("", "")
                }
            }
        })
    }

    //打开系统OAID设置页面
    fun openOaidSettings(context: Context) {
        try {
            val oaidSettingIntent = Intent()
            // An implicit intent with a vendor action; if starting it throws, the exception is
            // ignored and nothing opens.
            oaidSettingIntent.action = "oplus.intent.action.settings.OAID_MAIN"
            context.startActivity(oaidSettingIntent)
        } catch (exception: Exception) {
        }
    }

    private class AttributionCallback : IAttributionInfoCallback {
        override fun onSuccess(qid: String?, qidSrcName: String?) {
            val sp = CacheStore
            // Forwards the result and stops the timer only if the success flag is already stored;
            // otherwise the result is dropped.
            if (sp.getBoolean(SRC_SUCCESS_KEY)) {
                //得到信息归因
                listener?.callback(qid, qidSrcName)
                stopRequest()
            }
        }

        override fun onFail() {
            val sp = CacheStore
            // A failure sets the permanent stop flag only once the all-failed flag exists.
            if (sp.getBoolean(SRC_ALL_FAILED_KEY)) {
                sp.put(SRC_REQUEST_ALLOW_KEY, true)
            }
        }
    }

    //上报模糊归因安装日志，只上报一次
    fun reportVagueInstall() {
        val sp = CacheStore
        // The flag is written only after the report call returns, so if the call throws, the next
        // call tries again.
        if (sp.getBoolean(SP_VAGUE_ASCRIBE_KEY, false)) return
        XMLogManager.getInstance().reportCustomInstallLog(XMCustomInstallParamBean().apply {
            isreturn = "101"
        })
        sp.put(SP_VAGUE_ASCRIBE_KEY, true)
    }
}
