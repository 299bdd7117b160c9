/*
 * Callback for clicks on a child view inside a list item, with that item's position.
 */
package app.ui.adapter.listener

import android.view.View

interface OnItemChildClickListener {
    fun onItemChildClick(v: View?, position: Int)
}
