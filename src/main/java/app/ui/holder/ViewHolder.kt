/*
 * Caches the child views of an inflated list item layout and offers chainable setters for text,
 * images and highlighted text. obtain either inflates a new holder or recovers the one stored in a
 * recycled view's tag, which init puts there, so the two must stay paired. Each setter finds its
 * target through findView, which remembers views by id, and returns the holder so calls can be
 * chained. Images are loaded with Glide, bound to the Context or Fragment passed in.
 */
package app.ui.holder

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

/**
 * Item view holder.
 *
 * Usage model 1:
 * <p/>
 * ```
 * override fun onBindViewHolder(viewHolder: SmartViewHolder, position: Int) {
 *         val view: View? = null
 *         val viewHolder: ViewHolder = ViewHolder.obtain(context, view, parent, R.layout.item_layout, position)
 *         viewHolder.itemView.tag = position
 *         viewHolder.itemView.setOnClickListener(this)
 *         viewHolder.setText2(id, value).setTextSize2(id, size)
 *         return viewHolder.itemView
 *     }
 * ```
 * <p/>
 */
class ViewHolder(context: Context, parent: ViewGroup, layoutId: Int, mPosition: Int) {
    companion object Factory {
        /**
         * convertView must have been inflated by this class, because its tag is cast to
         * ViewHolder; a reused holder only gets its position updated.
         */
        fun obtain(context: Context, convertView: View?, parent: ViewGroup, layoutId: Int, position: Int): ViewHolder {
            return if (convertView == null) {
                ViewHolder(context, parent, layoutId, position)
            } else {
                (convertView.tag as ViewHolder).apply { this.position = position }
            }
        }
    }

    private var position = mPosition
    /**
     * Maps view id to the child view found for it, so each id is searched in the hierarchy at most
     * once while found.
     */
    private var viewCache = SparseArray<View>()
    /**
     * Inflated with attachToRoot false, so parent only supplies layout params and the caller
     * decides when to attach.
     */
    var itemView: View = LayoutInflater.from(context).inflate(layoutId, parent, false)

    init {
        // obtain depends on this tag to recover the holder from a recycled view.
        itemView.tag = this
    }

    fun setTextSize2(id: Int, size: Float): ViewHolder {
        val view = findView<TextView>(id)
        // The size is interpreted in sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

    fun setImageUrl(context: Context, viewId: Int, url: String): ViewHolder {
        val view = findView<ImageView>(viewId)
        if (view != null) {
            Glide.with(context).load(url).into(view)
        }

        return this
    }

    /**
     *  Fragment variant of [setImageResource]; Glide is bound to the given fragment.
     *  @param  context the fragment context.
     */
    fun setImageResourceByFragment(context: Fragment, viewId: Int, resId: Int): ViewHolder {
        val view = findView<ImageView>(viewId)
        if (view != null) {
            Glide.with(context).load(resId).into(view)
        }
        return this
    }

    fun setText2(viewId: Int, text: String): ViewHolder {
        val view = findView<TextView>(viewId)
        view.text = text
        return this
    }


    fun setHighlightText(viewId: Int, text: String, hintText: String): ViewHolder {
        val view = findView<TextView>(viewId)
        // For text "hello world" and hintText "world", start is 6 and end is 11, so characters 6
        // to 10 are coloured.
        val start: Int = text.indexOf(hintText)//获取关键字在搜索结果中起始位置
        val end: Int = start + hintText.length//获取关键字在搜索结果中结束位置
        // A missing hint gives start -1, and an empty hint gives start 0 and end 0; both show the
        // plain text. Only the first match is highlighted.
        if (end == 0 || start == -1) {
            view.text = text
        } else {
            val stringBuilder = SpannableStringBuilder(text)
            //将关键字在搜索结果中突出显示
            stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#2BB5FF")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            view.text = stringBuilder
        }
        return this
    }

    fun <T : View> findView(viewId: Int): T {
        var view: View? = viewCache.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            // A null result is stored too, but get then returns null, so a missing id is searched
            // again on the next call.
            viewCache.put(viewId, view)
        }
        // Unchecked cast: the caller's type argument must match the real view type, or a
        // ClassCastException is thrown where the result is used.
        return view as T
    }

    fun setImageResource(context: Context, viewId: Int, resId: Int): ViewHolder {
        val view = findView<ImageView>(viewId)
        if (view != null) {
            Glide.with(context).load(resId).into(view)
        }
        return this
    }


    fun setImageUrlWithError(context: Context, viewId: Int, url: String, errorResId: Int): ViewHolder {
        val view = findView<ImageView>(viewId)
        if (view != null) {
            // errorResId is shown if the URL fails to load.
            Glide.with(context).load(url).error(errorResId).into(view)
        }
        return this
    }

    fun setTintedImage(context: Context, viewId: Int, resId: Int, colorId: Int): ViewHolder {
        val unwrappedDrawable = ContextCompat.getDrawable(context, resId)
        // The !! throws if resId does not resolve to a drawable.
        val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)// 使用 DrawableCompat.wrap() 来确保兼容性
        // colorId is a color resource, resolved to a color int before tinting.
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorId))// 设置 Tint
        findView<ImageView>(viewId).setImageDrawable(wrappedDrawable)// 设置图标
        return this
    }

    fun setTextValue(textViewId:Int, text:String):ViewHolder{
        val view = findView<TextView>(textViewId)
        view.text = text
        return this
    }


}
