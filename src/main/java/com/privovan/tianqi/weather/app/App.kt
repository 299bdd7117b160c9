package com.privovan.tianqi.weather.app

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.main.core.common.init.AppInitializer
import com.live.thirdlibrary.base.BaseApp
import com.privovan.tianqi.weather.model.AppViewModel

/**
 * The application: holds the app-wide AppViewModel and runs the start-up (AppInitializer).
 */
open class App : BaseApp(), ViewModelStoreOwner {

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize(this)
        appViewModel = ViewModelProvider(this)[AppViewModel::class.java]
    }

    companion object {
        lateinit var appViewModel: AppViewModel
            private set
    }
}
