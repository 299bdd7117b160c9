/*
 * Opens WeatherWidgetActivity under Robolectric and clicks the add buttons in its widget list.
 * Each test first tells the shadow AppWidgetManager whether the launcher can pin widgets. Placed
 * widgets are counted with getAppWidgetIds for each provider class. Toasts and CacheStore values
 * show how the app responded. A third test shows the guide dialog and checks its show counters and
 * its add button. Each test starts from one saved city.
 */
package com.privovan.tianqi.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.config.SecondaryConfig
import app.config.WebUrls
import app.date.util.WeatherResources
import app.storage.CacheStore
import app.ui.dialog.GuideDialogCreator
import app.weather.widget.update.WeatherWidget4x1
import app.weather.widget.update.WeatherWidget4x2
import app.weather.widget.update.WeatherWidget4x3
import com.live.aurora.WeatherWidgetActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding a widget from the widget page and from the widget guide. */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetPageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun saveCity() {
        WeatherResources.getWeatherList().clear()
        WeatherResources.addWeather(WeatherBean().apply { regioncode = "110101"; regionname = "东城区" }, 0)
    }

    /**
     * Ids of the placed 4x2 widgets. The array stays empty until a pin request succeeds.
     */
    private fun placed(): IntArray = manager.getAppWidgetIds(ComponentName(app, WeatherWidget4x2::class.java))

    /** The add button of the page's row for a widget (row 0 is the banner). */
    private fun WeatherWidgetActivity.addButton(row: Int): View {
        val list = findViewById<ListView>(R.id.lv_widget_list)
        // Passing a null convertView makes getView build a fresh row. Its button can then be
        // clicked without laying out or scrolling the list.
        return list.adapter.getView(row, null, list).findViewById(R.id.tv_add)
    }

    @Test
    fun addingThe4x2WidgetPinsItAndItsFirstUpdateConfirms() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val page = Robolectric.buildActivity(WeatherWidgetActivity::class.java).setup().get()
        // Row 2 is the 4x2 widget's row, counting from the banner at row 0.
        page.addButton(2).performClick()
        assertEquals(1, placed().size)

        // No launcher runs in the test, so the system's first update to the new widget is sent by
        // hand, carrying the placed ids.
        app.sendBroadcast(Intent(app, WeatherWidget4x2::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, placed()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("添加成功，请在手机桌面查看", ShadowToast.getTextOfLatestToast())
        assertEquals("defaultKey", CacheStore.getString(WebUrls.fxwKey))
    }

    @Test
    fun withoutPinningTheLauncherTheUserIsToldToAddItByHand() {
        shadowOf(manager).setRequestPinAppWidgetSupported(false)
        val page = Robolectric.buildActivity(WeatherWidgetActivity::class.java).setup().get()
        page.addButton(1).performClick()
        // With pinning unsupported, the click places nothing. Idling the looper lets the toast be
        // shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, manager.getAppWidgetIds(ComponentName(app, WeatherWidget4x1::class.java)).size)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("长按桌面"))
    }

    @Test
    fun theGuideCountsItsShowAndClosesWhenAWidgetIsAdded() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val page = Robolectric.buildActivity(WeatherWidgetActivity::class.java).setup().get()
        // The !! makes the test fail at once if no dialog is created.
        val guide = GuideDialogCreator().createGuideDialog(page)!!
        guide.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(guide.isShowing)
        val keys = SecondaryConfig.instance
        // Both keys come from the SecondaryConfig singleton and are read as longs after the single
        // show.
        assertEquals(1L, CacheStore.getLong(keys.widgetGuideCount))
        assertEquals(1L, CacheStore.getLong(keys.widgetGuideAllCount))

        // One tap on the guide's add button pins the 4x3 widget and closes the dialog, with no
        // looper idle between the click and the checks.
        guide.findViewById<TextView>(R.id.tv_widget_add)!!.performClick()
        assertFalse(guide.isShowing)
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, WeatherWidget4x3::class.java)).size)
    }
}
