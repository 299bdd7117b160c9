package com.live.thirdlibrary.widget.smartlayout.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.paging.PagingCallback
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R

/**
 * A RecyclerView whose rows are inflated from the smartItemLayout attribute and bound by the
 * PagingCallback set with setSmartListener. smartSpanCount above 1 lays the rows out in a grid,
 * else smartOrientation (vertical or horizontal) in a line.
 */
class SmartRecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var itemLayout = 0
    private var listener: PagingCallback? = null
    private val items = ArrayList<Any>()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SmartRecycleView)
        itemLayout = a.getResourceId(R.styleable.SmartRecycleView_smartItemLayout, 0)
        val spanCount = a.getInt(R.styleable.SmartRecycleView_smartSpanCount, 1)
        val orientation = a.getInt(R.styleable.SmartRecycleView_smartOrientation, VERTICAL)
        a.recycle()
        layoutManager = if (spanCount > 1) {
            GridLayoutManager(context, spanCount)
        } else {
            LinearLayoutManager(context, orientation, false)
        }
        adapter = SmartAdapter()
    }

    /** How many rows the list holds. */
    val itemCount: Int
        get() = items.size

    /** The layout each row is inflated from. */
    fun setItemLayout(layoutId: Int) {
        itemLayout = layoutId
        adapter?.notifyDataSetChanged()
    }

    fun setSmartListener(listener: PagingCallback) {
        this.listener = listener
        adapter?.notifyDataSetChanged()
    }

    fun setData(data: List<Any?>?) {
        items.clear()
        data?.filterNotNullTo(items)
        listener?.setData(items)
        adapter?.notifyDataSetChanged()
    }

    fun setNewData(data: List<Any?>?) = setData(data)

    fun setItems(data: List<Any?>?) = setData(data)

    fun setList(data: List<Any?>?) = setData(data)

    private inner class SmartAdapter : Adapter<SmartViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartViewHolder =
            SmartViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

        override fun onBindViewHolder(holder: SmartViewHolder, position: Int) {
            listener?.bindItem(holder, items[position], position)
        }

        override fun getItemCount(): Int = if (itemLayout == 0) 0 else items.size

        // Rows made from one item layout are not reused for another.
        override fun getItemViewType(position: Int): Int = itemLayout
    }
}
