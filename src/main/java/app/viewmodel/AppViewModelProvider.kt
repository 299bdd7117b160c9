/*
 * Hands out the AppViewModel held by App, one for the whole app.
 */
package app.viewmodel

import com.privovan.tianqi.weather.app.App
import com.privovan.tianqi.weather.model.AppViewModel

/**
 * The app-wide AppViewModel.
 */
object AppViewModelProvider {
    fun getAppViewModel(): AppViewModel = App.appViewModel
}
