/*
 * Exercises big-font mode on the scale-model screen reached through ARouter. The first test shows
 * the tips dialog twice. Closing it must leave the mode off, while the go control must turn it on
 * and enlarge a label measured beforehand. The second test starts with the mode on, then picks the
 * standard option and confirms. It expects the mode off, a smaller label, the screen finishing and
 * the first checkbox selected.
 */
package com.privovan.tianqi.setting

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.scalemodel.BigFontHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.activity.ScaleModelActivity
import com.privovan.tianqi.weather.dialog.ScaleModelTipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Big-font mode: the tips dialog and the /main/ScaleModelActivity screen. */
@RunWith(RobolectricTestRunner::class)
class BigFontTest {

    private fun openScaleModelScreen(): ScaleModelActivity {
        // Navigation is called without a context. The resulting start is read back from the shadow
        // application and replayed through Robolectric, so the activity gets its full setup.
        ARouter.getInstance().build("/main/ScaleModelActivity").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ScaleModelActivity::class.java, intent).setup().get()
    }

    @Test
    fun turningBigFontOnResizesTheListeningViews() {
        val screen = openScaleModelScreen()
        val label = screen.findViewById<TextView>(R.id.tv_text2)
        // Read before any dialog is shown, so the later comparison is against the size the label
        // had with the mode off.
        val normalSize = label.textSize

        val closed = showTip(screen)
        closed.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(closed.isShowing)
        assertFalse(BigFontHelper.isBigFontModelOn())

        val tip = showTip(screen)
        tip.findViewById<View>(R.id.iv_go).performClick()

        assertFalse(tip.isShowing)
        assertTrue(BigFontHelper.isBigFontModelOn())
        assertTrue(label.textSize > normalSize)
    }

    /** Shows the tip as the 大字模式 tool does; both controls must be on screen with a size. */
    private fun showTip(screen: ScaleModelActivity): Dialog {
        ScaleModelTipsDialog(screen, false).show()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = ShadowDialog.getLatestDialog()
        for (id in listOf(R.id.iv_close, R.id.iv_go)) {
            val control = tip.findViewById<View>(id)
            // A control that is hidden or laid out at zero size would still accept performClick,
            // so visibility and a nonzero size are checked explicitly.
            assertTrue(control.isShown && control.width > 0 && control.height > 0)
        }
        return tip
    }

    @Test
    fun choosingStandardTextTurnsBigFontOff() {
        // The mode is switched on before the screen opens, so the screen is expected to start with
        // the big-font checkbox selected.
        BigFontHelper.setBigFontModelOn(true)
        val screen = openScaleModelScreen()
        val label = screen.findViewById<TextView>(R.id.tv_text1)
        val bigSize = label.textSize
        assertTrue(screen.findViewById<View>(R.id.iv_checkbox2).isSelected)

        screen.findViewById<View>(R.id.rl_scale_model_norm).performClick()
        screen.findViewById<View>(R.id.tv_ok).performClick()

        assertFalse(BigFontHelper.isBigFontModelOn())
        assertTrue(label.textSize < bigSize)
        assertTrue(screen.isFinishing)
        assertTrue(screen.findViewById<View>(R.id.iv_checkbox1).isSelected)
    }
}
