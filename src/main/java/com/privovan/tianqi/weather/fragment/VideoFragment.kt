package com.privovan.tianqi.weather.fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.live.thirdlibrary.base.BaseFragment
import com.privovan.tianqi.R

/**
 * The video tab: the content SDK's full-screen short-video feed under a status bar spacer. When
 * the SDK gives no widget the page stays empty.
 */
class VideoFragment : BaseFragment(R.layout.fragment_news) {

    private var dpWidget: IDPWidget? = null

    override fun initView() {
        if (childFragmentManager.findFragmentById(R.id.news_framelayout) != null) return
        // Built once per fragment; a recreated view reuses the widget's page.
        val widget = dpWidget ?: DPSdk.factory().createDraw()?.also { dpWidget = it }
        val content = widget?.fragment ?: return
        childFragmentManager.beginTransaction()
            .replace(R.id.news_framelayout, content)
            .commitNowAllowingStateLoss()
    }
}
