/*
 * Shows town names from a City2 list, two per row, and reports taps through the clickFunc
 * callback. Each bind sizes the name view to half the usable screen width and sets its margins by
 * position parity. It then installs a click listener that disables the view for one second after
 * each tap, so rapid repeat taps are ignored.
 */
package com.privovan.tianqi.weather.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privovan.tianqi.R

import app.ui.support.ScreenUtils
import app.city.data.City2

class TownListAdapter(
    var townList: MutableList<City2>,
    val clickFunc: (position: Int, item: City2) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created lazily from the first parent's context and reused for every later holder.
     */
    private var mLayoutInflater: LayoutInflater? = null

    override fun getItemCount(): Int = townList.size

    /**
     * The cast holds because onCreateViewHolder only ever returns TownItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TownItemHolder).bind(position, townList[position], clickFunc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        var view = mLayoutInflater!!.inflate(
            R.layout.item_gv_town, parent, false)
        return TownItemHolder(view)
    }

    class TownItemHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView){

        var nameView: TextView? = itemView.findViewById(R.id.name)

        fun bind(
            position: Int,
            bean: City2,
            clickFunc: (position: Int, item: City2) -> Unit
        ) {
            nameView?.text = bean.name_cn

            var params = (nameView?.layoutParams) as LinearLayout.LayoutParams
            // The width is half of the screen width minus 60dp. For example, a 1080px screen where
            // 60dp is 180px gives (1080 − 180) / 2 = 450px per name.
            params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60f)) / 2
            // Even positions get a 9dp left margin and odd positions a 9dp right margin. This pads
            // the outer edges of each pair and leaves no margin between them.
            if(position % 2 == 0) {
                params.rightMargin = 0
                params.leftMargin = ScreenUtils.dpToPx(9f)
            } else {
                params.rightMargin = ScreenUtils.dpToPx(9f)
                params.leftMargin = 0
            }
            nameView?.layoutParams = params
            // A new listener is installed on each bind so it carries the current position and
            // bean. The lockout delay is 1000 ms.
            nameView?.setOnClickListener(TownItemClickListener(nameView!!, 1000L, clickFunc, position, bean))
        }

        // Disables the clicked view for the given delay to ignore repeated clicks.
        class TownItemClickListener(
            val view: View,
            val delay: Long,
            val clickFunc: (position: Int, item: City2) -> Unit,
            val position: Int,
            val bean: City2
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.run {
                    // Clickability is turned off before the callback runs, so taps during the
                    // callback or within the delay are ignored. The posted reset turns it back on.
                    this.isClickable = false
                    clickFunc.invoke(position, bean)
                    this.postDelayed(
                        TownItemClickReset(this),
                        delay
                    )
                }
            }

            class TownItemClickReset(val view: View) : Runnable {
                override fun run() {
                    view.isClickable = true
                }
            }
        }

    }
}
