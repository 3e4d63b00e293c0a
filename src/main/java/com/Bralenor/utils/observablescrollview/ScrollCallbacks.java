package com.Bralenor.utils.observablescrollview;

/**
 * Told by an ObservableScrollView as it scrolls and when a touch on it ends.
 */
public interface ScrollCallbacks {

    /**
     * @param scrollY     the new vertical scroll offset in px
     * @param firstScroll true for the first change after a touch went down
     * @param dragging    true while the finger is on the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /** The touch ended; any fling that follows still reports onScrollChanged. */
    void onScrollEnded();

    void onScrollStateChanged(ScrollState scrollState);
}
