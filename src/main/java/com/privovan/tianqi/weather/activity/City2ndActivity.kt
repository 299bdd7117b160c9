/*
 * Lets the user pick a city to add to the weather list, going from a province's districts down to
 * the cities of one district and then to a city's towns. The intent extras "floor" and "city"
 * choose the level and the name to filter on. initContent builds the list for that level from
 * getAppViewModel().getAllCities() and shows it in a two-column grid, where entries with an empty
 * code span both columns. At floor "3" a tap opens the town list under the tapped row by inserting
 * a blank full-width entry into cityList, and selectedPosition, pendingName and selectedBean
 * record what is open so the next tap can undo it. Choosing a leaf calls addCity, which finishes
 * with result 200; a district tap at other floors starts this activity again at floor "3" with
 * request 888, and onActivityResult passes its 200 result back.
 */
package com.privovan.tianqi.weather.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.ext.orDefault
import app.ui.ext.orEmptyList
import app.ui.ext.showToast
import app.ui.ext.toSearchKey
import app.ui.ext.tryRun
import app.ui.support.ScreenUtils
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import app.city.data.City2
import app.config.EventIds
import app.date.util.WeatherResources
import app.util.getAppViewModel
import app.util.reportUmengEvent
import com.privovan.tianqi.databinding.ActivityCity2ndBinding
import com.privovan.tianqi.weather.adapter.CityList2ndAdapter
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.android.ext.android.inject

@Route(path = "/main/City2ndActivity")
class City2ndActivity : AacActivity<BaseViewModel>() {

    /**
     * Created once in initContent; later calls go through ?. so they do nothing before then.
     */
    private var cityAdapter: CityList2ndAdapter? = null
    /**
     * True when the floor-3 list has an even count, so its last city sits in the right column and
     * needs no filler entry when opened.
     */
    private var evenCount = false
    /**
     * Backing list kept in step with the adapter's items; the span lookup reads it by adapter
     * position, so every insert or remove here must be mirrored in the adapter.
     */
    private var cityList: MutableList<City2>?=null
    /**
     * Only "2" and "3" build a list; any other value leaves cityList null, so the adapter starts
     * empty.
     */
    private var floor = "0"
    private var cityName = ""
    /**
     * Index in cityList of the blank entry that heads the open town list, or -1 when nothing is
     * open.
     */
    private var selectedPosition = -1
    /**
     * name_cn of the city whose towns are open; a tap on the same name closes them instead of
     * opening them again.
     */
    private var pendingName: String = ""
    /**
     * Filler entry added only when opening the last city of an odd-length list; it is removed
     * together with the blank entry on close.
     */
    private var selectedBean: City2? = null

    /**
     * The first access inflates the layout and calls setContentView, so the screen has no content
     * until binding is read.
     */
    private val binding: ActivityCity2ndBinding by lazy {
        // Calls the binding class's static inflate(LayoutInflater) through reflection; the null
        // receiver works because the method is static.
        val binding = ActivityCity2ndBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCity2ndBinding
        setContentView(binding.root)
        binding
    }
    private val model: BaseViewModel by inject()

    override fun getViewBinding(): ActivityCity2ndBinding = binding

    override fun getViewModel(): BaseViewModel = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding.title.setTitleText("添加城市")
        binding.title.setTitleBgColor("#00000000")

        // A missing extra becomes "" through orDefault, so floor then matches neither "2" nor "3".
        tryRun {
            floor = intent.getStringExtra("floor").orDefault("")
            cityName = intent.getStringExtra("city").orDefault("")
            binding.city.text = cityName
        }

        // This keeps one entry per district of the province named by the "city" extra, the one
        // whose name equals the district. With one entry or none, it falls through to the
        // town-level list.
        if (floor == "2"){
            cityList = getAppViewModel().getAllCities().orEmptyList().filter { it.prov_search_cn==cityName && it.district_cn==it.name_cn }
                .distinctBy { it.district_cn }.toMutableList()

            if (cityList.orEmptyList().size <=1){
                floor = "3"
            }
        }

        if (floor=="3"){
            // A null district_search_cn counts as "", so that city matches only if the search key
            // is empty.
            cityList = getAppViewModel().getAllCities().orEmptyList().filter {
                (it.district_search_cn?:"").contains(cityName.toSearchKey())
            }.toMutableList()

            // isLeft alternates by index (0, 2, 4 are left). The last city is flagged so a tap on
            // it fills the final row instead of inserting mid-list.
            cityList?.let {
                for (i in it.indices){
                    it[i].isLeft = i %2 ==0
                }
                it.lastOrNull()?.isLastIndex = true
                evenCount = it.size % 2 ==0
            }
        }

