/*
 * Draws and tracks exactly like its parent. It adds only attachTo, another name for
 * attachToRecyclerView, so the dots follow the list's item count and the item scrolled to.
 */
package com.Bralenor.customviews.dot_indicator_carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots for a horizontal list of widgets, drawn like {@link OverflowIndicatorFiveDots}.
 */
public class OverflowPagerIndicator extends OverflowIndicatorFiveDots {

    public OverflowPagerIndicator(Context context) {
        super(context);
    }

    public OverflowPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverflowPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(@NonNull RecyclerView recyclerView) {
        // Each call adds a new scroll listener to the list, so a list should be attached once.
        attachToRecyclerView(recyclerView);
    }
}
