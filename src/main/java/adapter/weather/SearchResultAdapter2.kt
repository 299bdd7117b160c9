/*
 * Shows each search result as a place label joined from city, district and province names plus
 * "中国". The part returned by countryProvider is highlighted, and that provider is called again on
 * every bind.
 */
package adapter.weather

import android.content.Context
import app.ui.holder.CommonAdapter
import app.ui.holder.ViewHolder
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.SearchResultBean

class SearchResultAdapter2(
    context: Context,
    data: List<SearchResultBean>,
    layoutId: Int,
    val countryProvider: () -> String,
) : CommonAdapter<SearchResultBean>(context, data, layoutId) {

    // Joins two place names with "-", skipping an empty or repeated second part
    private fun joinDistinct(first: String, second: String): String {
        var result = first
        if (first.isEmpty()) {
            result = second
        } else if (second.isNotEmpty() && first != second) {
            result = "$first-$second"
        }
        return result
    }

    override fun convert(holder: ViewHolder, resultBean: SearchResultBean, position: Int) {
        val name = resultBean.name_cn ?: ""
        val district = resultBean.district_cn ?: ""
        val province = resultBean.prov_cn ?: ""
        val key1 = joinDistinct(name, district)
        // Example: city "朝阳", district "朝阳" and province "北京" give "朝阳-北京-中国"; if all three are
        // empty, the label is just "中国".
        val key2 = joinDistinct(joinDistinct(key1, province), "中国")
        holder.setHighlightText(R.id.tv_search, key2, countryProvider.invoke())
    }
}
