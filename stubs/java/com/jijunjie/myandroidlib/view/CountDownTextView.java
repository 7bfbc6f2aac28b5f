/*
 * Stand-in replacement for com.jijunjie.myandroidlib.view.CountDownTextView,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts down to zero, showing minutes:seconds:hundredths. Ticks run on the UI thread
 * (View.postDelayed) and pause while the view is off the window.
 */
public class CountDownTextView extends TextView {

    private static final long INTERVAL = 10;

    private boolean running;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.elapsedRealtime();
            showTime(remain);
            if (remain > 0) {
                postDelayed(this, INTERVAL);
            } else {
                running = false;
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts counting down from ms; a time already past just shows zero. */
    public void setCountDown(long ms) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + ms;
        running = ms > 0;
        showTime(ms);
        if (running) {
            postDelayed(tick, INTERVAL);
        }
    }

    /** Re-syncs the remaining time (and the text) of a running countdown. */
    public void setCurrentMillions(long ms) {
        if (!running) {
            setCountDown(ms);
            return;
        }
        endTime = SystemClock.elapsedRealtime() + ms;
        showTime(ms);
    }

    public void stopCountDown() {
        cancelTimer();
    }

    public void cancelTimer() {
        removeCallbacks(tick);
        running = false;
    }

    private void showTime(long ms) {
        if (ms < 0) ms = 0;
        long minutes = ms / 60000;
        long seconds = ms / 1000 % 60;
        long hundredths = ms / 10 % 100;
        setText(String.format(Locale.US, "%02d:%02d:%02d", minutes, seconds, hundredths));
    }
}
