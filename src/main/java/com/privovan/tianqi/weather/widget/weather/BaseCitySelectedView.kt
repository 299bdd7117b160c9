/*
 * A FrameLayout that lets the user drill from a province grid to districts and then cities, and
 * add the chosen city to the saved weather list. Tapping a province starts a database LiveData
 * query through queryCities, stores each result in the shared EventTracker.instance.cities, and
 * showFloor filters that list into gv2City2nd. floorLevel records which floor is shown and is read
 * by both back buttons and by the city adapter's click callback. addCity rejects duplicates and a
 * tenth city, then inserts a WeatherBean on the view model's scope and posts the new list position
 * through EventTracker.instance.resultLiveData.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutCitySelectedViewBinding
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.net.bean.WeatherBean
import adapter.weather.CityAdapter
import adapter.weather.HotCityAdapter as ProvinceAdapter
import app.city.data.City2 as CityInfo
import app.date.util.WeatherResources
import app.ui.event.EventTracker
import com.privovan.tianqi.weather.model.CitySelectViewModel as CityViewModel
import app.config.ImageResourceKeys.Trackers.TrackerFactory
import app.ui.util.ViewUtils
import kotlinx.coroutines.launch

class BaseCitySelectedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent true adds the layout's views as children of this FrameLayout.
     */
    val binding = LayoutCitySelectedViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Supplies hotCityArray for the province grid and the coroutine scope that addCity launches
     * on.
     */
    val vm = CityViewModel()

    /**
     * Runs before the properties declared below are initialised. setupViews only installs adapters
     * and listeners, so those fields are first read from click callbacks, after they hold their
     * defaults.
     */
    init {
        initViews()
    }

    private var expanded = false
    private var cityList: List<CityInfo>? = null
    // "1": province grid, "2": districts of a province, "3": cities of a district
    private var floorLevel = "1"
    private var selectedProvince = ""
    /**
     * Keeps the last province query so its observers can be removed before the next one, stopping
     * an older query from calling searchFunc again.
     */
    private var provinceQuery: LiveData<*>? = null

    private fun initViews() {
        setupViews()
    }

    /**
     * On floor "2" with isBack true, a province with at most one district skips the district list
     * and restores the province grid. With isBack false it falls through to floor "3", where name
     * is then the province name.
     */
    private fun showFloor(name: String, floor: String, isBack: Boolean) {
        floorLevel = floor
        if (floor == "2") {
            ViewUtils.setVisible(binding.rlSelectFloor, true)
            binding.tvSelectFloorName.text = name
            // Rows whose district_cn equals name_cn stand for whole districts, and distinctBy
            // keeps one row per district.
            cityList = ViewUtils.copyList(EventTracker.instance.cities).filter { it.district_cn == it.name_cn }.distinctBy { it.district_cn }

            // With zero or one district there is nothing to choose on this floor.
            if (ViewUtils.copyList(cityList).size <= 1) {
                if (isBack) {
                    ViewUtils.setVisible(binding.rlSelectFloor, false)
                    binding.gv2.visibility = VISIBLE
                    binding.gv2City2nd.visibility = GONE
                    ViewUtils.setVisible(binding.tvMoreCity, true)
                    return
                } else
                    floorLevel = "3"
            }
        }
        if (floorLevel == "3") {
            ViewUtils.setVisible(binding.rlSelectFloor, true)
            binding.tvSelectFloorName.text = name
            // Matches cities whose district_search_cn contains the searchKey form of name.
            cityList = ViewUtils.copyList(EventTracker.instance.cities).filter {
                it.district_search_cn.orEmpty().contains(ViewUtils.searchKey(name))
            }
        }
        binding.gv2.visibility = GONE
        binding.gv2City2nd.visibility = VISIBLE
        // The adapter receives floorLevel as it is now, but the click lambda reads the field when
        // the tap happens.
        binding.gv2City2nd.adapter = CityAdapter(context, ViewUtils.copyList(cityList), R.layout.item_gv_local, floorLevel) { pos, bean ->
            if (floorLevel == "3") {
                addCity(bean)
            } else {
                // Other rows in the tapped district with a different name_cn. If there are none,
                // the district is itself the city and is added directly.
                val sub = ViewUtils.copyList(EventTracker.instance.cities).filter {
                    it.district_cn == bean.district_cn && it.name_cn != bean.name_cn
                }.distinctBy { it.name_cn }

                if (sub.toMutableList().isEmpty()) {
                    addCity(bean)
                } else {
                    // Shadows the parameter. If district_search_cn is null or empty, the tap does
                    // nothing.
                    val name = bean.district_search_cn
                    if (!name.isNullOrEmpty()) {
                        floorLevel = "3"
                        showFloor(name, floorLevel, false)
                    }
                }
            }
        }
    }

    /**
     * Returns silently unless both code and name_cn are non-empty.
     */
    private fun addCity(bean: CityInfo) {
        val code = bean.code
        if (!code.isNullOrEmpty()) {
            val name = bean.name_cn
            if (!name.isNullOrEmpty()) {
                // A city counts as already saved when a stored entry has the same regioncode.
                val list = WeatherResources.getWeatherList().filter {
                    it.regioncode == bean.code
                }
                if (list.isNotEmpty())
                    ViewUtils.showToast("当前城市已存在")
                else {
                    // Nine saved cities is the cap, so a tenth is refused with a toast.
                    if (WeatherResources.getWeatherList().size >= 9)
                        ViewUtils.showToast("最多只能添加9个城市")
                    else {
                        vm.viewModelScope.launch {
                            var citycode = ""
                            // citycode comes from the first database row matching
                            // district_search_cn and stays empty when nothing matches.
                            if (!bean.district_search_cn.isNullOrEmpty()) {
                                val dao = AppDatabase.dao().searchByNameCnList(bean.district_search_cn!!)
                                if (!dao.isNullOrEmpty())
                                    citycode = dao[0].code ?: ""
                            }
                            WeatherResources.insertWeatherFirst(WeatherBean().apply {
                                regioncode = code
                                regionname = name
                                refreshTime = System.currentTimeMillis()
                                this.citycode = citycode
                            })
                            val data = Intent()
                            // The position is read after insertWeatherFirst returns. For example,
                            // a list size of 4 posts position 3.
                            data.putExtra("position", WeatherResources.getWeatherList().size - 1)
                            EventTracker.instance.resultLiveData.postValue(data)
                            EventTracker.report(TrackerFactory.finishCityEvent())
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        // The collapsed grid shows the first 10 provinces. subList throws if vm.hotCityArray has
        // fewer than 10.
        binding.gv2.adapter = ProvinceAdapter(context, vm.hotCityArray.toMutableList().subList(0, 10), R.layout.item_gv_local) { pos, code, name ->
            EventTracker.track(TrackerFactory.selectCityEvent(), (pos + 1).toString())
            // The callback runs on every emission of the province LiveData. Each emission replaces
            // the shared city list and shows floor "2" again.
            queryCities("", name, searchFunc = {
                if (it == null) return@queryCities
                EventTracker.instance.cities = it
                floorLevel = "2"
                selectedProvince = name
                showFloor(name, floorLevel, false)
                ViewUtils.setVisible(binding.tvMoreCity, false)
            })
        }

        binding.tvBackCity.setOnClickListener {
            // Clicks stay disabled for 300 ms so that a double tap cannot step back two floors.
            it.isClickable = false
            if (floorLevel == "2") {
                ViewUtils.setVisible(binding.gv2, true)
                ViewUtils.setVisible(binding.gv2City2nd, false)
                floorLevel = "1"
                ViewUtils.setVisible(binding.rlSelectFloor, false)
                ViewUtils.setVisible(binding.tvMoreCity, true)
            } else if (floorLevel == "3") {
                ViewUtils.setVisible(binding.tvMoreCity, false)
                // isBack true makes a province with only one district return straight to the
                // province grid instead of an empty district floor.
                showFloor(selectedProvince, "2", true)
                floorLevel = "2"
            }
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }

        // Behaves like tvBackCity, except that tvMoreCity is not hidden when leaving floor "3".
        binding.ivBackCity.setOnClickListener {
            it.isClickable = false
            if (floorLevel == "2") {
                ViewUtils.setVisible(binding.gv2, true)
                ViewUtils.setVisible(binding.gv2City2nd, false)
                floorLevel = "1"
                ViewUtils.setVisible(binding.rlSelectFloor, false)
                ViewUtils.setVisible(binding.tvMoreCity, true)
            } else if (floorLevel == "3") {
                showFloor(selectedProvince, "2", true)
                floorLevel = "2"
            }
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }

        // Toggles the grid between the first 10 provinces and the whole hotCityArray, and swaps
        // the label text to match.
        binding.tvMoreCity.setOnClickListener {
            it.isClickable = false
            if (expanded) {
                expanded = false
                (binding.gv2.adapter as ProvinceAdapter).setData(vm.hotCityArray.toMutableList().subList(0, 10))
                binding.tvMoreCity.text = "更多城市"
            } else {
                expanded = true
                (binding.gv2.adapter as ProvinceAdapter).setData(vm.hotCityArray.toMutableList())
                binding.tvMoreCity.text = "收起更多城市"
            }
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
    }

    /**
     * The view's context is cast to FragmentActivity to serve as the LifecycleOwner for the
     * observers, so the cast throws for any other context. If all the arguments are empty,
     * searchFunc gets null. Otherwise province takes precedence over city, and each value is
     * wrapped in % signs for a substring match.
     */
    private fun queryCities(city: String, province: String, searchEt: String = "", searchFunc: (List<CityInfo>?) -> Unit) {
        context ?: return
        val activity = context as FragmentActivity

        if (city.isEmpty() && province.isEmpty() && searchEt.isEmpty()) {
            searchFunc(null)
        } else {
            if (province.isNotEmpty()) {
                // Detaches this activity's observers from the previous province query before
                // replacing it.
                provinceQuery?.removeObservers(activity)
                val query = AppDatabase.dao().searchByProvinceCn("%$province%")
                query.observe(activity, Observer {
                    searchFunc(it)
                })
                provinceQuery = query
            } else if (city.isNotEmpty())
                AppDatabase.dao().searchByNameCn("%$city%").observe(activity, Observer {
                    searchFunc(it)
                })
        }
    }
}
