/*
 * Wraps an ARouter Postcard in a chainable builder tied to a Fragment, so the target activity is
 * started from that fragment and its result comes back to it. A factory call creates the postcard,
 * the with* and set* calls fill it in, and navigate or navigateWithCallback ends the chain. That
 * last step completes the route through RouteNavigator and falls back to the callback or the
 * degrade service when the route is lost. Unless green-channelled, it then runs the interceptor
 * chain, and it finally starts the activity on the main thread.
 */
package app.feature.navigation.module.config

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import app.ui.util.ViewUtils
import app.router.core.base.center.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * The constructor is private so an instance only comes from fromUri or fromPath, which assign
 * postcard before any builder method can read the lateinit field.
 */
class TownDao private constructor(private val fragment: Fragment) {
    private lateinit var postcard: Postcard

    companion object Factory {
        /**
         * One router and one main-thread handler serve every instance; the handler is used to move
         * activity starts off background threads.
         */
        private val router = ARouter.getInstance()
        private var mainHandler = Handler(Looper.getMainLooper())
        /**
         * Builds the postcard from a full Uri; fromPath does the same from a route path string.
         */
        fun fromUri(fragment: Fragment, uri: Uri): TownDao {
            return TownDao(fragment).apply {
                postcard = router.build(uri)
            }
        }

        fun fromPath(
            fragment: Fragment,
            path: String
        ): TownDao {
            return TownDao(fragment).apply {
                postcard = router.build(path)
            }
        }
    }
    /**
     * Each with* and set* method writes into the single postcard and returns this, so calls chain
     * and the last value written for a key wins.
     */
    fun withTag(tag: Any): TownDao {
        postcard.setTag(tag)
        return this
    }

    fun withObject(key: String, value: Any): TownDao {
        postcard.withObject(key, value)
        return this
    }

    fun withString(key: String, value: String): TownDao {
        postcard.withString(key, value)
        return this
    }

    fun withInt(key: String, value: Int): TownDao {
        postcard.withInt(key, value)
        return this
    }


    fun withLong(key: String, value: Long): TownDao {
        postcard.withLong(key, value)
        return this
    }

    fun withBoolean(key: String, value: Boolean): TownDao {
        postcard.withBoolean(key, value)
        return this
    }

    fun withFloat(key: String, value: Float): TownDao {
        postcard.withFloat(key, value)
        return this
    }

    fun withDouble(key: String, value: Double): TownDao {
        postcard.withDouble(key, value)
        return this
    }

    fun withShort(key: String, value: Short): TownDao {
        postcard.withShort(key, value)
        return this
    }

    fun withChar(key: String, value: Char): TownDao {
        postcard.withChar(key, value)
        return this
    }

    fun withByte(key: String, value: Byte): TownDao {
        postcard.withByte(key, value)
        return this
    }

    fun withIntegerArrayList(key: String, value: ArrayList<Int>?): TownDao {
        postcard.withIntegerArrayList(key, value)
        return this
    }

    fun withStringArrayList(key: String, value: ArrayList<String>?): TownDao {
        postcard.withStringArrayList(key, value)
        return this
    }

    fun withCharSequenceArrayList(key: String, value: ArrayList<CharSequence>?): TownDao {
        postcard.withCharSequenceArrayList(key, value)
        return this
    }

    fun withParcelableArrayList(key: String, value: ArrayList<out Parcelable?>?): TownDao {
        postcard.withParcelableArrayList(key, value)
        return this
    }

    fun withParcelable(key: String, value: Parcelable?): TownDao {
        postcard.withParcelable(key, value)
        return this
    }

    fun withParcelableArray(key: String, value: Array<Parcelable?>?): TownDao {
        postcard.withParcelableArray(key, value)
        return this
    }

    fun withSparseParcelableArray(key: String, value: SparseArray<out Parcelable?>?): TownDao {
        postcard.withSparseParcelableArray(key, value)
        return this
    }

    fun withByteArray(key: String, value: ByteArray?): TownDao {
        postcard.withByteArray(key, value)
        return this
    }

    fun withShortArray(key: String, value: ShortArray?): TownDao {
        postcard.withShortArray(key, value)
        return this
    }

    fun withCharArray(key: String, value: CharArray?): TownDao {
        postcard.withCharArray(key, value)
        return this
    }

    fun withFloatArray(key: String, value: FloatArray?): TownDao {
        postcard.withFloatArray(key, value)
        return this
    }

    fun withCharSequence(key: String, value: CharSequence?): TownDao {
        postcard.withCharSequence(key, value)
        return this
    }

