package app.ui.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * A ListView/GridView adapter whose rows all use one layout. Each row is a [ViewHolder], reused
 * through the row view's tag, and [convert] fills it.
 */
abstract class CommonAdapter<T>(
    protected val context: Context,
    data: List<T>,
    private val layoutId: Int
) : BaseAdapter() {

    protected var items: List<T> = data

    abstract fun convert(holder: ViewHolder, item: T, position: Int)

    /** Shows list in place of the current rows. */
    fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = ViewHolder.obtain(context, convertView, parent, layoutId, position)
        convert(holder, getItem(position), position)
        return holder.itemView
    }
}
