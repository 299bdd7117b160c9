/*
 * Adapts a mutable list to a ListView or GridView. getView takes a row holder from
 * ViewHolder.obtain for convertView and passes it to bindItem with that row's item.
 */
package app.base.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.holder.ViewHolder

/**
 * A ListView/GridView adapter whose rows are inflated from layoutId, kept in a ViewHolder and
 * filled by bindItem.
 */
abstract class SmartAdapter<T>(
    protected val context: Context,
    protected val data: MutableList<T>,
    private val layoutId: Int,
) : BaseAdapter() {

    abstract fun bindItem(viewHolder: ViewHolder?, t: T?, position: Int)

    override fun getCount(): Int = data.size

    /**
     * Throws when position is outside the list, unlike getView, which hands bindItem a null item.
     */
    override fun getItem(position: Int): T = data[position]

    /**
     * The id is the row's position, so ids shift when items are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = ViewHolder.obtain(context, convertView, parent, layoutId, position)
        // getOrNull passes null instead of throwing when position is past the end of the list.
        bindItem(holder, data.getOrNull(position), position)
        return holder.itemView
    }
}
