/*
 * Reports the device's CPU ABI and the app's first install time in milliseconds since the epoch.
 */
package app.ui.support

import android.os.Build

object DeviceInfo {
    // 获取CPU支持的abi：arm64-v8a armeabi-v7a armeabi
    val cupAbi: String
        get() = Build.CPU_ABI

    // 获取安装时间
    fun getFirstInstallTime(): Long {
        return try {
            AppContextHolder.instance.getContext().packageManager.getPackageInfo(AppEnvironment.instance.getPackageName(), 0).firstInstallTime
        } catch (e: Exception) {
            e.printStackTrace()
            // Zero means the package lookup failed.
            0
        }
    }
}
