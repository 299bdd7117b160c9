/*
 * Animation listener that writes the given text into the TextView when the animation ends; the
 * start and repeat callbacks do nothing.
 */
package app.date.util

import android.view.animation.Animation
import android.widget.TextView

internal class TextSwapListener(val view: TextView, val text: String) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
      view.text = text
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
