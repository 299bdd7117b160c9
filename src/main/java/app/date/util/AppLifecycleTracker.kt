/*
 * Tracks activity lifecycle callbacks to keep ActivityStack in step with every BaseActivity, count
 * started activities and notice when the app goes to the background and comes back. When the
 * started count drops to zero, onActivityStopped stamps stopTimeMillis. The next onActivityStarted
 * at count zero turns that stamp into backgroundStartTime and runs checkForSplash. checkForSplash
 * records a daily launch count and either redirects to the splash screen or lets
 * scheduleCloseSplash decide whether to unwind to MainActivity or finish a leftover splash. The
 * companion state is static, so every instance and every caller of its getters and setters share
 * one copy.
 */
package app.date.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.support.ActivityStack
import app.date.util.DateUtils2 as DateUtils
import app.ui.util.ViewUtils
import ad.gromore.loader.AdController
import ad.gromore.loader.SplashHelper
import app.config.SecondaryConfig
import app.storage.CacheStore
import app.viewmodel.AppViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.activity.SplashActivity
import com.privovan.tianqi.weather.net.bean.AdPopBean
import com.privovan.tianqi.weather.net.bean.ReBootTimesBean
import java.lang.ref.WeakReference

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock time at which the last started activity stopped; 0 means no pending stop, and it
     * is reset to 0 once consumed on return.
     */
    private var stopTimeMillis = 0L
    /**
     * Milliseconds between that stop and the next first start, or 0 when there was no stop before
     * it.
     */
    private var elapsedSinceStop = 0L
    private var skipSplashOnce = false
    private var splashRedirected = false

    companion object {
        /**
         * Raised in onActivityStarted and lowered in onActivityStopped; reaching 0 marks the app
         * as in the background.
         */
        private var startedActivityCount = 0
        private var onBackgroundCallback: BackgroundListener? = null
        /**
         * Held weakly so this static field does not keep a finished activity alive; cleared on
         * pause when it still points at the pausing activity.
         */
        private var current_activity: WeakReference<Activity>? = null
        private var isApplicationInForegroundState = false
        private var isAppResumed = false
        private var currentActivityName: String? = null
        /**
         * Time spent in the background before the current return, copied from elapsedSinceStop,
         * not a timestamp.
         */
        private var backgroundStartTime = 0L
        private var isFirstLaunch = true

        fun setFirstLaunch(first: Boolean) {
            isFirstLaunch = first
        }

        fun isFirstLaunch(): Boolean {
            return isFirstLaunch
        }

        fun scheduleCloseSplash(activity: Activity) {
            ViewUtils.post {
                showSplashIfLongAway(MainActivity::class.java) {
                    if (activity.isFinishing) {
                        return@showSplashIfLongAway
                    }
                    // Only a splash screen still on top after a return is closed; any other
                    // activity passed in is left alone.
                    if (activity.javaClass != SplashActivity::class.java) {
                        return@showSplashIfLongAway
                    }
                    activity.finish()
                    ActivityStack.removeActivity(activity)
                }
            }
        }

        /**
         * 后台停留超过 30 分钟且栈顶不是 MainActivity 时，回退到 targetClass 并重新打开主页，否则执行 launchTask
         *
         * @param targetClass 要回退到的 Activity 类
         * @param launchTask  不需要回退时执行的任务
         */
        private fun showSplashIfLongAway(
            targetClass: Class<MainActivity>,
            launchTask: () -> Unit,
        ) {
            val stack = ActivityStack
            // The unwind applies only when the top of ActivityStack is not already MainActivity.
            val isNoMainTop = stack.getTopActivity()?.javaClass != MainActivity::class.java
            val isNotFirstLaunch = backgroundStartTime != 0L
            // The threshold is 0.5 * 3600 * 1000 = 1,800,000 ms. For example, a return after
            // 2,000,000 ms away with a non-main top unwinds the stack, while 1,000,000 ms runs
            // launchTask.
            val isLongIntervalOfBack = (backgroundStartTime > 0.5 * 3600 * 1000)
            if (isNoMainTop && isNotFirstLaunch && isLongIntervalOfBack) {
                // Finishes activities down to targetClass, then posts an ARouter navigation to the
                // main route so the home page is reopened with from=main.
                stack.finishUntilActivity(
                    targetClass, object : () -> Unit {
                        override fun invoke() {
                            ViewUtils.post(object : () -> Unit {
                                override fun invoke() {
                                    ARouter.getInstance().build("/main/MainActivity")
                                        .withString("from", "main")
                                        .navigation()
                                }
                            })
                        }
                    })
            } else {
                launchTask()
            }
        }

        /**
         * 记录本次启动次数并记录
         */
        fun recordReboot() {
            AdController.setPopShown(true)
            CacheStore.run {
                // One ReBootTimesBean per reboot key holds the day stamp and that day's count; a
                // missing entry starts from a fresh instance.
                val key = SecondaryConfig.getRebootBeanKey()
                var reBootTimesBean = get(
                    key,
                    ReBootTimesBean::class.java,
                ) ?: ReBootTimesBean::class.java.newInstance()
                // A launch on the same day adds one, so a stored 3 becomes 4. On a new day the
                // count restarts at 1 with the current time.
                if (DateUtils.isSameDay(reBootTimesBean.getRecordTime(), System.currentTimeMillis())) {
                    reBootTimesBean.setTimes(reBootTimesBean.getTimes() + 1)
                    put(key, reBootTimesBean)
                } else {
                    // 数据每天清零
                    reBootTimesBean.setRecordTime(System.currentTimeMillis())
                    reBootTimesBean.setTimes(1)
                    put(key, reBootTimesBean)
                    // 主插屏广告相关数据也清零
                    putLong(SecondaryConfig.getLastShowTimeKey(), 0L)
                    put(SecondaryConfig.getPopBeanKey(), AdPopBean().apply {
                        setShowMainPopTimes(0)
                        setShowMainPopShowTime(0L)
                    })
                }
            }
        }

        fun isNoActivityStarted(): Boolean {
            return startedActivityCount <= 0
        }

        fun isInForeground(): Boolean {
            return isApplicationInForegroundState
        }

        fun isAppResumed(): Boolean {
            return isAppResumed
        }

        fun isResumed(): Boolean {
            return isAppResumed()
        }

        fun setCurrentActivityRef(ref: WeakReference<Activity>?) {
            current_activity = ref
        }

        fun getCurrentActivityRef(): WeakReference<Activity>? {
            return current_activity
        }

        fun setInForeground(inForeground: Boolean) {
            isApplicationInForegroundState = inForeground
        }

        fun setResumed(resumed: Boolean) {
            isAppResumed = resumed
        }

        fun setCurrentActivityName(name: String?) {
            currentActivityName = name
        }

        fun getCurrentActivityName(): String? {
            return currentActivityName
        }

        fun setBackgroundCallback(adCallback: BackgroundListener) {
            onBackgroundCallback = adCallback
        }

        fun isCurrentActivity(activity: Activity?): Boolean {
            // Compares against the name stored at resume, so it is false after that activity
            // pauses or when a null is passed.
            return activity != null && activity.localClassName == currentActivityName
        }

        /**
         * Whether an entry from outside (the notification, a widget) has to pass the splash screen
         * first: the splash has not run in this process yet, or no screen of the app is open.
         */
        fun isPendingSplash(): Boolean {
            return isFirstLaunch || ActivityStack.getActivityCount() == 0
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only BaseActivity instances go on the stack; onActivityDestroyed applies the same filter
        // so pushes and removals match.
        if (activity !is BaseActivity) return
        ActivityStack.pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        splashRedirected = false
        // A count of 0 before this start means the app is coming back from the background or
        // starting for the first time.
        if (startedActivityCount == 0) {
            AdController.clearAdLoading()
            if (activity is BaseActivity) {
                if (stopTimeMillis != 0L) {
                    // For example, a stop at T and a start at T + 2,000,000 gives 2,000,000 ms,
                    // which is above the 30-minute threshold in showSplashIfLongAway.
                    elapsedSinceStop = System.currentTimeMillis() - stopTimeMillis
                    stopTimeMillis = 0L
                } else {
                    elapsedSinceStop = 0L
                }
                backgroundStartTime = elapsedSinceStop
                if (skipSplashOnce) {
                    skipSplashOnce = false
                } else {
                    checkForSplash(activity)
                }
            }
        }
        // Incremented after the check, so the check sees a count of 0 only for the first activity
        // started.
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityName = activity.localClassName
        // The pop display and the current-activity reference are queued through ViewUtils.post
        // rather than run inside the callback.
        ViewUtils.post {
            AdController.showPopOnce(activity)
            setCurrentActivityRef(WeakReference(activity))
            if (activity !is SplashActivity && activity is BaseActivity) {
                splashRedirected
            }
        }
        isAppResumed = true
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears the name only if it still belongs to the pausing activity, so a name already set
        // by another activity's resume is kept.
        if (currentActivityName == activity.localClassName) currentActivityName = null
        if (activity == current_activity?.get()) {
            current_activity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            isApplicationInForegroundState = false
            // The stamp is taken only at the transition to zero, so stops between activities
            // inside the app do not count as background time.
            stopTimeMillis = System.currentTimeMillis()
            onBackgroundCallback?.onBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is BaseActivity) return
        ActivityStack.removeActivity(activity)
    }

    /**
     * app 从后台恢复时检查是否需要显示开屏
     *
     * @param activity 回到前台时启动的 Activity
     */
    private fun checkForSplash(activity: Activity) {
        // A pending-refresh flag triggers a view model refresh and a delayed pop display even on
        // first launch, because this runs before the isFirstLaunch return.
        if (CacheStore.getBoolean(SecondaryConfig.getPendingRefreshKey(), false)) {
            AppViewModelProvider.getAppViewModel().refresh()
            ViewUtils.postDelayed(200L) { AdController.showPopOnce(activity) }
        }
        if (isFirstLaunch) {
            return
        }
        // Launch counting and splash handling apply only to returns after the first launch.
        recordReboot()
        // A true result means a splash redirect is under way and is remembered in
        // splashRedirected. Otherwise scheduleCloseSplash settles the stack.
        if (SplashHelper.redirectToSplash(activity)) {
            // 正在跳转到 Splash 页面
            splashRedirected = true
        } else {
            scheduleCloseSplash(activity)
        }
    }

    interface BackgroundListener {
        fun onBackground()
    }
}