        // The callback gets the tapped position, the entry and the adapter's floor; floor "4"
        // entries are added directly, whatever this screen's floor is.
        cityAdapter = CityList2ndAdapter(cityList.orEmptyList().toMutableList(),floor){
            position, bean, adpaterFloor->
            if (adpaterFloor == "4") {
                addCity(bean, bean.code, bean.name_cn)
            }
            else if (floor=="3"){
                // shared by every emission of the query below
                var index = position
                // Looks up towns with a pattern built from bean.code; each tap registers a new
                // observer on the result.
                val townBriefs = AppDatabase.townDao().findByCode("%${bean.code}%")
                // An empty result means the city has no towns, so the city itself is added.
                townBriefs.observe(this){ towns ->
                    if (towns.isEmpty()){
                        addCity(bean, bean.code, bean.name_cn)
                    }
                    else{

                        // A different name means open this city, first closing any list already
                        // open; the same name means close it.
                        val isNotDouble = bean.name_cn != pendingName

                        if (isNotDouble){

                            // Closing first shifts later rows up by one. For example, a blank at 2
                            // and a tap at 6 leave the tapped city at 5.
                            if (selectedPosition!= -1){

                                cityList?.removeAt(selectedPosition)
                                cityAdapter?.removeItems(cityList!!.toMutableList(),selectedPosition)
                                if (index > selectedPosition){
                                    index -=1
                                }
                                selectedPosition = -1
                                if (bean.isLastIndex) {
                                    index -= 1
                                }
                                // When the previous open list was on the last row, its filler must
                                // go too, or the row count would drift.
                                if(selectedBean!=null){
                                    cityList?.remove(selectedBean)
                                    cityAdapter?.notifyDataSetChanged()
                                    selectedBean = null

                                    if (bean.isLastIndex) {
                                        index -= 1
                                    }
                                }
                            }

                            if(bean.isLastIndex){
                                if (cityList!![cityList!!.lastIndex].code.isNullOrEmpty()){
                                    //最后一个
                                    index -= 1
                                }
                            }

                            // The last city needs no shifting. With 5 cities, city 4 is alone on
                            // the left, so a one-span filler (non-empty code) goes at 5 and the
                            // blank at 6 starts a new full row.
                            if (bean.isLastIndex){
                                if (!evenCount){

                                    val empty = City2()
                                    selectedBean = City2()
                                    selectedBean!!.code = "00000000"
                                    cityList?.add(selectedBean!!)
                                    cityList?.add(empty)
                                    val list = towns.map {
                                            wq->
                                        val city = City2()
                                        city.code = wq.code
                                        city.name_cn = wq.nameCn
                                        city.lng = wq.lng
                                        city.lat = wq.lat
                                        city
                                    }
                                    // The adapter gets the town entries, a copy of cityList and
                                    // the blank's position, and inserts the towns after it.
                                    cityAdapter?.insertItems(list.toMutableList(),cityList!!.toMutableList(),cityList!!.size-1,bean.isLeft)
                                    selectedPosition = cityList!!.size - 1
                                    pendingName = bean.name_cn ?: ""
                                }else{
                                    cityList?.add(City2())
                                    val list = towns.map {
                                            wq->
                                        val city = City2()
                                        city.code = wq.code
                                        city.name_cn = wq.nameCn
                                        city.lng = wq.lng
                                        city.lat = wq.lat
                                        city
                                    }
                                    cityAdapter?.insertItems(list.toMutableList(),cityList!!.toMutableList(),cityList!!.size-1,bean.isLeft)
                                    selectedPosition = cityList!!.size - 1
                                    pendingName = bean.name_cn ?: ""
                                }
                            }
                            else{

                                // A left city's row partner is at index+1, so the blank goes at
                                // index+2 to start the next row: a tap at 4 puts it at 6. A right
                                // city ends its row, so the blank goes at index+1.
                                if (bean.isLeft){
                                    cityList?.add(index+2, City2())
                                    val list = towns.map {
                                            wq->
                                        val city = City2()
                                        city.code = wq.code
                                        city.name_cn = wq.nameCn
                                        city.lng = wq.lng
                                        city.lat = wq.lat
                                        city
                                    }

                                    cityAdapter?.insertItems(list.toMutableList(),cityList!!.toMutableList(),index+2,bean.isLeft)
                                    selectedPosition = index+2
                                    pendingName = bean.name_cn ?: ""
                                }
                                else{

                                    cityList?.add(index+1, City2())
                                    val list = towns.map {
                                            wq->
                                        val city = City2()
                                        city.code = wq.code
                                        city.name_cn = wq.nameCn
                                        city.lng = wq.lng
                                        city.lat = wq.lat
                                        city
                                    }

                                    cityAdapter?.insertItems(list.toMutableList(),cityList!!.toMutableList(),index+1,bean.isLeft)
                                    selectedPosition = index+1
                                    pendingName = bean.name_cn ?: ""
                                }
                            }}
                        else{
                            // Closing with nothing open (selectedPosition -1) changes nothing and
                            // keeps pendingName.
                            if (selectedPosition != -1){
                                if (selectedBean!=null){
                                    cityList?.removeAt(selectedPosition)
                                    cityList?.remove(selectedBean)
                                    // Two entries leave when a filler exists, so the whole data
                                    // set is reset rather than one range removed.
                                    cityAdapter?.resetData(cityList!!.toMutableList())
                                    selectedBean = null
                                    selectedPosition = -1
                                }else{
                                    cityList?.removeAt(selectedPosition)
                                    cityAdapter?.removeItems(cityList!!.toMutableList(),selectedPosition)
                                    selectedPosition = -1
                                }

                                pendingName = ""
                            }
                        }
                    }
                }
            }
            else{
                // At other floors a tap looks for cities sharing the tapped district; none means
                // the district itself is added.
                val mutableList = getAppViewModel().getAllCities().orEmptyList().filter { it.district_cn==bean.district_cn }.distinctBy { it.name_cn }
                if (mutableList.isEmpty()){
                    addCity(bean, bean.code, bean.name_cn)
                }else{
                    // Opens this screen one level deeper for the district; its choice comes back
                    // through onActivityResult with request 888.
                    val postcard = ARouter.getInstance().build("/main/City2ndActivity")
                    postcard.withString("city",bean.district_search_cn)
                    postcard.withString("floor","3")
                    postcard.navigation(this,888)
                }
            }
        }

