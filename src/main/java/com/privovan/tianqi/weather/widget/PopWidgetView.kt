/*
 * Shows a swipeable carousel of three desktop-widget previews, with an add button that launches
 * the flow for the preview currently on screen. init only fills the list; the banner adapter,
 * indicator, page listener and button handler are set up by bind, so bind must run before the view
 * does anything. Each page change updates currentPosition and the caption above the banner. The
 * add button reads currentPosition to pick a widget type, resolves it to a class through
 * WidgetRouter, and passes that class with the caller's source tag to WidgetLauncher.
 * releaseBanner tears the banner down.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ext.orEmptyList
import app.ui.support.AppContextHolder
import app.config.ImageResourceKeys
import app.speech.Logger2
import app.util.reportClick
import app.weather.widget.update.WidgetLauncher
import app.weather.widget.update.WidgetRouter
import app.ui.support.ScreenUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutPopDesktopWidgetBinding
import com.privovan.tianqi.weather.net.bean.WeatherWidgetBean

class PopWidgetView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * List order matters: an item's index is its banner page position and the caption index used
     * by setTopTipsText.
     */
    private var widgetList : MutableList<WeatherWidgetBean> = mutableListOf()

    /**
     * Only onPageSelected changes this. It stays 0 until a page is selected, so tapping add before
     * any swipe picks the "4x3" item.
     */
    private var currentPosition = 0

    private var clickListener : WidgetClickListener? = null

    /**
     * This is the caller's source tag, passed to WidgetLauncher and to reportClick. A null
     * argument to bind keeps the previous value.
     */
    private var from = ""

    private val binding: LayoutPopDesktopWidgetBinding =
        LayoutPopDesktopWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        widgetList.add(
            WeatherWidgetBean("4x3",
                R.mipmap.img_pop_widget_guide_43,
                4
            )
        )
        widgetList.add(
            WeatherWidgetBean("4x2",
                R.mipmap.img_pop_widget_guide_42,
               3
            )
        )
        widgetList.add(
            WeatherWidgetBean("4x1",
                R.mipmap.img_pop_widget_guide_41,
               2
            )
        )
    }

    /**
     * The listener is replaced on every call, even with null. The from tag is replaced only when
     * non-null.
     */
    fun bind(from: String?, listener: WidgetClickListener? = null) {
        if (from != null) {
            this.from = from
        }
        clickListener = listener
        binding.btBanner.setIndicator(binding.circleIndicator, false)
        binding.btBanner.setAdapter(object : BannerImageAdapter<WeatherWidgetBean>(widgetList) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: WeatherWidgetBean?,
                position: Int,
                size: Int
            ) {
                // A null data or holder leaves the page without an image.
                data?.let { item ->
                    holder?.imageView?.setImageResource(item.resId)
                }
            }

            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
                // parent!! throws NullPointerException if the banner ever supplies a null parent.
                val imageView = ImageView(parent!!.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // FIT_XY stretches each preview to fill the page, ignoring its aspect ratio.
                    scaleType = ImageView.ScaleType.FIT_XY
                }
                return BannerImageHolder(imageView)
            }
        })
        binding.btBanner.setIndicatorNormalColor(Color.parseColor("#66EDEDED"))
        binding.btBanner.setIndicatorSelectedColor(Color.parseColor("#0081FB"))
        // The normal and selected indicator widths are both 6dp, converted with the application
        // context rather than this view's.
        binding.btBanner.setIndicatorWidth(ScreenUtils.dp2px(AppContextHolder.context, 6f),ScreenUtils.dp2px(AppContextHolder.context, 6f))
        binding.btBanner.addOnPageChangeListener(object : OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                Logger2.instance.v("widget","""currentposition: $position""")
                // Example: swiping to position 1 sets currentPosition to 1 and shows the second
                // caption. Positions outside 0..2 leave the caption unchanged.
                setTopTipsText(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.tvWidgetAdd.setOnClickListener {
            // Falls back to an empty bean when the current position is out of range
            val widget = if (widgetList.orEmptyList().isNotEmpty() && widgetList.orEmptyList().size - 1 >= currentPosition) widgetList[currentPosition]
                else WeatherWidgetBean::class.java.newInstance()
            // The launch and the report happen only when the router returns a class for the type.
            // Otherwise the tap launches nothing.
            WidgetRouter.getWidgetClass(widget.widgetType)?.let { clazz ->
                WidgetLauncher.launch(context, clazz, this.from)
                reportClick(this.from, ImageResourceKeys.ReportKeys.widgetAddKey())
            }

            // The callback fires on every tap, whether or not a widget was launched.
            clickListener?.onClick()
        }
    }

    fun releaseBanner() {
        // Any exception from destroy is swallowed, so the caller is never interrupted by it.
        try {
            binding.btBanner.destroy()
        } catch (_: Exception) {
        }
    }

    private fun setTopTipsText(position: Int) {
        when (position) {
            // Captions follow widgetList order: index 0 is the 4x3 preview, 1 is 4x2 and 2 is 4x1.
            0 -> binding?.tvPopTopTips?.text = "拿起手机随时看天气，方便快捷"
            1 -> binding?.tvPopTopTips?.text = "大字时钟和天气，清晰实用"
            2 -> binding?.tvPopTopTips?.text = "需防寒或保暖，一眼便知"
        }
    }



    /**
     * Receives one onClick after each add-button tap.
     */
    interface WidgetClickListener {
        fun onClick()
    }
}
