/*
 * Sends the user to the splash screen as a hot launch from another activity, unless review mode is
 * on, the activity is marked as splash, or the keyguard is locked.
 */
package ad.gromore.loader

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.ext.runOnMain

object SplashHelper {

    interface SplashActivityMarker

    fun redirectToSplash(activity: Activity): Boolean {
        runOnMain {
            if (app.util.isReviewMode()) return@runOnMain
            if (activity is SplashActivityMarker) return@runOnMain
            if (isKeyguardLocked(activity.applicationContext)) return@runOnMain

            runOnMain {
                ARouter.getInstance()
                        .build("/main/SplashActivity")
                        .withBoolean("HotSplash", true)
                        .withTransition(0, 0).navigation()
            }
        }
        // The checks and navigation are posted to the main thread, so the result is false in every
        // case.
        return false
    }

    fun isSplashEnabled(): Boolean {
        return true
    }

    private fun isKeyguardLocked(context: Context): Boolean {
        val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return manager.isKeyguardLocked
    }

}
