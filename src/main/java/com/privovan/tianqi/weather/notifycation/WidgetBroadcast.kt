/*
 * Handles broadcasts whose "from" extra marks them as coming from a notification or a widget.
 * Every received intent first collapses the status bar panel, and then the intent's action decides
 * what happens next. A refresh action updates widgets. The speak and fif_weather actions report an
 * event and then open their screen. They go through SplashActivity when AppLifecycleTracker
 * reports a pending splash, and straight through an ARouter route otherwise. Any other action,
 * including a null one, opens the main route.
 */
package com.privovan.tianqi.weather.notifycation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.date.util.AppLifecycleTracker
import app.util.reportUmengEvent as reportEvent
import app.config.ReportKeys
import app.weather.widget.update.WidgetUpdater
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.support.AppContextHolder
import com.privovan.tianqi.weather.activity.SplashActivity

class WidgetBroadcast: BroadcastReceiver() {

    companion object{
        const val collapseAction = "collapse"
        const val refreshAction = "refresh"
        const val actionExtra = "action"
        const val notificationId = 8888
        const val speakAction = "speak"
        const val statusBarService = "statusbar"
        const val collapsePanelsAction = "collapsePanels"
        const val fifWeatherAction = "fif_weather"
        /**
         * 1000 × 60 × 8 = 480,000 ms (eight minutes), and 1000 × 60 × 30 = 1,800,000 ms (thirty
         * minutes); both are vars, so they can be reassigned at runtime.
         */
        var shortInterval = 1000L * 60 * 8
        var longInterval = 1000L * 60 * 30


    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent ends the call before the status bar collapses.
        intent ?: return
        val action = intent.action
        // The collapse runs for every action, before any dispatch, and is skipped only when the
        // context is null.
        context?.let { collapseStatusBar(it) }

        if (action == refreshAction){
            WidgetUpdater.getInstance().update(AppContextHolder.context)
        }else if (action == speakAction){
            try {
                // Only "notify" and "widget" report an event; any other value skips reporting but
                // still opens the screen.
                if (intent.getStringExtra("from")=="notify"){
                    reportEvent(ReportKeys.Events.SpeakNotifyEvent)

                }else if (intent.getStringExtra("from")=="widget"){
                    reportEvent(ReportKeys.Events.SpeakWidgetEvent)

                }

                // The incoming intent is reused, retargeted to SplashActivity with "from"
                // overwritten, so its other extras carry over; NEW_TASK is needed because a
                // receiver's context is not an activity.
                if (AppLifecycleTracker.isPendingSplash()) {
                    val appContext = AppContextHolder
                    intent.setClass(appContext.context, SplashActivity::class.java)
                    intent.putExtra("from", "speak")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    appContext.context.startActivity(intent)
                }else{
                    ARouter.getInstance().build("/main/ListenWeatherActivity").withInt("from_where", 2).withFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        .withString("from", "speak").navigation()
                }
            }catch (e:Exception){
                // A failed report or launch is printed and swallowed, so onReceive still returns
                // normally.
                e.printStackTrace()
            }

        }else if (action == fifWeatherAction){

            // This branch has no try/catch, so a reporting or launch exception leaves onReceive.
            if (intent.getStringExtra("from")=="notify"){
                reportEvent(ReportKeys.Events.FifWeatherEvent)
            }

            if (AppLifecycleTracker.isPendingSplash()) {
                val appContext = AppContextHolder
                intent.setClass(appContext.context, SplashActivity::class.java)
                intent.putExtra("from", "fif_weather")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                appContext.context.startActivity(intent)
            }else{
                ARouter.getInstance().build("/main/FitWeatherActivity").withInt("position", 1).withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    .withString("from", "fif_weather").navigation()
            }
        }
        else{
            // The collapse and collapsePanels constants also land here, and this route sets no
            // task flags.
            ARouter.getInstance().build("/main/MainActivity").withString("from","refresh").navigation()
        }
    }


    // Closes the notification shade by calling the status bar service's collapse method through reflection
    fun collapseStatusBar(context: Context) {
        try {
            val statusbarService = context.getSystemService(statusBarService)
            // SDK 16 and below look up "collapse"; newer versions look up "collapsePanels".
            val method = if (Build.VERSION.SDK_INT<=16){
                statusbarService.javaClass.getMethod("collapse")
            }else{
                statusbarService.javaClass.getMethod("collapsePanels")
            }
            // Any reflection failure, such as a missing method or a denied call, is caught, and
            // the receiver carries on.
            method.invoke(statusbarService)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
