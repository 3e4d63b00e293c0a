/*
 * Keeps the latest vertical offset and passes it on with firstScroll and dragging flags. The touch
 * handlers set these flags when a touch goes down and clear them when it ends. At that point the
 * callbacks get onScrollEnded and then onScrollStateChanged. The direction comes from comparing
 * each new offset with the one before it.
 */
package com.Bralenor.utils.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offset to a ScrollCallbacks as it changes, and the direction
 * of the last movement when a touch ends.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollCallbacks callbacks;
    private int prevScrollY;
    private int scrollY;
    private boolean firstScroll;
    private boolean dragging;
    private ScrollState scrollState = ScrollState.STOP;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
        if (callbacks != null) {
            // The callback runs before firstScroll is cleared, so only the first change after a
            // touch goes down reports true.
            callbacks.onScrollChanged(t, firstScroll, dragging);
        }
        if (firstScroll) {
            firstScroll = false;
        }
        // A rising offset, such as 40 to 60, gives UP. An unchanged offset keeps the previous
        // state.
        if (prevScrollY < t) {
            scrollState = ScrollState.UP;
        } else if (t < prevScrollY) {
            scrollState = ScrollState.DOWN;
        }
        prevScrollY = t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is also handled here because, when a child consumes it, onTouchEvent never sees
        // it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            dragging = true;
            scrollState = ScrollState.STOP;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = true;
                dragging = true;
                scrollState = ScrollState.STOP;
                break;
            // The reported state is STOP if the offset has not changed since the down.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                firstScroll = false;
                if (callbacks != null) {
                    callbacks.onScrollEnded();
                    callbacks.onScrollStateChanged(scrollState);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
