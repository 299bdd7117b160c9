package app.weather.core.config.di

import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.model.SettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the app's view models; each request builds a new instance.
 */
val viewModelModule = module {
    viewModel { BaseViewModel() }
    viewModel { SettingViewModel() }
}
