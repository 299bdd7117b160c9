/*
 * A host screen holds a single ListenWeatherFragment and flags it as visible while the activity is
 * resumed, clearing the flag on pause. On resume it also asks the fragment to show its voice
 * guide, but only once the fragment has a view.
 */
package com.privovan.tianqi.weather.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityListenWeatherBinding
import com.privovan.tianqi.weather.fragment.ListenWeatherFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listen-to-the-weather screen: hosts ListenWeatherFragment and tells it when it is in view,
 * so its volume guide shows only then.
 */
open class ListenWeatherActivity : AacActivity<BaseViewModel>() {

    private lateinit var binding: ActivityListenWeatherBinding

    private val model: BaseViewModel by viewModel()

    private var listenFragment: ListenWeatherFragment? = null

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityListenWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment restored by the FragmentManager is reused. Otherwise a new
        // one is committed at once, so it is attached before onResume runs.
        listenFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ListenWeatherFragment
            ?: ListenWeatherFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commitNow()
            }
    }

    override fun onResume() {
        super.onResume()
        listenFragment?.let {
            it.isVisibleToUser = true
            // The guide is shown only when the fragment's view already exists.
            if (it.view != null) it.showVoiceGuide()
        }
    }

    override fun onPause() {
        // The flag is cleared before the default pause handling.
        listenFragment?.isVisibleToUser = false
        super.onPause()
    }
}
