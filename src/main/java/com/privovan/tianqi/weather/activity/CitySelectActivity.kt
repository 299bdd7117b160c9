package com.privovan.tianqi.weather.activity

import android.content.Intent
import android.os.Bundle
import adapter.weather.HotCityAdapter
import app.config.RoutePaths
import app.date.util.WeatherResources
import app.util.getAppViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.base.AacActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityCitySelectBinding
import com.privovan.tianqi.weather.model.CitySelectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adding a city: the search entry, the city the device's IP address places, the popular cities
 * (added at a tap) and the provinces (a tap opens the province's districts on City2ndActivity).
 */
open class CitySelectActivity : AacActivity<CitySelectViewModel>() {

    private val model: CitySelectViewModel by viewModel()

    private val binding by lazy { ActivityCitySelectBinding.inflate(layoutInflater).apply { setContentView(root) } }

    /** The size of the saved list when a search was opened, to tell whether it added a city. */
    private var citiesBeforeSearch = 0

    override fun getViewBinding() = binding

    override fun getViewModel() = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding.title.setTitleText(getString(R.string.city_add_title))
        model.initCityData()

        binding.gvHotCity.adapter = HotCityAdapter(this, model.popularCities, R.layout.item_gv_local) { _, code, name ->
            model.addCity(this, code, name, true)
        }
        binding.gvProvince.adapter = HotCityAdapter(this, model.hotCityArray.toMutableList(), R.layout.item_gv_local) { _, _, name ->
            ARouter.getInstance().build(RoutePaths.city2nd)
                .withString("floor", "2")
                .withString("city", name)
                .navigation(this, REQUEST_DISTRICT)
        }
        binding.tvSearch.setOnClickListener {
            citiesBeforeSearch = WeatherResources.getWeatherList().size
            ARouter.getInstance().build(RoutePaths.citySearch).navigation(this, REQUEST_SEARCH)
        }
        binding.tvLocation.setOnClickListener {
            val location = model.ipLocationLiveData.value ?: return@setOnClickListener
            if (location.regioncode.isNotEmpty()) {
                model.addCity(this, location.regioncode, location.regionname)
            }
        }
        model.fetchLocation()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        model.ipLocationLiveData.observe(this) {
            if (it != null && it.regionname.isNotEmpty()) {
                binding.tvLocation.text = it.regionname
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A city added on the district pages returns 200 with its position; the main screen is
        // asked to show it and this page closes.
        if (requestCode == REQUEST_DISTRICT && resultCode == 200) {
            getAppViewModel().intentLiveData.postValue(Bundle().apply {
                putInt("position", data?.getIntExtra("position", 0) ?: 0)
                putBoolean("isToWeatherTab", true)
            })
            finish()
        }
        // The search page adds through the view model, which already told the main screen.
        if (requestCode == REQUEST_SEARCH && WeatherResources.getWeatherList().size > citiesBeforeSearch) {
            finish()
        }
    }

    companion object {
        const val REQUEST_DISTRICT = 888
        const val REQUEST_SEARCH = 889
    }
}
