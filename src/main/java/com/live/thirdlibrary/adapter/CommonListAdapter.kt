package com.live.thirdlibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder

/**
 * A ListView adapter over list (read at each call, so a list refilled in place shows after
 * notifyDataSetChanged); rows are inflated from layoutId, reused, and filled in bindView.
 */
abstract class CommonListAdapter<T>(
    private val context: Context?,
    private val list: List<T>,
    private val layoutId: Int
) : BaseAdapter() {

    abstract fun bindView(holder: SmartViewHolder, item: T, position: Int)

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): T = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = convertView?.tag as? SmartViewHolder
            ?: SmartViewHolder(
                LayoutInflater.from(context ?: parent.context).inflate(layoutId, parent, false)
            ).also { it.itemView.tag = it }
        bindView(holder, list[position], position)
        return holder.itemView
    }
}
