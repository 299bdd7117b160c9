/*
 * Keeps one downloaded update package per update version in a cache subfolder named by the device
 * OAID, reusing that package when its MD5 matches the expected value and downloading it otherwise.
 * checkUpdate sets the shared apkDir and apkPath fields and prunes the folder, then calls either
 * installApk directly or startDownload. The completion callback in startDownload checks the MD5
 * before it calls installApk. apkDir and apkPath are assigned only in checkUpdate, so installApk
 * uses whatever paths the last checkUpdate call produced. Progress and failure reach the caller
 * through func as (cancel, percent).
 */
package app.date.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.ui.support.AppContextHolder
import app.ui.support.DeviceInfo
import app.ui.ext.safeRun
import app.ui.ext.showToast
import com.autonavi.base.amap.mapcore.tools.GLFileUtil
import com.privovan.tianqi.weather.net.bean.ControlBean
import eQQWq.qQqq.EWEQwQWeW.EWEQwQWeW
import eQQWq.qQqq.EWEQwQWeW.qQqq
import eQQWq.qQqq.EWEQwQWeW.qqEwQewqW_2
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

object ApkUpdater {
    private var apkDir = ""
    private var apkPath = ""
    /**
     * Highest percentage reported so far; func is only called when a new value exceeds it.
     */
    var progress = 0

    /**
     * Reads the file in 1 KB chunks into an MD5 digest and returns lowercase hex, or null when the
     * path is not a regular file.
     */
    @Throws(Exception::class)
    private fun fileMd5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        var `in`: InputStream
        val buffer = ByteArray(1024)
        var len: Int
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        `in` = FileInputStream(file)
        while (`in`.read(buffer, 0, 1024).also { len = it } != -1) {
            digest.update(buffer, 0, len)
        }
        `in`.close()
        // Signum 1 makes the digest unsigned, and toString(16) drops leading zeros: a digest
        // starting with byte 0x0a gives 31 characters, which padStart brings back to 32.
        val bigInt = BigInteger(1, digest.digest())
        return bigInt.toString(16).padStart(32, '0')
    }

    fun checkUpdate(bean: ControlBean.AndroidSoftwareUpdateBean?, func: (cancel: Boolean, p: Int) -> Unit) {
        // A null bean falls back to a freshly constructed instance, so the name then uses that
        // instance's update2v.
        val fileName = "weather_${(bean ?: ControlBean.AndroidSoftwareUpdateBean::class.java.newInstance()).update2v}.apk"
        apkDir = "${GLFileUtil.getCacheDir(AppContextHolder.getContext()).absolutePath}${File.separator}${DeviceInfo.getOaid()}"
        apkPath = "${apkDir}${File.separator}${fileName}"
        val dir = File(apkDir)
        if (!dir.exists()) {
            dir.mkdir()
        }
        var exist = false
        if (dir.isDirectory) {
            val names = dir.list()
            // exist is true only if the expected name is present, and the loop below clears it on
            // an MD5 mismatch.
            exist = names.contains(fileName)
            // Drop other APKs, and the current one if its MD5 does not match
            names.forEach {
                var extName = ""
                // A name without a dot gives lastIndexOf -1, so extName becomes the whole name.
                safeRun {
                    extName = it.substring(it.lastIndexOf(".") + 1)
                }
                val file = File("$apkDir${File.separator}$it")
                if (file.exists() && file.isFile) {
                    if (extName == "apk") {
                        // Any other .apk is deleted without hashing; only the file for the current
                        // version is checked.
                        if (it != fileName) {
                            file.delete()
                        } else {
                            val md5 = fileMd5(file)
                            if (md5 != (bean ?: ControlBean.AndroidSoftwareUpdateBean::class.java.newInstance()).file_md5) {
                                file.delete()
                                exist = false
                            }
                        }
                    }
                }
            }
        }
        // A verified existing file goes straight to installation, and func is not called on this
        // path.
        if (exist) {
            installApk()
        } else {
            startDownload(bean, func)
        }
    }

    private fun startDownload(bean: ControlBean.AndroidSoftwareUpdateBean?, func: (cancel: Boolean, p: Int) -> Unit) {
        // Builds a download from the bean's url to apkPath with a listener, where only three of
        // the overrides do anything.
        val task = qqEwQewqW_2.qWEQEeQW()
            .QWqWe((bean ?: ControlBean.AndroidSoftwareUpdateBean::class.java.newInstance()).url)
            .EWQwqwe(apkPath)
            .qQweQqEW(object : qQqq() {
                // This override receives a Throwable, shows a toast and reports cancel=true with 0
                // percent.
                override fun QWqWe(task: EWEQwQWeW?, exception: Throwable?) {
                    showToast("\u4e0b\u8f7d\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5")
                    func(true, 0)
                }

                override fun eQQWq(
                    task: EWEQwQWeW?,
                    sofarBytes: Int,
                    totalBytes: Int,
                ) {
                }

                override fun qWEQEeQW(
                    task: EWEQwQWeW?,
                    totalLength: Int,
                    acceptRanges: Int,
                ) {
                }

                override fun qewE(task: EWEQwQWeW?, curByte: Int, totalByte: Int) {
                    // For example, curByte 512 of totalByte 2048 gives 0.25 * 100 = 25.
                    val p = (curByte / totalByte.toFloat() * 100).toInt()
                    if (p > progress) {
                        progress = p
                        func(false, progress)
                    }
                }

                override fun eEWwQQE(task: EWEQwQWeW?) {
                    val file = File(apkPath)
                    // A read failure while hashing is treated the same as a mismatch.
                    val md5 = try {
                        fileMd5(file)
                    } catch (e: Exception) {
                        null
                    }
                    // Deleting the bad file means the next checkUpdate downloads again instead of
                    // reusing it.
                    if (md5 == null || md5 != (bean ?: ControlBean.AndroidSoftwareUpdateBean::class.java.newInstance()).file_md5) {
                        file.delete()
                        func(true, 0)
                        return
                    }
                    // The installer is launched before the caller is told 100 percent.
                    installApk()
                    func(false, 100)
                }

                override fun eWQWw(task: EWEQwQWeW?) {
                }
            })
        task!!.start()
    }

    fun installApk() {
        val app = AppContextHolder.getContext()
        val install = Intent(Intent.ACTION_VIEW)
        try {
            // chmod makes the folder traversable and the file readable by other processes by path;
            // failures are only logged and installation continues.
            Runtime.getRuntime().exec(arrayOf("chmod", "755", apkDir)).waitFor()
            Runtime.getRuntime().exec(arrayOf("chmod", "644", apkPath)).waitFor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // NEW_TASK is required because startActivity is called on the application context rather
        // than an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 24 the file is exposed as a content URI from the FileProvider registered under
        // the package name plus ".fileprovider", with temporary URI grants; older versions use a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val apkUri: Uri = FileProvider.getUriForFile(
                AppContextHolder.getContext(),
                AppContextHolder.getContext()
                    .packageName + ".fileprovider", File(apkPath)
            )
            install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            install.setDataAndType(
                Uri.fromFile(File(apkPath)),
                "application/vnd.android.package-archive"
            )
        }
        app.startActivity(install)
    }
}
