package com.privovan.tianqi.weather.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.fragment.FortyWeatherFragment

/**
 * The forty-day forecast as a page of its own (the same page as the 40日 tab), with a back button.
 */
@Route(path = "/main/FortyWeatherActivity")
class FortyWeatherActivity : BaseActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = FortyWeatherFragment()
            fragment.arguments = Bundle().apply { putBoolean("showBack", true) }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitNow()
        }
    }
}
