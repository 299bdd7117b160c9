/*
 * Keeps a process-wide stack of activities that callers push as they open, with the last element
 * as the top. It finishes activities one at a time, down to a given class, or all at once. The
 * bulk methods walk a copy of the stack and clear it afterwards, while exitApp ends the process
 * whatever finishing does.
 */
package app.ui.support

import android.app.Activity
import java.util.Stack
import kotlin.system.exitProcess

object ActivityStack {

    @get:JvmName("stackValue")
    private val activityStack by lazy { Stack<Activity>() }

    fun pushActivity(activity: Activity?) {
        // Null is ignored, and the same activity can be pushed twice because nothing checks for
        // duplicates.
        activity?.let { getActivityStack().add(it) }
    }

    fun finishAllActivities() {
        try {
            // Iterating a snapshot lets each element be removed from the live stack without
            // disturbing the loop, and the finally clear empties the stack even if a finish call
            // throws.
            getActivityStack().toList().forEach {
                getActivityStack().remove(it)
                // Activities already finishing or destroyed are dropped without a second finish
                // call, unlike in finishAllActivitiesForce.
                if (!it.isFinishing && !it.isDestroyed) {
                    it.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            getActivityStack().clear()
        }
    }

    fun finishTopActivity() {
        finishActivity(getTopActivity())
    }

    fun finishAllActivitiesForce() {
        try {
            getActivityStack().toList().forEach {
                getActivityStack().remove(it)
                it.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            getActivityStack().clear()
        }
    }

    fun exitApp() {
        try {
            try {
                getActivityStack().forEach {
                    it.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // This runs even if finishing throws, so the process ends with status 0 in every case.
            exitProcess(0)
        }
    }

    fun removeActivity(activity: Activity) {
        if (getActivityStack().contains(activity)) {
            getActivityStack().remove(activity)
        }
    }

    fun getActivityCount(): Int {
        return getActivityStack().size
    }

    fun getTopActivity(): Activity? {
        val activityCount = getActivityStack().size
        if (activityCount > 0) {
            return getActivityStack().lastElement()
        } else {
            return null
        }
    }

    fun hasActivityOfClass(ac: Class<*>): Boolean {
        // This matches the exact runtime class, so a subclass of ac does not count.
        val filter = getActivityStack().filter { it::class.java == ac }
        return filter.count() > 0
    }

    fun finishActivity(activity: Activity?) {
        activity?.let {
            if (getActivityStack().contains(activity)) {
                getActivityStack().remove(activity)
            }
            it.finish()
        }
    }


    /**
     * 从栈顶依次关闭activity，直到遇到指定类型的activity，最后执行func
     */
    fun finishUntilActivity(ac: Class<*>, func: () -> Unit) {
        try {
            var activity = getActivityStack().peek()
            // If no activity of class ac is on the stack, the stack empties and peek throws
            // EmptyStackException. The catch swallows it and func still runs. A matching activity
            // itself is left on the stack.
            while (activity::class.java != ac) {
                activity.finish()
                getActivityStack().pop()
                activity = getActivityStack().peek()
            }
        } catch (e: Exception) {

        } finally {
            func()
        }
    }

    private fun getActivityStack(): Stack<Activity> {
        return activityStack
    }
}
