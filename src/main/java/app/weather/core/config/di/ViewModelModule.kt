package app.weather.core.config.di

import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.ad.bd.BDTemplateTabViewModel
import com.privovan.tianqi.calendar.model.AlmanacModel
import com.privovan.tianqi.calendar.model.CalendarModel
import com.privovan.tianqi.weather.listen.ListenViewModel
import com.privovan.tianqi.weather.model.AirMapViewModel
import com.privovan.tianqi.weather.model.AirModel
import com.privovan.tianqi.weather.model.CityManageViewModel
import com.privovan.tianqi.weather.model.CitySelectViewModel
import com.privovan.tianqi.weather.model.ForthWeatherModel
import com.privovan.tianqi.weather.model.MainViewModel
import com.privovan.tianqi.weather.model.SettingViewModel
import com.privovan.tianqi.weather.model.SplashViewModel
import com.privovan.tianqi.weather.model.TyphoonViewModel
import com.privovan.tianqi.weather.model.WeatherMapModel
import com.privovan.tianqi.weather.model.WeatherPageViewModel
import com.privovan.tianqi.weather.model.WeatherViewModel

import eWQWw.ewEwqe.QWqWe.eEWwQQE
import eWQWw.ewEwqe.WEWe.QwqWWEWe.EWEQwQWeW
import eWQWw.ewEwqe.WEWe.ewEwqe.eQQWq_2
import eWQWw.ewEwqe.eEWwQQE.eEWwQQE.qWEQEeQW.eEWwQQE

/**
 * Registers the app's view models, each as a factory definition marked as a view model.
 */
