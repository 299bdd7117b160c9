package com.live.thirdlibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder

/**
 * A RecyclerView adapter whose rows are inflated from layoutId; subclasses fill each row in
 * convert. setData replaces the rows.
 */
abstract class RecyclerViewAdapter<T>(data: List<T>?, private val layoutId: Int) :
    RecyclerView.Adapter<SmartViewHolder>() {

    /** The rows, in order. */
    val dataList: MutableList<T> = ArrayList(data.orEmpty())

    abstract fun convert(holder: SmartViewHolder, item: T, position: Int)

    fun setData(list: List<T>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartViewHolder =
        SmartViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: SmartViewHolder, position: Int) {
        convert(holder, dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size
}
