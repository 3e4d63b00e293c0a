/*
 * Holds one indicator and passes each list given to it on to that indicator; attach and
 * attachToRecyclerView behave the same.
 */
package com.Bralenor.customviews.dot_indicator_carousel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Connects a dots indicator to the horizontal list whose position it shows.
 */
public class DotIndicatorAttacher {

    private final OverflowIndicatorFiveDots indicator;

    public DotIndicatorAttacher(OverflowIndicatorFiveDots indicator) {
        this.indicator = indicator;
    }

    public void attach(@NonNull RecyclerView recyclerView) {
        // Each call adds another scroll listener to the list, so attaching the same list twice
        // updates the dots twice per scroll.
        indicator.attachToRecyclerView(recyclerView);
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        indicator.attachToRecyclerView(recyclerView);
    }
}
