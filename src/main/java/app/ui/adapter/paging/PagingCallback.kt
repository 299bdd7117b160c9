package app.ui.adapter.paging

import android.widget.TextView

import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder

/**
 * 分页引擎请求回调
 */
interface PagingCallback {
    /**
     * 加载更多
     */
    fun onLoadMore()

    /**
     * 刷新
     */
    fun onRefresh()

    /**
     * 绑定数据
     *
     * @param holder  view holder
     * @param item    item data
     * @param position position in
     */
    fun bindItem(holder: SmartViewHolder, item: Any,position: Int);

    /**
     * 设置数据
     */
    fun setData(datas: List<Any>)

    /**
     * 设置空view
     */
    fun setEmptyView(empty: TextView)
}
