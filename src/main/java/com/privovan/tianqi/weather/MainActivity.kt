package com.privovan.tianqi.weather

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.databinding.ActivityMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: the tab pages above the bottom tab bar.
 */
@Route(path = "/main/MainActivity")
class MainActivity : AacActivity<BaseViewModel>() {

    private lateinit var binding: ActivityMainBinding

    private val model: BaseViewModel by viewModel()

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
