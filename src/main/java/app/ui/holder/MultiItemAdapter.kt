package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * A ListView adapter whose rows may use several layouts. The [layoutProvider] gives each row's
 * view type and layout; without one every row uses layoutId. [convert] fills an [ItemViewHolder].
 */
abstract class MultiItemAdapter<T>(
    protected val context: Context,
    private val layoutId: Int,
    protected val data: MutableList<T>
) : BaseAdapter() {

    var layoutProvider: LayoutProvider? = null

    interface LayoutProvider {
        fun getItemViewType(position: Int): Int
        fun getViewTypeCount(): Int
        fun getLayoutRes(position: Int): Int
    }

    abstract fun convert(holder: ItemViewHolder?, model: T?, position: Int)

    /**
     * Shows list in place of the current rows. The adapter's own list is refilled, so a layout
     * provider holding that list sees the new rows.
     */
    fun setData(list: List<T>?) {
        val items = list?.toList()
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = layoutProvider?.getViewTypeCount() ?: 1

    override fun getItemViewType(position: Int): Int = layoutProvider?.getItemViewType(position) ?: 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout = layoutProvider?.getLayoutRes(position) ?: layoutId
        // A recycled row is reused only when it was inflated from the same layout.
        val holder = (convertView?.tag as? ItemViewHolder)?.takeIf { it.layoutId == layout }
            ?: ItemViewHolder(LayoutInflater.from(context).inflate(layout, parent, false), layout)
        convert(holder, getItem(position), position)
        return holder.itemView
    }
}
