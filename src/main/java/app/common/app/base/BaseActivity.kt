package app.common.app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.live.thirdlibrary.base.BaseViewModel

/**
 * A page with a view model and a view binding. On create it reads the extras (initExtras), puts
 * the binding's root on screen unless the binding already did, then runs initView.
 */
abstract class BaseActivity<VM : BaseViewModel> : com.live.thirdlibrary.base.BaseActivity() {

    abstract val viewModel: VM

    abstract val binding: ViewBinding

    /** Reads the intent's extras; runs before the content is set. */
    open fun initExtras() {}

    abstract fun initView(savedInstanceState: Bundle?)

    /** The content sits under the transparent status bar, so the page is padded below it. */
    open fun initWindow() {
        applyStatusBarPadding(binding.root)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initExtras()
        val root = binding.root
        if (root.parent == null) {
            setContentView(root)
        }
        initView(savedInstanceState)
    }
}
