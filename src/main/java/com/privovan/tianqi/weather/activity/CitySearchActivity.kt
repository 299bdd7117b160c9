package com.privovan.tianqi.weather.activity

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import adapter.weather.SearchResultAdapter
import app.city.data.City2
import com.live.thirdlibrary.base.AacActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityCitySearchBinding
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.model.CitySelectViewModel
import com.privovan.tianqi.weather.net.bean.SearchResultBean
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Searching the city database: each change of the text queries the cities whose name, district
 * or province contains it, and lists them grouped by district with the text highlighted. Tapping
 * a city adds it.
 */
open class CitySearchActivity : AacActivity<CitySelectViewModel>() {

    private val model: CitySelectViewModel by viewModel()

    private val binding by lazy { ActivityCitySearchBinding.inflate(layoutInflater).apply { setContentView(root) } }

    private lateinit var adapter: SearchResultAdapter

    private var keyword = ""

    /** The cities of the last query, which the grouped rows are made from. */
    private var results: List<City2> = emptyList()

    private var query: LiveData<List<City2>>? = null

    override fun getViewBinding() = binding

    override fun getViewModel() = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding.title.setTitleText(getString(R.string.city_select_title))
        adapter = SearchResultAdapter(this, mutableListOf(), R.layout.item_search_name_address) { keyword }
        binding.lvResult.adapter = adapter
        binding.lvResult.setOnItemClickListener { _, _, position, _ ->
            val row = adapter.getItem(position)
            if (row.styleType != SearchResultBean.NAME_ADDRESS) return@setOnItemClickListener
            // The grouped rows carry no code; the city is found again among the query's results.
            val city = results.firstOrNull {
                it.name_cn == row.name_cn && it.district_cn == row.district_cn && it.lat == row.lat && it.lng == row.lng
            } ?: return@setOnItemClickListener
            model.hideKeyboard(binding.etSearch)
            model.addCity(this, city.code.orEmpty(), city.name_cn.orEmpty())
        }
        binding.etSearch.doAfterTextChanged { search(it?.toString().orEmpty().trim()) }
    }

    private fun search(text: String) {
        keyword = text
        query?.removeObservers(this)
        query = null
        if (text.isEmpty()) {
            show(emptyList())
            return
        }
        query = AppDatabase.cityDao().searchByAnyName("%$text%").also { live ->
            live.observe(this) { show(it.orEmpty()) }
        }
    }

    private fun show(cities: List<City2>) {
        results = cities
        adapter.setData(adapter.groupByDistrict(cities.map { toResult(it) }))
    }

    private fun toResult(city: City2) = SearchResultBean().apply {
        code = city.code
        name_cn = city.name_cn
        district_cn = city.district_cn
        prov_cn = city.prov_cn
        lat = city.lat
        lng = city.lng
        // The province and district the city lies in, each once: "广东 广州", or "北京".
        address = listOf(city.prov_cn.orEmpty(), city.district_cn.orEmpty())
            .filter { it.isNotEmpty() }.distinct().joinToString(" ")
    }
}
