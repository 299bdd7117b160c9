/*
 * Shrinks a view's height from the given value toward zero as the animation runs, then sets the
 * view to GONE on the final frame.
 */
package com.privovan.tianqi.weather.widget

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import app.ui.ext.runSafely

class CollapseAnimation(private val view: View, private val height: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        runSafely {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {

                // Example: height 200 at interpolatedTime 0.25 gives 200 - 50 = 150; requestLayout
                // makes the new height take effect.
                view.layoutParams.height = height - (height * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
    }
}
