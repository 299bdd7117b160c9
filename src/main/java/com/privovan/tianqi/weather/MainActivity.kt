/*
 * The main screen builds its bottom bar from the view model's tabs and keeps one fragment per tab,
 * shown or hidden by index, with current holding the selected index. A tab is chosen by a tap on
 * its bar view, by the app-wide intent LiveData, or by a "from" extra on a new intent. Once the
 * screen is ready, it observes the server control settings to decide on an update offer, asks for
 * widgets and may show the widget guide. It also speaks the shown city's weather under the page
 * key "home", posting a StopSpeakEvent for the spoken slot when speech ends, stops or fails.
 */
package com.privovan.tianqi.weather

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.date.util.PermissionManager
import app.speech.LocalSpeakManager
import app.ui.dialog.GuideDialogCreator
import app.speech.SpeechEvents
import app.util.getAppViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.thirdlibrary.base.AacActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityMainBinding
import com.privovan.tianqi.weather.bean.StopSpeakEvent
import com.privovan.tianqi.weather.model.MainViewModel
import com.privovan.tianqi.weather.model.WeatherViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import tab.BottomTabItem

/**
 * The main screen: the tab pages above the bottom tab bar (the tabs TabRegistry loads). A tap on
 * a tab shows its page, each page kept once made. The app's own requests to show a city or the
 * weather tab arrive through AppViewModel.intentLiveData.
 */
@Route(path = "/main/MainActivity")
class MainActivity : AacActivity<MainViewModel>() {

    private lateinit var binding: ActivityMainBinding

    private val model: MainViewModel by viewModel()

    private val weatherModel: WeatherViewModel by viewModel()

    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the equal-index check in selectTab.
     */
    private var current = -1

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): MainViewModel = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bar = binding.bottomRoot.root
        // A tab whose onCreateView returns null gets no bar view, but it keeps its index, so
        // indices still match model.fragments.
        model.tabs.forEachIndexed { index, tab ->
            tab.onCreateView(bar)?.let { view ->
                bar.addView(view, android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                view.setOnClickListener { selectTab(index) }
            }
        }
        selectTab(0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // With the default true, a bundle that lacks the key also switches to the weather tab;
        // only an explicit false leaves the tab alone.
        getAppViewModel().intentLiveData.observe(this) { bundle ->
            if (bundle.getBoolean("isToWeatherTab", true)) selectTab(0)
        }
    }

    override fun onViewReady() {
        // The update offer follows the server's control settings, once they arrive.
        getAppViewModel().control.observe(this) { control ->
            model.checkAppUpdate(this, control?.android_software_update?.firstOrNull())
        }
        // The observer is registered first, so the control result reaches it when it loads.
        getAppViewModel().loadControl()
        model.requestWidgets(this)
        if (model.canShowWidgetGuide(this)) GuideDialogCreator().createGuideDialog(this)?.show()
    }

    override fun onNewIntent(data: Intent?) {
        super.onNewIntent(data)
        // A null intent or any other "from" value does nothing.
        when (data?.getStringExtra("from")) {
            "refresh" -> getAppViewModel().refresh()
            "main" -> selectTab(0)
        }
    }

    /** Shows tab index's page, making it the first time. */
    fun selectTab(index: Int) {
        val tabs = model.tabs
        // An out-of-range index or the current tab makes no transaction, so repeated taps do not
        // commit again.
        if (index !in tabs.indices || index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        model.fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                // The first visit adds the fragment, tagged with its tab's command; later visits
                // only show it, so each page keeps its state between switches.
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fragmentContainer, fragment, tabs[i].command)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // Allowing state loss lets a selection that arrives from an observer after the state was
        // saved commit without throwing.
        transaction.commitAllowingStateLoss()
        tabs.forEachIndexed { i, tab -> tab.updateSelected(i == index) }
        current = index
    }

    /**
     * Null while no tab has been selected, since getOrNull(-1) gives null.
     */
    fun currentFragment(): Fragment? = model.fragments.getOrNull(current)

    fun currentTab(): BottomTabItem? = model.tabs.getOrNull(current)

    /** Speaks today's (or tomorrow's) weather of the shown city; the home page's speak button stops when done. */
    fun speakWeather(today: Boolean = true) {
        // With no weather loaded, nothing is spoken and no StopSpeakEvent is posted.
        val bean = getAppViewModel().currentWeather.value?.weather ?: return
        val text = weatherModel.buildBroadcastContent(bean, today).text
        // Ends only its own slot's animation (1 today, 2 tomorrow): the other may have taken over.
        val slot = if (today) 1 else 2
        LocalSpeakManager.speakDefault(text, LocalSpeakManager.TYPE_IMMEDIATE, SPEAK_PAGE, object : SpeechEvents {
            override fun onInit() {}
            override fun onStart() {}
            override fun onDone() = EventBus.getDefault().post(StopSpeakEvent(slot))
            override fun onStop() = EventBus.getDefault().post(StopSpeakEvent(slot))
            override fun onError() = EventBus.getDefault().post(StopSpeakEvent(slot))
        })
    }

    fun stopSpeak() {
        LocalSpeakManager.stopByPage(SPEAK_PAGE)
    }

    override fun onDestroy() {
        stopSpeak()
        super.onDestroy()
    }

    companion object {
        /**
         * The page key groups this screen's speech, so stopByPage ends only what was started here.
         */
        private const val SPEAK_PAGE = "home"
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The shared PermissionManager sees each permission result after the default handling.
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
