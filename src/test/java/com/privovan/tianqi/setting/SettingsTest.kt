/*
 * Tests the settings fragment's version-check and feedback rows inside SettingHostActivity.
 * startOnVivoPhone sets the device brand, manufacturer and installed version, runs
 * UpdateManager.init, and waits for its configBean to be replaced. The version row then either
 * shows an UpdateDialog titled with V3.2.0 or toasts that the version is current. The feedback
 * tests submit text through ReportInfoDialog. They expect either a thank-you toast with the text
 * recorded in the server's logs, or a refusal that keeps the dialog open when the text is empty.
 */
package com.privovan.tianqi.setting

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.main.core.common.init.AppUpdateBean
import app.ui.dialog.ReportInfoDialog
import app.ui.setting.SettingFragment
import com.melrivik.update.UpdateDialog
import com.melrivik.update.UpdateManager
import com.privovan.tianqi.R
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.stub.StoreServer
import com.privovan.tianqi.stub.WeatherServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings page (BottomTabItem's setting tab) hosted in an activity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * WeatherServer.shared() is called before the host activity is built. The looper is idled so
     * work the fragment posts while starting has run before the caller clicks anything.
     */
    private fun openSettings(): SettingFragment {
        WeatherServer.shared()
        val host = Robolectric.buildActivity(SettingHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return host.settings
    }

    /** A vivo phone with the given build installed, started: the update check runs as at the app's start. */
    private fun startOnVivoPhone(versionName: String, versionCode: Long) {
        WeatherServer.shared()
        StoreServer.shared()
        ShadowBuild.setBrand("vivo")
        ShadowBuild.setManufacturer("vivo")
        // Overwrites the package info Robolectric reports for the app itself, so version lookups
        // see the given name and code. With 3.1.0 and code 310, the offer of V3.2.0 is expected.
        // With 3.2.0 and code 320, the up-to-date toast is expected.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            this.versionName = versionName
            longVersionCode = versionCode
        }
        // Compared by identity, so the wait ends only once init has stored a new configBean
        // object, even one equal to the old one.
        val before = UpdateManager.configBean
        UpdateManager.init(AppUpdateBean(), app)
        waitUntil("the settings answer") { UpdateManager.configBean !== before }
    }

    @Test
    fun versionRowOffersTheNewerVersion() {
        startOnVivoPhone("3.1.0", 310)
        // Receiving the config is not enough here; the test also waits until UpdateManager reports
        // that an update is needed before clicking.
        waitUntil("the settings answer") { UpdateManager.isNeedUpdate() }
        openSettings().binding.relVersionCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals("发现新版本V3.2.0", dialog.findViewById<TextView>(com.melrivik.update.R.id.title).text.toString())
        dialog.findViewById<View>(com.melrivik.update.R.id.close).performClick()
    }

    @Test
    fun versionRowOnTheLatestVersionSaysSo() {
        startOnVivoPhone("3.2.0", 320)
        openSettings().binding.relVersionCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog() is UpdateDialog)
    }

    @Test
    fun reportTextReachesTheServersUplog() {
        val server = WeatherServer.shared()
        openSettings().binding.relReportInfo.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ReportInfoDialog
        dialog.findViewById<EditText>(R.id.et_content)!!.setText("早上的降雨提醒晚了半小时")
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()

        waitUntil("the settings answer") { ShadowToast.getTextOfLatestToast() == "您的反馈是对我们最大的帮助，感谢您的反馈!" }
        assertFalse(dialog.isShowing)
        // Matches on the submitted fields: a log entry of type 1 carrying exactly the typed text.
        assertTrue(server.logs.any { it.fields["type"] == "1" && it.fields["log"] == "早上的降雨提醒晚了半小时" })
    }

    @Test
    fun emptyReportIsRefused() {
        openSettings().binding.relReportInfo.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ReportInfoDialog
        // Submitted with the edit field left untouched.
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isShowing)
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast())
    }
}
