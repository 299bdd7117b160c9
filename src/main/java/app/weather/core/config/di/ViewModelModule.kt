/*
 * Declares a Koin module that binds each listed view model class to a lambda calling its
 * no-argument constructor, so screens obtain them through Koin's view-model lookup. The bindings
 * take effect only after this module is loaded when Koin starts.
 */
package app.weather.core.config.di

import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.calendar.model.AlmanacModel
import com.privovan.tianqi.calendar.model.CalendarModel

import com.privovan.tianqi.weather.listen.ListenViewModel

import com.privovan.tianqi.weather.model.ForthWeatherModel

import com.privovan.tianqi.ad.bd.BDTemplateTabViewModel

import com.privovan.tianqi.weather.model.CitySelectViewModel
import com.privovan.tianqi.weather.model.WebViewModel

import com.privovan.tianqi.weather.model.AirMapViewModel
import com.privovan.tianqi.weather.model.AirModel
import com.privovan.tianqi.weather.model.WeatherMapModel

import com.privovan.tianqi.weather.model.SplashViewModel

import com.privovan.tianqi.weather.model.SettingViewModel
import com.privovan.tianqi.weather.model.MainViewModel
import com.privovan.tianqi.weather.model.WeatherPageViewModel
import com.privovan.tianqi.weather.model.WeatherViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the app's view models; each request builds a new instance.
 */
val viewModelModule = module {
    // None of these lambdas calls get(), so no definition here needs another module to resolve.
    // Koin keys each definition by the class its lambda returns.
    viewModel { BaseViewModel() }
    viewModel { CalendarModel() }
    viewModel { AlmanacModel() }

    viewModel { ListenViewModel() }

    viewModel { ForthWeatherModel() }

    viewModel { BDTemplateTabViewModel() }

    viewModel { CitySelectViewModel() }
    viewModel { WebViewModel() }

    viewModel { AirModel() }
    viewModel { AirMapViewModel() }
    viewModel { WeatherMapModel() }

    // The order of entries in the block does not affect resolution, since lookup is by type.
    viewModel { SplashViewModel() }

    viewModel { SettingViewModel() }
    viewModel { MainViewModel() }
    viewModel { WeatherViewModel() }
    viewModel { WeatherPageViewModel() }
}
