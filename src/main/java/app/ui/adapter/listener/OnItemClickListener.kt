package app.ui.adapter.listener

import android.view.View

/**
 * RecyclerView的Item条目的点击监听类
 */
interface OnItemClickListener {
    /**
     *
     * @param v   每一条的布局
     * @param position int型，位置
     */
    fun onItemClick(v: View?, position: Int)
}
