package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's router.
 */
object RouterProvider {
    fun getRouter(): ARouter = ARouter.getInstance()

    fun getInstance(): ARouter = ARouter.getInstance()
}
