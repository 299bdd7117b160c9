package com.privovan.tianqi.weather.fragment

import android.os.Bundle
import com.live.thirdlibrary.base.BaseFragment
import com.privovan.tianqi.R
import com.privovan.tianqi.ad.bd.BDTemplateTabFragment

/**
 * The news tab: its own status bar spacer over the news feed (BDTemplateTabFragment, which then
 * hides its own spacer).
 */
class NewsTabFragment : BaseFragment(R.layout.fragment_news) {


    override fun initView() {
        if (childFragmentManager.findFragmentById(R.id.news_framelayout) != null) return
        val feed = BDTemplateTabFragment().apply {
            arguments = Bundle().apply { putBoolean("hideStatusBar", true) }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.news_framelayout, feed)
            .commitNowAllowingStateLoss()
    }
}
