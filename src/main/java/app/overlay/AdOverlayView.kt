/*
 * Provides a full-screen overlay that subclasses place over a view group. attachTo adds it at most
 * once per group, and show removes it again. isUnlockable is true only while the overlay is still
 * a child of the group that attachTo recorded, so attachTo must run first. EventBus delivers
 * unlock state changes on the main thread to the UnlockView default handling.
 */
package app.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.unlock.view.UnlockManager
import app.unlock.view.UnlockView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AdOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UnlockView {

    /**
     * Set only when attachTo actually adds the overlay; while null, isUnlockable is false and show
     * removes nothing.
     */
    var viewGroup: ViewGroup? = null

    override fun show() {
        super.show()
        viewGroup?.removeView(this)
    }

    override fun attachTo(viewGroup: ViewGroup?) {
        super.attachTo(viewGroup)
        if (viewGroup != null) {
            // Only added once; a view that is already a child is left as it is
            if (viewGroup.indexOfChild(this) == -1) {
                this.viewGroup = viewGroup
                // Translucent black dims the content beneath, and being clickable makes the
                // overlay consume taps meant for views underneath.
                setBackgroundColor(Color.parseColor("#99000000"))
                isClickable = true
                // dismiss and bindPlayButton run before addView, so the content and click handler
                // are ready when the overlay first appears.
                dismiss()
                bindPlayButton()
                viewGroup.addView(
                    this, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /** Binds the overlay's play button; runs before the overlay is added to its group. */
    abstract fun bindPlayButton()

    override fun isUnlockable(): Boolean {
        val group = viewGroup
        return group != null && group.indexOfChild(this) != -1
    }

    override fun onDetachedFromWindow() {
        super.show()
        super.onDetachedFromWindow()
    }

    override fun initialize(context: Context) {
        super.initialize(context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun unlockStateChange(unlockState: UnlockManager.UnlockState) {
        super.unlockStateChange(unlockState)
    }
}
