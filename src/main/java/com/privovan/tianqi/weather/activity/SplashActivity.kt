package com.privovan.tianqi.weather.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import ad.gromore.loader.SplashHelper
import app.config.SecondaryConfig
import app.date.util.AppLifecycleTracker
import app.storage.CacheStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.databinding.ActivitySplashBinding
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.dialog.ProtocolStyle2Dialog

/**
 * The launcher. On first launch the user must agree to the privacy terms (ProtocolStyle2Dialog);
 * then it opens the main screen, or where the `from` extra points (the widget's speak or 15-day
 * buttons). Started with HotSplash when the app returns from the background, it just closes.
 */
@Route(path = "/main/SplashActivity")
class SplashActivity : BaseActivity(), SplashHelper.SplashActivityMarker {

    private lateinit var binding: ActivitySplashBinding

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.groupLoading.visibility = View.GONE
        if (hasAgreed()) {
            onAgreed()
        } else {
            ProtocolStyle2Dialog(this) { agreed ->
                if (agreed) onAgreed() else finish()
            }.show()
        }
    }

    private fun hasAgreed(): Boolean =
        CacheStore.getBoolean(SecondaryConfig.instance.getAgreeKey(), false) &&
            CacheStore.getBoolean(SecondaryConfig.instance.getChildAgreeKey(), false)

    private fun onAgreed() {
        AppLifecycleTracker.setFirstLaunch(false)
        goNext()
    }

    private fun goNext() {
        if (intent.getBooleanExtra("HotSplash", false)) {
            finish()
            return
        }
        startActivity(Intent(this, MainActivity::class.java).apply {
            putExtra("from", intent.getStringExtra("from") ?: "splash")
        })
        when (intent.getStringExtra("from")) {
            "speak" -> ARouter.getInstance().build("/main/ListenWeatherActivity").withInt("from_where", 2).navigation(this)
            "fif_weather" -> ARouter.getInstance().build("/main/FitWeatherActivity").withInt("position", 1)
                .withString("from", "fif_weather").navigation(this)
        }
        finish()
    }
}
