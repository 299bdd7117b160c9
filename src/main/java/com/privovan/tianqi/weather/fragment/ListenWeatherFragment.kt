/*
 * Hosts a vertical pager of weather-playback pages next to a vertical volume slider. setupViews
 * registers a receiver for system volume-change broadcasts, builds the pager with a single play
 * page when the list is empty, and wires up the slider; onDestroyView unregisters that receiver.
 * The slider, the receiver and the initial setup all pass through updateVolumeUi, which dims the
 * slider area, may start a bouncing low-volume guide, and reports the volume bracket the first
 * time it runs. Page selections are forwarded to a PageAdHelper, which is flagged before each
 * automatic advance.
 */
package com.privovan.tianqi.weather.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bytedance.sdk.dp.IDPWidget
import com.live.thirdlibrary.base.AacFragment
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.FragmentListenWeatherBinding
import com.privovan.tianqi.weather.widget.VerticalSeekBar
import com.privovan.tianqi.weather.widget.VerticalViewPager

import app.main.base.feature.device.audio.VolumeUtils
import app.date.util.PageAdHelper
import app.config.ImageResourceKeys
import app.util.reportUmengEventWithMap
import app.util.reportUmengEvent as reportEvent
import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils

import org.koin.android.ext.android.inject

class ListenWeatherFragment :
    AacFragment<BaseViewModel, FragmentListenWeatherBinding>(R.layout.fragment_listen_weather) {
    override val viewModel: BaseViewModel by inject()
    private val pages = ArrayList<Fragment>()
    private var maxVolume = 0
    private var volumeReceiver: VolumeChangeReceiver? = null
    private var wasPaused = false
    /**
     * Set on the first slide release so the volume-adjust event is reported once per fragment
     * instance; nothing shown resets it.
     */
    var userDragging = false
    @Volatile
    private var guideDisplayed = false
    @Volatile
    var isVisibleToUser = false
    var autoPlayEnabled = false
    /**
     * Latch for the one-time volume-level report in updateVolumeUi.
     */
    var statsReported = false
    private var isPlayerReady = false
    private var dpWidget: IDPWidget? = null


    /**
     * Created on first use, which is the first page selection or the first automatic advance.
     */
    private val playerController: PageAdHelper by lazy {
        PageAdHelper()
    }

    override fun setupViews() {
        binding.title.setTitle("", "#ffffff")
        binding.title.setTitleBgColor("#00ffffff")
        binding.title.setShowBack(true)
        // Read before any updateVolumeUi call, because every percentage below divides by it.
        maxVolume = VolumeUtils.getMaxVolume()
        volumeReceiver = VolumeChangeReceiver()
        ViewUtils.safeRun {
            val volumeFilter = IntentFilter().apply {
                addAction("android.media.VOLUME_CHANGED_ACTION")
            }
            activity?.registerReceiver(volumeReceiver, volumeFilter)
        }

        // Keeps a recreated view from adding a second play page, since pages lives longer than the
        // view; with only one page, goToPage never moves.
        if (pages.isEmpty()) {
            val frag = WeatherPlayFragment.newInstance()
            pages.add(frag)
        }


        binding.vpListen.apply {
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount() = pages.size

                override fun getItem(position: Int) = pages[position]

            }
            offscreenPageLimit = 2
        }
        setupPageListener()

        binding.verticalSeekbar.setThumbSize(
            ScreenUtils.dpToPx(20f),
            ScreenUtils.dpToPx(20f)
        )
        binding.verticalSeekbar.progress = VolumeUtils.getVolume()
        binding.verticalSeekbar.maxProgress = maxVolume
        binding.verticalSeekbar.selectColor = (Color.parseColor("#25A1FF"))
        binding.verticalSeekbar.unSelectColor = (Color.parseColor("#330A0A0A"))
        binding.verticalSeekbar.setmInnerProgressWidth(5)
        binding.verticalSeekbar.orientation = 0
        binding.verticalSeekbar.setOnSlideChangeListener(object :
            VerticalSeekBar.OnSlideChangeListener {
            override fun onSlideProgress(slideView: VerticalSeekBar?, progress: Int) {
                // Writes the slider value to the system, then reads the volume back so the thumb
                // settles on the level the system actually applied.
                VolumeUtils.setVolume(progress)
                binding.verticalSeekbar.progress = (VolumeUtils.getVolume())
                updateVolumeUi()
            }

            override fun onSlideStart(slideView: VerticalSeekBar?, progress: Int) {
            }

            override fun onSlideStop(slideView: VerticalSeekBar?, progress: Int) {
                VolumeUtils.setVolume(progress)
                binding.verticalSeekbar.progress = (VolumeUtils.getVolume())
                updateVolumeUi()
                if (!userDragging) {
                    userDragging = true
                    reportEvent(ImageResourceKeys.Holder.instance.volumeAdjustKey())

                }
            }

        })
        updateVolumeUi()
    }

    private fun setupPageListener() {
        binding.vpListen.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                playerController.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            /* no-op */
            }
        })

    }

    /**
     * Moves to the next page with a smooth scroll if there is one; on the last page, or when the
     * fragment is not attached, nothing happens.
     */
    fun autoAdvance() {
        if (isAdded) {
            val cur = binding.vpListen.currentItem
            goToPage(cur)
        }
    }


    private fun goToPage(current: Int) {
            if (current < pages.size - 1) {
                // Set before the page change so the helper already has the flag when
                // onPageSelected forwards the new position.
                playerController.pendingShow = true
                binding.vpListen.setCurrentItem(current + 1, true)
            }

    }


    private fun updateVolumeUi() {
        // For example, volume 10 of maxVolume 15 gives 0.67, so the area stays fully opaque; 11 of
        // 15 gives 0.73 and dims it to 0.3.
        val percent = VolumeUtils.getVolume().toFloat() / maxVolume
        if (percent < 0.7f) {
            binding.rlVoice.alpha = 1.0f
        } else {
            binding.rlVoice.alpha = 0.3f
        }

        // 音量改变时检测是否需要显示音量引导
        showVoiceGuide()

        // 当前音量档位只上报一次
        if (!statsReported) {
            statsReported = true
            // Each bracket is an upper bound: 0.2 reports 25, 0.6 reports 75, and anything from
            // 0.75 up reports 100.
            val percentage = when {
                percent < 0.25f -> 25
                percent < 0.5f -> 50
                percent < 0.75f -> 75
                else -> 100
            }
            reportUmengEventWithMap(
                ImageResourceKeys.Holder.instance.volumeLevelKey(),
                mutableMapOf("content" to percentage.toString())
            )
        }
    }

    inner class VolumeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "android.media.VOLUME_CHANGED_ACTION" -> {
                    // Re-applies the volume the system now reports, then syncs the slider and the
                    // UI, so hardware-key changes take the same path as slider moves.
                    VolumeUtils.setVolume(VolumeUtils.getVolume())
                    binding.verticalSeekbar.progress = (VolumeUtils.getVolume())
                    updateVolumeUi()
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListenWeatherBinding {
        return FragmentListenWeatherBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.safeRun {
            // Paired with the registration in setupViews, which runs each time the view is
            // created, so each view lifetime adds and removes one registration.
            activity?.unregisterReceiver(volumeReceiver)
        }

    }


    fun showVoiceGuide() {
        // 仅在可见状态下、引导未显示过时处理
        if (!isVisibleToUser) return

        if (guideDisplayed) return

        // 音量低于四分之一时才显示引导
        val volumePercent = VolumeUtils.getVolume().toFloat() / maxVolume
        // The guide appears only when the percentage is strictly under 0.25; with maxVolume 15,
        // volume 3 (0.2) shows it and volume 4 (0.27) does not.
        if (!(volumePercent < 0.25f)) return

        // Latched before the animation starts; the code here never hides the guide again once it
        // is visible.
        guideDisplayed = true
        binding.voiceGuide.apply {
            visibility = View.VISIBLE

            startBounceAnimation(
                target = this,
                startY = ScreenUtils.dpToPx(100f),
                repeat = true
            )
        }
    }

    /**
     * Drops target from startY pixels above its place and bounces it in; with repeat it keeps
     * doing so until the view goes.
     */
    private fun startBounceAnimation(target: View, startY: Int, repeat: Boolean) {
        ObjectAnimator.ofFloat(target, "translationY", -startY.toFloat(), 0f).apply {
            duration = 1200
            interpolator = BounceInterpolator()
            if (repeat) {
                // With INFINITE the bounce repeats until the animator is cancelled; no handle to
                // it is kept here.
                repeatCount = ValueAnimator.INFINITE
            }
            start()
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the hidden state on to each child play page that is attached, so the pages learn
        // when this container is shown or hidden; pages not yet added are skipped.
        pages.forEach {
            if (it.isAdded) {
                it.onHiddenChanged(hidden)
            }
        }

    }

}
