package com.live.thirdlibrary.widget.smartlayout.adapter

import app.ui.adapter.paging.EmptyPagingCallback

/**
 * A list callback whose subclasses bind each row in onBind.
 */
open class SimpleSmartListener : EmptyPagingCallback() {

    open fun onBind(holder: SmartViewHolder, bean: Any, position: Int) {}

    override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
        onBind(holder, item, position)
    }
}
