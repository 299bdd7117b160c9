/*
 * Builds a vertical layout in code: a SwipeRefreshLayout wrapping a ListView with a hidden loading
 * footer, reporting pull-to-refresh and end-of-list events to one LoadAndRefreshListener. onScroll
 * records the visible range, and onScrollStateChanged uses it to start a load when scrolling stops
 * at the end. The loading flag and footer stay on until finishRefreshAndLoad is called, which also
 * stops the spinner.
 */
package widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class LoadMoreRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), AbsListView.OnScrollListener {
    private var lastVisibleIndex: Int = 0
    private var totalItemCount = 0
    /**
     * Load-more stops once the list reports 500 or more items.
     */
    private val loadMoreThreshold = 500

    /**
     * Guards against repeated onLoadMore calls while one is pending.
     */
    private var loading = false

    private var swipeRefresh: SwipeRefreshLayout

    private var listener: LoadAndRefreshListener? = null

    private var listView: ListView
    private var footerView: LinearLayout

    interface LoadAndRefreshListener {
        fun onRefresh()

        /**
         * 正在加载更多
         */
        fun onLoadMore()
    }


    /**
     * Reflects only the spinner, not a pending load-more.
     */
    val isRefreshing: Boolean
        get() = swipeRefresh.isRefreshing

    /**
     * Calls onRefresh without showing the spinner; pair it with setRefreshing(true) if the
     * indicator is needed.
     */
    fun triggerRefresh() {
        listener?.onRefresh()
    }

    init {
        orientation = VERTICAL

        swipeRefresh = SwipeRefreshLayout(context)
        swipeRefresh.setOnRefreshListener {
            listener?.onRefresh()
        }
        addView(
            swipeRefresh,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        listView = ListView(context)
        swipeRefresh.addView(
            listView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        // 初始化底部加载更多
        val llLayout = LinearLayout(context)
        llLayout.orientation = HORIZONTAL
        llLayout.gravity = Gravity.CENTER
        val progressBar = ProgressBar(context)
        val tvLoading = TextView(context)
        tvLoading.text = "加载中"

        footerView = llLayout
        footerView.addView(
            progressBar,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        footerView.addView(
            tvLoading,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )

        // The footer is attached once here, before any adapter is set, and after that is only
        // toggled visible or gone.
        listView.addFooterView(footerView)

        footerView.visibility = GONE
        listView.setOnScrollListener(this)
    }

    fun getListView(): ListView {
        return listView
    }

    /**
     * [AbsListView.OnScrollListener.onScroll]
     *
     * @param view             滚动的ListView
     * @param firstVisibleItem 当前屏幕里可见ListView第一个条目项的索引
     * @param visibleItemCount 当前屏幕可见ListView的总条目数
     * @param totalItemCount   ListView所有的条目总数
     */
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // Index just past the last visible row: a first visible item of 20 plus 10 visible rows
        // gives 30.
        lastVisibleIndex = firstVisibleItem + visibleItemCount
        this.totalItemCount = totalItemCount
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // With 30 items and lastVisibleIndex 30, the bottom is visible. Settling idle there starts
        // a load if a listener is set, none is pending, and the list is below the threshold.
        if (totalItemCount == lastVisibleIndex
            && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listener != null && !loading
            && totalItemCount < loadMoreThreshold
        ) {
            // 加载中
            loading = true
            footerView.visibility = VISIBLE
            listener?.onLoadMore()
        }
    }

    /**
     * 刷新和加载更多完成
     */
    fun finishRefreshAndLoad() {
        swipeRefresh.isRefreshing = false
        loading = false
        footerView.visibility = GONE
    }

    /**
     * Disabling the swipe only blocks pull gestures; load-more still fires.
     */
    fun setCanRefresh(isCanRefresh: Boolean) {
        swipeRefresh.isEnabled = isCanRefresh
    }

    fun setLoadAndRefreshListener(listener: LoadAndRefreshListener) {
        this.listener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeRefresh.isRefreshing = refreshing
    }


}
