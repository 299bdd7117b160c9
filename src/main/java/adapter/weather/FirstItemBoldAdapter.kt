/*
 * Lets the base hour-forecast binding run first, then makes the time label of row 0 bold.
 */
package adapter.weather

import android.graphics.Typeface
import android.widget.TextView
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.necer.R

/**
 *小时列表预报第一项字体加粗的适配器
 */
class FirstItemBoldAdapter   : HourForecastAdapter() {
    override fun bindItem(
        holder: SmartViewHolder,
        item: Any,
        position: Int
    ) {
        super.bindItem(holder, item, position)
        // The else branch resets the face to normal, so a holder reused from row 0 does not stay
        // bold.
        if (position==0){
            holder.findView<TextView>(R.id.time)
                .typeface= Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            holder.findView<TextView>(R.id.time)
                .typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

}
