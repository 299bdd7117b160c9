/*
 * No-op implementation of every PagingCallback method, so a subclass overrides only the callbacks
 * it needs and the others do nothing.
 */
package app.ui.adapter.paging

import android.widget.TextView

import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder

/**
 * 分页引擎请求回调
 */
open class EmptyPagingCallback : PagingCallback {
    override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
    }

    override fun setData(datas: List<Any>) {
    }

    override fun setEmptyView(empty: TextView) {
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
    }
}
