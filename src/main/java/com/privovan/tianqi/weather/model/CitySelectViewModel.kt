/*
 * Holds the state behind a city picker screen: a fixed table of region names, a map from short
 * region keys to lists of related regions, a list of popular cities with codes, and a live value
 * for an IP-derived location. initCityData fills cityGroups and popularCities in place, and must
 * run before either is read, since both start empty; hotCityArray is instead built lazily on first
 * access. fetchLocation pushes a network result into ipLocationLiveData for observers. addCity
 * checks the shared weather list in WeatherResources before inserting, then posts navigation
 * extras to the app-wide view model and closes the calling activity.
 */
package com.privovan.tianqi.weather.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.viewModelScope

import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import com.privovan.tianqi.weather.net.bean.ControlBean
import com.privovan.tianqi.weather.net.bean.IpLocation
import com.privovan.tianqi.weather.net.bean.WeatherBean

import app.ui.callback.impl.EmptyResultCallback
import app.config.ImageResourceKeys.CityEvents as Umeng
import app.date.util.WeatherResources
import app.city.data.City2
import app.util.getAppViewModel
import app.util.getNetworkConfig
import app.util.reportError
import app.util.reportUmengEvent

import app.ui.util.ViewUtils

import kotlinx.coroutines.launch

/**
 * Extends BaseViewModel, which supplies callNativeApi; viewModelScope ties the coroutine started
 * in addCity to this model's lifetime.
 */
class CitySelectViewModel : BaseViewModel(){

    //省市区数据
    var cityList: List<City2>? = null

    //搜索得到的数据
    var searchList: List<City2>? = null

    //判断是否是热门城市
    var isHotCity = false

    //热门城市集合
    var popularCities = ArrayList<ControlBean.HotCityBean>()

    /**
     * In this class it is written only by fetchLocation's success callback, which stores whatever
     * result arrives.
     */
    var ipLocationLiveData = SafeMutableLiveData<IpLocation>()

    //个人的地址列表
    var selectedCities = ArrayList<City2>()

    //    根据省份分组的数据  key 省份 ， value--》list  对应省份的数据
    val cityGroups: MutableMap<String, List<ControlBean.HotCityBean?>> = LinkedHashMap()

    //热门城市
    val hotCityArray: Array<ControlBean.HotCityBean> by lazy {
        // Thirty-four region names in a fixed display order, created once on the first read of
        // hotCityArray. Only the Hong Kong and Macau entries carry a non-empty first argument; all
        // others pass an empty string. Every name here is also the first entry of exactly one
        // group built in initCityData, so the two tables line up one to one by name.
        arrayOf(
            ControlBean.HotCityBean("", "广东省"),
            ControlBean.HotCityBean("", "浙江省"),
            ControlBean.HotCityBean("", "江苏省"),
            ControlBean.HotCityBean("", "四川省"),
            ControlBean.HotCityBean("", "山东省"),
            ControlBean.HotCityBean("", "上海市"),
            ControlBean.HotCityBean("", "湖南省"),
            ControlBean.HotCityBean("", "云南省"),
            ControlBean.HotCityBean("", "北京市"),
            ControlBean.HotCityBean("", "河北省"),
            ControlBean.HotCityBean("", "湖北省"),
            ControlBean.HotCityBean("", "广西壮族自治区"),
            ControlBean.HotCityBean("", "贵州省"),
            ControlBean.HotCityBean("", "河南省"),
            ControlBean.HotCityBean("", "辽宁省"),
            ControlBean.HotCityBean("", "福建省"),
            ControlBean.HotCityBean("", "陕西省"),
            ControlBean.HotCityBean("", "安徽省"),
            ControlBean.HotCityBean("", "重庆市"),
            ControlBean.HotCityBean("", "黑龙江省"),
            ControlBean.HotCityBean("", "江西省"),
            ControlBean.HotCityBean("", "内蒙古自治区"),
            ControlBean.HotCityBean("", "山西省"),
            ControlBean.HotCityBean("", "吉林省"),
            ControlBean.HotCityBean("", "甘肃省"),
            ControlBean.HotCityBean("", "海南省"),
            ControlBean.HotCityBean("", "新疆维吾尔自治区"),
            ControlBean.HotCityBean("", "天津市"),
            ControlBean.HotCityBean("", "宁夏回族自治区"),
            ControlBean.HotCityBean("", "青海省"),
            ControlBean.HotCityBean("", "西藏自治区"),
            ControlBean.HotCityBean("810000", "香港特别行政区"),
            ControlBean.HotCityBean("820000", "澳门特别行政区"),
            ControlBean.HotCityBean("", "台湾省")
        )
    }

