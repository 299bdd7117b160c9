/*
 * Backs a ListView or GridView from a list: getView reuses a recycled row or inflates layoutId,
 * then convert fills it.
 */
package app.ui.list.simple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * A ListView/GridView adapter: each row is inflated from layoutId and filled by convert.
 */
abstract class BaseViewAdapter<T>(private val layoutId: Int, private val data: MutableList<T>) : BaseAdapter() {

    abstract fun convert(item: View?, position: Int, bean: T?)

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // convert gets null for a position past the end of the list, where getItem would throw.
        convert(view, position, data.getOrNull(position))
        return view
    }
}
