/*
 * Binds each widget-picker row: the title and example image come from the bean. The add button
 * asks WidgetRouter for the class matching widgetType and hands it to WidgetLauncher with
 * AppConfig's default key.
 */
package adapter.weather

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.base.ui.adapter.SmartAdapter
import app.ui.holder.ViewHolder
import app.config.AppConfig
import app.weather.widget.update.WidgetLauncher
import app.weather.widget.update.WidgetRouter
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.WeatherWidgetBean

class WeatherWidgetAdapter(context: Context, data: MutableList<WeatherWidgetBean>, layoutId: Int) :
    SmartAdapter<WeatherWidgetBean>(context, data, layoutId) {

    override fun bindItem(viewHolder: ViewHolder?, t: WeatherWidgetBean?, position: Int) {
        viewHolder?.findView<TextView>(R.id.widget_title)?.text = t?.title
        t?.let {
            viewHolder?.findView<ImageView>(R.id.iv_widget_example)?.setImageResource(it.resId)
        }
        viewHolder?.findView<TextView>(R.id.tv_add)?.setOnClickListener {
            // A null bean, or a widgetType for which WidgetRouter returns no class, makes the tap
            // do nothing.
            if (t != null) {
                val provider = WidgetRouter.getWidgetClass(t.widgetType)
                provider?.let { widgetClass ->
                    WidgetLauncher.launch(it.context, widgetClass, AppConfig.WidgetKeys.defaultKey())
                }
            }
        }
    }
}
