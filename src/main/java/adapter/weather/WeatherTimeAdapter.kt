/*
 * Styles the hour-forecast list so row 0 has a bold time label, a #F7F7F7 background and #222222
 * text; other rows get normal type and white.
 */
package adapter.weather

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.necer.R

open class WeatherTimeAdapter : HourForecastAdapter() {
    override fun bindItem(
        holder: SmartViewHolder,
        item: Any,
        position: Int
    ) {
        super.bindItem(holder, item, position)
        // Both branches set a face, so a reused holder never keeps bold.
        if (position==0){
            holder.findView<TextView>(R.id.time)
                .typeface= Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            holder.findView<TextView>(R.id.time)
                .typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun applyTodayBackground(holder: SmartViewHolder, position: Int) {
        // Calling super first lets these colours replace the base background; other rows get no
        // text colour here and keep what the base set.
        super.applyTodayBackground(holder, position)
        val textView=holder.findView<TextView>(R.id.time)
        val mainView=holder.findView<ConstraintLayout>(com.live.aurora.R.id.mainView)
        if (position==0){
            mainView.setBackgroundColor(Color.parseColor("#F7F7F7"))
            textView.setTextColor(Color.parseColor("#222222"))
        }else{
            mainView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }
}
