/*
 * Each constructor ends in init, which gives the list a horizontal LinearLayoutManager and
 * attaches a PagerSnapHelper. As a result, a fling or drag comes to rest with a single item
 * centered.
 */
package com.Bralenor.customviews.carouselview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal carousel that settles on one item at a time (e.g. the saved cards).
 */
public class DiscreteScrollView extends RecyclerView {

    public DiscreteScrollView(Context context) {
        super(context);
        init();
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // false means not reversed, so the first item sits at the left.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The snap helper registers itself as the list's fling listener. A second snap helper
        // attached to this view would throw IllegalStateException.
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