    //初始化虚拟的城市
    fun initCityData() {
        // Fills cityGroups with 34 lists and appends nine entries to popularCities. On a repeat
        // call the map entries are replaced, because the keys repeat. popularCities is appended to
        // instead, so a second call leaves it with eighteen entries, each city twice. Each list is
        // built fresh here, so no two keys share a list object.
        val xinLiang: MutableList<ControlBean.HotCityBean> = ArrayList()
        xinLiang.add(ControlBean.HotCityBean("", "新疆维吾尔自治区"))
        xinLiang.add(ControlBean.HotCityBean("", "甘肃省"))
        xinLiang.add(ControlBean.HotCityBean("", "青海省"))
        xinLiang.add(ControlBean.HotCityBean("", "西藏自治区"))
        xinLiang.add(ControlBean.HotCityBean("", "北京市"))
        xinLiang.add(ControlBean.HotCityBean("", "上海市"))
        // Each key is the first two characters of the first entry's name, so 新疆维吾尔自治区 gives 新疆 and
        // 黑龙江省 gives 黑龙. LinkedHashMap keeps insertion order when iterated, with 新疆 first and 澳门
        // last.
        cityGroups["新疆"] = xinLiang

        // Every group opens with its own region, then lists other regions and sometimes major
        // cities. Group lengths vary from five to nine entries.
        val gan: MutableList<ControlBean.HotCityBean> = ArrayList()
        gan.add(ControlBean.HotCityBean("", "甘肃省"))
        gan.add(ControlBean.HotCityBean("", "新疆维吾尔自治区"))
        gan.add(ControlBean.HotCityBean("", "青海省"))
        gan.add(ControlBean.HotCityBean("", "宁夏回族自治区"))
        gan.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        gan.add(ControlBean.HotCityBean("", "四川省"))
        cityGroups["甘肃"] = gan

        val neimenggu: MutableList<ControlBean.HotCityBean> = ArrayList()
        neimenggu.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        neimenggu.add(ControlBean.HotCityBean("", "黑龙江省"))
        neimenggu.add(ControlBean.HotCityBean("", "吉林省"))
        neimenggu.add(ControlBean.HotCityBean("", "辽宁省"))
        neimenggu.add(ControlBean.HotCityBean("", "河北省"))
        neimenggu.add(ControlBean.HotCityBean("", "山西省"))
        neimenggu.add(ControlBean.HotCityBean("", "陕西省"))
        neimenggu.add(ControlBean.HotCityBean("", "宁夏回族自治区"))
        neimenggu.add(ControlBean.HotCityBean("", "甘肃省"))
        // The key is 内蒙, the first two characters of 内蒙古自治区, not the full short name; a lookup
        // with any other form of the name will miss this group.
        cityGroups["内蒙"] = neimenggu

        val s1: MutableList<ControlBean.HotCityBean> = ArrayList()
        s1.add(ControlBean.HotCityBean("", "黑龙江省"))
        s1.add(ControlBean.HotCityBean("", "吉林省"))
        s1.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        s1.add(ControlBean.HotCityBean("", "北京市"))
        s1.add(ControlBean.HotCityBean("", "上海市"))
        s1.add(ControlBean.HotCityBean("", "天津市"))
        cityGroups["黑龙"] = s1

        val s2: MutableList<ControlBean.HotCityBean> = ArrayList()
        s2.add(ControlBean.HotCityBean("", "辽宁省"))
        s2.add(ControlBean.HotCityBean("", "吉林省"))
        s2.add(ControlBean.HotCityBean("", "黑龙江省"))
        s2.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        s2.add(ControlBean.HotCityBean("", "河北省"))
        s2.add(ControlBean.HotCityBean("", "北京市"))
        cityGroups["辽宁"] = s2

        val s3: MutableList<ControlBean.HotCityBean> = ArrayList()
        s3.add(ControlBean.HotCityBean("", "吉林省"))
        s3.add(ControlBean.HotCityBean("", "黑龙江省"))
        s3.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        s3.add(ControlBean.HotCityBean("", "辽宁省"))
        s3.add(ControlBean.HotCityBean("", "北京市"))
        s3.add(ControlBean.HotCityBean("", "上海市"))
        cityGroups["吉林"] = s3

        val s4: MutableList<ControlBean.HotCityBean> = ArrayList()
        s4.add(ControlBean.HotCityBean("", "河北省"))
        s4.add(ControlBean.HotCityBean("", "辽宁省"))
        s4.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        s4.add(ControlBean.HotCityBean("", "北京市"))
        s4.add(ControlBean.HotCityBean("", "天津市"))
        s4.add(ControlBean.HotCityBean("", "山西省"))
        s4.add(ControlBean.HotCityBean("", "山东省"))
        s4.add(ControlBean.HotCityBean("", "河南省"))
        s4.add(ControlBean.HotCityBean("", "上海市"))
        cityGroups["河北"] = s4

        val beijing: MutableList<ControlBean.HotCityBean> = ArrayList()
        beijing.add(ControlBean.HotCityBean("", "北京市"))
        beijing.add(ControlBean.HotCityBean("", "天津市"))
        beijing.add(ControlBean.HotCityBean("", "河北省"))
        beijing.add(ControlBean.HotCityBean("", "上海市"))
        beijing.add(ControlBean.HotCityBean("", "重庆市"))
        // The 北京 group is the shortest, at five entries, and none of its entries carries a
        // non-empty first argument.
        cityGroups["北京"] = beijing

        val s6: MutableList<ControlBean.HotCityBean> = ArrayList()
        s6.add(ControlBean.HotCityBean("", "天津市"))
        s6.add(ControlBean.HotCityBean("", "山东省"))
        s6.add(ControlBean.HotCityBean("", "河北省"))
        // From this group on, some city entries get a non-empty first argument while region names
        // keep an empty one. The same name can differ across groups: 北京市 has an empty first
        // argument in the 北京 group above but not here.
        s6.add(ControlBean.HotCityBean("110000", "北京市"))
        s6.add(ControlBean.HotCityBean("310000", "上海市"))
        // 广州市 is a city, not a region-level name, so a group can mix levels. Code reading these
        // lists cannot assume that every entry names a province or region.
        s6.add(ControlBean.HotCityBean("440100", "广州市"))
        cityGroups["天津"] = s6

        val s7: MutableList<ControlBean.HotCityBean> = ArrayList()
        s7.add(ControlBean.HotCityBean("", "山东省"))
        s7.add(ControlBean.HotCityBean("", "江苏省"))
        s7.add(ControlBean.HotCityBean("", "河北省"))
        s7.add(ControlBean.HotCityBean("", "河南省"))
        s7.add(ControlBean.HotCityBean("", "安徽省"))
        s7.add(ControlBean.HotCityBean("", "辽宁省"))
        cityGroups["山东"] = s7

        val s8: MutableList<ControlBean.HotCityBean> = ArrayList()
        s8.add(ControlBean.HotCityBean("", "山西省"))
        s8.add(ControlBean.HotCityBean("", "河北省"))
        s8.add(ControlBean.HotCityBean("", "河南省"))
        s8.add(ControlBean.HotCityBean("", "陕西省"))
        s8.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        s8.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["山西"] = s8

        val shanghai: MutableList<ControlBean.HotCityBean> = ArrayList()
        shanghai.add(ControlBean.HotCityBean("", "上海市"))
        shanghai.add(ControlBean.HotCityBean("", "江苏省"))
        shanghai.add(ControlBean.HotCityBean("", "浙江省"))
        shanghai.add(ControlBean.HotCityBean("110000", "北京市"))
        shanghai.add(ControlBean.HotCityBean("440300", "深圳市"))
        shanghai.add(ControlBean.HotCityBean("440100", "广州市"))
        cityGroups["上海"] = shanghai

        val s10: MutableList<ControlBean.HotCityBean> = ArrayList()
        s10.add(ControlBean.HotCityBean("", "江苏省"))
        s10.add(ControlBean.HotCityBean("", "上海市"))
        s10.add(ControlBean.HotCityBean("", "浙江省"))
        s10.add(ControlBean.HotCityBean("", "安徽省"))
        s10.add(ControlBean.HotCityBean("", "山东省"))
        s10.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["江苏"] = s10

        val s11: MutableList<ControlBean.HotCityBean> = ArrayList()
        s11.add(ControlBean.HotCityBean("", "浙江省"))
        s11.add(ControlBean.HotCityBean("", "上海市"))
        s11.add(ControlBean.HotCityBean("", "江苏省"))
        s11.add(ControlBean.HotCityBean("", "安徽省"))
        s11.add(ControlBean.HotCityBean("", "福建省"))
        s11.add(ControlBean.HotCityBean("", "江西省"))
        cityGroups["浙江"] = s11

        val s12: MutableList<ControlBean.HotCityBean> = ArrayList()
        s12.add(ControlBean.HotCityBean("", "安徽省"))
        s12.add(ControlBean.HotCityBean("", "江苏省"))
        s12.add(ControlBean.HotCityBean("", "浙江省"))
        s12.add(ControlBean.HotCityBean("", "江西省"))
        s12.add(ControlBean.HotCityBean("", "湖北省"))
        s12.add(ControlBean.HotCityBean("", "河南省"))
        s12.add(ControlBean.HotCityBean("", "山东省"))
        s12.add(ControlBean.HotCityBean("110000", "北京市"))
        s12.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["安徽"] = s12

        val s13: MutableList<ControlBean.HotCityBean> = ArrayList()
        s13.add(ControlBean.HotCityBean("", "福建省"))
        s13.add(ControlBean.HotCityBean("", "浙江省"))
        s13.add(ControlBean.HotCityBean("", "江西省"))
        s13.add(ControlBean.HotCityBean("", "广东省"))
        s13.add(ControlBean.HotCityBean("", "台湾省"))
        s13.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["福建"] = s13

        val s14: MutableList<ControlBean.HotCityBean> = ArrayList()
        s14.add(ControlBean.HotCityBean("", "江西省"))
        s14.add(ControlBean.HotCityBean("", "浙江省"))
        s14.add(ControlBean.HotCityBean("", "安徽省"))
        s14.add(ControlBean.HotCityBean("", "福建省"))
        s14.add(ControlBean.HotCityBean("", "广东省"))
        s14.add(ControlBean.HotCityBean("", "湖南省"))
        cityGroups["江西"] = s14

        val s15: MutableList<ControlBean.HotCityBean> = ArrayList()
        s15.add(ControlBean.HotCityBean("", "河南省"))
        s15.add(ControlBean.HotCityBean("", "河北省"))
        s15.add(ControlBean.HotCityBean("", "山西省"))
        s15.add(ControlBean.HotCityBean("", "陕西省"))
        s15.add(ControlBean.HotCityBean("", "湖北省"))
        s15.add(ControlBean.HotCityBean("", "安徽省"))
        s15.add(ControlBean.HotCityBean("", "山东省"))
        s15.add(ControlBean.HotCityBean("110000", "北京市"))
        s15.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["河南"] = s15

        val s16: MutableList<ControlBean.HotCityBean> = ArrayList()
        s16.add(ControlBean.HotCityBean("", "湖北省"))
        s16.add(ControlBean.HotCityBean("", "河南省"))
        s16.add(ControlBean.HotCityBean("", "陕西省"))
        s16.add(ControlBean.HotCityBean("", "重庆市"))
        s16.add(ControlBean.HotCityBean("", "湖南省"))
        s16.add(ControlBean.HotCityBean("", "江西省"))
        s16.add(ControlBean.HotCityBean("", "安徽省"))
        s16.add(ControlBean.HotCityBean("110000", "北京市"))
        s16.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["湖北"] = s16

        val s17: MutableList<ControlBean.HotCityBean> = ArrayList()
        s17.add(ControlBean.HotCityBean("", "湖南省"))
        s17.add(ControlBean.HotCityBean("", "湖北省"))
        s17.add(ControlBean.HotCityBean("", "江西省"))
        s17.add(ControlBean.HotCityBean("", "广东省"))
        s17.add(ControlBean.HotCityBean("", "广西壮族自治区"))
        s17.add(ControlBean.HotCityBean("", "贵州省"))
        cityGroups["湖南"] = s17

        val s18: MutableList<ControlBean.HotCityBean> = ArrayList()
        s18.add(ControlBean.HotCityBean("", "广东省"))
        s18.add(ControlBean.HotCityBean("", "福建省"))
        s18.add(ControlBean.HotCityBean("", "江西省"))
        s18.add(ControlBean.HotCityBean("", "湖南省"))
        s18.add(ControlBean.HotCityBean("", "广西壮族自治区"))
        s18.add(ControlBean.HotCityBean("", "海南省"))
        // Hong Kong and Macau keep the same non-empty first arguments here as in hotCityArray.
        s18.add(ControlBean.HotCityBean("810000", "香港特别行政区"))
        s18.add(ControlBean.HotCityBean("820000", "澳门特别行政区"))
        s18.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["广东"] = s18

        val s19: MutableList<ControlBean.HotCityBean> = ArrayList()
        s19.add(ControlBean.HotCityBean("", "广西壮族自治区"))
        s19.add(ControlBean.HotCityBean("", "湖南省"))
        s19.add(ControlBean.HotCityBean("", "广东省"))
        s19.add(ControlBean.HotCityBean("", "海南省"))
        s19.add(ControlBean.HotCityBean("", "贵州省"))
        s19.add(ControlBean.HotCityBean("", "云南省"))
        cityGroups["广西"] = s19

        val s20: MutableList<ControlBean.HotCityBean> = ArrayList()
        s20.add(ControlBean.HotCityBean("", "海南省"))
        s20.add(ControlBean.HotCityBean("", "广东省"))
        s20.add(ControlBean.HotCityBean("", "广西壮族自治区"))
        s20.add(ControlBean.HotCityBean("110000", "北京市"))
        s20.add(ControlBean.HotCityBean("310000", "上海市"))
        s20.add(ControlBean.HotCityBean("440100", "广州市"))
        cityGroups["海南"] = s20

        val s21: MutableList<ControlBean.HotCityBean> = ArrayList()
        s21.add(ControlBean.HotCityBean("", "重庆市"))
        s21.add(ControlBean.HotCityBean("", "湖北省"))
        s21.add(ControlBean.HotCityBean("", "湖南省"))
        s21.add(ControlBean.HotCityBean("", "贵州省"))
        s21.add(ControlBean.HotCityBean("", "四川省"))
        s21.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["重庆"] = s21

        val s22: MutableList<ControlBean.HotCityBean> = ArrayList()
        s22.add(ControlBean.HotCityBean("", "四川省"))
        s22.add(ControlBean.HotCityBean("", "重庆市"))
        s22.add(ControlBean.HotCityBean("", "贵州省"))
        s22.add(ControlBean.HotCityBean("", "云南省"))
        s22.add(ControlBean.HotCityBean("", "西藏自治区"))
        s22.add(ControlBean.HotCityBean("", "陕西省"))
        s22.add(ControlBean.HotCityBean("", "甘肃省"))
        s22.add(ControlBean.HotCityBean("110000", "北京市"))
        s22.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["四川"] = s22

        val s23: MutableList<ControlBean.HotCityBean> = ArrayList()
        s23.add(ControlBean.HotCityBean("", "贵州省"))
        s23.add(ControlBean.HotCityBean("", "重庆市"))
        s23.add(ControlBean.HotCityBean("", "湖南省"))
        s23.add(ControlBean.HotCityBean("", "广西壮族自治区"))
        s23.add(ControlBean.HotCityBean("", "云南省"))
        s23.add(ControlBean.HotCityBean("", "四川省"))
        cityGroups["贵州"] = s23

        val s24: MutableList<ControlBean.HotCityBean> = ArrayList()
        s24.add(ControlBean.HotCityBean("", "云南省"))
        s24.add(ControlBean.HotCityBean("", "四川省"))
        s24.add(ControlBean.HotCityBean("", "贵州省"))
        s24.add(ControlBean.HotCityBean("", "广西壮族自治区"))
        s24.add(ControlBean.HotCityBean("", "西藏自治区"))
        s24.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["云南"] = s24

        val s25: MutableList<ControlBean.HotCityBean> = ArrayList()
        s25.add(ControlBean.HotCityBean("", "西藏自治区"))
        s25.add(ControlBean.HotCityBean("", "四川省"))
        s25.add(ControlBean.HotCityBean("", "云南省"))
        s25.add(ControlBean.HotCityBean("", "新疆维吾尔自治区"))
        s25.add(ControlBean.HotCityBean("110000", "北京市"))
        s25.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["西藏"] = s25

        val s26: MutableList<ControlBean.HotCityBean> = ArrayList()
        s26.add(ControlBean.HotCityBean("", "陕西省"))
        s26.add(ControlBean.HotCityBean("", "山西省"))
        s26.add(ControlBean.HotCityBean("", "河南省"))
        s26.add(ControlBean.HotCityBean("", "湖北省"))
        s26.add(ControlBean.HotCityBean("", "重庆市"))
        s26.add(ControlBean.HotCityBean("", "四川省"))
        s26.add(ControlBean.HotCityBean("", "甘肃省"))
        s26.add(ControlBean.HotCityBean("", "宁夏回族自治区"))
        s26.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["陕西"] = s26

        val s27: MutableList<ControlBean.HotCityBean> = ArrayList()
        s27.add(ControlBean.HotCityBean("", "青海省"))
        s27.add(ControlBean.HotCityBean("", "甘肃省"))
        s27.add(ControlBean.HotCityBean("", "新疆维吾尔自治区"))
        s27.add(ControlBean.HotCityBean("", "西藏自治区"))
        s27.add(ControlBean.HotCityBean("", "四川省"))
        s27.add(ControlBean.HotCityBean("110000", "北京市"))
        cityGroups["青海"] = s27

        val s28: MutableList<ControlBean.HotCityBean> = ArrayList()
        s28.add(ControlBean.HotCityBean("", "宁夏回族自治区"))
        s28.add(ControlBean.HotCityBean("", "陕西省"))
        s28.add(ControlBean.HotCityBean("", "甘肃省"))
        s28.add(ControlBean.HotCityBean("", "内蒙古自治区"))
        s28.add(ControlBean.HotCityBean("110000", "北京市"))
        s28.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["宁夏"] = s28

        val s29: MutableList<ControlBean.HotCityBean> = ArrayList()
        s29.add(ControlBean.HotCityBean("", "台湾省"))
        s29.add(ControlBean.HotCityBean("", "福建省"))
        s29.add(ControlBean.HotCityBean("110000", "北京市"))
        s29.add(ControlBean.HotCityBean("310000", "上海市"))
        s29.add(ControlBean.HotCityBean("440300", "深圳市"))
        s29.add(ControlBean.HotCityBean("440100", "广州市"))
        cityGroups["台湾"] = s29

        val s30: MutableList<ControlBean.HotCityBean> = ArrayList()
        // This group's own first entry passes an empty first argument for 香港特别行政区, while the 广东
        // group and hotCityArray give that name a code. The 澳门 group below follows the same
        // pattern.
        s30.add(ControlBean.HotCityBean("", "香港特别行政区"))
        s30.add(ControlBean.HotCityBean("", "广东省"))
        s30.add(ControlBean.HotCityBean("440300", "深圳市"))
        s30.add(ControlBean.HotCityBean("440100", "广州市"))
        s30.add(ControlBean.HotCityBean("110000", "北京市"))
        s30.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["香港"] = s30

        val s31: MutableList<ControlBean.HotCityBean> = ArrayList()
        s31.add(ControlBean.HotCityBean("", "澳门特别行政区"))
        s31.add(ControlBean.HotCityBean("", "广东省"))
        s31.add(ControlBean.HotCityBean("440300", "深圳市"))
        s31.add(ControlBean.HotCityBean("440100", "广州市"))
        s31.add(ControlBean.HotCityBean("110000", "北京市"))
        s31.add(ControlBean.HotCityBean("310000", "上海市"))
        cityGroups["澳门"] = s31

        // All nine popular entries carry a non-empty first argument, unlike most group entries.
        // The list is appended to rather than cleared first, which is why a repeat call duplicates
        // it.
        popularCities.add(ControlBean.HotCityBean("110000", "北京市"))
        popularCities.add(ControlBean.HotCityBean("310000", "上海市"))
        popularCities.add(ControlBean.HotCityBean("320500", "苏州市"))
        popularCities.add(ControlBean.HotCityBean("410100", "郑州市"))
        popularCities.add(ControlBean.HotCityBean("610100", "西安市"))
        popularCities.add(ControlBean.HotCityBean("320100", "南京市"))
        popularCities.add(ControlBean.HotCityBean("510100", "成都市"))
        popularCities.add(ControlBean.HotCityBean("440300", "深圳市"))
        popularCities.add(ControlBean.HotCityBean("440100", "广州市"))
    }

