package com.privovan.tianqi.weather.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import ad.gromore.loader.GromoreAdLoader
import ad.gromore.loader.SplashHelper
import app.config.SecondaryConfig
import app.date.util.AppLifecycleTracker
import app.sdk.gromore.core.listener.AdCallback
import app.storage.CacheStore
import app.util.isAdCheckValid
import app.util.isPreloadDisabled
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.databinding.ActivitySplashBinding
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.dialog.ProtocolStyle2Dialog

/**
 * The launcher. On first launch the user must agree to the privacy terms (ProtocolStyle2Dialog);
 * then the splash ad (slot splash) shows in splash_container, and once it ends, fails or never
 * comes the screen opens the main screen, or where the `from` extra points (the widget's speak or
 * 15-day buttons). Started with HotSplash when the app returns from the background, it shows the
 * splash ad and then just closes.
 */
@Route(path = "/main/SplashActivity")
class SplashActivity : BaseActivity(), SplashHelper.SplashActivityMarker {

    private lateinit var binding: ActivitySplashBinding
    private var leaving = false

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
        showSplashAd()
    }

    private fun showSplashAd() {
        val slotId = GromoreAdLoader.splashId
        // loadSplashAd gives no callback at all in these cases, so the screen moves on at once.
        if (slotId.isNullOrEmpty() || isPreloadDisabled() || isAdCheckValid()) {
            goNext()
            return
        }
        binding.groupLoading.visibility = View.VISIBLE
        GromoreAdLoader.loadSplashAd(this, slotId, binding.splashContainer, object : AdCallback {
            override fun onLoaded() {}

            override fun onReady() {
                binding.groupLoading.visibility = View.GONE
            }

            override fun onError(code: Int, msg: String) {
                goNext()
            }

            override fun onAdClicked() {}

            override fun onAdDismiss() {
                goNext()
            }

            override fun onAdPresent() {}

            override fun onAdSkip() {
                goNext()
            }
        })
    }

    private fun goNext() {
        // The ad may end more than once (skip, then dismiss); the screen leaves only once.
        if (leaving) return
        leaving = true
        binding.groupLoading.visibility = View.GONE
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
