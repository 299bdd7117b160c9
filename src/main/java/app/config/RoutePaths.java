/*
 * Holds the screen route paths as string constants, all in the /main/ group, each followed by a
 * screen class name. Because they are compile-time constants, Java copies their values into any
 * class that reads them.
 */
package app.config;

public class RoutePaths {
    public static final String main = "/main/MainActivity";

    public static final String splash = "/main/SplashActivity";

    public static final String citySelect = "/main/CitySelectActivity";

    public static final String city2nd = "/main/City2ndActivity";

    public static final String citySearch = "/main/CitySearchActivity";

    public static final String cityListManage = "/main/CityListManageActivity";

    public static final String settings = "/main/SettingsActivity";

    public static final String adSet = "/main/AdSetActivity";

    public static final String aboutUs = "/main/AboutUsActivity";

    public static final String beBug = "/main/BeBugActivity";
    public static final String air = "/main/AirActivity";
    public static final String airMap = "/main/AirMapActivity";
    public static final String airRank = "/main/AirRankActivity";
    /**
     * Same path as web below, so either name leads to the same screen.
     */
    public static final String webAlias = "/main/WebActivity";
    public static final String typhoon = "/main/TyphoonActivity";
    public static final String scaleModel = "/main/ScaleModelActivity";
    public static final String weatherMap = "/main/WeatherMapActivity";
    public static final String pushSetting = "/main/PushSettingActivity";
    public static final String weather = "/main/WeatherActivity";
    public static final String fortyWeather = "/main/FortyWeatherActivity";
    public static final String calendar = "/main/CalendarActivity";
    public static final String almanac = "/main/AlmanacActivity";
    public static final String portTideList = "/main/PortTideListActivity";
    public static final String high_alert = "/main/HighAlertActivity";
    public static final String listenWeather = "/main/ListenWeatherActivity";
    public static final String fitWeather = "/main/FitWeatherActivity";


    public static final String h5Typhoon = "/main/H5TyphoonActivity";
    public static final String weatherWidget = "/main/WeatherWidgetActivity";
    public static final String moreRainFall = "/main/MoreRainFallActivity";

    public static final String web = "/main/WebActivity";
}
