/*
 * While the base context is attached, sets up the WebView data directory and installs MultiDex,
 * then in onCreate hands the application to AppContextHolder for shared access.
 */
package com.live.thirdlibrary.base

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.ui.support.AppContextHolder
import app.ui.support.ProcessHelper

open class BaseApp : MultiDexApplication() {


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        ProcessHelper.configureWebViewDataDirectory(base)
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()

        // 设置上下文到工具类
        AppContextHolder.instance.init(this)
    }
}
