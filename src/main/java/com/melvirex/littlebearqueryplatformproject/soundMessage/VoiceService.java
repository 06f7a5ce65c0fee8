/*
 * Keeps the floating call window on screen while started: a timer checks every 500 ms whether
 * MyWindowManager is showing it and, if not, posts a show to a main-thread handler. onDestroy sets
 * stopped, cancels the timer, drops queued posts and hides the window.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceService extends Service
{

    private Timer refreshTimer;
    private Handler handler = new Handler();
    /**
     * Checked by each posted show, so one already queued when the service stops does nothing.
     */
    private volatile boolean stopped;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Repeated start commands reuse the first timer instead of adding another.
        if (refreshTimer == null)
        {//用定时器回调内容是一个TimerTask
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        // Without this the timer would keep showing the window after the service stops.
        stopped = true;
        refreshTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        MyWindowManager.hide(getApplicationContext());
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes this a start-only service that cannot be bound.
        return null;
    }

    class RefreshTask extends TimerTask
    {
        @Override
        public void run()
        {

            // The check runs on the timer thread; the show itself runs through the handler.
            if (!MyWindowManager.isShowing())
            {//标志悬浮窗的图标是否在显示中
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!stopped)
                        {
                            MyWindowManager.show(getApplicationContext());
                        }
                    }
                });
            } else if (MyWindowManager.isShowing())
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                });
            }
        }

    }

}
