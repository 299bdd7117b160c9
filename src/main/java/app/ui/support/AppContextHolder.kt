/*
 * Holds the Application once AppContext.init stores it, and otherwise fetches it from
 * AppEnvironment on the first read. Every accessor goes through AppContext.getContext.
 */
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


    @JvmField
    val instance = AppContext()

    /** The running application, as every caller reaches it. */
    val context: Application
        @JvmName("contextValue") get() = instance.getContext()

    fun getContext(): Application = instance.getContext()

    class AppContext {
        fun init(context: Application) {
            setApplication(context)
        }

        val context: Application
            @JvmName("contextValue") get() = getContext()

        fun getContext(): Application {
            if (getApplication() == null) {
                setApplication(AppEnvironment.instance.getApplication())
            }
            // If both sources give null, a new Application is built by reflection instead of
            // returning null.
            return getApplication() ?: Application::class.java.newInstance()

        }
    }
}
