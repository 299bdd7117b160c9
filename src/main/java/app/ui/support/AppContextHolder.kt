package app.ui.support

import android.app.Application

object AppContextHolder {

    private var application: Application? = null
    private fun getApplication(): Application? {
        return application
    }


    private fun setApplication(application: Application?) {
        AppContextHolder.application = application
    }


    val instance = AppContext()

    class AppContext {
        fun init(context: Application) {
            setApplication(context)
        }

        fun getContext(): Application {
            // Falls back to AppEnvironment on first use when init was never called.
            if (getApplication() == null) {
                setApplication(AppEnvironment.instance.getApplication())
            }
            // With no Application set or found, this returns a new Application made by reflection,
            // not the running one.
            return getApplication() ?: Application::class.java.newInstance()

        }
    }
}
