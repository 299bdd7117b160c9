package com.privovan.tianqi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): starts the app from its launcher as a user would, in Robolectric,
 * and prints what the screen shows. Not a test; run it by name. System properties:
 * launch.agree=true taps "同意" on the privacy dialog; launch.location=true taps the location
 * dialog's button and allows the permission; launch.route=/main/... (with
 * launch.extras=key=value,...) opens that page after the start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    private val app get() = RuntimeEnvironment.getApplication()
    private var top: Activity? = null

    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launcher)
        if (System.getProperty("launch.agree") == "true") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.tv_Agree)?.performClick()
            follow()
        }
        if (System.getProperty("launch.location") == "true") allowLocation()
        System.getProperty("launch.route")?.takeIf { it.isNotEmpty() }?.let { route ->
            val postcard = ARouter.getInstance().build(route)
            System.getProperty("launch.extras").orEmpty().split(",").filter { "=" in it }.forEach {
                val (key, value) = it.split("=", limit = 2)
                value.toIntOrNull()?.let { number -> postcard.withInt(key, number) } ?: postcard.withString(key, value)
            }
            postcard.navigation(top)
            follow()
        }
        report()
    }

    /** Taps the location dialog's button, then allows the permission request it makes. */
    private fun allowLocation() {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<View>(R.id.tv_location_permission_btn)?.performClick()
        val activity = top ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED }
        )
        follow()
    }

    /** Starts the activity intent names, then each activity it starts in turn. */
    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        top = Robolectric.buildActivity(cls, intent).setup().get()
        follow()
    }

    private fun follow() {
        // The server answers on other threads: let their results reach the main looper.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val next = shadowOf(app).nextStartedActivity ?: top?.let { shadowOf(it).nextStartedActivity }
        if (next != null && next.component != null) open(next)
    }

    private fun report() {
        val activity = top ?: return
        println("=== screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("=== dialog: ${dialog.javaClass.name}")
            dialog.window?.decorView?.let { texts(it) }?.forEach { println("  $it") }
        }
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/launch.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== picture: ${file.absolutePath}")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
