package com.privovan.tianqi.weather.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import app.speech.LocalSpeakManager
import app.speech.SpeechEvents
import app.ui.ext.safeGet
import app.ui.ext.setVisible
import app.unlock.model.UnlockState
import app.util.getAppViewModel
import com.live.thirdlibrary.base.AacFragment
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.FragmentWeatherPlayBinding
import com.privovan.tianqi.weather.listen.ListenViewModel
import com.privovan.tianqi.weather.listen.SpeakTextAdapter
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listen page's one page: the current weather and its broadcast. It speaks the broadcast
 * (ListenViewModel.buildSpeechContent) once the page is shown and the weather is there, shows its
 * lines as captions while it plays, and toggles it with the play button.
 */
class WeatherPlayFragment :
    AacFragment<ListenViewModel, FragmentWeatherPlayBinding>(R.layout.fragment_weather_play) {

    companion object {
        /** The page name the broadcast is spoken under, so leaving the page stops only it. */
        const val PAGE = "WeatherPlayFragment"

        /** Time between two caption lines while the broadcast plays. */
        private const val CAPTION_INTERVAL = 1500L

        fun newInstance() = WeatherPlayFragment()
    }

    override val viewModel: ListenViewModel by viewModel()

    private val captions by lazy { SpeakTextAdapter(requireContext()) }
    private var speech: UnlockState? = null
    private var playing = false
    private var shown = false
    private var played = false
    private var captionIndex = 0

    private val nextCaption = object : Runnable {
        override fun run() {
            val lines = speech?.labels ?: return
            if (!playing || captionIndex >= lines.size) return
            captions.addText(lines[captionIndex++])
            binding.recycleviewSpeak.postDelayed(this, CAPTION_INTERVAL)
        }
    }

    private val speechEvents = object : SpeechEvents {
        override fun onInit() {}

        override fun onStart() {
            if (!isAdded || view == null) return
            playing = true
            binding.ivPause.isSelected = true
            binding.tvPlayerDesc.setText(R.string.listen_speaking)
            captions.clearTexts()
            captionIndex = 0
            binding.recycleviewSpeak.removeCallbacks(nextCaption)
            nextCaption.run()
        }

        override fun onDone() {
            val finished = playing
            showStopped()
            // A broadcast that played to its end moves the listen page on.
            if (finished) {
                (parentFragment as? ListenWeatherFragment)?.autoAdvance()
            }
        }

        override fun onStop() = showStopped()

        override fun onError() = showStopped()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWeatherPlayBinding =
        FragmentWeatherPlayBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.recycleviewSpeak.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleviewSpeak.adapter = captions
        binding.ivPause.setOnClickListener {
            if (playing) stop() else play()
        }
        binding.tvRetry.setOnClickListener {
            setVisible(binding.llLoadError, false)
            setVisible(binding.llLoading, true)
            getAppViewModel().refresh()
        }
    }

    override fun initObserver() {
        // Waits for the weather until the observer brings it.
        showWeather(null)
        getAppViewModel().currentWeather.observeValue(viewLifecycleOwner) { current ->
            showWeather(current)
        }
    }

    override fun lazyLoad() {
        shown = true
        playIfReady()
    }

    override fun onResumed() {
        shown = true
        playIfReady()
    }

    override fun onHide() {
        shown = false
    }

    private fun showWeather(current: CurrentWeatherBean?) {
        val weather = current?.weather
        if (weather == null) {
            // The home page loads the weather; until it is there the page waits.
            setVisible(binding.llLoading, true)
            setVisible(binding.rlContentLayout, false)
            return
        }
        setVisible(binding.llLoading, false)
        setVisible(binding.llLoadError, false)
        setVisible(binding.rlContentLayout, true)
        bindWeather(weather)
        val built = viewModel.buildSpeechContent(weather)
        // New weather text is spoken afresh the next time the page plays.
        if (built.text != speech?.text) {
            speech = built
            played = false
        }
        playIfReady()
    }

    private fun bindWeather(weather: WeatherBean) {
        val today = weather.ybds.safeGet(1)
        with(binding) {
            position.text = weather.regionname
            val publish = DateUtils2.parseToMillis(weather.homeDetail?.fct)
            tvPublishTime.text = if (publish > 0) "${DateUtils2.formatTime(publish, "HH:mm")} 发布" else ""
            temp.text = "${weather.tc}°"
            ivWeatherIcon.setImageResource(WeatherResources.getWeatherBigIconRes(weather.wtid))
            ivBg.setImageResource(WeatherResources.getVoiceIconRes(weather.wtid))
            tvWeather.text = weather.wt
            tvWind.text = "${weather.wdir} ${weather.ws}"
            ivWeatherIcon2.setImageResource(WeatherResources.getWeatherLightIconRes(today.wtdid))
            temp2.text = "${today.tcn}~${today.tcd}°"
            val hasAir = weather.aqi.isNotEmpty() && weather.aqi != "0"
            setVisible(llAir, hasAir)
            if (hasAir) {
                ivLeaf.setImageResource(WeatherResources.getLeafIconRes(weather.aqiLevel))
                tvAir.text = "${WeatherResources.getAirQualityLabel(weather.aqiLevel)} ${weather.aqi}"
            }
        }
    }

    private fun playIfReady() {
        if (shown && !played && !playing && speech != null && isResumed) {
            play()
        }
    }

    private fun play() {
        val text = speech?.text ?: return
        played = true
        binding.tvPlayerDesc.text = ""
        // The broadcast is SSML, which the cloud voice of LocalSpeakManager's default engine does
        // not take, so it goes to the system engine.
        LocalSpeakManager.speak(
            text, LocalSpeakManager.TYPE_IMMEDIATE, PAGE, speechEvents, LocalSpeakManager.ENGINE_SYSTEM
        )
    }

    /** Stops the broadcast by hand, which does not count as played to its end. */
    private fun stop() {
        playing = false
        LocalSpeakManager.stopByPage(PAGE)
        showStopped()
    }

    private fun showStopped() {
        playing = false
        if (!isAdded || view == null) return
        binding.recycleviewSpeak.removeCallbacks(nextCaption)
        binding.ivPause.isSelected = false
        binding.tvPlayerDesc.setText(R.string.listen_paused)
    }

    override fun onDestroyView() {
        stop()
        super.onDestroyView()
    }
}
