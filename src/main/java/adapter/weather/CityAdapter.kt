package adapter.weather

import android.content.Context
import android.widget.TextView
import app.city.data.City2
import app.date.util.WeatherResources
import app.ui.holder.ViewHolder
import app.ui.list.holder.BaseAdapter
import com.live.aurora.R

/**
 * The districts (floor "2") or the cities (floor "3") of the in-place city picker. A cell is
 * selected when its city is already in the saved list; a tap passes (position, city) on.
 */
class CityAdapter(
    context: Context?,
    datas: List<City2>?,
    layoutId: Int,
    private val floor: String,
    val clickFunc: (position: Int, bean: City2) -> Unit
) : BaseAdapter<City2>(context, datas?.toMutableList(), layoutId) {

    override fun convert(holder: ViewHolder?, bean: City2?, position: Int) {
        if (holder == null || bean == null) return
        val textView = holder.findView<TextView>(R.id.name)
        // Floor 2 lists districts by their district name; floor 3 lists cities by name.
        textView.text = if (floor == "2") bean.district_cn else bean.name_cn
        textView.isSelected = WeatherResources.loadWeathers().any {
            it.regioncode.isNotEmpty() && it.regioncode == bean.code
        }
        textView.setOnClickListener {
            // Clicks are blocked for 1000 ms after a tap, so a double tap is not passed on twice.
            it.isClickable = false
            clickFunc.invoke(position, bean)
            textView.postDelayed({
                textView.isClickable = true
            }, 1000)
        }
    }
}
