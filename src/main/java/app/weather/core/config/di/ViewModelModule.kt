package app.weather.core.config.di

import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.model.AirMapViewModel
import com.privovan.tianqi.weather.model.AirModel
import com.privovan.tianqi.weather.model.WeatherMapModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the app's view models; each request builds a new instance.
 */
val viewModelModule = module {
    viewModel { BaseViewModel() }
    viewModel { AirModel() }
    viewModel { AirMapViewModel() }
    viewModel { WeatherMapModel() }
}