    fun fetchLocation() {
        // Passes a lambda to callNativeApi, so the base class performs the request, and receives
        // the outcome through an EmptyResultCallback subclass. Each override calls super first, so
        // the base callback's handling runs before the extra step here.
        callNativeApi({ getNetworkConfig().getIpLocation() }, object :
            EmptyResultCallback<IpLocation>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                // The error code is reported as a string together with an event from the location
                // events set. The message text is not included in the report.
                reportError(Umeng.Location.ipLocationError(), code.toString())
            }

            override fun onSuccess(result: IpLocation?) {
                super.onSuccess(result)
                // The result is nullable and is assigned without a check, so observers can be
                // handed a null location.
                ipLocationLiveData.value = result
            }
        })
    }

    /**
     * Two guards run synchronously, before any coroutine starts: a duplicate check on the code,
     * then the size limit. Because the duplicate test runs first, adding an existing city to a
     * full list shows the already-exists toast, not the limit toast.
     */
    fun addCity(context: Activity, code: String, name_cn: String, isHotCity: Boolean = false) {
        // Compares regioncode only, so a city stored under the same name but a different code
        // still passes this check.
        val WeaList = WeatherResources.getWeatherList().filter { it.regioncode == code }
        if (WeaList.isNotEmpty()) {
            // On a match the method returns after the toast and changes nothing.
            ViewUtils.showToast("当前城市已存在")
            return
        }
        // Allows at most nine stored cities. With eight present the call goes ahead and the list
        // reaches nine; with nine present it stops here.
        if (WeatherResources.getWeatherList().size >= 9) {
            ViewUtils.showToast("最多只能添加9个城市")
            return
        }
        // viewModelScope runs this block on the main dispatcher, so after insertWeatherFirst
        // returns, the extras, the report and finish() all run on the main thread. The coroutine
        // is cancelled if this model is cleared before the block ends.
        viewModelScope.launch {
            // regioncode and citycode both get the same code string. refreshTime is stamped with
            // the current wall-clock time in milliseconds.
            WeatherResources.insertWeatherFirst(WeatherBean().apply {
                regioncode = code
                regionname = name_cn
                refreshTime = System.currentTimeMillis()
                citycode = code
            })
            val bundle = Intent()
            // The position is read after the insert call returns, so it reflects the list size at
            // that moment. If the list grew from 3 to 4, the value sent is 3.
            bundle.putExtra("position", WeatherResources.getWeatherList().size - 1)
            bundle.putExtra("isToWeatherTab", true)
            // postValue queues delivery rather than setting the value at once, so observers see
            // the extras on a later main-thread pass, not synchronously here.
            getAppViewModel().intentLiveData.postValue(bundle.extras)
            // The success event is reported only after the insert and the post. The activity is
            // finished last, so it closes only once this coroutine has got that far.
            reportUmengEvent(Umeng.City.cityAddSuccess())
            context.finish()
        }
    }
    fun hideKeyboard(et_text: EditText) {
        // The safe cast leaves imm null when the service is not an InputMethodManager, and the
        // hide call is then skipped. Flag 0 asks for no special hide behaviour.
        val imm = et_text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(et_text.windowToken, 0)
    }
}
