package com.privovan.tianqi

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.stub.WeatherServer
import com.privovan.tianqi.weather.app.App
import org.koin.core.context.stopKoin

/**
 * The app as Robolectric hosts it. On a device ARouter finds the generated route index by scanning
 * the APK's dex files; here the host hands it that index (as ARouter's own cache) before the app
 * starts. The app's backend is the stand-in WeatherServer on this machine, started once and named
 * by the weather.server setting before the app starts.
 */
class HostApp : App() {
    override fun onCreate() {
        // Each test gets a fresh application; the previous one's Koin context goes with it.
        stopKoin()
        seedRouteIndex(this)
        WeatherServer.shared()
        // ARouter starts once per process and keeps the Application it was first given; each
        // test's app is a new one, so ARouter is let start again with it.
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        super.onCreate()
    }

    companion object {
        private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter$$"

        fun seedRouteIndex(context: Context) {
            val names = listOf("Root\$\$app", "Providers\$\$app", "Interceptors\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi")
                .map { ROUTES + it }
                .filter { runCatching { Class.forName(it) }.isSuccess }
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", names.toSet())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit()
        }
    }
}
