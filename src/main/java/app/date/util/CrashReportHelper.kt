/*
 * Sets up and feeds Bugly crash reporting. initCrashReport fills a user strategy with app version,
 * package name and channel before registering, and the other public methods pass a scene tag or
 * force a test Java crash.
 */
package app.date.util

import android.content.Context
import android.text.TextUtils
import app.channel.ChannelHelper
import app.ui.support.AppEnvironment
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object CrashReportHelper {
    private fun readProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        return try {
            // cmdline holds the arguments separated by NUL bytes. Trimming every character up to '
            // ' strips leading and trailing NULs and spaces, and any Throwable yields null.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
    }

    fun triggerTestCrash() {
        CrashReport.testJavaCrash()
    }


    fun setSceneTag(cxt: Context, tag: Int) {

        CrashReport.setUserSceneTag(cxt, tag)
    }



    fun initCrashReport(cxt: Context) {
        val strategy = CrashReport.UserStrategy(cxt)
        strategy.appVersion = "3.5.3_0310"
        strategy.appPackageName = AppEnvironment.getPackageName()
        strategy.appChannel = ChannelHelper.getChannel(cxt,"testtq01")
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(cxt, "YOUR_BUGLY_APP_ID", false, strategy)
    }
}
