package com.Bralenor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots for a rotating banner; the dot of the banner shown is filled, the others pale.
 */
public class DotsIndicator extends LinearLayout {

    /** The drawer banners rotate through four texts. */
    private static final int DOT_COUNT = 4;
    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_GAP_DP = 3;

    public DotsIndicator(Context context) {
        super(context);
        init();
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(DOT_SIZE_DP * density);
        int gap = Math.round(DOT_GAP_DP * density);
        for (int i = 0; i < DOT_COUNT; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(gap, 0, gap, 0);
            addView(dot, params);
        }
        setDotSelection(0);
    }

    /** Fills the dot at index (wrapping past the last dot) and pales the rest. */
    public void setDotSelection(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int selected = ((index % count) + count) % count;
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : Color.argb(110, 255, 255, 255));
            getChildAt(i).setBackground(circle);
        }
    }
}
