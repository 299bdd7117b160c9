package com.privovan.tianqi.ad.bd

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.ext.setVisible
import com.privovan.tianqi.R
import com.live.thirdlibrary.base.AacFragment
import com.privovan.tianqi.databinding.FragmentNewsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The content SDK's news feed (channel tabs and articles) in news_framelayout. The argument
 * "hideStatusBar" drops the status bar spacer when the host already sits below it. Without a
 * widget from the SDK the frame stays empty.
 */
class BDTemplateTabFragment : AacFragment<BDTemplateTabViewModel, FragmentNewsBinding>(R.layout.fragment_news) {

    override val viewModel: BDTemplateTabViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewsBinding {
        return FragmentNewsBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.statusBarView.setVisible(arguments?.getBoolean("hideStatusBar") != true)
    }

    override fun observeViewModel() {
        viewModel.widget.observe(viewLifecycleOwner) { widget ->
            val content = widget?.fragment ?: return@observe
            // The widget's page is added once; a second value with the same page is left alone.
            if (childFragmentManager.findFragmentById(R.id.news_framelayout) === content) return@observe
            childFragmentManager.beginTransaction()
                .replace(R.id.news_framelayout, content)
                .commitNowAllowingStateLoss()
        }
    }

    override fun lazyLoad() {
        viewModel.loadNews()
    }
}
