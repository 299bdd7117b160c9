/*
 * Turns screen, unlock, time-tick and package broadcasts, plus the unlock signal sent by
 * ScreenStateMonitor, into a single widget refresh, throttled so one receiver instance refreshes
 * at most once per ten minutes.
 */
package app.main.base.feature.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.speech.Logger2;
import app.weather.widget.update.WidgetUpdater;

public class ScreenStateReceiver extends BroadcastReceiver {
    public static final String ACTION_USER_PRESENT="com.example.forecast.wallpaper.USER_PRESENT";

    private long lastRefresh=0;
    private void refreshIfDue()
    {
        //10分钟内不刷新
        if(System.currentTimeMillis()-lastRefresh<10*60*1000)
        {
            return;
        }
        lastRefresh=System.currentTimeMillis();
        WidgetUpdater.instance.getUpdater().refresh(true);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(context==null)
            return;
        if(intent==null)
            return;
        Logger2.instance.debug("ScreenStatusReceiver", "收到广播：" + intent.getAction());
        String action=intent.getAction();
        // Actions not listed fall through the switch and do nothing.
        switch (action)
        {
            case "android.intent.action.SCREEN_ON":
            case "android.intent.action.USER_PRESENT":
            case ACTION_USER_PRESENT:
            case "android.intent.action.TIME_TICK":
            case "android.intent.action.PACKAGE_CHANGED":
            case "android.intent.action.PACKAGE_REMOVED":
            case "android.intent.action.PACKAGE_ADDED":
            case "android.intent.action.SCREEN_OFF":
            {
                refreshIfDue();
            }
            break;
        }
    }
}
