/*
 * Singleton that reads keyguard and screen state from system services and, while polling,
 * broadcasts ScreenStateReceiver.ACTION_USER_PRESENT when the device goes from locked to unlocked.
 * start() must run first: it seeds the lock baseline and then tries to begin polling, which is
 * skipped if the lock query failed or TimeWindowChecker reports neither window. Polling runs on
 * the Timer's own thread and updates lockState there, and stopPolling() cancels it. The broadcast
 * is what ScreenStateReceiver turns into a widget refresh.
 */
package app.main.base.feature.screen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.PowerManager;

import app.ui.support.AppContextHolder;
import app.ui.support.TimeWindowChecker;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenStateMonitor {
    /**
     * Lock and screen codes overlap (0 and 1 each carry two meanings), so a value only makes sense
     * together with the query that produced it; -1 marks a failed query.
     */
    public static final int STATE_UNKNOWN =-1;
    public static final int STATE_LOCKED=1;
    public static final int STATE_UNLOCKED=0;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    private static ScreenStateMonitor instance;

    private int screenOn=-1;
    private int lastScreenOn=-1;
    /**
     * Written by start() on the caller's thread and then by the timer thread on every tick.
     */
    private int lockState;
    private int lastLockState;

    private final Timer timer;
    private TimerTask task;
    private ScreenStateMonitor()
    {
        timer=new Timer();
    }
    /**
     * Built lazily on first call; the lock is taken only while the instance is still null, and the
     * inner check stops two racing threads from each creating one.
     */
    public static ScreenStateMonitor getInstance()
    {
        if(instance==null)
        {
            synchronized (ScreenStateMonitor.class)
            {
                if(instance==null)
                {
                    instance=new ScreenStateMonitor();
                }
            }
        }
        return instance;
    }

    private void broadcast(String action)
    {
        try {
            Intent i= new Intent();
            i.setAction(action);
            AppContextHolder.instance.getContext().getApplicationContext().sendBroadcast(i);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    private void startPolling()
    {
        // A failed first lock query leaves polling off; the time window is checked only here, not
        // on each tick.
        if(lockState==-1)
            return;
        if(!TimeWindowChecker.isInWindow() && !TimeWindowChecker.isInExtendedWindow())
            return;
        if(task==null)
        {
            task =new TimerTask() {
                @Override
                public void run() {
                    // e.g. previous 1 (locked) and new 0 (unlocked) sends the broadcast; 1 to 1, 0
                    // to 0 or -1 to 0 sends nothing.
                    lastLockState =queryLockState();
                    // 从锁屏变为解锁时发出广播
                    if(lockState==1 && lastLockState ==0)
                    {
                        ScreenStateMonitor.this.broadcast(ScreenStateReceiver.ACTION_USER_PRESENT);
                    }
                    lockState= lastLockState;
                }
            };
            // First run is immediate, then every 1000 ms on the Timer's single thread. A task
            // already polling is left scheduled.
            timer.schedule(task,0,1000);
        }
    }
    public void stopPolling()
    {
        if(task!=null)
        {
            task.cancel();
            // A cancelled TimerTask cannot be scheduled again, so the field is cleared and the
            // next startPolling builds a new task on the same Timer.
            task =null;
        }
    }
    public void start()
    {
        // Seeds the baseline before polling so the first tick compares against the real lock
        // state, not the field's default 0.
        lockState= queryLockState();
        screenOn=queryScreenOn();
        startPolling();
    }
    public int queryLockState()
    {
        try {
            KeyguardManager keyguardManager=(KeyguardManager) AppContextHolder.instance.getContext().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                return STATE_LOCKED;
            } else {
                return STATE_UNLOCKED;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return STATE_UNKNOWN;
        }
    }
    public int queryScreenOn() {
        try {
            PowerManager pm = (PowerManager) AppContextHolder.instance.getContext().getApplicationContext().getSystemService(Context.POWER_SERVICE);
            boolean screenOn = pm.isScreenOn();
            if(screenOn)
                return STATE_ON;
            else
                return STATE_OFF;
        } catch (Exception e) {
            e.printStackTrace();
            return STATE_UNKNOWN;
        }
    }
    public boolean isPortrait(Context context)
    {
        // A null context, landscape or undefined orientation, or any exception all give false.
        if(context==null)
            return false;
        try {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