    fun withCharSequenceArray(key: String, value: Array<CharSequence?>?): TownDao {
        postcard.withCharSequenceArray(key, value)
        return this
    }

    /**
     * Copies the whole bundle into the postcard's extras, unlike the keyed withBundle, which nests
     * it under one key.
     */
    fun withExtras(bundle: Bundle?): TownDao {

        postcard.with(bundle)
        return this
    }

    fun withSerializable(key: String, value: Serializable?): TownDao {
        postcard.withSerializable(key, value)
        return this
    }

    fun withBundle(key: String, value: Bundle?): TownDao {
        postcard.withBundle(key, value)
        return this
    }

    fun setUri(uri: Uri): TownDao {
        postcard.setUri(uri)
        return this
    }

    fun setTimeout(timeout: Int): TownDao {
        postcard.setTimeout(timeout)
        return this
    }

    fun withOptionsCompat(compat: ActivityOptionsCompat?): TownDao {
        postcard.withOptionsCompat(compat)
        return this
    }

    fun withTransition(enterAnim: Int, exitAnim: Int): TownDao {
        postcard.withTransition(enterAnim, exitAnim)
        return this
    }

    /**
     * A green-channel postcard skips the interceptor step in navigateWithCallback and goes
     * straight to launchActivity.
     */
    fun greenChannel(): TownDao {
        postcard.greenChannel()
        return this
    }

    fun withAction(action: String): TownDao {
        postcard.withAction(action)
        return this
    }

    /**
     * Same as navigateWithCallback with no callback, so a lost route goes to the degrade service.
     */
    fun navigate(requestCode: Int) {
        navigateWithCallback(requestCode, null)
    }

    fun navigateWithCallback(requestCode: Int, callback: NavigationCallback?) {

        try {
            // Resolves the postcard's destination and route data; any exception here is treated as
            // a route that cannot be found.
            RouteNavigator.complete(postcard)
        } catch (e: Exception) {
            // onLost returns Unit, so the elvis branch runs only when callback is null: then the
            // degrade service, if registered, gets the fragment's context.
            callback?.onLost(postcard) ?: run {

                // 处理降级
                ARouter.getInstance()
                    .navigation(DegradeService::class.java)
                    ?.onLost(fragment.context, postcard)
            }
            // Stops here, so a lost route never reaches onFound, the interceptors or the launch.
            return
        }

        // onFound fires before the interceptors run, so a later interrupt can still follow a found
        // route.
        callback?.onFound(postcard)

        if (!postcard.isGreenChannel) {
            // 执行拦截器路由
            val interceptorService = ARouter.getInstance()
                .build("/arouter/service/interceptor")
                .navigation() as InterceptorService

            // Interceptors decide whether the launch happens: onContinue launches, while
            // onInterrupt only reports to the callback and starts nothing.
            interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                override fun onContinue(postcard: Postcard) {
                    launchActivity(requestCode, callback)
                }

                override fun onInterrupt(exception: Throwable) {
                     callback?.onInterrupt(postcard)
                }
            })
        } else {
            launchActivity(requestCode, callback)
        }
    }

    private fun launchActivity(requestCode: Int, callback: NavigationCallback?) {
        // The intent uses the fragment's activity as context and the resolved destination class as
        // the target.
        val intent = Intent(fragment.activity, postcard.destination).apply {
            putExtras(postcard.extras)
            // -1 marks flags as unset, so the intent keeps its defaults unless flags were given.
            postcard.flags.takeIf { it != -1 }?.let { setFlags(it) }
            // The action is set only when non-empty, so a blank action leaves the intent without
            // one.
            postcard.action.takeIf { !TextUtils.isEmpty(it) }?.let { setAction(it) }
        }

        ViewUtils.execute {
            // Activities must be started on the main thread
            if (false == (Looper.getMainLooper().thread === Thread.currentThread())) {
                mainHandler.post {
                fragment.startActivityForResult(intent, requestCode, postcard.optionsBundle)
                // The transition is applied only when both anims are set: a postcard with enter 10
                // and exit -1 gets no override.
                if (-1 != postcard.enterAnim && -1 != postcard.exitAnim) {
                    fragment.requireActivity().overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                }
            }

            } else {

                fragment.startActivityForResult(intent, requestCode, postcard.optionsBundle)
                if (-1 != postcard.enterAnim && -1 != postcard.exitAnim) {
                    fragment.requireActivity().overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                }

            }

        }


        // Reached without waiting for the main-thread post, so when navigation starts off the main
        // thread onArrival can fire before the activity is actually started.
        callback?.onArrival(postcard)

    }


}