        binding.gv.adapter = cityAdapter

        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Blank entries and any entry without a code take both columns, which starts the
                // town list on a new row below the tapped city.
                return if (cityList!![position].code.isNullOrEmpty()) {
                    2
                } else
                    1
            }
        }

        binding.gv.layoutManager = layoutManager

        ScreenUtils.dpToPx(12f)
        ScreenUtils.dpToPx(9f)
    }

    private fun addCity(bean: City2, code: String?, name_cn: String?) {
        // Entries without a code or name, such as the blank rows, are never added.
        if (code.isNullOrEmpty() || name_cn.isNullOrEmpty()) return

        // A city counts as a duplicate when its coordinates match a saved entry; saved entries
        // with an empty latitude never match.
        val res = WeatherResources.getWeatherList().filter { it.latitude.length>0 && it.latitude == bean.lat && it.longitude == bean.lng }
        if (res.isNotEmpty()) {
            showToast("当前城市已存在")
            return
        }

        // The list is capped at 9 entries; the check runs after the duplicate check, so a
        // duplicate shows the first toast.
        if (WeatherResources.getWeatherList().size >= 9){
            showToast("最多只能添加9个城市")
            return
        }

        val weatherBean = WeatherBean()
        weatherBean.regioncode = bean.code!!
        weatherBean.regionname = bean.name_cn!!
        weatherBean.refreshTime = System.currentTimeMillis()
        weatherBean.latitude = bean.lat ?: ""
        weatherBean.longitude = bean.lng ?: ""

        WeatherResources.insertWeatherFirst(weatherBean)

        // Returns the last index of the weather list after the insert, together with result 200
        // for the caller.
        intent.putExtra("position", WeatherResources.getWeatherList().size - 1)
        setResult(200, intent)

        reportUmengEvent(EventIds.City.ADD_CITY.id)

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a child started with 888 that added a city (result 200) closes this screen too, so
        // the result reaches the first caller; other results leave this screen open.
        if (requestCode==888 && resultCode==200){
            intent.putExtra("position", WeatherResources.getWeatherList().size - 1)
            setResult(200, intent)
            finish()
        }
    }
}
