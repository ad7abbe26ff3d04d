/*
 * Replaces ViewPager's internal scroller with one that has a fixed 250 ms duration, and drives
 * page changes from a main-thread handler that reschedules itself. Each message advances one page
 * and posts the next message after the interval plus the scroll time. The loop runs once message 0
 * is sent to autoHandler and stops when the view leaves the window.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.Views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval while message 0 is pending on autoHandler.
 */
public class S_AutoScrollViewPager extends ViewPager {

    public final Scroller scroller;
    /**
     * The interval between pages, set by setInterval; speed and scrollDistance scale only the
     * scroll-time part of the delay.
     */
    public long baseDelay = 1000L;
    public double speed = 1.0;
    public double scrollDistance = 1.0;
    public boolean cycle;

    /** Message 0: next page (back to the first one at the end when cycle is on), then again after the delay. */
    public final Handler autoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(0, true);
                }
            }
            // With the defaults the delay is 1000 + 250 / 1.0 * 1.0 = 1250 ms. The message is
            // rescheduled even at the last page without cycle, or with no adapter, so the loop
            // keeps polling.
            sendEmptyMessageDelayed(0, (long) (baseDelay + scroller.getDuration() / speed * scrollDistance));
        }
    };

    public S_AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public S_AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FixedDurationScroller(context, 250);
        try {
            // ViewPager keeps its scroller in the private mScroller field. Swapping it makes every
            // page change last 250 ms, and a reflection failure makes construction throw.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setInterval(long interval) {
        baseDelay = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step before detaching, so the handler stops moving a view that is
        // off screen.
        autoHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /** Scroller that takes the same time for every page change, so getDuration() is known up front. */
    public static class FixedDurationScroller extends Scroller {
        private final int duration;

        public FixedDurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
            // A zero-length scroll that is finished at once, so getDuration() already returns
            // duration before any page change.
            startScroll(0, 0, 0, 0, duration);
            forceFinished(true);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
            // The requested duration is replaced by the fixed one.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
