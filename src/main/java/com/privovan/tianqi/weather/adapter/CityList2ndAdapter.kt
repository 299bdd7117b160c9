/*
 * Shows a list of City2 entries as name cells and inline town panels, choosing the row type from
 * whether an entry has a code. Callers swap in a whole new list through insertItems, removeItems
 * or resetData, and each of these notifies the RecyclerView. insertItems also stores the town list
 * and the side flag that every town panel binds from. Clicks from name cells and from town panels
 * both go to the single clickFunc given to the constructor.
 */
package com.privovan.tianqi.weather.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.city.data.City2
import app.scalemodel.BigFontHelper
import app.ui.support.AppContextHolder
import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils
import com.privovan.tianqi.R

/**
 * clickFunc gets the position, the city and a tag: name cells pass "" and town panels pass "4".
 * floor decides which name field a cell shows.
 */
class CityList2ndAdapter(
    var datas: MutableList<City2>,
    val floor: String,
    val clickFunc: (Int, City2, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once, on the first onCreateViewHolder, from that parent's context and reused after
     * that.
     */
    private var layoutInflater: LayoutInflater? = null
    /**
     * Towns shown inside each town panel. insertItems replaces it, and resetData and removeItems
     * empty it.
     */
    private var tempList = mutableListOf<City2>()
    private var isLeft = false

    fun insertItems(
        tempList: MutableList<City2>,
        newList: MutableList<City2>,
        position: Int,
        isLeft: Boolean
    ) {
        // newList should already hold the town row at position. The current list is cleared before
        // the swap, so passing the same list object as datas would leave the adapter empty.
        this.tempList = tempList
        this.datas.clear()
        this.datas = newList
        this.isLeft = isLeft
        notifyItemInserted(position)
        // notifyItemInserted only animates the one new row. The full refresh 500 ms later rebinds
        // every row, so existing panels pick up the new tempList and side.
        ViewUtils.runDelayed(500) {
            notifyDataSetChanged()
        }
    }

    fun resetData(newList: MutableList<City2>) {
        // Same swap as insertItems but without animation, and it also drops the town list.
        this.datas.clear()
        this.datas = newList
        tempList.clear()
        notifyDataSetChanged()
    }

    fun removeItems(
        newList: MutableList<City2>,
        position: Int
    ) {
        this.datas.clear()
        this.datas = newList
        tempList.clear()
        // Removal is animated first, then all rows are rebound after 500 ms, as in insertItems.
        notifyItemRemoved(position)
        ViewUtils.runDelayed(500) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        val bean = datas[position]
        // entries without a code are town lists
        if (bean.code.isNullOrEmpty()) {
            // Type 2 must match the town branch in onCreateViewHolder and the cast in
            // onBindViewHolder.
            return 2
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = datas[position]

        // Uses the same code test as getItemViewType, so each cast meets the holder type created
        // for that row.
        if (bean.code.isNullOrEmpty()) {
            val townViewHolder = holder as TownViewHolder
            townViewHolder.bind(bean, tempList, isLeft, clickFunc)
        } else {
            val itemViewHolder = holder as ItemViewHolder
            itemViewHolder.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val itemViewType = when (viewType) {
            1 -> R.layout.item_gv_2nd_local
            2 -> R.layout.layout_town_list
            else -> R.layout.item_gv_2nd_local
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = layoutInflater!!.inflate(itemViewType, parent, false)

        return when (viewType) {
            1 -> ItemViewHolder(view, floor, clickFunc)
            2 -> TownViewHolder(view)
            else -> ItemViewHolder(view, floor, clickFunc)
        }
    }

    class TownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var townRecyclerView: RecyclerView? =
            itemView.findViewById(R.id.rv_town_list)
        private var townBackground: RelativeLayout? =
            itemView.findViewById<RelativeLayout>(R.id.rl_bg)

        fun bind(
            bean: City2, townList: MutableList<City2>, isLeft: Boolean,
            clickFunc: (Int, City2, String) -> Unit
        ) {
            // A new adapter is built on every bind. Each town click is forwarded with the tag "4".
            val adapter = TownListAdapter(townList) { i, city ->
                clickFunc.invoke(i, city, "4")
            }

            // Towns are laid out in two columns.
            townRecyclerView?.layoutManager = GridLayoutManager(AppContextHolder.context, 2)
            townRecyclerView?.adapter = adapter

            if (isLeft) {
                townBackground?.setBackgroundResource(R.mipmap.bg_town_select_left)
            } else {
                townBackground?.setBackgroundResource(R.mipmap.bg_town_select_right)
            }
        }

    }

    class ItemViewHolder(
        itemView: View,
        val floor: String,
        val clickFunc: (Int, City2, String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? = itemView.findViewById<TextView>(R.id.name)

        fun bind(bean: City2) {
            // A cell with no name stays INVISIBLE rather than GONE, so it still takes up its grid
            // slot.
            if (bean.name_cn.isNullOrEmpty()) {
                // 填充样式，隐藏
                itemView.visibility = View.INVISIBLE
            } else {
                itemView.visibility = View.VISIBLE
                // Floors "3" and "4" show name_cn, and any other floor shows district_cn.
                if (floor == "3") {
                    nameView?.text = bean.name_cn
                } else if (floor == "4") {
                    nameView?.text = bean.name_cn
                } else {
                    nameView?.text = bean.district_cn
                }

                nameView?.setOnClickListener { v: View ->
                    //判断是否是快速点击，快速点击不做响应
                    v.isClickable = false

                    clickFunc.invoke(position, bean, "")

                    v.postDelayed({
                        v.isClickable = true
                    }, 1000)
                }

                if (BigFontHelper.isBigFontModelOn()) {
                    nameView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                } else {
                    nameView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }

                // The cast needs the name view's parent to be a LinearLayout. For example, on a
                // 1080 px screen at density 3, 60 dp is 180 px, so the width is (1080 − 180) / 2 =
                // 450 px.
                val params = nameView?.layoutParams as LinearLayout.LayoutParams
                params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60f)) / 2
                // Left cells get a 9 dp left margin and right cells a 9 dp right margin.
                if (bean.isLeft) {
                    params.rightMargin = 0
                    params.leftMargin = ScreenUtils.dpToPx(9f)
                } else {
                    params.rightMargin = ScreenUtils.dpToPx(9f)
                    params.leftMargin = 0
                }
                nameView?.layoutParams = params
            }
        }
    }
}
