/*
 * Gives typed access to one list row's child views by id, keeping each lookup in a map so a
 * repeated id skips findViewById. Each setter looks its view up through findView, changes it and
 * returns the holder, so calls can be chained. The other names (text, textSize, image,
 * findViewById, getView and the short forms) delegate to these. A lookup for an id the row does
 * not contain throws instead of returning null.
 */
package com.live.thirdlibrary.widget.smartlayout.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row of a SmartRecycleView: looks views up by id (keeping them) and sets their text, text
 * size, colour and image in chainable calls.
 */
class SmartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Map from id to view. getOrPut treats a stored null as absent, so an id that found nothing
     * would be looked up again on the next call.
     */
    private val views = HashMap<Int, View?>()

    fun getItemView(): View = itemView

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T {
        // A missing id throws IllegalArgumentException naming the id's resource entry. The cast
        // below is unchecked because T is erased, so asking for the wrong view type fails with
        // ClassCastException where the caller uses the result.
        val view = views.getOrPut(id) { itemView.findViewById(id) }
            ?: throw IllegalArgumentException("No view ${itemView.resources.getResourceEntryName(id)} in this row")
        return view as T
    }

    fun <T : View> findViewById(id: Int): T = findView(id)

    fun <T : View> getView(id: Int): T = findView(id)

    fun findItemView(id: Int): View = findView(id)

    fun setText(id: Int, text: CharSequence?): SmartViewHolder {
        findView<TextView>(id).text = text
        return this
    }

    fun text(id: Int, text: CharSequence?): SmartViewHolder = setText(id, text)

    /** Text size in sp. */
    fun setTextSize(id: Int, sizeSp: Float): SmartViewHolder {
        // COMPLEX_UNIT_SP reads the value as sp, so 14f gives 14sp scaled by the user's font size
        // setting.
        findView<TextView>(id).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        return this
    }

    fun textSize(id: Int, sizeSp: Float): SmartViewHolder = setTextSize(id, sizeSp)

    fun setTextColor(id: Int, color: Int): SmartViewHolder {
        findView<TextView>(id).setTextColor(color)
        return this
    }

    fun textColor(id: Int, color: Int): SmartViewHolder = setTextColor(id, color)

    fun setImageResource(id: Int, resId: Int): SmartViewHolder {
        findView<ImageView>(id).setImageResource(resId)
        return this
    }

    fun image(id: Int, resId: Int): SmartViewHolder = setImageResource(id, resId)

    /** The row's click listener. */
    fun setOnItemClickListener(listener: View.OnClickListener?): SmartViewHolder {
        // Set on the whole row view; passing null removes the row's listener.
        itemView.setOnClickListener(listener)
        return this
    }

    // The forms ForecastAdapter2 calls: text size, text, image, view lookup and row click.
    fun qQqq(id: Int, sizeSp: Float): SmartViewHolder = setTextSize(id, sizeSp)

    fun qewqwqq(id: Int, text: CharSequence?): SmartViewHolder = setText(id, text)

    fun eQQWq(id: Int, resId: Int): SmartViewHolder = setImageResource(id, resId)

    fun eEWwQQE(id: Int): View = findView(id)

    fun QwqWWEWe(listener: View.OnClickListener?): SmartViewHolder = setOnItemClickListener(listener)
}
