/*
 * Binds a list of FortyCalendarInfo records into calendar cells, one cell per record.
 * onBindViewHolder first picks a label: the today marker, a holiday, a solar term or the yinli
 * value. It then styles the cell by whether the record carries ybds weather data, and swaps in a
 * rain or snow background when the shown weather text contains those characters. updateItems
 * replaces the whole list and redraws. A click on a cell with weather data marks that record
 * selected and passes it to the registered OnItemClickListener.
 */
package com.privovan.tianqi.weather.adapter

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.privovan.tianqi.R
import com.privovan.tianqi.information.bean.FortyCalendarInfo

import app.scalemodel.BigFontHelper
import app.date.util.WeatherResources
import calendar.lunar.lookup.DateFormatter

import calendar.date.model.CalendarDate

class FortyCalendarAdapter() : RecyclerView.Adapter<FortyCalendarAdapter.FortyCalendarViewHolder>() {
    /**
     * Backing list read by position in both binding and clicking. Change its contents through
     * updateItems so the view is told to redraw.
     */
    var items = mutableListOf<FortyCalendarInfo>()
    /**
     * Gets clicks only for cells whose record has ybds with a non-empty wtid. While this is null,
     * clicks do nothing.
     */
    var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FortyCalendarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_forty_calendar, parent, false)
        return FortyCalendarViewHolder(view)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBindViewHolder(holder: FortyCalendarViewHolder, position: Int) {
        val bean = items[position]
        if (bean != null) {
            // The item view's background follows the isSelect flag, which the click handler sets.
            if(bean.isSelect) {
                holder.itemView.setBackgroundResource(R.drawable.forty_calendar_other_bg)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.forty_calendar_other_null_bg)
            }
            var yinliTextSize = 18f
            var weatherTextSize = 16f
            // Big-font mode raises both text sizes by 2dp, from 18/16 to 20/18.
            if (BigFontHelper.isBigFontModelOn()) {
                yinliTextSize = 20f
                weatherTextSize = 18f
            }
            val yinli = holder.yinliView
            val wt = holder.weatherTextView
            val weatherIcon = holder.weatherIcon
            val root = holder.rootLayout

            yinli?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, yinliTextSize)
            wt?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weatherTextSize)

            // Label priority is the today marker first. When dayOfMonth is positive, a holiday
            // comes next, then a solar term, both with 节 removed, then the yinli formatting.
            // Records with dayOfMonth of zero or less skip the holiday lookup and go straight to
            // the yinli formatting.
            val yinliText = if(bean.isToday) {
                "今天"
            } else if (bean.dayOfMonth > 0) {
                val calendarDate = DateFormatter.getCalendarDate(
                    CalendarDate(bean.year, bean.month, bean.dayOfMonth)
                )
                if(!TextUtils.isEmpty(calendarDate.holiday)) {
                    calendarDate.holiday!!.replace("节", "")
                } else if(!TextUtils.isEmpty(calendarDate.solarTerm)) {
                    calendarDate.solarTerm!!.replace("节", "")
                } else if(bean.yinli == "01") {
                    bean.month.toString() + "月"
                } else if(bean.yinli.startsWith("0")){
                    bean.yinli.replace("0", "")
                } else {
                    bean.yinli
                }
            } else {
                if(bean.yinli == "01") {
                    bean.month.toString() + "月"
                } else if(bean.yinli.startsWith("0")){
                    bean.yinli.replace("0", "")
                } else {
                    bean.yinli
                }
            }
            yinli?.setText(yinliText)

            // With weather data the icon is shown and the yinli text uses a darker grey. The "01"
            // highlight colour is the same in both branches.
            if (bean.ybds != null) {
                weatherIcon?.setVisibility(View.VISIBLE)
                yinli?.setTextColor(
                    if(bean.yinli == "01") {
                        Color.parseColor("#3797FF")
                    } else {
                        Color.parseColor("#333333")
                    }
                )
                wt?.setTextColor(Color.parseColor("#666666"))
                // The text and icon come from whichever of wt1id or wt2id equals wtid, checked in
                // that order. When neither matches, wt and wtid are used.
                if(bean.ybds!!.wtid == bean.ybds!!.wt1id) {
                    wt?.setText(bean.ybds!!.wt1)
                    weatherIcon?.setImageResource(
                        WeatherResources.IconMapper.getWeatherLightIconRes(bean.ybds!!.wt1id)
                    )
                } else if(bean.ybds!!.wtid == bean.ybds!!.wt2id) {
                    wt?.setText(bean.ybds!!.wt2)
                    weatherIcon?.setImageResource(
                        WeatherResources.IconMapper.getWeatherLightIconRes(bean.ybds!!.wt2id)
                    )
                } else {
                    wt?.setText(bean.ybds!!.wt)
                    weatherIcon?.setImageResource(
                        WeatherResources.IconMapper.getWeatherLightIconRes(bean.ybds!!.wtid)
                    )
                }
                // The check reads back the text just set, so it follows whichever branch was
                // chosen above. Rain is tested before snow, so text containing both shows as rain.
                if(wt?.text.toString().contains("雨")) {
                    wt?.setText("下雨")
                    root?.setBackgroundResource(R.mipmap.bg_forty_item_rain)
                    wt?.setTextColor(Color.parseColor("#1393FF"))
                } else if (wt?.text.toString().contains("雪")) {
                    wt?.setText("下雪")
                    root?.setBackgroundResource(R.mipmap.bg_forty_item_snow)
                    wt?.setTextColor(Color.parseColor("#04C0FF"))
                } else {
                    root?.setBackgroundResource(R.drawable.forty_calendar_other_null_bg)
                    wt?.setTextColor(Color.parseColor("#666666"))
                }
            } else {
                // INVISIBLE keeps the icon's space in the layout. The text is cleared because
                // holders are reused and could still show an earlier record's weather.
                weatherIcon?.setVisibility(View.INVISIBLE)
                root?.setBackgroundResource(R.drawable.forty_calendar_other_null_bg)

                wt?.setText("")

                yinli?.setTextColor(
                    if(bean.yinli == "01") {
                        Color.parseColor("#3797FF")
                    } else {
                        Color.parseColor("#AAAAAA")
                    }
                )
                wt?.setTextColor(Color.parseColor("#AAAAAA"))
            }
        }

        // The handler is replaced on every bind and captures the bound position. It sets isSelect
        // on that record and then hands the record to the listener. This handler itself does not
        // rebind the cell.
        holder.itemView.setOnClickListener {
            if(bean.ybds != null && !TextUtils.isEmpty(bean.ybds!!.wtid)) {
                this@FortyCalendarAdapter.items[position].isSelect = true
                listener?.onItemClick(position, this@FortyCalendarAdapter.items[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears and refills the same list instance rather than reassigning it, then redraws every
     * cell.
     */
    fun updateItems(list: List<FortyCalendarInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Looks up the four child views once per holder. Each may be null if the layout lacks that id,
     * which is why binding uses safe calls.
     */
    inner class FortyCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yinliView: TextView? = itemView.findViewById(R.id.tv_yinli)
        var weatherTextView: TextView? = itemView.findViewById(R.id.tv_wt)
        var weatherIcon: ImageView? = itemView.findViewById(R.id.img_weather)
        var rootLayout:  FrameLayout? = itemView.findViewById(R.id.item_root)
    }

     interface OnItemClickListener {
        fun onItemClick(position: Int, bean: FortyCalendarInfo)
    }
}
