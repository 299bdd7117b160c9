package app.ui.list.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.holder.ViewHolder

/**
 * A ListView/GridView adapter over one row layout. Each row is a [ViewHolder], reused through the
 * row view's tag, and [convert] fills it; [setData] swaps the list shown.
 */
abstract class BaseAdapter<T>(
    protected val context: Context?,
    datas: MutableList<T>?,
    private val layoutId: Int
) : android.widget.BaseAdapter() {

    protected var datas: MutableList<T> = datas ?: mutableListOf()

    abstract fun convert(holder: ViewHolder?, bean: T?, position: Int)

    fun setData(list: MutableList<T>?) {
        datas = list ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = datas.size

    override fun getItem(position: Int): T? = datas.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = ViewHolder.obtain(context ?: parent.context, convertView, parent, layoutId, position)
        convert(holder, getItem(position), position)
        return holder.itemView
    }
}
