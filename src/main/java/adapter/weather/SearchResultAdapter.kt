/*
 * Shows location search results as rows of four kinds chosen by styleType: district header (0),
 * name/address row (1), bold divider (2) and normal divider (3). groupByDistrict turns flat
 * results into that row sequence. SearchLayoutProvider reads styleType from the list given to the
 * constructor to pick the view type and layout. convert fills headers and name rows, passing the
 * current query from titleSupplier, while divider rows get no binding beyond their layout.
 */
package adapter.weather

import android.content.Context
import android.widget.TextView
import app.ui.holder.ItemViewHolder
import app.ui.holder.MultiItemAdapter
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.SearchResultBean

class SearchResultAdapter(
    context: Context,
    data: MutableList<SearchResultBean>,
    layoutId: Int,
    val titleSupplier: () -> String
) : MultiItemAdapter<SearchResultBean>(context, layoutId, data) {

    /**
     * The provider holds the constructor's list, so view types stay right only while the adapter
     * shows rows from that same list.
     */
    init {
        layoutProvider = SearchLayoutProvider(data)
    }

    /**
     * Groups by district_cn in first-seen order, since mutableMapOf keeps insertion order, and a
     * null district forms its own group. Results A1, B1, A2 give: header A, A1, divider 3, A2,
     * divider 2, header B, B1. Null or empty input returns an empty list.
     */
    fun groupByDistrict(searchResultResult: List<SearchResultBean>?): List<SearchResultBean> {
        val list: ArrayList<SearchResultBean> = ArrayList<SearchResultBean>()
        if (searchResultResult != null && searchResultResult.isNotEmpty()) {
            val map: MutableMap<String?, ArrayList<SearchResultBean>> = mutableMapOf<String?, ArrayList<SearchResultBean>>()
            searchResultResult.forEach {
                if (map.containsKey(it.district_cn)) {
                    val list = map[it.district_cn]
                    list?.add(it)
                } else {
                    val key = it.district_cn
                    map[key] = ArrayList<SearchResultBean>()
                    val list = map[it.district_cn]
                    list?.add(it)
                }
            }
            var firstTime = true
            for (entry in map.entries) {
                val tempList = entry.value
                if (tempList.isNotEmpty()) {
                    // The bold divider goes between groups, never before the first one.
                    if (!firstTime) {
                        list.add(SearchResultBean().apply {
                            this.styleType = 2
                            this.type = 1
                        })
                    }
                    list.add(SearchResultBean().apply {
                        this.district_cn = tempList[0].district_cn
                        this.styleType = 0
                        this.type = 1
                    })
                    tempList.forEach {
                        // Each result is copied into a new bean with only these fields, so other
                        // fields of the input are not carried over.
                        list.add(SearchResultBean().apply {
                            this.name_cn = it.name_cn
                            this.address = it.address
                            this.district_cn = it.district_cn
                            this.lat = it.lat
                            this.lng = it.lng
                            this.type = 1
                            this.styleType = 1
                        })
                        list.add(SearchResultBean().apply {
                            this.styleType = 3
                            this.type = 1
                        })
                    }
                    // Drops the normal divider after the group's last row; the group is non-empty,
                    // so the removed item is always that divider.
                    list.removeLast()
                    firstTime = false
                }
            }

        }
        return list
    }

    /**
     * A null model is replaced by a fresh instance made by reflection, so fields bind as their
     * defaults; titleSupplier is called on every bind, so the latest query is used.
     */
    override fun convert(holder: ItemViewHolder?, model: SearchResultBean?, position: Int) {
        when (getItemViewType(position)) {
            0 -> holder?.getView<TextView>(R.id.tv_distinct_title)?.text = (model ?: SearchResultBean::class.java.newInstance())?.district_cn
            1 -> {
                holder?.let { it.bindText(it.getView<TextView>(R.id.tv_name), (model ?: SearchResultBean::class.java.newInstance()).name_cn, search = titleSupplier()) }
                holder?.let { it.bindText(it.getView(R.id.tv_address), (model ?: SearchResultBean::class.java.newInstance()).address, search = titleSupplier()) }
            }
        }
    }

    class SearchLayoutProvider(private val data: List<SearchResultBean>?) : MultiItemAdapter.LayoutProvider {
        override fun getItemViewType(position: Int): Int {
            // Throws if the list is null or a row's styleType is null; groupByDistrict sets it on
            // every row it builds.
            return data?.get(position)?.styleType!!
        }

        /**
         * Matches the four styleType values 0 to 3.
         */
        override fun getViewTypeCount(): Int {
            return 4
        }

        override fun getLayoutRes(position: Int): Int {
            return when (val itemType = getItemViewType(position)) {
                0 -> R.layout.item_search_distinct
                1 -> R.layout.item_search_name_address
                2 -> R.layout.item_search_divider_bold
                3 -> R.layout.item_search_divider_normal
                else -> itemType
            }
        }
    }
}
