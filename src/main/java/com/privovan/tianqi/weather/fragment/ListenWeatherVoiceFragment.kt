/*
 * Fills the tab from AppViewModel.currentWeather and turns each weather into a speakable
 * broadcast, which the play button starts or stops through LocalSpeakManager under PAGE. The
 * playing flag is shared between the click handler and the speech callbacks: onStart sets it, and
 * the done, stop and error callbacks and stop() clear it, so each tap toggles according to what
 * the engine last reported. A receiver registered in setupViews and unregistered in onDestroyView
 * keeps the volume slider in step with the system, while drags on the slider write the volume
 * back. Hiding the tab or destroying its view stops the speech.
 */
package com.privovan.tianqi.weather.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import app.main.base.feature.device.audio.VolumeUtils
import app.speech.LocalSpeakManager
import app.speech.SpeechEvents
import app.ui.ext.safeGet
import app.ui.ext.setVisible
import app.ui.util.ViewUtils
import app.unlock.model.UnlockState
import app.util.getAppViewModel
import com.live.thirdlibrary.base.AacFragment
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.FragmentListenWeatherVoiceBinding
import com.privovan.tianqi.weather.listen.ListenViewModel
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listen tab: the current weather, the coming days, a play button that speaks the weather
 * broadcast (ListenViewModel.buildSpeechContent) and a media-volume slider.
 */
class ListenWeatherVoiceFragment :
    AacFragment<ListenViewModel, FragmentListenWeatherVoiceBinding>(R.layout.fragment_listen_weather_voice) {

    companion object {
        /** The page name the broadcast is spoken under, so leaving the tab stops only it. */
        const val PAGE = "ListenWeatherVoiceFragment"
        /**
         * System broadcast action for a stream volume change; volumeReceiver is registered for it
         * in setupViews.
         */
        private const val VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION"
    }

    override val viewModel: ListenViewModel by viewModel()

    /**
     * The broadcast built from the latest weather; null until weather arrives, and play() does
     * nothing while it is null.
     */
    private var speech: UnlockState? = null
    /**
     * True from the engine's onStart until a done, stop or error callback or stop(); a tap is only
     * counted as playing once the engine has started.
     */
    private var playing = false

    /** Keeps the slider on the system volume when it changes elsewhere, e.g. by the volume keys. */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver lives on the activity and can fire while this fragment has no view,
            // when binding cannot be used.
            if (intent?.action == VOLUME_CHANGED && view != null) {
                binding.horizontalSeekbar.progress = VolumeUtils.getVolume()
            }
        }
    }

    private val speechEvents = object : SpeechEvents {
        override fun onInit() {}

        // Playing is marked only here, when the engine really starts, not when play() is called.
        override fun onStart() {
            playing = true
            showPlaying(true)
        }

        // Done, stop and error all reset the flag and the button, so the next tap plays again.
        override fun onDone() = showStopped()

        override fun onStop() = showStopped()

        override fun onError() = showStopped()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListenWeatherVoiceBinding =
        FragmentListenWeatherVoiceBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Max is set before progress because a SeekBar clamps progress to its max.
        binding.horizontalSeekbar.max = VolumeUtils.getMaxVolume()
        binding.horizontalSeekbar.progress = VolumeUtils.getVolume()
        binding.horizontalSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code (the receiver, onStopTrackingTouch) is not written back
                // to the system volume, so only drags change it.
                if (fromUser) {
                    VolumeUtils.setVolume(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The slider shows the volume the system applied.
                binding.horizontalSeekbar.progress = VolumeUtils.getVolume()
            }
        })
        // Registered on the activity, so it must be unregistered in onDestroyView.
        ViewUtils.safeRun {
            activity?.registerReceiver(volumeReceiver, IntentFilter(VOLUME_CHANGED))
        }
        binding.ivVoicePlay.setOnClickListener {
            if (playing) stop() else play()
        }
    }

    override fun initObserver() {
        // Waits for the weather until the observer brings it.
        showWeather(null)
        getAppViewModel().currentWeather.observeValue(viewLifecycleOwner) { current ->
            showWeather(current)
        }
    }

    private fun showWeather(current: CurrentWeatherBean?) {
        val weather = current?.weather
        // The home page loads the weather; until it is there the tab waits.
        setVisible(binding.llLoading, weather == null)
        if (weather == null) return
        bindWeather(weather)
        // Rebuilt on every weather update; a broadcast already playing keeps its old text until it
        // is played again.
        speech = viewModel.buildSpeechContent(weather)
    }

    private fun bindWeather(weather: WeatherBean) {
        // Index 1 is taken as today, matching the drop(1) below that starts the daily list at
        // today.
        val today = weather.ybds.safeGet(1)
        with(binding) {
            tvCityName.text = weather.regionname
            setVisible(ivLocationTag, weather.isLocation)
            tvWeatherTemp.text = "${weather.tc}°"
            ivWeatherIcon.setImageResource(WeatherResources.getWeatherBigIconRes(weather.wtid))
            tvWeatherStateWind.text = "${weather.wt} ${weather.wdir}${weather.ws}"
            tvTempMaxMin.text = "${today.tcn}~${today.tcd}°"
            // An empty aqi or "0" hides both the leaf and the label; e.g. aqi "0" means no air
            // data.
            val hasAir = weather.aqi.isNotEmpty() && weather.aqi != "0"
            setVisible(ivLeaf, hasAir)
            setVisible(tvAir, hasAir)
            if (hasAir) {
                ivLeaf.setImageResource(WeatherResources.getLeafIconRes(weather.aqiLevel))
                tvAir.text = "${WeatherResources.getAirQualityLabel(weather.aqiLevel)} ${weather.aqi}"
            }
            val publish = DateUtils2.parseToMillis(weather.homeDetail?.fct)
            // A non-positive parse result leaves the publish text empty instead of showing a bogus
            // time.
            tvWeatherPublish.text = if (publish > 0) "${DateUtils2.formatTime(publish, "HH:mm")} 发布" else ""
            // From today on.
            fifDayWeather.setData(weather.ybds.drop(1))
        }
    }

    private fun play() {
        // Before any weather there is nothing to speak.
        val text = speech?.text ?: return
        // The broadcast is SSML, which the cloud voice of LocalSpeakManager's default engine does
        // not take, so it goes to the system engine.
        LocalSpeakManager.speak(
            text, LocalSpeakManager.TYPE_IMMEDIATE, PAGE, speechEvents, LocalSpeakManager.ENGINE_SYSTEM
        )
    }

    private fun stop() {
        // State is reset here directly, without waiting for the engine's onStop callback.
        playing = false
        LocalSpeakManager.stopByPage(PAGE)
        showStopped()
    }

    private fun showPlaying(on: Boolean) {
        // Callbacks can arrive after the view is gone, e.g. stop() runs from onDestroyView.
        if (view == null) return
        binding.ivVoicePlay.isSelected = on
        // INVISIBLE keeps the waves' space, so the play button does not shift when they hide.
        val waves = if (on) View.VISIBLE else View.INVISIBLE
        binding.ivVoiceLeft.visibility = waves
        binding.ivVoiceRight.visibility = waves
    }

    private fun showStopped() {
        playing = false
        showPlaying(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Another tab was chosen.
        if (hidden) stop()
    }

    override fun onDestroyView() {
        // Stopped before super so the speech does not outlive the view and the button state is
        // reset while binding still exists.
        stop()
        ViewUtils.safeRun {
            activity?.unregisterReceiver(volumeReceiver)
        }
        super.onDestroyView()
    }
}
