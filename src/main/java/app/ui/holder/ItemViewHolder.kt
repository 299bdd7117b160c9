package app.ui.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.widget.TextView

/**
 * One row of a [MultiItemAdapter]: the row view, the layout it was inflated from, and its views
 * looked up once each.
 */
class ItemViewHolder(val itemView: View, val layoutId: Int) {

    private val views = SparseArray<View>()

    init {
        // The adapter finds the holder of a recycled row through the tag.
        itemView.tag = this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T? {
        var view: View? = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view as T?
    }

    /**
     * Shows text in textView with the first occurrence of search coloured. An empty search, or one
     * not found, leaves the text plain.
     */
    fun bindText(textView: TextView?, text: String?, search: String = "") {
        textView ?: return
        val content = text.orEmpty()
        val start = if (search.isEmpty()) -1 else content.indexOf(search)
        if (start == -1) {
            textView.text = content
            return
        }
        val builder = SpannableStringBuilder(content)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#2BB5FF")),
            start,
            start + search.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = builder
    }
}
