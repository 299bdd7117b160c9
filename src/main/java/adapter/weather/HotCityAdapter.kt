/*
 * Binds hot-city titles, marks a title selected when its code matches a saved weather region, and
 * passes taps to clickFunc with position, code and title.
 */
package adapter.weather

import android.content.Context
import android.widget.TextView
import app.date.util.WeatherResources
import app.ui.list.holder.BaseAdapter
import app.ui.holder.ViewHolder
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.ControlBean

class HotCityAdapter(context: Context?, datas: MutableList<ControlBean.HotCityBean>?, layoutId: Int,val clickFunc:(index:Int,code:String,textView:String)->Unit) :
    BaseAdapter<ControlBean.HotCityBean>(context, datas, layoutId) {
    override fun convert(holder: ViewHolder?, bean: ControlBean.HotCityBean?, position: Int) {
        if (holder==null||bean==null)return
        val textView=holder.findView<TextView>(R.id.name)
        textView.text=bean.title
        val list = WeatherResources.loadWeathers()
        // Empty region codes are excluded, so an empty bean code never matches.
        textView.isSelected = list.any {
          return@any  it.regioncode.isNotEmpty()&&it.regioncode == bean.code
        }
        textView.setOnClickListener {
            // Taps are blocked for 1000 ms, so a quick double tap invokes clickFunc once.
            it.isClickable = false
            clickFunc.invoke(position,bean.code,bean.title)
            textView.postDelayed({
                textView.isClickable = true
            },1000)
        }


    }
}
