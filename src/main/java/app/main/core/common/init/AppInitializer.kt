package app.main.core.common.init

import android.app.Application

class AppInitializer {
    companion object {
        /**
         * Entry point for app startup; passes the application to doInitialize.
         */
        fun initialize(application: Application) {
            doInitialize(application)
        }

        private fun doInitialize(application: Application) {
        }
    }
}
