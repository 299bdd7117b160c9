/*
 * Keeps the running application in one shared instance, set through setApplication, and reads its
 * package name and version code from it.
 */
package app.ui.support

import android.app.Application

/**
 * The running application, its package name and version code.
 */
class AppEnvironment private constructor() {

    private var application: Application? = null

    fun setApplication(app: Application) {
        application = app
    }

    fun getApplication(): Application? = application

    fun getPackageName(): String = application?.packageName.orEmpty()

    fun getVersionCode(): Int {
        val app = application ?: return 0
        // Returns 0 before setApplication is called or when the package lookup throws;
        // longVersionCode is cut to an Int.
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toInt()
        } catch (e: Exception) {
            0
        }
    }

    companion object {
        @JvmField
        val instance = AppEnvironment()

        fun getPackageName(): String = instance.getPackageName()
    }
}
