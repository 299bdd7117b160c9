package adapter.weather

/**
 * 自定义天气预报列表的适配器
 */
class DefaultWeatherAdapter :HourForecastAdapter()
