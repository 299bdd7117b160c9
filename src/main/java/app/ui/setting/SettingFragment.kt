/*
 * Builds the settings screen. It sets up a top bar whose back arrow shows only when the "isBack"
 * argument is true, and it wires each settings row to a click listener that opens a dialog, calls
 * the view model or routes to another screen by path. Each listener disables its view on click and
 * enables it again after delayMillis, so repeat taps in that window are ignored. The
 * weather-notice row is shown or hidden by LiveData from EventTracker. Page start and end events
 * are paired through pageStarted across onResume, onPause and onHiddenChanged.
 */
package app.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.analytics.page.TrackerFactory
import app.ui.dialog.ContactUsDialog
import app.ui.dialog.ReportInfoDialog
import app.ui.event.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.live.aurora.R
import com.live.thirdlibrary.utils.StatusBarUtil
import com.xm.xmlog.XMLogAgent
import com.privovan.tianqi.databinding.FragmentSettingBinding
import com.privovan.tianqi.weather.model.SettingViewModel
import com.live.thirdlibrary.base.AacFragment
import app.ui.util.ViewUtils
import common.util.ImageTintUtils
import org.koin.android.ext.android.inject

class SettingFragment : AacFragment<SettingViewModel, FragmentSettingBinding>(R.layout.fragment_setting) {
    /**
     * True between a page-start event and its matching end. onPause and onHiddenChanged send an
     * end event only while it is true.
     */
    private var pageStarted = false
    override val viewModel: SettingViewModel by inject()

