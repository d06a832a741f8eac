package com.selrevel.framework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every few seconds once startAutoScroll is called,
 * wrapping from the last page to the first. It pauses while touched and while detached.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds between page turns, and also the wait after startAutoScroll, a touch release or
     * reattaching.
     */
    public static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll = false;
    /**
     * Reposts itself after every run, so once posted it keeps going until removeCallbacks takes it
     * out, even when there is nothing to page.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With 4 pages and the current page 3, (3 + 1) % 4 gives 0, so it wraps to the first
            // page. With 0 or 1 page nothing moves, but the task still reposts.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps at most one pending task, so calling startAutoScroll twice does not
        // make pages turn twice as often.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The pending turn is cancelled on ACTION_DOWN so the page does not move under the
                // finger.
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                // Each release or cancel restarts a full INTERVAL wait from that moment.
                handler.postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // autoScroll is never reset, so once started, every reattach resumes the paging.
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler runs on the main looper, so a pending task would otherwise keep firing and
        // keep this view referenced after it leaves the window.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
