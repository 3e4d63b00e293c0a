package com.Bralenor.customviews.dot_indicator_carousel;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list one item at a time and moves the indicator to the item snapped to.
 */
public class SimpleSnapHelper extends PagerSnapHelper {

    private final OverflowIndicatorFiveDots indicator;

    public SimpleSnapHelper(OverflowIndicatorFiveDots indicator) {
        this.indicator = indicator;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (position != RecyclerView.NO_POSITION && indicator != null) {
            indicator.onPageSelected(position);
        }
        return position;
    }
}
