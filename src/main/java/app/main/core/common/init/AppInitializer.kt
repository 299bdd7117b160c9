/*
 * Runs the app's startup sequence for an Application. It records the Application in AppEnvironment
 * and registers activity lifecycle tracking. It then starts Koin with the view-model module. After
 * that it initializes routing, text-to-speech, device identity, ad configuration, update checks
 * and widget screen watching, in that order.
 */
package app.main.core.common.init

import android.app.Application
import ad.gromore.loader.GromoreAdLoader
import app.date.util.AppLifecycleTracker
import app.speech.TtsManager

import app.device.identity.DeviceIdentity
import app.ui.support.AppEnvironment
import app.weather.core.config.di.viewModelModule
import app.weather.widget.update.WidgetUpdater
import com.alibaba.android.arouter.launcher.ARouter
import com.melrivik.update.UpdateManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppInitializer {
    companion object {
        /**
         * Call this once per process, because startKoin throws if Koin has already been started.
         */
        fun initialize(application: Application) {
            doInitialize(application)
        }

        private fun doInitialize(application: Application) {
            AppEnvironment.instance.setApplication(application)
            application.registerActivityLifecycleCallbacks(AppLifecycleTracker())
            startKoin {
                androidContext(application)
                modules(viewModelModule)
            }
            ARouter.init(application)
            TtsManager.init(application, false, null)
            DeviceIdentity.initialize()
            GromoreAdLoader.loadConfig(application)
            UpdateManager.init(AppUpdateBean(), application)
            WidgetUpdater.instance.watchScreen(application)
        }
    }
}
