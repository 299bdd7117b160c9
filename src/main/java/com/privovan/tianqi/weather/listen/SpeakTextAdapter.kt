/*
 * Keeps a rolling list of at most three text lines for a RecyclerView. addText appends a line, and
 * when a fourth arrives it drops the oldest. clearTexts empties the list. Rows are inflated from
 * layout_speak_text_item with a single cached inflater.
 */
package com.privovan.tianqi.weather.listen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovan.tianqi.R

class SpeakTextAdapter(var context: Context) : RecyclerView.Adapter<SpeakTextAdapter.SpeakViewHolder>() {

    private var texts = mutableListOf<String>()
    private var inflater : LayoutInflater? = null

    fun addText(text : String) {
        this.texts.add(text)
        notifyItemInserted(texts.size - 1)
        // Keep only the three latest lines
        if (itemCount > 3) {
            texts.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakViewHolder {
        // The inflater is created once from the constructor context and reused for every row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        val view = inflater!!.inflate(R.layout.layout_speak_text_item, parent, false)
        return SpeakViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpeakViewHolder, position: Int) {
        // Any position past the end shows an empty string instead of throwing.
        val text = if (texts.isEmpty() || texts.size - 1 < position) "" else texts[position]
        holder.textView?.text = text
    }

    fun clearTexts() {
        texts.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = texts.size


    class SpeakViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView? = view.findViewById(R.id.tv_speak_text)
    }

}