    class DoubleClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: SettingFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // With delayMillis 1000, a second tap 300 ms after the first finds the view
            // unclickable and is ignored. The posted runnable makes it clickable again at 1000 ms.
            view.isClickable = false
            // If the fragment has no activity, the safe call does nothing.
            fragment.activity?.finish()
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)

        }
    }

    class FeedbackDoubleClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: SettingFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            view.isClickable = false
            // The dialog's callback receives the user's input, which is passed along with "1" to
            // submitFeedback.
            ReportInfoDialog(fragment.activity ?: FragmentActivity::class.java.newInstance()) {
                fragment.viewModel.submitFeedback("1", it)
            }.show()
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)
        }
    }

    class ReportDoubleClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: SettingFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            view.isClickable = false
            // The version check is left entirely to the view model, which receives the host
            // activity.
            fragment.viewModel.checkUpdate(fragment.activity ?: FragmentActivity::class.java.newInstance())
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)
        }
    }

    class ContactUsClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: SettingFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            view.isClickable = false
            ContactUsDialog(fragment.activity ?: FragmentActivity::class.java.newInstance()).show()
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)
        }
    }

    class AdSetClickListener(private val view: View, private val delayMillis: Long) : View.OnClickListener {

        override fun onClick(view: View) {
            view.isClickable = false
            // Routing is by path string, so the target screen must be registered under exactly
            // this path.
            ARouter.getInstance().build("/main/AdSetActivity").navigation()
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)
        }
    }

    class AboutUsClickListener(private val view: View, private val delayMillis: Long) : View.OnClickListener {

        override fun onClick(view: View) {
            view.isClickable = false
            ARouter.getInstance().build("/main/AboutUsActivity").navigation()
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)

        }
    }

    class WeatherNoticeClickListener(private val view: View, private val delayMillis: Long) : View.OnClickListener {

        override fun onClick(view: View) {
            view.isClickable = false
            ARouter.getInstance().build("/main/PushSettingActivity").navigation()
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)
        }
    }

    private var isBackMode: Boolean = false

    private fun initTopBar() {
        // Top padding equal to the status bar height keeps the bar's content below the status bar.
        getViewBinding().title.findViewById<LinearLayout>(com.privovan.tianqi.R.id.ll_topbar).setPadding(
            0, StatusBarUtil.getStatusBarHeight(activity), 0, 0
        )
        // isBackMode stays false when arguments are null or lack "isBack".
        arguments?.let {
            isBackMode = it.getBoolean("isBack", false)
        }
        ViewUtils.setVisible(getViewBinding().title.findViewById<ImageView>(com.privovan.tianqi.R.id.back), isBackMode)
        ImageTintUtils.INSTANCE.setTintColor(
            getViewBinding().title.findViewById<ImageView>(com.privovan.tianqi.R.id.back),
            "#222222"
        )

        getViewBinding().title.findViewById<ImageView>(com.privovan.tianqi.R.id.back).let {
            // Tapping the back arrow finishes the host activity.
            it.setOnClickListener(DoubleClickListener(it, 1000, this))
        }
        getViewBinding().title.findViewById<TextView>(com.privovan.tianqi.R.id.tv_title).text = "设置"
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The fragment is the lifecycle owner, so updates stop when it is destroyed. The row is
        // visible only when the emitted value is non-empty.
        EventTracker.getInstance().getWeatherNoticeData().observe(this) {
            ViewUtils.setVisible( getBinding(this).relWeatherNotice, it.isNotEmpty())
        }
    }

    override fun initData() {
        // initTopBar reads the view binding, so initData must run after the binding is inflated.
        initTopBar()
        getViewBinding().tvVersionName.setText("V3.2.0")
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // Every row gets the same 1000 ms tap lock.
        getViewBinding().relWeatherNotice.let {
            it.setOnClickListener(WeatherNoticeClickListener(it, 1000))
        }
        getViewBinding().relVersionCheck.let {
            it.setOnClickListener(ReportDoubleClickListener(it, 1000, this))
        }
        getViewBinding().relReportInfo.let {
            it.setOnClickListener(FeedbackDoubleClickListener(it, 1000, this))
        }
        getViewBinding().relContactUs.let {
            it.setOnClickListener(ContactUsClickListener(it, 1000, this))
        }
        getViewBinding().relAboutUs.let {
            it.setOnClickListener(AboutUsClickListener(it, 1000))
        }
        getViewBinding().relAdSet.let {
            it.setOnClickListener(AdSetClickListener(it, 1000))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    /**
     * Showing or hiding a fragment does not trigger onPause or onResume, so the page tracking is
     * mirrored here. The pageStarted checks stop a second start or end from being sent.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Visible
            refreshPageState()
            if (!pageStarted) {
                XMLogAgent.onPageStart(TrackerFactory.Companion.getSettingPageName())
                pageStarted = true
            }
        } else {
            // Hidden
            if (pageStarted) {
                XMLogAgent.onPageEnd(TrackerFactory.Companion.getSettingPageName())
                pageStarted = false
            }
        }
    }
    override fun onPause() {
        // The end event is sent before super.onPause, and only if a start was recorded.
        if (pageStarted) {
            XMLogAgent.onPageEnd(TrackerFactory.Companion.getSettingPageName())
            pageStarted = false
        }
        super.onPause()
    }

    override fun onResume() {
        // isVisible is false for a hidden fragment, so one that resumes while hidden sends no
        // start and sets no flag.
        if (isVisible) {
            XMLogAgent.onPageStart(TrackerFactory.Companion.getSettingPageName())
            pageStarted = true
        }
        super.onResume()
        refreshPageState()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentSettingBinding {
        // attachToParent is false, so the caller is left to add the inflated view to the
        // container.
        return FragmentSettingBinding.inflate(inflater, viewGroup, false)
    }

    private fun refreshPageState() {
    }

    /**
     * 可选的视图缓存，用于优化频繁的findViewById调用
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 从缓存中获取或查找视图
     */
    fun findCachedView(resId: Int): View? {
        // The cache is created on first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(resId) {
            // The return inside the lambda exits findCachedView with null and stores nothing. So a
            // view that is missing, or a root view that is null, is looked up again on the next
            // call.
            view?.findViewById<View>(resId) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy. Clearing the cache keeps them from
        // being returned after the view is recreated.
        clearViewCache()
    }

    companion object {
        /**
         * 提供类似Java的静态方法调用方式，用于获取ViewBinding
         */
        @JvmStatic
        fun getBinding(fragment: SettingFragment): FragmentSettingBinding {
            // This is a direct pass-through to getViewBinding and is used by observeViewModel.
            return fragment.getViewBinding()
        }
    }
}