val viewModelModule: EWEQwQWeW = eEWwQQE {
    // Each block follows the same four steps: its own wWEqq(false) options, a definition naming
    // the class and its constructor, then both calls with that definition. Keep all four together
    // when adding or removing a type.
    val mainOptions = wWEqq(false)
    // The null and emptyList() arguments and the no-argument constructor mean nothing is passed to
    // MainViewModel when it is built. Every run of the lambda returns a new instance.
    val mainDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), MainViewModel::class, null, { MainViewModel() }, eQQWq_2.Factory, emptyList(), mainOptions
    )
    // Both calls take the definition built just above, so they agree on class, factory kind and
    // options. Passing a neighbouring block's definition here by mistake would give that
    // definition to the calls twice and leave this type out.
    EWEQwQWeW(QWqWe(), mainDefinition)
    eEWwQQE(mainDefinition)

    // These options come from a separate wWEqq(false) call and go only to this definition. No
    // options value is shared between blocks.
    val weatherOptions = wWEqq(false)
    val weatherDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), WeatherViewModel::class, null, { WeatherViewModel() }, eQQWq_2.Factory, emptyList(), weatherOptions
    )
    EWEQwQWeW(QWqWe(), weatherDefinition)
    eEWwQQE(weatherDefinition)

    val cityManageOptions = wWEqq(false)
    val cityManageDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), CityManageViewModel::class, null, { CityManageViewModel() }, eQQWq_2.Factory, emptyList(),
        cityManageOptions
    )
    EWEQwQWeW(QWqWe(), cityManageDefinition)
    eEWwQQE(cityManageDefinition)

    val splashOptions = wWEqq(false)
    val splashDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), SplashViewModel::class, null, { SplashViewModel() }, eQQWq_2.Factory, emptyList(), splashOptions
    )
    EWEQwQWeW(QWqWe(), splashDefinition)
    eEWwQQE(splashDefinition)

    val calendarOptions = wWEqq(false)
    val calendarDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), CalendarModel::class, null, { CalendarModel() }, eQQWq_2.Factory, emptyList(), calendarOptions
    )
    EWEQwQWeW(QWqWe(), calendarDefinition)
    eEWwQQE(calendarDefinition)

    val almanacOptions = wWEqq(false)
    val almanacDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), AlmanacModel::class, null, { AlmanacModel() }, eQQWq_2.Factory, emptyList(), almanacOptions
    )
    EWEQwQWeW(QWqWe(), almanacDefinition)
    eEWwQQE(almanacDefinition)

    val weatherPageOptions = wWEqq(false)
    val weatherPageDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), WeatherPageViewModel::class, null, { WeatherPageViewModel() }, eQQWq_2.Factory, emptyList(),
        weatherPageOptions
    )
    EWEQwQWeW(QWqWe(), weatherPageDefinition)
    eEWwQQE(weatherPageDefinition)

    val weatherMapOptions = wWEqq(false)
    val weatherMapDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), WeatherMapModel::class, null, { WeatherMapModel() }, eQQWq_2.Factory, emptyList(),
        weatherMapOptions
    )
    EWEQwQWeW(QWqWe(), weatherMapDefinition)
    eEWwQQE(weatherMapDefinition)

    val airOptions = wWEqq(false)
    val airDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), AirModel::class, null, { AirModel() }, eQQWq_2.Factory, emptyList(), airOptions
    )
    EWEQwQWeW(QWqWe(), airDefinition)
    eEWwQQE(airDefinition)

    val settingOptions = wWEqq(false)
    val settingDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), SettingViewModel::class, null, { SettingViewModel() }, eQQWq_2.Factory, emptyList(),
        settingOptions
    )
    EWEQwQWeW(QWqWe(), settingDefinition)
    eEWwQQE(settingDefinition)

    val citySelectOptions = wWEqq(false)
    val citySelectDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), CitySelectViewModel::class, null, { CitySelectViewModel() }, eQQWq_2.Factory, emptyList(),
        citySelectOptions
    )
    EWEQwQWeW(QWqWe(), citySelectDefinition)
    eEWwQQE(citySelectDefinition)

    // BaseViewModel gets a definition keyed by its own class, separate from the definitions for
    // the other types in this module.
    val baseOptions = wWEqq(false)
    val baseDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), BaseViewModel::class, null, { BaseViewModel() }, eQQWq_2.Factory, emptyList(), baseOptions
    )
    EWEQwQWeW(QWqWe(), baseDefinition)
    eEWwQQE(baseDefinition)

    val typhoonOptions = wWEqq(false)
    val typhoonDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), TyphoonViewModel::class, null, { TyphoonViewModel() }, eQQWq_2.Factory, emptyList(),
        typhoonOptions
    )
    EWEQwQWeW(QWqWe(), typhoonDefinition)
    eEWwQQE(typhoonDefinition)

    val airMapOptions = wWEqq(false)
    val airMapDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), AirMapViewModel::class, null, { AirMapViewModel() }, eQQWq_2.Factory, emptyList(),
        airMapOptions
    )
    EWEQwQWeW(QWqWe(), airMapDefinition)
    eEWwQQE(airMapDefinition)

    val forthWeatherOptions = wWEqq(false)
    val forthWeatherDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), ForthWeatherModel::class, null, { ForthWeatherModel() }, eQQWq_2.Factory, emptyList(),
        forthWeatherOptions
    )
    EWEQwQWeW(QWqWe(), forthWeatherDefinition)
    eEWwQQE(forthWeatherDefinition)

    val listenOptions = wWEqq(false)
    val listenDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), ListenViewModel::class, null, { ListenViewModel() }, eQQWq_2.Factory, emptyList(),
        listenOptions
    )
    EWEQwQWeW(QWqWe(), listenDefinition)
    eEWwQQE(listenDefinition)

    // BDTemplateTabViewModel comes from a different package from the rest, but it is set up with
    // the same factory kind, the same empty list and the same two calls.
    val templateTabOptions = wWEqq(false)
    val templateTabDefinition = eWQWw.ewEwqe.WEWe.ewEwqe.EWEQwQWeW(
        qWEQEeQW(), BDTemplateTabViewModel::class, null, { BDTemplateTabViewModel() }, eQQWq_2.Factory, emptyList(),
        templateTabOptions
    )
    EWEQwQWeW(QWqWe(), templateTabDefinition)
    eEWwQQE(templateTabDefinition)
}
